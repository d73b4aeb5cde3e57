/*
 * Handles JavaScript calls from the floating-menu web page: auto-login toggle, logout and account
 * switch, toasts, password-change results, and APK download or install, while several handlers
 * only log their arguments. Downloads share FawSdkManager's paramMap, which maps a DownloadManager
 * id to a file name; downLoadApk checks its values to refuse a repeat, and enqueueDownload adds an
 * entry once a download is queued. Toasts and dialogs are mostly posted through runOnUiThread,
 * since JavascriptInterface methods run on a WebView background thread.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.web.BaseJavaScripts;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * @description: 浮标界面WebJsBridge
 */
public class FloatingWebBridge extends BaseJavaScripts {

  public FloatingWebBridge(Context mContext) {
    super(mContext);
  }

  /**
   * 设置自动登录
   *
   * @param params JSON 字符串：userAccount 用户名，isAutoLogin true 开启自动登录 false 关闭自动登录
   */
  @JavascriptInterface
  public void automaticLogin(String params) {
    Logger.debug("automaticLogin --> Params : " + params);
    try {
      // Malformed JSON throws and is only logged; a missing userAccount gives an empty name and a
      // missing isAutoLogin means on, e.g. {"userAccount":"u1"} enables auto-login for u1.
      JSONObject jsonObject = new JSONObject(params);
      String userName = jsonObject.optString("userAccount", "");
      boolean isAutoLogin = jsonObject.optBoolean("isAutoLogin", true);
      SqlDataManager.getInstance().updateAutoLogin(userName, isAutoLogin);
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * 更改昵称
   */
  @JavascriptInterface
  public void changeNick(String nick) {
    Logger.debug("changeNick --> nickname : " + nick);
  }

  /**
   * 改密码
   *
   * @param isOk 0 失败，其他 成功
   * @param msg  信息
   */
  @JavascriptInterface
  public void changePsd(String isOk, String msg) {
    Logger.debug("changePsd --> isOk : " + isOk + " , msg : " + msg);
    // Only the exact string "0" counts as failure and shows the page's msg; any other value shows
    // the fixed success text and closes the floating page, and a null isOk throws here.
    if (isOk.equals("0")) {
      // 失败
      this.runOnUiThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
    } else {
      // 成功
      this.runOnUiThread(() -> Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show());
      UiManager.getInstance().dismissFloatingWeb();
    }
  }

  /**
   * 礼包码复制
   *
   * @param clipContent 礼包码
   */
  @JavascriptInterface
  public void clipGiftCode(String clipContent) {
    Logger.debug("clipGiftCode --> code : " + clipContent);
  }

  /**
   * 关闭浮标
   */
  @JavascriptInterface
  public void closeFloat() {
    Logger.debug("closeFloat");
    UiManager.getInstance().dismissFloatingWeb();
  }

  /**
   * 关闭实名认证
   *
   * @param is_adult_flag 是否成年人
   */
  @JavascriptInterface
  public void closeTrueName(int is_adult_flag) {
    Logger.debug("closeTrueName --> adult : " + is_adult_flag);
  }

  /**
   * 下载App
   *
   * @param downLoadUrl 应用下载地址
   */
  @JavascriptInterface
  public void downLoadApk(String downLoadUrl) {
    Logger.debug("downLoadApk --> apk : " + downLoadUrl);
    try {
      String path = downLoadUrl.substring(downLoadUrl.lastIndexOf(System.getProperty("user.dir")) + 1);
      // A matching value means a download with that name was queued; the comparison is on file
      // names, so two URLs ending in the same name count as one.
      if (!FawSdkManager.getInstance().paramMap.isEmpty() && FawSdkManager.getInstance().paramMap.containsValue(path)) {
        Toast.makeText(mContext, "apk已在下载中", Toast.LENGTH_SHORT).show();
      } else {
        // Before API 30 the shared download directory is checked; from 30 on, the app-specific
        // Downloads directory is checked instead.
        String apkDir = Environment.getExternalStorageDirectory() + "/download/";
        if (Build.VERSION.SDK_INT >= 30) {
          apkDir = mContext.getExternalFilesDir(
              Environment.DIRECTORY_DOWNLOADS) + File.separator;
        }
        String apkPath = apkDir + path;
        File file = new File(apkPath);
        // Rejects a name that resolves outside apkDir, e.g. "../x.apk" canonicalises into the
        // parent directory and fails the prefix check; the method then just returns.
        if (!isInsideDir(new File(apkDir), file)) {
          Logger.error("downLoadApk --> invalid file name : " + path);
          return;
        }

        // An existing file goes straight to the package installer; otherwise the user must confirm
        // before a download is queued.
        if (file.exists()) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // From Android 7 a file:// link in an intent throws; the installer reads the APK through the provider.
          Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
              ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".MergeCommonFileProvider", file)
              : Uri.fromFile(file);
          // Lets the installer open the content URI produced by the FileProvider.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.setDataAndType(uri, "application/vnd.android.package-archive");
          mContext.startActivity(intent);
        } else {
          // The dialog cannot be dismissed by back or outside taps; cancel does nothing and
          // confirm queues the download under the same name.
          this.runOnUiThread(() -> new AlertDialog.Builder(mContext).setMessage("您确定要下载此游戏吗？").setCancelable(false)
              .setPositiveButton("确定",
                  (dialog, which) -> enqueueDownload(downLoadUrl, path, dialog, which))
              .setNegativeButton("取消", (dialog, which) -> {
              }).create().show());
        }
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * Compares canonical paths, so ".." segments are resolved first; appending the separator stops a
   * sibling such as "download2" matching "download", and the base directory itself never counts as
   * inside.
   */
  private static boolean isInsideDir(File baseDir, File file) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    return file.getCanonicalPath().startsWith(basePath + File.separator);
  }

  /**
   * Queues the URL with the system DownloadManager under the name downLoadApk checked, then
   * records it so later calls for that name are refused while the entry remains.
   */
  private void enqueueDownload(String url, String path, DialogInterface dialog, int which) {
    Logger.debug("download:开始下载");
    DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(
        Context.DOWNLOAD_SERVICE);
    DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
    req.setMimeType("application/vnd.android.package-archive");

    // From API 30 this writes to the same app-specific Downloads directory that downLoadApk checks
    // for an existing file.
    if (Build.VERSION.SDK_INT >= 30) {
      req.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, path);
    } else {
      req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path);
    }

    long enqueue = downloadManager.enqueue(req);
    // Key is the id DownloadManager returns, value the file name; downLoadApk looks up values
    // only.
    FawSdkManager.getInstance().paramMap.put(enqueue, path);
  }

