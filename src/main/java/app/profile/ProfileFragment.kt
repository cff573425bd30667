/*
 * Shows a profile screen as a RecyclerView list, with rows bound through ProfileViewModel and
 * ProfileAdapter. Row clicks come from the view model's event stream, are throttled, and then
 * route by property to navigation, input dialogs, a time picker or a web page. Edits made in
 * dialogs are written to UserRepo, then refreshAdapter re-binds the view model and redraws the
 * list. A password edit first asks the repo whether a password exists and opens a change or create
 * dialog based on the answer. Every Rx subscription goes into one shared CompositeDisposable,
 * which is recreated in onViewCreated and cleared in onDestroy.
 */
package app.profile

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dradeto.R
import com.dradeto.model.HasPasswordResult
import app.navigation.Navigator
import app.ui.databinding.ProfileBinding
import app.ui.extensions.ActivityDialogsKt
import app.ui.extensions.FragmentExtensionsKt
import app.repository.UserRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Kotlin reads `UserRepo.Companion.member` as the nested class; the Java objects are taken as values
private val userRepo: UserRepo.Companion = UserRepo.Companion
private val navigator: Navigator.Companion = Navigator.Companion

/**
 * The layout id passed to Fragment is not the one inflated, because onCreateView inflates through
 * data binding and returns the binding's root.
 */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    /**
     * Assigned in onCreateView; carries the view model and view lifecycle owner into the layout's
     * bindings.
     */
    private lateinit var viewDataBinding: ProfileBinding
    private lateinit var viewModel: ProfileViewModel
    /**
     * Assigned in onViewCreated, so refreshAdapter and onAlarmTimeSet must not run before the view
     * exists.
     */
    private lateinit var adapter: ProfileAdapter
    /**
     * A var because onViewCreated swaps in a fresh container after clearing the old one; dialogs,
     * the password check and viewModel.bind all add to whichever instance is current.
     */
    private var disposables = CompositeDisposable()

    /**
     * Opens a 24-hour picker (the trailing true) preset to 00:00; onAlarmTimeSet runs only when
     * the user confirms a time.
     */
    private fun pickAlarmTime() {
        TimePickerDialog(
            context,
            { view, hour, minute -> onAlarmTimeSet(view, hour, minute) },
            0, 0, true
        ).show()
    }

    /**
     * After storing the time, this does the same re-bind and redraw as refreshAdapter so the alarm
     * row shows the new value.
     */
    private fun onAlarmTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        Log.d("ProfileFragment", "on alarm time set $hour:$minute")
        viewModel.setAlarm(hour, minute)
        viewModel.bind(this, disposables)
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes the shared disposables to bind so its subscriptions are cleared with the rest;
     * notifyDataSetChanged redraws every row since no single changed position is known.
     */
    private fun refreshAdapter() {
        viewModel.bind(this, disposables)
        adapter.notifyDataSetChanged()
    }

    /**
     * Prefilled with the current email, or empty when there is no current user; confirming writes
     * the raw text to the repo, and a synchronous exception is only logged while the dialog still
     * closes.
     */
    private fun showEmailInput() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_view, null)
        val editText =
            view.findViewById<AppCompatEditText>(R.id.dialog_input_et)
        editText.setHint(R.string.email)
        editText.setText(UserRepo.currentUser?.email)
        editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.email))
            .setView(view)
            .setPositiveButton(R.string.confirm, { di, i ->
                try {
                    userRepo.setEmail(editText.text.toString())
                    refreshAdapter()
                } catch (e: Exception) {
                    Log.e("RegisterGenderFrag", "input phone error", e)
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Same flow as the email dialog, but reads and writes the nickname.
     */
    private fun showNicknameInput() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_view, null)
        val editText =
            view.findViewById<AppCompatEditText>(R.id.dialog_input_et)
        editText.setHint(R.string.nickname_hint)
        editText.setText(UserRepo.currentUser?.nickname)
        editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.nickname))
            .setView(view)
            .setPositiveButton(R.string.confirm, { di, i ->
                try {
                    userRepo.setNickname(editText.text.toString())
                    refreshAdapter()
                } catch (e: Exception) {
                    Log.e("RegisterGenderFrag", "input phone error", e)
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * hasPassword picks the title and hint and decides whether the old-password field shows. The
     * positive button is built with a null listener and then overridden after show, so a failed
     * check keeps the dialog open instead of auto-dismissing.
     */
    private fun showChangePasswordDialog(hasPassword: Boolean) {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_password, null)
        val pwOldText =
            view.findViewById<AppCompatEditText>(R.id.dialog_old_password_et)
        val pwText = view.findViewById<AppCompatEditText>(R.id.dialog_password_et)
        pwText.setHint(getString(if (hasPassword) R.string.new_password else R.string.password))
        pwOldText.visibility = if (hasPassword) View.VISIBLE else View.GONE
        val pwConfirmText =
            view.findViewById<AppCompatEditText>(R.id.dialog_confirm_password_et)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (hasPassword) R.string.change_password else R.string.create_password)
            .setView(view)
            .setPositiveButton(R.string.confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // getButton returns null until the dialog is shown, so the click handler is attached
        // inside the show listener.
        dialog.setOnShowListener { di ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val oldPwd = pwOldText.text.toString()
                val newPwd = pwText.text.toString()
                val confirmPwd = pwConfirmText.text.toString()
                // The old password is required only when one already exists; an empty field turns
                // red and the click returns without sending anything.
                if (hasPassword && oldPwd.isEmpty()) {
                    pwOldText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    return@setOnClickListener
                } else {
                    pwOldText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                }
                // Example: new "abc" and confirm "abd" turn the confirm field red and stop here;
                // two empty fields pass this check.
                if (newPwd != confirmPwd) {
                    pwConfirmText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    return@setOnClickListener
                }

                // Loading stays visible until one of the two callbacks hides it; the request runs
                // on io and the callbacks run on the main thread.
                FragmentExtensionsKt.showLoading(this)
                // An existing password goes through changePassword with all three fields, and a
                // new one goes through createPassword with only the new and confirm values.
                val disposable = (if (hasPassword) userRepo.changePassword(
                    oldPwd,
                    newPwd,
                    confirmPwd
                ) else userRepo.createPassword(newPwd, confirmPwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        FragmentExtensionsKt.hideLoading(this)
                        ActivityDialogsKt.showAlertDialog(
                            requireActivity(),
                            getString(R.string.tips),
                            getString(R.string.change_password_success),
                            null
                        )
                    }, { e ->
                        FragmentExtensionsKt.hideLoading(this)
                        ActivityDialogsKt.showAlertDialog(requireActivity(), null, e.message, null)
                    })

                // The dialog closes as soon as the request is subscribed, and the outcome appears
                // later in a separate alert.
                disposables.add(disposable)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Any positive hasPassword value opens the change dialog, and zero or less opens the create
     * dialog.
     */
    private fun checkHasPassword() {
        // The loading indicator appears on subscribe and is hidden in doFinally, so it goes away
        // on both success and error. The check is tracked in disposables, like the password
        // request.
        disposables.add(userRepo.checkHasPassword()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                FragmentExtensionsKt.showLoading(this)
            }
            .doFinally {
                FragmentExtensionsKt.hideLoading(this)
            }
            .subscribe({ response ->
                showChangePasswordDialog((response.data as HasPasswordResult).hasPassword > 0)
            }, { e ->
                ActivityDialogsKt.showAlertDialog(requireActivity(), "Check Password", e.message, null)
            }))
    }

    /**
     * clear disposes every tracked subscription but keeps the container usable for later adds.
     */
    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Opens the URL from resources in whichever app handles ACTION_VIEW.
     */
    private fun forgetPassword() {
        var intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.forget_password_url))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // Scoped to the fragment rather than its view, so the same view model survives view
        // recreation and is re-bound in onViewCreated.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        viewDataBinding.viewModel = viewModel
        // Uses the view's lifecycle so layout observers stop when the view is destroyed, even
        // while the fragment lives on.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onDestroy() {
        clearDisposables()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Set on every start so the title comes back when the user returns to this screen.
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.title_me))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes subscriptions from an earlier view of this same fragment before new ones are
        // made, so events never reach a stale view twice.
        clearDisposables()
        disposables = CompositeDisposable()

        adapter = ProfileAdapter(viewModel, viewLifecycleOwner)
        this.view!!.findViewById<RecyclerView>(R.id.profileRecyclerView).adapter = adapter
        refreshAdapter()

        // throttleFirst lets the first click through and drops the rest for one second; taps at 0
        // ms and 300 ms open one dialog, and a tap at 1200 ms opens another.
        val propertyTypesDisposable = viewModel.events
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { property -> onPropertyClick(property) }
        disposables.add(propertyTypesDisposable)

        // register user data apis' loading changed events
        val loadingChangedEventsDisposable =
            userRepo.loadingSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loading ->
                    onLoadingChanged(loading)
                }
        disposables.add(loadingChangedEventsDisposable)

        // register user data apis' error events
        val errorEventsDisposable = userRepo.errorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { e ->
                onErrorEvent(e)
            }
        disposables.add(errorEventsDisposable)
    }

    /**
     * Several properties share one screen, so Avatar, Region and Language all open the nickname
     * registration screen. A null or unlisted property is only logged.
     */
    private fun onPropertyClick(property: ProfileProperty?) {
        when (property) {
            ProfileProperty.Avatar,
            ProfileProperty.Region,
            ProfileProperty.Language -> navigator.showRegisterNicknameFragment(activity)
            ProfileProperty.Gender,
            ProfileProperty.Birthday,
            ProfileProperty.Height,
            ProfileProperty.Weight,
            ProfileProperty.TargetWeight -> navigator.showRegisterGenderFragment(activity)
            ProfileProperty.Nickname -> showNicknameInput()
            ProfileProperty.Email -> showEmailInput()
            ProfileProperty.Phone -> navigator.showChangeMobileFragment(activity)
            ProfileProperty.Password -> checkHasPassword()
            ProfileProperty.ForgetPassword -> forgetPassword()
            ProfileProperty.WorkoutLevel -> navigator.showRegisterWorkoutLevelFragment(activity)
            ProfileProperty.Logout -> navigator.startLoginLandingActivity(activity)
            ProfileProperty.TermsOfPrivacy -> navigator.openWebPage(
                activity,
                getString(R.string.terms_of_privacy),
                getString(R.string.privacy_url)
            )
            ProfileProperty.TermsOfUse -> navigator.openWebPage(
                activity,
                getString(R.string.terms_of_use),
                getString(R.string.terms_url)
            )
            ProfileProperty.AboutUs -> navigator.openWebPage(
                activity,
                getString(R.string.about_us),
                getString(R.string.about_us_url)
            )
            ProfileProperty.ContactUs -> navigator.openWebPage(
                activity,
                getString(R.string.contact_us),
                getString(R.string.contact_url)
            )
            // Handled on this screen through the picker rather than by navigating away.
            ProfileProperty.AlarmTime -> pickAlarmTime()
            else -> Log.d("ProfileFragment", "property clicks $property")
        }
    }

    /**
     * Maps the flag straight to show or hide, with no counting, so any false hides the indicator.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            FragmentExtensionsKt.showLoading(this)
        } else {
            FragmentExtensionsKt.hideLoading(this)
        }
    }

    /**
     * The message may be null; the alert is shown with no title either way.
     */
    private fun onErrorEvent(e: Throwable) {
        FragmentExtensionsKt.showAlertDialog(this, null, e.message, null)
    }
}
