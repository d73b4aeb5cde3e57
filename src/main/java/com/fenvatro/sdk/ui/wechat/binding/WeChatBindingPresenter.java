/*
 * Presenter for the WeChat binding dialog. loadRuleText puts the user name into the rule template
 * and styles the copy-and-jump phrase as a red, bold, tappable link before handing it to the view.
 * loadWeChatBindingCode asks the server for a binding code for the current account and passes the
 * parsed code, or an error toast, back to the view.
 */
package com.fenvatro.sdk.ui.wechat.binding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.fenvatro.sdk.WeChatBindCodeRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.AppUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

import org.json.JSONObject;

public class WeChatBindingPresenter extends PBasePresneter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    public WeChatBindingPresenter(Activity activity, WeChatBindingContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadRuleText(String rule, String userName) {
        try {
            // replace treats both the placeholder and the user name as literal text.
            String temp = rule.replace("#name#", userName);
            // Finds the 8-character phrase meaning "tap to copy and jump"; if it is absent, start
            // is -1 and the setSpan calls below throw.
            int start = temp.indexOf("点击可复制并跳转");
            SpannableString ruleSpan = new SpannableString(temp);
            // Tapping the link copies the user name, confirms with a toast and tries to open
            // WeChat.
            ClickableSpan c = new ClickableSpan() {
                @Override
                public void onClick(android.view.View widget) {
                    CommonFunctionUtils.copyText(mActivity, userName);
                    mView.toastMessage("复制成功");
                    try {
                        AppUtils.jumpToWeChat(mActivity);
                    } catch (Exception e) {
                        mView.toastMessage("请先安装微信应用");
                    }
                }
            };
            // The end is start plus the phrase's length, e.g. with the phrase at index 12 all
            // three spans cover indices 12 to 20.
            ruleSpan.setSpan(c, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ruleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#E23D3D")), start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色为红色
            ruleSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
            mView.initRuleText(ruleSpan);

        } catch (Exception e) {
            // Reached on a null template or user name or a missing phrase; the error is only
            // logged and initRuleText is never called.
            Logger.error(e);
        }
    }

    @Override
    public void loadWeChatBindingCode() {
        HttpRequestManager sdk = HttpRequestManager.getInstance();
        // Reads the name from the SDK's current account, so that account must be set before this
        // runs.
        String username = FawSdkManager.getInstance().userAccount.getUserName();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // getString throws when the response has no code key, and that exception's
                    // message becomes the toast.
                    String code = jsonObject.getString("code");
                    Logger.debug("Code : "+ code);
                    mView.setWeChatBindingCode(code);
                } catch (Exception e) {
                    mView.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        };

        // The params map is a field on the shared request manager, replaced here before the user
        // name is added and the request sent.
        sdk.params = MapFactory.createMap(sdk);
        sdk.params.put("username", username);
        sdk.sendRequest("sdk.activity.getBindCode", sdk.params, new WeChatBindCodeRequestCallback(callback));
    }
}
