/*
 * Binds the workout detail screen to a WorkoutDetailViewModel. The calories text follows the
 * model's kcalText LiveData, and a tap on it pushes getKcal() into totalCaloriesEditingClicks.
 * Bits in mDirtyFlags record what changed: 0x1 for the kcalText value, 0x2 for a new view model
 * and 0x4 for a full invalidate. executeBindings applies them after the rebind request. The other
 * views, found by id, go to the WorkoutDetailBinding base and receive no bound values here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.ui.listener.PositionClickListener;
import app.workout.detail.WorkoutDetailViewModel;

/**
 * Binds fragment_workout_detail: the root (0) and the calories (1) by tag, the other views by id.
 * The calories show viewModel.kcalText; a tap on them reports on totalCaloriesEditingClicks.
 */
public class FragmentWorkoutDetailBinding extends WorkoutDetailBinding implements PositionClickListener.Callback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are assigned by id; slots 0 and 1 are left to the tagged root and calories
        // view.
        sViewsWithIds.put(R.id.workout_detail_completed, 2);
        sViewsWithIds.put(R.id.workout_detail_image, 3);
        sViewsWithIds.put(R.id.workout_detail_play, 4);
        sViewsWithIds.put(R.id.workout_detail_recycler, 5);
        sViewsWithIds.put(R.id.workout_detail_video, 6);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;

    public FragmentWorkoutDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 becomes the base's calories view, which is why workoutDetailKcal can have its tag
     * cleared right after super. The click listener is built before invalidateAll so the first
     * pass can attach it.
     */
    public FragmentWorkoutDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: viewModel.kcalText (id 0).
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (RecyclerView) bindings[5]
                , (WebView) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.workoutDetailKcal.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onItemClick on each tap. There is only one callback, so
        // onItemClick does not check it.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, and the 0x7 mask covers it too, so the first pass binds both the
            // text and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set.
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

    @Override
    public void setViewModel(@Nullable WorkoutDetailViewModel ViewModel) {
        // Bit 0x2 makes the next pass look up kcalText on the new model and move the observer to
        // it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 (_all) means the LiveData value changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new kcalText value sets 0x1. 0x1 & 0x7 re-reads and shows the text, but 0x1 & 0x4
     * is zero, so the listener is not re-attached. With a null model, the text is set to null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkoutDetailViewModel viewModel = mViewModel;
        LiveData<String> viewModelKcalText = null;
        String viewModelKcalTextGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.kcalText
                viewModelKcalText = viewModel.getKcalText();
            }
            // Moves local id 0 to the current LiveData, so a replaced model's LiveData no longer
            // marks this binding dirty.
            updateLiveDataRegistration(0, viewModelKcalText);
            if (viewModelKcalText != null) {
                viewModelKcalTextGetValue = viewModelKcalText.getValue();
            }
            TextViewBindingAdapter.setText(this.workoutDetailKcal, viewModelKcalTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidate, because onItemClick reads mViewModel at tap time.
            this.workoutDetailKcal.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Reads mViewModel when the tap happens, and drops the tap if none is set. The emitted
        // value is getKcal(), not the displayed kcalText string.
        WorkoutDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getTotalCaloriesEditingClicks().onNext(viewModel.getKcal());
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.kcalText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
