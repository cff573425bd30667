/*
 * Retrofit interface on full URLs: a streaming GET that returns the raw response body, and a HEAD
 * that returns only the response headers.
 */
package com.dradeto.cloud;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TsvService {
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadZip(@Url String path);

    @HEAD
    Observable<Response<Void>> getZipHead(@Url String path);
}
