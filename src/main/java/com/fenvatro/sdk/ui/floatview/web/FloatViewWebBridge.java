/*
 * Exposes methods that the page in the floating web view calls from JavaScript. WebView runs these
 * calls off the UI thread, so toasts and the confirm dialog are posted with runOnUiThread. The
 * methods show messages, report the password-change result, download or install an APK, close the
 * float web dialog, log out and store the auto-login flag. The account methods work on SqlManager
 * and ChannelManager state shared with the rest of the SDK.
 */
package com.fenvatro.sdk.ui.floatview.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseJavaScriptBridge;

import java.io.File;

import org.json.JSONObject;

public class FloatViewWebBridge extends BaseJavaScriptBridge {
    public FloatViewWebBridge(Activity activity) {
        super(activity);
    }

    /**
     * 跳转页面
     *
     * @param msg
     */
    @JavascriptInterface
    public void jumpPage(String msg) {
        Logger.log("jumpPage --> msg : " + msg);
    }

    /**
     * 展示toast
     *
     * @param msg
     */
    @JavascriptInterface
    public void toast(String msg) {
        Logger.log("toast --> msg : " + msg);
        // Posted to the UI thread because a Toast cannot be shown from the JavaScript bridge
        // thread.
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 跳转至微信
     */
    @JavascriptInterface
    public void toWeChat() {
        Logger.log("toWeChat");
    }

    /**
     * 密码修改回调
     *
     * @param isOk
     * @param msg
     */
    @JavascriptInterface
    public void changePsd(String isOk, String msg) {
        Logger.log("changePsd --> isOk : " + isOk + " , msg : " + msg);
        // A value of "0" marks a failure and shows the page's message; any other value counts as
        // success, shows a fixed success text and closes the float web dialog.
        if (isOk.equals("0")) {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
        } else {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show());
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
        }
    }

    /**
     * 昵称修改回调
     *
     * @param nickname
     */
    @JavascriptInterface
    public void changeNick(String nickname) {
        Logger.log("changeNick --> nickname : " + nickname);
    }

    /**
     * 游戏下载
     *
     * @param apk
     */
    @JavascriptInterface
    public void downLoadApk(String apk) {
        Logger.log("downLoadApk --> apk : " + apk);
        try {
            // If the user.dir value is not found, lastIndexOf gives -1 and the substring starts at
            // 0, so the whole argument is used; getName then keeps the part after the last '/',
            // e.g. "a/b/game.apk" gives "game.apk".
            String fileName = new File(apk.substring(apk.lastIndexOf(System.getProperty("user.dir")) + 1)).getName();
            // Rejects names that would point at a folder or its parent instead of a file.
            if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                Logger.log("downLoadApk --> invalid file name : " + fileName);
                return;
            }
            // The shared download list maps DownloadManager ids to file names; if the name is
            // already there, this APK was enqueued earlier and a second request is refused.
            if (ChannelManager.getInstance().getDownloadList().size() > 0) {
                if (ChannelManager.getInstance().getDownloadList().containsValue(fileName)) {
                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "apk已在下载中", Toast.LENGTH_SHORT).show());
                    return;
                }
            }
            // If a file with this name is already in the download folder, the installer opens it
            // straight away instead of downloading it again.
            File file = new File(Environment.getExternalStorageDirectory() + "/download/" + fileName);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7 a file:// link in an intent throws; the installer reads the APK through the provider.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a fixed suffix and must match a
                // FileProvider declared for the app, or getUriForFile throws and the catch below
                // prints the error.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".MergeCommonFileProvider", file)
                                : Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                mActivity.startActivity(intent);
            } else {
                // The dialog is built on the UI thread and cannot be cancelled by tapping outside
                // or by back, so the user has to choose one of the two buttons.
                mActivity.runOnUiThread(() -> new AlertDialog.Builder(mActivity)
                        .setMessage("您确定要下载此游戏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", (dialog, which) -> {
                            Logger.log("download:开始下载");
                            DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                            // The raw argument, not the trimmed file name, is used as the download
                            // address.
                            DownloadManager.Request request = new DownloadManager.Request(
                                    Uri.parse(apk));
                            request.setMimeType("application/vnd.android.package-archive");
                            // Saves the file in the public Downloads directory under the same name
                            // used for the duplicate check.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            long downloadId = downloadManager.enqueue(request);
                            // Recording the id makes later calls see this download as already in
                            // progress.
                            ChannelManager.getInstance().getDownloadList().put(downloadId, fileName);
                        }).setNegativeButton("取消", (dialog, which) -> {
                }).create().show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼包code复制
     *
     * @param code
     */
    @JavascriptInterface
    public void clipGiftCode(String code) {
        Logger.log("clipGiftCode --> code : " + code);
    }

    /**
     * 关闭实名认证
     *
     * @param adult
     */
    @JavascriptInterface
    public void closeTrueName(int adult) {
        Logger.log("closeTrueName --> adult : " + adult);
    }

    /**
     * 关闭浮标页面
     */
    @JavascriptInterface
    public void closeFloat() {
        Logger.log("closeFloat");
        UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
    }

    /**
     * 账号注销
     */
    @JavascriptInterface
    public void logout() {
        Logger.log("logout");
        try {
            // Turns off auto-login for the account logged in now, then closes the dialog and logs
            // out; any exception along the way is caught and printed.
            SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance()
                    .getCurrentLoginAccount().getUserName(), false);
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
            ChannelManager.getInstance().logoutCurrentAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换账号
     */
    @JavascriptInterface
    public void switchLogin() {
        Logger.log("switchLogin");
        // Runs the same three steps as logout, in the same order, but does not catch exceptions
        // itself.
        SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance()
                .getCurrentLoginAccount().getUserName(), false);
        UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
        ChannelManager.getInstance().logoutCurrentAccount();
    }

    /**
     * 提交自动登录信息
     */
    @JavascriptInterface
    public void automaticLogin(String jsonObjectString) {
        Logger.log("automaticLogin --> Params : " + jsonObjectString);
        try {
            // Expects an object such as {"userAccount":"name","isAutoLogin":false}; a missing
            // account gives "", a missing flag gives true, and text that is not JSON is caught.
            JSONObject jsonObject = new JSONObject(jsonObjectString);
            String userAccount = jsonObject.optString("userAccount", "");
            boolean isAutoLogin = jsonObject.optBoolean("isAutoLogin", true);
            SqlManager.getInstance().updateAccountAutoLoginState(userAccount, isAutoLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照选图
     */
    @JavascriptInterface
    public void takePictureByPic() {
        Logger.log("takePictureByPic");
    }
}
