/*
 * Runs the first screen of the login flow. While a loading dialog shows, it syncs the TSV zip on
 * an io thread, loads the stored user and, when that user holds a token, refreshes its VIP info.
 * When the chain ends, the dialog is hidden and the view model is asked to check the current user.
 * Each user it emits that has a token is sent to the main screen, or to registration if the
 * profile is incomplete. Sign-in and sign-up taps open the sign-in screen in its two modes, and
 * all Rx subscriptions share one CompositeDisposable that is disposed in onDestroy.
 */
package com.dradeto.scenes.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.data.model.UserEntity;
import app.ui.databinding.ActivityLoginLandingBinding;
import app.ui.extensions.ActivityDialogsKt;
import app.repository.UserRepo;
import app.login.LoginLandingViewModel;
import app.util.LocaleManager;
import app.util.TsvManager;
import com.dradeto.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginLandingActivity extends AppCompatActivity {

    public final String tag = "LoginLandingActivity";
    /**
     * Created on the first getViewModel call rather than at construction, because
     * ViewModelProvider needs the activity; onCreate is the first caller.
     */
    public final Lazy<LoginLandingViewModel> viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(LoginLandingActivity.this).get(LoginLandingViewModel.class));

    public ActivityLoginLandingBinding binding;
    /**
     * Collects every subscription made here so disposeSubscriptions can end them together; once
     * disposed, it also disposes anything added to it later.
     */
    public final CompositeDisposable disposables;

    public LoginLandingActivity(){
        super();
        disposables = new CompositeDisposable();
    }

    public final String getTag() {
        return tag;
    }

    public final LoginLandingViewModel getViewModel(){
        return viewModelLazy.getValue();
    }

    /**
     * Overrides
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set language
        LocaleManager.Companion.updateResources(this, UserRepo.Companion.getLanguageCode());

        // bind
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login_landing);

        this.binding.setViewModel(getViewModel());

        // bind sign in and sign up clicks
        bindSignInClicks();
        bindSignUpClicks();

        // The three steps run strictly in order. Defer postpones building the next step until the
        // previous one completes, so getCurrentUser is read only after loadLocalUser has finished.
        // A failed sync is logged and the local user is still loaded; an error at a later step
        // skips the rest and goes to onTsvSyncError. The first subscribeOn
        // decides the thread that starts the chain. The later observeOn moves completion, error
        // and doFinally onto the main thread.
        Disposable downloadDisposable = TsvManager.Companion.syncTsvZip()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(error -> onTsvSyncError(this, error)).onErrorComplete()
                .andThen (
                    Completable.defer(() -> prepareTsvAndUserRepo(this))
                )
                .andThen(Completable.defer(() -> fetchUserInfoIfLoggedIn(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onTsvSyncSubscribed(this, disposable))
                .doFinally(() -> hideLoadingAndCheckUser(this))
                .subscribe(() -> onTsvSyncComplete(this), (error) -> onTsvSyncError(this, error));

        // Keeping the chain's disposable lets onDestroy cancel a sync that is still running when
        // the screen closes.
        DisposableKt.plusAssign(disposables, downloadDisposable);

        // Each user the view model emits is handled on the main thread, because
        // onCurrentUserChanged navigates.
        Disposable userDisposable = getViewModel().getUserSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(user -> onCurrentUserChanged(this, user));

        DisposableKt.plusAssign(disposables, userDisposable);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the superclass teardown, so pending callbacks stop
        // before the activity goes away.
        disposeSubscriptions();
        super.onDestroy();
    }

    /**
     * Methods
     */
    public final void bindSignInClicks() {
        Disposable disposable = getViewModel().getSignInSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> onSignInClicked(this, view));

        DisposableKt.addTo(disposable, disposables);
    }

    public final void bindSignUpClicks() {
        Disposable disposable = getViewModel().getSignUpSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> onSignUpClicked(this, view));

        DisposableKt.addTo(disposable, disposables);
    }

    public final void disposeSubscriptions() {
        disposables.dispose();
    }

    public static final void onTsvSyncComplete(LoginLandingActivity that) {
        Log.d(that.getTag(), "all complete");
    }

    public static final void onTsvSyncError(LoginLandingActivity that, Throwable error) {
        Log.e(that.getTag(), "downloadTsvZip", error);
    }

    public static final void onCurrentUserChanged(LoginLandingActivity that, UserEntity user) {
        // only a user with a non-empty token moves on
        CharSequence token = user.getToken();
        // Comparing against FALSE covers all three cases: a null token gives null (not equal), ""
        // gives TRUE (not equal), and "abc" gives FALSE (equal).
        if (Intrinsics.areEqual(token == null ? null : Boolean.valueOf(token.length() == 0), Boolean.FALSE)){
            if (UserRepo.Companion.isProfileComplete(user)){
                Navigator.Companion.startMainActivityWithDefaults(Navigator.Companion, that, false, 2, null);
            }else{
                Navigator.Companion.startRegisterActivity(that);
            }
        }
    }

    public static final void onSignInClicked(LoginLandingActivity that, View view) {
        Log.d(that.getTag(), "start SignIn");
        Navigator.Companion.startSignInActivityWithDefaults(Navigator.Companion, that, false, 2, null);
    }

    public static final void onSignUpClicked(LoginLandingActivity that, View view) {
        Log.d(that.getTag(), "start SignUp");
        // Sign-up opens the same sign-in screen, passing true where sign-in relies on defaults.
        Navigator.Companion.startSignInActivity(that, true);
    }

    public static final CompletableSource prepareTsvAndUserRepo(LoginLandingActivity that) {
        Log.d(that.getTag(), "downloadTsvZip complete");
        Log.d(that.getTag(), "andThen UserRepo.init()");

        // The chain waits on the returned Completable, so getCurrentUser in the next step sees the
        // user loaded here.
        return UserRepo.Companion.loadCurrentUser();
    }

    public static final CompletableSource fetchUserInfoIfLoggedIn(LoginLandingActivity that) {
        Log.d(that.getTag(), "andThen UserRepo.init() complete");
        UserRepo.Companion actions = UserRepo.Companion;

        UserEntity user = actions.getCurrentUser();
        Boolean isTokenEmpty = null;
        if (user != null) {
            CharSequence token = user.getToken();
            if (token != null) {
                isTokenEmpty = token.length() == 0;
            }
        }
        // Only a non-null user with a non-empty token counts; a null user or null token leaves
        // isTokenEmpty null and hasUserToken false.
        boolean hasUserToken = Intrinsics.areEqual(isTokenEmpty, Boolean.FALSE);

        Completable source;
        if (hasUserToken) {
            Log.d(that.getTag(), "has user token, fetch user info");
            // Only the first emission of refreshVipInfo is awaited, and its value is dropped. If
            // that stream ends empty, firstOrError raises an error that reaches onTsvSyncError
            // through subscribe.
            source = actions.refreshVipInfo().firstOrError().ignoreElement();
        } else {
            Log.d(that.getTag(), "no user token, skip fetching user info");
            // Completes at once without emitting, so the chain goes straight to completion.
            source = Observable.just(0).ignoreElements();
        }

        return source;
    }

    /**
     * Runs on subscribe, before the sync starts. It is paired with hideLoading in doFinally.
     */
    public static final void onTsvSyncSubscribed(LoginLandingActivity that, Disposable disposable) {
        // The Disposable argument is not used; only the dialog matters here.
        ActivityDialogsKt.showLoading(that);
    }

    public static final void hideLoadingAndCheckUser(LoginLandingActivity that) {
        Log.d(that.getTag(), "doFinally");
        ActivityDialogsKt.hideLoading(that);
        // checkCurrentUser runs after both completion and error, so the user check happens even
        // when a step failed.
        that.getViewModel().checkCurrentUser(that);
    }
}
