package app.workout.detail;

import static app.workout.home.WorkoutScreens.findText;
import static app.workout.home.WorkoutScreens.sync;
import static app.workout.home.WorkoutScreens.tap;
import static app.workout.home.WorkoutScreens.texts;
import static app.workout.home.WorkoutScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.scenes.workout.detail.WorkoutDetailActivity;
import com.dradeto.standin.StandInServer;

import app.data.model.ExerciseNote;
import app.data.model.WorkoutNote;
import app.repository.ExerciseNoteRepo;
import app.repository.ProgramRepo;
import app.repository.WorkoutNoteRepo;
import app.ui.NumberPickerDialog;
import app.ui.databinding.DialogNumberPickerBinding;
import app.util.DateUtils;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** The workout detail page, opened from the main screen on the content synced from the stand-in (zh-CN). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h3000dp")
public class WorkoutDetailTest {
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
        sync();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** Opens the page as the main screen does, and waits for its list. */
    private static ActivityController<WorkoutDetailActivity> open(String workoutId, String programId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.goToWorkoutDetail(workoutId, programId);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<WorkoutDetailActivity> page = Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup();
        waitFor(() -> !texts(list(page)).isEmpty());
        return page;
    }

    private static View list(ActivityController<WorkoutDetailActivity> page) {
        return page.get().findViewById(R.id.workout_detail_recycler);
    }

    private static View row(ActivityController<WorkoutDetailActivity> page, String exercise) {
        View row = findText(list(page), exercise);
        while (row.findViewById(R.id.exercise_item_buttons) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row's edit button, then one of its value buttons (each reports on its own throttled stream). */
    private static void edit(ActivityController<WorkoutDetailActivity> page, String exercise, int button) throws Exception {
        tap(row(page, exercise).findViewById(R.id.exercise_item_edit));
        waitFor(() -> row(page, exercise).findViewById(R.id.exercise_item_buttons).getVisibility() == View.VISIBLE);
        tap(row(page, exercise).findViewById(button));
        Thread.sleep(350);
    }

    private static AlertDialog typeInto(String text) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_et)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void showsTheWorkoutWithTodaysSavedValues() throws Exception {
        long today = DateUtils.Companion.currentDay();
        ExerciseNoteRepo.Companion.saveExerciseNote(new ExerciseNote("FB01S", 1, null, null, 0, 60, 12, 20, "Dumbbell", "knees", today))
                .subscribeOn(Schedulers.io()).blockingSubscribe();
        ExerciseNoteRepo.Companion.saveExerciseNote(new ExerciseNote("FB01S", 2, null, null, 0, 90, 5, 0, "", "yesterday", today - 1))
                .subscribeOn(Schedulers.io()).blockingSubscribe();
        ActivityController<WorkoutDetailActivity> page = open("FB01S", null);

        assertTrue(texts(list(page)).containsAll(List.of("全身燃脂", "十分钟全身训练", "3 exercises")));
        assertEquals(List.of("开合跳", "00:30"), texts(row(page, "开合跳")).subList(0, 2));
        assertEquals(List.of("深蹲", "01:00", "Edit", "12 times · 20 kg · Dumbbell", "knees"), texts(row(page, "深蹲")).subList(0, 5));
        assertEquals(List.of("平板支撑", "01:00", "Edit", "", ""), texts(row(page, "平板支撑")).subList(0, 5));
        assertEquals("100 kcal", ((android.widget.TextView) page.get().findViewById(R.id.workout_detail_kcal)).getText().toString());
    }

    @Test
    public void editedValueAndNoteShowAgainAfterReopeningOnAProgramDay() throws Exception {
        ProgramRepo.Companion.saveCurrentProgram("STARTS");
        ActivityController<WorkoutDetailActivity> page = open("FB01S", "STARTS");

        edit(page, "开合跳", R.id.exercise_item_times_button);
        Fragment detail = page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> detail.getChildFragmentManager().findFragmentByTag("picker") != null);
        NumberPickerDialog picker = (NumberPickerDialog) detail.getChildFragmentManager().findFragmentByTag("picker");
        waitFor(() -> picker.getView() != null);
        DialogNumberPickerBinding binding = DataBindingUtil.getBinding(picker.requireView());
        ((NumberPicker) picker.requireView().findViewById(R.id.numberPicker)).setValue(15);
        Thread.sleep(100); // the save subscribes to the picker on the io thread
        binding.okButton.performClick();
        waitFor(() -> texts(row(page, "开合跳")).contains("15 times · 0 kg · "));

        edit(page, "深蹲", R.id.exercise_item_note_button);
        typeInto("felt good");
        waitFor(() -> texts(row(page, "深蹲")).contains("felt good"));

        ActivityController<WorkoutDetailActivity> again = open("FB01S", "STARTS");
        assertTrue(texts(row(again, "开合跳")).contains("15 times · 0 kg · "));
        assertTrue(texts(row(again, "深蹲")).contains("felt good"));
        for (ExerciseNote note : ExerciseNoteRepo.Companion.getExerciseNotes("FB01S", "STARTS",
                ProgramRepo.Companion.getCurrentProgramSprintID()).subscribeOn(Schedulers.io()).blockingFirst()) {
            assertEquals(1, note.getProgramDay());
        }
    }

