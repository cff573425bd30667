/*
 * Binds a progress list layout. It maps the root ConstraintLayout and the RecyclerView into slots
 * 0 and 1 and accepts a ProgressViewModel under variable id 3 through setProgressData. The model
 * is stored but not applied to the list, and executeBindings only clears the dirty flags, so the
 * list's adapter and contents are not configured here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.progress.ProgressViewModel;

public class ProgressListBinding extends AbstractProgressListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progressListRecyclerView, 1);

    }

    public ProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the RecyclerView id at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public ProgressListBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Slot 1 must hold a RecyclerView, or the cast fails while the binding is built.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setProgressData(@Nullable ProgressViewModel progressData) {
        // Only stores the model. No dirty bit is set and no rebind follows.
        this.mProgressData = progressData;
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only value ever set. hasPendingBindings stays true until the first pass clears
            // it.
            mDirtyFlags = 2L;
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
        // Id 3 selects the progress model, and every other id returns false.
        if (3 == variableId) {
            setProgressData((ProgressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
