/*
 * Full-screen dialog that shows an order's H5 payment page in an H5WebView. initView looks up the
 * close image and the web view, and initData then uses that web view, so initView has to run
 * first. The page is loaded by POSTing the order price to the order's pay URL. A script bridge is
 * registered before that so the page can call into native code. Tapping the close image hands
 * control to the presenter instead of the base dialog's click handling.
 */
package com.sdk.pay.ui.h5;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.web.H5WebView;
import com.sdk.pay.web.scripts.H5WebScripts;

public class H5PayWebDialog extends BaseDialog implements H5PayWebContract.View {
    public final OrderInfo orderInfo;
    public AppCompatImageView closeButton;
    
    public H5WebView webView;
    
    public H5PayWebDialog(Activity context, OrderInfo orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
    }
    
    @Override
    public final int initLayoutId() {
        return loadLayout("layout_h5_pay");
    }
    
    @Override
    public final IPBasePresenter initPresenter() {
        return new H5PayWebPresenter(mActivity, this);
    }
    
    @Override
    public final void initView() {
        // The dialog is the close image's click listener, so taps land in onClick below.
        closeButton = rootView.findViewById(loadId("shell_close_img"));
        webView = rootView.findViewById(loadId("pay_web"));
        closeButton.setOnClickListener(this);
    }
    
    @Override
    public final void initData() {
        // The bridge is added before postUrl so that scripts on the loaded page can reach the
        // "qiqu_pay" object from the first load.
        webView.addJavascriptInterface(new H5WebScripts(mActivity), "qiqu_pay");
        String url = orderInfo.getPayUrl();
        // The body is form-encoded with a leading '&'; for a price of 6 it is "&money=6", and
        // getBytes encodes it with the platform default charset.
        String postData = "&money=" + orderInfo.getPrice();
        webView.postUrl(url, postData.getBytes());
    }
    
    @Override
    public final int initDialogWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }
    
    @Override
    public final int initDialogHeight() {
        return -1;
    }
    
    @Override
    public void onClick(View target) {
        // Only a view whose id matches the close image goes to the presenter's onDetached. Every
        // other click falls through to the base dialog.
        if (closeButton != null && closeButton.getId() == target.getId()) {
            ((H5PayWebPresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(target);
    }
    
}
