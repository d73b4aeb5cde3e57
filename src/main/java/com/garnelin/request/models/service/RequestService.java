package com.garnelin.request.models.service;

import com.garnelin.request.models.response.JsonResponseResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestService {

    //  region JSON 网络请求

    /**
     * JSON网络请求
     *
     * @param url     请求地址
     * @param body    请求体
     * @param headers 请求头
     * @return 请求结果
     */
    @POST
    Observable<JsonResponseResult> json(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    //  endregion


    //  region FORM-DATA 请求接口

    /**
     * FORM-DATA网络请求
     *
     * @param url    请求地址
     * @param params 请求参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> form(@Url String url, @FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    //  endregion
}
