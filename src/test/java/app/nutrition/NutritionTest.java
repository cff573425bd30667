/*
 * Drives the nutrition tab of MainActivity under Robolectric against data seeded before the
 * activity starts: setUp starts the server from StandInServer, syncs the recipe TSVs, saves diet
 * notes for today and then opens the tab. Tests click rows and buttons, then call settle, which
 * empties the io queue and idles the main looper in turns so database writes and list updates land
 * before the views are read back. The io scheduler is swapped for a single thread in setUp and
 * restored in tearDown. Reads through run, water and the custom recipe query therefore queue
 * behind the writes the screens started.
 */
package app.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradeto.App;
import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.standin.StandInServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.data.model.DietNote;
import app.data.model.Recipe;
import app.nutrition.diet.viewmodel.NutritionDietFragment;
import app.nutrition.ui.recipe.CreateRecipeDialog;
import app.repository.DietNoteRepo;
import app.repository.UserRepo;
import app.ui.NumberPickerDialog;
import app.util.DateUtils;
import app.util.TsvManager;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The nutrition tab and the diet screen as the main screen opens them, on the recipes synced from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NutritionTest {
    // recipes.tsv of the stand-in: ids 0 Boiled Egg, 1 Brown Rice (216 kcal, 45 g carbohydrates), 2 Chicken Breast (165 kcal)
    private static final String BROWN_RICE = "\u7cd9\u7c73\u98ef";
    /**
     * Notes are saved against this date; the tab's previous and next buttons move away from it and
     * back.
     */
    private static final Date today = new Date();
    /**
     * The day before currentDay as a Date, read by water for the screen's previous day.
     */
    private static final Date yesterday = DateUtils.Companion.dateFromDays(DateUtils.Companion.currentDay() - 1);
    /**
     * Started in each setUp before the TSV sync and stopped last in tearDown.
     */
    private StandInServer server;
    /**
     * Built only after the notes are saved, so the tab's first load already sees them.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started first: the recipe TSVs the sync below reads come from this server, per the
        // class's recipe comment.
        server = StandInServer.start();
        // Work of the io thread runs in order, one task after another.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // Runs on the one io thread and blocks until done, so recipe ids 0 to 2 exist before notes
        // refer to them.
        TsvManager.Companion.syncTsvZip().subscribeOn(Schedulers.io()).blockingAwait();
        // Breakfast (type 0): egg x1 at 78 kcal and 0.6 g carbohydrates, plus chicken x2 at 330
        // kcal, so the breakfast row reads 78 + 330 = 408 kcal. The type is passed again as the
        // second argument, with the day the notes belong to.
        run(DietNoteRepo.Companion.saveDietNotes(Arrays.asList(note(0, 0L, 1, 78, 0.6f), note(0, 2L, 2, 330, 0f)), 0, today));
        // Type 1 holds rice alone at 216 kcal and 45 g, making the day's ring 408 + 216 = 624 kcal
        // and its carbohydrates 0.6 + 45 = 45.6 g, which the ring shows as 45.
        run(DietNoteRepo.Companion.saveDietNotes(Arrays.asList(note(1, 1L, 1, 216, 45f)), 1, today));
        // Water keeps its glasses in the note's quantity (3), with recipe id 0 and no calories.
        run(DietNoteRepo.Companion.saveDietNotes(Arrays.asList(note(DietType.Water.ordinal(), 0L, 3, 0, 0f)), DietType.Water.ordinal(), today));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_nutrition);
        settle();
    }

    @After
    public void tearDown() throws Exception {
        // Lets queued io work finish on the single thread before the scheduler handler is reset
        // and the server is stopped, so no late write runs after them.
        drainIo();
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void theDayShowsItsRowsAndTotalsAndEachMetricInTheRing() {
        assertEquals(activity.getString(R.string.nutrition_breakfast), text(row(1), R.id.nutritionMealName));
        assertEquals("408 kcal", text(row(1), R.id.nutritionMealAmount));
        assertEquals("216 kcal", text(row(2), R.id.nutritionMealAmount));
        assertEquals("0 kcal", text(row(3), R.id.nutritionMealAmount));
        assertEquals("3", text(row(6), R.id.nutritionWaterCount));
        CircularProgressBar ring = row(0).findViewById(R.id.progressBar);
        assertEquals("624 kcal", text(row(0), R.id.nutritionProgressSubtitle));
        // The ring's maximum is the user's daily calorie target, not the day's total.
        assertEquals(UserRepo.Companion.getDailyCalories(), (int) ring.getProgressMax());

        // Switching the metric rebinds row 0, so the ring is looked up again after settling.
        row(0).findViewById(R.id.nutritionCarbohydratesButton).performClick();
        settle();
        ring = row(0).findViewById(R.id.progressBar);
        assertEquals("45 g", text(row(0), R.id.nutritionProgressSubtitle));
        // In carbohydrate mode the progress is the gram total, 45, and the ring turns red.
        assertEquals(45, (int) ring.getProgress());
        assertEquals(ContextCompat.getColor(activity, R.color.red), ring.getProgressBarColor());

        // Notes exist only for today, so the previous day shows every meal at 0 kcal and no water;
        // the next day must bring today's values back.
        home().requireView().findViewById(R.id.nutritionPreviousDay).performClick();
        settle();
        assertEquals("0 kcal", text(row(1), R.id.nutritionMealAmount));
        assertEquals("0", text(row(6), R.id.nutritionWaterCount));
        home().requireView().findViewById(R.id.nutritionNextDay).performClick();
        settle();
        assertEquals("408 kcal", text(row(1), R.id.nutritionMealAmount));
        assertEquals("3", text(row(6), R.id.nutritionWaterCount));

        // the target weight row's button opens a picker, whose value the row then shows
        row(7).findViewById(R.id.nutritionTargetWeightBtn).performClick();
        settle();
        ((NumberPickerDialog) home().getChildFragmentManager().getFragments().get(0)).getPickedValue().onNext(72.5f);
        settle();
        // The row's first child holds the label text.
        assertEquals("Target weight: 72.5 kg", ((TextView) ((ViewGroup) row(7)).getChildAt(0)).getText().toString());
    }

    @Test
    public void waterChangedOnAPastDayStaysOnThatDayAndNeverGoesBelowZero() {
        // The tab moves to yesterday, which has no water note yet.
        home().requireView().findViewById(R.id.nutritionPreviousDay).performClick();
        settle();
        row(6).findViewById(R.id.nutritionWaterRemove).performClick();
        // Read without settling: the count already shows after the click, and removing at 0 leaves
        // 0.
        assertEquals("0", text(row(6), R.id.nutritionWaterCount));
        row(6).findViewById(R.id.nutritionWaterAdd).performClick();
        row(6).findViewById(R.id.nutritionWaterAdd).performClick();
        settle();
        assertEquals("2", text(row(6), R.id.nutritionWaterCount));
        // water asserts a single note per day, so two adds give one note of quantity 2 rather than
        // two notes, and today's note keeps its 3.
        assertEquals(2, water(yesterday));
        assertEquals(3, water(today));

        home().requireView().findViewById(R.id.nutritionNextDay).performClick();
        settle();
        assertEquals("3", text(row(6), R.id.nutritionWaterCount));
    }

    @Test
    public void aMealsQuantitiesAreSavedForItsDayAndShownAgain() {
        // Opening breakfast replaces the home fragment in main_container with the diet screen, on
        // its predefined page.
        row(1).performClick();   // breakfast
        settle();
        // the day's chosen recipes first: egg (1), chicken (2), then rice
        assertEquals(Arrays.asList("1", "2", "0"), texts(page(0), R.id.recipeCount));
        // The third child is rice, the one recipe with no saved quantity.
        View rice = page(0).getChildAt(2);
        rice.findViewById(R.id.recipeIncreaseButton).performClick();
        rice.findViewById(R.id.recipeIncreaseButton).performClick();
        // The egg drops from 1 to 0, while rice goes to 2 and chicken stays at 2.
        page(0).getChildAt(0).findViewById(R.id.recipeDecreaseButton).performClick();
        settle();
        assertEquals(Arrays.asList("0", "2", "2"), texts(page(0), R.id.recipeCount));

        // Going back saves the breakfast quantities and returns to the home fragment.
        activity.onBackPressed();
        settle();
        Map<Long, Integer> saved = new HashMap<>();
        // Maps recipe id to saved calories; run's list holds one entry per emitted result, and
        // only the first is used.
        for (DietNote note : run(DietNoteRepo.Companion.getDietNotesByType(0, today)).get(0)) saved.put(note.getRecipeId(), note.getCalories());
        // Rice at 2 portions is 2 x 216 = 432 kcal; the egg's entry is not checked.
        assertEquals(Integer.valueOf(432), saved.get(1L));
        assertEquals(Integer.valueOf(330), saved.get(2L));
        // 432 + 330 = 762, so the egg at 0 adds nothing to the row.
        assertEquals("762 kcal", text(row(1), R.id.nutritionMealAmount));

        row(1).performClick();
        settle();
        // chosen first, by id: rice (1), chicken (2), then the egg
        assertEquals(BROWN_RICE, texts(page(0), R.id.recipeTitle).get(0));
        // Counts follow the new order: rice 2, chicken 2, egg 0.
        assertEquals(Arrays.asList("2", "2", "0"), texts(page(0), R.id.recipeCount));
    }

    @Test
    public void aCreatedRecipeIsSavedAsCustomAndListed() {
        row(1).performClick();
        settle();
        // The add button opens CreateRecipeDialog as the diet fragment's first child fragment.
        diet().requireView().findViewById(R.id.nutritionDietAddButton).performClick();
        settle();
        CreateRecipeDialog dialog = (CreateRecipeDialog) diet().getChildFragmentManager().getFragments().get(0);
        View form = dialog.requireView();
        ((EditText) form.findViewById(R.id.createRecipeNameEdit)).setText("Oat Porridge");
        ((EditText) form.findViewById(R.id.createRecipeCaloriesEdit)).setText("150");
        ((EditText) form.findViewById(R.id.createRecipeProteinEdit)).setText("5");
        form.findViewById(R.id.titleText).performClick();   // OK
        settle();
        // Saving dismisses the dialog, leaving the diet fragment no child fragments.
        assertTrue(diet().getChildFragmentManager().getFragments().isEmpty());
        // Room is read inside a Flowable on the io thread; getByPredefined(false) returns the
        // recipes made here, one after this save, with the entered 150 kcal.
        List<Recipe> custom = run(Flowable.fromCallable(() -> App.Companion.getDb().recipeDao().getByPredefined(false))).get(0);
        assertEquals(1, custom.size());
        assertEquals(150, custom.get(0).getCalories());

        ((ViewPager2) diet().requireView().findViewById(R.id.nutritionDietViewPager)).setCurrentItem(1, false);
        settle();
        // Page 1 is the custom list, reached with setCurrentItem without smooth scroll; it lists
        // the new recipe alone.
        assertEquals(Arrays.asList("Oat Porridge"), texts(page(1), R.id.recipeTitle));
    }

    @Test
    public void searchNarrowsThePredefinedList() {
        row(1).performClick();
        settle();
        SearchView search = diet().requireView().findViewById(R.id.nutritionDietSearchView);
        // The query narrows page 0 to matching titles, here BROWN_RICE alone; clearing it brings
        // back all three recipes synced in setUp.
        search.setQuery("rice", false);
        settle();
        assertEquals(Arrays.asList(BROWN_RICE), texts(page(0), R.id.recipeTitle));
        search.setQuery("", false);
        settle();
        assertEquals(3, texts(page(0), R.id.recipeTitle).size());
    }

    private static DietNote note(int type, long recipeId, int quantity, int calories, float carbohydrates) {
        // The two 1f arguments around carbohydrates and the trailing 0L are the same for every
        // note; only type, recipe, quantity, calories and carbohydrates vary.
        return new DietNote(type, recipeId, quantity, calories, 1f, carbohydrates, 1f, 0L);
    }

    private static int water(Date day) {
        // Reads the water type for the given day; run blocks until the query completes.
        List<DietNote> notes = run(DietNoteRepo.Companion.getDietNotesByType(DietType.Water.ordinal(), day)).get(0);
        assertEquals(1, notes.size());
        return notes.get(0).getQuantity();
    }

    private Fragment home() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // home and diet read the same container and differ only in the type they assert, so each
        // fails while the other screen is showing.
        assertTrue(fragment instanceof NutritionHomeFragment);
        return fragment;
    }

    private Fragment diet() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(fragment instanceof NutritionDietFragment);
        return fragment;
    }

    /** A row of the tab: 0 the ring, 1 to 6 the summary list (breakfast ... water), 7 the target weight. */
    private View row(int position) {
        RecyclerView list = home().requireView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for rows not laid out; the tall screen set
        // on the class keeps rows 0 to 7 laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The recipe list of a diet screen page: 0 predefined, 1 custom. */
    private RecyclerView page(int position) {
        ViewPager2 pager = diet().requireView().findViewById(R.id.nutritionDietViewPager);
        // ViewPager2 keeps its pages in an inner RecyclerView, its only child, whose item views
        // hold each page's list.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dietListRecyclerView);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, in their child order.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    static <T> List<T> run(Flowable<T> flowable) {
        // toList waits for the Flowable to complete, so only completing queries can be read this
        // way; the caller blocks meanwhile.
        return flowable.subscribeOn(Schedulers.io()).toList().blockingGet();
    }

    /** Until the io thread and the main looper (frames and the lists' change animations included) are done. */
    private static void settle() {
        // Four rounds, because io results post to the main looper and main-thread work may queue
        // more io work; each round moves the clock 300 ms for frames and animations.
        for (int i = 0; i < 4; i++) {
            drainIo();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static void drainIo() {
        CountDownLatch done = new CountDownLatch(1);
        // With io mapped to a single thread, this task runs after every task queued before it, so
        // the latch opens once they are done.
        Schedulers.io().scheduleDirect(done::countDown);
        try {
            // A queue that does not empty within 20 seconds fails the test instead of hanging it.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
