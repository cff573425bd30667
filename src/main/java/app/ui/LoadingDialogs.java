/*
 * Keeps one loading dialog per Context in a static map that every caller shares. show() reuses the
 * dialog already stored for the context, or builds one: it inflates loading_progress, starts an
 * endless spin on loading_view, creates a dialog the user cannot cancel, stores it, and shows it.
 * dismiss() closes the stored dialog and removes its entry. Callers must pass the same Context to
 * dismiss() that they passed to show(); otherwise the dialog stays up.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dradeto.R;

import java.util.HashMap;

public final class LoadingDialogs
{
   public static final Companion   Companion = new Companion();

   /**
    * Static, so entries outlive any single caller; an entry stays until dismiss() removes it for
    * that context.
    */
   private static final HashMap<Context, AlertDialog>   dialogs = new HashMap<>();

   // Static class.
   public static final class Companion
   {
      //------------------------------------------------------------------
      // getDialogs
      //------------------------------------------------------------------
      @NonNull
      public final HashMap<Context, AlertDialog> getDialogs()
      {
         return dialogs;
      }
   
      //------------------------------------------------------------------
      // dismiss
      //------------------------------------------------------------------
      public final void dismiss(@NonNull final Context context)
      {
         // An unknown context gives null here; the dismiss is skipped, and the remove below does
         // nothing.
         AlertDialog prevDlg = getDialogs().get(context);
         if ( prevDlg != null )
         {
            prevDlg.dismiss();
         }
         getDialogs().remove(context);
      }
   
      //------------------------------------------------------------------
      // show
      //------------------------------------------------------------------
      public final void show(@NonNull final Context context)
      {
         // Held in an array so the dismiss listener can clear it.
         final AlertDialog[] progressDialog = new AlertDialog[1];
         // If a dialog is already stored for this context, no new view is built and the same
         // dialog is shown again.
         progressDialog[0] = getDialogs().get(context);

         if ( progressDialog[0] == null )
         {
            final View  progressView = LayoutInflater.from(context)
               .inflate(
                  R.layout.loading_progress, null);
            final View  loadingImage = progressView.findViewById(R.id.loading_view);

            // Turns from 0 to 350 degrees about the image centre, with a linear rate, every 700
            // ms, repeating without end.
            final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 350.f,
               Animation.RELATIVE_TO_SELF,0.5f,
               Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(700);
            loadingImage.startAnimation(rotateAnimation);

            // Not cancelable, so back presses and outside taps leave it up; only dismiss() closes
            // it. The listener clears only the local slot, never the map entry.
            progressDialog[0] = new AlertDialog.Builder(context, R.style.LoadingDialog)
               .setView(progressView)
               .setCancelable(false)
               .setOnDismissListener((dlg) -> {
                  progressDialog[0] = null;
               })
               .create();

            if ( progressDialog[0] != null )
            {
               // Stored before showing, so a later dismiss(context) can find it.
               LoadingDialogs.Companion.getDialogs().put(context, progressDialog[0]);
            }
         }

         if ( progressDialog[0] != null )
         {
            progressDialog[0].show();
         }
      }
   }
}
