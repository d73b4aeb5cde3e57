/*
 * Drives an app-update screen. It reads the update URL from MergeManager. For a direct .apk link
 * it either offers to install an already downloaded file or starts a system DownloadManager
 * download; any other URL goes to the view to open externally. download enqueues the request and
 * polls its status every second on a Timer, pushing progress text to the view until the download
 * succeeds or fails. On success the same install path as the public installApk runs: it checks
 * that the file exists in the public Downloads folder, asks for the unknown-sources permission on
 * API 26 and up, and launches the package installer.
 */
package com.zennerel.sdk.ui.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenter;
import com.zennerel.sdk.utils.Logger;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UpdatePresenter extends MergePresenter<UpdateContract.View> implements UpdateContract.Presenter {

  public UpdatePresenter(Activity mActivity, UpdateContract.View mView) {
    super(mActivity, mView);
  }

  @Override
  public void initData() {
    String downloadUrl = MergeManager.getInstance().getUpdateDownloadUrl();

    Logger.log("Download Url : " + downloadUrl);
    // Any URL containing .apk anywhere, not only at its end, takes the in-app download path; every
    // other URL is handed to the view for an external page.
    if (downloadUrl.contains(".apk")) {
      mView.updateProgressBar(false, 0);
      // The file name is everything after the last slash, e.g. a/dl/game.apk gives game.apk; a URL
      // ending in a slash yields an empty name, which reaches the error dialog below.
      String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
      Logger.log("Download File Name : " + fileName);

      if (TextUtils.isEmpty(fileName)) {
        mView.showErrorMessageDialog();
      } else {
        mView.setFileName(fileName);
        // A file already in the Downloads folder under that name counts as a finished download.
        // The second button flag is the negation of isForceUpdate in both branches, while the
        // first and third flags swap between the two cases.
        if (checkFile(fileName)) {
          mView.updateMessage("\u6e38\u620f\u6700\u65b0\u7248Apk\u5df2\u7ecf\u4e0b\u8f7d\u5b8c\u6210\u4e86\uff0c\u8d76\u7d27\u53bb\u5b89\u88c5\u5427!");
          mView.updateButtonState(true, !MergeManager.getInstance().isForceUpdate(), false);
        } else {
          mView.updateMessage("\u8be5\u6e38\u620f\u6709\u65b0\u7248\u672c\u53d1\u5e03\uff0c\u4e3a\u4e86\u7ed9\u60a8\u66f4\u597d\u7684\u6e38\u620f\u4f53\u9a8c\uff0c\u8bf7\u524d\u5f80\u66f4\u65b0!");
          mView.updateButtonState(false, !MergeManager.getInstance().isForceUpdate(), true);
        }
      }
    } else {
      mView.jumpOutSideWeb(downloadUrl);
    }
  }

  @Override
  public void goAhead() {
    // The update flag is cleared before initPlugin runs, and only then does the presenter detach
    // from its view.
    MergeManager.getInstance().setUpDateGame(false);
    MergeManager.getInstance().initPlugin();
    onDetached();
  }

  @Override
  public void download(Activity activity, final String fileName) {
    String downloadUrl = MergeManager.getInstance().getUpdateDownloadUrl();
    Logger.log("Download Url : " + downloadUrl);

    mView.updateMessage("\u6b63\u5728\u4e0b\u8f7d: ");
    mView.updateUpdateState(false);
    // The bar starts at 1 because real byte counts only arrive with the first poll.
    mView.updateProgressBar(true, 1);

    //创建下载任务
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    //在通知栏中显示，默认就是显示的
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
    request.allowScanningByMediaScanner();
    request.setVisibleInDownloadsUi(true);
    //sdcard的目录下的download文件夹，必须设置
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

    //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
    //通过该id可以取消任务，重启任务、获取下载的文件等等
    final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    //将下载请求放入请求队列
    final long downloadId = manager.enqueue(request);
    Logger.log("Download Id : " + downloadId);
    //设置查询
    final DownloadManager.Query query = new DownloadManager.Query();
    // Filtering by the id that enqueue returned makes each poll read only this download's row.
    query.setFilterById(downloadId);
    //开始轮询
    final Timer mTimer = new Timer();
    // Polling starts immediately and repeats every 1000 ms on the Timer's own thread. Each
    // download call creates a new timer, which is cancelled only on the successful or failed
    // status.
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        updateDownloadSize(query, mTimer, manager, fileName);
      }
    }, 0, 1000);
  }

  @Override
  public void installApk(Activity activity, final String fileName) {
    // Install needs the file at the path built by getLocalFileName. If it is gone, a re-download
    // dialog is shown instead, with the negation of isForceUpdate as its first argument.
    if (checkFile(fileName)) {
      final File file = new File(getLocalFileName(fileName));
      // From API 26 installing other packages needs the per-app unknown-sources permission.
      // Without it the user is sent to that settings screen with request code 2001, and no install
      // is attempted from here.
      if (android.os.Build.VERSION.SDK_INT >= 26) {
        boolean isGranted = activity.getPackageManager().canRequestPackageInstalls();
        Logger.log("isGranted : " + isGranted);
        if (!isGranted) {
          Uri packageURI = Uri.parse("package:" + activity.getPackageName());
          Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivityForResult(intent, 2001);
          activity.overridePendingTransition(0, 0);
        } else {
          installApk(activity, file);
        }
      } else {
        installApk(activity, file);
      }
    } else {
      DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),
        "\u4e0b\u8f7d\u6587\u4ef6\u5df2\u4e22\u5931,\u662f\u5426\u91cd\u65b0\u4e0b\u8f7d");
      config.setCancelText("\u91cd\u65b0\u4e0b\u8f7d");
      config.setSubmitText("\u9000\u51fa\u6e38\u620f");
      mView.showReDownLoadMessageDialog(config);
    }
  }

  private void updateDownloadSize(DownloadManager.Query query, Timer mTimer, DownloadManager mManager, String fileName) {
    // try-with-resources closes the cursor after every poll; a null or empty cursor just skips
    // this tick.
    try (Cursor c = mManager.query(query)) {
      if (c != null && c.moveToFirst()) {
        // 状态所在的列索引
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // 下载已经下载的字节数
        long downloadedSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        // 下载文件的总字节数
        long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        //获取当前下载的文件的进度
        int dl_progress = totalSize > 0 ? (int) ((downloadedSoFar * 100L) / totalSize) : 0;

        // Progress is a whole percentage computed in long arithmetic, e.g. 30 MB of 120 MB gives
        // 25; a total of zero or less gives 0. The message shows sizes in whole megabytes,
        // truncated by integer division.
        switch (status) {
          case DownloadManager.STATUS_PAUSED:
            mView.updateProgressBar(true, dl_progress);
            mView.updateMessage("\u4e0b\u8f7d\u6682\u505c: " + downloadedSoFar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
            break;
          case DownloadManager.STATUS_PENDING:
            mView.updateProgressBar(true, dl_progress);
            mView.updateMessage("\u4e0b\u8f7d\u5ef6\u8fdf: " + downloadedSoFar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
            break;
          case DownloadManager.STATUS_RUNNING:
            mView.changeDownLoadState(true);
            mView.updateProgressBar(true, dl_progress);
            mView.updateMessage("\u6b63\u5728\u4e0b\u8f7d: " + downloadedSoFar / 1024 / 1024 + "M/" + totalSize / 1024 / 1024 + "M");
            break;
          case DownloadManager.STATUS_SUCCESSFUL:
            Logger.debug("下载成功");
            // Success reuses the public install path, which rechecks the file on disk; cancelling
            // the timer afterwards stops further polls, so this branch runs once per download.
            installApk(mActivity, fileName);
            mView.changeDownLoadState(false);
            mTimer.cancel();
            break;
          case DownloadManager.STATUS_FAILED:
            Logger.log("下载失败:" + fileName);
            // Unlike the missing-file dialog in installApk, this dialog is built without the
            // force-update flag.
            DialogConfig config = new DialogConfig("\u4e0b\u8f7d\u5931\u8d25");
            config.setCancelText("\u91cd\u65b0\u4e0b\u8f7d");
            config.setSubmitText("\u9000\u51fa\u6e38\u620f");
            mView.showReDownLoadMessageDialog(config);
            mTimer.cancel();
            break;
        }
      }
    }
  }

  /**
   * Builds a VIEW intent for the APK. From API 24 the file is exposed as a content URI through the
   * FileProvider whose authority is the app package name plus .MergeCommonFileProvider; older
   * versions take a plain file URI.
   */
  private void installApk(Activity activity, File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri apkUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      String authority = activity.getApplicationContext().getPackageName() + ".MergeCommonFileProvider";
      Logger.log("authority : " + authority);
      apkUri = FileProvider.getUriForFile(activity, authority, file);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
    } else {
      intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    }

    // Request code 2002 marks that some activity resolved the intent and 2003 that none did, so
    // the caller's result handling can tell the two cases apart.
    if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
      activity.startActivityForResult(intent, 2002);
    } else {
      activity.startActivityForResult(intent, 2003);
    }
    activity.overridePendingTransition(0, 0);
  }

  private boolean checkFile(final String fileName) {
    File file = new File(getLocalFileName(fileName));
    return file.exists();
  }

  /**
   * Builds the external storage root plus Downloads plus the name, which is the public Downloads
   * folder that download targets with setDestinationInExternalPublicDir. checkFile and installApk
   * therefore look where DownloadManager wrote the file.
   */
  private String getLocalFileName(String fileName) {
    String localFileName = Environment.
      getExternalStorageDirectory().
      getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
    Logger.debug("Local File Name : " + localFileName);
    return localFileName;
  }

}
