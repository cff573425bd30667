/*
 * Loads the current values and option lists for the registration profile screen, and encodes and
 * uploads a chosen avatar image. loadOptions must run first. It stores the Context that
 * getContext, uploadFromUri and uploadFromPath need, and fills regions and languages from
 * string-array resources. It then pushes the stored nickname, the region name and a language title
 * into the LiveData and subjects a view can observe. An upload turns a Glide bitmap request into
 * JPEG bytes on an I/O thread, hands them to UserRepo.uploadAvatar, and logs the outcome on the
 * main thread. The caller's CompositeDisposable owns each running upload.
 */
package app.profile2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradeto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import app.repository.UserRepo;
import app.data.model.UserEntity;

import io.reactivex.subjects.PublishSubject;

import kotlin.collections.ArraysKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

public final class RegisterNicknameViewModel extends ViewModel {
    private static final String TAG = "RegisterNicknameVM";

    /**
     * Set by loadOptions or setContext and null until then, in which case getContext throws.
     */
    public Context context;
    /**
     * Both subjects start with an empty string, which a BehaviorSubject replays to new subscribers
     * until loadOptions emits real values.
     */
    public final BehaviorSubject<String> regionSubject = BehaviorSubject.createDefault("");
    public final BehaviorSubject<String> titleSubject = BehaviorSubject.createDefault("");
    /**
     * After loadOptions this holds the current user's nickname; it stays empty if there is no
     * current user or the nickname is null.
     */
    public final MutableLiveData<String> nickname = new MutableLiveData<>("");
    /**
     * Receives views from selectItem; a PublishSubject passes on only the clicks made after a
     * subscriber attaches.
     */
    public PublishSubject<View> itemClicks = PublishSubject.create();

    /**
     * Both lists are replaced on each loadOptions call, not appended to. Their order follows the
     * string-array resource, so a Region ordinal indexes straight into regions.
     */
    public List<String> regions = new ArrayList<>();
    public List<String> languages = new ArrayList<>();

    public final List<String> getRegions() {
        return regions;
    }

    public final List<String> getLanguages() {
        return languages;
    }

    public final BehaviorSubject<String> getTitleSubject() {
        return titleSubject;
    }

    public final MutableLiveData<String> getNickname() {
        return nickname;
    }

    public final PublishSubject<View> getItemClicks() {
        return itemClicks;
    }

    public final BehaviorSubject<String> getRegionSubject() {
        return regionSubject;
    }

    public final void loadOptions(@NonNull Context context) {
        setContext(context);

        regions = ArraysKt.toList(context.getResources().getStringArray(R.array.region_array));
        languages = ArraysKt.toList(context.getResources().getStringArray(R.array.lang_array));

        UserEntity userEntity = UserRepo.Companion.getCurrentUser();
        if (userEntity != null) {
            String nickname = userEntity.getNickname();
            if (nickname != null) {
                // LiveData.setValue must run on the main thread, so loadOptions must too.
                getNickname().setValue(nickname);
            }
        }
        UserRepo.Region region = UserRepo.Companion.getRegion();
        // If the stored region's ordinal has no matching entry, nothing is emitted and
        // regionSubject keeps its previous value, which is "" at first.
        if (region.ordinal() < regions.size())
            regionSubject.onNext(regions.get(region.ordinal()));

        String displayLang = UserRepo.Companion.getLanguageCode();
        String title;
        // Only "zh-CN" selects the sc string; "zh-TW" and every other code, including null, end
        // with tc.
        if ("zh-TW".equals(displayLang)) {
            title = context.getString(R.string.tc);
        } else if ("zh-CN".equals(displayLang)) {
            title = context.getString(R.string.sc);
        } else {
            title = context.getString(R.string.tc);
        }
        titleSubject.onNext(title);
    }

    public final void selectItem(@NonNull View view) {
        itemClicks.onNext(view);
    }


    public final Context getContext() {
        // Throws the same exception Kotlin uses for an unset lateinit property, so an upload
        // started before loadOptions or setContext fails here.
        if (context == null)
            throw new UninitializedPropertyAccessException("context");
        return context;
    }

    public final void setContext(@NonNull Context context) {
        this.context = context;
    }

    public final void uploadFromUri(@NonNull final Uri uri, @NonNull final CompositeDisposable compositeDisposable) {
        RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap().load(uri);
        uploadBitmap(builder, compositeDisposable);
    }

    public final void uploadBitmap(final RequestBuilder<Bitmap> builder, @NonNull final CompositeDisposable compositeDisposable) {
        Log.d(TAG, "uploadProfileImage");

        // encode bitmap and upload data
        Disposable disposable = Flowable.<byte[]>create(emitter -> {
                    // Runs on the I/O thread chosen by subscribeOn. target.get blocks until Glide
                    // delivers the bitmap center-cropped to 512 by 512, and any exception thrown
                    // here reaches the error handler through Flowable.create.
                    FutureTarget<Bitmap> target = builder
                            .centerCrop()
                            .submit(512, 512);
                    Bitmap bitmap = target.get();
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The bitmap is encoded at quality 80 of 100, and the whole image is kept in
                    // memory and emitted as one byte array.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    // Once encoded, the request and its bitmap go back to Glide.
                    Glide.with(getContext()).clear(target);
                    emitter.onNext(os.toByteArray());
                }, BackpressureStrategy.BUFFER)
            .flatMap(data -> {
                Log.d(TAG, "upload data size = " + data.length);
                // Only one byte array is emitted, so each call starts at most one upload.
                return UserRepo.Companion.uploadAvatar(data);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> Log.d(TAG, "uploadProfileImage result=" + result), err -> {
                Log.e(TAG, "uploadProfileImage error", err);
                UserEntity user = UserRepo.Companion.getCurrentUser();
                // Logs only whether the current user has a token, not the token itself.
                Log.e(TAG, "uploadProfileImage error, has token = " + (user != null && user.getToken() != null));
            });
        // Disposing or clearing the caller's CompositeDisposable cancels the upload and drops its
        // pending result.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    public final void uploadFromPath(@NonNull final String path, @NonNull final CompositeDisposable compositeDisposable) {
        RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap().load(path);
        uploadBitmap(builder, compositeDisposable);
    }
}
