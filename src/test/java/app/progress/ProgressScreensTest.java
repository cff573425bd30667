/*
 * Starts StandInServer and syncs content before each test, saves notes through the repositories or
 * Room, then opens the main screen and reads what the me tab and its goal cards' progress screens
 * show. texts() flattens the visible, non-empty texts under a view in layout order, and values()
 * takes the value half of each list row from that. openCard() goes from the main screen to the me
 * tab, taps a card, and returns the progress screen once an expected text is on it. openMain,
 * shown, sync and waitFor come from WorkoutScreens. The tall-screen qualifier gives the
 * RecyclerViews room to lay out all their rows, so texts() sees them.
 */
package app.progress;

import static app.workout.home.WorkoutScreens.openMain;
import static app.workout.home.WorkoutScreens.shown;
import static app.workout.home.WorkoutScreens.sync;
import static app.workout.home.WorkoutScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.App;
import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.standin.StandInServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.data.model.DietNote;
import app.data.model.WeightNote;
import app.data.model.WorkoutNote;
import app.goal.ui.MeHomeFragment;
import app.repository.DietNoteRepo;
import app.repository.ProgramRepo;
import app.repository.UserRepo;
import app.repository.WorkoutNoteRepo;
import app.util.DateUtils;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The me tab and the progress screens its goal cards open, from the main screen, on saved notes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h3000dp")
public class ProgressScreensTest {
    /**
     * Adapter positions in the me tab's goal list, matching the order Program, Weight, Workout,
     * Calories that the first test reads.
     */
    private static final int PROGRAM_CARD = 0, WEIGHT_CARD = 1, WORKOUT_CARD = 2, CALORIES_CARD = 3;
    /**
     * Read once per test instance, so all of a test's notes share one day number; earlier days are
     * today minus a count.
     */
    private final long today = DateUtils.Companion.currentDay();
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        // the workouts' names come with the synced content
        standIn = StandInServer.start();
        sync();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /**
     * Blocks until each note is stored, so the screens opened afterwards see it.
     */
    private static void save(WorkoutNote... notes) {
        for (WorkoutNote note : notes) {
            WorkoutNoteRepo.Companion.saveWorkoutNote(note).subscribeOn(Schedulers.io()).blockingSubscribe();
        }
    }

    /**
     * Builds a note outside any program, with no program or sprint id.
     */
    private static WorkoutNote note(String workoutId, int calories, long day) {
        return new WorkoutNote(workoutId, null, null, 0, calories, day);
    }

    /** The texts on screen under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown() also requires every ancestor to be visible, so texts inside hidden containers
        // are left out, as are empty ones.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The list's rows: each row's value (the text after its date), those ending with the suffix. */
    private static List<String> values(View screen, String suffix) {
        // Each row shows a date and then a value, so the odd indexes hold values: for date, "350
        // kcal", date, "300 kcal", indexes 1 and 3 are kept. An empty suffix keeps every value.
        // The pairing holds only while each row shows exactly two non-empty texts.
        List<String> rows = texts(screen.findViewById(R.id.progressListRecyclerView)), values = new ArrayList<>();
        for (int i = 1; i < rows.size(); i += 2) {
            if (rows.get(i).endsWith(suffix)) {
                values.add(rows.get(i));
            }
        }
        return values;
    }

