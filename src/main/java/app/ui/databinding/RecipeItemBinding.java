/*
 * Binds a recipe row layout. It maps nine views from the inflated root, the ConstraintLayout in
 * slot 0 and eight row views in slots 1 to 8, and passes those eight to AbstractRecipeItemBinding.
 * No variables are bound, so the row's texts and buttons are reached through the public fields,
 * and executeBindings only clears the dirty flags.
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

import com.dradeto.R;

public class RecipeItemBinding extends AbstractRecipeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots follow layout order: the title, the four nutrients, then the decrease button, the
        // count and the increase button.
        viewsWithIds.put(R.id.recipeTitle, 1);
        viewsWithIds.put(R.id.recipeCarbohydrates, 2);
        viewsWithIds.put(R.id.recipeProtein, 3);
        viewsWithIds.put(R.id.recipeFat, 4);
        viewsWithIds.put(R.id.recipeCalories, 5);
        viewsWithIds.put(R.id.recipeDecreaseButton, 6);
        viewsWithIds.put(R.id.recipeCount, 7);
        viewsWithIds.put(R.id.recipeIncreaseButton, 8);

    }

    public RecipeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    public RecipeItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Reorders the slots into the base constructor's alphabetical parameter order. For
        // example, slot 5 (the calories text) comes first and slot 1 (the title) comes last. Slots
        // 6 and 8 must hold image views, or the cast fails.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatImageView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and requests a binding pass, and that pass only clears the bit.
        invalidateAll();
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

        // Accepts any id without storing it, because this row has no bindable variables.
        return true;
    }
}
