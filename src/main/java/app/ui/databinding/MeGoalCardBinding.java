/*
 * Maps a goal card layout: the root FrameLayout and four views (title text, icon, value and unit).
 * It passes the last four to StatusBinding. No variables are bound, so executeBindings only clears
 * the dirty flags and sets no view content here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

public class MeGoalCardBinding extends StatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: slot 1 is the title, 2 the icon, 3
        // the value and 4 the unit.
        viewsWithIds.put(R.id.titleText, 1);
        viewsWithIds.put(R.id.meGoalIcon, 2);
        viewsWithIds.put(R.id.meGoalValue, 3);
        viewsWithIds.put(R.id.meGoalUnit, 4);

    }

    public MeGoalCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public MeGoalCardBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first binding
        // pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // Clearing the flags is all a pass does, and it makes hasPendingBindings return false.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing, so setting a variable has no effect on the
        // views.
        return true;
    }
}