    private static MeHomeFragment openMeTab(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_me);
        // The tab switch lands later, so the test waits for the fragment before casting it.
        waitFor(() -> shown(main) instanceof MeHomeFragment);
        return (MeHomeFragment) shown(main);
    }

    /** Opens the me tab, taps the goal card and returns the progress screen it opens, once it shows the text. */
    private static View openCard(int position, String text) throws Exception {
        MainActivity main = openMain();
        RecyclerView cards = openMeTab(main).requireView().findViewById(R.id.meHomeGoalList);
        // The card's view holder exists only after the list has bound that position.
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Also waits for the text, since the screen can show before its data arrives.
        waitFor(() -> shown(main) instanceof ProgressFragment && texts(shown(main).requireView()).contains(text));
        return shown(main).requireView();
    }

    @Test
    public void meTabShowsTheDaysTotalsAndTheCards() throws Exception {
        // Losing from 90 toward 80 while now at 85 puts the weight card at (90 − 85) / (90 − 80) =
        // 50.0%.
        UserRepo.Companion.setOriginalWeight(90f);
        UserRepo.Companion.setTargetWeight(80f);
        UserRepo.Companion.setWeightGoal(UserRepo.WeightGoal.Lose);
        UserRepo.Companion.setWeight(85f).blockingSubscribe();
        // Two meals of the same type today: 500 + 300 = 800 eaten.
        DietNoteRepo.Companion.saveDietNotes(Arrays.asList(new DietNote(0, 1L, 1, 500, 1f, 1f, 1f, 0L),
                new DietNote(0, 2L, 1, 300, 1f, 1f, 1f, 0L)), 0, new Date()).subscribeOn(Schedulers.io()).blockingSubscribe();
        // One workout today gives 450 burned and a count of 1.
        save(note("FB01S", 450, today));

        View tab = openMeTab(openMain()).requireView();
        // goal: BMR 85*10 + 170*6.25 + 5 = 1917.5, times 1.55 for a moderate level, less 350 for losing at the first pace
        // = 2622; 2622 - 800 + 450 = 2272
        List<String> totals = Arrays.asList("450", "Burned", "1", "Workouts", "800", "Eaten", "2622", "Goal", "2272", "Remaining",
                "29.4", "BMI", "1917.5", "BMR");
        // subList(1, 15) skips the tab's first text and takes the fourteen figure and label texts
        // that follow. 29.4 is 85 / 1.7² = 29.41.
        waitFor(() -> texts(tab).subList(1, 15).equals(totals));
        waitFor(() -> texts(tab.findViewById(R.id.meHomeGoalList)).equals(Arrays.asList("Program", "0.0%", "Weight", "50.0%",
                "Workout", "1", "completed", "Calories", "450", "kcal")));
        // today's net calories (800 eaten - 450 burned) beside the goal line
        LineChart chart = tab.findViewById(R.id.meHomeChart);
        // The chart gets data only after the notes load, so the test waits for it.
        waitFor(() -> chart.getData() != null);
        // Dataset 0 holds the net calories and dataset 1 the goal line.
        Entry net = chart.getData().getDataSets().get(0).getEntries().get(0);
        assertEquals(350f, net.getY(), 0f);
        assertEquals(2622f, chart.getData().getDataSets().get(1).getEntries().get(0).getY(), 0f);
    }

    @Test
    public void meTabChartsTheWeekFromSundayWhereTheWeekStartsOnMonday() throws Exception {
        Locale locale = Locale.getDefault();
        // Under Locale.UK, Calendar weeks start on Monday. The earlier default is restored in
        // finally so other tests keep theirs.
        Locale.setDefault(Locale.UK);
        try {
            save(note("FB01S", 450, today));
            LineChart chart = openMeTab(openMain()).requireView().findViewById(R.id.meHomeChart);
            waitFor(() -> chart.getData() != null);
            // With no meals, the net is 0 eaten − 450 burned = −450.
            assertEquals(-450f, chart.getData().getDataSets().get(0).getEntries().get(0).getY(), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void weightShowsTheYearsWeightsAndTheShareOfTheWayToTheTarget() throws Exception {
        UserRepo.Companion.setOriginalWeight(90f);
        UserRepo.Companion.setTargetWeight(80f);
        // Room refuses the main thread
        Thread insert = new Thread(() -> {
            // The note from 400 days back falls outside the year the screen covers and is not
            // listed; yesterday's 86 kg is.
            App.Companion.getDb().weightNoteDao().insert(new WeightNote(today - 400, 95f));
            App.Companion.getDb().weightNoteDao().insert(new WeightNote(today - 1, 86f));
        });
        insert.start();
        // join holds the test until both rows are written.
        insert.join();
        // Today's 85 kg is listed first, above yesterday's 86 kg.
        UserRepo.Companion.setWeight(85f).blockingSubscribe();

        View screen = openCard(WEIGHT_CARD, "86.0 kg");
        assertTrue(texts(screen).containsAll(Arrays.asList("50.0%", "Target weight", "80")));
        assertEquals(Arrays.asList("85.0 kg", "86.0 kg"), values(screen, " kg"));
        // The same 50% as the text: (90 − 85) / (90 − 80).
        assertEquals(50f, ((CircularProgressBar) screen.findViewById(R.id.progressBar)).getProgress(), 0.01f);
        LineChart chart = screen.findViewById(R.id.progressLineChart);
        List<Entry> week = chart.getData().getDataSets().get(0).getEntries();
        // The week chart ends on today's 85 kg.
        assertEquals(85f, week.get(week.size() - 1).getY(), 0f);
    }

    @Test
    public void caloriesAreSummedPerDay() throws Exception {
        // Today: 200 + 150 = 350; yesterday: 300.
        save(note("FB01S", 200, today), note("NW01S", 150, today), note("FB01S", 300, today - 1));

        View screen = openCard(CALORIES_CARD, "300 kcal");
        // One row per day, today first.
        assertEquals(Arrays.asList("350 kcal", "300 kcal"), values(screen, " kcal"));
        // Today's 350 also shows outside the list.
        assertTrue(texts(screen).contains("350"));
    }

    @Test
    public void workoutListsTodaysNotesWithTheirWorkoutsNames() throws Exception {
        save(note("FB01S", 200, today), note("NW01S", 150, today), note("FB01S", 300, today - 1));

        // Waits for a workout name, which shows only once the synced names are joined to the
        // notes.
        View screen = openCard(WORKOUT_CARD, "晨间伸展");
        // Two notes today give 2 completed; yesterday's note is not counted.
        assertTrue(texts(screen).containsAll(Arrays.asList("2", "completed")));
        // Only today's two notes are listed, each under its workout's name.
        assertEquals(Arrays.asList("全身燃脂", "晨间伸展"), values(screen, ""));
    }

    @Test
    public void programShowsTheCompletedShareAndTheNotesSinceItBegan() throws Exception {
        // Starting the program gives it a sprint id, which is read back for the notes below.
        ProgramRepo.Companion.saveCurrentProgram("STARTS");
        String sprint = ProgramRepo.Companion.getCurrentProgramSprintID();
        // the sprint began two days ago
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putLong("programStartEpochInDays", today - 2).commit();
        // commit() above writes the moved start day synchronously. The notes on the start day and
        // on today count; the one on today − 3 predates the sprint.
        save(new WorkoutNote("FB01S", "STARTS", sprint, 1, 100, today - 2), new WorkoutNote("NW01S", "STARTS", sprint, 3, 100, today),
                new WorkoutNote("FB01S", "STARTS", sprint, 1, 100, today - 3));

        View screen = openCard(PROGRAM_CARD, "全身燃脂");
        // two days done of the calendar's six (its last day; day 4 rests)
        assertTrue(texts(screen).contains("33.3%"));
        // 2 / 6 = 33.33%, given as a number on the progress bar.
        assertEquals(33.33f, ((CircularProgressBar) screen.findViewById(R.id.progressBar)).getProgress(), 0.01f);
        // not the note from before the sprint began
        assertEquals(Arrays.asList("晨间伸展", "全身燃脂"), values(screen, ""));
    }
}
