/*
 * Declares the sign-in screen's exposed views and its LoginSignInViewModel variable. A subclass
 * supplies every view through the constructor, in argument order, and implements setViewModel. The
 * fields are final and set once, so exposing another view means adding a constructor parameter and
 * passing it from the subclass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginSignInViewModel;

/**
 * Views of the sign-in screen (layout activity_login_sign_in) that its binding hands up: the
 * agreement box and terms text, the three mode groups with the country picker, and the e-mail
 * sign-up button.
 */
public abstract class ActivityLoginSignInBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final LinearLayout signinEmailSignupGroup;

  /**
   * A Guideline only positions other views. It is held here as a reference.
   */
  @NonNull
  public final Guideline signinGuidelineMiddle;

  @NonNull
  public final LinearLayout signinLoginGroup;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View signinMiddleDivider;

  @NonNull
  public final LinearLayout signinMobileSignUpGroup;

  @NonNull
  public final AppCompatButton emailSignUpButton;

  @NonNull
  public final AppCompatTextView signinThirdpartyHeadline;

  @NonNull
  public final AppCompatSpinner signupCountrySpinner;

  @NonNull
  public final AppCompatTextView signupCountryTxt;

  @NonNull
  public final LinearLayout signupMobileSection;

  /**
   * Protected and read through getViewModel. Code outside the subclass has to go through
   * setViewModel to change it.
   */
  @Bindable
  protected LoginSignInViewModel viewModel;

  /**
   * The subclass must pass the views in this exact order. Four parameters are LinearLayouts and
   * three are AppCompatTextViews, so swapping two of the same type still compiles but binds the
   * wrong view to the field.
   */
  protected ActivityLoginSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox agreeCheckBox, AppCompatTextView termsText,
      LinearLayout signinEmailSignupGroup, Guideline signinGuidelineMiddle,
      LinearLayout signinLoginGroup, View signinMiddleDivider, LinearLayout signinMobileSignUpGroup,
      AppCompatButton emailSignUpButton, AppCompatTextView signinThirdpartyHeadline,
      AppCompatSpinner signupCountrySpinner, AppCompatTextView signupCountryTxt,
      LinearLayout signupMobileSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.termsText = termsText;
    this.signinEmailSignupGroup = signinEmailSignupGroup;
    this.signinGuidelineMiddle = signinGuidelineMiddle;
    this.signinLoginGroup = signinLoginGroup;
    this.signinMiddleDivider = signinMiddleDivider;
    this.signinMobileSignUpGroup = signinMobileSignUpGroup;
    this.emailSignUpButton = emailSignUpButton;
    this.signinThirdpartyHeadline = signinThirdpartyHeadline;
    this.signupCountrySpinner = signupCountrySpinner;
    this.signupCountryTxt = signupCountryTxt;
    this.signupMobileSection = signupMobileSection;
  }

  /**
   * getViewModel returns the viewModel field, so the implementation must store the model there for
   * the getter to see it.
   */
  public abstract void setViewModel(@Nullable LoginSignInViewModel viewModel);

  @Nullable
  public LoginSignInViewModel getViewModel() {
    return viewModel;
  }
}
