package com.dradeto.cloud;

import com.google.gson.JsonObject;

import f.a.h_2;

import java.util.Map;

import l.b0.a;
import l.b0.o;

/**
 * The two methods post the same kind of map to different paths for AP and CN.
 */
public interface AwsService {
    @o("dev/signed-url")
    h_2<JsonObject> getSignedUrlAP(@a Map<String,String> body);

    @o("cn_signedurl")
    h_2<JsonObject> getSignedUrlCN(@a Map<String,String> body);

}
