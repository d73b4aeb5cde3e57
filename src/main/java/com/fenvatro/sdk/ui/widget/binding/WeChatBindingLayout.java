/*
 * Drives the WeChat part of a binding screen from FawSdkManager's activities config. The
 * constructor finds the section's views under the given root and sends bind-button clicks to the
 * caller's listener. If no config is present it asks for one to be loaded, then refreshes
 * visibility, background, portrait and nickname. Each method rereads the config, so running the
 * refresh methods again picks up later changes. An existing Alipay binding blocks WeChat binding,
 * and the WeChat bind screen receives the config's bind step and public account.
 */
package com.fenvatro.sdk.ui.widget.binding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.activities.ActivitiesConfig;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

public class WeChatBindingLayout {
    public final Activity activity;
    public LinearLayoutCompat layout;
    public AppCompatTextView titleText;
    public AppCompatImageView portraitImage;
    public AppCompatTextView nicknameText;
    public AppCompatButton bindButton;

    public WeChatBindingLayout(Activity activity, View v, View.OnClickListener listener) {
        this.activity = activity;

        // With a null root nothing is looked up and no config load is requested. The refresh
        // methods must then not be called, because they use the views without null checks.
        if(v != null) {
            layout = v.findViewById(ResourceHelper.getViewId(activity,"faw_wechat_layout"));
            titleText = v.findViewById(ResourceHelper.getViewId(activity,"faw_wechat_title_tv"));
            portraitImage = v.findViewById(ResourceHelper.getViewId(activity,"faw_wechat_portrait_img"));
            nicknameText = v.findViewById(ResourceHelper.getViewId(activity,"faw_wechat_nickname_tv"));

            bindButton = v.findViewById(ResourceHelper.getViewId(activity,"faw_binding_wechat_btn"));
            bindButton.setOnClickListener(listener);

            // 没有活动配置数据时主动加载一次
            if(FawSdkManager.getInstance().getActivitiesConfig() == null) {
                // The refreshes below read whatever config exists right after this call. If it is
                // still null, they fall back to a hidden section and the unbound look.
                FawSdkManager.getInstance().loadActivitiesConfig();
            }

            refreshWechatBindStatus();
            refreshWechatBindInfo();
        }
    }

    public void hideTitle(){
        if(titleText != null){
            titleText.setVisibility(View.GONE);
        }
    }

    public void hideWechatBindLayout() {
        if(layout != null){
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the config's WeChat flag. When no config is loaded it returns true.
     */
    public boolean isAlreadyBindWechat() {
        if(FawSdkManager.getInstance().getActivitiesConfig() != null) {
            return FawSdkManager.getInstance().getActivitiesConfig().isBindingWechat();
        }

        return true;
    }

    /**
     * The section is shown only when the config enables WeChat binding, and it is hidden when
     * there is no config. The background switches to the bound style when Alipay is bound, because
     * onClick refuses a WeChat bind then.
     */
    public void refreshWechatBindStatus() {
        ActivitiesConfig config = FawSdkManager.getInstance().getActivitiesConfig();
        boolean showBind = false;
        boolean bindAlipay = false;
        if(config != null) {
            showBind = config.isShowWeChatBind();
            bindAlipay = config.isBindingAlipay();
        }


        if(layout != null) {
            layout.setVisibility(showBind ? View.VISIBLE : View.GONE);
        }

        Logger.debug("是否已经绑定了支付宝 : " + bindAlipay);
        // bindButton is used unchecked here, so the constructor must have had a non-null root.
        if(bindAlipay) {
            // 设置为绑定背景
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,"faw_bg_rc_solid_binding_30"));
        } else {
            // 设置为未绑定背景
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,"faw_bg_rc_solid_unbinding_30"));
        }
    }

    /**
     * Returns true only after opening the WeChat binding screen for a click on the bind button.
     * With no config, showAliBind is false and both strings stay empty, so showWeChatBinding("",
     * "") is called and true is returned. If Alipay is bound, the click instead shows the
     * one-binding toast and returns false.
     */
    public boolean onClick(View v) {
        ActivitiesConfig config = FawSdkManager.getInstance().getActivitiesConfig();
        boolean showAliBind = false;
        String wechatBindStep = "";
        String wechatPublicAccount = "";
        if(config != null) {
            showAliBind = config.isBindingAlipay();
            wechatBindStep = config.getBindStep();
            wechatPublicAccount = config.getWechatPublicAccount();
        }

        if(bindButton != null && v.getId() == bindButton.getId()) {
            Logger.debug("点击绑定微信");

            if(showAliBind) {
                Toast.makeText(activity,"微信、支付宝,仅能绑定一种方式",Toast.LENGTH_SHORT).show();
                return false;
            }

            UiManager.getInstance().showWeChatBinding(wechatBindStep,wechatPublicAccount);
            return true;
        }

        return false;
    }

    /**
     * Bound: the portrait URL is used if it is non-empty, otherwise the bundled icon. The nickname
     * is shown and the button turns INVISIBLE, keeping its space. Unbound: the icon loads, the
     * nickname is cleared, and the button is shown with a background that reflects the Alipay
     * binding.
     */
    public void refreshWechatBindInfo() {
        // When the config is missing, these defaults choose the unbound branch.
        boolean bindWeChat = false;
        String weChatPortrait = "";
        String weChatNickName = "";
        if(FawSdkManager.getInstance().getActivitiesConfig() != null) {
            bindWeChat = FawSdkManager.getInstance().getActivitiesConfig().isBindingWechat();
            weChatPortrait = FawSdkManager.getInstance().getActivitiesConfig().getWeChatPortrait();
            weChatNickName = FawSdkManager.getInstance().getActivitiesConfig().getWeChatNickName();
        }

        // Example: when bound with an empty portrait, the bundled faw_red_bag_wechat_icon is
        // loaded. When bound with a URL, Glide fetches that URL into portraitImage.
        String imgUrl = weChatPortrait;
        if (bindWeChat) {
            if (TextUtils.isEmpty(imgUrl)) {
                Glide.with(activity).load(ResourceHelper.getDrawableId(activity,"faw_red_bag_wechat_icon")).into(portraitImage);
            } else {
                Glide.with(activity).load(imgUrl).into(portraitImage);
            }
            nicknameText.setText(weChatNickName);
            // 设置为已绑定
            bindButton.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(activity).load(ResourceHelper.getDrawableId(activity,"faw_red_bag_wechat_icon")).into(portraitImage);
            nicknameText.setText("");
            // 设置为未绑定
            bindButton.setVisibility(View.VISIBLE);
            // 设置为未绑定背景 (已绑定支付宝时保持绑定背景)
            boolean bindAlipay = FawSdkManager.getInstance().getActivitiesConfig() != null
                    && FawSdkManager.getInstance().getActivitiesConfig().isBindingAlipay();
            // Uses the same background rule as refreshWechatBindStatus, so running the two in
            // either order leaves an unbound button with the same background.
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,
                    bindAlipay ? "faw_bg_rc_solid_binding_30" : "faw_bg_rc_solid_unbinding_30"));
        }
    }
}
