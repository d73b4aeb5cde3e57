/*
 * Binds the Alipay part of a binding screen to the activities config held by FawSdkManager. The
 * constructor looks up the section's views under the given root and hands bind-button clicks to
 * the caller's listener. It then refreshes the section's visibility, the button background and the
 * account shown. No method caches the config, so calling the refresh methods again after the
 * config changes updates the section. WeChat and Alipay bindings exclude each other, so an
 * existing WeChat binding blocks the Alipay bind button.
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

public class AlipayBindingLayout {

    public final Activity activity;
    public LinearLayoutCompat layout;
    public AppCompatTextView titleText;
    public AppCompatImageView portraitImage;
    public AppCompatTextView nicknameText;
    public AppCompatButton bindButton;

    public AlipayBindingLayout(Activity activity, View v, View.OnClickListener listener) {
        this.activity = activity;

        // With a null root no views are looked up and every view field stays null. The refresh
        // methods must then not be called, because they use bindButton, portraitImage and
        // nicknameText without null checks.
        if(v != null) {
            layout = v.findViewById(ResourceHelper.getViewId(activity,"faw_alipay_layout"));
            titleText = v.findViewById(ResourceHelper.getViewId(activity,"faw_alipay_title_tv"));
            portraitImage = v.findViewById(ResourceHelper.getViewId(activity,"faw_alipay_portrait_img"));
            nicknameText = v.findViewById(ResourceHelper.getViewId(activity,"faw_alipay_nickname_tv"));

            bindButton = v.findViewById(ResourceHelper.getViewId(activity,"faw_binding_alipay_btn"));
            // The click goes to the caller's listener, not to this class. onClick below acts only
            // when it is passed this same button.
            bindButton.setOnClickListener(listener);

            // The status refresh sets section visibility and the button background. The info
            // refresh then sets the portrait, the nickname and the button visibility, and also
            // resets the background when unbound.
            refreshAlipayBindStatus();
            refreshAlipayBindInfo();
        }
    }

    public void hideTitle(){
        if(titleText != null){
            titleText.setVisibility(View.GONE);
        }
    }

    public void hideAlipayBindLayout() {
        if(layout != null){
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the config's Alipay flag. When no config is loaded it returns true.
     */
    public boolean isAlreadyBindAlipay() {
        if(FawSdkManager.getInstance().getActivitiesConfig() != null) {
            return FawSdkManager.getInstance().getActivitiesConfig().isBindingAlipay();
        }

        return true;
    }

    /**
     * Returns true only when the click was on the bind button and the Alipay binding screen was
     * opened. If WeChat is already bound, a bind click shows a toast saying only one of WeChat or
     * Alipay can be bound and returns false. With no config, showWxBind stays false, so the
     * binding screen opens and true is returned.
     */
    public boolean onClick(View v) {
        ActivitiesConfig config = FawSdkManager.getInstance().getActivitiesConfig();
        boolean showWxBind = false;
        if(config != null) {
            showWxBind = config.isBindingWechat();
        }

        if(bindButton != null && v.getId() == bindButton.getId()) {
            Logger.debug("点击绑定支付宝");
            if(showWxBind) {
                Toast.makeText(activity,"微信、支付宝,仅能绑定一种方式",Toast.LENGTH_SHORT).show();
                return false;
            }
            UiManager.getInstance().showAliPayBinding();
            return true;
        }

        return false;
    }


    /**
     * The section is visible only when the config enables Alipay binding, and a missing config
     * hides it. The bound-style background is used when WeChat is bound, because onClick refuses
     * an Alipay bind in that case.
     */
    public void refreshAlipayBindStatus() {
        ActivitiesConfig config = FawSdkManager.getInstance().getActivitiesConfig();
        boolean showBind = false;
        boolean bindWechat = false;
        if(config != null) {
            showBind = config.isShowAlipayBind();
            bindWechat = config.isBindingWechat();
        }

        if(layout != null) {
            layout.setVisibility(showBind ? View.VISIBLE : View.GONE);
        }

        Logger.debug("是否已经绑定了微信 : " + bindWechat);
        // bindButton is dereferenced without a null check, so this needs the constructor to have
        // been given a non-null root.
        if(bindWechat) {
            // 设置为绑定背景
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,"faw_bg_rc_solid_binding_30"));
        } else {
            // 设置为未绑定背景
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,"faw_bg_rc_solid_unbinding_30"));
        }
    }

    /**
     * Bound: the nickname is shown and the button turns INVISIBLE, which keeps its layout space.
     * Unbound or no config: the default image loads, the nickname is cleared, and the button is
     * shown with a background that reflects the WeChat binding.
     */
    public void refreshAlipayBindInfo() {
        // When no config is loaded, these defaults send the method down the unbound branch:
        // default image, empty nickname and a visible button.
        boolean bindAlipay = false;
        String aliPayNickName = "";
        if(FawSdkManager.getInstance().getActivitiesConfig() != null) {
            bindAlipay = FawSdkManager.getInstance().getActivitiesConfig().isBindingAlipay();
            aliPayNickName = FawSdkManager.getInstance().getActivitiesConfig().getAliPayAccount();
        }

        // imgUrl is empty here, so the bound branch takes the TextUtils.isEmpty path and loads the
        // bundled faw_alipay_rectangle drawable.
        String imgUrl = "";
        if (bindAlipay) {
            if (TextUtils.isEmpty(imgUrl)) {
                Glide.with(activity).load(ResourceHelper.getDrawableId(activity,"faw_alipay_rectangle")).into(portraitImage);
            } else {
                Glide.with(activity).load(imgUrl).into(portraitImage);
            }
            nicknameText.setText(aliPayNickName);
            // 设置为已绑定
            bindButton.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(activity).load(ResourceHelper.getDrawableId(activity,"faw_alipay_rectangle")).into(portraitImage);
            nicknameText.setText("");
            // 设置为未绑定
            bindButton.setVisibility(View.VISIBLE);
            // 设置为未绑定背景 (已绑定微信时保持绑定背景)
            boolean bindWechat = FawSdkManager.getInstance().getActivitiesConfig() != null
                    && FawSdkManager.getInstance().getActivitiesConfig().isBindingWechat();
            // Example: Alipay unbound and WeChat bound gives the bound-style background, matching
            // refreshAlipayBindStatus. The button stays visible, and a click on it ends at the
            // one-binding toast in onClick.
            bindButton.setBackgroundResource(ResourceHelper.getDrawableId(activity,
                    bindWechat ? "faw_bg_rc_solid_binding_30" : "faw_bg_rc_solid_unbinding_30"));
        }
    }
}
