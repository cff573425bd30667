/*
 * Activity helpers for the shared loading dialog and for an alert with one button. showAlertDialog
 * posts the work through runOnUiThread, which runs it at once when already on the UI thread.
 * showAlertDialogNow builds and shows the dialog directly, so it must itself be called on that
 * thread.
 */
package app.ui.extensions;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dradeto.R;

import app.ui.LoadingDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDialogsKt {
    public static final void hideLoading(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LoadingDialogs.Companion.dismiss(activity);
    }

    /**
     * Default-argument bridge: bit 4 of the mask means okCallback was omitted, so it becomes null.
     * marker is unused.
     */
    public static void showAlertDialog$default(Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            okCallback = null;
        }
        showAlertDialog(activity, title, message, okCallback);
    }

    public static final void showAlertDialog(Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.runOnUiThread(() -> showAlertDialogNow(activity, title, message, okCallback));
    }

    public static final void showLoading(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LoadingDialogs.Companion.show(activity);
    }

    public static final void showAlertDialogNow(Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The OK button runs okCallback, which may be null, and dismisses the dialog; because the
        // dialog is cancelable, back also closes it without calling okCallback.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, okCallback).setCancelable(true).create().show();
    }
}
