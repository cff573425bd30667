package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import f.a.i0.b_2;

/**
 * Holds the OK and Cancel click streams. NumberPickerDialog binds this to its layout and
 * subscribes to both.
 */
public final class NumberPickerDialogViewModel extends ViewModel
{
   @NonNull
   private b_2<View>  okButtonClicks;

   @NonNull
   private b_2<View>  cancelButtonClicks;

   //******************************************************************
   // okButtonClicks
   //******************************************************************
   @NonNull
   public final b_2<View> getOkButtonClicks()
   {
      return okButtonClicks;
   }

   //******************************************************************
   // cancelButtonClicks
   //******************************************************************
   @NonNull
   public final b_2<View> getCancelButtonClicks()
   {
      return cancelButtonClicks;
   }

   //------------------------------------------------------------------
   // NumberPickerDialogViewModel
   //------------------------------------------------------------------
   public NumberPickerDialogViewModel()
   {
      // Assigned only here, so the layout binding and the dialog's subscriptions refer to the same
      // objects for the view model's lifetime.
      okButtonClicks = b_2.H();
      cancelButtonClicks = b_2.H();
   }
}
