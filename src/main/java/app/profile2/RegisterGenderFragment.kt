/*
 * Shows the registration profile list and saves each choice to UserRepo. onCreateView builds the
 * view model's items and the adapter. onActivityCreated then subscribes to the adapter's click
 * stream, and each click is routed by item type: gender is written directly, while the other types
 * open a date or number picker whose result rewrites the item's text, refreshes its row and saves
 * the value. Every Rx subscription goes into one CompositeDisposable that is cleared in onDestroy.
 * The Next menu item checks that gender and birthday are stored, then calls the RegisterController
 * if one was set, or pops the back stack.
 */
package app.profile2

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradeto.R
import app.ui.databinding.RegisterGenderBinding
import com.dradeto.model.ProfileItem
import com.dradeto.model.ProfileItemType
import app.repository.UserRepo
import app.ui.NumberPickerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

// UserRepo's members are on its Java Companion, which Kotlin reaches only as a value of its type.
private val userRepo: UserRepo.Companion = UserRepo.Companion
private val numberPickers: NumberPickerDialog.Companion = NumberPickerDialog.Companion

class RegisterGenderFragment : Fragment() {
    /**
     * Holds the click-stream subscription and one picker subscription per opened dialog; cleared
     * together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    companion object {

        fun create() = RegisterGenderFragment()
    }

    lateinit var viewDataBinding: RegisterGenderBinding
    lateinit var viewModel: RegisterGenderViewModel
    lateinit var adapter: RegisterGenderRecyclerViewAdapter

    private fun clearSubscriptions() {
        this.disposables.clear()
    }

    /**
     * Gives up silently when there is no current user, so neither the row nor the repo changes.
     */
    private fun handleDateSet(
        profileItem: ProfileItem,
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        userRepo.getCurrentUser() ?: return
        Log.d("RegisterGenderFrag", "onDateSet $year $month $day")
        // DatePicker months are zero-based, hence month + 1; year 1990, month 0, day 5 becomes
        // "1990-01-05", the same yyyy-MM-dd form showDatePicker parses back.
        val birthday = String.format("%d-%02d-%02d", year, month + 1, day)
        profileItem.value = birthday
        // The row is found by identity in the adapter's list, so the edited item must be the same
        // instance that list holds.
        adapter.notifyItemChanged(adapter.mValues.indexOf(profileItem))
        userRepo.setBirthday(birthday)
    }

    /*
    * Profile item click handlers
    * */

    private fun handleHeightPicked(profileItem: ProfileItem, value: Float) {
        // Rounded to a whole number for display (172.4 shows "172"), while the unrounded float is
        // what gets saved.
        val height = String.format("%.0f", value)
        profileItem.value = height
        adapter.notifyItemChanged(adapter.mValues.indexOf(profileItem))
        userRepo.setHeight(value)
    }

    private fun handleTargetWeightPicked(profileItem: ProfileItem, value: Float) {
        // One decimal for display, e.g. 62.5 shows "62.5"; the raw value is saved.
        val weight = String.format("%.1f", value)
        profileItem.value = weight
        adapter.notifyItemChanged(adapter.mValues.indexOf(profileItem))
        userRepo.setTargetWeight(value)
    }


    private fun handleWeightPicked(profileItem: ProfileItem, value: Float) {
        val weight = String.format("%.1f", value)
        profileItem.value = weight
        adapter.notifyItemChanged(adapter.mValues.indexOf(profileItem))
        // During registration (with a listener) the picked weight is also the one the goal starts from.
        if (listener != null) userRepo.setOriginalWeight(value)
        // The current weight and today's weight note follow the picked weight.
        userRepo.setWeight(value).subscribe({}, { Log.e("RegisterGenderFrag", "setWeight error", it) })
    }

    private fun onItemClicked(item: ProfileItem) {
        handleProfileItemClick(item)
    }

    /**
     * Types without a case, including any not listed here, are ignored.
     */
    private fun handleProfileItemClick(item: ProfileItem) {
        when (item.type) {
            ProfileItemType.Gender -> {
                // The adapter's gender toggles emit a copy whose value is the chosen gender, so
                // item.value here is the gender to store.
                userRepo.setGender(item.value)
            }
            ProfileItemType.Birthday -> {
                showDatePicker(item)
            }
            ProfileItemType.Weight -> {
                showWeightDialog(item)
            }
            ProfileItemType.TargetWight -> {
                showTargetWeightDialog(item)
            }
            ProfileItemType.Height -> {
                showHeightDialog(item)
            }
            else -> {

            }
        }
    }

