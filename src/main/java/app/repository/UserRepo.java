/*
 * Keeps the signed-in user in three places, a static in-memory UserEntity, a local database table
 * reached through App's user DAO and a private "user" SharedPreferences file, and connects them to
 * the remote UserService. Most network calls return RxJava Flowables whose flatMap step turns an
 * unsuccessful response into an error; the login, registration and profile calls then store the
 * returned user in the table and the static field, so later synchronous getters see the new
 * account. Profile setters change the in-memory user and then call syncUserInfo, which saves it
 * locally and pushes it to the server, reporting progress through loadingSubject and failures
 * through errorSubject. Body measurements, goals, region, language and alarm settings live only in
 * preferences and feed the BMI, BMR and daily-calorie formulas. Enums are saved by ordinal and
 * read back through fromOrdinal helpers that fall back to a fixed constant when a stored number is
 * out of range.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.aws.ApiClient;
import app.data.model.UserEntity;
import app.util.ServerError;

import com.dradeto.App;
import com.dradeto.cloud.UserService;
import com.dradeto.model.HasPasswordResult;
import com.dradeto.model.ObjectResponse;
import com.dradeto.model.UserInfoResult;
import com.google.gson.JsonObject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state and behaviour sit in static members reached through the Companion instance, so every
 * caller shares one current user and one pair of subjects.
 */
public final class UserRepo {
    /**
     * Built lazily, so the service is created by ApiClient on the first getApiService call rather
     * than when the class loads.
     */
    public static final Lazy<UserService> apiService =
            LazyKt.lazy(() -> ApiClient.Companion.createService(UserService.class));

