/*
 * Full-screen update prompt that shows what UpdatePresenter pushes into it and sends button
 * presses back. The presenter starts in initData, then fills in the message, the button and
 * progress state, fileName and isDownloading through the view setters. The update, install and
 * know buttons call download, installApk and goAhead, using the stored fileName where one is
 * needed. In every prompt dialog the cancel action keeps going, while submit detaches the
 * presenter, which finishes this activity, and then reports an exit. Back presses are ignored.
 */
package com.zennerel.sdk.ui.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenterActivity;
import com.zennerel.sdk.utils.Logger;

public class UpdateGameActivity extends MergePresenterActivity<UpdatePresenter> implements UpdateContract.View{

    private TextView messageTv;
    private ContentLoadingProgressBar downloadProgressBar;
    private Button knowBtn;
    private Button updateBtn;
    private Button installBtn;
    /**
     * Set by the presenter through setFileName and handed back on download and install; it stays
     * null until then.
     */
    private String fileName;
    /**
     * Toggled by the presenter through changeDownLoadState; while it is true, update clicks are
     * only logged.
     */
    private boolean isDownloading = false;

    /**
     * Implements the view's dismiss, which MergePresenter.onDetached calls: the activity finishes
     * on the UI thread, and the zero animation ids suppress the exit transition.
     */
    @Override
    public void dismiss() {
        runOnUiThread(()->{
            finish();
            overridePendingTransition(0,0);
        });
    }

