/*
 * Displays the day's calorie and body figures and the week's chart from a MeHomeViewModel.
 * executeBindings takes eight LiveData from the view model and registers each as local field 0 to
 * 7, so their changes come back through onFieldChange. It then writes their values into seven text
 * views and the line chart. The goal list is only exposed as a view for other code to fill. Any
 * dirty bit rewrites every view, whether it comes from one LiveData, from the view model (0x100)
 * or from the full pass (0x200).
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import app.goal.ui.MeHomeViewModel;

/**
 * Binding of fragment_me_home: today's burned calories, workouts, eaten, goal and remaining
 * calories, BMI and BMR, the week's chart, and the goal cards' list (filled by MeHomeFragment).
 */
public class FragmentMeHomeBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The goal list is found by id into slot 9 and has no binding expression.
    sViewsWithIds.put(R.id.meHomeGoalList, 9);
  }
  // views
  @NonNull
  public final NestedScrollView mboundView0;
  @NonNull
  public final AppCompatTextView meHomeBurnedText;
  @NonNull
  public final AppCompatTextView meHomeWorkoutCountText;
  @NonNull
  public final AppCompatTextView meHomeEatenText;
  @NonNull
  public final AppCompatTextView meHomeGoalText;
  @NonNull
  public final AppCompatTextView meHomeRemainText;
  @NonNull
  public final AppCompatTextView meHomeBmiText;
  @NonNull
  public final AppCompatTextView meHomeBmrText;
  @NonNull
  public final LineChart meHomeChart;
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  @Nullable
  public MeHomeViewModel mViewModel;

  public FragmentMeHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root, seven texts, the chart and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentMeHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 to 7: the view model's LiveData, in the order of the flag mapping below.
    super(bindingComponent, root, 8);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.meHomeBurnedText = (AppCompatTextView) bindings[1];
    this.meHomeBurnedText.setTag(null);
    this.meHomeWorkoutCountText = (AppCompatTextView) bindings[2];
    this.meHomeWorkoutCountText.setTag(null);
    this.meHomeEatenText = (AppCompatTextView) bindings[3];
    this.meHomeEatenText.setTag(null);
    this.meHomeGoalText = (AppCompatTextView) bindings[4];
    this.meHomeGoalText.setTag(null);
    this.meHomeRemainText = (AppCompatTextView) bindings[5];
    this.meHomeRemainText.setTag(null);
    this.meHomeBmiText = (AppCompatTextView) bindings[6];
    this.meHomeBmiText.setTag(null);
    this.meHomeBmrText = (AppCompatTextView) bindings[7];
    this.meHomeBmrText.setTag(null);
    this.meHomeChart = (LineChart) bindings[8];
    this.meHomeChart.setTag(null);
    // Its tag is not cleared, since it is found by id rather than by tag.
    this.recyclerView = (RecyclerView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 lies inside the 0x3ff mask, so the first pass binds everything. This value
        // replaces the field's all-ones initializer, which Java runs before the constructor body.
        mDirtyFlags = 0x200L;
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
      setViewModel((MeHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MeHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x100 is the view model bit, and it triggers the same full rewrite as any other bit.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field's change sets its own bit, 0x1 to 0x80.
    if (localFieldId >= 0 && localFieldId < 8 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      // Returning true lets the base class schedule a rebind.
      return true;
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
    MutableLiveData<java.lang.String> viewModelWorkoutCaloriesText = null;
    MutableLiveData<java.lang.Integer> viewModelWorkoutCount = null;
    MutableLiveData<java.lang.String> viewModelDietTotalCaloriesText = null;
    MutableLiveData<java.lang.String> viewModelTargetCaloriesText = null;
    MutableLiveData<java.lang.String> viewModelRemainCaloriesText = null;
    MutableLiveData<java.lang.String> viewModelBmiText = null;
    MutableLiveData<java.lang.String> viewModelBmrText = null;
    MutableLiveData<LineData> viewModelChartData = null;
    MeHomeViewModel viewModel = mViewModel;

    // 0x3ff covers all ten bits. So, for example, a change to bmiText alone (0x20) still rereads
    // all eight LiveData and rewrites every view.
    if ((dirtyFlags & 0x3ffL) != 0) {
      if (viewModel != null) {
        viewModelWorkoutCaloriesText = viewModel.getWorkoutCaloriesText();
        viewModelWorkoutCount = viewModel.getWorkoutCount();
        viewModelDietTotalCaloriesText = viewModel.getDietTotalCaloriesText();
        viewModelTargetCaloriesText = viewModel.getTargetCaloriesText();
        viewModelRemainCaloriesText = viewModel.getRemainCaloriesText();
        viewModelBmiText = viewModel.getBmiText();
        viewModelBmrText = viewModel.getBmrText();
        viewModelChartData = viewModel.getChartData();
      }
      // Registration runs even with no view model. The null LiveData then drop any earlier
      // observation, so a replaced model stops updating this screen.
      updateLiveDataRegistration(0, viewModelWorkoutCaloriesText);
      updateLiveDataRegistration(1, viewModelWorkoutCount);
      updateLiveDataRegistration(2, viewModelDietTotalCaloriesText);
      updateLiveDataRegistration(3, viewModelTargetCaloriesText);
      updateLiveDataRegistration(4, viewModelRemainCaloriesText);
      updateLiveDataRegistration(5, viewModelBmiText);
      updateLiveDataRegistration(6, viewModelBmrText);
      updateLiveDataRegistration(7, viewModelChartData);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeBurnedText, viewModelWorkoutCaloriesText == null ? null : viewModelWorkoutCaloriesText.getValue());
      // The count is unboxed, so a missing value shows as 0 rather than as null. A count of 2
      // shows as "2".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeWorkoutCountText, java.lang.String.valueOf(safeUnbox(viewModelWorkoutCount == null ? null : viewModelWorkoutCount.getValue())));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeEatenText, viewModelDietTotalCaloriesText == null ? null : viewModelDietTotalCaloriesText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeGoalText, viewModelTargetCaloriesText == null ? null : viewModelTargetCaloriesText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeRemainText, viewModelRemainCaloriesText == null ? null : viewModelRemainCaloriesText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeBmiText, viewModelBmiText == null ? null : viewModelBmiText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meHomeBmrText, viewModelBmrText == null ? null : viewModelBmrText.getValue());
      // The chart gets the current LiveData value as it is, null included when there is no view
      // model or value.
      this.meHomeChart.setData(viewModelChartData == null ? null : viewModelChartData.getValue());
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.workoutCaloriesText
      flag 1 (0x2L): viewModel.workoutCount
      flag 2 (0x4L): viewModel.dietTotalCaloriesText
      flag 3 (0x8L): viewModel.targetCaloriesText
      flag 4 (0x10L): viewModel.remainCaloriesText
      flag 5 (0x20L): viewModel.bmiText
      flag 6 (0x40L): viewModel.bmrText
      flag 7 (0x80L): viewModel.chartData
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): null
    flag mapping end*/
}
