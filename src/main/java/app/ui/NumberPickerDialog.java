/*
 * Shows a NumberPicker over a float range and reports the picked value. Companion.newInstance
 * packs title, range, step, default and optional labels into the fragment arguments. onCreateView
 * inflates the binding and attaches a fragment-scoped view model. onActivityCreated then maps the
 * range onto picker indices and subscribes to the view model's OK and Cancel subjects. OK emits
 * min + index * step on pickedValue and dismisses; Cancel only dismisses. Because pickedValue does
 * not replay, callers must subscribe before the user presses OK.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.databinding.AbstractNumberPickerBinding;

import com.dradeto.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;

//
// Shows a number picker in a dialog.  Picked value is emitted
//  on pickedValue.
//
public final class NumberPickerDialog extends DialogFragment
{
   public static final Companion   Companion = new Companion();

   // Static class.
   public static final class Companion
   {
      //------------------------------------------------------------------
      // newInstance
      //------------------------------------------------------------------
      @NonNull
      public final NumberPickerDialog newInstance(
         @NonNull final String         title,
         final int                     min,
         final int                     max,
         final float                   defaultVal,
         final float                   step,
         @Nullable final String[]      displayValues)
      {
         final Bundle  args = new Bundle();

         args.putString(NumberPickerDialog.ArgTitle, title);
         args.putFloat(NumberPickerDialog.ArgStep, step);
         // The int min and max are stored as floats, because onActivityCreated reads every numeric
         // argument back with getFloat.
         args.putFloat(NumberPickerDialog.ArgMin, min);
         args.putFloat(NumberPickerDialog.ArgMax, max);
         args.putFloat(NumberPickerDialog.ArgDefault, defaultVal);
         // With no labels the key is absent, so onActivityCreated gets null and formats the values
         // itself.
         if ( displayValues != null )
         {
            args.putStringArray(NumberPickerDialog.ArgDisplayValues,
               displayValues);
         }

         final NumberPickerDialog  dialog = new NumberPickerDialog();
         dialog.setArguments(args);

         return dialog;
      }

      // Bit 16 of mask selects the default step (1), bit 32 the
      //  default displayValues (none).
      @NonNull
      public static NumberPickerDialog newInstance(@NonNull final NumberPickerDialog.Companion companion,
         @NonNull final String title, int min, int max, float defaultVal,
         float step, String[] displayValues, int mask, Object marker)
      {
         // mask bit 16 forces step to 1 and bit 32 forces displayValues to null, whatever was
         // passed; mask 48 does both. marker is never read.
         if ( (mask & 16) != 0 )
         {
            step = 1.0F;
         }

         if ( (mask & 32) != 0 )
         {
            displayValues = null;
         }

         return companion.newInstance(title, min, max, defaultVal, step, displayValues);
      }
   }

   /**
    * Argument keys shared by newInstance, which writes them, and onActivityCreated, which reads
    * them.
    */
   private static final String      ArgTitle = "arg_title";
   private static final String      ArgMin = "arg_min";
   private static final String      ArgMax = "arg_max";
   private static final String      ArgStep = "arg_step";
   private static final String      ArgDefault = "arg_default";
   private static final String      ArgDisplayValues = "arg_display_values";

   // Emits the value picked when OK is clicked.
   @NonNull
   private final PublishSubject<Float>   pickedValue;

   // Setup on inflate in onCreateView().
   private NumberPickerDialogViewModel viewModel;
   
   // Databinding from/to xml layout.
   private AbstractNumberPickerBinding  viewDataBinding;
   
   // Groups subscribers for releasing at appropriate time.
   @NonNull
   private CompositeDisposable  disposables = new CompositeDisposable();

   //******************************************************************
   // pickedValue
   //******************************************************************
   @NonNull
   public final PublishSubject<Float> getPickedValue()
   {
      return pickedValue;
   }

   //------------------------------------------------------------------
   // NumberPickerDialog
   //------------------------------------------------------------------
   public NumberPickerDialog()
   {
      // Created in the constructor, so a caller can subscribe right after newInstance, before any
      // view exists.
      pickedValue = PublishSubject.create();
   }

   //------------------------------------------------------------------
   // onCreateView
   //------------------------------------------------------------------
   @NonNull
   @Override
   public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle bundle)
   {
      viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_number_picker, container, false);

      // Scoped to this fragment, so the same view model and its subjects survive view recreation
      // while the fragment lives.
      viewModel = new ViewModelProvider(this).get(NumberPickerDialogViewModel.class);

      viewDataBinding.setNumberPickerModel(viewModel);

      // Ties the binding's observation of lifecycle-aware data to the view's lifetime rather than
      // the fragment's.
      viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());

      // The binding has a root view available from DB.
      return viewDataBinding.getRoot();
   }
   
   //------------------------------------------------------------------
   // onActivityCreated
   //------------------------------------------------------------------
   @Override
   public void onActivityCreated(@Nullable final Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      final Bundle  args = getArguments();
      // Without arguments the range defaults to min 0, max equal to min, step 1 and default min,
      // which gives a single index, 0.
      float min = args != null ? args.getFloat(NumberPickerDialog.ArgMin, 0f) : 0f;
      float max = args != null ? args.getFloat(NumberPickerDialog.ArgMax, min) : min;
      float step = args != null ? args.getFloat(NumberPickerDialog.ArgStep, 1f) : 1f;
      final float defaultVal = args != null ? args.getFloat(NumberPickerDialog.ArgDefault, min) : min;

      ((AppCompatTextView) getView().findViewById(R.id.titleText)).setText(
            args != null ? args.getString(NumberPickerDialog.ArgTitle, "") : null
         );
      
      final NumberPicker   numberPicker = getView().findViewById(R.id.numberPicker);

      // Picker indices run from 0 to (max - min) / step.
      numberPicker.setMinValue(0);
      // Example: min 0, max 10, step 0.5 gives indices 0..20. A default of 2.5 selects index 5; a
      // default of 2.7 gives 5.4, which the cast truncates to 5.
      numberPicker.setMaxValue((int) ((max - min) / step));
      numberPicker.setValue((int) ((defaultVal - min) / step));
      final String[] displayedValues = args != null ? args.getStringArray(NumberPickerDialog.ArgDisplayValues) : null;

      // Set values up if provided.
      if ( displayedValues != null )
      {
         // Labels are shown by index, in place of any formatter, so label i stands for min + i *
         // step.
         numberPicker.setDisplayedValues(displayedValues);
      }
      else
      {
         // Decide format of remaining values.
         final boolean isInteger = step == 1f;
         // Step 1 shows whole numbers. Other steps show one decimal, so min 1 and step 0.5 at
         // index 3 reads "2.5", and finer steps are rounded.
         final String fmt = isInteger ? "%.0f" : "%.1f";

         numberPicker.setFormatter(value ->
         {
            // The formatter receives the index, not the value, and converts it back to the value
            // the same way the OK handler does.
            return String.format(fmt, min + (value * step));
         });
      }

      // Call the picker's private changeValueByOne(true) by reflection.
      try
      {
         // Any failure here, such as the method being absent or blocked on this platform, is
         // logged below and the dialog goes on without it.
         final Method  method = numberPicker.getClass().getDeclaredMethod(
            "changeValueByOne",
            Boolean.TYPE );
         method.setAccessible(true);
         method.invoke(numberPicker, true);
      }
      catch (final Exception exc)
      {
         Log.e("NumberPickerDialog", "changeValueByOne", exc);
      }
      
      final PublishSubject<View>   okBttnClicks = viewModel.getOkButtonClicks();
      Disposable disp =  okBttnClicks.subscribe((view) -> {
         // The index is read at click time and converted back. Example: min 1, step 0.5, index 4
         // emits 3.0; dismiss follows the emission.
         getPickedValue().onNext(min + ((NumberPicker) getView().findViewById(R.id.numberPicker)).getValue() * step);
         dismiss();
      });
      // Collected so onDestroy can drop both click subscriptions at once.
      DisposableKt.addTo(disp, disposables);

      final PublishSubject<View>   cancelBttnClicks = viewModel.getCancelButtonClicks();
      // Cancel emits nothing on pickedValue; subscribers just see no value.
      disp = cancelBttnClicks.subscribe((view) -> {
         dismiss();
      });
      DisposableKt.addTo(disp, disposables);
   }
   
   //------------------------------------------------------------------
   // onDestroy
   //------------------------------------------------------------------
   @Override
   public void onDestroy()
   {
      // Dropped before super.onDestroy, so clicks reaching the view model's subjects afterwards
      // find no handler in this fragment.
      clearDisposables();
      
      super.onDestroy();
   }

   //******************************************************************
   // clearDisposables
   //******************************************************************
   public final void clearDisposables()
   {
      // clear() disposes the current subscriptions but leaves the container usable for new ones,
      // unlike dispose().
      disposables.clear();
   }
}