    @Override
    protected UpdatePresenter initPresenter() {
        return new UpdatePresenter(this,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_activity_update");
    }

    @Override
    protected void initView() {
        messageTv = findViewById(loadId("merge_message_tv"));
        downloadProgressBar = findViewById(loadId("merge_download_progress"));
        knowBtn = findViewById(loadId("merge_know_btn"));
        updateBtn = findViewById(loadId("merge_update_btn"));
        installBtn = findViewById(loadId("merge_install_btn"));
        knowBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        installBtn.setOnClickListener(this);
    }

    /**
     * Left empty without calling super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    public void onClick(View v) {
        if(knowBtn != null && v.getId() == knowBtn.getId()){
            mPresenter.goAhead();
            return;
        }
        if(updateBtn != null && v.getId() == updateBtn.getId()){
            //正在下载
            if(isDownloading){
                // A second press during a download is dropped here instead of starting another
                // download.
                Logger.log("正在下载");
                return;
            }else{
               mPresenter.download(this,fileName);
            }
            return;
        }
        if(installBtn != null && v.getId() == installBtn.getId()){
            mPresenter.installApk(this,fileName);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 is handled; on RESULT_OK the install is retried with the stored
        // fileName.
        Logger.log("onActivityResult , requestCode : "+requestCode+" , resultCode : "+resultCode+" , data : "+data);
        //OK
        if(resultCode == Activity.RESULT_OK){
            //安装权限
            if(requestCode == 2001){
                //开启安装
                mPresenter.installApk(this,fileName);
            }
        }else{
            // Any other result for 2001 falls back to a manual-install prompt naming the expected
            // path. For example, storage root /storage/emulated/0 and fileName game.apk give
            // /storage/emulated/0/Download/game.apk.
            if(requestCode == 2001){
                // The first constructor argument is the negation of the force-update flag, the
                // same pattern the prompts below use.
                DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),"没有获取授权,请手动前往文件管理器,安装最新版应用.(路径:"+ Environment.getExternalStorageDirectory().getPath()+"/"+Environment.DIRECTORY_DOWNLOADS+"/"+fileName+")");
                config.setCancelText("确定");
                config.setSubmitText("退出游戏");
                MergeManager.getInstance().showMessageDialog(this, config, new IMessageDialogCallback() {
                    @Override
                    public void onCancelClick() {
                        // Cancel continues through goAhead; submit finishes this activity through
                        // onDetached before it reports the exit.
                        mPresenter.goAhead();
                    }

                    @Override
                    public void onSubmitClick() {
                        mPresenter.onDetached();
                        MergeManager.getInstance().onExitResult();
                    }
                });
            }
        }
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void changeDownLoadState(boolean isDown) {
        isDownloading = isDown;
    }

    /**
     * Shows a prompt whose cancel action opens url in whatever app handles ACTION_VIEW, leaving
     * this activity open underneath.
     */
    @Override
    public void jumpOutSideWeb(String url) {
        runOnUiThread(()->{
            DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),"前往外部浏览器下载安装最新游戏包体");
            config.setCancelText("确定");
            config.setSubmitText("退出游戏");
            MergeManager.getInstance().showMessageDialog(this, config, new IMessageDialogCallback() {
                @Override
                public void onCancelClick() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                }

                @Override
                public void onSubmitClick() {
                    mPresenter.onDetached();
                    MergeManager.getInstance().onExitResult();
                }
            });
        });
    }

    /**
     * Uses the same two-action prompt for an invalid download link: cancel calls goAhead, and
     * submit exits.
     */
    @Override
    public void showErrorMessageDialog() {
        runOnUiThread(()->{
            DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),"下载链接无效");
            config.setCancelText("确定");
            config.setSubmitText("退出游戏");
            MergeManager.getInstance().showMessageDialog(this, config, new IMessageDialogCallback() {
                @Override
                public void onCancelClick() {
                    mPresenter.goAhead();
                }

                @Override
                public void onSubmitClick() {
                    mPresenter.onDetached();
                    MergeManager.getInstance().onExitResult();
                }
            });
        });
    }

    /**
     * Uses the caller's config as given; cancel restarts the download with the current fileName.
     * UpdateGameActivity.this is needed there because inside the anonymous callback, this refers
     * to the callback itself.
     */
    @Override
    public void showReDownLoadMessageDialog(DialogConfig config) {
        runOnUiThread(()->{
            MergeManager.getInstance().showMessageDialog(this, config, new IMessageDialogCallback() {
                @Override
                public void onCancelClick() {
                    mPresenter.download(UpdateGameActivity.this,fileName);
                }

                @Override
                public void onSubmitClick() {
                    mPresenter.onDetached();
                    MergeManager.getInstance().onExitResult();
                }
            });
        });
    }

    /**
     * Each view setter posts through runOnUiThread, so the presenter may call it from any thread.
     */
    @Override
    public void updateMessage(String message) {
        runOnUiThread(()->{
            messageTv.setText(message);
        });
    }

    /**
     * Only toggles the update button: true makes it VISIBLE, false makes it GONE so it takes no
     * space.
     */
    @Override
    public void updateUpdateState(boolean isForceUpdate) {
        runOnUiThread(()->{
            if(isForceUpdate){
                updateBtn.setVisibility(View.VISIBLE);
            }else{
                updateBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The block already runs on the UI thread when it calls updateUpdateState, so that method's
     * nested runOnUiThread runs at once and all three buttons change in the same pass.
     */
    @Override
    public void updateButtonState(boolean installBtnVisible, boolean knowBtnVisible, boolean updateBtnVisible) {
        runOnUiThread(()->{
            //安装按钮是否显示
            if(installBtnVisible){
                installBtn.setVisibility(View.VISIBLE);
            }else{
                installBtn.setVisibility(View.GONE);
            }
            //我知道了按钮是否显示
            if(knowBtnVisible){
                knowBtn.setVisibility(View.VISIBLE);
            }else{
                knowBtn.setVisibility(View.GONE);
            }
            //更新按钮是否显示
            updateUpdateState(updateBtnVisible);
        });

    }

    /**
     * process is applied only when visible is true; hiding the bar does not reset its value.
     */
    @Override
    public void updateProgressBar(boolean visible, int process) {
        runOnUiThread(()->{
            //显示下载进度条
            if(visible){
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadProgressBar.setProgress(process);
            }else{
                downloadProgressBar.setVisibility(View.GONE);
            }
        });
    }
}
