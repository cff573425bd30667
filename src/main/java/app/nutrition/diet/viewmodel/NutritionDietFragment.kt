/*
 * Runs the diet screen for one meal and day, and its two recipe pages. The fragment feeds the
 * arguments into DietViewModel, which owns the recipe lists and quantities. DietPagerAdapter
 * creates one RecipeListAdapter per recipe type and keeps both for its lifetime, so the fragment's
 * LiveData observers can reach them through pages.lists and refresh them. Each row reads its texts
 * from the view model by type and position, and its - and + buttons change the quantity there.
 * When the screen pauses, the quantities are saved and the nutrition tab's view model reloads the
 * day.
 */
package app.nutrition.diet.viewmodel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.nutrition.DietType
import app.nutrition.NutHomeViewModel
import app.nutrition.ui.recipe.CreateRecipeDialog
import app.ui.databinding.DietFragmentBinding
import app.ui.databinding.FragmentDietListBinding
import app.ui.databinding.RecipeItemBinding
import app.ui.extensions.FragmentExtensionsKt
import com.dradeto.R
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * The diet screen of one meal and day (arguments from Navigator.showDietFragment): the predefined
 * and the custom recipes in two pages, the day's chosen ones first. Leaving it saves the meal.
 */
class NutritionDietFragment : Fragment()
{
    /**
     * Created in onCreateView with this fragment as its scope, so it lives as long as the fragment
     * and not the activity.
     */
    private lateinit var viewModel: DietViewModel
    private lateinit var binding: DietFragmentBinding
    /**
     * Holds the recipe-creation subscriptions and everything the view model is given in init. It
     * is cleared only in onDestroy, not when the view goes.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nutrition_diet, container, false)
        viewModel = ViewModelProvider(this).get(DietViewModel::class.java)
        binding.setDietPlan(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle.
        val arguments = requireArguments()
        // The date goes in before init, which loads the meal's notes of that day.
        viewModel.date = Date(arguments.getLong(dateKey, System.currentTimeMillis()))
        // A missing diet type falls back to Breakfast. Enum valueOf throws
        // IllegalArgumentException for a string that is no DietType name, so the stored value must
        // be a name such as "Lunch".
        viewModel.init(requireContext(), DietType.valueOf(arguments.getString(dietTypeKey, DietType.Breakfast.name)), disposables)
        viewModel.bindSearchView(binding.searchView)

        val pages = DietPagerAdapter(viewModel)
        // The pager's pages are the two recipe lists. Each page's RecyclerView gets one of the
        // adapters that pages.lists keeps.
        binding.pager.adapter = pages
        // Only a position equal to PREDEFINED_TYPE gets the predefined title. Every other position
        // is titled custom.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(if (position == DietViewModel.PREDEFINED_TYPE) R.string.nutrition_predefined else R.string.nutrition_custom)
        }.attach()
        // The emitted list itself is ignored. The adapter re-reads its count and rows from the
        // view model, so a notify is all it needs.
        viewModel.predefinedListLiveData.observe(viewLifecycleOwner) { pages.lists[DietViewModel.PREDEFINED_TYPE].notifyDataSetChanged() }
        viewModel.customListLiveData.observe(viewLifecycleOwner) { pages.lists[DietViewModel.CUSTOM_TYPE].notifyDataSetChanged() }

        // The add button's requestRefresh: create a recipe, then show it in the custom list.
        viewModel.refreshSubject.subscribe {
            // A new dialog is made for each add request. Its createdRecipe is subscribed right
            // after show, and that subscription lasts until this fragment's onDestroy.
            val dialog = CreateRecipeDialog()
            dialog.show(childFragmentManager, null)
            // The reload runs after the dialog has emitted the saved recipe, so the new recipe is
            // already stored when the custom list is reloaded.
            dialog.createdRecipe.subscribe { viewModel.reloadRecipeList(false, disposables) }.addTo(disposables)
        }.addTo(disposables)
    }

    override fun onStart()
    {
        super.onStart()
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.tab_nutrition))
    }

    override fun onPause()
    {
        super.onPause()
        // Saved outside this screen's disposables, so the save outlives the screen; the nutrition
        // tab then reloads the day.
        val home = ViewModelProvider(requireActivity()).get(NutHomeViewModel::class.java)
        // saveItemQuantities may return null, and then nothing is saved or reloaded. Otherwise the
        // work runs on the io scheduler and the callbacks run on the main thread. The first
        // callback ignores items, errors are only logged, and the reload happens in the completion
        // callback.
        viewModel.saveItemQuantities()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({}, { Log.e("NutritionDietFragment", "failure to save the diet notes", it) }, {
                    // The day is reloaded only while the home view model's context is non-null. It
                    // uses the home model's own compositeDisposable, not this screen's.
                    if (home.context != null) {
                        home.loadDietNotes(home.compositeDisposable)
                    }
                })
    }

    override fun onDestroy()
    {
        disposables.clear()
        super.onDestroy()
    }

    companion object
    {
        // Keys of the argument bundle read in onViewCreated: the DietType name, and the date as
        // epoch milliseconds.
        val dietTypeKey = "diet_type"
        val dateKey = "date"
    }
}

/**
 * The diet screen's two pages, predefined and custom recipes (DietViewModel's PREDEFINED_TYPE and
 * CUSTOM_TYPE), each a list of recipe rows.
 */
class DietPagerAdapter(viewModel: DietViewModel) : RecyclerView.Adapter<DietPagerAdapter.PageHolder>()
{
    /**
     * Created once, in this order. The fragment indexes this list with PREDEFINED_TYPE and
     * CUSTOM_TYPE, so the order must match those constants' values.
     */
    val lists = listOf(RecipeListAdapter(viewModel, DietViewModel.PREDEFINED_TYPE), RecipeListAdapter(viewModel, DietViewModel.CUSTOM_TYPE))

