/*
 * Shows the title of the view model's row at a given position in a single text view, which is the
 * layout's root. Setting either variable sets a dirty bit (0x1 position, 0x2 view model, 0x4 first
 * pass) and requests a rebind. executeBindings then takes and clears the bits and rewrites the
 * text. There are no listeners, and nothing inside the view model is watched.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.ProfileViewModel;

/**
 * A section title of the profile list (profile_section_header): viewModel's row title at position.
 */
public class ProfileSectionHeaderBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final AppCompatTextView sectionTitle;
  // variables
  @Nullable
  public Integer mPosition;
  @Nullable
  public ProfileViewModel mViewModel;

  public ProfileSectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ProfileSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, so there are no watched fields and onFieldChange just returns false.
    super(bindingComponent, root, 0);
    this.sectionTitle = (AppCompatTextView) bindings[0];
    this.sectionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The first-pass bit 0x4 falls inside the 0x7 test, so the title is written even before any
      // variable is set.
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
    // Same ids as the other rows: 2 for the position, 3 for the view model. An unknown id returns
    // false.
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
      // Clearing under the lock lets a setter that runs during this pass mark the binding dirty
      // again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null position unboxes to 0, so the title of row 0 is read.
    int position = ViewDataBinding.safeUnbox(mPosition);
    ProfileViewModel viewModel = mViewModel;
    String viewModelItemTitle = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.getItemTitle(position)
        viewModelItemTitle = viewModel.getItemTitle(position);
      }
      // The text is written even without a view model. In that case it becomes null, so a row with
      // no view model shows no title rather than one left from an earlier bind.
      TextViewBindingAdapter.setText(this.sectionTitle, viewModelItemTitle);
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
