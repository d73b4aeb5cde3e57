/*
 * Shows the dialog where the user types the SMS code sent to a phone number. initData relies on
 * the views found in initView, so initView must run first. initData starts a 120-second countdown,
 * sends the entered code to the presenter's login, and then runs the same reset as
 * requestSmsCodeSuccess. The back control stops the countdown, reopens phone login and detaches
 * the presenter. The get-code control asks the presenter to resend only while the countdown is not
 * running. View updates from the timer and from the presenter are posted through runOnUiThread.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.SmsCodeEditText;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SoftInputUtils;

public class SmsCodeDialog extends BaseDialog implements SmsCodeContract.View {

    /**
     * Created in initData; onClick reads isStart to decide whether a resend is allowed.
     */
    public CountTimeUtils countTimer;

    public LinearLayoutCompat backLayout;

    public SmsCodeEditText codeEditText;

    public AppCompatTextView contentText;

    public AppCompatTextView countDownText;

    public AppCompatTextView getCodeText;

    /**
     * Passed back to showPhoneLogin when the user goes back, so phone login reopens with the same
     * setting.
     */
    public final boolean autoLogin;

    /**
     * Replaced in requestSmsCodeSuccess with the number the presenter just sent a code to.
     */
    public String phoneNumber;

    public SmsCodeDialog(Activity activity, String phoneNumber, boolean autoLogin) {
        super(activity);
        this.phoneNumber = phoneNumber;
        this.autoLogin = autoLogin;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_phone_sms_code");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new SmsCodePresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // Two-minute countdown before a new code may be requested
        countTimer = new CountTimeUtils(120000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                // Each view change is posted with runOnUiThread, so it runs on the UI thread
                // whichever thread the timer calls back on.
                mActivity.runOnUiThread(() -> {
                    getCodeText.setVisibility(View.VISIBLE);
                    countDownText.setVisibility(View.GONE);
                    // On finish, the get-code control is shown again and the countdown label is
                    // hidden.
                    countDownText.setText("重新发送");
                });
            }

            @Override
            public void onTick(long remainTime) {
                mActivity.runOnUiThread(() -> {
                    getCodeText.setVisibility(View.GONE);
                    countDownText.setVisibility(View.VISIBLE);
                    // remainTime is shown unchanged, followed by the suffix; for example, 95
                    // displays as "95s后重新获取".
                    countDownText.setText(remainTime + "s后重新获取");
                });
            }
        });
        countTimer.start();
        getCodeText.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);

        contentText.setText("验证码已发送至+86 " + phoneNumber);
        // When the code field reports its text, the keyboard is hidden and the text goes to login
        // with the current phoneNumber.
        codeEditText.setListener(s -> {
            SoftInputUtils.hideSoftInput(mActivity);
            ((SmsCodePresenter) mPresenter).login(phoneNumber, s);
        });
        // Repeats the reset done after each send: it restarts the countdown, hides both labels,
        // refocuses the field and clears it.
        requestSmsCodeSuccess(phoneNumber);
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        codeEditText = rootView.findViewById(loadId("faw_sms_code_view"));
        contentText = rootView.findViewById(loadId("faw_content_tv"));
        countDownText = rootView.findViewById(loadId("faw_count_down_tv"));
        getCodeText = rootView.findViewById(loadId("faw_get_code_tv"));
        // Both clicks come back to this dialog's onClick.
        backLayout.setOnClickListener(this);
        getCodeText.setOnClickListener(this);

        // Starts timing the popup under a key that the back click and a successful login both
        // finish. If the tracker is not ready, only a warning is logged; nothing else is skipped
        // because this is the method's last step.
        EventTrackerHolder tracker = EventTrackerHolder.INSTANCE;
        if (!tracker.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
            return;
        }
        tracker.eventTrackManager.trackEventPageStart("verificationCodePopupTotalDuration");
    }

    @Override
    public void onClick(View view) {
        // Back click: finish the duration event, reopen phone login, then cancel the countdown and
        // detach the presenter.
        if (backLayout != null && view.getId() == backLayout.getId()) {
            EventTrackerHolder tracker = EventTrackerHolder.INSTANCE;
            if (!tracker.isReady()) {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            } else {
                tracker.eventTrackManager.trackEventPageFinish("verificationCodePopupTotalDuration");
            }

            UiManager.getInstance().showPhoneLogin(autoLogin);
            countTimer.cancel();
            ((SmsCodePresenter) mPresenter).onDetached();
        } else if (getCodeText != null && view.getId() == getCodeText.getId()) {
            // While the countdown is running, a resend is refused and the current countdown label
            // is shown as a toast instead.
            if (countTimer != null && countTimer.isStart()) {
                toastMessage(countDownText.getText().toString());
            } else {
                EventTrackerHolder tracker = EventTrackerHolder.INSTANCE;
                if (!tracker.isReady()) {
                    Logger.warn("埋点失败，EventTrackManager 未初始化");
                } else {
                    tracker.eventTrackManager.trackEventSMSResend();
                }
                ((SmsCodePresenter) mPresenter).getSmsCode(phoneNumber);
            }
        } else {
            // Any other view falls back to BaseDialog's click handling.
            super.onClick(view);
        }
    }

    @Override
    public void requestSmsCodeSuccess(String phoneNumber) {
        // Runs all updates on the UI thread and clears the field so that a fresh code can be typed
        // for the new number.
        mActivity.runOnUiThread(() -> {
            this.phoneNumber = phoneNumber;
            countTimer.start();
            getCodeText.setVisibility(View.GONE);
            countDownText.setVisibility(View.GONE);
            contentText.setText("验证码已发送至+86 " + phoneNumber);
            codeEditText.requestFocus();
            codeEditText.setText("");
        });
    }
}