    /**
     * Saved in preferences by ordinal, so reordering or inserting constants changes the meaning of
     * values users have already stored.
     */
    public enum Region {
        AsiaPacific,
        China,
        Unknown;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            /**
             * An ordinal in range maps straight to its constant, including Unknown at 2, so only
             * negative or too-large numbers reach the fallback below.
             */
            public final Region fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < Region.values().length) {
                    return Region.values()[ordinal];
                }
                // Both sides of this comparison are the same literal, so the fallback always
                // returns China and the AsiaPacific branch is never taken.
                if ("china".equals("china")) {
                    return Region.China;
                } else {
                    return Region.AsiaPacific;
                }
            }
        }
    }

    /**
     * Constants are looked up by ordinal like the other enums; setLanguage turns them into the
     * "zh-CN" or "zh-TW" codes kept in preferences.
     */
    public enum LanguageType {
        TraditionalChinese,
        SimplifiedChinese,
        Unknown;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            public final LanguageType fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < LanguageType.values().length) {
                    return LanguageType.values()[ordinal];
                }
                // The literal comparison always holds, so an out-of-range ordinal yields
                // SimplifiedChinese.
                if ("china".equals("china")) {
                    return LanguageType.SimplifiedChinese;
                } else {
                    return LanguageType.TraditionalChinese;
                }
            }
        }
    }

    /**
     * Read through getWeightGoal, which defaults to Keep; getDailyCalories uses it as a sign, Gain
     * adding, Lose subtracting and Keep cancelling the weekly calorie amount.
     */
    public enum WeightGoal {
        Lose,
        Keep,
        Gain;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            public final WeightGoal fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < WeightGoal.values().length) {
                    return WeightGoal.values()[ordinal];
                }
                return WeightGoal.Keep;
            }
        }
    }

    /**
     * Level0 adds no calories in getDailyCalories, and Level1 to Level4 add 350, 600, 850 and
     * 1100; an out-of-range stored value falls back to Level0, while a missing one defaults to
     * Level1 in the getter.
     */
    public enum WeeklyWeightGoal {
        Level0,
        Level1,
        Level2,
        Level3,
        Level4;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            public final WeeklyWeightGoal fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < WeeklyWeightGoal.values().length) {
                    return WeeklyWeightGoal.values()[ordinal];
                }
                return WeeklyWeightGoal.Level0;
            }
        }
    }

    /**
     * Each level selects an activity factor in getDailyCalories, from 1.2 for ExtraLow up to 1.9
     * for ExtraHigh; unknown stored values become Moderate.
     */
    public enum WorkoutLevel {
        ExtraLow,
        Low,
        Moderate,
        High,
        ExtraHigh;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            public final WorkoutLevel fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < WorkoutLevel.values().length) {
                    return WorkoutLevel.values()[ordinal];
                }
                return WorkoutLevel.Moderate;
            }
        }
    }

    /**
     * The string values "0", "1" and "2" equal the ordinals, which is what lets getGender parse
     * the user's gender string and pass the number straight to fromOrdinal.
     */
    public enum Gender {
        None("0"),
        Male("1"),
        Female("2");

        public static final Companion Companion = new Companion();
        /**
         * The form sent to the server and kept on UserEntity, as opposed to the ordinal used for
         * lookup.
         */
        public final String value;

        Gender(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        public static final class Companion {
            /**
             * For example a parsed "2" returns Female, while 7 or -1 return None.
             */
            public final Gender fromOrdinal(int ordinal) {
                if (ordinal >= 0 && ordinal < Gender.values().length) {
                    return Gender.values()[ordinal];
                }
                return Gender.None;
            }
        }
    }

    /**
     * Shared, mutable and set from flatMap callbacks that may run on network threads; logout sets
     * it back to null, and loadCurrentUser restores it from the database after a restart.
     */
    public static UserEntity currentUser;
    public static final String TAG = "UserRepo";

    /**
     * Receives true when syncUserInfo subscribes and false when that flow ends for any reason;
     * being a BehaviorSubject, a late observer gets the last state at once.
     */
    public static final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    /**
     * Only syncUserInfo pushes here; errors from the other Flowables go to their own subscribers
     * instead.
     */
    public static final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final UserService getApiService() {
            return apiService.getValue();
        }

        public final BehaviorSubject<Boolean> getLoadingSubject() {
            return loadingSubject;
        }

        public final PublishSubject<Throwable> getErrorSubject() {
            return errorSubject;
        }

        /**
         * Reads the whole user table on the subscribing thread and takes the first row; an empty
         * table leaves currentUser as it was rather than clearing it, and the Completable
         * completes either way.
         */
        public final Completable loadCurrentUser() {
            return Completable.create(emitter -> {
                Log.d(TAG, "load current user");
                List<UserEntity> data = App.Companion.getDb().userDao().getAll();
                if (data.size() > 0) {
                    currentUser = data.get(0);
                }
                emitter.onComplete();
            });
        }

        /**
         * Sends account and password as form parameters; a failed response is thrown inside
         * flatMap, so subscribers receive it through onError and neither the account nor the
         * database is touched.
         */
        public final Flowable<UserEntity> login(String account, String password) {
            HashMap<String, String> params = new HashMap<>();
            params.put("account", account);
            params.put("password", password);
            return UserService.DefaultImpls.login$default(getApiService(), params, null, 2, null)
                    .flatMap(it -> {
                        Log.d(TAG, "login account res = " + it);
                        if (!it.isSuccess()) {
                            throw new Error(it.getMsg());
                        }
                        // Order matters here: the account is saved and the table emptied before
                        // the new row goes in, so the table never holds two users.
                        UserRepo.Companion.saveLoginAccount(account, password);
                        App.Companion.getDb().userDao().deleteAll();
                        UserEntity user = it.getData().getUserInfo();
                        if (user != null) {
                            App.Companion.getDb().userDao().insertAll(user);
                            currentUser = it.getData().getUserInfo();
                        }
                        return Flowable.just(it.getData().getUserInfo());
                    });
        }

        /**
         * Logs in with an SMS captcha; unlike login, the result is applied locally before success
         * is checked.
         */
        public final Flowable<UserEntity> loginMobile(String mobile, String countryCode, String captcha) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("country_code", countryCode);
            params.put("captcha", captcha);
            return UserService.DefaultImpls.loginMobile$default(getApiService(), params, null, null, 6, null)
                    .flatMap(it -> {
                        Log.d(TAG, "loginMobile res = " + it);

                        // The table is emptied and any user in the response is stored before the
                        // success test below, so even a response marked as failed clears the
                        // locally stored user.
                        App.Companion.getDb().userDao().deleteAll();
                        UserInfoResult result = it.getData();
                        if (result != null) {
                            UserEntity user = result.getUserInfo();
                            if (user != null) {
                                App.Companion.getDb().userDao().insertAll(user);
                                currentUser = user;
                                Log.d(TAG, "set currentUser = " + UserRepo.Companion.getCurrentUser());
                            }
                        }

                        if (!it.isSuccess()) {
                            throw new ServerError(it.getCode(), it.getMsg());
                        }

                        // Emits whatever the static field now holds, which is the previous user
                        // when the response carried no user info.
                        return Flowable.just(UserRepo.Companion.getCurrentUser());
                    });
        }

        /**
         * Logs in with an external platform's identity; only the platform type and openid are
         * always sent, the other fields only when given.
         */
        public final Flowable<UserEntity> loginThirdParty(
                String platform,
                String userId,
                String nickname,
                String avatar,
                Integer gender,
                String unionId
        ) {
            Log.d(TAG, "loginThirdParty platform=" + platform + ", userId=" + userId
                    + ", nickname=" + nickname + ", avatar=" + avatar + ", gender=" + gender + ", unionId=" + unionId);

            HashMap<String, String> params = new HashMap<>();
            params.put("type", platform);
            params.put("openid", userId);
            if (nickname != null) {
                params.put("nickname", nickname);
            }
            if (unionId != null) {
                params.put("unionid", unionId);
            }
            if (avatar != null) {
                params.put("avatar", avatar);
            }
            // A gender of 0 is treated the same as null and left out of the request, so only
            // nonzero values such as 1 or 2 reach the server.
            if (gender != null) {
                int value = gender;
                if (value != 0) {
                    params.put("gender", String.valueOf(value));
                }
            }

            return UserService.DefaultImpls.loginThirdPartyDirect$default(getApiService(), params, null, null, 6, null)
                    .flatMap(it -> {
                        Log.d(TAG, "login third-party res = " + it);
                        if (!it.isSuccess()) {
                            throw new Error(it.getMsg());
                        }
                        UserEntity user = it.getData();
                        // The third-party flag is set before the row is stored, so both the table
                        // and currentUser carry it.
                        user.setThirdPartyLogin(true);
                        App.Companion.getDb().userDao().deleteAll();
                        App.Companion.getDb().userDao().insertAll(user);

                        currentUser = user;
                        return Flowable.just(user);
                    });
        }

        public final Flowable<UserEntity> register(String email, String password) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email.trim());
            params.put("password", password.trim());
            return getApiService().register(params)
                    .flatMap(it -> {
                        // The table is cleared only on success, unlike loginMobile, so a failed
                        // registration keeps the existing local user.
                        if (it.isSuccess()) App.Companion.getDb().userDao().deleteAll();
                        // A response that claims success but carries no user info becomes a
                        // ServerError with code -1, raised after the table was already emptied.
                        if (it.isSuccess() && it.getData().getUserInfo() == null) {
                            Log.e(TAG, "null userInfo");
                            throw new ServerError(-1, "null user info");
                        }
                        UserInfoResult result = it.getData();
                        if (result != null) {
                            UserEntity user = result.getUserInfo();
                            if (user != null) {
                                App.Companion.getDb().userDao().insertAll(user);
                                currentUser = user;
                                Log.d(TAG, "set currentUser = " + UserRepo.Companion.getCurrentUser());
                            }
                        }
                        if (!it.isSuccess()) {
                            throw new ServerError(it.getCode(), it.getMsg());
                        }
                        return Flowable.just(UserRepo.Companion.getCurrentUser());
                    });
        }

        /**
         * Returns the raw JSON response untouched, with no success check, so callers must inspect
         * it themselves.
         */
        public final Flowable<JsonObject> sendVerificationCode(String countryCode, String mobile, String event) {
            HashMap<String, String> params = new HashMap<>();
            params.put("countryCode", countryCode);
            params.put("mobile", mobile);
            params.put("event", event);
            return UserService.DefaultImpls.requestVerificationCode$default(getApiService(), params, null, null, 6, null);
        }

        /**
         * Refreshes the stored user from the VIP-info response; the new row is inserted without
         * clearing the table first.
         */
        public final Flowable<UserEntity> refreshVipInfo() {
            return UserService.DefaultImpls.getVipInfo$default(getApiService(), null, null, null, 7, null)
                    .flatMap(it -> {
                        Log.d(TAG, "getVipInfo res = " + it);
                        UserInfoResult result = it.getData();
                        if (result != null) {
                            UserEntity user = result.getUserInfo();
                            if (user != null) {
                                App.Companion.getDb().userDao().insertAll(user);
                                currentUser = user;
                                Log.d(TAG, "set currentUser = " + UserRepo.Companion.getCurrentUser());
                            }
                        }

                        if (!it.isSuccess()) {
                            throw new ServerError(it.getCode(), it.getMsg());
                        }

                        return Flowable.just(UserRepo.Companion.getCurrentUser());
                    });
        }

        public final UserEntity getCurrentUser() {
            return currentUser;
        }

        /**
         * Runs on the io scheduler inside syncUserInfo's flow; it writes the user, emits it once
         * and completes, so the following flatMap fires exactly once.
         */
        private static void saveUserLocally(UserEntity user, FlowableEmitter<UserEntity> emitter) {
            App.Companion.getDb().userDao().insertAll(user);
            emitter.onNext(user);
            emitter.onComplete();
        }

        /**
         * Bridges the saved user into the server update so syncUserInfo can chain the two steps.
         */
        private static Flowable<Boolean> pushUserInfo(UserEntity user) {
            return UserRepo.Companion.updateUserInfoToServer(user);
        }

        /**
         * The subscription argument is unused; it exists only to fit doOnSubscribe's consumer
         * shape.
         */
        private static void showLoading(Subscription subscription) {
            UserRepo.Companion.getLoadingSubject().onNext(Boolean.TRUE);
        }

        private static void hideLoading() {
            UserRepo.Companion.getLoadingSubject().onNext(Boolean.FALSE);
        }

        private static void logUpdateSuccess(Boolean success) {
            Log.d(TAG, "update user info success=" + success);
        }

        /**
         * Logs the failure and forwards it to errorSubject, which is how UI code learns that a
         * background profile sync failed.
         */
        private static void handleUpdateError(Throwable throwable) {
            Log.e(TAG, "update user info error", throwable);
            UserRepo.Companion.getErrorSubject().onNext(throwable);
        }

        /**
         * Builds the request only from non-null fields, so a field left null on the user is simply
         * not sent and the server keeps its current value; note the wire keys "country_code" and
         * "areacode".
         */
        public final Flowable<Boolean> updateUserInfoToServer(UserEntity user) {
            Log.d(TAG, "updateUserInfoToServer");

            Map<String, String> params = new HashMap<>();

            String birthday = user.getBirthday();
            if (birthday != null) {
                params.put("birthday", birthday);
            }
            String nickname = user.getNickname();
            if (nickname != null) {
                params.put("nickname", nickname);
            }

            String gender = user.getGender();
            if (gender != null) {
                params.put("gender", gender);
            }
            String countryCode = user.getCountryCode();
            if (countryCode != null) {
                params.put("country_code", countryCode);
            }
            String province = user.getProvince();
            if (province != null) {
                params.put("province", province);
            }
            String areaCode = user.getAreaCode();
            if (areaCode != null) {
                params.put("areacode", areaCode);
            }
            String city = user.getCity();
            if (city != null) {
                params.put("city", city);
            }
            String address = user.getAddress();
            if (address != null) {
                params.put("address", address);
            }

            String postcode = user.getPostcode();
            if (postcode != null) {
                params.put("postcode", postcode);
            }
            String mobile = user.getMobile();
            if (mobile != null) {
                params.put("mobile", mobile);
            }
            String email = user.getEmail();
            if (email != null) {
                params.put("email", email);
            }
            String token = user.getToken();
            if (token != null) {
                params.put("token", token);
            }

            // Emits a single TRUE on success; any unsuccessful response is turned into a
            // ServerError carrying the server's code and message.
            return UserService.DefaultImpls.update$default(getApiService(), params, null, null, null, 14, null)
                    .flatMap(it -> {
                        Log.d(TAG, "updateUserInfo result = " + it);
                        if (!it.isSuccess()) {
                            throw new ServerError(it.getCode(), it.getMsg());
                        }
                        return Flowable.just(Boolean.TRUE);
                    });
        }

        /**
         * Sends old, new and repeated new password under the server's key names; a failure becomes
         * a plain Exception carrying only the server message, and success emits the whole
         * response.
         */
        public final Flowable<ObjectResponse<Object>> changePassword(String oldPassword, String newPassword,
                String confirmNewPassword) {
            Log.d(TAG, "changePassword");

            HashMap<String, String> params = new HashMap<>();
            params.put("oldpassword", oldPassword);
            params.put("newpassword", newPassword);
            params.put("renewpassword", confirmNewPassword);

            return UserService.DefaultImpls.changePassword$default(getApiService(), params, null, null, null, 14, null)
                    .flatMap(it -> {
                        Log.d(TAG, "changePassword result = " + it);
                        if (!it.isSuccess()) {
                            throw new Exception(it.getMsg());
                        }
                        return Flowable.just(it);
                    });
        }

        /**
         * Sets a first password for accounts without one, such as third-party logins;
         * checkHasPassword reports whether this or changePassword applies.
         */
        public final Flowable<ObjectResponse<Object>> createPassword(String password, String confirmNewPassword) {
            Log.d(TAG, "changePassword");

            HashMap<String, String> params = new HashMap<>();
            params.put("password", password);
            params.put("renewpassword", confirmNewPassword);

            return UserService.DefaultImpls.createPassword$default(getApiService(), params, null, null, null, 14, null)
                    .flatMap(it -> {
                        Log.d(TAG, "changePassword result = " + it);
                        if (!it.isSuccess()) {
                            throw new Exception(it.getMsg());
                        }
                        return Flowable.just(it);
                    });
        }

        /**
         * Changes the phone number with an SMS captcha; on success the new number is written onto
         * the in-memory user and that user is saved to the database.
         */
        public final Flowable<UserEntity> changeMobile(String mobile, String countryCode, String captcha) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("country_code", countryCode);
            params.put("captcha", captcha);

            return UserService.DefaultImpls.changeMobile$default(getApiService(), params, null, null, null, 14, null)
                    .flatMap(it -> {
                        Log.d(TAG, "changeMobile res = " + it);
                        if (!it.isSuccess()) {
                            throw new Error(it.getMsg());
                        }
                        // The number used is the one passed in, not one read back from the
                        // response, so local data matches the request even if the response omits
                        // user info.
                        UserEntity user = UserRepo.Companion.getCurrentUser();
                        if (user != null) {
                            user.setMobile(mobile);
                        }
                        UserEntity updated = UserRepo.Companion.getCurrentUser();
                        if (updated != null) {
                            App.Companion.getDb().userDao().insertAll(updated);
                        }
                        return Flowable.just(it.getData().getUserInfo());
                    });
        }

        /**
         * Returns the full response so callers can read the HasPasswordResult; an unsuccessful
         * response becomes an Exception with the server message.
         */
        public final Flowable<ObjectResponse<HasPasswordResult>> checkHasPassword() {
            return UserService.DefaultImpls.hasPassword$default(getApiService(), null, null, null, 7, null)
                    .flatMap(it -> {
                        Log.d(TAG, "checkHasPassword result = " + it);
                        if (!it.isSuccess()) {
                            throw new Exception(it.getMsg());
                        }
                        return Flowable.just(it);
                    });
        }

        /**
         * The account is trimmed; the response's success flag is not examined, and its data field
         * alone decides the emitted Boolean.
         */
        public final Flowable<Boolean> checkIsLogin(String type, String account) {
            Log.d(TAG, "checkIsLogin " + type + ", " + account);

            HashMap<String, String> params = new HashMap<>();
            params.put("account", account.trim());
            params.put("type", type);

            return UserService.DefaultImpls.checkIsLogin$default(getApiService(), params, null, 2, null)
                    .flatMap(it -> {
                        Log.d(TAG, "checkIsLogin res = " + it);

                        return Flowable.just(it.getData());
                    });
        }

        /**
         * Sends the raw bytes as a JPEG in the multipart field "file"; on success the returned
         * user replaces the current one both in memory and in the table.
         */
        public final Flowable<ObjectResponse<UserInfoResult>> uploadAvatar(byte[] data) {
            RequestBody body = RequestBody.create(data, MediaType.parse("image/jpeg"));
            // The file name is the current time in milliseconds plus ".jpg", for example
            // "1700000000000.jpg".
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", body);

            return UserService.DefaultImpls.uploadAvatar$default(getApiService(), part, null, null, null, 14, null)
                    .flatMap(it -> {
                        Log.d(TAG, "uploadProfileImage result = " + it);
                        if (!it.isSuccess()) {
                            throw new Exception(it.getMsg());
                        }
                        UserEntity user = it.getData().getUserInfo();
                        if (user != null) {
                            currentUser = user;
                            App.Companion.getDb().userDao().insertAll(user);
                        }
                        return Flowable.just(it);
                    });
        }

        /**
         * Fire-and-forget: nothing is returned, the subscription is not kept, and a null current
         * user makes this a no-op, so the profile setters below silently do nothing before login.
         */
        public final void syncUserInfo() {
            UserEntity user = getCurrentUser();
            if (user != null) {
                // subscribeOn(io) keeps both the database write and the request off the caller's
                // thread; doFinally resets loadingSubject on completion, error or cancellation
                // alike.
                Flowable.<UserEntity>create(emitter -> saveUserLocally(user, emitter), BackpressureStrategy.BUFFER)
                        .flatMap(saved -> pushUserInfo(saved))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(subscription -> showLoading(subscription))
                        .doFinally(() -> hideLoading())
                        .subscribe(
                                success -> logUpdateSuccess(success),
                                throwable -> handleUpdateError(throwable)
                        );
            }
        }

        // Only the account is kept; the password is never stored, and one left by an earlier
        // version is removed.
        public final void saveLoginAccount(String account, String password) {
            // commit writes synchronously, so the account is on disk before login's flow goes on
            // to rewrite the database.
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putString("account", account)
                    .remove("password")
                    .commit();
        }

        /**
         * Height is in centimetres, judging by the 170 default and getBmi's division by 100.
         */
        public final float getHeight() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getFloat("height", 170.0F);
        }

        /**
         * A locally saved image takes precedence; without one the current user's avatar is used,
         * or null when nobody is logged in.
         */
        public final String getProfileImage() {
            SharedPreferences sharedPreferences = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
            UserEntity user = getCurrentUser();
            return sharedPreferences.getString("profileImage", user == null ? null : user.getAvatar());
        }

        public final String getAccount() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getString("account", "");
        }

        /**
         * Returns an empty string when no password entry exists in preferences.
         */
        public final String getPassword() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getString("password", "");
        }

        /**
         * Serves as the fallback for getWeight, so a user who never logged a weight is treated as
         * 70.
         */
        public final float getOriginalWeight() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getFloat("originalWeight", 70.0F);
        }

        /**
         * Returns 0 when nobody is logged in; with no birthday the birth calendar stays at today,
         * which also gives 0.
         */
        public final int getAge() {
            UserEntity user = getCurrentUser();
            if (user == null) {
                return 0;
            }
            Calendar today = Calendar.getInstance();
            Calendar birth = Calendar.getInstance();

            String birthday = user.getBirthday();
            if (birthday != null) {
                Date date;
                try {
                    // The pattern expects values like "1990-05-20"; a string it cannot read raises
                    // ParseException.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
                } catch (ParseException ex) {
                    // The checked ParseException is rethrown unchanged, so a bad birthday makes
                    // getAge, and through it getBmr and getDailyCalories, throw.
                    throw sneakyThrow(ex);
                }
                if (date != null) {
                    birth.setTime(date);
                }
            }

            // The raw year difference counts a birthday that has not happened yet this year, so
            // the check below lowers it by one.
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

            // not yet had this year's birthday
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && today.get(Calendar.DATE) < birth.get(Calendar.DATE)) {
                // For example, born on May 20 and today is May 10: the months match and 10 is less
                // than 20, so one year is taken off.
                age--;
            }
            return age;
        }

        /**
         * Falls back to the original weight and then to 70, so a fresh install reports 70.
         */
        public final float getWeight() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getFloat("weight", getOriginalWeight());
        }

        public final Gender getGender() {
            UserEntity user = getCurrentUser();
            String gender = user == null ? null : user.getGender();
            if (gender != null) {
                Integer number;
                try {
                    // A non-numeric gender such as "M" fails parsing, leaves number null and ends
                    // at None.
                    number = Integer.parseInt(gender);
                } catch (NumberFormatException ex) {
                    number = null;
                }
                if (number != null) {
                    return Gender.Companion.fromOrdinal(number);
                }
            }
            return Gender.None;
        }

        public final float getTargetWeight() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getFloat("targetWeight", 55.0F);
        }

        /**
         * Weight in kilograms over height in metres squared; 70 kg at 170 cm gives 70 / 2.89 ≈
         * 24.22.
         */
        public final double getBmi(float weight, float height) {
            return weight / Math.pow(height / 100.0, 2.0);
        }

        // BMR calculation (Mifflin-St Jeor formula)
        public final double getBmr(float weight, float height) {
            // 70 kg, 170 cm, age 30 gives 700 + 1062.5 − 150 = 1612.5 before the gender term.
            double basic = weight * 10.0 + height * 6.25 - getAge() * 5.0;

            // The same example ends at 1617.5 for Male or None and 1451.5 for Female.
            switch (getGender()) {
                case Female:
                    basic -= 161;
                    break;
                case Male:
                    basic += 5;
                    break;
                case None:
                    basic += 5; // choose male as default
                    break;
                default:
                    break;
            }
            return basic;
        }

        /**
         * Uses the stored weight and height, so both defaults give the 70 kg, 170 cm figure of
         * about 24.22.
         */
        public final double getBmi() {
            return getBmi(getWeight(), getHeight());
        }

        /**
         * Calls getAge and getGender, so it depends on the current user as well as on the stored
         * measurements.
         */
        public final double getBmr() {
            return getBmr(getWeight(), getHeight());
        }

        /**
         * Missing values default to Moderate's ordinal; unknown numbers are mapped by fromOrdinal.
         */
        public final WorkoutLevel getWorkoutLevel() {
            int workoutLevel = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getInt("workoutLevel", WorkoutLevel.Moderate.ordinal());
            return WorkoutLevel.Companion.fromOrdinal(workoutLevel);
        }

        /**
         * Persisted by ordinal with a synchronous commit, so the next getDailyCalories already
         * sees it.
         */
        public final void setWorkoutLevel(WorkoutLevel level) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putInt("workoutLevel", level.ordinal()).commit();
        }

        /**
         * Defaults to Level1, so a new user gets a 350 calorie adjustment once a weight goal other
         * than Keep is chosen.
         */
        public final WeeklyWeightGoal getWeeklyWeightGoal() {
            int weeklyWeightGoal = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getInt("weeklyWeightGoal", WeeklyWeightGoal.Level1.ordinal());
            return WeeklyWeightGoal.Companion.fromOrdinal(weeklyWeightGoal);
        }

        public final void setWeeklyWeightGoal(WeeklyWeightGoal goal) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putInt("weeklyWeightGoal", goal.ordinal()).commit();
        }

        public final WeightGoal getWeightGoal() {
            int weightGoal = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getInt("weightGoal", WeightGoal.Keep.ordinal());
            return WeightGoal.Companion.fromOrdinal(weightGoal);
        }

        public final void setWeightGoal(WeightGoal goal) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putInt("weightGoal", goal.ordinal()).commit();
        }

        /**
         * Multiplies BMR by an activity factor and adds a signed weekly goal amount, truncating
         * the result to int.
         */
        public final int getDailyCalories() {
            double activityFactor;
            switch (getWorkoutLevel()) {
                case ExtraLow:
                    activityFactor = 1.2;
                    break;
                case Low:
                    activityFactor = 1.375;
                    break;
                case Moderate:
                    activityFactor = 1.55;
                    break;
                case High:
                    activityFactor = 1.725;
                    break;
                case ExtraHigh:
                    activityFactor = 1.9;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            int goalCalories;
            // Level0 lands in the default branch and contributes 0.
            switch (getWeeklyWeightGoal()) {
                case Level1:
                    goalCalories = 350;
                    break;
                case Level2:
                    goalCalories = 600;
                    break;
                case Level3:
                    goalCalories = 850;
                    break;
                case Level4:
                    goalCalories = 1100;
                    break;
                default:
                    goalCalories = 0;
                    break;
            }
            // The sign comes from the weight goal: Gain keeps the amount, Lose negates it and Keep
            // zeroes it whatever the weekly level.
            goalCalories = goalCalories * (getWeightGoal() == WeightGoal.Gain ? 1 : getWeightGoal() == WeightGoal.Lose ? -1 : 0);

            // With BMR 1617.5, Moderate and Lose at Level1: 1617.5 × 1.55 = 2507.125, minus 350
            // gives 2157.125, returned as 2157.
            return (int) (getBmr() * activityFactor + goalCalories);
        }

        /**
         * 35 percent of daily calories, truncated; 2157 gives 754.
         */
        public final int getProteinGoal() {
            return (int) (getDailyCalories() * 0.35);
        }

        /**
         * 45 percent of daily calories, truncated; 2157 gives 970.
         */
        public final int getCarbsGoal() {
            return (int) (getDailyCalories() * 0.45);
        }

        /**
         * 20 percent of daily calories, truncated; 2157 gives 431.
         */
        public final int getFatGoal() {
            return (int) (getDailyCalories() * 0.2);
        }

        /**
         * The preference is written at call time, before anyone subscribes, while the weight-note
         * record is added only when the returned Flowable is subscribed, on the io scheduler.
         */
        public final Flowable<Unit> setWeight(float value) {
            Log.d(TAG, "setWeight " + value);

            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putFloat("weight", value)
                    .commit();
            return WeightNoteRepository.Companion.addWeightNote(value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }

        /**
         * Stored only in preferences; nothing is sent to the server.
         */
        public final void setHeight(float height) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putFloat("height", height)
                    .commit();
        }

        /**
         * An empty or null image removes the key, so getProfileImage falls back to the user's
         * avatar again.
         */
        public final void setProfileImage(String image) {
            SharedPreferences.Editor editor = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .edit();
            if (TextUtils.isEmpty(image)) {
                editor.remove("profileImage");
            } else {
                editor.putString("profileImage", image);
            }
            editor.commit();
        }

        /**
         * Zero means "clear": the key is removed and getOriginalWeight returns to its default of
         * 70.
         */
        public final void setOriginalWeight(float weight) {
            Log.d(TAG, "setOriginalWeight " + weight);

            SharedPreferences.Editor editor = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .edit();
            if (weight == 0.0F) {
                editor.remove("originalWeight");
            } else {
                editor.putFloat("originalWeight", weight);
            }
            editor.commit();
        }

        /**
         * Kept only locally; read back by getTargetWeight with a 55 default.
         */
        public final void setTargetWeight(float weight) {
            Log.d(TAG, "setTargetWeight " + weight);

            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putFloat("targetWeight", weight)
                    .commit();
        }

        /**
         * Only the in-memory user is changed here; syncUserInfo then writes it to the database and
         * server in the background.
         */
        public final void setNickname(String nickname) {
            Log.d(TAG, "setNickname " + nickname);

            UserEntity user = getCurrentUser();
            if (user != null) {
                user.setNickname(nickname);
            }
            syncUserInfo();
        }

        /**
         * Expects the string form used by Gender values, such as "1" or "2", so getGender can
         * parse it back.
         */
        public final void setGender(String gender) {
            UserEntity user = getCurrentUser();
            if (user != null) {
                user.setGender(gender);
            }
            syncUserInfo();
        }

        /**
         * Should follow getAge's yyyy-MM-dd form, otherwise later age and calorie calculations
         * throw.
         */
        public final void setBirthday(String birthday) {
            Log.d(TAG, "setBirthday " + birthday);

            UserEntity user = getCurrentUser();
            if (user != null) {
                user.setBirthday(birthday);
            }
            syncUserInfo();
        }

        /**
         * Like the other profile setters, this has no effect when no user is logged in, because
         * both steps check for a current user.
         */
        public final void setEmail(String email) {
            UserEntity user = getCurrentUser();
            if (user != null) {
                user.setEmail(email);
            }
            syncUserInfo();
        }

        /**
         * Only SimplifiedChinese maps to "zh-CN"; TraditionalChinese and Unknown both store
         * "zh-TW".
         */
        public final void setLanguage(LanguageType lang) {
            String code = "zh-TW";
            switch (lang) {
                case SimplifiedChinese:
                    code = "zh-CN";
                    break;
                default:
                    break;
            }
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putString("lang", code)
                    .commit();
        }

        /**
         * Returns the stored code if one was ever set with setLanguage.
         */
        public final String getLanguageCode() {
            String code = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getString("lang", null);
            if (code == null) {
                // This comparison always holds, so without a stored code the result is "zh-CN".
                if ("china".equals("china")) {
                    return "zh-CN";
                } else {
                    return "zh-TW";
                }
            } else {
                return code;
            }
        }

        /**
         * The region wins over the language setting; only an Unknown region defers to
         * getLanguageCode.
         */
        public final String getLanguageTag() {
            switch (getRegion()) {
                case AsiaPacific:
                    return "zh-TW";
                case China:
                    return "zh-CN";
                default:
                    return getLanguageCode();
            }
        }

        /**
         * Runs on whichever thread subscribes and emits no items, only completion; callers must
         * subscribe for anything to happen.
         */
        public final Flowable<Unit> logout() {
            return Flowable.<Unit>create(emitter -> {
                currentUser = null;
                App.Companion.getDb().userDao().deleteAll();

                // Only the "TERMS" preferences are cleared, asynchronously with apply; the "user"
                // file with weights, goals, region and the saved account stays in place.
                App.Companion.getInstance().getSharedPreferences(
                        "TERMS",
                        Context.MODE_PRIVATE
                ).edit().clear().apply();

                // Keep user data

                emitter.onComplete();
            }, BackpressureStrategy.BUFFER);
        }

        /**
         * A missing value reads as Unknown's ordinal, which fromOrdinal returns unchanged because
         * it is in range.
         */
        public final Region getRegion() {
            int region = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getInt("region", Region.Unknown.ordinal());
            return Region.Companion.fromOrdinal(region);
        }

        /**
         * Setting any region other than Unknown is one of the conditions isProfileComplete
         * requires.
         */
        public final void setRegion(Region value) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putInt("region", value.ordinal())
                    .commit();
        }

        /**
         * True only when nickname, birthday and gender are non-empty and a region has been chosen;
         * the user must not be null.
         */
        public final boolean isProfileComplete(UserEntity user) {
            return !(TextUtils.isEmpty(user.getNickname()) || TextUtils.isEmpty(user.getBirthday())
                    || TextUtils.isEmpty(user.getGender()) || getRegion() == Region.Unknown);
        }

        /**
         * Off by default until setAlarmEnabled stores true.
         */
        public final boolean isAlarmEnabled() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("alarmEnabled", false);
        }

        public final void setAlarmEnabled(boolean enabled) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putBoolean("alarmEnabled", enabled)
                    .commit();
        }

        /**
         * Null until a time has been saved; the string's format is whatever setAlarmTime was
         * given.
         */
        public final String getAlarmTime() {
            return App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE)
                    .getString("alarmTime", null);
        }

        /**
         * Stored as given, with no parsing or validation.
         */
        public final void setAlarmTime(String value) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putString("alarmTime", value)
                    .commit();
        }

        // true for the China build, or when the user was asked less than three days ago
        public final boolean shouldShowRateApp() {
            // Both sides are the same literal, so this returns true and the time check below is
            // never reached.
            if ("china".contentEquals("china")) {
                return true;
            }
            // Zero when setRateAppPromptTime was never called, which puts the difference far
            // beyond the window.
            long lastAsked = App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getLong("ask_user_to_rate_app", 0L);
            // Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 milliseconds.
            return (System.currentTimeMillis() - lastAsked) < 3 * 24 * 60 * 60 * 1000L;
        }

        /**
         * Expects a time in milliseconds, matching System.currentTimeMillis in shouldShowRateApp.
         */
        public final void setRateAppPromptTime(long time) {
            App.Companion.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putLong("ask_user_to_rate_app", time)
                    .commit();
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked, so the original exception is thrown as is; the
            // RuntimeException return type only lets callers write "throw sneakyThrow(ex)" so the
            // compiler sees the branch end.
            throw (T) thrown;
        }
    }
}
