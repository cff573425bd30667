/*
 * Binds activity_ecpay, which has no bound expressions. The static table gives four ids the slots
 * 1 to 4. mapBindings fills a five-slot array with the root at slot 0, and the second constructor
 * casts each slot to its view. The dirty flag only records whether a pass is pending, and
 * executeBindings clears it without touching any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

/**
 * Binding of activity_ecpay, the credit card payment page: no variables, four text views found by id.
 */
public class ActivityEcpayBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes read in the three-argument constructor, or a view
    // would be cast to the wrong field.
    sViewsWithIds.put(R.id.ecpay_item_name, 1);
    sViewsWithIds.put(R.id.ecpay_order_num, 2);
    sViewsWithIds.put(R.id.ecpay_total_amount, 3);
    sViewsWithIds.put(R.id.ecpay_status, 4);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final TextView itemNameText;
  @NonNull
  public final TextView orderNumText;
  @NonNull
  public final TextView totalAmountText;
  @NonNull
  public final TextView statusText;

  public ActivityEcpayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActivityEcpayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemNameText = (TextView) bindings[1];
    this.orderNumText = (TextView) bindings[2];
    this.totalAmountText = (TextView) bindings[3];
    this.statusText = (TextView) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. It stands for a full rebind, and requestRebind schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a pass does, so hasPendingBindings turns false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
