/*
 * Drives the main screen's workout tab under Robolectric against content that StandInServer serves
 * and sync() loads into the app database before each test, then checks what the tab's recycler
 * views show and where their taps lead. Each test opens a new MainActivity with openMain and polls
 * with waitFor, because loading runs on Rx io threads and its results post back to the main
 * looper. Some tests change inputs before opening the screen: a saved workout note, the current
 * program and its start day in shared preferences, or the daily warm-up file followed by another
 * sync. The warm-up tests find the warm-up card through its title string and check its inline
 * video, the full-screen player and the completion date the player records.
 */
package app.workout.home;

import static app.workout.home.WorkoutScreens.findText;
import static app.workout.home.WorkoutScreens.openMain;
import static app.workout.home.WorkoutScreens.shown;
import static app.workout.home.WorkoutScreens.sync;
import static app.workout.home.WorkoutScreens.tap;
import static app.workout.home.WorkoutScreens.texts;
import static app.workout.home.WorkoutScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.scenes.workout.stretchwarmup.StretchWarmupPlayer;
import com.dradeto.standin.StandInServer;

import app.data.model.WorkoutNote;
import app.myprogram.MyProgramFragment;
import app.repository.ProgramRepo;
import app.repository.StretchWarmupRepository;
import app.repository.WorkoutNoteRepo;
import app.ui.extensions.DateExtensionsKt;
import app.util.DateUtils;
import app.workout.home2.MoreWorkoutFragment;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** The workout tab of the main screen on the content synced from the stand-in (zh-CN). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h3000dp")
public class WorkoutHomeTest {
    /**
     * Header row of a daily TSV file; the warm-up test appends its own tab-separated rows to it,
     * filling the seven columns from Type to Video ID in this order.
     */
    private static final String DAILY = "Type\tRank\tWorkout ID\tChinese Name\tReference Name\tVideo Host\tVideo ID\n";
    /**
     * Started for each test and stopped after it; putContent replaces one file in the served
     * content, which the next sync() pulls into the database.
     */
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        // The server has to be up before sync(), which downloads its content into the database
        // that every test then reads.
        standIn = StandInServer.start();
        sync();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    private static View row(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void tabShowsEachSectionFromSyncedContent() throws Exception {
        // The note saved with today's day number is what makes the tab show 120 kcal burned and 1
        // workouts.
        long today = DateUtils.Companion.currentDay();
        // Blocking on the io scheduler puts the note in the database before openMain, so the tab's
        // first load already counts it.
        WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("FB01S", null, null, 0, 120, today))
                .subscribeOn(Schedulers.io()).blockingSubscribe();
        MainActivity main = openMain();
        View tab = row(main, R.id.workoutHomeRecyclerView);
        // Texts from several sections at once, including the day's totals from the note above;
        // containsAll ignores their order.
        List<String> shown = Arrays.asList("入门一周", "塑形计划", "晨间伸展", "120 kcal burned", "1 workouts", "动态热身");
        waitFor(() -> texts(tab).containsAll(shown));
        // This spelling of the first program's name differs from the one above and must not appear
        // anywhere on the tab.
        assertFalse(texts(tab).contains("入門一週"));
        // Each list shows its items followed by a More cell; equals checks the items and their
        // order.
        assertEquals(Arrays.asList("入门一周", "塑形计划", "More"), texts(row(main, R.id.programRecyclerView)));
        assertEquals(Arrays.asList("晨间伸展", "More"), texts(row(main, R.id.whatsnewListRecyclerView)));
        // Either of two stretches is accepted, since the test does not fix which one the tab
        // shows.
        assertTrue(texts(tab).contains("睡前伸展") || texts(tab).contains("肩颈放松"));
    }