  /**
   * 跳转页面
   */
  @JavascriptInterface
  public void jumpPage(String url) {
    Logger.debug("jumpPage --> msg : " + url);
  }

  /**
   * 点击注销按钮
   *
   * 退出游戏账号
   */
  @JavascriptInterface
  public void logout() {
    Logger.debug("logout");
    try {
      // Auto-login off, floating page closed, SDK logout, in that order; a failure at any step is
      // logged and skips the remaining ones.
      SqlDataManager.getInstance().updateAutoLogin(FawSdkManager.getInstance().userAccount.getUserName(),false);
      // 隐藏浮标
      UiManager.getInstance().dismissFloatingWeb();
      FawSdkManager.getInstance().logout();
    } catch (Exception e) {
      Logger.error(e);
    }
  }

  /**
   * 点击切换账号
   */
  @JavascriptInterface
  public void switchLogin() {
    Logger.debug("switchLogin");
    // Same three steps as logout but with no try block, so an exception here propagates out of the
    // JavaScript call.
    SqlDataManager.getInstance().updateAutoLogin(FawSdkManager.getInstance().userAccount.getUserName(),false);
    // 隐藏浮标
    UiManager.getInstance().dismissFloatingWeb();
    FawSdkManager.getInstance().logout();
  }

  /**
   * 拍照/从相册中获取照片
   */
  @JavascriptInterface
  public void takePictureByPic() {
    Logger.debug("takePictureByPic");
  }

  /**
   * 微信公众号
   */
  @JavascriptInterface
  public void toWeChat() {
    Logger.debug("toWeChat");
  }

  /**
   * 弹出toast
   *
   * @param msg 消息
   */
  @JavascriptInterface
  public void toast(String msg) {
    Logger.debug("toast --> msg : " + msg);
    // msg is shown unchanged; the toast is posted to the UI thread because this method runs on a
    // WebView background thread.
    this.runOnUiThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
  }

}
