/*
 * Binds the water row of the nutrition home to a NutHomeViewModel. The position feeds the icon,
 * name and description getters, while the glass count comes from the view model's drankWaters
 * LiveData, observed through local field 0. A change to that LiveData reaches onFieldChange, which
 * sets bit 0x1 and returns true so a pass runs; executeBindings then refreshes only the count,
 * while a position or view model change also refreshes the icon and the texts. The remove and add
 * buttons share onItemClick, which tells them apart by the id each listener was built with.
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
 * Binding of nutrition_diet_water: the water row with the day's glasses and the buttons that
 * remove and add a glass.
 */
public class NutritionDietWaterBinding extends ViewDataBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView nutritionWaterIcon;
  @NonNull
  public final AppCompatTextView nutritionWaterName;
  @NonNull
  public final AppCompatTextView nutritionWaterDescription;
  @NonNull
  public final AppCompatTextView nutritionWaterCount;
  @NonNull
  public final AppCompatImageView nutritionWaterRemove;
  @NonNull
  public final AppCompatImageView nutritionWaterAdd;
  // variables
  @Nullable
  public java.lang.Integer mPosition;
  /**
   * Dirty bit 0x4; replacing the view model re-reads drankWaters and moves the observer to the new
   * LiveData.
   */
  @Nullable
  public NutHomeViewModel mViewModel;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  /**
   * The add button's listener uses id 6 and the remove button's uses id 5; onItemClick switches on
   * these ids.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback6;

  public NutritionDietWaterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 bound views, at indices 0 to 6 in the order they are assigned below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public NutritionDietWaterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0: viewModel.drankWaters.
    super(bindingComponent, root, 1);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nutritionWaterIcon = (AppCompatImageView) bindings[1];
    this.nutritionWaterIcon.setTag(null);
    this.nutritionWaterName = (AppCompatTextView) bindings[2];
    this.nutritionWaterName.setTag(null);
    this.nutritionWaterDescription = (AppCompatTextView) bindings[3];
    this.nutritionWaterDescription.setTag(null);
    this.nutritionWaterCount = (AppCompatTextView) bindings[4];
    this.nutritionWaterCount.setTag(null);
    this.nutritionWaterRemove = (AppCompatImageView) bindings[5];
    this.nutritionWaterRemove.setTag(null);
    this.nutritionWaterAdd = (AppCompatImageView) bindings[6];
    this.nutritionWaterAdd.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new app.ui.listener.PositionClickListener(this, 5);
    mCallback6 = new app.ui.listener.PositionClickListener(this, 6);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full bit 0x8 passes the 0xf and 0xe masks and the listener check, so assigning it
        // alone loses no pending change.
        mDirtyFlags = 0x8L;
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
    // Any id other than 2 or 3 returns false.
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

  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      // Position uses bit 0x2 here rather than 0x1, because 0x1 belongs to the drankWaters field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setViewModel(@Nullable NutHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 with field id 0 marks drankWaters dirty; returning true makes the base class
    // schedule a rebind.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so changes made during the pass set fresh bits for
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDrankWaters = null;
    java.lang.String drankWatersText = null;
    int viewModelDietIconRes = 0;
    java.lang.String viewModelDietTypeName = null;
    java.lang.String viewModelSummaryDescription = null;
    int position = safeUnbox(mPosition);
    NutHomeViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
      if (viewModel != null) {
        viewModelDrankWaters = viewModel.getDrankWaters();
      }
      // Registration runs even when the view model is null, and passing null drops the observer
      // from any earlier LiveData; updates reach this binding only while a lifecycle owner is set
      // on it.
      updateLiveDataRegistration(0, viewModelDrankWaters);
      // A missing LiveData or a null value unboxes to 0, so the count shows "0"; a value of 3
      // shows "3".
      drankWatersText = java.lang.String.valueOf(safeUnbox(viewModelDrankWaters == null ? null : viewModelDrankWaters.getValue()));
    }
    // 0xe leaves out the drankWaters bit: after onFieldChange sets only 0x1, 0x1 & 0xe is 0, so
    // the icon and texts are not read again, while 0x1 & 0xf still lets the count update.
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        viewModelDietIconRes = viewModel.getDietIconRes(position);
        viewModelDietTypeName = viewModel.getDietTypeName(position);
        viewModelSummaryDescription = viewModel.getSummaryDescription(position);
      }
    }
    // Both buttons get their listeners only on the full pass.
    if ((dirtyFlags & 0x8L) != 0) {
      this.nutritionWaterRemove.setOnClickListener(mCallback5);
      this.nutritionWaterAdd.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      BindingAdapters.setImageRes(this.nutritionWaterIcon, viewModelDietIconRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionWaterName, viewModelDietTypeName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionWaterDescription, viewModelSummaryDescription);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionWaterCount, drankWatersText);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    NutHomeViewModel viewModel = mViewModel;
    // With no view model, neither button does anything.
    if (viewModel == null) {
      return;
    }
    // Ids other than 5 and 6 fall through without effect.
    switch(callbackArg_0) {
      case 5: {
        viewModel.removeWaterGlass();
        break;
      }
      case 6: {
        viewModel.addWaterGlass();
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.drankWaters
      flag 1 (0x2L): position
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
