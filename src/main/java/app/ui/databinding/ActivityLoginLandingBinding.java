/*
 * Declares the landing screen's two buttons and its LoginLandingViewModel variable.
 * ActivityLoginLandingBindingImpl passes the buttons in and implements setViewModel.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginLandingViewModel;

/**
 * Views of the landing screen: the sign-in and sign-up buttons, whose clicks go to the view model.
 */
public abstract class ActivityLoginLandingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final AppCompatButton signUpButton;

  @Bindable
  protected LoginLandingViewModel mViewModel;

  protected ActivityLoginLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton signInButton, AppCompatButton signUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
  }

  /**
   * The implementation stores the model, raises dirty flag 0x1 and asks for a rebind, which
   * attaches the buttons' click listeners.
   */
  public abstract void setViewModel(@Nullable LoginLandingViewModel viewModel);

  @Nullable
  public LoginLandingViewModel getViewModel() {
    return mViewModel;
  }
}
