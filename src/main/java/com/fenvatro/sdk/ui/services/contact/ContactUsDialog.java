/*
 * Dialog that lists customer-service contact options: a website link, a hotline number and an
 * online-service entry. initData hides all three, then asks ContactUsPresenter to load the config.
 * The presenter calls back showWebSite, showHotLine or ShowOnlineService only for the options that
 * are configured. Those callbacks post their work to the UI thread, so callers need not be on it.
 * Clicks open the website in a browser, open the telephone page, open the customer service UI, or
 * return to the forgot-password screen.
 */
package com.fenvatro.sdk.ui.services.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.AppUtils;

/**
 * 联系我们
 */
public class ContactUsDialog extends BaseDialog implements ContactUsContract.View {


    public ContactUsDialog(Activity activity) {
        super(activity);
    }

    public AppCompatTextView websiteText;
    public AppCompatTextView hotLineText;
    public AppCompatTextView onlineServiceText;
    /**
     * Back control; it returns to the forgot-password screen instead of just closing.
     */
    public LinearLayoutCompat backLayout;

    /**
     * Containers for the website and hotline rows, hidden or shown as a whole, while the text
     * views inside them take the clicks.
     */
    public LinearLayoutCompat websiteLayout;
    public LinearLayoutCompat hotLineLayout;

    @Override
    public final IPBasePresenter initPresenter() {
        return new ContactUsPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_services_contact_us");
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        websiteLayout = rootView.findViewById(loadId("faw_website_layout"));
        hotLineLayout = rootView.findViewById(loadId("faw_hot_line_layout"));
        websiteText = rootView.findViewById(loadId("faw_website_tv"));
        hotLineText = rootView.findViewById(loadId("faw_hot_line_tv"));
        onlineServiceText = rootView.findViewById(loadId("faw_connect_online_customer_service_tv"));
        websiteText.setOnClickListener(this);
        hotLineText.setOnClickListener(this);
        onlineServiceText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Hiding everything first means any option the presenter does not report stays hidden;
        // loadData must run after initView has bound these views.
        websiteLayout.setVisibility(View.GONE);
        hotLineLayout.setVisibility(View.GONE);
        onlineServiceText.setVisibility(View.GONE);
        ((ContactUsPresenter) mPresenter).loadData();
    }

    @Override
    public void onClick(android.view.View view) {

        if (backLayout != null && view.getId() == backLayout.getId()) {
            UiManager.getInstance().showForgetPass();
            mPresenter.onDetached();
            return;
        }
        if (websiteText != null && view.getId() == websiteText.getId()) {
            String url = websiteText.getText().toString();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
            return;
        }

        if (hotLineText != null && view.getId() == hotLineText.getId()) {
            // Any exception from opening the telephone page is logged and swallowed, so the click
            // cannot crash the dialog.
            try {
                String phone_num = hotLineText.getText().toString();
                AppUtils.jumpToTelephonePage(mActivity, phone_num);
            } catch (Exception e) {
                Logger.error(e);
            }
            return;
        }

        if (onlineServiceText != null && view.getId() == onlineServiceText.getId()) {
            UiManager.getInstance().showCustomerServiceUi();
            return;
        }

        super.onClick(view);
    }

    @Override
    public void showWebSite(String website) {
        // Runs on the UI thread so the presenter can call it from any thread; the underline flag
        // is OR-ed in so the existing paint flags are kept.
        mActivity.runOnUiThread(() -> {
            websiteLayout.setVisibility(View.VISIBLE);
            websiteText.setText(website);
            websiteText.getPaint().setFlags(websiteText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        });
    }

    @Override
    public void showHotLine(String hotLine) {
        // Same as showWebSite, applied to the hotline row and its number text.
        mActivity.runOnUiThread(() -> {
            hotLineLayout.setVisibility(View.VISIBLE);
            hotLineText.setText(hotLine);
            hotLineText.getPaint().setFlags(hotLineText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        });
    }

    @Override
    public void ShowOnlineService() {
        mActivity.runOnUiThread(() -> {
            onlineServiceText.setVisibility(View.VISIBLE);
        });
    }


}
