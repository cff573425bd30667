/*
 * Holds back the login landing screen's sign-in, sign-up and current-user results until the user
 * has accepted the terms once. Each entry point launches a coroutine in viewModelScope that
 * suspends in ensureTermsAccepted, which checks a flag in the "TERMS" preferences and either
 * resumes at once or shows a dialog whose listeners resume it. Only after acceptance does the
 * coroutine emit on the matching BehaviorSubject. Accepting stores the flag and starts the push,
 * analytics and Mob SDKs; later checks that find the flag start only the Mob SDK.
 */
package app.login

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.UserEntity
import app.repository.UserRepo
import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.jpush.android.api.JPushInterface
import com.dradeto.App
import com.dradeto.R
import com.mob.MobSDK
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginLandingViewModel : ViewModel() {

	/**
	 * BehaviorSubject replays its latest item to each new subscriber, so an observer that
	 * subscribes after a click still receives the last clicked view.
	 */
	val signUpSubject = BehaviorSubject.create<View>()
	val signInSubject = BehaviorSubject.create<View>()
	val userSubject = BehaviorSubject.create<UserEntity>()

	val tag = "LoginLandingViewModel"

	fun checkCurrentUser(c: Context) {
		// With no current user, nothing is emitted and the terms check is not run; declined terms
		// emit nothing either.
		with(UserRepo.Companion) { getCurrentUser() }?.let { user ->
			viewModelScope.launch {
				if (!ensureTermsAccepted(c)) return@launch
				withContext(Dispatchers.Main) { userSubject.onNext(user) }
			}
		}
	}

	fun onClickSignIn(v: View) {
		viewModelScope.launch {
			if (!ensureTermsAccepted(v.context)) return@launch
			withContext(Dispatchers.Main) { signInSubject.onNext(v) }
		}
	}

	fun onClickSignUp(v: View) {
		viewModelScope.launch {
			if (!ensureTermsAccepted(v.context)) return@launch
			withContext(Dispatchers.Main) { signUpSubject.onNext(v) }
		}
	}

	// Suspends until the terms are accepted (true) or declined (false); asks only once.
	private suspend fun ensureTermsAccepted(c: Context): Boolean {
		// The dialog's accept, decline and cancel paths each resume this continuation; resuming
		// the same continuation twice throws IllegalStateException.
		return suspendCoroutine { cont ->
			val sp = App.instance.getSharedPreferences("TERMS", Context.MODE_PRIVATE)
			if (!sp.getBoolean("TERMS", false)) {
				showTermsDialog(c, TermsAcceptListener(sp, c, cont), TermsDeclineListener(cont), DismissListener)
			} else {
				MobSDK.init(c)
				cont.resume(true)
			}
		}
	}

/**
 * Declared inner so it can call the enclosing view model's init, which logs with its tag.
 */
private inner class TermsAcceptListener(private val preferences: SharedPreferences, private val context: Context, private val cont: Continuation<Boolean>) : DialogInterface.OnClickListener {
		override fun onClick(dlg: DialogInterface, which: Int) {
			// The flag is stored before resuming, so later calls to ensureTermsAccepted skip the
			// dialog.
			preferences.edit().putBoolean("TERMS", true).apply()
			init(context)
			cont.resume(true)
		}
	}

	private class TermsDeclineListener(private val cont: Continuation<Boolean>) : DialogInterface.OnClickListener {
		override fun onClick(dlg: DialogInterface, which: Int) {
			cont.resume(false)
		}
	}

	/**
	 * Dismissal alone resumes nothing; the coroutine continues only through the button or cancel
	 * listeners.
	 */
	private object DismissListener : DialogInterface.OnDismissListener {
		override fun onDismiss(dlg: DialogInterface) {
		}
	}

	/**
	 * Each push or analytics start sits in its own try, so a failure in one is logged and the next
	 * still runs. MobSDK.init has no try, so its exceptions reach the accept click.
	 */
	private fun init(context: Context) {
		try {
			// Class.forName throws ClassNotFoundException when the class is absent, which the
			// Throwable catch logs.
			Class.forName("cn.jpush.android.api.JPushInterface")
			JPushInterface.init(context)
		} catch (ex: Throwable) {
			Log.e(tag, "init JPush error ${ex.message}")
		}
		try {
			Class.forName("cn.jiguang.analytics.android.api.JAnalyticsInterface")
			JAnalyticsInterface.init(context)
		} catch (ex: Throwable) {
			Log.e(tag, "init JAnalytics error ${ex.message}")
		}
		MobSDK.init(context)
	}

	fun showTermsDialog(context: Context, acceptListener: DialogInterface.OnClickListener, declineListener: DialogInterface.OnClickListener, dismissListener: DialogInterface.OnDismissListener) {
		// The terms string resource is parsed as HTML, and LinkMovementMethod makes its links
		// tappable.
		val v = AppCompatTextView(context).apply {
			text = Html.fromHtml(context.getString(R.string.terms))
			movementMethod = LinkMovementMethod.getInstance()
			isClickable = true
		}
		// The same pixel offset pads all four sides, and the text size is given in raw pixels from
		// a dimension resource.
		context.resources.getDimensionPixelOffset(R.dimen.terms_msg_padding).let { padding ->
			v.setPadding(padding, padding, padding, padding)
			v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_normal).toFloat())
		}
		AlertDialog.Builder(context).run {
			setTitle(R.string.tips)
			setView(v)
			setPositiveButton(R.string.agree, acceptListener)
			setNegativeButton(R.string.disagree, declineListener)
			setOnDismissListener(dismissListener)
			// Back or a touch outside declines, so the waiting click or check always resumes.
			setOnCancelListener { declineListener.onClick(it, DialogInterface.BUTTON_NEGATIVE) }
			show()
		}
	}

}
