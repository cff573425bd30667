/*
 * Walks RegisterActivity under Robolectric through its pages while StandInServer answers, and
 * checks which page shows, the refusal toasts, the summary figures and what ends up stored on the
 * device and on the server. setUp swaps RxJava's computation scheduler for a TestScheduler, so
 * throttled clicks pass only when tick() moves its clock. It also routes io work onto the
 * single-thread scheduler, so drainIo can wait for that work by queueing a marker behind it. Every
 * test starts from a freshly registered account. next() taps the menu's next item and page() reads
 * the fragment in the container.
 */
package app.profile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.scenes.register.RegisterActivity;
import com.dradeto.standin.StandInServer;

import app.data.model.UserEntity;
import app.repository.UserRepo;
import app.repository.WeightNoteRepository;
import app.ui.NumberPickerDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Registration as a new account goes through it: RegisterActivity and its pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Alias for the Kotlin companion, so repository calls read like static calls on UserRepo.
     */
    private static final UserRepo.Companion users = UserRepo.Companion;
    /**
     * Moves only when tick() advances it, so nothing scheduled on the computation scheduler runs
     * before then.
     */
    private final TestScheduler clock = new TestScheduler();
    private StandInServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // currentUser is static and outlives a test, so it is cleared before the sign-up below
        // sets a new one.
        UserRepo.currentUser = null;
        // Click throttles run on a clock the test moves; server pushes run one after another, in order.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The handler receives the default io scheduler and returns the single thread instead.
        // Every later Schedulers.io() call, including the one below, then queues its work in order
        // on that one thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // signed up as the sign-up screen does, which then opens this screen
        users.register("new@example.com", "secret1").subscribeOn(Schedulers.io()).blockingFirst();
        // setup() takes the activity through create, start and resume; idle() then runs the
        // main-looper work still queued, such as showing the first page.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // Lets io work still queued on the single thread finish while the server is up, before the
        // plugins are reset and the server stops.
        drainIo();
        // Restores RxJava's default schedulers so later test classes do not inherit the
        // TestScheduler.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void newUserGoesThroughEveryPageToTheMainScreenWithACompleteProfile() throws Exception {
        // The flow opens on the gender page. It is kept so the test can reach its child fragment
        // manager, which holds the weight picker.
        RegisterGenderFragment gender = (RegisterGenderFragment) page();
        activity.findViewById(R.id.female_layout).performClick();
        // Months are 0-based here, so 0 is January; the server copy checked at the end reads
        // 1990-01-05.
        pickBirthday(1990, 0, 5);
        // The click opens a NumberPickerDialog as a child fragment of the gender page.
        row(R.id.register_gender_list, 3).performClick();   // weight
        // Flushes the looper so the dialog fragment is attached before getFragments() reads it,
        // and moves the throttle clock on.
        tick();
        // get(0) takes the picker to be the only child fragment at this point.
        NumberPickerDialog picker = (NumberPickerDialog) gender.getChildFragmentManager().getFragments().get(0);
        ((NumberPicker) picker.requireView().findViewById(R.id.numberPicker)).setValue(100);   // 30 + 100 * 0.5
        // The OK button is found by its label, searched depth first from the picker's root view.
        withText(picker.requireView(), activity.getString(R.string.ok)).performClick();
        tick();
        // The row now shows the picked 80 kg with one decimal.
        assertEquals("80.0", ((TextView) row(R.id.register_gender_list, 3).findViewById(R.id.content)).getText().toString());
        next();

        RegisterNicknameFragment nickname = (RegisterNicknameFragment) page();
        ((EditText) activity.findViewById(R.id.register_nickname)).setText("Runner");
        ((Spinner) activity.findViewById(R.id.country_spin)).setSelection(0);
        // Runs the looper work queued by the nickname and spinner changes before next() validates
        // the page. Position 0 is the spinner's first country, which the final checks expect to be
        // stored as Region.AsiaPacific.
        idle();
        next();

        assertTrue(page() instanceof RegisterWorkoutLevelFragment);
        // Row 3 of the workout levels; the final checks expect WorkoutLevel.High.
        row(R.id.registerWorkoutlevelList, 3).performClick();
        next();
        assertTrue(page() instanceof RegisterWeightGoalFragment);
        row(R.id.registerWeightGoalList, 0).performClick();   // lose
        next();
        assertTrue(page() instanceof RegisterWeeklyWeightFragment);
        // The first pace row, minus 0.25 kg, is what the end of the test expects as
        // WeeklyWeightGoal.Level1.
        assertEquals("- 0.25 kg", ((TextView) row(R.id.registerWeeklyWeightList, 0)).getText().toString());
        row(R.id.registerWeeklyWeightList, 0).performClick();
        next();

        assertTrue(page() instanceof RegisterCompleteFragment);
        // The expected date lies 100 weeks × 7 = 700 days from today, in the format daysFromToday
        // produces.
        TextView weightText = activity.findViewById(R.id.register_weight_text);
        // 25 kg to lose at the first row's 0.25 kg a week: 100 weeks
        assertEquals(activity.getString(R.string.register_lose_weight_by, daysFromToday(700), 25), weightText.getText().toString());
        // Done starts MainActivity and finishes this activity; both are checked below from the
        // shadow's record.
        activity.findViewById(R.id.register_done).performClick();
        idle();

        // Returns the intent the activity started, as recorded by Robolectric.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(UserRepo.WorkoutLevel.High, users.getWorkoutLevel());
        assertEquals(UserRepo.WeeklyWeightGoal.Level1, users.getWeeklyWeightGoal());
        assertEquals(UserRepo.Region.AsiaPacific, users.getRegion());
        // Completeness needs a nickname, birthday, gender and region, all of which the pages above
        // set.
        assertTrue(users.isProfileComplete(users.getCurrentUser()));
        // The weight note is written on the io thread, so it is drained before the read below.
        drainIo();
        Calendar today = Calendar.getInstance();
        // One day past now keeps today's note inside the range, while new Date(0) reaches back to
        // the start of epoch time.
        Date end = new Date(today.getTimeInMillis() + 86_400_000L);
        // The first weight note holds the 80 kg picked on the gender page.
        assertEquals(80f, WeightNoteRepository.Companion.getWeightNotes(new Date(0), end)
                .subscribeOn(Schedulers.io()).blockingFirst().get(0).getWeight(), 0f);
        // what the server keeps: signing in again brings the profile back
        UserEntity again = users.login("new@example.com", "secret1").subscribeOn(Schedulers.io()).blockingFirst();
        // The female choice reaches the server as gender "2".
        assertEquals("2", again.getGender());
        // The 0-based month picked earlier comes back as 01.
        assertEquals("1990-01-05", again.getBirthday());
        assertEquals("Runner", again.getNickname());
    }

    @Test
    public void genderPageRefusesNextUntilGenderAndBirthdayAreSet() {
        // Nothing is chosen yet, so next() only raises the gender toast and the page stays put.
        next();
        assertEquals(activity.getString(R.string.register_plz_select_gender), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.male_layout).performClick();
        // Lets the throttled male click through before the next tap.
        tick();
        next();
        assertEquals(activity.getString(R.string.register_plz_fill_birthday), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof RegisterGenderFragment);
        // Month 11 is December, which is stored below as 1985-12-31.
        pickBirthday(1985, 11, 31);
        next();
        assertTrue(page() instanceof RegisterNicknameFragment);
        assertEquals("1985-12-31", users.getCurrentUser().getBirthday());
    }

    @Test
    public void summaryShowsGoalCaloriesAndTheDateForTheChosenGoalAndPace() {
        // The profile is filled in directly on UserRepo, and goNext() skips all input, so the
        // summary figures depend only on the values set here.
        Calendar birthday = Calendar.getInstance();
        // A birthday exactly 30 years back gives the age of 30 used in the formula below.
        birthday.add(Calendar.YEAR, -30);
        // The +5 in the BMR below is the male term, so "1" is taken as male here.
        users.getCurrentUser().setGender("1");
        users.getCurrentUser().setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getTime()));
        users.setHeight(180f);
        users.setOriginalWeight(80f);
        users.setTargetWeight(70f);
        users.setWorkoutLevel(UserRepo.WorkoutLevel.Moderate);
        users.setWeightGoal(UserRepo.WeightGoal.Lose);
        users.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level2);
        // Five steps cover the gender, nickname, workout level, weight goal and weekly pace pages.
        // Each idle() commits that page change.
        for (int i = 0; i < 5; i++) {
            activity.goNext();
            idle();
        }
        // Worked out: 1780 × 1.55 = 2759 and 2759 − 600 = 2159. The 10 kg is 80 − 70, and 20 weeks
        // are 140 days.
        assertTrue(page() instanceof RegisterCompleteFragment);
        // BMR 10 * 80 + 6.25 * 180 - 5 * 30 + 5 = 1780, times 1.55, less 600 for 0.5 kg a week
        assertEquals(activity.getString(R.string.register_goal_calories, 2159),
                ((TextView) activity.findViewById(R.id.register_goal_text)).getText().toString());
        // 10 kg at 0.5 kg a week: 20 weeks
        assertEquals(activity.getString(R.string.register_lose_weight_by, daysFromToday(140), 10),
                ((TextView) activity.findViewById(R.id.register_weight_text)).getText().toString());
    }

    @Test
    public void nicknamePageUploadsThePickedAvatar() throws Exception {
        // One step on from the gender page reaches the nickname page.
        activity.goNext();
        idle();
        // Tapping the avatar starts a content picker for a result.
        activity.findViewById(R.id.register_avatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the picker hands back a content Uri; its image is served through the ContentResolver
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 64 × 64 PNG, so the screen gets bytes it can decode.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://com.example.gallery/images/1");
        // The supplier opens a new stream over the same bytes each time the Uri is read.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked Uri as the picker's successful result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The upload runs on the io thread. drainIo waits for it, and idle then runs any
        // main-thread work left after it.
        drainIo();
        idle();
        assertNotNull(users.getCurrentUser().getAvatar());
        // Only the avatar/ segment of the stored value is checked, not its full form.
        assertTrue(users.getCurrentUser().getAvatar().contains("avatar/"));
    }

    /**
     * The fragment the container holds now, so a test can check the current page by its type.
     */
    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.register_container);
    }

    /**
     * index counts the list's direct children, so it follows row order only where each row is one
     * child view.
     */
    private View row(int list, int index) {
        return ((ViewGroup) activity.findViewById(list)).getChildAt(index);
    }

    private void next() {
        // A tap after the flow has finished fails here instead of going unnoticed.
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.register_next);
        // Runs the page change the tap queued before the caller reads page().
        idle();
    }

    /**
     * month is 0-based, as in Calendar. The first tick lets an earlier click's throttle window
     * close so this click passes, and the second tick shows the dialog before it is read.
     */
    private void pickBirthday(int year, int month, int day) {
        tick();
        // Row 1 of the gender list opens the birthday picker.
        row(R.id.register_gender_list, 1).performClick();
        tick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button hands the date to the page's listener; idle runs whatever that
        // queued.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // lets the gender page's click throttle pass the next click
    private void tick() {
        // Idling before the clock moves runs queued clicks at the current time; idling after runs
        // what the advance released.
        idle();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
    }

    private static void idle() {
        // Runs every task now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on io being routed to the single thread in setUp: the marker runs only after every
     * task queued before it. The test fails if that takes more than 20 seconds.
     */
    private static void drainIo() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Schedulers.io().scheduleDirect(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /**
     * Produces the date format the summary text uses; for example, daysFromToday(140) gives the
     * date 20 weeks ahead.
     */
    private static String daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the given
     * one; it returns null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
