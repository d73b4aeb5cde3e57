/*
 * Downloads a file through a Retrofit service into the file at the model's path, resuming from the
 * length already recorded in the model. download passes the range string "bytes=N-" starting at
 * getFileDownloadLength, wraps each response body in a ProgressResponseBody whose listener updates
 * the model's lengths, and writes the body into a memory-mapped region of the file on an io
 * thread. Progress goes through notifyProgress to the main thread, where a percentage is reported
 * only when it differs from the value last stored in progressMap for the model's key.
 * activeListeners and progressMap are shared by every download of the singleton and hold entries
 * for downloads that have started and not yet ended.
 */
package com.garnelin.request.manager;

import com.garnelin.request.NetworkLogger;
import com.garnelin.request.interfaces.callback.IDownloadCallback;
import com.garnelin.request.models.download.ApkDownloadModel;
import com.garnelin.request.models.service.DownloadService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载请求框架，对文件请求做网络请求和处理
 */
public class DownloadRequest extends BaseRequest {

    // 单例变量 ---> volatile禁止指令重排
    private static volatile DownloadRequest instance;
    // 下载进度监听实例列表
    private final Set activeListeners;
    // 下载进度Map
    private final Map progressMap;

    /**
     * 获取实例对象
     *
     * @return 单例
     */
    public static DownloadRequest getInstance() {
        if (instance == null) {
            synchronized (DownloadRequest.class) {
                if (instance == null) {
                    instance = new DownloadRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造函数
     */
    private DownloadRequest() {
        super();
        // progressMap maps each model key to an Integer percentage from 0 to 100; activeListeners
        // holds the progress listeners of running downloads.
        activeListeners = new HashSet();
        progressMap = new HashMap();
    }

    /**
     * Unlike the other clients, this one retries on connection failure, overriding the false set
     * by initDefaultBuilder.
     */
    @Override
    protected OkHttpClient.Builder initBuildClient() {
        // 获取默认的构造器
        OkHttpClient.Builder builder = initDefaultBuilder();
        // 文件请求重连
        builder.retryOnConnectionFailure(true);
        return builder;
    }

    /**
     * 请求文件，下载文件在工作线程中继续
     *
     * @param downloadModel 请求参数
     */
    public void download(ApkDownloadModel downloadModel) {
        // 请求前检查
        String errorMessage = beforeRequestCheck();
        // 请求回调
        IDownloadCallback callback = downloadModel.getCallback();
        // A failed check is reported synchronously on the calling thread, and no request is made.
        if (errorMessage != null) {
            callback.onFailed(errorMessage);
            return;
        }
        // 初始化请求监听器
        ProgressListener loggingInterceptor = (source, bytesRead, contentLength, done) -> {
            NetworkLogger.logDebug("update --> Download : " + bytesRead + " , Content Length : " + contentLength + " , Done : " + done);
            // 更新下载进度信息(断点续传时补上已下载的部分)
            long downloadLength = bytesRead;
            // On a resumed download the server's contentLength covers only the remaining bytes, so
            // the missing part is added back. Example: a 1000-byte file with 400 bytes saved gets
            // contentLength 600, so bytesRead 100 becomes 100 + (1000 − 600) = 500. On a fresh
            // download the stored total is 0 or smaller, so contentLength becomes the total.
            if (downloadModel.getFileContentLength() > contentLength) {
                downloadLength += downloadModel.getFileContentLength() - contentLength;
            } else {
                downloadModel.setFileContentLength(contentLength);
            }
            downloadModel.setFileDownloadLength(downloadLength);
            // 通知下载进度更新
            notifyProgress(downloadModel, callback);
        };
        // 更新OkHttpClient实例
        OkHttpClient client = mClient.newBuilder().addInterceptor(new Interceptor() {
            // An application interceptor, so it wraps the final response after any redirects;
            // every read through the wrapped body calls the listener with the bytes read so far.
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 获取请求
                Request request = chain.request();
                Response response = chain.proceed(request);
                return response.newBuilder().body(new ProgressResponseBody(response.body(), loggingInterceptor)).build();
            }
        }).build();
        // 更新Retrofit实例
        mRetrofit = mRetrofit.newBuilder().client(client).callbackExecutor(Executors.newFixedThreadPool(3)).build();
        // 获取请求服务对象
        DownloadService service = downloadModel.getService();
        // A service already stored on the model is reused, so its calls go through the client that
        // existed when it was created, not the one built just above.
        if (service == null) {
            service = mRetrofit.create(DownloadService.class);
            downloadModel.setService(service);
        }
        // Example: with 400 bytes saved the range is "bytes=400-". The file is written in doOnNext
        // on an io thread before onNext reaches the main thread.
        service.downloadFile(downloadModel.getFileUrl(), "bytes=" + downloadModel.getFileDownloadLength() + "-")
                // 请求交换到工作线程里面
                .subscribeOn(Schedulers.io())
                // 调度具体线程操作
                .observeOn(Schedulers.io()).doOnNext(responseBody -> {
                    // 保存下载的文件
                    saveResponseBody(responseBody, downloadModel);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the thread that calls download, before any progress arrives;
                        // this 0 entry is what lets notifyProgress report progress for this key.
                        progressMap.put(downloadModel.getKey(), 0);
                        activeListeners.add(loggingInterceptor);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // 请求回调结果处理(可不做处理)
                        handleBody(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkLogger.logWarn("Download onError , " + e.getLocalizedMessage());
                        // Errors clear this download's entries and are reported to the callback.
                        activeListeners.remove(loggingInterceptor);
                        progressMap.remove(downloadModel.getKey());
                        callback.onFailed(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completion is reported only when the recorded length equals the total;
                        // for example, if the stream ends at 900 of 1000 bytes, no callback fires
                        // and the entries for this download stay.
                        if (downloadModel.getFileContentLength() == downloadModel.getFileDownloadLength()) {
                            activeListeners.remove(loggingInterceptor);
                            progressMap.remove(downloadModel.getKey());
                            // 完成回调
                            callback.onComplete();
                        }
                    }

                    /**
                     * 请求结果无需额外处理
                     *
                     * @param body 请求结果
                     */
                    public void handleBody(ResponseBody body){

                    }
                });
    }

    /**
     * 文件下载进度通知
     */
    private void notifyProgress(ApkDownloadModel model, IDownloadCallback callback) {
        // Observable.just emits the model and then completes, so the percentage logic in
        // onComplete runs on the main thread once for each listener call.
        try {
            Observable.just(model).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApkDownloadModel>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ApkDownloadModel downloadModel) {
                    // 处理模型数据(可不做处理)
                    handleModel(downloadModel);
                }

                @Override
                public void onError(Throwable e) {
                    NetworkLogger.logWarn("Update Progress onError , " + e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                    // Equal lengths skip reporting here, so 100 is never sent through onProgress.
                    // Example: 523 of 1000 bytes gives 523 * 100 / 1000 = 52 by integer division,
                    // and onProgress fires only if the stored value is not already 52, so many
                    // small reads within one percent produce one callback.
                    if (model.getFileContentLength() != model.getFileDownloadLength()) {
                        // 计算下载进度
                        int progressInt = (int) (model.getFileDownloadLength() * 100 / model.getFileContentLength());
                        // Only keys added in onSubscribe and not yet removed get updates, so
                        // progress arriving after an error or completion is dropped.
                        if (progressMap.containsKey(model.getKey())) {
                            Integer oldValue = (Integer) progressMap.get(model.getKey());
                            if (oldValue == null || oldValue != progressInt) {
                                callback.onProgress(progressInt);
                            }
                            // 更新下载进度
                            progressMap.put(model.getKey(), progressInt);
                        }
                    }
                }

                /**
                 * 模型数据无需额外处理
                 *
                 * @param downloadModel 模型数据
                 */
                public void handleModel(ApkDownloadModel downloadModel){

                }
            });
        } catch (Exception e) {
            NetworkLogger.logException(e);
        }
    }

    /**
     * 保存下载文件
     *
     * @param body  文件信息
     * @param model 下载参数信息
     */
    private void saveResponseBody(ResponseBody body, ApkDownloadModel model) {
        // Both start as null so that finally closes only what was actually opened.
        RandomAccessFile accessFile = null;
        FileChannel channel = null;
        // Maps the part of the file from the saved length up to the total and copies the stream
        // into it. Example: a total of 1000 with 400 saved maps 600 bytes starting at offset 400,
        // and READ_WRITE mapping grows the file to 1000 bytes if it is shorter. The stored total
        // takes precedence over body.contentLength, which on a resumed request covers only the
        // remaining bytes.
        try {
            // ①获取文件总长度
            long completeLength = model.getFileContentLength() == 0L ? body.contentLength() : model.getFileContentLength();
            // ②获取文件
            File file = new File(model.getFilePath());
            NetworkLogger.logDebug("File : " + file.getAbsolutePath());
            // ③使用RandomAccessFile随机读写
            accessFile = new RandomAccessFile(file, "rwd");
            // ④创建通道FileChannel ---> It cannot be instantiated directly.(先初始化为定值，使用finally处理资源关闭)
            channel = accessFile.getChannel();
            // ⑤映射内存大小，映射内存从什么位置开始，继续写入 ---> 获取缓冲区(从已下载文件位置之后开始)
            ByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, model.getFileDownloadLength(), completeLength - model.getFileDownloadLength());
            // ⑥写入缓冲区
            int len;
            // Buffer of 1024 << 2 = 4096 bytes. If more bytes arrive than the mapped size, put
            // throws BufferOverflowException, which the catch rethrows.
            byte[] temp = new byte[1024 << 2];
            while ((len = body.byteStream().read(temp)) != -1) {
                byteBuffer.put(temp, 0, len);
            }
            // ⑦关闭流
            body.byteStream().close();
        } catch (Exception e) {
            // Exceptions are logged here and rethrown, so write failures reach the subscriber's onError.
            NetworkLogger.logException(e);
            throw new RuntimeException(e);
        } finally {
            // The body is closed even after a failure; the channel and the file each log their own
            // close failure, so one failing does not stop the other from being closed.
            body.close();
            if (channel != null) {
                try {
                    channel.close();
                } catch (Exception e) {
                    NetworkLogger.logException(e);
                }
            }
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (Exception e) {
                    NetworkLogger.logException(e);
                }
            }
        }
    }
}
