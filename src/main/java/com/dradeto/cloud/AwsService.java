/*
 * Retrofit interface for two POST endpoints, each sending a string map as the JSON body and
 * emitting the response as a JsonObject.
 */
package com.dradeto.cloud;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwsService {
    @POST("dev/signed-url")
    Flowable<JsonObject> getSignedUrlAP(@Body Map<String,String> body);

    @POST("cn_signedurl")
    Flowable<JsonObject> getSignedUrlCN(@Body Map<String,String> body);

}
