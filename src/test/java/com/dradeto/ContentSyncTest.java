/*
 * Runs TsvManager.syncTsvZip against StandInServer's content zip and checks what it leaves in the
 * app database. Each test starts a server before and stops it after; sync() blocks up to 30
 * seconds on the io scheduler and fails if the sync does not complete in time. Database reads run
 * through AppDatabaseTest.off, away from the main thread. One test checks the tables filled per
 * language and section; the other checks that a new sync reloads only after the served content has
 * changed, with the ETag row kept between syncs.
 */
package com.dradeto;

import static com.dradeto.AppDatabaseTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.data.model.Exercise;
import app.data.model.Program;
import app.data.model.Workout;
import app.util.TsvManager;

import com.dradeto.room.AppDatabase;
import com.dradeto.standin.StandInServer;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** TsvManager.syncTsvZip as the landing screen starts it, against the stand-in's content zip. */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    private static void sync() {
        // blockingAwait returns false on timeout, which turns a slow sync into a failed assertion.
        assertTrue(TsvManager.Companion.syncTsvZip().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .blockingAwait(30, TimeUnit.SECONDS));
    }

    private static AppDatabase db() {
        return App.Companion.getDb();
    }

    @Test
    public void syncFillsEachTableFromTheZip() throws Exception {
        sync();
        off(() -> {
            assertEquals(3, db().recipeDao().getByPredefined(true).size());
            // FB02S is hidden
            List<Workout> free = db().workoutDao().findWorkoutsBySectionAndLang("FREE", "zh-CN");
            assertEquals(1, free.size());
            assertEquals("FULLBODYS", free.get(0).getWorkoutCategoryId());
            // Rows of zh-TW and zh-CN share the same tables and are told apart by the language
            // argument.
            assertEquals("HI01T", db().workoutDao().findWorkoutsBySectionAndLang("PAID", "zh-TW").get(0).getWorkoutId());
            assertEquals("NEWS", db().workoutDao().findWorkoutsBySectionAndLang("WHATSNEW", "zh-CN").get(0).getWorkoutCategoryId());
            List<Exercise> exercises = db().exerciseDao().findByWorkoutId("FB01S");
            assertEquals(3, exercises.size());
            assertEquals("Jumping Jacks", exercises.get(0).getEnName());
            assertEquals("FULLBODYT", db().workoutCategoryDao().getBySectionAndLang("FREE", "zh-TW").get(0).getWorkoutCategoryId());
            assertEquals(1, db().workoutCategoryDao().getBySectionAndLang("PAID", "zh-CN").size());
            List<Program> programs = db().programDao().getProgramsByLang("zh-CN");
            // The programs come back with STARTS first; the second one is paid.
            assertEquals("STARTS", programs.get(0).getProgramId());
            assertTrue(programs.get(1).isPaid());
            assertEquals(7, programs.get(0).getTrialDays());
            assertEquals(2, db().programCalendarDao().getByProgramAndDay("SHAPES", 1).size());
            // both languages' files survive each other, with the kinds the repository asks for
            assertEquals(2, db().stretchWarmupDao().getByKindAndLang("STRETCH", "zh-CN").size());
            assertEquals("WU01T", db().stretchWarmupDao().getByKindAndLang("WARMUP", "zh-TW").get(0).getWorkoutId());
            // The sync stores the ETag row, which the next sync compares.
            assertNotNull(db().archiveMetadataDao().findByName("ETag"));
        });
    }

    @Test
    public void syncDownloadsOnlyWhenTheETagChanges() throws Exception {
        sync();
        // The deleted rows stay deleted after a second sync of unchanged content, which shows
        // nothing was reloaded.
        off(() -> db().exerciseDao().deleteByWorkoutId("FB01S"));
        sync();
        off(() -> assertTrue(db().exerciseDao().findByWorkoutId("FB01S").isEmpty()));

        // Changing one file changes the served zip, so the third sync reloads and FB01S holds the
        // new single exercise.
        standIn.putContent("exerciselists/FB01S.tsv", "Chinese\tReference\tSeconds\n弓步\tLunges\t20\n");
        sync();
        off(() -> assertEquals("Lunges", db().exerciseDao().findByWorkoutId("FB01S").get(0).getEnName()));
    }
}
