/*
 * Binds the weekly weight registration layout, where four text rows each forward their clicks into
 * the view model's item click subject. The list container is found by its id and handed to the
 * RegisterWeeklyWeightBinding base; the four rows are found by binding tag. Nothing is observed,
 * so the only triggers are setViewModel (bit 0x1) and invalidateAll (bit 0x2). executeBindings
 * rewires all four rows whenever either bit is set.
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

import app.profile2.RegisterWeeklyWeightViewModel;
import app.ui.BindingAdapters;

import io.reactivex.subjects.Subject;

public class FragmentRegisterWeeklyWeightBinding extends RegisterWeeklyWeightBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the list's id to slot 5, past the tag-numbered slots 0 to 4, so mapBindings finds it by
    // id rather than by tag.
    sViewsWithIds.put(R.id.registerWeeklyWeightList, 5);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final TextView mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final TextView mboundView3;
  @NonNull
  public final TextView mboundView4;

  public FragmentRegisterWeeklyWeightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: the root at 0, the rows at 1 to 4 and the list, found by id, at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentRegisterWeeklyWeightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 tells the base that no observable fields are tracked. Slot 5 goes
    // to the base, and the other slots stay here with their tags cleared.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone stands for a full invalidate, which the 0x3 mask in executeBindings also
        // covers.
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
    // Id 3 is the only variable and matches the id that setViewModel passes to
    // notifyPropertyChanged; other ids return false.
    if (3 == variableId) {
      setViewModel((RegisterWeeklyWeightViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RegisterWeeklyWeightViewModel ViewModel) {
    // mViewModel is the field inherited from the base. It is stored before the flag is set so the
    // rebind sees it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the layout registers no observables, so no field callbacks arrive
    // here.
    return false;
  }

  /**
   * Example: setViewModel(null) sets 0x1, and 0x1 & 0x3 is nonzero. The model is null, so
   * viewModelItemClicks stays null and each of the four rows gets null passed to setRxClick.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Subject<View> viewModelItemClicks = null;
    RegisterWeeklyWeightViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
            // read viewModel.itemClicks
            viewModelItemClicks = viewModel.getItemClicks();
        }
    }
    // Every row sends its clicks to the view model's stream (rxClick).
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.setRxClick(this.mboundView1, viewModelItemClicks);
      BindingAdapters.setRxClick(this.mboundView2, viewModelItemClicks);
      BindingAdapters.setRxClick(this.mboundView3, viewModelItemClicks);
      BindingAdapters.setRxClick(this.mboundView4, viewModelItemClicks);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
