/*
 * Holds the views of a goal progress card: the CardView root found by tag, and the title, icon,
 * ring and percent views found by id. The binding declares no variables or observables. Its flags
 * only record whether a pass is due, and each pass leaves the views untouched.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Goal card with a ring: CardView root and title, icon, ring and percent views found by id.
 * Nothing is bound; ProgressViewHolder sets the views.
 */
public class MeGoalProgressBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final AppCompatTextView progressText;

    static {
        // Slots 1 to 4 are filled by id; slot 0, the root, is found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleText, 1);
        viewsWithIds.put(R.id.meGoalIcon, 2);
        viewsWithIds.put(R.id.progressBar, 3);
        viewsWithIds.put(R.id.progressText, 4);
    }

    public MeGoalProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public MeGoalProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 and no bound expressions, only the root's tag is cleared.
        // The views found by id are taken as they are.
        super(bindingComponent, root, 0);
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.iconView = (AppCompatImageView) bindings[2];
        this.progressBar = (CircularProgressBar) bindings[3];
        this.progressText = (AppCompatTextView) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so hasPendingBindings turns false after the first pass.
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
            // The flag is a single bit whose only meaning is that a pass is due.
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
        // False for every id, since the layout has no variables.
        return false;
    }
}
