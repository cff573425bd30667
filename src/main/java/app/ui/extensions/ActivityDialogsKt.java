package app.ui.extensions;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dradeto.R;

import app.ui.LoadingDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDialogsKt {
    public static final void hideKeyboard(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LoadingDialogs.Companion.dismiss(activity);
    }

    /**
     * Default-argument bridge: bit 4 of the mask means okCallback was omitted, so it becomes null.
     * obj is unused.
     */
    public static void showAlertDialog$default(Activity activity, CharSequence charSequence, CharSequence charSequence2, DialogInterface.OnClickListener onClickListener, int i, Object obj) {
        if ((i & 4) != 0) {
            onClickListener = null;
        }
        showAlertDialog(activity, charSequence, charSequence2, onClickListener);
    }

    public static final void showAlertDialog(Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Posted to the UI thread so callers on background threads can use it; runOnUiThread runs
        // it at once when already on the UI thread.
        activity.runOnUiThread(() -> showAlertDialogNow(activity, title, message, okCallback));
    }

    public static final void showKeyboard(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LoadingDialogs.Companion.show(activity);
    }

    public static final void showAlertDialogNow(Activity this_showError, CharSequence title, CharSequence message, DialogInterface.OnClickListener okCallback) {
        Intrinsics.checkNotNullParameter(this_showError, "$this_showError");
        // A null okCallback still shows OK, which then only dismisses. Because the dialog is
        // cancelable, back or an outside tap dismisses it without calling okCallback.
        new AlertDialog.Builder(this_showError).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, okCallback).setCancelable(true).create().show();
    }
}
