/*
 * Declares the views of a recipe row: a title, four nutrient value texts, a count text and the
 * decrease and increase image buttons. No bindable variable is declared, so these views are
 * reached directly through the public fields.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRecipeItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView caloriesView;
    @NonNull
    public final AppCompatTextView carbohydratesView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatImageView decreaseButton;
    @NonNull
    public final AppCompatTextView fatView;
    @NonNull
    public final AppCompatImageView increaseButton;
    @NonNull
    public final AppCompatTextView proteinView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameters are in alphabetical order by name, not in layout order. RecipeItemBinding maps
     * each slot of its bindings array onto them, so the parameter list and the subclass's casts
     * must change together.
     */
    public AbstractRecipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatTextView caloriesView, AppCompatTextView carbohydratesView, AppCompatTextView countView,
                                     AppCompatImageView decreaseButton, AppCompatTextView fatView, AppCompatImageView increaseButton,
                                     AppCompatTextView proteinView, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caloriesView = caloriesView;
        this.carbohydratesView = carbohydratesView;
        this.countView = countView;
        this.decreaseButton = decreaseButton;
        this.fatView = fatView;
        this.increaseButton = increaseButton;
        this.proteinView = proteinView;
        this.titleView = titleView;
    }

}
