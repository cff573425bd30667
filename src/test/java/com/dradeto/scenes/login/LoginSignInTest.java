/*
 * Exercises LoginSignInActivity under Robolectric against a StandInServer, reaching the screen
 * through the landing activity as on a device where nobody is signed in. open clears Room's users
 * and the in-memory user and sets the terms as accepted. It then clicks the landing button, builds
 * the sign-in activity from the intent it started, and ticks the agree box, leaving the form in
 * the field form. Repository calls run on a separate thread through off. The screen's results
 * arrive on the main looper, so waitFor steps the looper until a condition holds, and dialog and
 * started then pick out what the screen showed or started. Mobile codes are read back with the
 * server's lastSmsCode.
 */
package com.dradeto.scenes.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.model.UserEntity;
import app.repository.UserRepo;
import app.ui.databinding.AuthFormBinding;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dradeto.App;
import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.scenes.register.RegisterActivity;
import com.dradeto.standin.StandInServer;
import com.dradeto.web.WebActivity;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** The sign-in screen's jobs, opened from the landing screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginSignInTest {
    /**
     * Started before each test and stopped after it; the mobile tests read texted codes from it.
     */
    private StandInServer standIn;
    /**
     * Set by open, which every test calls before it touches activity or form.
     */
    private LoginSignInActivity activity;
    /**
     * The sign-in activity's binding, cast to AuthFormBinding in open, through which tests fill
     * fields and press buttons.
     */
    private AuthFormBinding form;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** Room refuses the main thread: the repository's calls run on another one, as on Rx's io. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Slot 0 holds the result and slot 1 whatever was thrown, because the lambda can only
        // write through an effectively final reference.
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        thread.start();
        // join makes the call blocking, and by the Java memory model the thread's writes to the
        // array are visible once join returns.
        thread.join();
        // An Exception is rethrown unchanged, and anything else caught is rethrown as an Error.
        if (result[1] instanceof Exception) throw (Exception) result[1];
        if (result[1] != null) throw (Error) result[1];
        // Unchecked cast, so the caller's T decides the type.
        return (T) result[0];
    }

    /** Calls report on the main thread: run its queue and frames until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 20000 ms of wall time. Each round sleeps 10 ms for other threads, then
        // advances the paused looper by 16 ms, about one frame, so delayed posts run too.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // If time ran out, this final check fails the test instead of letting it go on with the
        // condition false.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * On a device where nobody is signed in and the terms were accepted, the landing screen's
     * sign-in (or sign-up) button opens the sign-in screen; its agree box is ticked.
     */
    private void open(boolean signUp) throws Exception {
        // Deletes Room's users off the main thread, so the landing finds nobody in the database.
        off(() -> {
            App.Companion.getDb().userDao().deleteAll();
            return null;
        });
        // Also clears the in-memory user, which the repository could otherwise still report as
        // signed in.
        UserRepo.currentUser = null;
        App.Companion.getInstance().getSharedPreferences("TERMS", Context.MODE_PRIVATE).edit().putBoolean("TERMS", true).commit();
        // Built with no intent, as the launcher would start it; with the terms accepted, the
        // button goes straight to sign-in.
        LoginLandingActivity landing = Robolectric.buildActivity(LoginLandingActivity.class).setup().get();
        (signUp ? landing.binding.signUpButton : landing.binding.signInButton).performClick();
        // The landing may start the screen only after asynchronous work, so the test waits for it.
        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginSignInActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries the sign-in or sign-up choice, so the screen opens in the
        // mode the button chose.
        activity = Robolectric.buildActivity(LoginSignInActivity.class, intent).setup().get();
        form = (AuthFormBinding) activity.binding;
        // The sign-in button stays disabled until this box is ticked, as
        // agreeBoxGatesSignInAndLinksOpenTheirPages shows.
        form.agreeCheckBox.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent started() throws Exception {
        // Consumes the next started intent, so repeated calls return later starts in order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog dialog() throws Exception {
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> {
            // Keeps the last matching dialog in the shown list, so when several qualify the later
            // one wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // the loading dialog is an AlertDialog too
                if (dialog instanceof AlertDialog && dialog.isShowing() && dialog.findViewById(R.id.loading_view) == null) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            // Found once one matches, and until then waitFor keeps stepping the looper, failing
            // after its timeout.
            return shown[0] != null;
        });
        return shown[0];
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is where an AlertDialog puts its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the click's posted work, such as dismissal and the next step, before the test goes
        // on.
        shadowOf(getMainLooper()).idle();
    }

    /** Sends a code to the number on the mobile page and enters it (or a wrong one). */
    private void mobileLogin(String mobile, boolean rightCode) throws Exception {
        // The page picks CN with +86 by itself, and the number below is entered for that country.
        waitFor(() -> "+86".equals(((TextView) activity.findViewById(R.id.signupCountryTxt)).getText().toString()));
        assertEquals("CN", activity.getViewModel().getCountryCode().getValue());
        form.mobileInput.setText(mobile);
        form.sendCodeText.performClick();
        // the new code is texted when the request ends (an earlier one may still be there)
        waitFor(() -> !activity.getViewModel().isLoading().getValue());
        // lastSmsCode reads the code the server last sent to this number, and "wrong" serves as a
        // code that does not match it.
        form.codeInput.setText(rightCode ? standIn.lastSmsCode(mobile) : "wrong");
        form.mobileLoginButton.performClick();
    }

    @Test
    public void signsInWithAccountAndPasswordToTheMainScreen() throws Exception {
        // Registers and completes the profile through the repository, off the main thread, so the
        // sign-in finds a complete account.
        UserEntity user = off(() -> UserRepo.Companion.register("amy@example.com", "secret1").blockingFirst());
        user.setNickname("Amy");
        user.setBirthday("1990-01-01");
        user.setGender(UserRepo.Gender.Female.getValue());
        off(() -> UserRepo.Companion.updateUserInfoToServer(user).blockingFirst());
        UserRepo.Companion.setRegion(UserRepo.Region.AsiaPacific);

        open(false);
        form.accountInput.setText("amy@example.com");
        form.passwordInput.setText("secret1");
        form.signInButton.performClick();
        // signed in at registration before: the server says so, and Cancel stays here
        AlertDialog elsewhere = dialog();
        assertEquals(activity.getString(R.string.has_previous_login), message(elsewhere));
        press(elsewhere, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // The second try asks the same question, and OK this time continues to the main screen.
        form.signInButton.performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A fresh sign-in asks MainActivity to show ads, unlike the landing's routing of a
        // returning user.
        assertTrue(main.getBooleanExtra("showAds", false));
        assertTrue(activity.isFinishing());
        assertEquals("amy@example.com", UserRepo.Companion.getAccount());
        // The nickname saved on the server comes back with the sign-in and is stored in Room.
        assertEquals("Amy", off(() -> App.Companion.getDb().userDao().getAll().get(0).getNickname()));
    }

    @Test
    public void mobileCodeMustMatchThenANewAccountRegisters() throws Exception {
        // true opens the screen in sign-up mode, which starts on the mobile page.
        open(true);
        // A wrong code comes first, and the server's error is shown in a dialog.
        mobileLogin("13800000001", false);
        assertEquals("Wrong verification code", message(dialog()));
        // Finds the same error dialog again and dismisses it with OK.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // A new code is sent and entered, and with it a new mobile account signs up and goes to
        // registration.
        mobileLogin("13800000001", true);
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
        // The country chosen on the page is stored with the user.
        assertEquals("CN", off(() -> App.Companion.getDb().userDao().getAll().get(0).getCountryCode()));
    }

    @Test
    public void mobileAccountWithoutPasswordCreatesOne() throws Exception {
        // The mobile account is created beforehand by a code login alone, so it exists without a
        // password.
        off(() -> UserRepo.Companion.sendVerificationCode("CN", "13800000002", "mobilelogin").blockingFirst());
        off(() -> UserRepo.Companion.loginMobile("13800000002", "CN", standIn.lastSmsCode("13800000002")).blockingFirst());

        open(false);
        // Sign-in mode needs this switch to reach the mobile page that mobileLogin fills.
        form.mobileSignUpSwitchButton.performClick();
        mobileLogin("13800000002", true);
        // The code login finds no password on the account and asks for one to be created.
        AlertDialog coded = dialog();
        assertEquals("Please create a password for your account", message(coded));
        press(coded, DialogInterface.BUTTON_POSITIVE);
        AlertDialog create = dialog();
        ((EditText) create.findViewById(R.id.dialog_password_et)).setText("secret2");
        ((EditText) create.findViewById(R.id.dialog_confirm_password_et)).setText("secret2");
        // Both fields hold the same password, and OK saves it and continues.
        press(create, DialogInterface.BUTTON_POSITIVE);
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
        // A password login with the new password returns a user, so the server stored it.
        assertNotNull(off(() -> UserRepo.Companion.login("13800000002", "secret2").blockingFirst()));
    }

    @Test
    public void emailSignUpRefusesATakenAddress() throws Exception {
        // The address is registered beforehand, so the sign-up below hits a taken address.
        off(() -> UserRepo.Companion.register("taken@example.com", "secret1").blockingFirst());
        open(false);
        // Two switches reach the email sign-up page: first the mobile page, then email from there.
        form.mobileSignUpSwitchButton.performClick();
        form.emailSignUpSwitchButton.performClick();
        shadowOf(getMainLooper()).idle();
        // On this page signUpCodeInput takes the email address.
        form.signUpCodeInput.setText("taken@example.com");
        form.signUpPasswordInput.setText("secret3");
        form.confirmPasswordInput.setText("secret3");
        // Lets the form recompute whether the sign-up button is enabled.
        shadowOf(getMainLooper()).idle();
        assertTrue(form.emailSignUpButton.isEnabled());
        form.emailSignUpButton.performClick();
        assertEquals("This email is already registered", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // Only the address changes, and the password fields stay filled.
        form.signUpCodeInput.setText("new@example.com");
        form.emailSignUpButton.performClick();
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
        // The new account becomes the repository's current user.
        assertEquals("new@example.com", UserRepo.Companion.getCurrentUser().getEmail());
    }

    @Test
    public void weChatSignInReachesTheServerWithItsNameAndPicture() throws Exception {
        open(false);
        // The WeChat icon authorizes through ShareSDK's Platform, whose listener gets the account
        // on another thread and signs in on the server, so started waits for the result.
        form.wechatIcon.performClick();
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
        // The platform's db keeps the authorized account, read back here to compare with what was
        // saved.
        String name = ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName();
        UserEntity user = off(() -> App.Companion.getDb().userDao().getAll().get(0));
        // The saved user is marked as a third-party login and carries the platform's nickname and
        // icon.
        assertTrue(user.isThirdPartyLogin());
        assertEquals(name, user.getNickname());
        assertEquals(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserIcon(), UserRepo.Companion.getProfileImage());
    }

    @Test
    public void facebookButtonHandsOnToLoginManager() throws Exception {
        // the SDK's requests go to graph.invalid (a name that never resolves), not graph.facebook.com: they fail and are logged
        FacebookSdk.setFacebookDomain("invalid");
        open(false);
        // Android creates the manifest's providers as the app starts, Robolectric on first use: the SDK's starts the SDK
        activity.getContentResolver().acquireContentProviderClient("com.dradeto.FacebookInitProvider").close();
        // Login goes to FacebookActivity, started for a result with the SDK's login request code.
        form.facebookIcon.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), login.requestCode);
        // its answer comes back through onActivityResult to the view model's callback
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // The log line under the view model's tag shows that the cancel callback was reached.
        assertTrue(ShadowLog.getLogsForTag("LoginSignInViewModel").stream().anyMatch(log -> log.msg.equals("Facebook LoginManager onCancel")));
    }

    @Test
    public void agreeBoxGatesSignInAndLinksOpenTheirPages() throws Exception {
        open(false);
        form.accountInput.setText("amy@example.com");
        form.passwordInput.setText("secret1");
        shadowOf(getMainLooper()).idle();
        // With both fields filled and the box ticked, sign-in is enabled.
        assertTrue(form.signInButton.isEnabled());
        // This click unticks the box that open ticked, and the button is disabled again.
        form.agreeCheckBox.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(form.signInButton.isEnabled());

        form.forgotPasswordText.performClick();
        // Forgot password starts an intent whose data is the reset URL.
        assertEquals(activity.getString(R.string.forget_password_url), started().getDataString());
        form.termsText.performClick();
        Intent terms = started();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // The terms link opens the privacy URL in WebActivity under the key that WebActivity
        // exposes.
        assertEquals(activity.getString(R.string.privacy_url), terms.getStringExtra(WebActivity.Companion.getUrlKey()));
    }
}
