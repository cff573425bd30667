/*
 * Binds the registration-complete screen. The view model's goal and weight text LiveData fill two
 * text views, and its done-click subject is attached to the Done button. The two LiveData are
 * watched as local fields 0 and 1, which set bits 0x1 and 0x2. A new view model sets 0x4 and a
 * full refresh sets 0x8. executeBindings compares the bits it took against three masks, so a
 * change to one text re-reads only that text.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.profile2.RegisterCompleteViewModel;
import app.ui.BindingAdapters;

import io.reactivex.subjects.PublishSubject;

public class FragmentRegisterCompleteBinding extends RegisterCompleteBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentRegisterCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the goal text at 1, the weight text at 2 and Done at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentRegisterCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: the goal text LiveData (id 0) and the weight text LiveData (id 1).
    super(bindingComponent, root, 2
        , (Button) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.registerDone.setTag(null);
    this.registerGoalText.setTag(null);
    this.registerWeightText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in all three masks, so the first pass fills both texts and attaches the click
        // subject.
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
    if (3 == variableId) {
      setViewModel((RegisterCompleteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RegisterCompleteViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 also lies in all three masks, so a new view model re-reads both texts and the click
      // subject.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 (goal text) maps to 0x1 and local field 1 (weight text) maps to 0x2. Any other
    // id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel(0x1L, fieldId);
      case 1 :
        return onChangeViewModel(0x2L, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(long flag, int fieldId) {
    // Field id 0 (_all) means the LiveData value changed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step, so a change arriving during the pass sets
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<String> viewModelGoalText = null;
    String viewModelGoalTextGetValue = null;
    LiveData<String> viewModelWeightText = null;
    String viewModelWeightTextGetValue = null;
    PublishSubject<View> viewModelDoneButtonClicks = null;
    RegisterCompleteViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1, 0x4 and 0x8 together. For example, a weight change alone gives flags 0x2, and
      // 0x2 & 0xd is 0, so the goal text is not re-read.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.goalText
          viewModelGoalText = viewModel.getGoalText();
        }
        // Moves observer slot 0 to the current goal LiveData, or drops it when the view model or
        // its LiveData is null.
        updateLiveDataRegistration(0, viewModelGoalText);
        if (viewModelGoalText != null) {
          viewModelGoalTextGetValue = viewModelGoalText.getValue();
        }
      }
      // 0xe is 0x2, 0x4 and 0x8 together. With flags 0x2, 0x2 & 0xe is nonzero, so only the weight
      // text is re-read and re-set.
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.weightText
          viewModelWeightText = viewModel.getWeightText();
        }
        updateLiveDataRegistration(1, viewModelWeightText);
        if (viewModelWeightText != null) {
          viewModelWeightTextGetValue = viewModelWeightText.getValue();
        }
      }
      // The click subject is not LiveData and is never observed, so it is fetched only for a new
      // view model or a full refresh (0xc).
      if ((dirtyFlags & 0xcL) != 0) {
        if (viewModel != null) {
          // read viewModel.doneButtonClicks
          viewModelDoneButtonClicks = viewModel.getDoneButtonClicks();
        }
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Runs under the same 0xc mask as the read above, so the subject passed here is always the
      // one just fetched, null when there is no view model.
      BindingAdapters.setRxClick(this.registerDone, viewModelDoneButtonClicks);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.registerGoalText, viewModelGoalTextGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewBindingAdapter.setText(this.registerWeightText, viewModelWeightTextGetValue);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.goalText
      flag 1 (0x2L): viewModel.weightText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
