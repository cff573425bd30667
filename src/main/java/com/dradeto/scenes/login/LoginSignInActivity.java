/*
 * Runs the sign-in screen, which switches between login, mobile sign-up and email sign-up layouts
 * according to the view model's mode. The activity wires LiveData observers and Rx subscriptions
 * to the view model, sets the starting mode from the launching intent, then calls attach with the
 * shared CompositeDisposable. When the view model reports a signed-in user, the screen may first
 * ask the user to confirm a previous login, then opens the main screen or registration and
 * finishes. Errors become alert dialogs, the loading state toggles a dialog, and a country spinner
 * feeds the chosen code back into the view model.
 */
package com.dradeto.scenes.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.data.model.UserEntity;
import app.ui.databinding.ActivityLoginSignInBinding;
import app.ui.extensions.ActivityDialogsKt;
import app.repository.UserRepo;
import app.login.LoginSignInViewModel;
import app.util.LocaleManager;
import app.util.ServerError;
import com.dradeto.R;

import com.facebook.CallbackManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class LoginSignInActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);
    public final String tag = "LoginSignInActivity";
    public ActivityLoginSignInBinding binding;

    public final CompositeDisposable disposables;

    /**
     * Built lazily on the first getViewModel call, after the activity exists, which
     * ViewModelProvider requires.
     */
    public final Lazy<LoginSignInViewModel> viewModelLazy = LazyKt.lazy(new Function0<LoginSignInViewModel>() {
        @Override
        public LoginSignInViewModel invoke() {
            return new ViewModelProvider(LoginSignInActivity.this).get(LoginSignInViewModel.class);
        }
    });

    public final LoginSignInViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    public final String getTag() {
        return this.tag;
    }

    public LoginSignInActivity() {
        this.disposables = new CompositeDisposable();
    }

    public final void bindTermsClicks() {
        // No observeOn is applied, so onTermsClicked runs on whatever thread emits the click
        // event.
        Disposable disposable = this.getViewModel().getClickEvent().subscribe(view -> onTermsClicked(this,view));

        DisposableKt.addTo(disposable, this.disposables);
    }

    public static final void onTermsClicked(LoginSignInActivity that, View view) {
        Log.d(that.getTag(), "showTerms");
        Navigator.Companion.openWebPage(
                that,
                that.getString(R.string.terms_of_privacy),
                that.getString(R.string.privacy_url));
    }


    public final void observeCurrentUser() {
        // LiveData observation ends with this activity's lifecycle, so it needs no entry in
        // disposables.
        this.getViewModel().getSignedInUser().observe((this),
                user -> onPreviousLoginCheck(this, user));
    }

    public static final void onPreviousLoginCheck(LoginSignInActivity that, UserEntity user) {
        // hasPreviousLogin may be unset; null counts as no previous login.
        Boolean hasPreviousLogin = that.getViewModel().getHasPreviousLogin().getValue();

        if (hasPreviousLogin == null) {
            hasPreviousLogin = false;
        }
        // Confirmation is asked only for a non-null user with a previous login, and cancelling
        // dismisses the dialog without navigating. Every other case, including a null user, goes
        // to navigateAfterSignIn, which returns early on null.
        if (user!= null && hasPreviousLogin) {

            AlertDialog alertDialog = new AlertDialog.Builder(that)
                    .setMessage(R.string.has_previous_login)
                    .setPositiveButton(R.string.confirm,
                            (di, i) -> onPreviousLoginConfirmed(that, user, di, i))
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true).create();

            alertDialog.show();
        } else {
            that.navigateAfterSignIn(user);
        }
    }

    public static final void onPreviousLoginConfirmed(LoginSignInActivity that, UserEntity user, DialogInterface dialog, int which) {
        that.navigateAfterSignIn(user);
    }

    public final void navigateAfterSignIn(UserEntity user) {
        // A null user means no sign-in yet, so nothing happens and the screen stays open.
        if (user == null) {
            return;
        }

        if (UserRepo.Companion.isProfileComplete(user)){
            // The second argument is the inverse of isVip, so a VIP user passes false.
            Navigator.Companion.startMainActivity(this, !user.isVip());
        } else {
            Navigator.Companion.startRegisterActivity(this);
        }
        // Finishing removes the sign-in screen, so Back from the next screen does not return here.
        this.finish();
    }

    public final void disposeSubscriptions() {
        this.disposables.dispose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set language
        LocaleManager.Companion.updateResources(this, UserRepo.Companion.getLanguageCode());
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login_sign_in);

        this.binding.setViewModel(this.getViewModel());
        // Lets the binding observe LiveData in the layout and stop when this lifecycle ends.
        this.binding.setLifecycleOwner(this);
        this.bindTermsClicks();
        this.observeCurrentUser();

        this.getViewModel().isLoading().observe((this), flag -> onSignUpFlagChanged(this, flag));
        this.getViewModel().getMode().observe((this), mode -> onLoginStateChanged(this, mode));

        // Error events are handled on the emitting thread, because no observeOn is applied.
        Disposable disposable = this.getViewModel().getErrorEvent().subscribe(
                it -> onErrorEvent(this, it));

        DisposableKt.addTo(disposable, this.disposables);

        this.getViewModel().getCountryDisplays().observe(this, phones -> onSpinnerItemsLoaded(this, phones));

        ((AppCompatSpinner)this.findViewById(R.id.signupCountrySpinner)).
                setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Both lists are bounds-checked because the spinner position indexes
                        // countryNos and countryCodes in parallel; a position past the end of
                        // either list is ignored.
                        if (position >= getViewModelOf(LoginSignInActivity.this).getCountryNos().size()) {
                            return;
                        }
                      if (position >= getViewModelOf(LoginSignInActivity.this).getCountryCodes().size()) {
                          return;
                      }
                        // The value from countryCodes goes into countryCode, while the label shows
                        // the entry from countryNos at the same position.
                        String number = getViewModelOf(LoginSignInActivity.this).getCountryCodes().get(position);
                        getViewModelOf(LoginSignInActivity.this).getCountryCode().onNext(number);
                        ((AppCompatTextView)LoginSignInActivity.this.findViewById(R.id.signupCountryTxt)).
                                setText(getViewModelOf(LoginSignInActivity.this).getCountryNos().get(position));
                    }
                }));

        // The screen opens in mobile sign-up when the launching intent carries arg_signup true,
        // and in login otherwise; the mode observer then shows the matching layout group.
        this.getViewModel().getMode().setValue(this.getIntent().getBooleanExtra("arg_signup", false) ? LoginSignInViewModel.LoginMode.MobileSignUp : LoginSignInViewModel.LoginMode.Login);
        // attach runs last, after every observer and the initial mode are in place, and receives
        // the same disposables that onDestroy disposes.
        this.getViewModel().attach(this, this.disposables);
    }

    public static final LoginSignInViewModel getViewModelOf(LoginSignInActivity that) {
        return that.getViewModel();
    }

    public static final void onSpinnerItemsLoaded(LoginSignInActivity that, List phones) {
        // A new adapter is built for each country list emitted, then entry 0 is selected so the
        // spinner's listener can fill countryCode and the label from the first country.
        ArrayAdapter adapter = new ArrayAdapter(that, R.layout.spinner_simple_item, phones);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ((AppCompatSpinner)that.findViewById(R.id.signupCountrySpinner)).setAdapter(adapter);
        ((AppCompatSpinner)that.findViewById(R.id.signupCountrySpinner)).setSelection(0);
    }

    public static final void onSignUpFlagChanged(LoginSignInActivity that, Boolean it) {
        if (it) {
            ActivityDialogsKt.showLoading(that);
        } else {
            ActivityDialogsKt.hideLoading(that);
        }
    }

    public static final void onLoginStateChanged(LoginSignInActivity that, LoginSignInViewModel.LoginMode it) {
        if (it == null) {
            return;
        }

        // Login and MobileSignUp break out to the shared line below that hides the email group.
        // EmailSignUp hides the other two groups and returns, because it has already shown its
        // own.
        switch(it) {
            case Login:
                ((LinearLayout)that.findViewById(R.id.signinLoginGroup)).setVisibility(View.VISIBLE);
                ((LinearLayout)that.findViewById(R.id.signinMobileSignUpGroup)).setVisibility(View.GONE);
                break;
            case MobileSignUp:
                ((LinearLayout)that.findViewById(R.id.signinLoginGroup)).setVisibility(View.GONE);
                ((LinearLayout)that.findViewById(R.id.signinMobileSignUpGroup)).setVisibility(View.VISIBLE);
                break;
            case EmailSignUp:
                ((LinearLayout)that.findViewById(R.id.signinLoginGroup)).setVisibility(View.GONE);
                ((LinearLayout)that.findViewById(R.id.signinMobileSignUpGroup)).setVisibility(View.GONE);
                ((LinearLayout)that.findViewById(R.id.signinEmailSignupGroup)).setVisibility(View.VISIBLE);
                return;
            // Any other mode leaves all groups as they are.
            default:
                return;
        }

        ((LinearLayout)that.findViewById(R.id.signinEmailSignupGroup)).setVisibility(View.GONE);
    }

    public static final void onErrorEvent(LoginSignInActivity that, Throwable it) {
        // A ServerError with code 2 gets a dialog whose button opens the change-password dialog;
        // every other error shows its message in a plain alert.
        if (it instanceof ServerError && ((ServerError)it).getCode() == 2) {
            ActivityDialogsKt.showAlertDialog(
                    that, null, it.getMessage(),
                            (di, i) -> onResetPasswordConfirmed(that, di, i));
        } else {
            ActivityDialogsKt.showAlertDialog$default(that,null, it.getMessage(),null,4,null);
        }
    }

    public static final void onResetPasswordConfirmed(LoginSignInActivity that, DialogInterface dialog, int which) {
        that.getViewModel().showChangePasswordDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(this.tag, "onActivityResult " + data);
        // The Facebook CallbackManager needs the result of the login activity it launched in order
        // to finish that login. When the view model holds none, the result goes only to the
        // superclass.
        CallbackManager callbackManager = this.getViewModel().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Disposes the terms and error subscriptions along with anything else added to
        // disposables.
        this.disposeSubscriptions();
        super.onDestroy();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
