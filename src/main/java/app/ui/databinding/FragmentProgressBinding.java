/*
 * Binds the progress screen. Thirteen LiveData values from the view model fill icons, texts and
 * the visibilities of four view groups. The view model is also passed on to two included bindings,
 * the chart and the list. Bit n (0 to 12) marks the LiveData in local field n as changed, 0x2000
 * marks a new view model and 0x4000 a full refresh. Any of these bits makes executeBindings
 * re-read and re-apply all thirteen values. It then runs the included bindings, which share this
 * binding's lifecycle owner and take part in its invalidation and pending checks.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dradeto.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.progress.ProgressViewModel;
import app.ui.BindingAdapters;

/**
 * Binding of fragment_progress: the kind's icon and subtitle, the headline value, the ring with its
 * percent, the target, the week's chart (fragment_progress_chart) and the list
 * (fragment_progress_list). The view model's visibilities show the parts of each kind.
 */
public class FragmentProgressBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Eighteen slots in all. Slot 1's layout includes fragment_progress_list, which is stored at
    // slot 16, and slot 14 includes fragment_progress_chart, which is stored at slot 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, new String[] {"fragment_progress_list"}, new int[] {16}, new int[] {R.layout.fragment_progress_list});
    sIncludes.setIncludes(14, new String[] {"fragment_progress_chart"}, new int[] {15}, new int[] {R.layout.fragment_progress_chart});
    sViewsWithIds = new SparseIntArray();
    // The circular bar has no expression and is found by id at slot 17, so its tag is not cleared
    // below.
    sViewsWithIds.put(R.id.progressBar, 17);
  }
  // views
  @NonNull
  public final NestedScrollView mboundView0;
  @NonNull
  public final LinearLayout mboundView1;
  @NonNull
  public final AppCompatImageView progressIcon;
  @NonNull
  public final AppCompatImageView progressProgramIcon;
  @NonNull
  public final AppCompatTextView progressSubtitle;
  @NonNull
  public final LinearLayout progressValueGroup;
  @NonNull
  public final AppCompatTextView progressValueText;
  @NonNull
  public final AppCompatTextView progressUnitText;
  @NonNull
  public final AppCompatTextView progressDateText;
  @NonNull
  public final FrameLayout progressRingGroup;
  @NonNull
  public final AppCompatTextView progressPercentText;
  @NonNull
  public final LinearLayout progressTargetGroup;
  @NonNull
  public final AppCompatTextView progressTargetText;
  @NonNull
  public final AppCompatTextView progressSummaryText;
  @NonNull
  public final FrameLayout progressChartGroup;
  @NonNull
  public final ProgressChartBinding progressChart;
  @NonNull
  public final ProgressListBinding progressList;
  @NonNull
  public final CircularProgressBar progressBar;
  // variables
  @Nullable
  public ProgressViewModel mViewModel;

  public FragmentProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the 18-slot array from the includes and ids above. The other constructor casts each
    // slot to its view or binding type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public FragmentProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 to 12: the view model's LiveData, in the order of the flag mapping below.
    super(bindingComponent, root, 13);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.progressIcon = (AppCompatImageView) bindings[2];
    this.progressIcon.setTag(null);
    this.progressProgramIcon = (AppCompatImageView) bindings[3];
    this.progressProgramIcon.setTag(null);
    this.progressSubtitle = (AppCompatTextView) bindings[4];
    this.progressSubtitle.setTag(null);
    this.progressValueGroup = (LinearLayout) bindings[5];
    this.progressValueGroup.setTag(null);
    this.progressValueText = (AppCompatTextView) bindings[6];
    this.progressValueText.setTag(null);
    this.progressUnitText = (AppCompatTextView) bindings[7];
    this.progressUnitText.setTag(null);
    this.progressDateText = (AppCompatTextView) bindings[8];
    this.progressDateText.setTag(null);
    this.progressRingGroup = (FrameLayout) bindings[9];
    this.progressRingGroup.setTag(null);
    this.progressPercentText = (AppCompatTextView) bindings[10];
    this.progressPercentText.setTag(null);
    this.progressTargetGroup = (LinearLayout) bindings[11];
    this.progressTargetGroup.setTag(null);
    this.progressTargetText = (AppCompatTextView) bindings[12];
    this.progressTargetText.setTag(null);
    this.progressSummaryText = (AppCompatTextView) bindings[13];
    this.progressSummaryText.setTag(null);
    this.progressChartGroup = (FrameLayout) bindings[14];
    this.progressChartGroup.setTag(null);
    // The included layouts arrive as their own bindings. setContainedBinding makes them child
    // bindings of this one.
    this.progressChart = (ProgressChartBinding) bindings[15];
    setContainedBinding(this.progressChart);
    this.progressList = (ProgressListBinding) bindings[16];
    setContainedBinding(this.progressList);
    this.progressBar = (CircularProgressBar) bindings[17];
    setRootTag(root);
    // Sets 0x4000 and invalidates both children, so the first pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4000 is set only here. It falls inside the 0x7fff mask, so every LiveData view is
        // refreshed, and inside 0x6000, so the children get the view model again.
        mDirtyFlags = 0x4000L;
    }
    // The children keep their own flags. Without this call they would not redraw with the parent.
    progressChart.invalidateAll();
    progressList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen is pending if this binding or either child has unapplied changes.
    return progressChart.hasPendingBindings() || progressList.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((ProgressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProgressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2000 both re-reads all LiveData from the new view model and passes it to the chart
      // and list, since it lies in both 0x7fff and 0x6000.
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the children's LiveData observers follow the same lifecycle as this
    // binding's.
    progressChart.setLifecycleOwner(lifecycleOwner);
    progressList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field's change sets its own bit, 0x1 to 0x1000.
    if (localFieldId >= 0 && localFieldId < 13 && fieldId == 0) {
      synchronized(this) {
        // Maps local field n to bit 1L << n. For example, local field 4, the value text, sets
        // 0x10. Ids outside 0 to 12, or a field id other than 0, are ignored and return false.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and clears them in one locked step, so changes made during the pass mark a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<java.lang.Integer> viewModelIconRes = null;
    MutableLiveData<java.lang.String> viewModelProgramName = null;
    MutableLiveData<java.lang.String> viewModelSubtitle = null;
    MutableLiveData<java.lang.Integer> viewModelWeightVisibility = null;
    MutableLiveData<java.lang.String> viewModelValueText = null;
    MutableLiveData<java.lang.String> viewModelUnitText = null;
    MutableLiveData<java.lang.String> viewModelDateText = null;
    MutableLiveData<java.lang.Integer> viewModelCaloriesVisibility = null;
    MutableLiveData<java.lang.String> viewModelPercentText = null;
    MutableLiveData<java.lang.Integer> viewModelProgressVisibility = null;
    MutableLiveData<java.lang.String> viewModelTargetText = null;
    MutableLiveData<java.lang.String> viewModelSummaryText = null;
    MutableLiveData<java.lang.Integer> viewModelWorkoutVisibility = null;
    // Read once into a local, so every value in this pass comes from the same view model even if
    // setViewModel runs meanwhile.
    ProgressViewModel viewModel = mViewModel;

    // 0x7fff covers bits 0 to 14. A change to any one LiveData therefore re-reads and re-sets all
    // thirteen views, not just the changed one.
    if ((dirtyFlags & 0x7fffL) != 0) {
      if (viewModel != null) {
        viewModelIconRes = viewModel.getIconRes();
        viewModelProgramName = viewModel.getProgramName();
        viewModelSubtitle = viewModel.getSubtitle();
        viewModelWeightVisibility = viewModel.getWeightVisibility();
        viewModelValueText = viewModel.getValueText();
        viewModelUnitText = viewModel.getUnitText();
        viewModelDateText = viewModel.getDateText();
        viewModelCaloriesVisibility = viewModel.getCaloriesVisibility();
        viewModelPercentText = viewModel.getPercentText();
        viewModelProgressVisibility = viewModel.getProgressVisibility();
        viewModelTargetText = viewModel.getTargetText();
        viewModelSummaryText = viewModel.getSummaryText();
        viewModelWorkoutVisibility = viewModel.getWorkoutVisibility();
      }
      // The registration index must match the local field order in the flag mapping. onFieldChange
      // turns each index into its bit, so reordering these calls would mark the wrong views dirty.
      updateLiveDataRegistration(0, viewModelIconRes);
      updateLiveDataRegistration(1, viewModelProgramName);
      updateLiveDataRegistration(2, viewModelSubtitle);
      updateLiveDataRegistration(3, viewModelWeightVisibility);
      updateLiveDataRegistration(4, viewModelValueText);
      updateLiveDataRegistration(5, viewModelUnitText);
      updateLiveDataRegistration(6, viewModelDateText);
      updateLiveDataRegistration(7, viewModelCaloriesVisibility);
      updateLiveDataRegistration(8, viewModelPercentText);
      updateLiveDataRegistration(9, viewModelProgressVisibility);
      updateLiveDataRegistration(10, viewModelTargetText);
      updateLiveDataRegistration(11, viewModelSummaryText);
      updateLiveDataRegistration(12, viewModelWorkoutVisibility);
      // safeUnbox turns a missing or null Integer into 0, so a null view model passes resource 0
      // to setImageRes.
      BindingAdapters.setImageRes(this.progressIcon, safeUnbox(viewModelIconRes == null ? null : viewModelIconRes.getValue()));
      BindingAdapters.setImageUrl(this.progressProgramIcon, viewModelProgramName == null ? null : viewModelProgramName.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressSubtitle, viewModelSubtitle == null ? null : viewModelSubtitle.getValue());
      // Visibility also unboxes null to 0, which is View.VISIBLE. With no view model, all four
      // groups are shown.
      this.progressValueGroup.setVisibility(safeUnbox(viewModelWeightVisibility == null ? null : viewModelWeightVisibility.getValue()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressValueText, viewModelValueText == null ? null : viewModelValueText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressUnitText, viewModelUnitText == null ? null : viewModelUnitText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressDateText, viewModelDateText == null ? null : viewModelDateText.getValue());
      this.progressRingGroup.setVisibility(safeUnbox(viewModelCaloriesVisibility == null ? null : viewModelCaloriesVisibility.getValue()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressPercentText, viewModelPercentText == null ? null : viewModelPercentText.getValue());
      this.progressTargetGroup.setVisibility(safeUnbox(viewModelProgressVisibility == null ? null : viewModelProgressVisibility.getValue()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressTargetText, viewModelTargetText == null ? null : viewModelTargetText.getValue());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressSummaryText, viewModelSummaryText == null ? null : viewModelSummaryText.getValue());
      this.progressChartGroup.setVisibility(safeUnbox(viewModelWorkoutVisibility == null ? null : viewModelWorkoutVisibility.getValue()));
    }
    // Only a new view model (0x2000) or a full refresh (0x4000) hands the view model to the chart
    // and list. Changes to single LiveData values do not.
    if ((dirtyFlags & 0x6000L) != 0) {
      this.progressChart.setViewModel(viewModel);
      this.progressList.setProgressData(viewModel);
    }
    // Runs the children after the view model is handed over, so their pass sees the current one.
    executeBindingsOn(progressChart);
    executeBindingsOn(progressList);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.iconRes
      flag 1 (0x2L): viewModel.programName
      flag 2 (0x4L): viewModel.subtitle
      flag 3 (0x8L): viewModel.weightVisibility
      flag 4 (0x10L): viewModel.valueText
      flag 5 (0x20L): viewModel.unitText
      flag 6 (0x40L): viewModel.dateText
      flag 7 (0x80L): viewModel.caloriesVisibility
      flag 8 (0x100L): viewModel.percentText
      flag 9 (0x200L): viewModel.progressVisibility
      flag 10 (0x400L): viewModel.targetText
      flag 11 (0x800L): viewModel.summaryText
      flag 12 (0x1000L): viewModel.workoutVisibility
      flag 13 (0x2000L): viewModel
      flag 14 (0x4000L): null
    flag mapping end*/
}
