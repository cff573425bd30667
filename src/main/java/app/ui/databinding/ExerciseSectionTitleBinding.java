/*
 * Shows the number of exercises in the workout's list as the title text. executeBindings reads the
 * view model's exercise list once, counts it and formats the count into a string resource. Only
 * setViewModel (bit 0x1) and invalidateAll (bit 0x2) set dirty bits, and onFieldChange never does.
 * The count is therefore rewritten on those two events only.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dradeto.R;

import java.util.List;

import app.data.model.Exercise;
import app.workout.detail.WorkoutDetailViewModel;

/**
 * The title over the exercise rows (exercise_section_title): the number of exercises.
 */
public class ExerciseSectionTitleBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AppCompatTextView mboundView0;
    @Nullable
    public WorkoutDetailViewModel mViewModel;

    public ExerciseSectionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root text view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ExerciseSectionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-pass bit. When the constructor calls this, it replaces the field's
            // all-ones initializer, which Java runs before the constructor body.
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
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkoutDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.exercises.getValue().size()
            List<Exercise> exercises = viewModel == null ? null : viewModel.getExercises().getValue();
            // A missing view model, an unset LiveData value and an empty list all give 0. Three
            // exercises give 3.
            int count = exercises == null ? 0 : exercises.size();
            TextViewBindingAdapter.setText(this.mboundView0,
                    this.mboundView0.getResources().getString(R.string.workout_detail_exercises, count));
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
