/*
 * Drives the app's start-up and main screen under Robolectric against a StandInServer started for
 * each test. It checks where the landing activity sends a user and how MainActivity switches,
 * stacks and leaves its pages. Each routing test sets up its user with signUp, which registers
 * through UserRepo, may complete the profile and stores TERMS, then clears UserRepo.currentUser so
 * the landing screen has to find the user in the database. launchLanding and launchMain build the
 * activities, and waitForStarted, current and idle read what they started or show. Work finishes
 * asynchronously, so tests poll with Start.waitFor or drain the main looper with idle before
 * asserting.
 */
package com.dradeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dradeto.scenes.login.LoginLandingActivity;
import com.dradeto.scenes.login.LoginSignInActivity;
import com.dradeto.scenes.register.RegisterActivity;
import com.dradeto.scenes.workout.detail.WorkoutDetailActivity;
import com.dradeto.standin.StandInServer;
import com.dradeto.web.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import app.ads.AdsDialogFragment;
import app.data.model.UserEntity;
import app.life.web.LifeFragment;
import app.navigation.Navigator;
import app.repository.UserRepo;
import app.subscription.ShopHomeFragment;
import app.ui.LoadingDialogs;
import app.util.TsvManager;
import io.reactivex.schedulers.Schedulers;

/** The start (landing, terms, routing) and the main screen that joins the tabs, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Started by startServer before each test and stopped by stopServer after it; one test also
     * stops it partway to cut the app off.
     */
    private StandInServer server;
    /**
     * The Robolectric application, used for strings, the TERMS preferences and the package
     * manager's launch intent.
     */
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        // The static in-memory user could keep a value from an earlier test, so it is cleared and
        // each test starts with nobody signed in in memory.
        UserRepo.currentUser = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    // --- landing ---

    @Test
    public void firstRunAsksForTheTermsBeforeSignIn() throws Exception {
        Activity landing = launchLanding();
        // the content sync that the landing screen starts has filled Room from the stand-in
        AppDatabaseTest.off(() -> assertEquals(3, App.Companion.getDb().recipeDao().getByPredefined(true).size()));
        // TERMS is not set here, so the sign-in button shows the terms dialog instead of opening
        // sign-in.
        landing.findViewById(R.id.landing_sign_in).performClick();
        // getLatestDialog returns the dialog shown last, which at this point is the terms dialog.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(context.getString(R.string.agree), terms.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Agreeing both stores TERMS as true and continues to the sign-in screen.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = waitForStarted(landing);
        assertEquals(LoginSignInActivity.class.getName(), next.getComponent().getClassName());
        // The default true makes this fail if arg_signup is missing, so only an explicit false
        // passes: this is sign-in, not sign-up.
        assertFalse(next.getBooleanExtra("arg_signup", true));
        assertTrue(context.getSharedPreferences("TERMS", Context.MODE_PRIVATE).getBoolean("TERMS", false));

        landing.findViewById(R.id.landing_sign_up).performClick();   // the terms are not asked again
        // The default is false here for the same reason, so only an explicit true for sign-up
        // passes.
        assertTrue(waitForStarted(landing).getBooleanExtra("arg_signup", false));
        // assertSame shows that no newer dialog was shown, because the latest one is still the
        // terms dialog from the first click.
        assertSame(terms, ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedInUserWithCompleteProfileReachesTheMainScreen() throws Exception {
        // signUp leaves a complete profile and accepted terms, so the landing routes on its own
        // without any click.
        signUp("ann@example.com", true);
        Intent next = waitForStarted(launchLanding());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default true makes the check strict: routing a returning user passes showAds as
        // false.
        assertFalse(next.getBooleanExtra("showAds", true));
    }

    @Test
    public void signedInUserWithIncompleteProfileGoesToRegistration() throws Exception {
        // Only the account exists, with no nickname, birthday or gender, and the landing sends the
        // user on to RegisterActivity to fill them in.
        signUp("bob@example.com", false);
        Intent next = waitForStarted(launchLanding());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserStillGetsInWhenTheServerCannotBeReached() throws Exception {
        signUp("cid@example.com", true);
        server.stop();   // the sync and the VIP refresh both fail
        // The user stored in Room is enough to route, and the failed network calls do not keep the
        // user on the landing.
        Intent next = waitForStarted(launchLanding());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserWhoDeclinesTheTermsStaysOnTheLanding() throws Exception {
        signUp("dee@example.com", true);
        // Withdraws the acceptance that signUp stored, so the landing asks for the terms at start
        // without a click.
        context.getSharedPreferences("TERMS", Context.MODE_PRIVATE).edit().putBoolean("TERMS", false).commit();
        LoginLandingActivity landing = launchLanding();
        // The negative-button check waits until the latest dialog is one that can be declined, and
        // not merely any dialog shown during start-up.
        Start.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's posted work before the dialog and the activity are checked.
        idle();
        assertFalse(terms.isShowing());
        assertNull(shadowOf(landing).getNextStartedActivity());
        // The view model's user subject has no value, so declining leaves nobody signed in on this
        // screen.
        assertFalse(landing.getViewModel().getUserSubject().hasValue());
    }

    // --- main screen ---

    @Test
    public void showFragmentStacksAPageThatBackLeaves() throws Exception {
        // false keeps the ads dialog from covering the tabs.
        MainActivity main = launchMain(false);
        // The first tab is kept so that its class can be compared after back.
        Fragment tab = current(main);
        // true is the case where back later returns to the previous page, as the assertions below
        // show.
        main.showFragment(new LifeFragment(), true);
        idle();
        assertTrue(current(main) instanceof LifeFragment);

        main.onBackPressed();
        idle();
        // Classes are compared because the fragment that back brings back may be a different
        // instance of the same tab.
        assertEquals(tab.getClass(), current(main).getClass());
        assertFalse(main.isFinishing());
    }

    @Test
    public void refreshShowsTheShop() throws Exception {
        MainActivity main = launchMain(false);
        // The refresh lands on the shop, both in the container and in the bottom navigation's
        // selected tab.
        Navigator.Companion.refreshMainScreen(main);
        idle();
        assertTrue(current(main) instanceof ShopHomeFragment);
        assertEquals(R.id.tab_shop, ((BottomNavigationView) main.findViewById(R.id.main_tabs)).getSelectedItemId());
    }

    @Test
    public void adsShowOnStartAndThePurchaseLinkOpensTheShop() throws Exception {
        // true makes MainActivity show the ads dialog fragment, tagged "ads", as it starts.
        MainActivity main = launchMain(true);
        AdsDialogFragment ads = (AdsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ads");
        // requireView throws if the fragment has no view yet, and launchMain's idle has let it be
        // created.
        WebView page = ads.requireView().findViewById(R.id.ads_wv);
        assertEquals(context.getString(R.string.ads_url), shadowOf(page).getLastLoadedUrl());

        // Calls the page's WebViewClient directly with the custom-scheme purchase link, as if the
        // user tapped it on the ads page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("bodybt://purchase"));
        idle();
        // The ads dialog is removed from the fragment manager and the shop takes the container.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ads"));
        assertTrue(current(main) instanceof ShopHomeFragment);
    }

    @Test
    public void backGoesThroughTheLifePageHistoryFirst() throws Exception {
        MainActivity main = launchMain(false);
        ((BottomNavigationView) main.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_life);
        idle();
        // The life tab's fragment holds a WebView whose shadow records the URL it loaded.
        WebView page = current(main).requireView().findViewById(R.id.webView);
        assertEquals(context.getString(R.string.life_url), shadowOf(page).getLastLoadedUrl());
        assertEquals(context.getString(R.string.life_info), ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
        // Two history entries give the page an earlier one to go back to, so the first back press
        // has somewhere to go.
        shadowOf(page).pushEntryToHistory(context.getString(R.string.life_url));
        shadowOf(page).pushEntryToHistory("https://testweb.example/life/article");   // a link followed on the page

        // With web history available, back steps the page back once instead of leaving the screen.
        main.onBackPressed();
        idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(main.isFinishing());
        // After one step back the page has no earlier entry, so this press goes to the activity
        // and finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void workoutDetailOpensForAResult() throws Exception {
        MainActivity main = launchMain(false);
        // Kotlin's synthetic $default form: the bitmask 2 (binary 10) marks the second argument,
        // the program id, as left out so its default applies; the final null is the unused marker
        // argument.
        MainActivity.goToWorkoutDetail$default(main, "FB01", null, 2, null);   // as More workouts calls it
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WorkoutDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1011, started.requestCode);
        assertEquals("FB01", started.intent.getStringExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID));
        // Left at its default, the program id is absent from the intent.
        assertNull(started.intent.getStringExtra(WorkoutDetailActivity.EXTRA_PROGRAM_ID));
    }

    @Test
    public void webPageOpensTitled() {
        // Only constructed, with no lifecycle call, which is enough to start another activity
        // from; this test needs no user or sync.
        Activity main = Robolectric.buildActivity(MainActivity.class, mainIntent(false)).get();
        Navigator.Companion.openWebPage(main, "Terms of use", "https://testweb.example/terms");
        // The intent that openWebPage started is given to a real WebActivity so its title and
        // loaded URL can be read.
        Activity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Terms of use", web.getTitle().toString());
        assertEquals("https://testweb.example/terms", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // --- helpers ---

    /** Registers on the stand-in; a complete profile is saved to the server and kept locally, as registration does. */
    private void signUp(String email, boolean completeProfile) throws Exception {
        // blockingFirst waits for the first value, while subscribeOn(io) keeps the repository work
        // off the test's main thread.
        UserEntity user = UserRepo.Companion.register(email, "secret12").subscribeOn(Schedulers.io()).blockingFirst();
        // Nickname, birthday and gender are what a complete profile has here; without them routing
        // goes to registration.
        if (completeProfile) {
            user.setNickname("Ann");
            user.setBirthday("1990-05-01");
            user.setGender(UserRepo.Gender.Female.getValue());
            UserRepo.Companion.updateUserInfoToServer(user).subscribeOn(Schedulers.io()).blockingFirst();
            UserRepo.Companion.refreshVipInfo().subscribeOn(Schedulers.io()).blockingFirst();
            UserRepo.Companion.setRegion(UserRepo.Region.AsiaPacific);
        }
        // With the terms accepted, the landing does not stop at the terms dialog, and a test that
        // needs the dialog clears the flag afterwards.
        context.getSharedPreferences("TERMS", Context.MODE_PRIVATE).edit().putBoolean("TERMS", true).commit();
        UserRepo.currentUser = null;   // a new start: only the database knows the user
    }

    private LoginLandingActivity launchLanding() throws Exception {
        // Starts from the manifest's launcher intent, which also checks that the launcher entry is
        // the landing activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginLandingActivity.class.getName(), launch.getComponent().getClassName());
        LoginLandingActivity landing = Robolectric.buildActivity(LoginLandingActivity.class, launch).setup().get();
        // Waits until LoadingDialogs no longer holds a dialog for this activity, so its start-up
        // work has finished before the test looks.
        Start.waitFor(() -> LoadingDialogs.Companion.getDialogs().get(landing) == null);
        return landing;
    }

    private MainActivity launchMain(boolean showAds) throws Exception {
        // The main screen needs a signed-in user with a complete profile.
        signUp("main@example.com", true);
        // The content sync and the user load both finish before the activity is built, because
        // signUp left currentUser null.
        TsvManager.Companion.syncTsvZip().subscribeOn(Schedulers.io()).blockingAwait();
        UserRepo.Companion.loadCurrentUser().subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent(showAds)).setup().get();
        // Drains posted work such as fragment transactions and the ads dialog.
        idle();
        return main;
    }

    /** The intent Navigator.startMainActivity sends. */
    private Intent mainIntent(boolean showAds) {
        return new Intent(context, MainActivity.class).putExtra("showAds", showAds);
    }

    private static Intent waitForStarted(Activity activity) throws Exception {
        // peek leaves the intent queued and get then removes it, so a later call waits for the
        // next start and not this one.
        Start.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Fragment current(MainActivity main) {
        // The page MainActivity shows is whatever fragment main_container holds now.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebResourceRequest request(String url) {
        // Describes a main-frame GET that has a user gesture and no redirect, like a link tapped
        // on the page.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
