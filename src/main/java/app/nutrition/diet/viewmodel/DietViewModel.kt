/*
 * Loads the recipes and saved quantities for one diet type and date, tracks how many of each
 * recipe the user picks, filters both lists by a search query, and builds diet notes to save them
 * back. init must run first: it sets the lateinit context and dietType, then loads the saved
 * notes. Only when that load completes are the predefined and custom recipe lists fetched, sorted
 * by current quantity and filtered by filterText into the two LiveData lists. List rows read
 * names, nutrients and quantities through (type, position) getters that index the filtered lists,
 * while quantities themselves are keyed by recipeId in itemQuantity.
 */
package app.nutrition.diet.viewmodel

import android.content.Context
import android.util.Log
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.DietNote
import app.data.model.Recipe
import app.nutrition.DietType
import app.repository.DietNoteRepo
import app.repository.RecipeRepo
import com.dradeto.R
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale

// Kotlin reads `DietNoteRepo.Companion.member` as the nested class; the Java objects are taken as values.
private val dietNoteRepo: DietNoteRepo.Companion = DietNoteRepo.Companion
private val recipeRepo: RecipeRepo.Companion = RecipeRepo.Companion

class DietViewModel : ViewModel()
{
    /**
     * Set by init; the nutrient text getters read strings through it, so they need init to have
     * run.
     */
    lateinit var context: Context
    lateinit var dietType: DietType
    /**
     * Holds the sorted and filtered list that is shown; it starts as an empty list rather than
     * null, and every (type, position) getter indexes into this list or its custom counterpart.
     */
    val predefinedListLiveData = MutableLiveData<List<Recipe> >(ArrayList())
    val customListLiveData = MutableLiveData<List<Recipe> >(ArrayList())
    // requestRefresh() emits 0 on this subject
    val refreshSubject = PublishSubject.create<Int>()
    var searchView: SearchView? = null

    /**
     * Passed to the repository both when loading notes and when saving them, so it decides which
     * day's notes are read and replaced.
     */
    var date = Date()

