package com.dradeto.cloud;

import com.google.gson.JsonObject;

import app.repository.UserRepo;

import f.a.h_2;

import kotlin.jvm.internal.Intrinsics;

import l.b0.f_2;
import l.b0.t;
import l.b0.y;

/**
 * Arguments left out are filled by CountryListDefaults, not by the caller.
 */
public interface CommonService {

    @f_2
    h_2<JsonObject> getCountryList(@y String path,@t("client") String client, @t("lang") String language);

    final class CountryListDefaults {

        /**
         * Mask bit 1 means path was omitted, bit 2 client, bit 4 language. For example, mask 6
         * keeps the caller's path and defaults client and language.
         */
        public static h_2 getCountryList$default(CommonService __instance,String path,String client,String language,int mask,Object handler) {
            // A non-null handler marks a super call, which this helper cannot serve.
            if(handler != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCountryList");
            }
            if((mask & 1) != 0){
                // china 渠道使用单独的国家列表接口
                if((Intrinsics.areEqual("china","china"))){
                    path = "common/countrylist1";
                }else{
                    path = "common/countrylist";
                }
            }
            if((mask & 2) != 0) client = "android";
            // The language is read from UserRepo on every call that omits it.
            if((mask & 4) != 0) language = UserRepo.INSTANCE.getLanguage();
            return __instance.getCountryList(path ,client ,language);
        }
    }
}
