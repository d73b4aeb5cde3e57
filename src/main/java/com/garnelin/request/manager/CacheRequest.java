/*
 * Serves WebView resource requests through a singleton OkHttp client that keeps a disk cache of
 * responses. webCache copies the WebView request's method, URL and headers and passes them to
 * fetchWebResource, which runs the call synchronously on the caller's thread, works out a MIME
 * type and charset, and wraps the body stream in a WebResourceResponse. Both methods return null
 * when anything fails. init must run before first use, because initBuildClient reads mContext to
 * find the cache directory.
 */
package com.garnelin.request.manager;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.garnelin.request.ApkRedirectInterceptor;
import com.garnelin.request.NetworkLogger;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 缓存请求框架，对具体缓存做网络请求和处理
 */
public class CacheRequest extends BaseRequest {

    // 单例变量 ---> volatile禁止指令重排
    private static volatile CacheRequest instance;

    /**
     * 获取实例对象
     *
     * @return 单例
     */
    public static CacheRequest getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, the
        // inner check stops two threads that both saw null from each creating one, and volatile
        // makes the fully constructed object visible to other threads.
        if (instance == null) {
            synchronized (CacheRequest.class) {
                if (instance == null) {
                    instance = new CacheRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造函数
     */
    private CacheRequest() {
        super();
    }

    /**
     * The cache lives under HttpCache in the app cache directory with a cap of 100 * 1024 * 1024 =
     * 104,857,600 bytes, beyond which OkHttp evicts entries. ApkRedirectInterceptor is a network
     * interceptor, so it runs for requests that go to the network and not for answers served from
     * the cache.
     */
    @Override
    protected OkHttpClient.Builder initBuildClient() {
        // 获取默认的构造器
        OkHttpClient.Builder builder = initDefaultBuilder();
        // 添加网络拦截器
        builder.addNetworkInterceptor(new ApkRedirectInterceptor());
        // 获取项目默认缓存目录
        String cachePath = mContext.getApplicationContext().getCacheDir().getPath() + "/HttpCache";
        // 创建缓存实例
        Cache cache = new Cache(new File(cachePath), 100 * 1024 * 1024);
        builder.cache(cache);
        return builder;
    }

    /**
     * 配置WebView的缓存
     *
     * @param request webView请求实例对象
     * @return 缓存的WebResourceResponse
     */
    public WebResourceResponse webCache(WebResourceRequest request) {
        // Any exception, such as a URL string that java.net.URL cannot parse, is logged and the
        // method returns null.
        try {
            // 请求方式
            String method = request.getMethod();
            // 请求地址
            URL requestUrl = new URL(request.getUrl().toString());
            // 请求头
            HashMap<String, String> requestHashMap = new HashMap<>();
            // Headers are copied into a HashMap because fetchWebResource takes that type; an empty
            // header map just skips the loop.
            if (!request.getRequestHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                    requestHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            // 返回所需的WebResourceResponse
            return fetchWebResource(requestUrl, method, requestHashMap);
        } catch (Exception e) {
            NetworkLogger.logException(e);
        }
        return null;
    }

    /**
     * 根据webView请求实例进行缓存的网络请求并取得最终数据
     *
     * @param requestUrl     请求url
     * @param method         请求方式
     * @param requestHashMap 请求头
     * @return 缓存的WebResourceResponse
     */
    private WebResourceResponse fetchWebResource(URL requestUrl, String method, HashMap<String, String> requestHashMap) {
        // 请求前检查
        String errorMessage = beforeRequestCheck();
        // Returns null without a network call when the client is not initialized, no network is
        // available or Retrofit is missing.
        if (errorMessage != null) {
            NetworkLogger.logError(errorMessage);
            return null;
        }
        try {
            // 构建Request
            Request.Builder builder = new Request.Builder();
            // The body is null, so only methods OkHttp allows without a body, such as GET or HEAD,
            // pass; for POST or PUT OkHttp throws and the catch below turns that into null.
            builder.url(requestUrl).method(method, null);
            if (!requestHashMap.isEmpty()) {
                for (String key : requestHashMap.keySet()) {
                    String value = requestHashMap.get(key);
                    // Null header values are logged and skipped instead of being handed to OkHttp.
                    if (value != null) {
                        builder.addHeader(key, value);
                    } else {
                        NetworkLogger.logWarn("Key : " + key + " Value is Null");
                    }
                }
            }
            Request request = builder.build();
            // 返回的数据结构为 ---> Response
            Response response = mClient.newCall(request).execute();
            // 数据包装类实例
            ResponseBody body = response.body();
            // 响应头数据
            HashMap<String, String> headerHashMap = new HashMap<>();
            // When a header name repeats, the HashMap keeps the last value, so several Set-Cookie
            // headers end up as one entry.
            for (int i = 0; i < response.headers().size(); i++) {
                headerHashMap.put(response.headers().name(i), response.headers().value(i));
            }
            // 解析文件扩展名类型
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(requestUrl.toString()));
            // 文件编码
            String encoding = "UTF-8";
            // 获取响应头中的Content-Type
            String contentType = response.headers().get("Content-Type");
            // Content-Type is used only when the URL's extension gave no MIME type. Example:
            // "text/html; charset=GBK" splits into "text/html" and " charset=GBK", which gives
            // mimeType "text/html" and encoding "GBK"; "text/html" without a ";" is used whole and
            // the encoding stays UTF-8.
            if (contentType != null && !TextUtils.isEmpty(contentType) && TextUtils.isEmpty(mimeType)) {
                if (contentType.contains(";")) {
                    // 设置类型为符合要求的格式
                    String[] types = contentType.split(";");
                    mimeType = types[0];
                    // 设置编码格式为符合要求的格式
                    String[] encodes = types.length == 2 ? types[1].trim().split("=") : new String[0];
                    if (types.length == 2 && encodes[0].trim().equalsIgnoreCase("charset")) {
                        encoding = encodes[1].trim();
                    }
                } else {
                    mimeType = contentType;
                }
            }
            // 构建WebResourceResponse
            String tempMessage = response.message();
            int code = response.code();
            // A response can have an empty reason phrase, for instance over HTTP/2, and
            // WebResourceResponse rejects an empty one, so a placeholder is chosen from the status
            // code.
            if (TextUtils.isEmpty(tempMessage)) {
                switch (code) {
                    case 200: {
                        tempMessage = "SUCCESS";
                        break;
                    }
                    case 206: {
                        tempMessage = "CACHE SUCCESS";
                        break;
                    }
                    default: {
                        tempMessage = "UNKNOWN";
                        break;
                    }
                }
            }
            NetworkLogger.logDebug("拦截请求 --> Response Code : " + code + " , Message : " + tempMessage);
            // 返回网络缓存实例WebResourceResponse
            if (body != null) {
                // The body stream is handed over open for the WebView to read, so it is not closed
                // here. WebResourceResponse throws for status codes in 300–399, which ends as null
                // through the catch, and a null body also falls through to return null.
                return new WebResourceResponse(mimeType, encoding, code, tempMessage, headerHashMap, body.byteStream());
            }
        } catch (Exception e) {
            NetworkLogger.logException(e);
        }
        return null;
    }
}
