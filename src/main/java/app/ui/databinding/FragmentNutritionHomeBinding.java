/*
 * Fills the nutrition home screen's date text from the view model's currentDateText LiveData and
 * sends taps on the previous-day and next-day images to the view model. A change to that LiveData
 * sets bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears
 * the bits under the lock, then updates only the parts those bits touch. Both image listeners call
 * back into onItemClick on this binding, carrying position 1 or 2, and that position decides which
 * day method runs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.nutrition.NutHomeViewModel;

/**
 * Binding of fragment_nutrition_home: the day's date between the previous and next day buttons,
 * and the list of the day's rows.
 */
public class FragmentNutritionHomeBinding extends ViewDataBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The list has no expression and gets its adapter elsewhere, so it is found by id and put in
    // slot 4. Slots 0 to 3 are the tagged views.
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView nutritionPreviousDay;
  @NonNull
  public final AppCompatTextView nutritionDate;
  @NonNull
  public final AppCompatImageView nutritionNextDay;
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  @Nullable
  public NutHomeViewModel mViewModel;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public FragmentNutritionHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the previous-day image, the date text, the next-day image and the
    // list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentNutritionHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0: viewModel.currentDateText.
    super(bindingComponent, root, 1);
    // Clearing each tag removes the binding marker that mapBindings used to find the view. The
    // list keeps its id and has no such marker to clear.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nutritionPreviousDay = (AppCompatImageView) bindings[1];
    this.nutritionPreviousDay.setTag(null);
    this.nutritionDate = (AppCompatTextView) bindings[2];
    this.nutritionDate.setTag(null);
    this.nutritionNextDay = (AppCompatImageView) bindings[3];
    this.nutritionNextDay.setTag(null);
    this.recyclerView = (RecyclerView) bindings[4];
    setRootTag(root);
    // listeners
    mCallback1 = new app.ui.listener.PositionClickListener(this, 1);
    mCallback2 = new app.ui.listener.PositionClickListener(this, 2);
    // Runs only after the listeners exist, because the first pass (bit 0x4) attaches them to the
    // images.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit reserved for a full refresh. It covers both the listener setup and the
        // date text, since the mask 0x7 includes it.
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
    if (3 == variableId) {
      setViewModel((NutHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable NutHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass read the new view model's date LiveData and move the observer
      // to it.
      mDirtyFlags |= 0x2L;
    }
    // Tells anyone observing this binding's property 3, the view model, that it changed.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the date text LiveData registered in executeBindings. No other local field
    // exists, so every other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelCurrentDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentDateText, int fieldId) {
    // Returning true lets the base class schedule a rebind. Bit 0x1 then passes the 0x7 mask, so
    // only the date text is refreshed.
    if (fieldId == 0) {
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
    // Copies and clears the flags in one locked step. A change that arrives during the pass sets
    // fresh bits and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentDateText = null;
    java.lang.String viewModelCurrentDateTextGetValue = null;
    NutHomeViewModel viewModel = mViewModel;

    // Any of the three bits re-reads the date. With a null view model the LiveData stays null, and
    // the text is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.currentDateText
        viewModelCurrentDateText = viewModel.getCurrentDateText();
      }
      // Moves the observer in slot 0 to the current LiveData, or drops it when there is none. A
      // value change is then reported through onFieldChange with local field 0.
      updateLiveDataRegistration(0, viewModelCurrentDateText);
      if (viewModelCurrentDateText != null) {
        viewModelCurrentDateTextGetValue = viewModelCurrentDateText.getValue();
      }
    }
    // Only a full refresh attaches the listeners. For example, after setViewModel the flags are
    // 0x2, and 0x2 & 0x4 is 0, so the listeners are left alone.
    if ((dirtyFlags & 0x4L) != 0) {
      this.nutritionPreviousDay.setOnClickListener(mCallback1);
      this.nutritionNextDay.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nutritionDate, viewModelCurrentDateTextGetValue);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // Reads the view model when the tap happens, so a view model set later still receives the
    // clicks. A tap while it is null does nothing.
    NutHomeViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    // Position 1 goes back a day and position 2 goes forward. Any other position is ignored.
    switch(callbackArg_0) {
      case 1: {
        viewModel.previousDay();
        break;
      }
      case 2: {
        viewModel.nextDay();
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.currentDateText
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
