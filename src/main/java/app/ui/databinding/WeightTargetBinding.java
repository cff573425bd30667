/*
 * Binds a weight target row: it shows the target weight text of a NutHomeViewModel in a text view
 * and passes the image view found by id up to ImageItemBinding. setItem stores the model, sets
 * flag 0x1 and requests a rebind, while invalidateAll sets 0x2. Either flag makes executeBindings
 * read getTargetWeightText and write the result to the text view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

public class WeightTargetBinding extends ImageItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image is slot 2, found by this id; slots 0 and 1, the root and the text view, are found
    // through binding tags and have their tags cleared.
    sViewsWithIds.put(R.id.nutritionTargetWeightBtn, 2);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatTextView mboundView1;

  public WeightTargetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public WeightTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 so the first pass writes the text even when no item is set, which
    // leaves it null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Variable id 3 is the only one handled; others return false.
    if (3 == variableId) {
      setItem((app.nutrition.NutHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable app.nutrition.NutHomeViewModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringMItemTargetWeightTextMboundView1 = null;
    app.nutrition.NutHomeViewModel item = mItem;

    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so the text is read and
    // set. With a null item the string stays null and null is written to the text view.
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.targetWeightText
        javaLangStringMItemTargetWeightTextMboundView1 = item.getTargetWeightText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringMItemTargetWeightTextMboundView1);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