    @Test
    public void completingWritesOneWorkoutNoteWithTheProgramDayThenRatesAndReturns() throws Exception {
        ProgramRepo.Companion.saveCurrentProgram("STARTS");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putLong("programStartEpochInDays", DateUtils.Companion.currentDay() - 1).commit();  // day 2 of the calendar: NW01S
        ActivityController<WorkoutDetailActivity> page = open("NW01S", "STARTS");
        WorkoutDetailActivity activity = page.get();

        activity.findViewById(R.id.workout_detail_kcal).performClick();
        AlertDialog kcal = typeInto("75");
        waitFor(() -> "75 kcal".equals(((android.widget.TextView) activity.findViewById(R.id.workout_detail_kcal)).getText().toString()));

        shadowOf(activity).clickMenuItem(R.id.workout_menu_complete);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != kcal);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.workout_detail_completed).getVisibility() == View.VISIBLE);
        shadowOf(activity).clickMenuItem(R.id.workout_menu_complete);  // again: saved over the same note
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        Date today = new Date();
        List<WorkoutNote> notes = WorkoutNoteRepo.Companion.getWorkoutsForProgram("STARTS",
                ProgramRepo.Companion.getCurrentProgramSprintID(), today, today).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, notes.size());
        assertEquals("NW01S", notes.get(0).getWorkoutId());
        assertEquals(2, notes.get(0).getProgramDay());
        assertEquals(75, notes.get(0).getBurnedCalories());

        // the rate prompt: Play link, and the time it was asked
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_app_rate_button).performClick();
        assertEquals(Uri.parse("market://details?id=com.dradeto"), shadowOf(activity).getNextStartedActivity().getData());
        assertNotEquals(0L, activity.getSharedPreferences("user", 0).getLong("ask_user_to_rate_app", 0L));

        shadowOf(activity).clickMenuItem(R.id.workout_menu_search);
        assertEquals(1011, shadowOf(activity).getResultCode());
        assertEquals("STARTS", shadowOf(activity).getResultIntent().getStringExtra("PROGRAM_ID"));
        assertTrue(activity.isFinishing());
    }

    private static WebResourceRequest request(String method, String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void awsVideoPlaysFromASignedUrlOfTheStandInAndFillsTheScreenInLandscape() throws Exception {
        ActivityController<WorkoutDetailActivity> page = open("FB01S", null);
        WebView video = page.get().findViewById(R.id.workout_detail_video);
        ShadowWebView web = shadowOf(video);
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        String signedUrl = html.substring(html.indexOf("player.src('") + 12, html.indexOf("');", html.indexOf("player.src('")));
        assertTrue(signedUrl, signedUrl.contains("/video/zh-CN/fb01s.mp4?Expires="));

        WebResourceResponse preflight = web.getWebViewClient().shouldInterceptRequest(video, request("OPTIONS", signedUrl));
        assertEquals(200, preflight.getStatusCode());
        WebResourceResponse fetched = web.getWebViewClient().shouldInterceptRequest(video, request("GET", signedUrl));
        assertEquals(200, fetched.getStatusCode());
        assertEquals("*", fetched.getResponseHeaders().get("Access-Control-Allow-Origin"));

        page.get().findViewById(R.id.workout_detail_play).performClick();
        assertEquals(View.GONE, page.get().findViewById(R.id.workout_detail_image).getVisibility());
        assertTrue(web.getLastEvaluatedJavascript().contains("playVideo()"));

        Configuration landscape = new Configuration(page.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(landscape);
        assertEquals(View.GONE, list(page).getVisibility());

        ShadowWebView youTube = shadowOf((WebView) open("FB02S", null).get().findViewById(R.id.workout_detail_video));
        waitFor(() -> youTube.getLastLoadDataWithBaseURL() != null);
        assertTrue(youTube.getLastLoadDataWithBaseURL().data.contains("https://www.youtube.com/embed/yt-fb02?"));
    }
}
