/*
 * Wraps a response body so each read through its source reports the running byte total to a
 * listener.
 */
package com.garnelin.request.manager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 读取时报告下载进度的响应体
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so all reads share one counter; a new wrapper on every call would
        // restart the count at zero.
        if (null == source) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks end of stream and adds nothing: reads of 8192, 4000 and -1 report
                    // 8192, 12192, then 12192 with done true. contentLength() is -1 when unknown.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.update(body, totalBytesRead, contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return source;
    }
}
