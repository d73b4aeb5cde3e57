package com.garnelin.request.interfaces.callback;

/**
 * 下载回调接口，负责处理文件请求和响应中下载状态
 */
public interface IDownloadCallback {

    /**
     * 文件任务完成
     */
    void onComplete();

    /**
     * 文件下载失败
     *
     * @param errorMessage 失败信息
     */
    void onFailed(String errorMessage);

    /**
     * 文件下载追踪
     *
     * @param percentage 下载百分比 ---> (0-100)
     */
    void onProgress(int percentage);
}
