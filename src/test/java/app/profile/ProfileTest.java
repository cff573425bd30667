/*
 * Exercises the profile screen of MainActivity under Robolectric, with a server from StandInServer
 * started and stopped around each test. Each test registers an account through UserRepo on a
 * worker thread (off), opens the profile from the action bar and finds rows by title through
 * ProfileViewModel. Network and database work report on the main thread, so waitFor repeatedly
 * sleeps and idles the main looper until a condition holds; alertMessage and inputDialog use it to
 * catch the dialogs the screen raises. Results are checked in the views, in UserRepo, in the Room
 * database, on the server through fresh requests, and in Robolectric's alarm, service and
 * notification shadows.
 */
package app.profile;

import static android.os.Looper.getMainLooper;
import static app.workout.home.WorkoutScreens.findText;
import static app.workout.home.WorkoutScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.changemobile.ChangeMobileFragment;
import app.data.model.UserEntity;
import app.goal.ui.MeHomeFragment;
import app.life.web.LifeFragment;
import app.profile2.RegisterGenderFragment;
import app.profile2.RegisterWorkoutLevelFragment;
import app.repository.UserRepo;
import app.ui.NumberPickerDialog;

import com.dradeto.AlarmService;
import com.dradeto.App;
import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.receiver.PushMessageReceiver;
import com.dradeto.scenes.login.LoginLandingActivity;
import com.dradeto.standin.StandInServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** The profile's jobs, from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Stopped in stopStandIn after every test; one test also stops it midway so calls fail.
     */
    private StandInServer standIn;
    /**
     * Set by openProfile, which builds a fresh MainActivity each time it runs.
     */
    private MainActivity activity;
    /**
     * The last ProfileFragment found among the activity's fragments when openProfile ran.
     */
    private ProfileFragment profile;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** Room refuses the main thread: the repositories' work runs on another one, as on Rx's io. */
    static <T> T off(Callable<T> work) throws Exception {
        // Slot 0 holds the result and slot 1 any throwable; join makes both writes visible to the
        // calling thread.
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        thread.start();
        thread.join();
        // Exceptions and Errors from the work are rethrown on the caller's thread, so assertion
        // failures inside it fail the test.
        if (result[1] instanceof Exception) throw (Exception) result[1];
        if (result[1] != null) throw (Error) result[1];
        return (T) result[0];
    }

    /**
     * Calls go out on io threads and report on the main thread: run its queue (and its frames, for
     * the list's layout) until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of a 10 ms sleep plus 16 ms of main-looper time; the sleep gives io
        // threads time to post their results.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The condition is asked once more after the loop, so a timeout fails here, and a
        // condition with side effects runs that extra time too.
        assertTrue(condition.getAsBoolean());
    }

    /** A new account; its region set, as a user who reaches the main screen has it (region_array has no "unknown"). */
    private UserEntity register(String email, String password) throws Exception {
        UserRepo.Companion.setRegion(UserRepo.Region.AsiaPacific);
        // register is blocked on for its first emission, on a worker thread, and that user is
        // returned.
        return off(() -> UserRepo.Companion.register(email, password).blockingFirst());
    }

    private void openProfile() throws Exception {
        // setup runs the activity to resumed; idling lets its posted work finish before the menu
        // item is clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // the main screen's action bar item, as the user reaches the profile
        activity.findViewById(R.id.main_menu_profile).performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment list is scanned rather than one container read, and a later match replaces
        // an earlier one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) profile = (ProfileFragment) fragment;
        }
        assertNotNull(profile);
    }

    /** The row titled with this string, scrolled into view. */
    private View row(int title) throws Exception {
        // The view model gives each row's title by position, so the search needs no laid-out
        // views.
        ProfileViewModel viewModel = new ViewModelProvider(profile).get(ProfileViewModel.class);
        // Counts up from 0 until the title matches; that position picks the adapter row.
        int position = 0;
        while (!activity.getString(title).equals(viewModel.getItemTitle(position))) position++;
        RecyclerView list = profile.requireView().findViewById(R.id.profileRecyclerView);
        // Scrolling lays out on a later frame, so the holder is waited for rather than read at
        // once.
        list.scrollToPosition(position);
        int at = position;
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the alert that ActivityDialogsKt shows (not the loading dialog), once it shows. */
    private static String alertMessage() throws Exception {
        // One-element arrays let the lambda hand out the dialog and its message view.
        TextView[] message = new TextView[1];
        Dialog[] alert = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing count, so alerts dismissed earlier are skipped.
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                // The appcompat AlertDialog type with a visible message singles out the alert; the
                // last match in the shown list wins.
                if (dialog instanceof androidx.appcompat.app.AlertDialog && text != null && text.getVisibility() == View.VISIBLE) {
                    alert[0] = dialog;
                    message[0] = text;
                }
            }
            return alert[0] != null;
        });
        // Dismissing it leaves the next call to find only a newer alert.
        alert[0].dismiss();
        return message[0].getText().toString();
    }

    private static android.app.AlertDialog inputDialog() throws Exception {
        // The framework AlertDialog type, unlike the appcompat one alertMessage looks for, marks
        // the input dialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheRowsOfTheUser() throws Exception {
        register("amy@example.com", "secret1");
        UserRepo.Companion.getCurrentUser().setNickname("Amy");
        UserRepo.Companion.setHeight(172f);
        // The image is given as a drawable resource id in string form; the header must show a
        // drawable for it.
        UserRepo.Companion.setProfileImage(String.valueOf(R.drawable.ic_alarm));
        openProfile();

        // The email comes from the account just registered, and the height set above shows with a
        // cm unit.
        assertEquals("amy@example.com", text(row(R.string.email), R.id.propertyValue));
        assertEquals("172 cm", text(row(R.string.height), R.id.propertyValue));
        // each kind of row has its own layout: section titles, switches, and the avatar header
        assertTrue(row(R.string.profile_section_my_settings) instanceof TextView);
        assertNotNull(row(R.string.alarm).findViewById(R.id.toggleSwitch));
        RecyclerView list = profile.requireView().findViewById(R.id.profileRecyclerView);
        // Row 0 is the header with name and avatar; the list is scrolled back up to bind it.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Amy", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameText));
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar)).getDrawable());
        // The full row count, header and section titles included.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    /** Taps the name in the profile's header and saves the nickname; returns the list. */
    private RecyclerView editNickname(String nickname) throws Exception {
        RecyclerView list = profile.requireView().findViewById(R.id.profileRecyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the name in the header opens the nickname input dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameText).performClick();

        android.app.AlertDialog dialog = inputDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_et)).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread part of the save; callers wait for the network part.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void editedNicknameReachesTheServerAndShows() throws Exception {
        register("bob@example.com", "secret1");
        openProfile();
        RecyclerView list = editNickname("Bobby");

        // The header updates first; the server is then polled until a fresh refreshVipInfo returns
        // the new nickname.
        waitFor(() -> "Bobby".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.nameText)));
        String[] onServer = new String[1];
        waitFor(() -> {
            try {
                // Each poll makes a new blocking request on a worker thread; a failure becomes an
                // AssertionError and ends the test.
                onServer[0] = off(() -> UserRepo.Companion.refreshVipInfo().blockingFirst()).getNickname();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return "Bobby".equals(onServer[0]);
        });
    }

    @Test
    public void aFailedEditsAlertIsNotShownAgainWhenTheProfileReopens() throws Exception {
        register("gil@example.com", "secret1");
        openProfile();
        // With the server stopped the nickname save cannot reach it, so the alert starts with the
        // connection failure text.
        standIn.stop();
        editNickname("Gil");
        assertTrue(alertMessage().startsWith("Failed to connect"));
        // profiles left open by earlier tests hear the same error: their alerts are closed too
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        // Every shown dialog is closed, so only an alert raised on reopening can be caught below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();

        // Back, then the menu item, reopens the profile in the same activity; the 300 ms sleep
        // lets any late report arrive before the dialogs are checked.
        activity.onBackPressed();
        activity.findViewById(R.id.main_menu_profile).performClick();
        waitFor(() -> shown(activity) instanceof ProfileFragment);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No appcompat alert may be showing after the reopen.
            assertFalse(dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing());
        }
    }

    @Test
    public void weightPickedInTheProfileMovesTheGoalFromTheRegisteredWeight() throws Exception {
        register("hal@example.com", "secret1");
        // as registration leaves them: 75 kg to start from and today, 60 kg the target
        UserRepo.Companion.setOriginalWeight(75f);
        // setWeight returns a stream that blockingSubscribe runs to its end before the profile
        // opens.
        UserRepo.Companion.setWeight(75f).blockingSubscribe();
        UserRepo.Companion.setTargetWeight(60f);
        openProfile();
        // The weight row opens RegisterGenderFragment, whose row at position 3 is weight.
        row(R.string.weight).performClick();
        waitFor(() -> shown(activity) instanceof RegisterGenderFragment);
        RegisterGenderFragment page = (RegisterGenderFragment) shown(activity);
        RecyclerView rows = page.requireView().findViewById(R.id.register_gender_list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();   // weight
        // The picker appears as the page's first child fragment.
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        NumberPickerDialog picker = (NumberPickerDialog) page.getChildFragmentManager().getFragments().get(0);
        ((NumberPicker) picker.requireView().findViewById(R.id.numberPicker)).setValue(88);   // 30 + 88 * 0.5
        findText(picker.requireView(), activity.getString(R.string.ok)).performClick();
        // OK is found by its text; the save finishes off the main thread, so the stored 74 kg is
        // polled for.
        waitFor(() -> UserRepo.Companion.getWeight() == 74f);

        // the me tab's Weight card: 1 kg of the 15 kg way
        ((BottomNavigationView) activity.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_me);
        waitFor(() -> shown(activity) instanceof MeHomeFragment);
        RecyclerView cards = activity.findViewById(R.id.meHomeGoalList);
        waitFor(() -> cards.findViewHolderForAdapterPosition(1) != null);
        // Progress is (75 - 74) / (75 - 60) = 1 / 15 = 6.67 %, shown with one decimal as 6.7%.
        assertEquals("6.7%", text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.progressText));
    }

    private void changePassword(String oldPassword, String newPassword) throws Exception {
        openProfile();
        row(R.string.change_password).performClick();
        android.app.AlertDialog dialog = inputDialog();
        EditText old = dialog.findViewById(R.id.dialog_old_password_et);
        // The old-password field shows exactly when an old password is passed, that is when the
        // account has one.
        assertEquals(oldPassword != null, old.getVisibility() == View.VISIBLE);
        if (oldPassword != null) old.setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.dialog_password_et)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.dialog_confirm_password_et)).setText(newPassword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success shows an alert with the success string, which alertMessage waits for and
        // dismisses.
        assertEquals(activity.getString(R.string.change_password_success), alertMessage());
    }

    @Test
    public void changesThePasswordWithAndWithoutOneSet() throws Exception {
        register("cat@example.com", "secret1");
        changePassword("secret1", "secret2");
        // Logging in with the new password shows the server changed it.
        assertNotNull(off(() -> UserRepo.Companion.login("cat@example.com", "secret2").blockingFirst()));

        // a mobile sign-in has no password: the dialog creates one
        off(() -> UserRepo.Companion.sendVerificationCode("CN", "13800000001", "mobilelogin").blockingFirst());
        // The code is read from the server's record for this number; the session then belongs to
        // the mobile account, and changePassword opens a fresh profile for it.
        off(() -> UserRepo.Companion.loginMobile("13800000001", "CN", standIn.lastSmsCode("13800000001")).blockingFirst());
        // With null the dialog must hide the old-password field and only set the new one.
        changePassword(null, "secret3");
        // The mobile number serves as the login name for the password just created.
        assertNotNull(off(() -> UserRepo.Companion.login("13800000001", "secret3").blockingFirst()));
    }

    @Test
    public void changesTheMobileNumberWithTheRightCodeOnly() throws Exception {
        register("dan@example.com", "secret1");
        openProfile();
        row(R.string.phone).performClick();
        ChangeMobileFragment[] shown = new ChangeMobileFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ChangeMobileFragment && fragment.getView() != null) shown[0] = (ChangeMobileFragment) fragment;
            }
            // The spinner fills once the country list loads, and only then is the number typed.
            return shown[0] != null && shown[0].viewDataBinding.countrySpin.getCount() > 0;
        });
        ChangeMobileFragment changeMobile = shown[0];
        changeMobile.viewDataBinding.mobileInput.setText("13900000002");
        // the binding applies the view model's flags on the next frame
        waitFor(changeMobile.viewDataBinding.sendCodeButton::isEnabled);
        changeMobile.viewDataBinding.sendCodeButton.performClick();
        // The sent code is read back from the server's record for this number.
        waitFor(() -> standIn.lastSmsCode("13900000002") != null);

        changeMobile.viewDataBinding.codeInput.setText("wrong");
        changeMobile.viewDataBinding.submitButton.performClick();
        // A wrong code raises this alert and leaves the user without a mobile number.
        assertEquals("Wrong verification code", alertMessage());
        assertNull(UserRepo.Companion.getCurrentUser().getMobile());

        changeMobile.viewDataBinding.codeInput.setText(standIn.lastSmsCode("13900000002"));
        changeMobile.viewDataBinding.submitButton.performClick();
        assertEquals(activity.getString(R.string.change_mobile_success), alertMessage());
        assertEquals("13900000002", UserRepo.Companion.getCurrentUser().getMobile());
        // The new number is stored both in the current user and in the Room user table.
        assertEquals("13900000002", off(() -> App.Companion.getDb().userDao().getAll().get(0).getMobile()));
    }

    @Test
    public void remindsDailyWhileTheAlarmIsOn() throws Exception {
        register("eve@example.com", "secret1");
        openProfile();
        row(R.string.setting_alarm_time).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();   // a time of day already begun: the first reminder is tomorrow's
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // Confirming the time schedules the daily alarm and turns reminders on.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The next alarm repeats each day and, since the chosen minute has begun, fires in the
        // future.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // Firing the alarm queues a start of AlarmService; Robolectric only records it, so the
        // service is built and started here with the queued intent.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        Notification reminder = notifications.getAllNotifications().get(0);
        // The reminder's text is the alarm string, and it carries an intent to open on tap.
        assertEquals(app.getString(R.string.alarm), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(reminder.contentIntent);

        // switched off in the profile: the alarm still fires, the service shows nothing
        manager.cancelAll();
        // row scrolls to the alarm switch, which is on after the time was set.
        SwitchCompat alarmSwitch = row(R.string.alarm).findViewById(R.id.toggleSwitch);
        assertTrue(alarmSwitch.isChecked());
        alarmSwitch.performClick();
        // The switch stores the setting asynchronously, so it is polled for.
        waitFor(() -> !UserRepo.Companion.isAlarmEnabled());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Robolectric.buildService(AlarmService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 2);
        // The alarm still fires and starts the service, but the cleared manager receives no new
        // notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void workoutLevelPickedInTheProfileStaysWhenItsPageComesBack() throws Exception {
        register("ida@example.com", "secret1");
        openProfile();
        row(R.string.target_workout_level).performClick();
        waitFor(() -> shown(activity) instanceof RegisterWorkoutLevelFragment);
        ((ViewGroup) shown(activity).requireView().findViewById(R.id.registerWorkoutlevelList)).getChildAt(4).performClick();
        // Child 4, the fifth item of the list, is stored as ExtraHigh as soon as it is tapped.
        assertEquals(UserRepo.WorkoutLevel.ExtraHigh, UserRepo.Companion.getWorkoutLevel());

        // another page over it and back: the level page's view is made anew
        activity.showFragment(new LifeFragment(), true);
        shadowOf(getMainLooper()).idle();
        // LifeFragment was shown with true, keeping the level page on the back stack, so back
        // brings it again with a new view.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof RegisterWorkoutLevelFragment && shown(activity).getView() != null);
        assertEquals(UserRepo.WorkoutLevel.ExtraHigh, UserRepo.Companion.getWorkoutLevel());
        // The new view selects the item of the stored level.
        assertTrue(((ViewGroup) shown(activity).requireView().findViewById(R.id.registerWorkoutlevelList)).getChildAt(4).isSelected());
    }

    @Test
    public void pushMessagesReachTheAppsReceiver() {
        // The action and category must match exactly one receiver declared for the app.
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory("com.dradeto");
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof PushMessageReceiver);
    }

    @Test
    public void logOutClearsTheUserAndReturnsToTheLanding() throws Exception {
        register("fay@example.com", "secret1");
        openProfile();
        // Logging out starts the landing activity and clears the current user.
        row(R.string.logout).performClick();
        // peek: waitFor asks once more after the wait, and getNextStartedActivity takes the intent off the queue
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginLandingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserRepo.Companion.getCurrentUser());
        // The Room user table is empty afterwards, read on a worker thread.
        assertEquals(0, (int) off(() -> App.Companion.getDb().userDao().getAll().size()));
    }
}
