/*
 * Holds the Context, OkHttp client and Retrofit instance that each request subclass shares, and
 * checks that a request can run. init must be called first: it stores the context, asks the
 * subclass's initBuildClient for a builder (usually one started from initDefaultBuilder), builds
 * the client and then wraps it in Retrofit with Gson conversion and RxJava3 call adapters.
 * beforeRequestCheck returns null when a request may proceed, otherwise the message for the first
 * failed check. The timeouts are static, so changing them affects clients that any subclass builds
 * afterwards.
 */
package com.garnelin.request.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.garnelin.request.NetworkLogger;
import com.zennerel.extension.common.utils.MetaDataUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求框架基类，实现网络框架基本功能
 */
public abstract class BaseRequest {

    // OkHttp 设置超时时间变量(默认10秒)
    protected static long READ_TIMEOUT = 10;
    protected static long WRITE_TIMEOUT = 10;
    protected static long CONNECT_TIMEOUT = 10;

    // 上下文
    protected Context mContext;
    // OkHttp 实例变量
    protected OkHttpClient mClient;
    // Retrofit 实例变量
    protected Retrofit mRetrofit;
    // OkHttp低版本适配变量
    protected boolean isFitLowerVersion = false;

    /**
     * 构建OkHttp实例对象
     *
     * @return 默认的OkHttp参数构造器
     */
    protected OkHttpClient.Builder initDefaultBuilder() {
        // Each call returns a new builder, so a subclass can add interceptors or change settings
        // such as retry without affecting another subclass's client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时参数
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // 连接失败时不重试
        builder.retryOnConnectionFailure(false);
        return builder;
    }

    /**
     * 构建Retrofit实例对象
     *
     * @param baseUrl 请求域名
     * @return Retrofit
     */
    protected Retrofit initRetrofit(String baseUrl) {
        // Reads mClient as it is at call time, so it must run after the client is built; init
        // keeps that order. Retrofit throws on a base URL it cannot parse.
        return new Retrofit.Builder().client(mClient).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
    }

    /***
     * 每个子类实现各自独立的无参构造函数
     */
    public BaseRequest() {
    }

    /**
     * 判断网络环境是否可用
     *
     * @return true or false
     */
    private boolean isNetworkAvailable() {
        // Checked first because the system service lookup below needs the context.
        if (mContext == null) {
            NetworkLogger.logError("Context is Null");
            return false;
        }
        // 连接管理器
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前网络
        Network network = manager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as unavailable; only the INTERNET
        // capability makes the result true.
        if (network != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        return false;
    }

    /**
     * 请求前网络环境检查并返回结果信息
     *
     * @return 错误信息
     */
    protected String beforeRequestCheck() {
        // Checks run in priority order and only the first failure is reported; for example, with
        // no context the network state is never queried.
        String errorMessage = null;
        if (mContext == null || mClient == null) {
            errorMessage = "网络框架尚未初始化";
        } else if (!isNetworkAvailable()) {
            errorMessage = "请检查网络环境";
        } else if (mRetrofit == null) {
            errorMessage = "网络框架初始化异常";
        }
        return errorMessage;
    }

    /**
     * 初始化框架
     *
     * @param context 上下文
     * @param baseUrl 服务器请求地址
     */
    public void init(Context context, String baseUrl) {
        // Calling init again replaces the client and Retrofit for later requests.
        // isFitLowerVersion is read only after the client is built, so initBuildClient sees its
        // earlier value, which is false on the first init.
        NetworkLogger.logDebug("Base Request Init --> Thread : " + Thread.currentThread().getName());
        // 初始化上下文
        mContext = context;
        // 初始化OkHttp实例
        mClient = initBuildClient().build();
        // 初始化Retrofit实例
        mRetrofit = initRetrofit(baseUrl);
        // 初始化元数据中低版本OkHttp变量
        isFitLowerVersion = MetaDataUtils.loadMetaDataValue(mContext, "OkHttpFitLowerVersion", false);
        NetworkLogger.logDebug("Base Request Init --> 是否适配低版本OkHttp : " + isFitLowerVersion);
    }

    /**
     * 每个子类需实现OkHttp实例化
     *
     * @return 子类具体构造器
     */
    protected abstract OkHttpClient.Builder initBuildClient();
}
