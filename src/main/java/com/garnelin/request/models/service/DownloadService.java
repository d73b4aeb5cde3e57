/*
 * Retrofit GET with a Range header for resuming downloads.
 */
package com.garnelin.request.models.service;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 断点下载服务
 */
public interface DownloadService {

    /**
     * Streaming hands back the body unbuffered; a range such as bytes=1024- asks for everything
     * from byte 1024.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url, @Header("RANGE") String range);
}
