package com.dradeto.cloud;

import com.dradeto.model.HasPasswordResult;
import com.dradeto.model.ObjectResponse;
import com.dradeto.model.UserInfoResult;
import com.google.gson.JsonObject;

import app.data.model.UserEntity;
import app.repository.UserRepo;

import f.a.h_2;

import i.z;

import java.util.Map;

import l.b0.d_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.l_2;
import l.b0.o;
import l.b0.q;
import l.b0.t;

/**
 * Omitted client, lang and token arguments are filled by DefaultImpls.
 */
public interface UserService {

    @e_2
    @o("user/register")
    h_2<ObjectResponse<UserInfoResult>> register(@d_2 Map<String, String> body);

    /**
     * checkIsLogin and login take no lang, and their helpers only default client.
     */
    @e_2
    @o("common/checkIsLogin")
    h_2<ObjectResponse<Boolean>> checkIsLogin(@d_2 Map<String, String> body, @t("client") String client);

    /*
    user/thirddirect
    */
    @e_2
    @o("user/thirddirect")
    h_2<ObjectResponse<UserEntity>> loginThirdPartyDirect(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang);

    /**
     * The file part takes the place of a body map and is never defaulted.
     */
    @l_2
    @o("user/uploadAvatar")
    h_2<ObjectResponse<UserInfoResult>> uploadAvatar(@q z.c_2 file, @t("client") String client, @t("token") String token, @t("lang") String lang);

    @e_2
    @o("user/profile")
    h_2<ObjectResponse<UserEntity>> update(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang, @t("token") String token);


    //--------------------------------------------------login----------------------------------
    @e_2
    @o("user/login")
    h_2<ObjectResponse<UserInfoResult>> login(@d_2 Map<String, String> body, @t("client") String client);

    /**
     * Values here need not be strings. There is no defaults helper, so every argument must be
     * passed.
     */
    @e_2
    @o("user/third")
    h_2<ObjectResponse<UserInfoResult>> loginThirdParty(@d_2 Map<String, ? extends Object> body, @t("client") String client, @t("lang") String lang);

    @e_2
    @o("user/mobilelogin")
    h_2<ObjectResponse<UserInfoResult>> loginMobile(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang);

    /**
     * There is no body here, so client is the first parameter and its mask bit is 1.
     */
    @f_2("user/vipinfo")
    h_2<ObjectResponse<UserInfoResult>> getVipInfo(@t("client") String client, @t("token") String token, @t("lang") String lang);

    @e_2
    @o("user/changemobile")
    h_2<ObjectResponse<UserInfoResult>> changeMobile(@d_2 Map<String, String> body, @t("client") String client, @t("token") String token, @t("lang") String lang);

    @e_2
    @o("user/resetpwd")
    h_2<ObjectResponse<Object>> changePassword(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang, @t("token") String token);

    @e_2
    @o("user/newpassword")
    h_2<ObjectResponse<Object>> createPassword(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang, @t("token") String token);

    @e_2
    @o("sms/registcode")
    h_2<JsonObject> requestVerificationCode(@d_2 Map<String, String> body, @t("client") String client, @t("lang") String lang);


    @f_2("user/hasPassword")
    h_2<ObjectResponse<HasPasswordResult>> hasPassword(@t("client") String client, @t("token") String token, @t("lang") String lang);

    /**
     * Bit n of mask stands for the n-th parameter of the service method, starting at bit 1. When a
     * method has a body or file first, that argument is bit 1 and is never defaulted, so client is
     * bit 2. For example, mask 6 on loginMobile sets client to "android" and lang to the user's
     * language. Bits for arguments that have no default are ignored.
     */
    final class DefaultImpls {

        public static h_2 checkIsLogin$default(UserService __instance,Map body,String client,int mask,Object handler) {
            // A non-null handler marks a super call with defaults. Every helper here rejects it
            // before touching any argument.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkIsLogin");
            }
            // Only client has a default here. body is passed as given.
            if ((mask & 2) != 0) client = "android";
            return __instance.checkIsLogin(body,client);
        }

        public static h_2 loginThirdPartyDirect$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginThirdPartyDirect");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.loginThirdPartyDirect(body,client,lang);
        }

        public static h_2 uploadAvatar$default(UserService __instance,z.c_2 file,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadAvatar");
            }
            if ((mask & 2) != 0) client = "android";
            // In uploadAvatar and changeMobile, token is bit 4 and lang is bit 8. Swapping these
            // masks would send the language as the token.
            if ((mask & 4) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                // When getUser returns null, the token is passed as null rather than throwing.
                token = user == null ? null:user.getToken();
            }
            if ((mask & 8) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.uploadAvatar(file,client,token,lang);
        }

        public static h_2 update$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            // In update, changePassword and createPassword, lang comes before token, so lang is
            // bit 4 and token is bit 8.
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.update(body,client,lang,token);
        }

        public static h_2 login$default(UserService __instance,Map body,String client,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            if ((mask & 2) != 0) client = "android";
            return __instance.login(body,client);
        }

        public static h_2 loginMobile$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginMobile");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.loginMobile(body,client,lang);
        }

        public static h_2 getVipInfo$default(UserService __instance,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVipInfo");
            }
            // With no body, the bits shift down by one: client is 1, token is 2 and lang is 4.
            // hasPassword uses the same layout.
            if ((mask & 1) != 0) client = "android";
            if ((mask & 2) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            // Language and token are read from UserRepo when the call is made, so a user change
            // between calls is picked up.
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.getVipInfo(client,token,lang);
        }

        public static h_2 changeMobile$default(UserService __instance,Map body,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeMobile");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 8) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.changeMobile(body,client,token,lang);
        }

        public static h_2 changePassword$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.changePassword(body,client,lang,token);
        }

        public static h_2 createPassword$default(UserService __instance,Map body,String client,String lang,String token,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPassword");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            if ((mask & 8) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            return __instance.createPassword(body,client,lang,token);
        }

        public static h_2 requestVerificationCode$default(UserService __instance,Map body,String client,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestVerificationCode");
            }
            if ((mask & 2) != 0) client = "android";
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.requestVerificationCode(body,client,lang);
        }

        public static h_2 hasPassword$default(UserService __instance,String client,String token,String lang,int mask,Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasPassword");
            }
            if ((mask & 1) != 0) client = "android";
            if ((mask & 2) != 0) {
                UserEntity user = UserRepo.INSTANCE.getUser();
                token = user == null ? null:user.getToken();
            }
            if ((mask & 4) != 0) lang = UserRepo.INSTANCE.getLanguage();
            return __instance.hasPassword(client,token,lang);
        }
    }

}
