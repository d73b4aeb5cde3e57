/*
 * Download record for an APK file. It adds a package name to the key, URL, path, byte counts,
 * service and callback held by DownloadModel.
 */
package com.garnelin.request.models.download;

public class ApkDownloadModel extends DownloadModel {

    /**
     * 如果是apk类型的文件 , 会携带包名.
     */
    private String packageName;

    /**
     * The package name is the second argument, between key and fileUrl, which differs from the
     * superclass constructor's argument order.
     */
    public ApkDownloadModel(String key, String packageName, String fileUrl, String filePath) {
        super(key, fileUrl, filePath);
        this.packageName = packageName;
    }

    //  region getter and setter

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    //  endregion

    @Override
    public String toString() {
        // Keeps the DownloadModel label in the text and inserts packageName right after key. The
        // remaining fields come straight from the superclass.
        return "DownloadModel{" +
                "key='" + key + '\'' +
                ", packageName='" + packageName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileContentLength=" + fileContentLength +
                ", fileDownloadLength=" + fileDownloadLength +
                ", filePath='" + filePath + '\'' +
                ", service=" + service +
                ", callback=" + callback +
                '}';
    }
}
