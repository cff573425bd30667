/*
 * Holds the OK and Cancel click subjects of the number picker dialog. The dialog binds this model
 * to its layout and subscribes to both subjects; kept in a ViewModel, the same subjects outlive
 * recreation of the dialog's view.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

public final class NumberPickerDialogViewModel extends ViewModel
{
   @NonNull
   private PublishSubject<View>  okButtonClicks;

   @NonNull
   private PublishSubject<View>  cancelButtonClicks;

   //******************************************************************
   // okButtonClicks
   //******************************************************************
   @NonNull
   public final PublishSubject<View> getOkButtonClicks()
   {
      return okButtonClicks;
   }

   //******************************************************************
   // cancelButtonClicks
   //******************************************************************
   @NonNull
   public final PublishSubject<View> getCancelButtonClicks()
   {
      return cancelButtonClicks;
   }

   //------------------------------------------------------------------
   // NumberPickerDialogViewModel
   //------------------------------------------------------------------
   public NumberPickerDialogViewModel()
   {
      // Created once per view model, so every subscriber sees the same two subjects for its whole
      // life.
      okButtonClicks = PublishSubject.create();
      cancelButtonClicks = PublishSubject.create();
   }
}