    @Test
    public void moreCellsOpenTheProgramListAndMoreWorkouts() throws Exception {
        MainActivity main = openMain();
        // Waiting for the what's-new list's More cell also gives the program list time to fill;
        // tap then climbs from the More text to the nearest parent with a click listener.
        waitFor(() -> findText(row(main, R.id.whatsnewListRecyclerView), "More") != null);
        tap(findText(row(main, R.id.programRecyclerView), "More"));
        waitFor(() -> shown(main) instanceof MyProgramFragment);
        // Going back rebuilds the home fragment's views, so the wait below checks the fragment,
        // the recycler view and its More cell again before the second tap.
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> shown(main) instanceof WorkoutHomeFragment && row(main, R.id.whatsnewListRecyclerView) != null
                && findText(row(main, R.id.whatsnewListRecyclerView), "More") != null);
        tap(findText(row(main, R.id.whatsnewListRecyclerView), "More"));
        waitFor(() -> shown(main) instanceof MoreWorkoutFragment);
    }

    @Test
    public void todayRowFollowsTheProgramDayAndOpensTheDetailWithTheProgram() throws Exception {
        // Saved before openMain so the tab reads STARTS as the current program on its first load.
        ProgramRepo.Companion.saveCurrentProgram("STARTS");
        MainActivity first = openMain();
        // day 1 of the calendar (stubs/content/program/Calendar/STARTS.tsv): its two slots in order
        waitFor(() -> texts(row(first, R.id.workoutRecyclerView)).equals(Arrays.asList("全身燃脂", "晨间伸展")));

        // a day on: day 2 of the calendar
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putLong("programStartEpochInDays", DateUtils.Companion.currentDay() - 1).commit();
        // A new activity makes the tab reload with the start day moved one day back, which puts
        // the program on its second day.
        MainActivity main = openMain();
        waitFor(() -> texts(row(main, R.id.workoutRecyclerView)).equals(Arrays.asList("晨间伸展")));
        tap(findText(row(main, R.id.workoutRecyclerView), "晨间伸展"));
        // The row starts the detail for a result, which Robolectric records instead of launching.
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        // The extras carry the tapped workout and the current program that the day's row belongs
        // to.
        assertEquals(1011, detail.requestCode);
        assertEquals("NW01S", detail.intent.getStringExtra("workout_id"));
        assertEquals("STARTS", detail.intent.getStringExtra("program_id"));
    }

    /**
     * Climbs parents from the title until a view holds the name view, then waits for the name to
     * be filled, so callers get a card whose warm-up has loaded; the climb requires the title to
     * sit inside the card.
     */
    private static View warmupCard(MainActivity main) throws Exception {
        String title = main.getString(R.string.workout_home_warmup);
        waitFor(() -> findText(row(main, R.id.workoutHomeRecyclerView), title) != null);
        View card = findText(row(main, R.id.workoutHomeRecyclerView), title);
        while (card.findViewById(R.id.workoutHomeStretchWarmupName) == null) {
            card = (View) card.getParent();
        }
        TextView name = card.findViewById(R.id.workoutHomeStretchWarmupName);
        waitFor(() -> name.getText().length() > 0);
        return card;
    }

    /**
     * Opens a new MainActivity on each call, so each result is what the tab picks afresh for the
     * current warm-up shift date.
     */
    private static String warmupShown() throws Exception {
        return ((TextView) warmupCard(openMain()).findViewById(R.id.workoutHomeStretchWarmupName)).getText().toString();
    }

    @Test
    public void warmupStaysTheSameWithinADayAndChangesOnTheNext() throws Exception {
        String one = "WarmupS\t1\tWU01S\t动态热身\tDynamic Warm-up\tAWS\twu01s\n";
        String two = "WarmupS\t2\tWU02S\t开合热身\tJacks Warm-up\tAWS\twu02s\n";
        // Two warm-ups give the pick a choice; sync loads the new file before any screen opens.
        standIn.putContent("workout/daily/dailyS.tsv", DAILY + one + two);
        sync();
        String picked = warmupShown();
        // Three separate openings on the same day must show the same warm-up.
        assertEquals(picked, warmupShown());
        assertEquals(picked, warmupShown());

        // the next day picks again; the content now holds only the other one
        boolean first = picked.equals("动态热身");
        // Keeps only the warm-up that was not picked, so any new pick must differ.
        standIn.putContent("workout/daily/dailyS.tsv", DAILY + (first ? two : one));
        sync();
        // Moving the shift date back a day makes the next opening pick again as on a new day; with
        // one row left it cannot repeat the old pick.
        StretchWarmupRepository.Companion.setWarmupShiftDate(DateUtils.Companion.dateFromDays(DateUtils.Companion.currentDay() - 1));
        assertNotEquals(picked, warmupShown());
    }

    @Test
    public void warmupPlaysInlineAndFullScreenAndThePlayerRecordsItsCompletion() throws Exception {
        MainActivity main = openMain();
        View card = warmupCard(main);
        VideoView inline = card.findViewById(R.id.workoutHomeStretchWarmupVideoView);
        // Play makes the inline VideoView visible with the first warm-up's video; lower-casing the
        // URI makes the check ignore case.
        card.findViewById(R.id.workoutHomeStretchWarmupPlay).performClick();
        waitFor(() -> inline.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(inline).getVideoURIString().toLowerCase().contains("/wu01s.mp4"));

        card.findViewById(R.id.workoutHomeStretchWarmupFullscreen).performClick();
        // Robolectric only records the full-screen intent, so the test builds StretchWarmupPlayer
        // itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StretchWarmupPlayer.class.getName(), intent.getComponent().getClassName());
        StretchWarmupPlayer player = Robolectric.buildActivity(StretchWarmupPlayer.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.stretchWarmupPlayerVideoView);
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertTrue(shadowOf(video).getVideoURIString().toLowerCase().contains("/wu01s.mp4"));
        // Before completion the warm-up completion date is at epoch zero.
        assertEquals(0L, StretchWarmupRepository.Companion.getWarmupCompleteDate().getTime());

        // Firing the completion listener by hand records today as the warm-up day, leaves the
        // stretch date at zero and finishes the player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(DateUtils.Companion.currentDay(), DateExtensionsKt.toEpochDays(StretchWarmupRepository.Companion.getWarmupCompleteDate()));
        assertEquals(0L, StretchWarmupRepository.Companion.getStretchCompleteDate().getTime());
        assertTrue(player.isFinishing());
    }
}
