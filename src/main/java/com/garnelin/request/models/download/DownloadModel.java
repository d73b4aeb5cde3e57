/*
 * Mutable record for one file download. It holds the download key, source URL, target path, total
 * and downloaded byte counts, and the DownloadService and IDownloadCallback attached to it. The
 * fields are protected so subclasses such as ApkDownloadModel read them directly. Every field has
 * a plain getter and setter with no checks.
 */
package com.garnelin.request.models.download;

import com.garnelin.request.models.service.DownloadService;
import com.garnelin.request.interfaces.callback.IDownloadCallback;

public class DownloadModel {


    /**
     * 下载的唯一key
     */
    protected String key;
    /**
     * 文件的原始下载地址
     */
    protected String fileUrl;
    /**
     * 文件的由服务器返回的长度大小
     */
    protected long fileContentLength;
    /**
     * 文件已经下载多大
     */
    protected long fileDownloadLength;
    /**
     * 系统中存储文件的地址
     */
    protected String filePath;
    /**
     * 下载服务
     */
    protected DownloadService service;
    /**
     * 下载回调
     */
    protected IDownloadCallback callback;

    /**
     * Only identity and location are set here. Both lengths start at 0, and service and callback
     * stay null until their setters are called.
     */
    public DownloadModel(String key, String fileUrl, String filePath) {
        this.key = key;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
    }

    //  region Getter and Setter

    public IDownloadCallback getCallback() {
        return callback;
    }

    public long getFileContentLength() {
        return fileContentLength;
    }

    public long getFileDownloadLength() {
        return fileDownloadLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getKey() {
        return key;
    }

    public DownloadService getService() {
        return service;
    }

    public void setCallback(IDownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing ties this value to fileDownloadLength. A progress fraction from the two, for example
     * 512 of 2048 bytes giving 25%, depends on the caller setting both.
     */
    public void setFileContentLength(long fileContentLength) {
        this.fileContentLength = fileContentLength;
    }

    public void setFileDownloadLength(long fileDownloadLength) {
        this.fileDownloadLength = fileDownloadLength;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setService(DownloadService service) {
        this.service = service;
    }

    //  endregion

    @Override
    public String toString() {
        // service and callback are printed through their own toString, so that part of the output
        // depends on those objects.
        return "DownloadModel{" +
                "key='" + key + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileContentLength=" + fileContentLength +
                ", fileDownloadLength=" + fileDownloadLength +
                ", filePath='" + filePath + '\'' +
                ", service=" + service +
                ", callback=" + callback +
                '}';
    }
}
