/*
 * Shared setup for the request classes. It reads a compatibility flag from app meta-data, builds
 * OkHttp clients with a common interceptor order and timeouts, and creates JSON request bodies. It
 * also turns results and errors into callbacks on the main thread. Subclasses supply interceptors
 * through getInterceptors and build their client after init, since the flag read in init is passed
 * into those interceptors. The Context sits in a static field, so the latest init on any subclass
 * sets it for all of them.
 */
package com.garnelin.request.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnelin.request.ContentTypeInterceptor;
import com.garnelin.request.ContextHeaderInterceptor;
import com.garnelin.request.LoggingInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.utils.Logger;
import com.garnelin.request.utils.MainThreadHandler;
import com.zennerel.extension.common.utils.MetaDataUtils;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.HttpException;

public abstract class BaseRequest {

    /**
     * 上下文
     */
    public static volatile Context context;

    /**
     * 是否适配Okhttp 3.x的低版本
     */
    public boolean fitLowerVersion = false;

    /**
     * Stores the context and reads the boolean meta-data entry OkHttpFitLowerVersion, falling back
     * to false when it is absent. baseUrl is taken up by the subclass overrides.
     */
    public void init(Context context, String baseUrl) {
        BaseRequest.context = context;
        //  获取配置中设置的参数 , 判断是否适配OkHttp3的低版本.
        this.fitLowerVersion = MetaDataUtils.loadMetaDataValue(BaseRequest.context,
                "OkHttpFitLowerVersion",
                false);
        Logger.debug("Base Request Init , 是否适配OkHttp3低版本 : " + this.fitLowerVersion);
    }

    //  region 初始化Client , Retrofit , OkHttp , Interceptors

    /**
     * 获取拦截器
     *
     * @return 拦截器
     */
    public abstract List getInterceptors();

    /**
     * 创建Body
     *
     * @param data Body内容
     * @return 返回Body
     */
    public final RequestBody createBody(String data) {
        // There are four paths. API 26 and above use MediaType.get and older levels use
        // MediaType.parse. Within each, the flag picks the static RequestBody.create(MediaType,
        // String) or the companion create(String, MediaType). All four use the same fixed JSON
        // media type string.
        RequestBody reqBody;
        //  26及以上版本使用 MediaType.get , 以下版本使用 MediaType.parse
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (fitLowerVersion) {
                reqBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
            } else {
                reqBody = RequestBody.Companion.create(data, MediaType.Companion.get("application/json;charset=utf-8"));
            }
        } else {
            if (fitLowerVersion) {
                reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
            } else {
                reqBody = RequestBody.Companion.create(data, MediaType.Companion.parse("application/json;charset=utf-8"));
            }
        }
        return reqBody;
    }

    /**
     * 创建Client
     *
     * @return Okhttp3 Client
     */
    public final OkHttpClient createClient(Context context) {
        //  创建 Builder
        OkHttpClient.Builder builder = createBuilder();
        //  创建日志拦截器
        builder.addInterceptor(new LoggingInterceptor(context));
        //  给Builder添加拦截器
        List list = getInterceptors();
        // The logging interceptor added above runs before every subclass interceptor, because
        // OkHttp keeps the order of addInterceptor calls.
        Logger.debug("Base Interceptors : " + list);
        // The raw List is cast entry by entry, so an entry that is not an Interceptor throws
        // ClassCastException here.
        for (Object interceptor : list) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        //  没有 ContentTypeInterceptor 时 , 添加 ContextHeaderInterceptor
        List<Interceptor> interceptors = builder.interceptors();
        // Only the exact ContentTypeInterceptor class counts, since getClass().equals ignores
        // subclasses. When none is found, ContextHeaderInterceptor is added last. Both subclasses
        // shown add one, so they do not get it unless getInterceptors fails.
        boolean exist = false;
        OKHTTP_CHECK:
        for (Interceptor interceptor : interceptors) {
            if (interceptor.getClass().equals(ContentTypeInterceptor.class)) {
                exist = true;
                break OKHTTP_CHECK;
            }
        }
        if (!exist) {
            builder.addInterceptor(new ContextHeaderInterceptor());
        }
        Logger.debug("Builder Interceptors : " + builder.interceptors());
        //  设置超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // Connect, read and write each get their own 10-second limit.
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * 创建OkHttpClient.Builder
     *
     * @return OkHttpClient.Builder
     */
    public OkHttpClient.Builder createBuilder() {
        // Retries and both kinds of redirect are turned off. A failed connection fails at once,
        // and a 3xx response is returned as it is instead of being followed.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //  设置重试
        builder.retryOnConnectionFailure(false);
        //  设置重定向
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        return builder;
    }

    /**
     * 信任所有的证书
     */
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 主机名称校验 , 接受所有主机名
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    //  endregion

    //  region 各种错误处理回调

    /**
     * 结果处理 ( 主线程调用 )
     *
     * @param resultCode 请求结果Code
     * @param callback   回调类
     * @param message    回调信息
     */
    public static void postResult(final RequestCode resultCode, final IRequestCallback callback, final String json, final String message) {
        // Callbacks always run on the main thread. Only Success and Failed reach the callback, and
        // any other RequestCode value produces no call.
        MainThreadHandler.post(() -> {
            switch (resultCode) {
                case Success:
                    callback.onSuccess(resultCode, message, json);
                    break;
                case Failed:
                    callback.onFailed(resultCode, message);
                    break;
            }
        });
    }

    /**
     * 处理错误内容
     *
     * @param callback 回调
     * @param error    异常类
     */
    public static void handleError(IRequestCallback callback, Throwable error) {
        // Always ends in a Failed result with empty json. An HttpException keeps its own message
        // when that is non-empty; otherwise the code picks the text. For example, 404 gives
        // "[404][资源不存在]" and 502 falls to the default "[502][请求错误,请联系客服]". An IOException gives
        // "[网络异常]". Anything else embeds getMessage, which shows as "null" when absent.
        String message = "";
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            int code = httpException.code();
            message = httpException.message();
            if (TextUtils.isEmpty(message)) {
                switch (code) {
                    case 404: {
                        message = "[" + code + "][资源不存在]";
                        break;
                    }
                    case 401: {
                        message = "[" + code + "][未授权，需要用户进行登录或者重新登录]";
                        break;
                    }
                    case 400: {
                        message = "[" + code + "][请求参数错误，请检查输入的数据]";
                        break;
                    }
                    case 403: {
                        message = "[" + code + "][未授权，禁止访问]";
                        break;
                    }
                    case 500: {
                        message = "[" + code + "][服务器内部错误]";
                        break;
                    }
                    default: {
                        message = "[" + code + "][请求错误,请联系客服]";
                        break;
                    }
                }
            }
            Logger.error("HTTP 异常 , 返回码 : " + code + " , 提示 : " + message);
        } else if (error instanceof IOException) {
            Logger.error("网络异常", error);
            message = "[网络异常]";
        } else {
            message = "[其他异常][" + error.getMessage() + "]";
            Logger.error("其他异常", error);
        }
        postResult(RequestCode.Failed, callback, "", message);
    }

    //  endregion

}
