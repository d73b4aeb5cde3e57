/*
 * Shows a full-screen dialog whose AppLauncherWebView loads the order's pay page. initView looks
 * up the web view and initData fills it, so initData needs webView to be set already. Alipay
 * orders load the pay URL as it is, and other channels load it with the order's referrer, either
 * as a Referer header or, on Android 4.4.3 and 4.4.4, as the base URL of a redirect script. On a
 * PayEvent of onPageExit or onClosePay the dialog detaches its presenter and then passes the event
 * on to the base dialog.
 */
package com.sdk.pay.ui.app;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.sdk.pay.PayLogger;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.sdk.pay.models.event.PayCode;
import com.sdk.pay.models.event.PayEvent;
import com.sdk.pay.web.AppLauncherWebView;
import com.sdk.pay.web.client.AppLauncherWebClient;
import com.sdk.pay.web.scripts.AppLauncherWebScripts;

import java.util.HashMap;

public class AppPayLauncherWebDialog extends BaseDialog implements AppPayLauncherWebContract.View {

    /**
     * The order whose pay URL, channel and referrer decide what the page loads.
     */
    public final OrderInfo orderInfo;
    public AppLauncherWebView webView;

    public AppPayLauncherWebDialog(Activity context, OrderInfo orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
    }

    @Override
    public final void initData() {
        // The page's scripts can reach AppLauncherWebScripts under the name "app_launcher".
        webView.setWebClient(new AppLauncherWebClient(mActivity, orderInfo));
        webView.addJavascriptInterface(new AppLauncherWebScripts(mActivity), "app_launcher");

        // Both orderInfo and its pay channel must be non-null here, or this line throws.
        PayChannel payChannel = orderInfo.getPayChannel();
        if (payChannel.isAlipayChannel()) {
            String payUrl = orderInfo.getPayUrl();
            webView.loadUrl(payUrl);
        } else {
            String version = Build.VERSION.RELEASE;
            // On Android 4.4.3/4.4.4 the pay URL is opened by a script page whose base URL is the referrer
            if (TextUtils.equals("4.4.3", version) || TextUtils.equals("4.4.4", version)) {
                // For a pay URL U, the page becomes <script>window.location.href="U";</script>.
                String wrWebViewHTML = String.format(
                        "<script>window.location.href=\"%s\";</script>",
                        orderInfo.getPayUrl());
                webView.loadDataWithBaseURL(orderInfo.getReferrer(), wrWebViewHTML, "text/html", "utf-8", null);
            } else {
                HashMap<String, String> extraHeaders = new HashMap<>();
                // On other Android versions the referrer is sent as an explicit Referer header on
                // the request.
                extraHeaders.put("Referer", orderInfo.getReferrer());
                webView.loadUrl(orderInfo.getPayUrl(), extraHeaders);
            }
        }
    }

    @Override
    public final int initLayoutId() {
        // The layout is found by its resource name, and initView looks up the web view by the id
        // "pay_web" inside it.
        return loadLayout("layout_app_pay");
    }

    @Override
    public final int initDialogWidth() {
        // Width and height are both MATCH_PARENT, so the dialog fills the window.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AppPayLauncherWebPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        webView = (AppLauncherWebView) rootView.findViewById(loadId("pay_web"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent msg) {
        if (msg instanceof PayEvent) {
            String msgStr = "App Launcher onMessageEvent --> Event : " + msg;
            PayLogger.getLogger().debug(msgStr);
            PayCode code = (PayCode) msg.getCode();
            // onPageExit and onClosePay have the same effect here.
            if (code == PayCode.onPageExit) {
                ((AppPayLauncherWebPresenter) mPresenter).onDetached();
            } else if (code == PayCode.onClosePay) {
                ((AppPayLauncherWebPresenter) mPresenter).onDetached();
            }
        }
        // Runs for every event, including ones that are not PayEvent, so the base dialog still
        // sees them.
        super.onMessageEvent(msg);
    }
}
