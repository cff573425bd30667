/*
 * Fills the first row of the workout detail list with the loaded workout's name and description,
 * taken from the view model during a binding pass. setViewModel and invalidateAll set a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * object's lock and, if either bit is set, rewrites both texts. onFieldChange never reports a
 * change, so new workout data appears only after another setViewModel or invalidateAll.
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

import app.data.model.Workout;
import app.workout.detail.WorkoutDetailViewModel;

/**
 * The first row of the workout detail list (workout_detail_description_item): the workout's name
 * (1) and description (2), read from viewModel.workout when bound.
 */
public class WorkoutDetailDescriptionItemBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView workoutDetailName;
    @NonNull
    public final AppCompatTextView workoutDetailDescription;
    @Nullable
    public WorkoutDetailViewModel mViewModel;

    public WorkoutDetailDescriptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns three views: the root at index 0 and the
        // two text views at 1 and 2. Because sViewsWithIds is null, it finds them by their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WorkoutDetailDescriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reporting one.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.workoutDetailName = (AppCompatTextView) bindings[1];
        this.workoutDetailName.setTag(null);
        this.workoutDetailDescription = (AppCompatTextView) bindings[2];
        this.workoutDetailDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so a pending view-model bit is replaced by the
            // full-pass bit 0x2. executeBindings treats the two bits alike, so nothing is lost.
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
        // Id 3 is the one ExerciseListAdapter passes as BR_VIEW_MODEL. Any other id is refused
        // with false.
        if (3 == variableId) {
            setViewModel((WorkoutDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WorkoutDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // This only schedules a pass. ExerciseListAdapter calls executePendingBindings right after
        // setting the variable, so the row is filled at once.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step. A setter that runs during the pass
        // therefore raises a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkoutDetailViewModel viewModel = mViewModel;
        String name = null;
        String description = null;

        // Example: after the constructor and setViewModel the flags are 0x2 | 0x1 = 0x3. The pass
        // leaves 0 behind, and 0x3 & 0x3 is non-zero, so both texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.workout.getValue(): the list is drawn once the workout has arrived
            Workout workout = viewModel == null ? null : viewModel.getWorkout().getValue();
            // With no view model or no workout yet, name and description stay null, and both views
            // are given null text.
            if (workout != null) {
                name = workout.getLocName();
                description = workout.getDescription();
            }
            TextViewBindingAdapter.setText(this.workoutDetailName, name);
            TextViewBindingAdapter.setText(this.workoutDetailDescription, description);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
