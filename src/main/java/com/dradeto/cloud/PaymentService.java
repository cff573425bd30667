/*
 * Retrofit interface with one POST to an absolute URL that sends a string map as the body and
 * emits a JsonObject.
 */
package com.dradeto.cloud;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentService {

    @POST("https://payment-gateway.example/default/ECPay")
    Flowable<JsonObject> createEcPayOrder(@Body Map<String, String> map);
}
