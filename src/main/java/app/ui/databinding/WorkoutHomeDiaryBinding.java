/*
 * Fills today's diary row of the workout home tab with two formatted strings: burned calories and
 * the number of workouts done, both read from the view model on each binding pass. setViewModel
 * sets bit 0x1 and invalidateAll sets 0x2, and either bit makes executeBindings rewrite both
 * texts. The values are read plainly, not observed, so a change in the view model shows only after
 * another setViewModel or invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dradeto.R;

import app.workout.home.WorkoutHomeViewModel;

/**
 * Today's diary row of the workout home tab (workout_home_diary): burned calories (1) and the
 * number of workouts done (2), read from the view model on each bind.
 */
public class WorkoutHomeDiaryBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @Nullable
    public WorkoutHomeViewModel mViewModel;
    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public WorkoutHomeDiaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root at 0 and the two text views at 1 and 2. All are
        // found by binding tag, since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WorkoutHomeDiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A full pass is pending from the start, so the texts are filled even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, and it is routed to setViewModel. Other ids return false.
        if (3 == variableId) {
            setViewModel((WorkoutHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WorkoutHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        // Taking and zeroing the flags together under the lock keeps a concurrent setViewModel
        // from being dropped. Its bit survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkoutHomeViewModel viewModel = mViewModel;
        // These zeros are used when there is no view model, so the row still shows both formatted
        // strings with 0.
        int burnedCalories = 0;
        int workoutCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.burnedCalories, viewModel.workoutCount
                burnedCalories = viewModel.getBurnedCalories();
                workoutCount = viewModel.getWorkoutCount();
            }
            // Example: with getBurnedCalories() returning 250, the first argument becomes 250 in
            // the workout_home_diary_calories format string. The same happens for the workout
            // count below.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getResources().getString(R.string.workout_home_diary_calories, burnedCalories));
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.workout_home_diary_workouts, workoutCount));
        }
    }
}
