/*
 * Opens more workouts inside MainActivity through Navigator on content synced from StandInServer,
 * then checks the category list, expanding a category and tapping a paid workout. The setup method
 * waits until the fragment fills main_container and its recycler view exists, then keeps that view
 * in list. expand taps a category row's icon view, and waitFor polls texts(list) until the
 * expanded rows are laid out. Teardown clears UserRepo.currentUser, which the paid-workout test
 * sets, so later tests do not start with a VIP user.
 */
package app.workout.home2;

import static app.workout.home.WorkoutScreens.openMain;
import static app.workout.home.WorkoutScreens.shown;
import static app.workout.home.WorkoutScreens.sync;
import static app.workout.home.WorkoutScreens.texts;
import static app.workout.home.WorkoutScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.standin.StandInServer;
import com.google.gson.Gson;

import app.data.model.UserEntity;
import app.navigation.Navigator;
import app.repository.UserRepo;
import app.ui.databinding.AbstractGoalSelectorBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** More workouts, opened as the workout tab opens it, on the content synced from the stand-in (zh-CN). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MoreWorkoutFragmentTest {
    private StandInServer standIn;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openMoreWorkouts() throws Exception {
        standIn = StandInServer.start();
        sync();
        main = openMain();
        Navigator.Companion.showMoreWorkoutFragment(main);
        // The fragment and its recycler view appear only after the main looper runs, which waitFor
        // drives.
        waitFor(() -> shown(main) instanceof MoreWorkoutFragment && main.findViewById(R.id.moreWorkoutRecyclerView) != null);
        list = main.findViewById(R.id.moreWorkoutRecyclerView);
    }

    @After
    public void stopStandIn() throws Exception {
        UserRepo.currentUser = null;
        standIn.stop();
    }

    /** Taps the category row's picture, the row's tap target. */
    private void expand(int position) {
        // position is an adapter position; the holder is null when that row is not laid out, which
        // the callers' waits rule out, and it must be a CategoryHolder.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        ((AbstractGoalSelectorBinding) ((CategoryHolder) row).binding).iconView.performClick();
    }

    @Test
    public void categoriesListedPaidThenFreeAndACategoryExpandsToItsWorkouts() throws Exception {
        // Positions 0 and 2 are the section headers and 1 and 3 the categories; expanding 3 adds
        // its one workout right after it.
        waitFor(() -> texts(list).equals(Arrays.asList("Premium workouts", "高强度间歇", "Free workouts", "全身")));
        expand(3);
        waitFor(() -> texts(list).equals(Arrays.asList("Premium workouts", "高强度间歇", "Free workouts", "全身", "全身燃脂")));
    }

    @Test
    public void leavingBeforeTheExpandedCategoryScrollsIsSafe() throws Exception {
        // Four children means both headers and both categories are laid out.
        waitFor(() -> list.getChildCount() == 4);
        expand(3);
        main.onBackPressed();   // before the scroll's 100 ms delay runs out
        // Running the looper 200 ms lets the delayed scroll fire after the fragment has gone; the
        // test passes if nothing throws and the fragment is no longer shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(shown(main) instanceof MoreWorkoutFragment);
    }

    @Test
    public void aPaidWorkoutShowsTheAdsToANonVipUserAndOpensForAVipUser() throws Exception {
        waitFor(() -> list.getChildCount() == 4);
        expand(1);
        // Expanding position 1 puts its workout at position 2, under the category of the same
        // name.
        waitFor(() -> texts(list).equals(Arrays.asList("Premium workouts", "高强度间歇", "高强度间歇", "Free workouts", "全身")));
        MoreWorkoutFragment fragment = (MoreWorkoutFragment) shown(main);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // For a non-VIP user the tap shows a dialog tagged ads in the fragment's child manager and
        // starts no activity.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("ads") != null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ads")).dismiss();

        // A user parsed from JSON with only is_vip set is enough to be treated as VIP here.
        UserRepo.currentUser = new Gson().fromJson("{\"is_vip\":true}", UserEntity.class);
        Thread.sleep(400); // past the tap throttle
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // For a VIP the detail starts at once; it carries the workout id and no program id, since
        // it was not opened from a program.
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(detail);
        assertEquals("HI01S", detail.intent.getStringExtra("workout_id"));
        assertNull(detail.intent.getStringExtra("program_id"));
    }
}