    class PageHolder(val binding: FragmentDietListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always two pages.
     */
    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.fragment_diet_list, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int)
    {
        // Binding only swaps in the stored adapter. A reused page holder shows whichever list its
        // new position selects, with no rows rebuilt here.
        holder.binding.dietListRecyclerView.adapter = lists[position]
    }
}

/**
 * Recipe rows of one list: the recipe's name and nutrients and its quantity in the meal, which -
 * and + change.
 */
class RecipeListAdapter(private val viewModel: DietViewModel, private val type: Int) : RecyclerView.Adapter<RecipeListAdapter.RecipeHolder>()
{
    class RecipeHolder(val binding: RecipeItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row count comes from the view model for this adapter's type, so it follows each reload
     * of that list.
     */
    override fun getItemCount(): Int = viewModel.getItemCount(type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeHolder
    {
        val holder = RecipeHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recipe_item, parent, false))
        // The listeners are set once per holder. They read bindingAdapterPosition at click time,
        // because a recycled holder shows a different row than the one it was created for.
        holder.binding.decreaseButton.setOnClickListener {
            viewModel.decrementQuantity(type, holder.bindingAdapterPosition)
            // Rebinds the row so its count text shows the new quantity.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.binding.increaseButton.setOnClickListener {
            viewModel.incrementQuantity(type, holder.bindingAdapterPosition)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecipeHolder, position: Int)
    {
        val binding = holder.binding
        // Every text is looked up by this adapter's type and the row position. The view model
        // formats the values.
        binding.titleView.text = viewModel.getRecipeName(type, position)
        binding.carbohydratesView.text = viewModel.getCarbohydrateText(type, position)
        binding.proteinView.text = viewModel.getProteinText(type, position)
        binding.fatView.text = viewModel.getFatText(type, position)
        binding.caloriesView.text = viewModel.getCaloriesText(type, position)
        binding.countView.text = viewModel.getQuantityText(type, position)
    }
}
