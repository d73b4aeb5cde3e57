/*
 * Contract between the update screen and its presenter. The presenter side covers loading data,
 * downloading and installing a file by name, and goAhead. The view side is a set of setters the
 * presenter calls to push the file name, the download flag, message text, button and progress
 * visibility, and to raise the error, re-download and external-browser prompts.
 */
package com.zennerel.sdk.ui.update;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;
import com.zennerel.sdk.models.DialogConfig;

public interface UpdateContract {
    interface Presenter extends IPBasePresenter{
        void initData();
        void download(Activity activity, String fileName);
        void installApk(Activity activity, String fileName);
        void goAhead();
    }

    interface View extends IMergeView{
        void setFileName(String fileName);
        void changeDownLoadState(boolean isDown);
        void jumpOutSideWeb(String url);
        void showErrorMessageDialog();
        void showReDownLoadMessageDialog(DialogConfig config);
        void updateMessage(String message);
        void updateUpdateState(boolean isForceUpdate);
        void updateButtonState(boolean installBtnVisible,boolean knowBtnVisible,boolean updateBtnVisible);
        void updateProgressBar(boolean visible, int process);
    }
}
