/*
 * Declares the account endpoints as Retrofit calls. Most of them send form fields from a map and
 * pass client, lang and token as query parameters; each returns a Flowable of the decoded
 * response. The nested DefaultImpls class holds static helpers. Each helper takes a bitmask of
 * omitted arguments, fills each one from a fixed value or from UserRepo, and then calls the
 * matching interface method on the given instance. Token defaults read the current user at the
 * moment the helper runs, so a helper used while no user is stored sends a null token.
 */
package com.dradeto.cloud;

import com.dradeto.model.HasPasswordResult;
import com.dradeto.model.ObjectResponse;
import com.dradeto.model.UserInfoResult;
import com.google.gson.JsonObject;

import app.data.model.UserEntity;
import app.repository.UserRepo;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {

    /**
     * Register is the only call here with no client query parameter. Retrofit rejects a FieldMap
     * that contains a null key or value, so every map entry must be non-null.
     */
    @FormUrlEncoded
    @POST("user/register")
    Flowable<ObjectResponse<UserInfoResult>> register(@FieldMap Map<String, String> body);

    /**
     * Unlike most calls, it sends only client in the query string, with no lang or token.
     */
    @FormUrlEncoded
    @POST("common/checkIsLogin")
    Flowable<ObjectResponse<Boolean>> checkIsLogin(@FieldMap Map<String, String> body, @Query("client") String client);

    /*
    user/thirddirect
    */
    @FormUrlEncoded
    @POST("user/thirddirect")
    Flowable<ObjectResponse<UserEntity>> loginThirdPartyDirect(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang);

    /**
     * The avatar goes as a single multipart part, while client, token and lang are carried in the
     * query string rather than in the body.
     */
    @Multipart
    @POST("user/uploadAvatar")
    Flowable<ObjectResponse<UserInfoResult>> uploadAvatar(@Part MultipartBody.Part file, @Query("client") String client, @Query("token") String token, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("user/profile")
    Flowable<ObjectResponse<UserEntity>> update(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang, @Query("token") String token);


    //--------------------------------------------------login----------------------------------
    @FormUrlEncoded
    @POST("user/login")
    Flowable<ObjectResponse<UserInfoResult>> login(@FieldMap Map<String, String> body, @Query("client") String client);

    /**
     * The map values may be of any type; Retrofit converts each value to a string before form
     * encoding.
     */
    @FormUrlEncoded
    @POST("user/third")
    Flowable<ObjectResponse<UserInfoResult>> loginThirdParty(@FieldMap Map<String, ? extends Object> body, @Query("client") String client, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("user/mobilelogin")
    Flowable<ObjectResponse<UserInfoResult>> loginMobile(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang);

    @GET("user/vipinfo")
    Flowable<ObjectResponse<UserInfoResult>> getVipInfo(@Query("client") String client, @Query("token") String token, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("user/changemobile")
    Flowable<ObjectResponse<UserInfoResult>> changeMobile(@FieldMap Map<String, String> body, @Query("client") String client, @Query("token") String token, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("user/resetpwd")
    Flowable<ObjectResponse<Object>> changePassword(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang, @Query("token") String token);

    @FormUrlEncoded
    @POST("user/newpassword")
    Flowable<ObjectResponse<Object>> createPassword(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang, @Query("token") String token);

    /**
     * Returns a raw JsonObject rather than the ObjectResponse wrapper, so callers must read the
     * fields themselves.
     */
    @FormUrlEncoded
    @POST("sms/registcode")
    Flowable<JsonObject> requestVerificationCode(@FieldMap Map<String, String> body, @Query("client") String client, @Query("lang") String lang);


    @GET("user/hasPassword")
    Flowable<ObjectResponse<HasPasswordResult>> hasPassword(@Query("client") String client, @Query("token") String token, @Query("lang") String lang);

    /**
     * Each helper throws UnsupportedOperationException when handler is non-null. Otherwise, mask
     * value 1 marks the first parameter after __instance, 2 the second, 4 the third and 8 the
     * fourth, and only marked parameters are replaced. The map or file argument is never
     * defaulted.
     */
    final class DefaultImpls {

        /**
         * Mask 2 sends client android. Mask 0 passes the caller's client through unchanged, even
         * if it is null.
         */
        public static Flowable<ObjectResponse<Boolean>> checkIsLogin$default(UserService __instance,Map body,String client,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkIsLogin");
            }
            if ((mask & 2) != 0) client = "android";
            return __instance.checkIsLogin(body,client);
        }

        /**
         * For example, mask 6 sends client android and lang from
         * UserRepo.Companion.getLanguageCode(), while mask 4 keeps the caller's client and fills
         * only lang.
         */
        public static Flowable<ObjectResponse<UserEntity>> loginThirdPartyDirect$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginThirdPartyDirect");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.loginThirdPartyDirect(body,client,lang);
        }

        /**
         * Here token is bit 4 and lang is bit 8, following the parameter order. Mask 14 fills
         * client, token and lang, and the token is null when no current user is stored.
         */
        public static Flowable<ObjectResponse<UserInfoResult>> uploadAvatar$default(UserService __instance,MultipartBody.Part file,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadAvatar");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 8) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.uploadAvatar(file,client,token,lang);
        }

        /**
         * Because lang comes before token in this signature, lang is bit 4 and token is bit 8, the
         * reverse of uploadAvatar.
         */
        public static Flowable<ObjectResponse<UserEntity>> update$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.update(body,client,lang,token);
        }

        /**
         * Same rule as checkIsLogin: only client, at bit 2, can be defaulted.
         */
        public static Flowable<ObjectResponse<UserInfoResult>> login$default(UserService __instance,Map body,String client,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            if ((mask & 2) != 0) client = "android";
            return __instance.login(body,client);
        }

        /**
         * Bit 2 fills client and bit 4 fills lang; for example, mask 2 keeps the caller's lang.
         */
        public static Flowable<ObjectResponse<UserInfoResult>> loginMobile$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginMobile");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.loginMobile(body,client,lang);
        }

        /**
         * With no body parameter, client is bit 1, token bit 2 and lang bit 4. For example, mask 7
         * fills all three values.
         */
        public static Flowable<ObjectResponse<UserInfoResult>> getVipInfo$default(UserService __instance,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVipInfo");
            }
            if ((mask & 1) != 0) client = "android";
            if ((mask & 2) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.getVipInfo(client,token,lang);
        }

        /**
         * Token is bit 4 and lang is bit 8 here, in the same order as uploadAvatar.
         */
        public static Flowable<ObjectResponse<UserInfoResult>> changeMobile$default(UserService __instance,Map body,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeMobile");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 8) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.changeMobile(body,client,token,lang);
        }

        /**
         * Lang is bit 4 and token is bit 8, matching update and createPassword.
         */
        public static Flowable<ObjectResponse<Object>> changePassword$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.changePassword(body,client,lang,token);
        }

        /**
         * Uses the same bit layout as changePassword: client 2, lang 4, token 8.
         */
        public static Flowable<ObjectResponse<Object>> createPassword$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPassword");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.createPassword(body,client,lang,token);
        }

        /**
         * Bit 2 fills client and bit 4 fills lang; the map is always sent as given.
         */
        public static Flowable<JsonObject> requestVerificationCode$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestVerificationCode");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.requestVerificationCode(body,client,lang);
        }

        /**
         * Uses the same layout as getVipInfo: client 1, token 2, lang 4. A defaulted token is null
         * when no user is stored.
         */
        public static Flowable<ObjectResponse<HasPasswordResult>> hasPassword$default(UserService __instance,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasPassword");
            }
            if ((mask & 1) != 0) client = "android";
            if ((mask & 2) != 0) {
                UserEntity user = UserRepo.Companion.getCurrentUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 4) != 0) lang = UserRepo.Companion.getLanguageCode();
            return __instance.hasPassword(client,token,lang);
        }
    }

}
