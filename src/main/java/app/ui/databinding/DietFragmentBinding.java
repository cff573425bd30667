/*
 * Binds the diet pager layout: it maps five views into slots, gives the add button a click
 * listener and, when that button is clicked, asks the bound DietViewModel to refresh. setDietPlan
 * stores the view model and sets flag 0x1, while the constructor's invalidateAll sets 0x2.
 * executeBindings attaches the listener only when 0x2 is set, so the listener is set once per full
 * invalidation and not on each model change. The view model is read at click time in onItemClick,
 * not during binding, so a click before any view model is set does nothing.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

/**
 * Implementing the callback lets the add button's listener route its click, with id 1, into
 * onItemClick.
 */
public class DietFragmentBinding extends DietPagerBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 2 to 4 are found by these view ids, while slots 0 and 1 are found through their
    // binding tags in mapBindings, which is why only those two have their tags cleared in the
    // constructor.
    sViewsWithIds.put(R.id.nutritionDietTab, 2);
    sViewsWithIds.put(R.id.nutritionDietSearchView, 3);
    sViewsWithIds.put(R.id.nutritionDietViewPager, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public DietFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 is the root layout, 1 the add button, and 2 to 4 the views listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DietFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (androidx.appcompat.widget.SearchView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.addButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new app.ui.listener.PositionClickListener(this, 1);
    // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
    // attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only variable id 3 is accepted; any other id leaves the binding unchanged and returns false.
    if (3 == variableId) {
      setDietPlan((app.nutrition.diet.viewmodel.DietViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDietPlan(@Nullable app.nutrition.diet.viewmodel.DietViewModel DietPlan) {
    this.mDietPlan = DietPlan;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.addButton.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // dietPlan
    app.nutrition.diet.viewmodel.DietViewModel dietPlan = mDietPlan;
    // dietPlan != null
    boolean dietPlanJavaLangObjectNull = false;



    // With no view model set, the click is dropped instead of calling requestRefresh on null.
    dietPlanJavaLangObjectNull = (dietPlan) != (null);
    if (dietPlanJavaLangObjectNull) {


      dietPlan.requestRefresh();
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dietPlan
      flag 1 (0x2L): null
    flag mapping end*/
}
