/*
 * Extends the WebView chrome client to log page events and to answer file-upload requests with
 * native pickers. A request is kept in one of two pending callbacks, an array callback from
 * onShowFileChooser or a single-Uri one from openFileChooser, and a camera, gallery, chooser or
 * video-recording activity is started. The result reaches onActivityResult only when the host
 * passes the activity's result on to it; that method turns it into a file or URI, then answers and
 * clears the pending callback. When nothing usable comes back, onReceiveValue answers the callback
 * with null.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.PathUtils;

import java.io.File;

public class BaseWebChromeClient extends WebChromeClient {

    protected final Activity mActivity;

    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView window) {
        Logger.debug("onCloseWindow");
        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.debug("onConsoleMessage --> consoleMessage:" + consoleMessage + " , message:" + consoleMessage.message());

        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Returning false leaves the alert to the WebView's default handling after it is logged.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.debug("onJsAlert --> url:" + url + " , message:" + message + " , result:" + result);
        return false;
    }

    /**
     * As with alerts, false keeps the WebView's default confirm handling.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.debug("onJsConfirm --> url:" + url + " , message:" + message + " , result:" + result);
        return false;
    }

    /**
     * Grants twice the size the page needed, whatever the current quota was: 4 MB required gives
     * an 8 MB quota.
     */
    @Override
    public void onReachedMaxAppCacheSize(long requiredSize, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        Logger.debug("onReachedMaxAppCacheSize , " + requiredSize + " , " + quota + " , " + quotaUpdater);
        super.onReachedMaxAppCacheSize(requiredSize, quota, quotaUpdater);
        quotaUpdater.updateQuota(2 * requiredSize);
    }

    //TODO Andorid 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.debug("onShowFileChooser , " + webView + " , " + filePathCallback + " , " + fileChooserParams);

        if (fileChooserParams != null &&
                fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*")) { //上传类型为图片
            if (mUploadMessageArray != null) { // 因为mUploadMessageArray是一个成员变量，每次回调之前，先把上一次的回调清除掉，
                mUploadMessageArray.onReceiveValue(null);
            }
            mUploadMessageArray = filePathCallback;
            selectImage();
        }
        else if (fileChooserParams != null &&
                fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("video/*")) { //上传类型为视频
            if (mUploadMessageArray != null) { // 因为mUploadMessageArray是一个成员变量，每次回调之前，先把上一次的回调清除掉，
                mUploadMessageArray.onReceiveValue(null);
            }
            mUploadMessageArray = filePathCallback;
            recordVideo();
        }
        else if (fileChooserParams != null &&
                fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("*/*")) { //上传类型为所有
            if (mUploadMessageArray != null) { // 因为mUploadMessageArray是一个成员变量，每次回调之前，先把上一次的回调清除掉，
                mUploadMessageArray.onReceiveValue(null);
            }
            mUploadMessageArray = filePathCallback;
            openFileInput();

        }
        else {
            // Cancels any earlier pending callback, then answers this new one with null, since it
            // was never stored.
            onReceiveValue();
            filePathCallback.onReceiveValue(null);
        }
        // True tells the WebView this client has taken filePathCallback and will answer it,
        // whichever branch ran.
        return true;
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        Logger.debug("openFileChooser , " + uploadMsg + " , " + acceptType);
        try {
            if (acceptType.equals("image/*")) {
                if (mUploadMessage != null) { // 因为mUploadMessage是一个成员变量，每次回调之前，先把上一次的回调清除掉，
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = uploadMsg;
                selectImage();
            } else {
                onReceiveValue();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Treats a request with no type as an image request.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Logger.debug("openFileChooser , uploadMsg : " + uploadMsg);
        this.openFileChooser(uploadMsg, "image/*");
    }

    /**
     * The capture hint is logged but not used.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Logger.debug("openFileChooser , " + uploadMsg + " , " + acceptType + " , " + capture);
        this.openFileChooser(uploadMsg, acceptType);
    }


    /**
     * Expects the host to pass its own onActivityResult arguments here. A result other than
     * RESULT_OK cancels the pending upload whatever the request code, even one this class did not
     * start.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug("onActivityResult --> RequestCode : " + requestCode + " , ResultCode : " + resultCode + " , Intent : " + intent);
        try {
            if (resultCode != Activity.RESULT_OK) {
                onReceiveValue();
                return;
            }
            File imageFile = null;
            switch (requestCode) {
                case REQ_CAMERA:
                    // The camera wrote to the file named in openCamera, so imageName must still
                    // hold that name.
                    imageFile = new File(PATH, imageName);
                    handleFile(imageFile);
                    break;
                case REQ_CHOOSE:
                    Uri uri = intent == null ? null : intent.getData();    //content://media/external/images/media/3951"
                    // Turns the content URI into a file path so handleFile can check that the file
                    // exists. With no data URI, the camera wrote to the file named in openFileInput.
                    String url = uri == null ? null : PathUtils.getPath(mActivity, uri);    //转文件路径
                    // A null path from getPath makes new File throw, and the catch below then
                    // cancels the upload.
                    imageFile = uri == null ? new File(PATH, imageName) : new File(url);
                    handleFile(imageFile);
                    break;
                case VIDEO_REQUEST:
                    if (mUploadMessage == null && mUploadMessageArray == null) {
                        return;
                    }
                    // Video results skip handleFile: the returned data URI is passed on as is, to
                    // the array callback if one is pending, else to the single one.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    if (mUploadMessageArray != null) {

                        if (resultCode == Activity.RESULT_OK) {
                            mUploadMessageArray.onReceiveValue(new Uri[]{result});
                        } else {
                            mUploadMessageArray.onReceiveValue(new Uri[]{});
                        }
                        mUploadMessageArray = null;
                    } else if (mUploadMessage != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            mUploadMessage.onReceiveValue(result);
                        } else {
                            mUploadMessage.onReceiveValue(Uri.EMPTY);
                        }
                        mUploadMessage = null;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure here, including a missing file path, ends by cancelling the pending
            // upload.
            e.printStackTrace();
            onReceiveValue();
        }
    }

    /**
     * Request codes that onActivityResult switches on to tell camera, gallery or chooser, and
     * video results apart.
     */
    private final int REQ_CAMERA = 1;
    private final int REQ_CHOOSE = 2;
    private final int VIDEO_REQUEST = 120;
    /**
     * File name of the pending camera capture, set just before the camera or chooser starts and
     * read back in onActivityResult; a second request before the result arrives overwrites it.
     */
    private String imageName;
    /**
     * Folder for camera output: the DCIM directory at the root of external storage.
     */
    private final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";
    /**
     * Pending callback of an openFileChooser request, set to null after each answer so the same
     * callback is not answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback of an onShowFileChooser request, cleared the same way.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;

    /**
     * Offers camera or album in a dialog; backing out of the dialog cancels the upload, while
     * picking an item leaves the callback pending until the started activity returns.
     */
    private void selectImage() {
        Logger.debug("selectImage");
        try {
            String[] selectPicTypeStr = {"拍摄", "从相册中选择"};

            new AlertDialog.Builder(mActivity)
                    .setOnCancelListener(dialog -> onReceiveValue())
                    .setItems(selectPicTypeStr, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openAlbum();
                                break;
                        }
                    }).show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Picks from the external image store; the result returns as a content URI under REQ_CHOOSE
     * and is turned into a path there.
     */
    private void openAlbum() {
        Logger.debug("openAlbum");
        try {
            if (hasSdCard()) {

                Intent intent = new Intent();
                intent.setType("image/*");    //选择图片
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mActivity.startActivityForResult(intent, REQ_CHOOSE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Names the capture with the current time in milliseconds plus .png and makes sure the DCIM
     * folder exists, since the camera writes to that file rather than returning data.
     */
    private void openCamera() {
        Logger.debug("openCamera");
        try {
            if (hasSdCard()) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageName = System.currentTimeMillis() + ".png";
                File path = new File(PATH);
                if (!path.exists()) {
                    path.mkdirs();
                }

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH, imageName)));
                mActivity.startActivityForResult(cameraIntent, REQ_CAMERA);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Needs external storage mounted; if it is not, it shows a toast and cancels the pending
     * upload itself, so callers only need to skip the launch.
     */
    private boolean hasSdCard() {
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            Toast.makeText(mActivity, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
            onReceiveValue();
        }
        return isMounted;
    }

    /**
     * Answers the pending callback with null and clears it, choosing which one by API level alone:
     * from Lollipop on only the array callback is touched, below it only the single one.
     */
    private void onReceiveValue() {
        Logger.debug("onReceiveValue");
        try {
            //TODO Android 5.0 +
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                    mUploadMessageArray = null;
                }
            }
            //TODO Android 5.0 -
            else {

                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);    //回调到H5
                    mUploadMessage = null;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 处理原生选择的文件
     *
     * @param file
     */
    private void handleFile(File file) {
        // Delivers the file only if it exists as a regular file; a missing file, such as when the
        // camera saved nothing, cancels instead. As in onReceiveValue, the API level decides which
        // callback is used.
        Logger.debug("handleFile , " + file);
        try {
            if (file.isFile()) {
                //TODO Android 5.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (mUploadMessageArray == null)
                        return;

                    Uri uri = Uri.fromFile(file);
                    Uri[] uris = new Uri[]{uri};
                    mUploadMessageArray.onReceiveValue(uris);
                    mUploadMessageArray = null;
                }
                // TODO Android 5.0-
                else {
                    if (mUploadMessage == null)
                        return;
                    Uri uri = Uri.fromFile(file);
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
            } else {
                onReceiveValue();
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Opens a chooser for any file type, with the camera as an extra entry. The result returns
     * under REQ_CHOOSE and is read from the returned data URI, or from the camera's output file
     * when there is none.
     */
    private void openFileInput() {
        Logger.debug("openFileInput");
        try {
            // Unlike openCamera, this name has no extension.
            imageName = String.valueOf(System.currentTimeMillis());//使用时间与名字进行重命名
            File outputImage = new File(PATH, imageName);//设置存储路径
            if (!outputImage.getParentFile().exists()) {
                outputImage.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(outputImage);
            //拍照
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            //相机库
            Intent intentPic = new Intent(Intent.ACTION_GET_CONTENT);
            intentPic.setType("*/*");

            Intent chooserIntent = Intent.createChooser(intentPic, "选择操作");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentCamera});

            mActivity.startActivityForResult(chooserIntent, REQ_CHOOSE);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Records at quality 1, the high setting of EXTRA_VIDEO_QUALITY; the result returns under
     * VIDEO_REQUEST with its URI in the data.
     */
    private void recordVideo() {
        Logger.debug("recordVideo");
        try {
            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//限制最大录制时间（秒）

            mActivity.startActivityForResult(i, VIDEO_REQUEST);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
