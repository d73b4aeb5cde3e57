/*
 * Retrofit endpoints that POST to a URL given on each call, emitted as an RxJava Observable.
 */
package com.garnelin.request.models.service;

import com.garnelin.request.response.FormResponse;
import com.garnelin.request.response.JsonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Params are sent as a url-encoded form body; Retrofit rejects null keys or values in either
     * map.
     */
    @FormUrlEncoded
    @POST
    Observable<FormResponse> requestFormUrl(@Url String url, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @POST
    Observable<JsonResponse> requestJsonPath(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
