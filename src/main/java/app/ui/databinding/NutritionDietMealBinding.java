/*
 * Fills one meal row from a NutHomeViewModel by passing the row's position to four of its getters:
 * icon resource, meal name, summary description and amount text. Each setter stores its variable,
 * sets its dirty bit and schedules a rebind. executeBindings drains the bits, computes the four
 * values, attaches the row listener on a full pass and then writes the views. No observable field
 * is watched, so the row only changes when a variable is set again or the binding is invalidated.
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

import app.nutrition.NutHomeViewModel;
import app.ui.BindingAdapters;

/**
 * Binding of nutrition_diet_meal: one meal of the day with its icon, name, description and
 * calories. A tap on the row opens the meal through viewModel.startProgram(position).
 */
public class NutritionDietMealBinding extends ViewDataBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView nutritionMealIcon;
  @NonNull
  public final AppCompatTextView nutritionMealName;
  @NonNull
  public final AppCompatTextView nutritionMealDescription;
  @NonNull
  public final AppCompatTextView nutritionMealAmount;
  // variables
  @Nullable
  public java.lang.Integer mPosition;
  /**
   * Dirty bit 0x2; while null the icon gets resource 0, the texts get null and taps are ignored.
   */
  @Nullable
  public NutHomeViewModel mViewModel;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public NutritionDietMealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 bound views: the row at index 0, then the icon, name, description and amount at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public NutritionDietMealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable local fields, so onFieldChange has nothing to react to and returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nutritionMealIcon = (AppCompatImageView) bindings[1];
    this.nutritionMealIcon.setTag(null);
    this.nutritionMealName = (AppCompatTextView) bindings[2];
    this.nutritionMealName.setTag(null);
    this.nutritionMealDescription = (AppCompatTextView) bindings[3];
    this.nutritionMealDescription.setTag(null);
    this.nutritionMealAmount = (AppCompatTextView) bindings[4];
    this.nutritionMealAmount.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new app.ui.listener.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full bit 0x4 is kept; it passes both 0x7 masks and the listener check, so no
        // pending change is skipped.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 2 and 3 belong to this layout; any other id returns false.
    if (2 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (3 == variableId) {
      setViewModel((NutHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Dirty bit 0x1; a null position unboxes to 0 when binding and on a tap.
   */
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding under id 2 and schedules a pass; setter calls made before
    // that pass runs all share it.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setViewModel(@Nullable NutHomeViewModel ViewModel) {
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
      // Reading and clearing in one locked step lets a setter that runs during the pass schedule a
      // new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what reaches the views when there is no view model: resource 0 and null
    // texts.
    int viewModelDietIconRes = 0;
    java.lang.String viewModelDietTypeName = null;
    java.lang.String viewModelSummaryDescription = null;
    java.lang.String viewModelSummaryAmountText = null;
    int position = safeUnbox(mPosition);
    NutHomeViewModel viewModel = mViewModel;

    // 0x7 covers position, view model and the full bit; for example, setPosition alone leaves 0x1,
    // and 0x1 & 0x7 is non-zero, so all four values are computed again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelDietIconRes = viewModel.getDietIconRes(position);
        viewModelDietTypeName = viewModel.getDietTypeName(position);
        viewModelSummaryDescription = viewModel.getSummaryDescription(position);
        viewModelSummaryAmountText = viewModel.getSummaryAmountText(position);
      }
    }
    // Only the full pass attaches the listener, since the same listener object serves every later
    // position.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The views are written even when the values are still the defaults, so an absent view model
      // shows as resource 0 and null texts.
      BindingAdapters.setImageRes(this.nutritionMealIcon, viewModelDietIconRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionMealName, viewModelDietTypeName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionMealDescription, viewModelSummaryDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionMealAmount, viewModelSummaryAmountText);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // Reads the fields at tap time, and a null position unboxes to 0.
    NutHomeViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.startProgram(safeUnbox(mPosition));
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