    /**
     * The recipe lists are fetched only in the completion callback, so they are sorted against the
     * quantities just loaded; if the note load fails, onComplete is not called and the lists are
     * not loaded.
     */
    fun loadDietNotes(compositeDisposable: CompositeDisposable)
    {
        val disposable = dietNoteRepo
                .getDietNotesByType(dietType.ordinal, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            onDietNotesLoaded(this, it)
                        },
                        {
                            onDietNoteError(it)
                        },
                        {
                            onDietNotesFinished(this, compositeDisposable)
                        }
                )
        disposable.addTo(compositeDisposable)
    }

    private fun onDietNotesFinished(
            dietViewModel: DietViewModel,
            compositeDisposable: CompositeDisposable)
    {
        // Each list gets its own subscription, added to the same CompositeDisposable so disposing
        // it cancels both.
        dietViewModel.reloadRecipeList(true, compositeDisposable)
        dietViewModel.reloadRecipeList(false, compositeDisposable)
    }

    private fun onDietNoteError(throwable: Throwable)
    {
        Log.e("NutritionDietViewModel", "failure to get `diet noteo` list", throwable)
    }

    fun requestRefresh()
    {
        refreshSubject.onNext(0)
    }

    fun canLoadMore(): Boolean
    {
        return false
    }

    var filterText = ""

    /**
     * Filtering happens on every change of text, so submitting only drops focus from the bound
     * SearchView.
     */
    private val queryListener = object : SearchView.OnQueryTextListener
    {
        override fun onQueryTextChange(newText: String?): Boolean
        {
            applyQuery(this@DietViewModel, newText)
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean
        {
            searchView?.clearFocus()
            return true
        }
    }

    /**
     * Keyed by recipeId rather than position, so a quantity stays with its recipe when filtering
     * or sorting moves it; onDietNotesLoaded replaces the whole map.
     */
    var itemQuantity = mutableMapOf<Long, Int>() //Recipe.recipeId to quantity

    /**
     * Gains every recipe from each list load and is not cleared here; saveItemQuantities looks up
     * per-recipe nutrient values in it.
     */
    val recipeMap = mutableMapOf<Long, Recipe>()//Recipe.recipeId to Recipe

    /**
     * Position refers to the filtered list on screen; the quantity stops at 0 and is never set
     * below it here.
     */
    fun decrementQuantity(type: Int, position: Int)
    {
        var quantity = getQuantity(type, position)
        if (quantity > 0) {
            --quantity
            setItemQuantity(type, position, quantity)
        }
    }

    fun incrementQuantity(type: Int, position: Int)
    {
        setItemQuantity(type, position, getQuantity(type, position) + 1)
    }

    /**
     * The unfiltered, sorted lists; the filter methods always start from these, so clearing the
     * query restores every recipe.
     */
    var oriPredefinedList: List<Recipe> = listOf()
    var oriCustomList: List<Recipe> = listOf()

    /**
     * Recipes with a quantity above 0 come first, then ascending recipeId. Example: ids 5 (qty 0),
     * 3 (qty 2), 7 (qty 1) sort as 3, 7, 5. Sorting only happens when a list loads, so changing a
     * quantity does not reorder rows until the next reload.
     */
    private val comparator: Comparator<Recipe> = Comparator { first: Recipe, second: Recipe ->
        compareRecipes(this, first, second)
    }


    fun reloadRecipeList(predefined: Boolean, compositeDisposable: CompositeDisposable)
    {
        Log.d("NutritionDietViewModel", "reloadRecipeList predefined=$predefined")
        val disposable = recipeRepo
                .getRecipeList(predefined)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onRecipesLoaded(predefined, this, it) },
                        { onRecipesError(it) })
        disposable.addTo(compositeDisposable)
    }

    /**
     * Builds one note per itemQuantity entry, including entries whose quantity is 0. Each nutrient
     * is quantity times the recipe's value: 3 servings of a 120 kcal recipe give 360 calories. A
     * recipeId missing from recipeMap gives all-zero nutrients. The notes are handed to the
     * repository with the same type and date used for loading.
     */
    fun saveItemQuantities(): Flowable<Unit>?
    {
        val dietNoteList = mutableListOf<DietNote>()
        for (entry in itemQuantity.entries) {
            val recipeId = entry.key
            val quantity = entry.value
            val calories: Int
            val carbohydrates: Float
            val fat: Float
            val protein: Float
            val recipe: Recipe? = recipeMap[recipeId]
            if (recipe == null) {
                calories = 0
                carbohydrates = 0f
                fat = 0f
                protein = 0f

            }
            else {
                calories = 0 + quantity * recipe.calories
                carbohydrates = 0f + quantity * recipe.carbohydrates
                fat = 0f + quantity * recipe.fat
                protein = 0f + quantity * recipe.protein
            }
            val dietNote = DietNote(dietType.ordinal, recipeId, quantity, calories, protein, carbohydrates, fat, 0L)
            dietNoteList.add(dietNote)
        }

        val task = dietNoteRepo.saveDietNotes(dietNoteList, dietType.ordinal, date)

        return task
    }

    /**
     * Resolves the recipe from the filtered list and stores the value as given under its recipeId;
     * if no recipe is found, nothing changes.
     */
    fun setItemQuantity(type: Int, position: Int, quantity: Int)
    {
        Log.d("NutritionDietViewModel", "setItemQuantity $type, $position, $quantity")
        val recipe = getRecipe(type, position)
        if (recipe != null) {
            itemQuantity[recipe.recipeId] = quantity
        }
    }

    private fun onRecipesError(throwable: Throwable)
    {
        Log.e("NutritionDietViewModel", "failure to get `nutrition info` list", throwable)
    }

    /**
     * Keeps the reference so a submitted query can clear focus; passing null only drops the
     * reference.
     */
    fun bindSearchView(searchView: SearchView?)
    {
        this.searchView = searchView
        searchView?.setOnQueryTextListener(queryListener)
    }

    /**
     * Only the English name is compared case-insensitively, by upper-casing both sides with
     * Locale.US; the other two names are searched for the upper-cased query as they are stored.
     * Example: "soup" becomes "SOUP" and matches an English name "Miso Soup". A null or empty
     * query shows the whole sorted list.
     */
    fun filterCustomList(filterText: String?)
    {
        if (filterText.isNullOrEmpty()) {
            customListLiveData.value = oriCustomList
        }
        else {
            val filterUpper = filterText.uppercase(Locale.US)
            val filterResult = mutableListOf<Recipe>()
            for(recipe in oriCustomList) {
                if (recipe.enName.uppercase(Locale.US).contains(filterUpper) ||
                        recipe.tcName.contains(filterUpper) ||
                        recipe.scName.contains(filterUpper))
                    filterResult.add(recipe)
            }
            customListLiveData.value = filterResult
        }
    }

    fun filterPredefinedList(filterText: String?)
    {
        if (filterText.isNullOrEmpty()) {
            predefinedListLiveData.value = oriPredefinedList
        }
        else {
            val filterUpper = filterText.uppercase(Locale.US)
            val filterResult = mutableListOf<Recipe>()
            for(recipe in oriPredefinedList) {
                if (recipe.enName.uppercase(Locale.US).contains(filterUpper) ||
                        recipe.tcName.contains(filterUpper) ||
                        recipe.scName.contains(filterUpper))
                    filterResult.add(recipe)
            }
            predefinedListLiveData.value = filterResult
        }
    }

    /**
     * Type 0 reads the predefined list and 1 the custom list; both are the filtered LiveData
     * values, so positions match what the list displays.
     */
    fun getRecipe(type: Int, position: Int): Recipe?
    {
        val list: List<Recipe>? = when (type) {
            PREDEFINED_TYPE -> predefinedListLiveData.value
            CUSTOM_TYPE -> customListLiveData.value
            else -> listOf()
        }
        return list?.get(position)
    }

    fun getCaloriesText(type: Int, position: Int): String
    {
        // With no recipe at the position, each text getter returns just its label followed by a
        // colon.
        val r = getRecipe(type, position) ?: return context.getString(R.string.nutrition_calories) + ":"
        return "${context.getString(R.string.nutrition_calories)}: ${context.getString(R.string.format_kcal, r.calories)}"
    }

    fun getCarbohydrateText(type: Int, position: Int): String
    {
        val r = getRecipe(type, position) ?: return context.getString(R.string.nutrition_carbohydrate) + ":"
        // Float values print with Kotlin's default formatting, so 12.5f shows as "12.5" and 12f as
        // "12.0".
        return "${context.getString(R.string.nutrition_carbohydrate)}: ${r.carbohydrates} ${context.getString(R.string.unit_grams)}"
    }

    fun getFatText(type: Int, position: Int): String?
    {
        val r = getRecipe(type, position) ?: return context.getString(R.string.nutrition_fat) + ":"
        return "${context.getString(R.string.nutrition_fat)}: ${r.fat} ${context.getString(R.string.unit_grams)}"
    }

    fun getRecipeName(type: Int, position: Int): String
    {
        val r = getRecipe(type, position) ?: return ""
        return r.tcName
    }

    fun getProteinText(type: Int, position: Int): String?
    {
        val r = getRecipe(type, position) ?: return context.getString(R.string.nutrition_protein) + ":"
        return "${context.getString(R.string.nutrition_protein)}: ${r.protein} ${context.getString(R.string.unit_grams)}"
    }

    /**
     * Returns 0 when no recipe is at the position or the recipe has no stored quantity.
     */
    fun getQuantity(type: Int, position: Int): Int
    {
        val q = 0
        val recipe: Recipe? = getRecipe(type, position)
        if (recipe == null || !itemQuantity.containsKey(recipe.recipeId)) {
            return q
        }
        else return itemQuantity[recipe.recipeId] ?: q
    }

    fun getQuantityText(type: Int, position: Int): String
    {
        val quantity = getQuantity(type, position)
        return quantity.toString()
    }

    /**
     * Any type other than the two constants counts as 0 items.
     */
    fun getItemCount(type: Int): Int
    {
        when(type) {
            PREDEFINED_TYPE -> {
                return predefinedListLiveData.value?.size ?: 10
            }
            CUSTOM_TYPE -> {
                return customListLiveData.value?.size ?: 10
            }
        }
        return 0
    }

    /**
     * The lateinit fields must be set before loadDietNotes, since the load reads dietType.ordinal.
     */
    fun init(context: Context, dietType: DietType, compositeDisposable: CompositeDisposable)
    {
        this.context = context
        this.dietType = dietType
        loadDietNotes(compositeDisposable)
    }

    companion object
    {
        // These values are the type argument used by every (type, position) method.
        val PREDEFINED_TYPE = 0
        val CUSTOM_TYPE = 1

        fun compareRecipes(dietViewModel: DietViewModel, r1: Recipe, r2: Recipe): Int
        {
            val q1 = dietViewModel.itemQuantity.get(r1.recipeId) ?: 0
            val q2 = dietViewModel.itemQuantity.get(r2.recipeId) ?: 0
            if (q1 > 0 && q2 <= 0) {
                return -1
            }
            if (q1 <= 0 && q2 > 0) {
                return 1
            }
            if (r1.recipeId < r2.recipeId) {
                return -1
            }
            return if (r1.recipeId > r2.recipeId) {
                1
            } else 0
        }

        // Builds a fresh map, so quantities from an earlier load do not linger; if two notes share
        // a recipeId, the later one's quantity wins.
        fun onDietNotesLoaded(dietViewModel: DietViewModel, dietNoteList: List<DietNote>)
        {
            val itemQuantity = mutableMapOf<Long, Int>()
            for (n in dietNoteList) {
                itemQuantity[n.recipeId] = n.quantity
            }
            dietViewModel.itemQuantity = itemQuantity
        }

        // Registers each recipe in recipeMap, sorts with the quantity-first comparator and
        // reapplies filterText, so a query typed before the load finished still filters the new
        // list.
        fun onRecipesLoaded(
                predefined: Boolean,
                dietViewModel: DietViewModel,
                recipeList: List<Recipe>)
        {
            Log.d("NutritionDietViewModel", "reloadRecipeList predefined=$predefined list.size=${recipeList.size}")
            for (recipe in recipeList) {
                dietViewModel.recipeMap[recipe.recipeId] = recipe
            }
            if (predefined) {
                dietViewModel.oriPredefinedList = recipeList.sortedWith(dietViewModel.comparator)
                dietViewModel.filterPredefinedList(dietViewModel.filterText)
            }
            else {
                dietViewModel.oriCustomList = recipeList.sortedWith(dietViewModel.comparator)
                dietViewModel.filterCustomList(dietViewModel.filterText)
            }
        }


        private fun applyQuery(dietViewModel: DietViewModel, query: String?)
        {
            // Queries typed in the SearchView filter both lists and are kept in filterText, which
            // later reloads apply again.
            dietViewModel.filterText = query ?: ""
            dietViewModel.filterPredefinedList(query)
            dietViewModel.filterCustomList(query)
        }
    }
}
