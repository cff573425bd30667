/*
 * Backs a login and sign-up screen. Text-change and checkbox handlers copy input into LiveData
 * fields, then recompute which buttons are enabled for the current mode: password login, mobile
 * code sign-up or email sign-up. Each submit method runs a UserRepo request on the io scheduler
 * and sets isLoading around it on the main thread. It reports the user through signedInUser and a
 * failure through errorEvent. Third-party logins first fill the shared userId, nickname, imageUrl,
 * gender and unionId fields from the ShareSDK listener or the Facebook Graph callback, then hand
 * off to loginThirdParty. attach must run before anything that touches activity or
 * compositeDisposable, since both are lateinit.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dradeto.R;
import com.dradeto.cloud.CommonService;

import app.aws.ApiClient;
import app.data.model.UserEntity;
import app.repository.UserRepo;
import app.ui.extensions.ActivityDialogsKt;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.addTo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

class LoginSignInViewModel : ViewModel() {
  /**
   * Chooses which enabled flags refreshEnabledStates recomputes; flags owned by other modes keep
   * their last values after a switch until the next input change.
   */
  enum class LoginMode {
    Login,
    MobileSignUp,
    EmailSignUp
  }

  companion object {
    private const val TAG = "LoginSignInViewModel"
  }

  private val userRepo: UserRepo.Companion = UserRepo.Companion

  /**
   * Set only by attach; reading it earlier throws UninitializedPropertyAccessException, and every
   * dialog, intent and SDK login below reads it.
   */
  private lateinit var activity: Activity
  val clickEvent = PublishSubject.create<View>()
  /**
   * Receives Rx request failures and a missing third-party id or nickname. Third-party SDK errors
   * are shown as dialogs instead.
   */
  val errorEvent = PublishSubject.create<Throwable>()

  val mode = MutableLiveData(LoginMode.Login)
  val loginEnabled = MutableLiveData(false)
  val emailSignUpEnabled = MutableLiveData(false)
  val sendCodeEnabled = MutableLiveData(false)
  val mobileSignUpEnabled = MutableLiveData(false)
  private val _isLoading = MutableLiveData(false)
  /**
   * Null until signIn succeeds, then holds what checkIsLogin returned.
   */
  private val _hasPreviousLogin = MutableLiveData<Boolean?>(null)
  private val _agreed = MutableLiveData(false)
  private val _signedInUser = MutableLiveData<UserEntity?>(null)

  private val _account = MutableLiveData("")
  private val _password = MutableLiveData("")
  private val _confirmPassword = MutableLiveData("")
  /**
   * _mobile and _code start with no value, unlike the fields above that start as empty strings;
   * the null-or-empty checks below treat both cases alike.
   */
  private val _mobile = MutableLiveData<String>()
  private val _code = MutableLiveData<String>()
  /**
   * A BehaviorSubject, so the selected code can be read synchronously through value;
   * loadCountryList pushes the first country as the default.
   */
  val countryCode = BehaviorSubject.createDefault("")
  private val _countryDisplays = MutableLiveData<List<String>>(emptyList())
  /**
   * Parallel to countryDisplays and countryCodes: index i in each list describes the same country.
   */
  var countryNos: List<String> = emptyList()

  /**
   * Supplied by attach; every request below adds its subscription here so the owner can dispose
   * them together.
   */
  lateinit var compositeDisposable: CompositeDisposable

  /**
   * Call once per activity instance before any other method, because the stored activity supplies
   * strings, dialogs, intents and SDK login hosts.
   */
  fun attach(
    activity: Activity,
    compositeDisposable: CompositeDisposable
  ) {
    this.activity = activity
    this.compositeDisposable = compositeDisposable

    // The country list is fetched here when the screen opens in MobileSignUp mode, else by
    // switchToMobileSignUp.
    if (mode.value == LoginMode.MobileSignUp) {
      loadCountryList()
    }

    // Prefills the saved account (no password is stored, so that field stays empty) without
    // calling refreshEnabledStates, so loginEnabled stays false until a field changes.
    _account.value = userRepo.account
    _password.value = userRepo.password
  }

  /**
   * Matches the data-binding text-change signature; only text is used, and start, before and count
   * are ignored.
   */
  fun onAccountChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    _account.value = text.toString()
    refreshEnabledStates()
  }

  fun onPasswordChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    _password.value = text.toString()
    refreshEnabledStates()
  }

  fun onConfirmPasswordChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    _confirmPassword.value = text.toString()
    refreshEnabledStates()
  }

  fun onMobileChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    _mobile.value = text.toString()
    refreshEnabledStates()
  }

  fun onCodeChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    _code.value = text.toString()
    refreshEnabledStates()
  }

  fun onAgreementChanged(checkbox: View) {
    // Any view that is not a CheckBox counts as not agreed, which disables every button.
    _agreed.value = if (checkbox is CheckBox) checkbox.isChecked else false
    refreshEnabledStates()
  }

  fun openForgotPassword() {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(activity.getString(R.string.forget_password_url))
    activity.startActivity(intent)
  }

  fun showChangePasswordDialog() {
    val inputView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_password, null)
    val oldPwText = inputView.findViewById<AppCompatEditText>(R.id.dialog_old_password_et)
    // The change-password layout is reused for creating a first password, so the old-password
    // field is hidden.
    oldPwText.visibility = View.GONE
    val pwText = inputView.findViewById<AppCompatEditText>(R.id.dialog_password_et)
    pwText.hint = activity.getString(R.string.password)
    val pwConfirmText = inputView.findViewById<AppCompatEditText>(R.id.dialog_confirm_password_et)

    // The positive button gets a null listener here and a real one in setOnShowListener, so a
    // mismatch keeps the dialog open instead of auto-dismissing it.
    val dialog = AlertDialog.Builder(activity)
      .setTitle(R.string.create_password)
      .setView(inputView)
      .setPositiveButton(R.string.confirm, null)
      .setNegativeButton(R.string.cancel, null)
      .create()

    dialog.setOnShowListener {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        // Compares the untrimmed texts; on a mismatch only the confirm field turns red and nothing
        // is sent.
        if (pwText.text.toString().contentEquals(pwConfirmText.text.toString())) {
          userRepo.createPassword(
            pwText.text.toString(),
            pwConfirmText.text.toString()
          )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _isLoading.value = true }
            .doFinally { _isLoading.value = false }
            .subscribe({ result ->
              Log.d(TAG, "create password result = $result")
              // If the repo has no current user after success, signedInUser keeps its previous
              // value.
              userRepo.currentUser?.let { user ->
                _signedInUser.value = user
              }
            }, { err ->
              errorEvent.onNext(err)
            })
            .addTo(compositeDisposable)
          // Dismissal follows the subscribe call directly, so the request keeps running and
          // reports through isLoading and errorEvent.
          dialog.dismiss()
        } else {
          pwConfirmText.setTextColor(ContextCompat.getColor(activity, R.color.red))
        }
      }
    }
    dialog.show()
  }

  fun signIn() {
    Log.d(TAG, "signIn")
    // Both inputs are trimmed before use; the !! relies on the fields holding values, which they
    // do from their empty-string start.
    var account = _account.value!!.trim()
    val password = _password.value!!.trim()

    userRepo.login(account, password)
      .flatMap {
        var accountType = "mobile"
        var checkAccount = account
        if (account.contains("@")) {
          accountType = "email"
        } else {
          if (accountType.contentEquals("mobile")) {
            checkAccount = account.replace("-", "")
          }
        }

        userRepo.checkIsLogin(accountType, checkAccount)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { _isLoading.value = true }
      .doFinally { _isLoading.value = false }
      .subscribe({ hasPreviousLogin ->
        Log.d(TAG, "has previous login = $hasPreviousLogin")
        // Set before signedInUser, so observers reacting to signedInUser can already read
        // hasPreviousLogin.
        _hasPreviousLogin.value = hasPreviousLogin
        _signedInUser.value = userRepo.currentUser
      }, { err ->
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  fun switchToMobileSignUp() {
    mode.value = LoginMode.MobileSignUp
    // Fetches only while countryCodes is still empty, so a failed or empty earlier load is retried
    // on the next switch.
    if (countryCodes.isEmpty()) loadCountryList()
  }

  fun switchToEmailSignUp() {
    mode.value = LoginMode.EmailSignUp
  }

  fun sendVerificationCode() {
    // The guard only logs and returns, without touching isLoading or errorEvent.
    if (_mobile.value.isNullOrEmpty() || countryCode.value.isNullOrEmpty()) {
      Log.e(TAG, "null or empty mobile or country code")
      return
    }
    Log.d(TAG, "send verification code ${countryCode.value}-${_mobile.value}")

    // Argument order is country code then mobile, whereas loginMobile below takes mobile first.
    userRepo.sendVerificationCode(
      countryCode.value!!,
      _mobile.value!!,
      "mobilelogin"
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { _isLoading.value = true }
      .doFinally {
        _isLoading.value = false
      }
      .subscribe({ result ->
        Log.d(TAG, "sendVerificationCode onNext $result")
      }, { err ->
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  fun submitMobileLogin() {
    // Returns silently on any missing input, with no error event.
    if (_mobile.value.isNullOrEmpty() || countryCode.value.isNullOrEmpty() || _code.value.isNullOrEmpty()) return

    userRepo.loginMobile(
      _mobile.value!!,
      countryCode.value!!,
      _code.value!!
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { _isLoading.value = true }
      .doFinally { _isLoading.value = false }
      .subscribe({ user ->
        Log.d(TAG, "loginMobile onNext $user")
        _signedInUser.value = user
      }, { err ->
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  fun submitEmailSignUp() {
    // Uses the untrimmed account and password; a matching confirmation is enforced only through
    // emailSignUpEnabled.
    userRepo.register(account.value!!, password.value!!)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { _isLoading.value = true }
      .doFinally { _isLoading.value = false }
      .subscribe({ user ->
        Log.d(TAG, "submit onNext $user")
        _signedInUser.value = user
      }, { err ->
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  var gender = 0 // 0: unknown, 1: male, 2: female
  /**
   * Shared by every third-party flow and overwritten by each callback; loginThirdParty reads
   * whatever the latest callback stored.
   */
  var userId: String? = null
  var nickname: String? = null
  var imageUrl: String? = null
  var unionId: String? = null

  /**
   * One listener serves the WeChat, Weibo and QQ logins. Network login and dialogs are posted with
   * runOnUiThread so they reach LiveData and views on the main thread.
   */
  private val platformListener = object : PlatformActionListener {
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
      Log.w(TAG, "platformActionListener onComplete $platform result=$action data=$data")
      userId = platform?.db?.userId
      nickname = platform?.db?.userName
      imageUrl = platform?.db?.userIcon
      val userGender = platform?.db?.userGender
      // Taken from the platform's stored data under "unionid"; when absent it is passed on as
      // null.
      unionId = platform?.db?.get("unionid")

      Log.i(
        TAG,
        "platformActionListener userId=$userId, userGender=$userGender, nickname=$nickname, imageUrl=$imageUrl"
      )

      if (userId.isNullOrEmpty()) {
        Log.e(TAG, "null or empty token")
        errorEvent.onNext(Error(activity.getString(R.string.login_thirdparty_error)))
        return
      }
      if (nickname.isNullOrEmpty()) {
        Log.e(TAG, "null or empty nickname")
        errorEvent.onNext(Error("nickname is unavailable"))
        return
      }
      // Example: "m" gives 1, "f" gives 2 and any other string gives 0; a null gender leaves the
      // value from an earlier login in place.
      if (userGender != null) {
        gender = if (userGender == "m") {
          1
        } else if (userGender == "f") {
          2
        } else {
          0
        }
      }

      // This string is the platform name passed to loginThirdParty; an unrecognised platform still
      // proceeds as "unknown".
      val platformName = when (platform?.name) {
        Wechat.NAME -> {
          "wechat"
        }
        SinaWeibo.NAME -> {
          "sina"
        }
        QQ.NAME -> {
          "qq"
        }
        else -> {
          "unknown"
        }
      }

      activity.runOnUiThread {
        loginThirdParty(platformName)
      }
    }

    // Only logs; isLoading was never raised for the authorize step, so nothing needs resetting.
    override fun onCancel(platform: Platform?, action: Int) {
      Log.w(TAG, "platformActionListener onCancel $platform result=$action")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
      Log.e(TAG, "platformActionListener onError $platform result=$action", throwable)

      activity.runOnUiThread {
        // A missing WeChat client gets its own message; any other error shows the throwable text.
        if (throwable is WechatClientNotExistException) {
          ActivityDialogsKt.showAlertDialog(
            activity, "Login",
            activity.getString(R.string.wechat_not_exists), null
          )
        } else {
          ActivityDialogsKt.showAlertDialog(
            activity, "Login",
            throwable?.toString(), null
          )
        }
      }
    }
  }

  fun loginWithWechat() {
    Log.d(TAG, "onClickLoginWechat")
    val platform = ShareSDK.getPlatform(Wechat.NAME)
    // Clearing the stored account forces a fresh authorization instead of reusing one.
    platform.db.removeAccount()
    platform.setPlatformActionListener(platformListener)
    platform.authorize(arrayOf("headimgurl"))
  }

  fun loginWithWeibo() {
    Log.d(TAG, "onClickLoginWeibo")
    val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
    platform.db.removeAccount()
    platform.setPlatformActionListener(platformListener)
    platform.authorize()
  }

  fun loginWithQq() {
    Log.d(TAG, "onClickLoginQQ")
    val platform = ShareSDK.getPlatform(QQ.NAME)
    platform.db.removeAccount()
    platform.setPlatformActionListener(platformListener)
    platform.authorize()
  }

  /**
   * Created by loginWithFacebook; the host activity has to pass its activity results to it for
   * facebookCallback to be invoked.
   */
  var callbackManager: CallbackManager? = null
    private set

  private val facebookCallback = object : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
      Log.d(TAG, "Facebook LoginManager onSuccess result=$result")
      val accessToken = result.accessToken
      // Requests the profile with the new token; login continues only when userInfo is non-null,
      // so a failed Graph request ends with just a log line.
      val request = GraphRequest.newMeRequest(
        accessToken
      ) { userInfo, response ->
        Log.d(TAG, "graphMe onCompleted userInfo=$userInfo")
        userInfo?.let {
          userId = userInfo.getString("id")
          nickname = userInfo.getString("name")
          // The image address is built from the id alone, without a further request.
          imageUrl = "http://graph.facebook.com/$userId/picture?type=large"
          activity.runOnUiThread {
            loginThirdParty("fb")
          }
        }
      }
      val parameters = Bundle()
      // Limits the Graph response to these fields; only id and name are read in the callback.
      parameters.putString("fields", "id,name,link,email")
      request.parameters = parameters
      request.executeAsync()
    }

    override fun onCancel() {
      Log.w(TAG, "Facebook LoginManager onCancel")
    }

    override fun onError(error: FacebookException) {
      Log.e(TAG, "Facebook LoginManager onError", error)

      // Shown directly, unlike the ShareSDK error path, which posts to the UI thread first.
      ActivityDialogsKt.showAlertDialog(
        activity, "Facebook Login Error",
        error?.toString(), null
      )
    }
  }

  fun loginWithFacebook() {
    // Each tap creates and registers a new CallbackManager.
    callbackManager = CallbackManager.Factory.create()
    LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
  }

  /**
   * Precondition: a callback has set userId, or the !! throws. Both callers invoke this on the
   * main thread, so the loading flags update safely.
   */
  fun loginThirdParty(platform: String) {
    userRepo.loginThirdParty(
      platform,
      userId!!,
      nickname,
      imageUrl,
      gender,
      unionId
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { _isLoading.value = true }
      .doFinally { _isLoading.value = false }
      .subscribe({ user ->
        Log.d(TAG, "loginThirdParty user=$user")
        // The third-party nickname and image are handed to the repo before signedInUser is set.
        if (!nickname.isNullOrEmpty()) {
          userRepo.setNickname(nickname!!)
        }
        if (!imageUrl.isNullOrEmpty()) {
          userRepo.setProfileImage(imageUrl)
        }

        _signedInUser.value = user
      }, { err ->
        Log.e(TAG, "loginThirdParty error", err)
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  var countryCodes: List<String> = emptyList()
    private set

  private fun loadCountryList() {
    val commonService = ApiClient.createService(
      CommonService::class.java
    )
    // No isLoading toggling here, so the list loads without the loading indicator.
    CommonService.CountryListDefaults.`getCountryList$default`(commonService, null, null, null, 7, null)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ result ->
        Log.d(TAG, "fetch country result = $result")
        try {
          // A response without a data array is ignored, leaving the previous lists in place.
          if (result.has("data")) {
            val data = result.getAsJsonArray("data")
            val displays = mutableListOf<String>()
            val codes = mutableListOf<String>()
            val nos = mutableListOf<String>()
            // Example: an item with name "X", country_no "1" and country "XX" adds the display "X
            // (1)", the code "XX" and the number "1", all at the same index.
            data.forEach { item ->
              val obj = item.asJsonObject
              val name = obj.get("name").asString
              val no = obj.get("country_no").asString
              val country = obj.get("country").asString
              displays.add("$name ($no)")
              codes.add(country)
              nos.add(no)
            }

            // Observers of countryDisplays run synchronously here, before countryCodes and
            // countryNos are replaced.
            countryDisplays.value = displays
            countryCodes = codes
            countryNos = nos
            if (displays.size > 0) {
              // Selects the first country; refreshEnabledStates is not called, so the send-code
              // flag updates on the next input change.
              countryCode.onNext(codes[0])
            }
          }
        } catch (e: Exception) {
          Log.e(TAG, "process country list error", e)
        }
      }, { err ->
        Log.e(TAG, "fetch country list error", err)
        errorEvent.onNext(err)
      })
      .addTo(compositeDisposable)
  }

  private fun refreshEnabledStates() {
    // With no mode set, all enabled flags keep their current values. Every button waits for the
    // agreement box.
    val agreed = _agreed.value == true
    when (mode.value ?: return) {
      LoginMode.Login -> {
        loginEnabled.value = agreed &&
          !_account.value.isNullOrEmpty() && !_password.value.isNullOrEmpty()
      }
      LoginMode.MobileSignUp -> {
        sendCodeEnabled.value = agreed &&
          !countryCode.value.isNullOrEmpty() && !_mobile.value.isNullOrEmpty()
        mobileSignUpEnabled.value = agreed && !countryCode.value
          .isNullOrEmpty() && !_mobile.value.isNullOrEmpty() && !_code.value
          .isNullOrEmpty()
      }
      LoginMode.EmailSignUp -> {
        // Example: with the box checked, account "a@b" with password "x1" and confirmation "x1"
        // enables; confirmation "x2" or an account without "@" disables.
        val passwordValue = _password.value
        emailSignUpEnabled.value = agreed &&
          !account.value.isNullOrEmpty() && account.value?.contains('@') == true
                  && !_password.value.isNullOrEmpty() && !_confirmPassword.value.isNullOrEmpty() && passwordValue?.contentEquals(
            _confirmPassword.value ?: ""
          ) == true
      }
    }
  }

  /**
   * Read-only views over the private fields; hasPreviousLogin and countryDisplays expose the
   * mutable type, so callers can also write them.
   */
  val agreed: LiveData<Boolean>
    get() = _agreed
  val account: LiveData<String>
    get() = _account
  val password: LiveData<String>
    get() = _password
  val confirmPassword: LiveData<String>
    get() = _confirmPassword
  val mobile: LiveData<String>
    get() = _mobile
  val code: LiveData<String>
    get() = _code

  val isLoading: LiveData<Boolean>
    get() = _isLoading
  val hasPreviousLogin: MutableLiveData<Boolean?>
    get() = _hasPreviousLogin
  val signedInUser: LiveData<UserEntity?>
    get() = _signedInUser
  val countryDisplays: MutableLiveData<List<String>>
    get() = _countryDisplays
}
