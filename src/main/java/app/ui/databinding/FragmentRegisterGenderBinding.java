/*
 * Binds a layout whose root view is itself the gender list. It takes no variables and watches no
 * fields, so its only state is the refresh bit that invalidateAll sets and executeBindings clears.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentRegisterGenderBinding extends RegisterGenderBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public FragmentRegisterGenderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root, which is the list itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public FragmentRegisterGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, and slot 0 is the RecyclerView passed to the parent as
    // registerGenderList.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.registerGenderList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. It makes hasPendingBindings return true until the next pass clears
        // it.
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
    // No variable is declared for this layout, so every id is refused with false.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The pass only resets the flag. The list's contents come from outside this binding.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // nothing is bound
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
