/*
 * Declares the change-mobile layout's six views and its ChangeMobileViewModel variable. A subclass
 * passes the views in constructor order and implements setViewModel. getViewModel returns whatever
 * is in the public field.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changemobile.ChangeMobileViewModel;

/**
 * The change-mobile screen (fragment_change_mobile): country spinner and its number, the mobile and
 * code inputs, send-code and submit buttons. FragmentChangeMobileBinding is the class made for the
 * layout.
 */
public abstract class ChangeMobileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText codeInput;
  @NonNull
  public final AppCompatSpinner countrySpin;
  @NonNull
  public final AppCompatTextView countryText;
  @NonNull
  public final AppCompatEditText mobileInput;
  @NonNull
  public final AppCompatButton sendCodeButton;
  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Public, so code can read or replace the model without going through setViewModel.
   */
  @Bindable
  public ChangeMobileViewModel mViewModel;

  /**
   * The views come in same-typed pairs (two edit texts, two buttons). A swapped pair still
   * compiles but puts, for example, the code input in mobileInput.
   */
  public ChangeMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText codeInput, AppCompatSpinner countrySpin, AppCompatTextView countryText,
      AppCompatEditText mobileInput, AppCompatButton sendCodeButton, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.countrySpin = countrySpin;
    this.countryText = countryText;
    this.mobileInput = mobileInput;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable ChangeMobileViewModel viewModel);

  /**
   * This stays null until a model is stored in mViewModel.
   */
  @Nullable
  public ChangeMobileViewModel getViewModel() {
    return mViewModel;
  }
}
