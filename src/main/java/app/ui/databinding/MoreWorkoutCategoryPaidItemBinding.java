/*
 * Binds one paid workout-category row: the label and icon come from the category that the
 * goal-selector view model returns for the selected index, and icon taps go back to that view
 * model. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates the views. The constructor ends with
 * invalidateAll, so the first pass also attaches the click listener.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.PositionClickListener;
import app.ui.BindingAdapters;
import app.data.model.WorkoutCategory;
import app.workout.home2.WorkoutHomeViewModel;

/**
 * Binds one paid category row of More workouts (more_workout_category_paid_item): the label and
 * icon come from the paid workout category at mSelectedIndex,
 * and icon clicks go back to the view model.
 */
public class MoreWorkoutCategoryPaidItemBinding extends AbstractGoalSelectorBinding implements PositionClickListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Bits: 0x1 selected index, 0x2 goal selector, 0x4 full rebind. The starting -1 is replaced by
     * 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelView;
    @Nullable
    public final View.OnClickListener clickListener;

    public MoreWorkoutCategoryPaidItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the icon at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public MoreWorkoutCategoryPaidItemBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (AppCompatTextView) bindings[2];
        this.labelView.setTag(null);
        this.iconView.setTag(null);

        setRootTag(root);
        // One listener serves the binding's whole life. It gets this binding as its callback and
        // id 1.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int _position, View _view) {
        // Both fields are read at click time, so a tap uses the latest index and view model. With
        // no view model set, the tap does nothing.
        Integer selectedIndex = this.mSelectedIndex;
        boolean goalSelectorNotNull = false;
        WorkoutHomeViewModel goalSelector = this.mGoalSelector;

        goalSelectorNotNull = (goalSelector) != (null);
        if (goalSelectorNotNull) {


            goalSelector.selectPaidCategory(selectedIndex);
        }
    }

    public void setSelectedIndex(@Nullable Integer selectedIndex) {

        this.mSelectedIndex = selectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setGoalSelector(@Nullable WorkoutHomeViewModel goalSelector) {

        this.mGoalSelector = goalSelector;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter called during this pass
        // then marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedIndex = mSelectedIndex;
        WorkoutHomeViewModel goalSelector = mGoalSelector;

        String workoutCategoryLocName = null;
        WorkoutCategory workoutCategory = null;
        String workoutCategoryArtwork = null;
        int selectedIndexInt0 = 0;


        if ((dirtyFlags & 0x7L) != 0) {


            // safeUnbox turns a null index into 0, so a row without an index asks for category 0.
            selectedIndexInt0 = ViewDataBinding.safeUnbox(selectedIndex);


            if (goalSelector != null) {
                // read goalSelector.getPaidWorkoutCategory(selectedIndexInt0)
                workoutCategory = goalSelector.getPaidWorkoutCategory(selectedIndexInt0);
            }


            if (workoutCategory != null) {
                // read goalSelector.getPaidWorkoutCategory(selectedIndexInt0).getArtwork
                workoutCategoryArtwork = workoutCategory.getArtwork();
                // read goalSelector.getPaidWorkoutCategory(selectedIndexInt0).getLocName
                workoutCategoryLocName = workoutCategory.getLocName();
            }
        }
        // Any of the three bits rebinds the text and image. When there is no view model or no
        // category, both get null.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, workoutCategoryLocName);
            BindingAdapters.setImageUrl(this.iconView, workoutCategoryArtwork);
        }
        // The listener never changes, so only a full rebind attaches it. Example: after
        // setSelectedIndex alone the flags are 0x1; 0x1 & 0x7 rebinds text and image, while 0x1 &
        // 0x4 is 0, so the listener is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (3 == variableId) {
            setGoalSelector((WorkoutHomeViewModel) variable);
        } else {
            // A false result tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }
}
