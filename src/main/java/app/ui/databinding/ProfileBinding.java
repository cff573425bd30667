package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileViewModel;

/**
 * The profile screen (fragment_profile): the list of rows and the bound view model.
 * FragmentProfileBinding is the class made for the layout.
 */
public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profileRecyclerView;

  @Bindable
  public ProfileViewModel mViewModel;

  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView profileRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileRecyclerView = profileRecyclerView;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }
}
