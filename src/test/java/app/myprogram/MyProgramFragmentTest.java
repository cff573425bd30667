/*
 * Each test runs against a freshly started StandInServer with content synced before it runs.
 * openProgramList opens the program list through the Navigator and waits until it shows exactly
 * two titles in a fixed order. The single test taps the first program twice. The first tap starts
 * it at once; the second raises a confirmation, and only its OK button restarts the program. The
 * sprint id recorded after the first start tells the two starts apart.
 */
package app.myprogram;

import static app.workout.home.WorkoutScreens.openMain;
import static app.workout.home.WorkoutScreens.shown;
import static app.workout.home.WorkoutScreens.sync;
import static app.workout.home.WorkoutScreens.texts;
import static app.workout.home.WorkoutScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.standin.StandInServer;

import app.navigation.Navigator;
import app.repository.ProgramRepo;
import app.workout.home.WorkoutHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Choosing a program, opened as the workout tab opens it, on the content synced from the stand-in (zh-CN). */
@RunWith(RobolectricTestRunner.class)
public class MyProgramFragmentTest {
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
        // Syncing before each test means the program list has titles to show when the test opens
        // it.
        sync();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    private static RecyclerView openProgramList(MainActivity main) throws Exception {
        Navigator.Companion.showMyProgramFragment(main);
        // Waits for three things together: the fragment is current, its RecyclerView exists, and
        // its row texts equal that exact two-item list. This way row 0 is the first title when the
        // caller clicks it.
        waitFor(() -> shown(main) instanceof MyProgramFragment && main.findViewById(R.id.myProgramRecyclerView) != null
                && texts(main.findViewById(R.id.myProgramRecyclerView)).equals(Arrays.asList("入门一周", "塑形计划")));
        return main.findViewById(R.id.myProgramRecyclerView);
    }

    @Test
    public void startingAProgramWithAndWithoutOneRunning() throws Exception {
        MainActivity main = openMain();
        // none running: the program starts at once and the list closes
        openProgramList(main).getChildAt(0).performClick();
        waitFor(() -> shown(main) instanceof WorkoutHomeFragment);
        // the tab's own title again, not the program list's
        assertEquals(main.getString(R.string.title_workout_home), ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
        // The first row's program has id "STARTS".
        assertEquals("STARTS", ProgramRepo.Companion.getCurrentProgramId());
        // Stored so the later checks can tell whether the program was started again.
        String sprint = ProgramRepo.Companion.getCurrentProgramSprintID();

        // one running: starting one asks first, and only OK starts it anew
        openProgramList(main).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // While the dialog is still open, the sprint id must be unchanged, so the tap alone has
        // not restarted anything.
        assertEquals(sprint, ProgramRepo.Companion.getCurrentProgramSprintID());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(main) instanceof WorkoutHomeFragment);
        assertEquals("STARTS", ProgramRepo.Companion.getCurrentProgramId());
        // The same program id with a new sprint id shows that OK started the program again.
        assertNotEquals(sprint, ProgramRepo.Companion.getCurrentProgramSprintID());
    }
}
