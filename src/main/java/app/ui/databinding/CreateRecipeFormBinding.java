/*
 * Binds the recipe creation form layout. It resolves thirteen views from the inflated root into
 * the base fields, a root layout and two header texts, and wires the view model's OK and cancel
 * click subjects onto those two texts. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the flags under the lock and reapplies
 * the subjects when either bit is set, so a new view model reaches the views only on the next
 * binding pass.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

import app.ui.BindingAdapters;
import app.nutrition.ui.recipe.CreateRecipeDialogViewModel;
import io.reactivex.subjects.PublishSubject;

public class CreateRecipeFormBinding extends AbstractCreateRecipeFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 have no entry here.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. The field starts with every bit
     * set, and the constructor's invalidateAll replaces that with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout recipeFormLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.createRecipeNameTitle, 3);
        viewsWithIds.put(R.id.createRecipeNameEdit, 4);
        viewsWithIds.put(R.id.createRecipeCarbohydratesTitle, 5);
        viewsWithIds.put(R.id.createRecipeCarbohydratesEdit, 6);
        viewsWithIds.put(R.id.createRecipeProteinTitle, 7);
        viewsWithIds.put(R.id.createRecipeProteinEdit, 8);
        viewsWithIds.put(R.id.createRecipeFatTitle, 9);
        viewsWithIds.put(R.id.createRecipeFatEdit, 10);
        viewsWithIds.put(R.id.createRecipeCaloriesTitle, 11);
        viewsWithIds.put(R.id.createRecipeCaloriesEdit, 12);

    }

    public CreateRecipeFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12, and 12 is the highest index in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    public CreateRecipeFormBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order; for example, slot 12
        // holds the calories edit and slot 3 the name title. A slot holding a view of another type
        // fails here with ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatEditText) bindings[12],
                (AppCompatTextView) bindings[11],
                (AppCompatEditText) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatEditText) bindings[10],
                (AppCompatTextView) bindings[9],
                (AppCompatEditText) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatEditText) bindings[8],
                (AppCompatTextView) bindings[7]);
        this.recipeFormLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping, since the field now holds it.
        this.recipeFormLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first pass applies the click subjects even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CreateRecipeDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        // Locked because executeBindings reads and clears the flags under the same lock, so a bit
        // set from another thread is not lost.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A change made while this pass runs
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateRecipeDialogViewModel viewModel = mViewModel;

        PublishSubject<View> viewModelOkButtonClicks = null;
        PublishSubject<View> viewModelCancelButtonClicks = null;

        // Example: after construction the flags are 0x2, and setViewModel makes them 0x3. Since
        // 0x3 & 0x3 is nonzero, the subjects are read. With a null view model both subjects stay
        // null and null is passed for both texts.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                viewModelOkButtonClicks = viewModel.getOkButtonClicks();
                viewModelCancelButtonClicks = viewModel.getCancelButtonClicks();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The OK subject goes to titleText and the cancel subject to subtitleText.
            BindingAdapters.setRxClick(this.titleText, viewModelOkButtonClicks);
            BindingAdapters.setRxClick(this.subtitleText, viewModelCancelButtonClicks);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        // The binding tracks no observable fields (the local field count is 0), so no field change
        // can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (3 == variableId) {
            setViewModel((CreateRecipeDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
