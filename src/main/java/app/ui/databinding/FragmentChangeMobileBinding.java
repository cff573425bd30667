/*
 * Links the change-mobile form to its ChangeMobileViewModel in both directions. executeBindings
 * reads four LiveData values (mobile, code, send-enabled and submit-enabled), registers each so
 * its later changes reach onFieldChange, and writes them into the inputs and buttons. Text
 * watchers send each edit back to the view model's change methods. Clicks on the two buttons come
 * through PositionClickListener into onItemClick, which picks the view model call by source id.
 * Each LiveData has its own dirty bit, while the view model bit 0x10 and the full-pass bit 0x20
 * force their wider parts.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dradeto.R;

import app.changemobile.ChangeMobileViewModel;
import app.ui.listener.PositionClickListener;

/**
 * Binding of fragment_change_mobile: the inputs show and report the mobile number and the code,
 * the buttons follow sendCodeEnabled and submitEnabled and call sendVerificationCode and
 * submitChangeMobile.
 */
public class FragmentChangeMobileBinding extends ChangeMobileBinding implements PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The spinner and its number have no binding expression: the fragment fills them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.country_spin, 5);
    sViewsWithIds.put(R.id.country_tv, 6);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  // listeners
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback2;
  /**
   * Kept across passes and reused. Each pass only swaps the view model that the watchers forward
   * to.
   */
  public MobileTextChanged mobileWatcher;
  public CodeTextChanged codeWatcher;

  public FragmentChangeMobileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: root 0, tagged views 1 to 4, the spinner and its number 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentChangeMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four LiveData fields: mobile 0, code 1, sendCodeEnabled 2, submitEnabled 3.
    super(bindingComponent, root, 4
        , (AppCompatEditText) bindings[2]
        , (AppCompatSpinner) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatEditText) bindings[1]
        , (AppCompatButton) bindings[3]
        , (AppCompatButton) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Views 1 to 4 carry binding tags, which are cleared here. Views 5 and 6 are found by id and
    // keep their tags.
    this.mobileInput.setTag(null);
    this.codeInput.setTag(null);
    this.sendCodeButton.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone passes every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30 and 0x20).
      // The first pass therefore reads all four values, sets the watchers and attaches the
      // listeners.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((ChangeMobileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChangeMobileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in every mask except 0x20, so a new view model redoes everything except attaching
      // the click listeners.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field N sets dirty bit 1 << N when its LiveData's value changes (field id 0).
    if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
      synchronized(this) {
        // Returning true lets the base class schedule a rebind for this change.
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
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
    ChangeMobileViewModel viewModel = mViewModel;
    String mobileValue = null;
    String codeValue = null;
    boolean sendCodeEnabled = false;
    boolean submitEnabled = false;
    MobileTextChanged mobileTextChanged = null;
    CodeTextChanged codeTextChanged = null;

    // A new mobile value sets only 0x1. Then this block and the matching setText run, while the
    // code, the button states and the watchers are left alone.
    if ((dirtyFlags & 0x31L) != 0) {
      LiveData<String> mobileLive = viewModel != null ? viewModel.getMobileData() : null;
      // Registering again moves the observation to the current LiveData, or drops it when that is
      // null. A replaced view model then stops driving this field.
      updateLiveDataRegistration(0, mobileLive);
      mobileValue = mobileLive != null ? mobileLive.getValue() : null;
    }
    if ((dirtyFlags & 0x32L) != 0) {
      LiveData<String> codeLive = viewModel != null ? viewModel.getVerificationCodeData() : null;
      updateLiveDataRegistration(1, codeLive);
      codeValue = codeLive != null ? codeLive.getValue() : null;
    }
    if ((dirtyFlags & 0x34L) != 0) {
      LiveData<Boolean> sendLive = viewModel != null ? viewModel.getSendCodeEnabled() : null;
      updateLiveDataRegistration(2, sendLive);
      // A missing LiveData or value unboxes to false, so the button is disabled.
      sendCodeEnabled = ViewDataBinding.safeUnbox(sendLive != null ? sendLive.getValue() : null);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      LiveData<Boolean> submitLive = viewModel != null ? viewModel.getSubmitEnabled() : null;
      updateLiveDataRegistration(3, submitLive);
      submitEnabled = ViewDataBinding.safeUnbox(submitLive != null ? submitLive.getValue() : null);
    }
    // The watchers are pointed only at a view model that exists. With none, both locals stay null,
    // and null is what the inputs receive.
    if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
      if (mobileWatcher == null) {
        mobileWatcher = new MobileTextChanged();
      }
      mobileTextChanged = mobileWatcher.setValue(viewModel);
      if (codeWatcher == null) {
        codeWatcher = new CodeTextChanged();
      }
      codeTextChanged = codeWatcher.setValue(viewModel);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.sendCodeButton.setOnClickListener(mCallback1);
      this.submitButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Only the on-change slot is filled; the before-change and after-change callbacks are passed
      // as null.
      TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, mobileTextChanged, null, null);
      TextViewBindingAdapter.setTextWatcher(this.codeInput, null, codeTextChanged, null, null);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.mobileInput, mobileValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.codeInput, codeValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.sendCodeButton.setEnabled(sendCodeEnabled);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      this.submitButton.setEnabled(submitEnabled);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    ChangeMobileViewModel viewModel = mViewModel;
    // Clicks made before a view model is set do nothing.
    if (viewModel == null) {
      return;
    }
    // Id 1 is the send-code button and id 2 the submit button, as given in the constructor.
    switch (callbackArg_0) {
      case 1:
        viewModel.sendVerificationCode();
        break;
      case 2:
        viewModel.submitChangeMobile();
        break;
    }
  }

  public static class MobileTextChanged implements TextViewBindingAdapter.OnTextChanged {
    public ChangeMobileViewModel value;

    public MobileTextChanged setValue(ChangeMobileViewModel value) {
      this.value = value;
      // Returns null for a null view model, so the caller passes no watcher. Otherwise it returns
      // this same instance, now forwarding to the new model.
      return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      // Forwards the text-change arguments unchanged to the view model.
      this.value.onMobileChanged(arg0, arg1, arg2, arg3);
    }
  }

  public static class CodeTextChanged implements TextViewBindingAdapter.OnTextChanged {
    public ChangeMobileViewModel value;

    public CodeTextChanged setValue(ChangeMobileViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      this.value.onVerificationCodeChanged(arg0, arg1, arg2, arg3);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.mobileData
      flag 1 (0x2L): viewModel.verificationCodeData
      flag 2 (0x4L): viewModel.sendCodeEnabled
      flag 3 (0x8L): viewModel.submitEnabled
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
