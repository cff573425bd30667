/*
 * Checks three shared UI pieces on a bare AppCompatActivity: the NumberPickerDialog, the loading
 * dialog helpers and the rxClick binding adapter. The picker tests subscribe to the dialog's
 * picked-value stream before showing it, then read the result from a TestObserver. The click test
 * swaps RxJava's computation scheduler for a TestScheduler, so the throttle's two seconds pass
 * only when the test moves the clock.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.databinding.DialogNumberPickerBinding;
import app.ui.extensions.FragmentExtensionsKt;


import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    private static void idle() {
        // Moves the main looper's clock 100 ms ahead and runs whatever falls due, which lets a
        // dialog finish showing or dismissing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Shows the target-weight picker the way RegisterGenderFragment does: 30 to 150 in steps of 0.5. */
    private static DialogNumberPickerBinding showPicker(NumberPickerDialog dialog, TestObserver<Float> picked) {
        // The observer subscribes before the dialog is shown, so it is in place before any tap.
        dialog.getPickedValue().subscribe(picked);
        dialog.show(activity().getSupportFragmentManager(), null);
        idle();
        // The dialog's view exists only after idle() has let the show go through.
        return DataBindingUtil.getBinding(dialog.requireView());
    }

    @Test
    public void numberPickerOkEmitsMinPlusIndexTimesStepAndDismisses() {
        NumberPickerDialog dialog = NumberPickerDialog.Companion.newInstance("Target weight", 30, 150, 50f, 0.5f, null);
        TestObserver<Float> picked = new TestObserver<>();
        DialogNumberPickerBinding binding = showPicker(dialog, picked);

        assertEquals("Target weight", binding.valueView.getText().toString());
        // 240 positions, from (150 - 30) / 0.5.
        assertEquals(240, binding.picker.getMaxValue());
        binding.picker.setValue(5);
        binding.okButton.performClick();
        idle();

        // Index 5 gives 30 + 5 * 0.5 = 32.5.
        picked.assertValue(32.5f);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void numberPickerCancelDismissesWithoutValue() {
        NumberPickerDialog dialog = NumberPickerDialog.Companion.newInstance("Height", 120, 220, 160f, 1f, null);
        TestObserver<Float> picked = new TestObserver<>();
        DialogNumberPickerBinding binding = showPicker(dialog, picked);

        binding.cancelButton.performClick();
        idle();

        // Cancel emits no value but still dismisses the dialog.
        picked.assertNoValues();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void loadingDialogIsShownOncePerContextAndDismissed() {
        FragmentActivity activity = activity();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();

        FragmentExtensionsKt.showLoading(fragment);
        // LoadingDialogs keeps one dialog per activity, keyed by the fragment's host activity.
        AlertDialog loading = LoadingDialogs.Companion.getDialogs().get(activity);
        FragmentExtensionsKt.showLoading(fragment);
        // A second showLoading reuses the same instance instead of adding another.
        assertSame(loading, LoadingDialogs.Companion.getDialogs().get(activity));
        assertTrue(loading.isShowing());

        FragmentExtensionsKt.hideLoading(fragment);
        assertFalse(loading.isShowing());
        // hideLoading both dismisses the dialog and removes the activity's entry.
        assertNull(LoadingDialogs.Companion.getDialogs().get(activity));
    }

    @Test
    public void rxClickForwardsAtMostOneClickEveryTwoSeconds() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler now resolves to clock, so the throttle waits on virtual
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            View button = new View(activity());
            PublishSubject<View> clicks = PublishSubject.create();
            TestObserver<View> forwarded = clicks.test();
            BindingAdapters.setRxClick(button, clicks);

            button.performClick();
            button.performClick();
            // The second click comes at the same virtual instant and is dropped.
            forwarded.assertValueCount(1);

            // After two virtual seconds, the next click goes through.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            button.performClick();
            forwarded.assertValues(button, button);
        } finally {
            // Restores the default schedulers even if an assertion fails, so later tests run on
            // real time.
            RxJavaPlugins.reset();
        }
    }
}
