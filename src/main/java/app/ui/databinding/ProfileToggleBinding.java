/*
 * Binds a profile row that has a switch: the icon and title of the view model's row at a given
 * position, with the switch tied to that row's toggle subject through setRxChecked. Each setter
 * stores its variable, sets a dirty bit (0x1 position, 0x2 view model, 0x4 first pass) and
 * requests a rebind. executeBindings takes and clears the bits and rewrites the views. Unlike the
 * plain property row, it installs no click listener, and nothing inside the view model is watched.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.ProfileViewModel;
import app.ui.BindingAdapters;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A profile row with a switch (profile_toggle): icon and title of viewModel's row at position, the
 * switch following the row's toggle subject both ways.
 */
public class ProfileToggleBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView toggleIcon;
  @NonNull
  public final AppCompatTextView toggleTitle;
  @NonNull
  public final SwitchCompat toggleSwitch;
  // variables
  @Nullable
  public Integer mPosition;
  @Nullable
  public ProfileViewModel mViewModel;

  public ProfileToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, icon at 1, title at 2, switch at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ProfileToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: no observable is registered, so onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toggleIcon = (AppCompatImageView) bindings[1];
    this.toggleIcon.setTag(null);
    this.toggleTitle = (AppCompatTextView) bindings[2];
    this.toggleTitle.setTag(null);
    this.toggleSwitch = (SwitchCompat) bindings[3];
    this.toggleSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 lies inside the 0x7 tests, so the first pass sets the icon and title even before
      // any variable is given.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 is the position and id 3 the view model. Any other id returns false, meaning this
    // layout has no such variable.
    if (2 == variableId) {
      setPosition((Integer) variable);
    } else if (3 == variableId) {
      setViewModel((ProfileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setViewModel(@Nullable ProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a setter that runs mid-pass sets new
      // bits for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null position unboxes to 0, so row 0 is read until a position is set.
    int position = ViewDataBinding.safeUnbox(mPosition);
    ProfileViewModel viewModel = mViewModel;
    String viewModelItemTitle = null;
    int viewModelItemIconRes = 0;
    BehaviorSubject<Boolean> viewModelItemToggle = null;

    // All three values come from the same row, whose position must index an existing entry of
    // getItems().
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
      // read viewModel.getItemTitle(position), items[position].iconRes, getItemToggle(position)
      viewModelItemTitle = viewModel.getItemTitle(position);
      viewModelItemIconRes = viewModel.getItems().get(position).getIconRes();
      viewModelItemToggle = viewModel.getItemToggle(position);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Without a view model, the icon receives 0 and the title null.
      BindingAdapters.setImageRes(this.toggleIcon, viewModelItemIconRes);
      TextViewBindingAdapter.setText(this.toggleTitle, viewModelItemTitle);
      // With no toggle subject, setRxChecked is not called and the switch keeps its current state.
      // Every pass that has a subject calls it again, including passes where only the position
      // changed.
      if (viewModelItemToggle != null) {
        BindingAdapters.setRxChecked(this.toggleSwitch, viewModelItemToggle);
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
