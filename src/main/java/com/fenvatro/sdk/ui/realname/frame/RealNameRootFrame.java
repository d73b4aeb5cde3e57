/*
 * Frame where the user types a real name and ID card number to be verified, or switches to account
 * login. When shown, it records an open-page tracking event and picks red-packet or default
 * colours from the current account. Submitting records a second event, then passes the raw input
 * and the frame itself to RealNamePresenter.realName. If EventTrackerHolder is not ready, tracking
 * is skipped with a logged warning and verification still goes ahead.
 */
package com.fenvatro.sdk.ui.realname.frame;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.RealNamePresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

/**
 * 实名认证
 */
public class RealNameRootFrame extends PBaseFrameLayout<RealNamePresenter> {
    /**
     * Real-name settings supplied at construction.
     */
    public final RealNameConfig config;

    public RealNameRootFrame(Activity activity, RealNamePresenter rootPresenter, RealNameConfig config) {
        super(activity, rootPresenter);
        this.config = config;
    }

    public AppCompatTextView titleText;
    public EditText nameEdit;
    public EditText idCardEdit;
    public AppCompatButton loginButton;
    public AppCompatButton realNameButton;

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_real_name");
    }

    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));
        nameEdit = rootView.findViewById(loadId("faw_name_edt"));
        idCardEdit = rootView.findViewById(loadId("faw_id_card_edt"));
        loginButton = rootView.findViewById(loadId("faw_login_btn"));
        realNameButton = rootView.findViewById(loadId("faw_real_name_btn"));
        loginButton.setOnClickListener(this);
        realNameButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // The tracker may not be set up yet, so isReady is checked before eventTrackManager is
        // used; otherwise only a warning is logged.
        EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
        if (!eventTrackerHolder.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            eventTrackerHolder.eventTrackManager.trackEventOpenRealNameAuthPage();
        }
        // A null account counts as not showing the red packet, which gives the default title
        // colour and button backgrounds.
        boolean isRp = FawSdkManager.getInstance().userAccount == null
                ? false : FawSdkManager.getInstance().userAccount.isShowRedPacketFloat();
        if (isRp) {
            titleText.setTextColor(getColor("faw_red"));
            loginButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
            realNameButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
        } else {
            titleText.setTextColor(getColor("issue_theme_high_light"));
            loginButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
            realNameButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
        }
    }

    @Override
    public void onClick(android.view.View view) {
        if (loginButton != null && view.getId() == loginButton.getId()) {
            // Opens the login screen first, then detaches the presenter shared with the other
            // real-name frames.
            UiManager.getInstance().showAccountLogin();
            rootPresenter.onDetached();
            return;
        }
        if (realNameButton != null && view.getId() == realNameButton.getId()) {
            // Input is taken exactly as typed, without trimming; requireNonNull throws a
            // NullPointerException if an EditText returns null text.
            String name = Objects.requireNonNull(nameEdit.getText()).toString();
            String idCard = Objects.requireNonNull(idCardEdit.getText()).toString();
            EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
            if (!eventTrackerHolder.isReady()) {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            } else {
                eventTrackerHolder.eventTrackManager.trackEventRealNameAuth();
            }
            // Passes this frame together with both strings; the tracking event above is already
            // recorded at this point, whatever the request's outcome.
            rootPresenter.realName(this, name, idCard);
            return;
        }

        super.onClick(view);
    }
}
