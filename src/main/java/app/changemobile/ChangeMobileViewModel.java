/*
 * Holds the form state for changing the user's mobile number. init must run first, because it
 * stores the disposable container that every request here is added to. It also fetches the country
 * list into three parallel lists that share the spinner's indexes. Text-change callbacks update
 * the mobile and verification-code values, then recompute which buttons are enabled. The send and
 * submit methods call UserRepo and flip the loading flag around each call. Failures go to
 * errorSubject and a successful change goes to changedSubject.
 */
package app.changemobile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradeto.cloud.CommonService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.aws.ApiClient;
import app.data.model.UserEntity;
import app.repository.UserRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChangeMobileViewModel extends ViewModel {
    public static final Companion Companion = new Companion();
    private static final String TAG = "ChangeMobileViewModel";

    public Context context;
    /**
     * Supplied by the fragment; clearing it on the fragment side disposes every request started
     * here.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * PublishSubject does not replay, so an error emitted while the fragment is not subscribed is
     * lost.
     */
    public final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    public final PublishSubject<UserEntity> changedSubject = PublishSubject.create();

    public MutableLiveData<String> mobileLive = new MutableLiveData<>();
    public final LiveData<String> mobileData = mobileLive;

    public MutableLiveData<String> verificationCodeLive = new MutableLiveData<>();
    public final LiveData<String> verificationCodeData = verificationCodeLive;

    /**
     * Starts false; each request sets it true when subscribed and false in doFinally, whether it
     * succeeds or fails.
     */
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> loadingData = loadingLive;

    public final MutableLiveData<Boolean> sendCodeEnabled = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>(Boolean.FALSE);

    /**
     * The empty default keeps getValue non-null before any country arrives. TextUtils.isEmpty
     * treats it as missing, so both buttons stay disabled.
     */
    public final BehaviorSubject<String> countryCodeSubject = BehaviorSubject.createDefault("");

    /**
     * Entry i of countryDisplays, countryCodes and countryNos describes the same country. For
     * example, an item with name "Canada", country_no "1" and country "CA" yields "Canada (1)",
     * "CA" and "1".
     */
    public final MutableLiveData<List<String>> countryDisplays =
            new MutableLiveData<>(Collections.<String>emptyList());
    public List<String> countryNos = Collections.emptyList();
    public List<String> countryCodes = Collections.emptyList();

    public final void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setCountryNos(List<String> countryNos) {
        this.countryNos = countryNos;
    }

    public final void init(Context context, CompositeDisposable compositeDisposable) {
        setContext(context);
        setCompositeDisposable(compositeDisposable);

        // The fetch runs on the io scheduler and is observed on the main thread, which
        // LiveData.setValue requires.
        Disposable disposable = CommonService.CountryListDefaults.getCountryList$default(
                        ApiClient.Companion.createService(CommonService.class), null, null, null, 7, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.d(TAG, "fetch country result = " + result);
                    try {
                        // A response without "data" leaves the previous lists in place. An item
                        // missing a field throws inside the loop and is caught below. Because the
                        // lists are only assigned after the loop, nothing partial is published.
                        if (result.has("data")) {
                            JsonArray data = result.getAsJsonArray("data");
                            List<String> displays = new ArrayList<>();
                            List<String> codes = new ArrayList<>();
                            List<String> nos = new ArrayList<>();
                            for (JsonElement item : data) {
                                JsonObject obj = item.getAsJsonObject();
                                String name = obj.get("name").getAsString();
                                String no = obj.get("country_no").getAsString();
                                String country = obj.get("country").getAsString();
                                displays.add(name + " (" + no + ")");
                                codes.add(country);
                                nos.add(no);
                            }

                            // Observers are notified as soon as setValue runs, while countryCodes
                            // and countryNos still hold the old lists. The fragment therefore
                            // bounds-checks both lists.
                            getCountryDisplays().setValue(displays);
                            countryCodes = codes;
                            setCountryNos(nos);
                            // With at least one country, the first code becomes the selection,
                            // matching the spinner's position 0. The buttons are then recomputed
                            // because the code is no longer empty. With an empty list, the
                            // previous code is kept.
                            if (displays.size() > 0) {
                                getCountryCodeSubject().onNext(codes.get(0));
                                updateButtonStates();
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "process country list error", e);
                    }
                }, err -> Log.e(TAG, "fetch country list error", err));
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    /**
     * Only the new text is used; the other arguments come with the text-change callback signature.
     */
    public final void onMobileChanged(CharSequence text, int start, int before, int count) {
        mobileLive.setValue(text.toString());
        updateButtonStates();
    }

    public final void onVerificationCodeChanged(CharSequence text, int start, int before, int count) {
        verificationCodeLive.setValue(text.toString());
        updateButtonStates();
    }

    /**
     * Sending needs a country code and a mobile number; submitting also needs the verification
     * code. For example, "CA" and "5551234" with an empty code enables send but not submit.
     */
    public final void updateButtonStates() {
        sendCodeEnabled.setValue(!TextUtils.isEmpty(countryCodeSubject.getValue())
                && !TextUtils.isEmpty(mobileLive.getValue()));
        submitEnabled.setValue(!TextUtils.isEmpty(countryCodeSubject.getValue())
                && !TextUtils.isEmpty(mobileLive.getValue())
                && !TextUtils.isEmpty(verificationCodeLive.getValue()));
    }

    public final void sendVerificationCode() {
        // The inputs are checked again here, independently of the button state.
        if (!TextUtils.isEmpty(mobileLive.getValue()) && !TextUtils.isEmpty(countryCodeSubject.getValue())) {
            Log.d(TAG, "send verification code " + countryCodeSubject.getValue() + "-" + mobileLive.getValue());

            // Both loading updates run on the main thread, because doOnSubscribe and doFinally
            // come after observeOn.
            DisposableKt.addTo(UserRepo.Companion.sendVerificationCode(
                            countryCodeSubject.getValue(),
                            mobileLive.getValue(),
                            "changemobile")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> loadingLive.setValue(Boolean.TRUE))
                    .doFinally(() -> loadingLive.setValue(Boolean.FALSE))
                    .subscribe(result -> Log.d(TAG, "sendVerificationCode onNext " + result),
                            error -> getErrorSubject().onNext(error)), compositeDisposable);
        } else {
            // When input is missing, nothing is sent and no error reaches the UI.
            Log.e(TAG, "null or empty mobile or country code");
        }
    }

    public final void submitChangeMobile() {
        // If any field is empty, the method returns without a request or an error.
        if (!TextUtils.isEmpty(mobileLive.getValue()) && !TextUtils.isEmpty(countryCodeSubject.getValue())
                && !TextUtils.isEmpty(verificationCodeLive.getValue())) {
            // The mobile number comes before the country code here, unlike sendVerificationCode.
            DisposableKt.addTo(UserRepo.Companion.changeMobile(
                            mobileLive.getValue(),
                            countryCodeSubject.getValue(),
                            verificationCodeLive.getValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> loadingLive.setValue(Boolean.TRUE))
                    .doFinally(() -> loadingLive.setValue(Boolean.FALSE))
                    .subscribe(user -> changedSubject.onNext(user), err -> getErrorSubject().onNext(err)), compositeDisposable);
        }
    }

    public final BehaviorSubject<String> getCountryCodeSubject() {
        return countryCodeSubject;
    }

    public final List<String> getCountryCodes() {
        return countryCodes;
    }

    public final MutableLiveData<List<String>> getCountryDisplays() {
        return countryDisplays;
    }

    public final List<String> getCountryNos() {
        return countryNos;
    }

    public final PublishSubject<Throwable> getErrorSubject() {
        return errorSubject;
    }

    public final LiveData<String> getMobileData() {
        return mobileData;
    }

    public final MutableLiveData<Boolean> getSendCodeEnabled() {
        return sendCodeEnabled;
    }

    public final LiveData<String> getVerificationCodeData() {
        return verificationCodeData;
    }

    public final MutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public final LiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public static final class Companion {
    }
}