    private fun showDatePicker(currentItem: ProfileItem) {
        val calendar = Calendar.getInstance()
        // Opens on the stored birthday when it parses as yyyy-MM-dd, otherwise on today's date
        // from the fresh Calendar.
        userRepo.getCurrentUser()?.birthday?.let {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(it)
            date?.let {
                calendar.time = date
            }
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireContext(),
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                handleDateSet(currentItem, view, year, month, day)
            },
            year, month, day)
        dialog.show()
    }

    private fun showHeightDialog(currentItem: ProfileItem) {
        // A value that isn't a number falls back to 160, so the picker always gets a starting
        // height.
        val currentHeight = currentItem.value.toFloatOrNull() ?: 160f
        val dialog = numberPickers.newInstance("${getString(R.string.height)} (CM)", 120, 220, currentHeight , 1f, null)
        dialog.show(childFragmentManager, null)
        // The subscription stays in disposables after the dialog closes, until onDestroy clears
        // it.
        val subs = dialog.pickedValue.subscribe {
            handleHeightPicked(currentItem, it)
        }
        subs.addTo(disposables)

    }

    private fun showTargetWeightDialog(currentItem: ProfileItem) {
        // Same fallback rule as height, with 50 as the starting weight.
        val currentWeight = currentItem.value.toFloatOrNull() ?: 50f
        val dialog = numberPickers.newInstance("${getString(R.string.target_weight)} (KG)", 30  , 150, currentWeight , 0.5f, null)
        dialog.show(childFragmentManager, null)
        val subs = dialog.pickedValue.subscribe {
            handleTargetWeightPicked(currentItem, it)
        }
        subs.addTo(disposables)
    }

    private fun showWeightDialog(currentItem: ProfileItem) {
        val currentWeight = currentItem.value.toFloatOrNull() ?: 50f
        // Same arguments as the target-weight picker; only the title and the result handler
        // differ.
        val dialog = numberPickers.newInstance("${getString(R.string.weight)} (KG)", 30  , 150, currentWeight , 0.5f, null)

        dialog.show(childFragmentManager, null)
        val subs = dialog.pickedValue.subscribe {
            handleWeightPicked(currentItem, it)
        }
        subs.addTo(disposables)
    }


    /*
    * Click handler
    * */

    private var listener: RegisterController? = null
    /**
     * Must be called before onCreate for the options menu to be enabled; it also switches weight
     * picks to set the original weight and Next to call goNext.
     */
    fun setListener(listener: RegisterController?) {
        this.listener = listener
    }


    private fun bindItemClicks() {
        // Needs the view to exist, which is why this runs from onActivityCreated and not earlier.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.register_gender_list)
        val adapter = recyclerView.adapter as RegisterGenderRecyclerViewAdapter

        val subscription = adapter.itemClicks
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                onItemClicked(it)
            }
        subscription.addTo(disposables)
    }

    // Validate the selection
    private fun validateInput(): Boolean {
        val currentUser = userRepo.getCurrentUser()
        if (currentUser?.gender.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                R.string.register_plz_select_gender,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        if (currentUser?.birthday.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                R.string.register_plz_fill_birthday,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindItemClicks()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


    }

    /**
     * The menu is enabled only if a listener is already set at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listener?.let {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_register, menu)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_gender, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        val view = viewDataBinding.root

        viewModel = ViewModelProvider(this).get(RegisterGenderViewModel::class.java)
        // Items are rebuilt every time the view is created and handed to a new adapter.
        viewModel.populateItems(requireContext())
        adapter = RegisterGenderRecyclerViewAdapter(viewModel.profileItems)

        // Layout manager and adapter are set only when the binding root is itself the
        // RecyclerView.
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(this@RegisterGenderFragment.context)
                adapter = this@RegisterGenderFragment.adapter
            }
        }
        return view
    }

    override fun onDestroy() {
        clearSubscriptions()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.register_next -> {
                // Validate the selection
                if (!validateInput()) {
                    // Returning true consumes the click, so nothing else acts on Next while input
                    // is incomplete.
                    return true
                }
                val listener = this.listener
                if (listener != null) {
                    listener.goNext()
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
            else -> {

                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }
}
