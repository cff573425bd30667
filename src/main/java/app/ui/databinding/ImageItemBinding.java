/*
 * Base type holding one image view and the bindable NutHomeViewModel in mItem; WeightTargetBinding
 * passes its slot 2 as the image and sets mItem through setItem.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nutrition.NutHomeViewModel;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @Bindable
  public NutHomeViewModel mItem;

  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
