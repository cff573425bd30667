/*
 * Declares a Retrofit GET for a country list whose full path is passed in, plus a static helper
 * that fills in omitted arguments and then calls that GET on a given instance.
 */
package com.dradeto.cloud;

import com.google.gson.JsonObject;

import app.repository.UserRepo;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonService {

    @GET
    Flowable<JsonObject> getCountryList(@Url String path,@Query("client") String client, @Query("lang") String language);

    final class CountryListDefaults {

        /**
         * Each set bit in mask replaces one argument with its default: 1 the path, 2 the client, 4
         * the language. For example, mask 6 keeps the caller's path but sends client android and
         * the language code from UserRepo. A non-null handler always throws before any default is
         * applied.
         */
        public static Flowable<JsonObject> getCountryList$default(CommonService __instance,String path,String client,String language,int mask,Object handler) {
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
            if((mask & 4) != 0) language = UserRepo.Companion.getLanguageCode();
            return __instance.getCountryList(path ,client ,language);
        }
    }
}
