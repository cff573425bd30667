/*
 * Checks DietNoteRepo, WorkoutNoteRepo, StretchWarmupRepository and ProgramRepo against the app's
 * Room database. run() collects each Flowable's emissions into a list, so results are read as
 * get(0). Direct DAO writes are wrapped in Flowable.fromCallable so they run on io as well. The
 * tests cover meal notes replaced per meal type and day with calories summed per day, the day's
 * stretch and warm-up picks held until the shift date moves, and a program's current day,
 * completed days and sprints.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dradeto.App;

import app.data.model.DietNote;
import app.data.model.Program;
import app.data.model.ProgramCalendar;
import app.data.model.StretchWarmUp;
import app.data.model.WorkoutNote;
import app.util.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The repositories as the screens call them: subscribed on the io thread. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /**
     * toList waits for completion, so the Flowable must complete. An empty list means nothing was
     * emitted, which the stretch check on an emptied table expects.
     */
    static <T> List<T> run(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).toList().blockingGet();
    }

    /**
     * Only the meal type, recipe id and calories vary; the other values are fixed.
     */
    private static DietNote meal(int dietType, long recipeId, int calories) {
        return new DietNote(dietType, recipeId, 1, calories, 1f, 2f, 3f, 0L);
    }

    @Test
    public void dietNotesAreReplacedPerMealAndDayAndCaloriesSummedPerDay() {
        // yesterday is built from day numbers so it falls on the previous calendar day.
        Date day = new Date(), yesterday = DateUtils.Companion.dateFromDays(DateUtils.Companion.currentDay() - 1);
        // A save for one meal type and day replaces that meal's earlier notes. Breakfast today
        // holds recipes 1 and 2 here, then only 5 after the last save; lunch and yesterday's
        // breakfast are untouched.
        run(DietNoteRepo.Companion.saveDietNotes(Arrays.asList(meal(0, 1L, 100), meal(0, 2L, 200)), 0, day));
        run(DietNoteRepo.Companion.saveDietNotes(Collections.singletonList(meal(1, 3L, 50)), 1, day));
        run(DietNoteRepo.Companion.saveDietNotes(Collections.singletonList(meal(0, 4L, 400)), 0, yesterday));
        run(DietNoteRepo.Companion.saveDietNotes(Collections.singletonList(meal(0, 5L, 300)), 0, day));

        List<DietNote> breakfast = run(DietNoteRepo.Companion.getDietNotesByType(0, day)).get(0);
        assertEquals(1, breakfast.size());
        assertEquals(5L, breakfast.get(0).getRecipeId());
        // The stored record date is today's day number.
        assertEquals(DateUtils.Companion.currentDay(), breakfast.get(0).getRecordDate());
        // Today keeps recipe 5 and the lunch, recipe 3.
        assertEquals(2, run(DietNoteRepo.Companion.getDietNotesByDate(day)).get(0).size());
        // 300 + 50 = 350; yesterday's 400 is summed on its own day.
        assertEquals(350, run(DietNoteRepo.Companion.getConsumedCalories(day)).get(0).getCalories());
        assertEquals(400, run(DietNoteRepo.Companion.getConsumedCalories(yesterday)).get(0).getCalories());

        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("w1", null, null, 0, 120, DateUtils.Companion.currentDay())));
        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("w2", null, null, 0, 80, DateUtils.Companion.currentDay())));
        // 120 + 80 = 200 burned today.
        assertEquals(200, run(WorkoutNoteRepo.Companion.getBurnedCalories(day)).get(0).getCalories());
        // There was no workout yesterday, so its count is 0.
        assertEquals(0, run(WorkoutNoteRepo.Companion.getBurnedCalories(yesterday)).get(0).getCount());
    }

    @Test
    public void todaysStretchAndWarmupAreKeptForTheDay() {
        StretchWarmUp[] rows = new StretchWarmUp[6];
        // S0 to S2 are stretches and S3 to S5 are warm-ups, all in zh-TW.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new StretchWarmUp("S" + i, "zh-TW", "s", "s", null, "aws", "v", i < 3 ? "STRETCH" : "WARMUP");
        }
        // RxJava 2's fromCallable cannot emit null, hence the returned 1.
        run(Flowable.fromCallable(() -> { App.Companion.getDb().stretchWarmupDao().insert(Arrays.asList(rows)); return 1; }));
        StretchWarmupRepository.Companion repo = StretchWarmupRepository.Companion;

        String stretch = run(repo.getStretchToday("zh-TW")).get(0).getWorkoutId();
        String warmup = run(repo.getWarmupToday("zh-TW")).get(0).getWorkoutId();
        // Ten more calls return the same picks, so a pick is kept for the day rather than drawn on
        // each call.
        for (int i = 0; i < 10; i++) {
            assertEquals(stretch, run(repo.getStretchToday("zh-TW")).get(0).getWorkoutId());
            assertEquals(warmup, run(repo.getWarmupToday("zh-TW")).get(0).getWorkoutId());
        }
        assertEquals("STRETCH", run(repo.getStretchToday("zh-TW")).get(0).getKind());
        assertEquals("WARMUP", run(repo.getWarmupToday("zh-TW")).get(0).getKind());

        // a new day picks again, here from the one stretch left
        run(Flowable.fromCallable(() -> { App.Companion.getDb().stretchWarmupDao().deleteByLanguage("zh-TW"); return 1; }));
        run(Flowable.fromCallable(() -> { App.Companion.getDb().stretchWarmupDao().insert(Collections.singletonList(
                new StretchWarmUp("NEW", "zh-TW", "s", "s", null, "aws", "v", "STRETCH"))); return 1; }));
        // Today's pick was deleted and the day has not changed, so nothing is emitted.
        assertEquals(0, run(repo.getStretchToday("zh-TW")).size());
        // Moving the shift date to yesterday makes the next call pick again, from the only stretch
        // left.
        repo.setStretchShiftDate(DateUtils.Companion.dateFromDays(DateUtils.Companion.currentDay() - 1));
        assertEquals("NEW", run(repo.getStretchToday("zh-TW")).get(0).getWorkoutId());
        // The new pick is also remembered as today's stretch id.
        assertEquals("NEW", repo.getTodayStretchId());
    }

    @Test
    public void programCurrentDayAndCompletedDays() {
        ProgramRepo.Companion repo = ProgramRepo.Companion;
        // With no program chosen, there is no current program and no completed day.
        assertNull(repo.getCurrentProgram());
        assertEquals(0, repo.getCompleteProgramDay());
        run(Flowable.fromCallable(() -> {
            App.Companion.getDb().programDao().insert(Collections.singletonList(new Program("P1", "zh-TW", "Plan", "Plan", 7, false, null, "icon", null, 1)));
            App.Companion.getDb().programCalendarDao().insert(Arrays.asList(new ProgramCalendar("P1", "W1", 1, 1),
                    new ProgramCalendar("P1", "W2", 1, 2), new ProgramCalendar("P1", "W3", 10, 1)));
            return 1;
        }));
        // The list query emits once, a list whose first item is P1.
        assertEquals("Plan", run(repo.getProgramList("zh-TW")).get(0).get(0).getEnName());

        // Starting P1 sets today as its start day and gives it a sprint id.
        repo.saveCurrentProgram("P1");
        String sprint = repo.getCurrentProgramSprintID();
        long today = DateUtils.Companion.currentDay();
        assertEquals("icon", repo.getCurrentProgram().getIcon());
        assertEquals(today, repo.getProgramStartEpochInDays());
        assertEquals(1, repo.getCurrentProgramDay());
        // 10 matches the third value of W3's calendar row, not the 7 on the program row.
        assertEquals(10, repo.getCurrentProgramTotalDays());

        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("W1", "P1", sprint, 1, 100, today)));
        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("W2", "P1", sprint, 1, 100, today)));
        // Notes from another sprint or from no program are left out of the counts below.
        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("W1", "P1", "older sprint", 1, 100, today)));
        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("W1", null, null, 0, 100, today)));
        // W1 and W2 were both done today, so they make one completed day.
        assertEquals(1, repo.getCompleteProgramDay());
        // Only the current sprint's two notes are returned.
        assertEquals(2, run(WorkoutNoteRepo.Companion.getWorkoutsForProgram("P1", sprint, new Date(), new Date())).get(0).size());

        // two days into the sprint, with a workout done on its first day
        App.Companion.getInstance().getSharedPreferences("user", 0).edit().putLong("programStartEpochInDays", today - 2).commit();
        // commit() writes the moved start day before the repository reads it.
        run(WorkoutNoteRepo.Companion.saveWorkoutNote(new WorkoutNote("W3", "P1", sprint, 1, 100, today - 2)));
        // With the start day at today − 2, today is day 3.
        assertEquals(3, repo.getCurrentProgramDay());
        // today − 2 and today are the two completed days.
        assertEquals(2, repo.getCompleteProgramDay());

        // starting it again begins a new sprint with no completed day
        repo.saveCurrentProgram("P1");
        // A restart gets a fresh sprint id, so the earlier notes, tied to the old id, no longer
        // count.
        assertNotEquals(sprint, repo.getCurrentProgramSprintID());
        assertEquals(0, repo.getCompleteProgramDay());
    }
}
