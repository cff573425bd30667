package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.BindingAdapter;

import com.dradeto.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

//
// Holds any generic BindingAdapters used by the model classes for the
//  data binding.
//
public class BindingAdapters
{
   //------------------------------------------------------------------
   // setCircularProgress
   //------------------------------------------------------------------
   @BindingAdapter("cpb_progress")
   public static void setCircularProgress(final CircularProgressBar view, final int progress)
   {
      view.setProgress(progress);
   }

   //------------------------------------------------------------------
   // setCircularProgressMax
   //------------------------------------------------------------------
   @BindingAdapter("cpb_progress_max")
   public static void setCircularProgressMax(final CircularProgressBar view, final int progress)
   {
      view.setProgressMax(progress);
   }

   //------------------------------------------------------------------
   // setDrawableStart
   //------------------------------------------------------------------
   @BindingAdapter("drawableStartRes")
   public static void setDrawableStart(final AppCompatButton bttn, final int res)
   {
      // The other three sides get 0, which clears any drawable there. A res of 0 clears this side
      // too.
      bttn.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
   }

   //------------------------------------------------------------------
   // setImageRes
   //------------------------------------------------------------------
   @BindingAdapter("imageRes")
   public static void setImageRes(final ImageView img, final int resId)
   {
      // Clear out the current bitmap first.
      img.setImageBitmap(null);
      img.setImageResource(resId);
   }
   
   //------------------------------------------------------------------
   // setImageUrl
   //------------------------------------------------------------------
   // Loads a numeric value as a resource id, anything else as a url
   //  through Glide.
   @BindingAdapter("imageUrl")
   public static void setImageUrl(final ImageView img, final String imgUrl)
   {
      // Clear out the current bitmap first.
      img.setImageBitmap(null);
      // A null or empty value leaves the image cleared.
      if ( !TextUtils.isEmpty(imgUrl) )
      {
         // Gather the kind of value of the resource id, either a string id
         //  or non-string (numeric).
         if ( Pattern.matches("\\d+", imgUrl) )
         {
            // Numeric image (resource) id.
            BindingAdapters.setImageRes(img, Integer.parseInt(imgUrl));
         }
         else
         {
            // Resource string url.
            Glide.with(img).load(imgUrl).into(img);
         }
      }
   }
   
   //------------------------------------------------------------------
   // setRxChecked
   //------------------------------------------------------------------
   // Used as another view onto a subject field of the viewmodel.
   @BindingAdapter("rxChecked")
   public static void setRxChecked(final CompoundButton button,
      final BehaviorSubject<Boolean> checked)
   {
      // -------
      // Establish state as seen by the consumer.
      button.setChecked(checked.getValue());
      // -------
      // Hook up to any changes to the state and if changed, then
      //  forward that to the rx pipeline to push to the subscribers.
      button.setOnCheckedChangeListener((buttonView, isChecked) -> {
         // Attached after setChecked above, so the initial state is not echoed back. Each
         // rebinding replaces the previous listener.
         checked.onNext(isChecked);
      });
   }
   
   //------------------------------------------------------------------
   // setRxClick
   //------------------------------------------------------------------
   // Used to bind a view onto a subject to generate events on clicking
   //  of a view, at most one every 2 seconds.
   @BindingAdapter("rxClick")
   public static void setRxClick(final View button,
      final Subject<View> click)
   {
      // -------
      RxView.clicks(button)
         .throttleFirst(2, TimeUnit.SECONDS)
         .subscribe( notUsed ->
         {
            // -------
            // Forward that to the rx.
            click.onNext(button);
         }
      );
   }
   
   //------------------------------------------------------------------
   // setRxItems
   //------------------------------------------------------------------
   // Used as another view onto a subject field of the viewmodel.
   @BindingAdapter({"rxItem", "rxItems"})
   public static void setRxItems(final Spinner spinner,
      final BehaviorSubject<String> selected,
      final List<String> items)
   {
      // -------
      final ArrayAdapter<String> adapter = new ArrayAdapter<>(
         spinner.getContext(), R.layout.spinner_simple_item, items);
      
      // Applies only when both rxItem and rxItems are bound, since requireAll defaults to true.
      // Each rebinding builds a new adapter.
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      
      spinner.setAdapter(adapter);
      // getPosition returns -1 when the current value is not among the items.
      spinner.setSelection(adapter.getPosition(selected.getValue()));
      
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
         {
            // -------
            // Item at the selected position.
            final String item = parent.getItemAtPosition(position).toString();
            if ( item != null && !item.equals(selected.getValue()) )
            {
               // -------
               // Forward the change to the rx pipeline to push to
               //  the subscribers.
               selected.onNext(item);
            }
         }
         
         @Override
         public void onNothingSelected(AdapterView<?> parent)
         {
         }
      });
   }

   // Sets the width of a view, in pixels.
   @BindingAdapter("android:layout_width")
   public static void setLayoutWidth(View view, float width)
   {
      final ViewGroup.LayoutParams  layoutParams = view.getLayoutParams();
      // The cast truncates, e.g. 120.7 becomes 120 pixels.
      layoutParams.width = (int) width;
      // Setting the params again requests a new layout; changing the width field alone does not.
      view.setLayoutParams(layoutParams);
   }
}
