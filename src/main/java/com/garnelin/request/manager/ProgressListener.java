/*
 * Receives running byte totals; done is true once the stream ends.
 */
package com.garnelin.request.manager;

import okhttp3.ResponseBody;

/**
 * 下载进度监听
 */
public interface ProgressListener {
    void update(ResponseBody source, long bytesRead, long contentLength, boolean done);
}
