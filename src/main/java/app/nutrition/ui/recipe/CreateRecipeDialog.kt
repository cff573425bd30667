/*
 * Shows a form that creates a custom recipe. CreateRecipeDialogViewModel carries the OK and Cancel
 * clicks from the layout's bindings into this dialog. OK reads the form, saves through RecipeRepo
 * off the main thread, then emits the stored recipe on createdRecipe and closes. A caller has to
 * subscribe to createdRecipe after show and before OK is pressed, because a PublishSubject replays
 * nothing.
 */
package app.nutrition.ui.recipe

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.data.model.Recipe
import app.repository.RecipeRepo
import app.ui.databinding.CreateRecipeFormBinding
import com.dradeto.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

// Kotlin reads `RecipeRepo.Companion.member` as the nested class; the Java object is taken as a value.
private val recipeRepo: RecipeRepo.Companion = RecipeRepo.Companion

/**
 * The create-recipe dialog (dialog_create_recipe): OK saves a custom recipe from the form and
 * emits it on createdRecipe; Cancel closes the dialog.
 */
class CreateRecipeDialog : DialogFragment()
{
    /**
     * Emits once for each successful save. Subscribers added after an emission do not see it.
     */
    val createdRecipe: PublishSubject<Recipe> = PublishSubject.create()
    private lateinit var binding: CreateRecipeFormBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_create_recipe, container, false)
        // Scoped to this dialog, so the click streams last as long as the dialog, like the
        // subscriptions below.
        val viewModel = ViewModelProvider(this).get(CreateRecipeDialogViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.okButtonClicks.subscribe { saveRecipe() }.addTo(disposables)
        viewModel.cancelButtonClicks.subscribe { dismiss() }.addTo(disposables)
        return binding.root
    }

    private fun saveRecipe()
    {
        // A recipe needs a name; empty numbers count as 0.
        val name = binding.nameEdit.text?.toString()?.trim().orEmpty()
        // With a blank name nothing is saved or emitted, and the dialog stays open.
        if (name.isEmpty()) {
            return
        }
        // Calories are truncated to whole numbers, so "12.7" is saved as 12. Protein,
        // carbohydrates and fat keep their fractions.
        recipeRepo.saveCustomRecipe(name, number(binding.caloriesEdit).toInt(), number(binding.proteinEdit),
                number(binding.carbohydratesEdit), number(binding.fatEdit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Emits before dismiss so the listener gets the recipe first. On a failure the
                    // error is only logged and the dialog stays open.
                    createdRecipe.onNext(it)
                    dismiss()
                }, { Log.e("CreateRecipeDialog", "failure to save the recipe", it) })
                .addTo(disposables)
    }

    /**
     * Text that is not a number, such as "abc", also gives 0. Kotlin's toFloatOrNull accepts forms
     * like "1e2", which gives 100.
     */
    private fun number(edit: AppCompatEditText): Float = edit.text?.toString()?.toFloatOrNull() ?: 0f

    override fun onDestroy()
    {
        // Disposing the clicks and any pending save means no emit or dismiss runs after this
        // point.
        disposables.clear()
        super.onDestroy()
    }
}
