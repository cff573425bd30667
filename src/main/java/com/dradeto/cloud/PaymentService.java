package com.dradeto.cloud;

import com.google.gson.JsonObject;

import f.a.h_2;

import java.util.Map;

import l.b0.a;
import l.b0.o;

public interface PaymentService {

    /**
     * This is the only endpoint here given as a full URL instead of a relative path.
     */
    @o("https://payment-gateway.example/default/ECPay")
    h_2<JsonObject> createEcPayOrder(@a Map<String, String> map);
}
