/*
 * Shows the crash report layout as an activity whose exit button ends the current process at once.
 * The submit button goes to the same click handler but does nothing there.
 */
package com.zennerel.extension.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zennerel.extension.common.ui.base.activity.BaseActivity;

public class CrashReportActivity extends BaseActivity {
    private Button submitBtn;
    private Button exitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window no longer finish the activity, so the user has to pick one of
        // the two buttons.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("common_dialog_crash_report");
    }

    @Override
    protected void initView() {
        submitBtn = findViewById(loadId("common_submit_btn"));
        exitBtn = findViewById(loadId("common_exit_btn"));
        submitBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id. The exit branch kills the whole process, not just this
        // activity.
        if (submitBtn != null && v.getId() == submitBtn.getId()) {
            // submit button does nothing

        } else if (exitBtn != null && v.getId() == exitBtn.getId()) {
            // default process exit
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
