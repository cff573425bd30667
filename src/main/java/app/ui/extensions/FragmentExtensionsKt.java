/*
 * Fragment versions of the loading and alert helpers, plus a setter for the action bar title. The
 * loading helpers do nothing while the fragment has no context. The alert helper needs an attached
 * activity and delegates to ActivityDialogsKt, which posts the dialog to the UI thread.
 */
package app.ui.extensions;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradeto.R;

import app.ui.LoadingDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
    public static final void hideLoading(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.getContext();
        if (context != null) {
            LoadingDialogs.Companion.dismiss(context);
        }
    }

    /**
     * Sets the title in two places: on the support action bar itself and, when its custom view
     * contains action_bar_title, on that TextView. A fragment outside an AppCompatActivity, or one
     * whose activity has no support action bar, changes nothing.
     */
    public static final void setActionBarTitle(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity activity = fragment.getActivity();
        // The activity is null when the fragment is detached, and instanceof is false for null, so
        // that case also ends with no action bar.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        ActionBar supportActionBar = appCompatActivity == null ? null : appCompatActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
        TextView textView = null;
        if (supportActionBar != null) {
            View customView = supportActionBar.getCustomView();
            if (customView != null) {
                textView = customView.findViewById(R.id.action_bar_title);
            }
        }
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * Bit 4 of the mask means okCallback was left out, so null is passed on; the marker is
     * ignored.
     */
    public static void showAlertDialog$default(Fragment fragment, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            okCallback = null;
        }
        showAlertDialog(fragment, title, message, okCallback);
    }

    public static final void showAlertDialog(Fragment fragment, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Unlike the loading helpers, which skip a detached fragment, requireActivity() throws
        // IllegalStateException when the fragment is not attached.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ActivityDialogsKt.showAlertDialog(requireActivity, title, message, okCallback);
    }

    public static final void showLoading(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.getContext();
        // Skipping a null context means a loading call made before attach or after detach shows
        // nothing.
        if (context != null) {
            LoadingDialogs.Companion.show(context);
        }
    }
}
