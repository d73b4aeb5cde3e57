/*
 * A process-wide singleton that shows one agreement dialog at a time and passes Activity lifecycle
 * events and results on to it. showTreaty posts to the UI thread, dismisses any dialog still
 * showing and keeps the new one. The lifecycle methods forward to that latest dialog and do
 * nothing before the first showTreaty. getTreatyUrl only delegates to TreatyConfigs.
 */
package com.zennerel.extension.treaty.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.ui.TreatyDialog;

public class TreatyManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TreatyManager instance;

    private TreatyDialog mTreatyDialog;

    private TreatyManager() {
    }

    public static TreatyManager getInstance() {
        if (instance == null) {
            synchronized (TreatyManager.class) {
                if (instance == null) {
                    instance = new TreatyManager();
                }
            }
        }
        return instance;
    }

    public void showTreaty(Activity activity, TreatyType treatyType) {
        activity.runOnUiThread(() -> {
            // The old reference is replaced even when it is no longer showing, so lifecycle calls
            // always reach the newest dialog.
            if (mTreatyDialog != null && mTreatyDialog.isShowing()) {
                mTreatyDialog.dismiss();
            }
            mTreatyDialog = new TreatyDialog(activity, treatyType);
            mTreatyDialog.show();
        });
    }

    /**
     * 获取协议地址
     */
    public static String getTreatyUrl(Context context, TreatyType treatyType) {
        return TreatyConfigs.getTreatyUrl(context, treatyType);
    }

    /**
     * Activity onResume
     */
    public void onActivityResume() {
        // The dialog reference is never cleared, so a dismissed dialog still receives these calls
        // until showTreaty replaces it.
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityResume();
        }
    }

    /**
     * Activity onPause
     */
    public void onActivityPause() {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityPause();
        }
    }

    /**
     * Activity onDestroy
     */
    public void onActivityDestroy() {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityDestroy();
        }
    }

    /**
     * Activity onActivityResult
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mTreatyDialog != null) {
            mTreatyDialog.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
