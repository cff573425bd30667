/*
 * Binds one profile row to its icon, title and value, taken from the view model's row at the given
 * position, and makes a click on the root run that row's click action. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and rewrites the views. Bit 0x1 marks a new position, 0x2 a new view model
 * and 0x4 the first pass, which is the only pass that installs the click listener. Both variables
 * are plain fields, so changes made inside the view model are not watched.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.ProfileRow;
import app.profile.ProfileViewModel;
import app.ui.BindingAdapters;
import app.ui.listener.PositionClickListener;

/**
 * One profile row (profile_property): icon, title and value of viewModel's row at position; a click
 * on the row runs that row's click with the position.
 */
public class ProfilePropertyBinding extends ViewDataBinding implements PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView propertyIcon;
  @NonNull
  public final AppCompatTextView propertyTitle;
  @NonNull
  public final AppCompatTextView propertyValue;
  // variables
  @Nullable
  public Integer mPosition;
  @Nullable
  public ProfileViewModel mViewModel;
  // listeners
  @Nullable
  public final View.OnClickListener mCallback1;

  public ProfilePropertyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, icon at 1, title at 2, value at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ProfilePropertyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable is registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.propertyIcon = (AppCompatImageView) bindings[1];
    this.propertyIcon.setTag(null);
    this.propertyTitle = (AppCompatTextView) bindings[2];
    this.propertyTitle.setTag(null);
    this.propertyValue = (AppCompatTextView) bindings[3];
    this.propertyValue.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    // Schedules the first pass, so the views get filled and the listener installed even if no
    // variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any pending bits are dropped. That loses nothing, because
      // 0x4 lies inside every 0x7 test in executeBindings and the first pass rewrites all views.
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
    // Id 2 is the position and id 3 the view model. Any other id returns false, which tells the
    // caller this layout has no such variable.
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
      // Setting the position to 5 and then the view model before a frame leaves the bits at 0x3,
      // so a single pass reads row 5 once.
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
      // Copying and clearing the bits under the lock means a setter that runs during the pass sets
      // fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // safeUnbox turns a null position into 0, so a row with no position yet reads index 0.
    int position = ViewDataBinding.safeUnbox(mPosition);
    ProfileViewModel viewModel = mViewModel;
    String viewModelItemTitle = null;
    String viewModelItemValue = null;
    int viewModelItemIconRes = 0;

    // The position must index an existing entry of getItems(). With no view model, the icon
    // receives 0 and both texts receive null.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
      // read viewModel.getItemTitle(position), getItemValue(position), items[position].iconRes
      viewModelItemTitle = viewModel.getItemTitle(position);
      viewModelItemValue = viewModel.getItemValue(position);
      viewModelItemIconRes = viewModel.getItems().get(position).getIconRes();
    }
    // The listener is installed once. The callback reads mViewModel and mPosition at click time,
    // so later changes to either need no reinstall.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      BindingAdapters.setImageRes(this.propertyIcon, viewModelItemIconRes);
      TextViewBindingAdapter.setText(this.propertyTitle, viewModelItemTitle);
      TextViewBindingAdapter.setText(this.propertyValue, viewModelItemValue);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // viewModel.items[position].click?.invoke(position); a row without a click does nothing
    ProfileViewModel viewModel = mViewModel;
    // Like executeBindings, a null position becomes 0 here, and the position must index an
    // existing row. The callback id is not checked because this layout has one listener.
    int position = ViewDataBinding.safeUnbox(mPosition);
    if (viewModel != null) {
      ProfileRow item = viewModel.getItems().get(position);
      if (item.getClick() != null) {
        item.getClick().invoke(position);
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
