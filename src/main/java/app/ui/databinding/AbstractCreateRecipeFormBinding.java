/*
 * Declares the view holder for a recipe entry form with five title and edit pairs (name,
 * carbohydrates, protein, fat, calories) and a bindable CreateRecipeDialogViewModel. A subclass
 * passes in the views already cast from its mapped layout and implements setViewModel to store the
 * model and schedule a rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.nutrition.ui.recipe.CreateRecipeDialogViewModel;

public abstract class AbstractCreateRecipeFormBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText caloriesEdit;
    @NonNull
    public final AppCompatTextView caloriesTitle;
    @NonNull
    public final AppCompatEditText carbohydratesEdit;
    @NonNull
    public final AppCompatTextView carbohydratesTitle;
    @NonNull
    public final AppCompatEditText fatEdit;
    @NonNull
    public final AppCompatTextView fatTitle;
    @NonNull
    public final AppCompatEditText nameEdit;
    @NonNull
    public final AppCompatTextView nameTitle;
    @NonNull
    public final AppCompatEditText proteinEdit;
    @NonNull
    public final AppCompatTextView proteinTitle;

    /**
     * Bindable slot that the subclass reads during executeBindings. Null is accepted, and then the
     * subclass passes null click subjects to the views.
     */
    @Bindable
    public CreateRecipeDialogViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount. Each view is stored exactly as given. Every edit
     * shares one type and every title another, so passing two of them in the wrong order would
     * still compile and would quietly mix up the fields.
     */
    public AbstractCreateRecipeFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatEditText caloriesEdit, AppCompatTextView caloriesTitle, AppCompatEditText carbohydratesEdit,
                                           AppCompatTextView carbohydratesTitle, AppCompatEditText fatEdit, AppCompatTextView fatTitle,
                                           AppCompatEditText nameEdit, AppCompatTextView nameTitle, AppCompatEditText proteinEdit,
                                           AppCompatTextView proteinTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caloriesEdit = caloriesEdit;
        this.caloriesTitle = caloriesTitle;
        this.carbohydratesEdit = carbohydratesEdit;
        this.carbohydratesTitle = carbohydratesTitle;
        this.fatEdit = fatEdit;
        this.fatTitle = fatTitle;
        this.nameEdit = nameEdit;
        this.nameTitle = nameTitle;
        this.proteinEdit = proteinEdit;
        this.proteinTitle = proteinTitle;
    }

    /**
     * Implemented by the subclass, which also sets a dirty bit and requests a rebind so that the
     * new model reaches the views.
     */
    public abstract void setViewModel(@Nullable CreateRecipeDialogViewModel viewModel);
}
