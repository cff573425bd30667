/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView. The list is found by id, and
 * no view reads the view model, so a binding pass does nothing but clear the dirty flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.workout.home2.WorkoutHomeViewModel;

public class FragmentMoreWorkoutBinding extends MoreWorkoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list has no binding expression, so it is found by its id and stored in binding slot
        // 1, after the root in slot 0.
        sViewsWithIds.put(R.id.moreWorkoutRecyclerView, 1);
    }
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * All bits start set. The constructor's invalidateAll then narrows them to 0x2 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentMoreWorkoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentMoreWorkoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is watched, so onFieldChange is
        // never asked to mark anything dirty.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this binding sets. Any nonzero value makes hasPendingBindings
            // report work until executeBindings clears it.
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
        // Variable id 3 is the only id this binding accepts. Any other id returns false, so the
        // caller can tell the variable was not taken.
        if (3 == variableId) {
            setViewModel((WorkoutHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WorkoutHomeViewModel viewModel) {
        // Only stores the view model. It sets no dirty bit and requests no rebind, because nothing
        // here displays it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression in this layout reads the view model, so a pass only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
