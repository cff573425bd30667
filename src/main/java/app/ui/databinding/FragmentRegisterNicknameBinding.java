/*
 * Binds the nickname registration layout to a RegisterNicknameViewModel. The nickname EditText is
 * bound both ways through a MutableLiveData, and the avatar and both spinners are wired to the
 * view model's Rx subjects and lists. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views those bits cover. Bit 0x1 is the nickname value, 0x2 is a new view model
 * and 0x4 is a full invalidate, which the constructor triggers so the first pass binds everything.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.profile2.RegisterNicknameViewModel;
import app.ui.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The nickname page's layout: the avatar (clicks to the view model), the nickname (two-way), and
 * the region and language spinners (rxItem/rxItems).
 */
public class FragmentRegisterNicknameBinding extends ViewDataBinding {
  /**
   * Both tables are null, so no included layouts exist and mapBindings finds every view through
   * its binding tag.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final CircleImageView registerAvatar;
  @NonNull
  public final EditText registerNickname;
  @NonNull
  public final Spinner countrySpin;
  @NonNull
  public final Spinner registerLanguageSpin;
  // variables
  @Bindable
  public RegisterNicknameViewModel mViewModel;

  public FragmentRegisterNicknameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the avatar at 1, the nickname at 2, region at 3, language at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot that mapBindings filled and clears the tag it was found by. setRootTag lets
   * the root view lead back to this binding, and invalidateAll schedules the first full bind.
   */
  public FragmentRegisterNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the nickname LiveData, watched under local id 0.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.registerAvatar = (CircleImageView) bindings[1];
    this.registerAvatar.setTag(null);
    this.registerNickname = (EditText) bindings[2];
    this.registerNickname.setTag(null);
    this.countrySpin = (Spinner) bindings[3];
    this.countrySpin.setTag(null);
    this.registerLanguageSpin = (Spinner) bindings[4];
    this.registerLanguageSpin.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Inverse binding of the nickname: the typed text goes back into viewModel.nickname.
  private InverseBindingListener registerNicknameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change. If the view model or its nickname LiveData is null, the edit is
      // dropped without error. Setting the LiveData fires its observer, which marks bit 0x1 and so
      // brings the same text back through TextViewBindingAdapter.setText.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(registerNickname);
      RegisterNicknameViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelNickname = viewModel.getNickname();
        if (viewModelNickname != null) {
          viewModelNickname.setValue(callbackArg_0);
        }
      }
    }
  };

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x4 rather than ORing it in; 0x4 is the only bit that also
        // attaches the text watcher.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the one that setViewModel reports through notifyPropertyChanged. Any other id
    // returns false, so the caller knows the variable was not taken.
    if (3 == variableId) {
      setViewModel((RegisterNicknameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable RegisterNicknameViewModel ViewModel) {
    // The model is stored before bit 0x2 is set so the requested rebind reads the new instance.
    // Because 0x2 falls inside the 0x7 mask, the nickname LiveData is also looked up again on the
    // new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Nullable
  public RegisterNicknameViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local id 0 is the nickname LiveData registered in executeBindings, and it is the only
      // local id.
      case 0 :
        return onChangeViewModelNickname(fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelNickname(int fieldId) {
    // Field id 0 means the whole value changed. The bit 0x1 it sets makes the next pass re-read
    // only the text.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies and clears the flags inside the lock, so changes made during the pass set fresh bits
   * for another pass. Example: after typing, only 0x1 is set. 0x1 & 0x7 is nonzero, so the text is
   * re-set, while 0x1 & 0x4 and 0x1 & 0x6 are zero, so the watcher, avatar and spinners are left
   * as they were.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<String> viewModelNickname = null;
    String viewModelNicknameGetValue = null;
    PublishSubject<View> viewModelItemClicks = null;
    BehaviorSubject<String> viewModelRegionSubject = null;
    List<String> viewModelRegions = null;
    BehaviorSubject<String> viewModelTitleSubject = null;
    List<String> viewModelLanguages = null;
    RegisterNicknameViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.nickname
        viewModelNickname = viewModel.getNickname();
      }
      // Re-registering under local id 0 moves the observation to the current LiveData. Passing
      // null drops the old observation.
      updateLiveDataRegistration(0, viewModelNickname);
      if (viewModelNickname != null) {
        viewModelNicknameGetValue = viewModelNickname.getValue();
      }
      // The subject and list getters are read only for a new view model or a full invalidate, and
      // never from a null model.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        viewModelItemClicks = viewModel.getItemClicks();
        viewModelRegionSubject = viewModel.getRegionSubject();
        viewModelRegions = viewModel.getRegions();
        viewModelTitleSubject = viewModel.getTitleSubject();
        viewModelLanguages = viewModel.getLanguages();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.registerNickname, viewModelNicknameGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Installed on full invalidate only. The listener reads mViewModel at each change, so a
      // later view model needs no new watcher.
      TextViewBindingAdapter.setTextWatcher(this.registerNickname, null, null, null, registerNicknameandroidTextAttrChanged);
    }
    // The spinners get new adapters only with a new view model; their items are read from it then.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

      BindingAdapters.setRxClick(this.registerAvatar, viewModelItemClicks);
      BindingAdapters.setRxItems(this.countrySpin, viewModelRegionSubject, viewModelRegions);
      BindingAdapters.setRxItems(this.registerLanguageSpin, viewModelTitleSubject, viewModelLanguages);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.nickname
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
