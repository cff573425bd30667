/*
 * Binds the nutrition overview to a NutHomeViewModel through four LiveData values, observed as
 * local fields 0 to 3: the ring's progress, its maximum, the percent text and the subtitle. A
 * change to any of them reaches onFieldChange, which marks its bit and requests a rebind. Setting
 * the view model marks 0x10, and invalidateAll marks 0x20, the only bit that also attaches the
 * button listeners. executeBindings re-reads and re-registers all four LiveData on any dirty bit
 * and rewrites the ring and both texts, and each button routes through onItemClick to one select
 * method.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.nutrition.NutHomeViewModel;
import app.ui.BindingAdapters;

/**
 * Binding of nutrition_overview: the ring of the selected metric with its percent and subtitle,
 * and the four buttons that select the metric. The ring's colour is set by ProgressBarViewHolder.
 */
public class NutritionOverviewBinding extends ViewDataBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final CircularProgressBar progressBar;
  @NonNull
  public final AppCompatTextView nutritionProgressPercent;
  @NonNull
  public final AppCompatTextView nutritionProgressSubtitle;
  @NonNull
  public final AppCompatButton nutritionCaloriesButton;
  @NonNull
  public final AppCompatButton nutritionCarbohydratesButton;
  @NonNull
  public final AppCompatButton nutritionProteinButton;
  @NonNull
  public final AppCompatButton nutritionFatButton;
  // variables
  @Nullable
  public java.lang.Integer mPosition;
  /**
   * Dirty bit 0x10; replacing it re-registers the four observers on the new view model's LiveData.
   */
  @Nullable
  public NutHomeViewModel mViewModel;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback4;
  /**
   * Together with mCallback4, these listeners carry ids 4 to 7, which onItemClick maps to
   * calories, carbohydrates, protein and fat.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback6;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;

  public NutritionOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 bound views, at indices 0 to 7 in the order they are assigned below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public NutritionOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 to 3: viewModel.selectedProgress, selectedProgressMax, selectedProgressPercent
    // and selectedProgressSubtitle.
    super(bindingComponent, root, 4);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar = (CircularProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.nutritionProgressPercent = (AppCompatTextView) bindings[2];
    this.nutritionProgressPercent.setTag(null);
    this.nutritionProgressSubtitle = (AppCompatTextView) bindings[3];
    this.nutritionProgressSubtitle.setTag(null);
    this.nutritionCaloriesButton = (AppCompatButton) bindings[4];
    this.nutritionCaloriesButton.setTag(null);
    this.nutritionCarbohydratesButton = (AppCompatButton) bindings[5];
    this.nutritionCarbohydratesButton.setTag(null);
    this.nutritionProteinButton = (AppCompatButton) bindings[6];
    this.nutritionProteinButton.setTag(null);
    this.nutritionFatButton = (AppCompatButton) bindings[7];
    this.nutritionFatButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new app.ui.listener.PositionClickListener(this, 4);
    mCallback5 = new app.ui.listener.PositionClickListener(this, 5);
    mCallback6 = new app.ui.listener.PositionClickListener(this, 6);
    mCallback7 = new app.ui.listener.PositionClickListener(this, 7);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 passes both 0x3f masks and the listener check, so assigning it alone drops no
        // pending change.
        mDirtyFlags = 0x20L;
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
    // Ids 2 and 3 are accepted; any other id returns false.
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
    // The layout declares the position but no expression reads it.
    this.mPosition = Position;
  }

  public void setViewModel(@Nullable NutHomeViewModel ViewModel) {
    // Unlike setPosition, this marks a bit and schedules a pass, because every binding expression
    // goes through the view model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field's change sets its own bit: 0x1, 0x2, 0x4 or 0x8.
    if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      // Returning true makes the base class schedule a rebind; a slot outside 0 to 3 or a non-zero
      // field id falls through to false.
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock, so a LiveData change during the pass schedules another
      // one.
      mDirtyFlags = 0;
    }
    MutableLiveData<java.lang.Integer> viewModelSelectedProgress = null;
    MutableLiveData<java.lang.Integer> viewModelSelectedProgressMax = null;
    MutableLiveData<java.lang.String> viewModelSelectedProgressPercent = null;
    MutableLiveData<java.lang.String> viewModelSelectedProgressSubtitle = null;
    NutHomeViewModel viewModel = mViewModel;

    // 0x3f is every bit, so a change to one LiveData refreshes all four views; a new maximum sets
    // 0x2, and 0x2 & 0x3f is non-zero, while 0x2 & 0x20 is 0, so the listeners are left alone.
    if ((dirtyFlags & 0x3fL) != 0) {
      if (viewModel != null) {
        viewModelSelectedProgress = viewModel.getSelectedProgress();
        viewModelSelectedProgressMax = viewModel.getSelectedProgressMax();
        viewModelSelectedProgressPercent = viewModel.getSelectedProgressPercent();
        viewModelSelectedProgressSubtitle = viewModel.getSelectedProgressSubtitle();
      }
      // Registration runs even with no view model, and passing null removes the observer from the
      // previous LiveData; observation needs a lifecycle owner set on this binding.
      updateLiveDataRegistration(0, viewModelSelectedProgress);
      updateLiveDataRegistration(1, viewModelSelectedProgressMax);
      updateLiveDataRegistration(2, viewModelSelectedProgressPercent);
      updateLiveDataRegistration(3, viewModelSelectedProgressSubtitle);
    }
    // The listeners are attached only on the full pass, because the same four objects serve for
    // the binding's whole life.
    if ((dirtyFlags & 0x20L) != 0) {
      this.nutritionCaloriesButton.setOnClickListener(mCallback4);
      this.nutritionCarbohydratesButton.setOnClickListener(mCallback5);
      this.nutritionProteinButton.setOnClickListener(mCallback6);
      this.nutritionFatButton.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x3fL) != 0) {
      // The max goes first, so a progress above the old max is not cut to it.
      BindingAdapters.setCircularProgressMax(this.progressBar, safeUnbox(viewModelSelectedProgressMax == null ? null : viewModelSelectedProgressMax.getValue()));
      // A missing LiveData or a null value unboxes to 0, so the ring receives 0 in that case.
      BindingAdapters.setCircularProgress(this.progressBar, safeUnbox(viewModelSelectedProgress == null ? null : viewModelSelectedProgress.getValue()));
      // Both texts receive null when their LiveData or its value is missing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionProgressPercent, viewModelSelectedProgressPercent == null ? null : viewModelSelectedProgressPercent.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionProgressSubtitle, viewModelSelectedProgressSubtitle == null ? null : viewModelSelectedProgressSubtitle.getValue());
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    NutHomeViewModel viewModel = mViewModel;
    // A tap with no view model is ignored.
    if (viewModel == null) {
      return;
    }
    // Ids outside 4 to 7 do nothing.
    switch(callbackArg_0) {
      case 4: {
        viewModel.selectCalories();
        break;
      }
      case 5: {
        viewModel.selectCarbohydrates();
        break;
      }
      case 6: {
        viewModel.selectProtein();
        break;
      }
      case 7: {
        viewModel.selectFat();
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selectedProgress
      flag 1 (0x2L): viewModel.selectedProgressMax
      flag 2 (0x4L): viewModel.selectedProgressPercent
      flag 3 (0x8L): viewModel.selectedProgressSubtitle
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
