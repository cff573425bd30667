/*
 * Checks the app's Room database: the version and name it opens with, an upgrade from version 1
 * through both migrations, and that each DAO reads back what it writes. Apart from the version
 * test, work runs inside off, which runs it on a new thread, waits for it and rethrows its failure
 * on the test thread so assertions inside still fail the test. Most tests use the shared database
 * from App.Companion.getDb; the migration test builds its own file, old.db.
 */
package com.dradeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import androidx.room.Room;

import app.data.model.ArchiveMetadata;
import app.data.model.DietNote;
import app.data.model.Program;
import app.data.model.Recipe;
import app.data.model.StretchWarmUp;
import app.data.model.UserEntity;
import app.data.model.WeightNote;
import app.data.model.WorkoutNote;

import app.db.migration.DatabaseMigrations;

import com.dradeto.room.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** Room refuses the main thread, as the app's repositories do their work on Rx's io thread. */
    static void off(Runnable work) throws Exception {
        // One-slot array so the lambda can hand its failure back to the calling thread.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                // Catching Throwable also captures AssertionError, so a failed assertion inside
                // the work reaches the caller.
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        // join blocks until the work ends, so each test's steps run in order.
        thread.join();
        // An Exception is rethrown as it is; any other failure is cast to Error and thrown,
        // AssertionError included.
        if (failure[0] instanceof Exception) throw (Exception) failure[0];
        if (failure[0] != null) throw (Error) failure[0];
    }

    private AppDatabase db() {
        return App.Companion.getDb();
    }

    @Test
    public void appOpensBbtDbAtVersion3() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        assertEquals(3, db().getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(App.DATABASE_NAME, db().getOpenHelper().getDatabaseName());
    }

    @Test
    public void version1UpgradesThroughBothMigrations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        off(() -> {
            // Room first creates old.db at the current schema; the raw SQL below then replaces the
            // programs table with its version 1 layout and one row.
            AppDatabase created = Room.databaseBuilder(context, AppDatabase.class, "old.db").build();
            created.getOpenHelper().getWritableDatabase();
            created.close();
            // version 1 had programs without sortOrd
            SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("old.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            old.execSQL("DROP TABLE programs");
            old.execSQL("CREATE TABLE programs (program_id TEXT NOT NULL, lang TEXT NOT NULL, en_name TEXT, loc_name TEXT, trialDays INTEGER NOT NULL, is_paid INTEGER NOT NULL, banner_artwork TEXT, icon TEXT, description TEXT, PRIMARY KEY(program_id))");
            old.execSQL("CREATE INDEX index_programs_lang ON programs (lang)");
            old.execSQL("INSERT INTO programs VALUES ('p1', 'en', 'Plan', 'Plan', 7, 0, NULL, NULL, NULL)");
            // Marking the file as version 1 makes the next Room open run the migrations from 1.
            old.setVersion(1);
            old.close();

            AppDatabase upgraded = Room.databaseBuilder(context, AppDatabase.class, "old.db")
                    .addMigrations(DatabaseMigrations.getMigration1To2(), DatabaseMigrations.getMigration2To3()).build();
            assertEquals(0, upgraded.programDao().getByProgramId("p1").getSortOrder());
            assertEquals(3, upgraded.getOpenHelper().getWritableDatabase().getVersion());
            upgraded.close();
        });
    }

    @Test
    public void contentDaosWriteAndRead() throws Exception {
        off(() -> {
            // insert takes a list or one row; the last flag sets predefined, true for one recipe
            // and false for the other, so each query returns one row.
            db().recipeDao().insert(Collections.singletonList(new Recipe(1L, "Egg", "蛋", "蛋", 70, 6f, 1f, 5f, true)));
            db().recipeDao().insert(new Recipe(2L, "Mine", "Mine", "Mine", 100, 1f, 2f, 3f, false));
            assertEquals("Egg", db().recipeDao().getByPredefined(true).get(0).getEnName());
            assertEquals(1, db().recipeDao().getByPredefined(false).size());

            StretchWarmUp stretch = new StretchWarmUp("s1", "en", "Stretch", "Stretch", null, "aws", "v1", "STRETCH");
            db().stretchWarmupDao().insert(Collections.singletonList(stretch));
            // Compares the whole object, so every field must come back as written.
            assertEquals(stretch, db().stretchWarmupDao().getByWorkoutId("s1"));
            assertEquals(1, db().stretchWarmupDao().getByKindAndLang("STRETCH", "en").size());
            db().stretchWarmupDao().deleteByLanguage("en");
            assertNull(db().stretchWarmupDao().getByWorkoutId("s1"));

            Program program = new Program("p1", "en", "Plan", "Plan", 7, false, null, null, null, 1);
            db().programDao().insert(Collections.singletonList(program));
            assertEquals("Plan", db().programDao().getProgramsByLang("en").get(0).getEnName());

            db().archiveMetadataDao().insert(Collections.singletonList(new ArchiveMetadata("ETag", "abc")));
            assertEquals("abc", db().archiveMetadataDao().findByName("ETag").getValue());
        });
    }

    @Test
    public void noteDaosWriteAndRead() throws Exception {
        off(() -> {
            db().weightNoteDao().insert(Collections.singletonList(new WeightNote(100L, 70f)));
            // The range 90 to 110 includes the note's date of 100.
            assertEquals(70f, db().weightNoteDao().getBetweenDates(90L, 110L).get(0).getWeight(), 0.01f);

            // insertNote returns the generated row id, used as an int to look the note up again.
            long id = db().workoutNoteDao().insertNote(new WorkoutNote("w1", null, null, 0, 200, 100L));
            assertEquals("w1", db().workoutNoteDao().findNoteById((int) id).getWorkoutId());

            db().dietNoteDao().insert(Collections.singletonList(new DietNote(0, 1L, 2, 140, 12f, 2f, 10f, 100L)));
            // The aggregate for day 100 holds the one note's 140 calories.
            assertEquals(140, db().dietNoteDao().getCalorieAggregate(100L).getCalories(), 0.01);
        });
    }

    @Test
    public void usersTableKeepsTheSignedInUser() throws Exception {
        off(() -> {
            UserEntity user = new UserEntity();
            user.setEmail("a@b.c");
            db().userDao().insertAll(user);
            List<UserEntity> all = db().userDao().getAll();
            assertEquals("a@b.c", all.get(0).getEmail());
            // deleteAll must leave the users table empty.
            db().userDao().deleteAll();
            assertTrue(db().userDao().getAll().isEmpty());
        });
    }
}
