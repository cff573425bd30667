/*
 * The fields are final and set once from the constructor arguments, avatar first and then name
 * text. ProfileHeaderBindingImpl takes them from its mapped slots 1 and 2 and also writes click
 * listeners and the avatar image through them.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.profile.ProfileViewModel;

/**
 * Avatar and name views plus the bound profile. ProfileHeaderBindingImpl fills mProfile and shows its user
 * name.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  public ProfileViewModel mProfile;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
