/*
 * Dialog that walks the user through WeChat binding. initView wires the close image and copy
 * button to this dialog's onClick; initData sets the title, hides the code view and asks the
 * presenter for the styled rule text and the binding code, which arrive later through initRuleText
 * and setWeChatBindingCode. Copying puts the shown code on the clipboard and tries to open WeChat.
 */
package com.fenvatro.sdk.ui.wechat.binding;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.AppUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class WeChatBindingDialog extends BaseDialog implements WeChatBindingContract.View {

    public final String ruleTemplate;
    public final String userName;
    public AppCompatTextView titleTv;
    public AppCompatImageView closeImg;
    public AppCompatTextView ruleTv;
    public AppCompatTextView codeTv;
    public AppCompatButton copyBtn;

    public WeChatBindingDialog(Activity activity, String ruleTemplate, String userName) {
        super(activity);
        this.ruleTemplate = ruleTemplate;
        this.userName = userName;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_wechat_binding");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new WeChatBindingPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        ruleTv = rootView.findViewById(loadId("faw_rule_tv"));
        codeTv = rootView.findViewById(loadId("faw_code_tv"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));
        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleTv.setText("微信绑定步骤");
        // INVISIBLE rather than GONE keeps the code's space in the layout while the request is
        // pending.
        codeTv.setVisibility(View.INVISIBLE);
        ((WeChatBindingPresenter) mPresenter).loadRuleText(ruleTemplate, userName);
        ((WeChatBindingPresenter) mPresenter).loadWeChatBindingCode();
    }

    /**
     * The presenter casts rely on initPresenter returning a WeChatBindingPresenter; ids are
     * compared because both controls share this one listener.
     */
    @Override
    public void onClick(android.view.View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((WeChatBindingPresenter) mPresenter).onDetached();
        } else
        if (copyBtn != null && v.getId() == copyBtn.getId()) {
            // Copies whatever the code view currently holds, which is the fetched code only after
            // setWeChatBindingCode has run.
            CommonFunctionUtils.copyText(mActivity, codeTv.getText().toString());
            toastMessage("复制成功");
            // Any exception from opening WeChat is reported with an install prompt; onDetached
            // runs afterwards in both outcomes.
            try {
                AppUtils.jumpToWeChat(mActivity);
            } catch (Exception e) {
                toastMessage("请先安装微信应用");
            }
            ((WeChatBindingPresenter) mPresenter).onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void initRuleText(SpannableString ruleText) {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so the
        // presenter may call these setters from any thread.
        mActivity.runOnUiThread(() -> {
            ruleTv.setText(ruleText);
            // LinkMovementMethod is what lets the ClickableSpan in the rule text receive taps.
            ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    @Override
    public void setWeChatBindingCode(String code) {
        mActivity.runOnUiThread(() -> {
            codeTv.setText(code);
            codeTv.setVisibility(android.view.View.VISIBLE);
        });
    }
}
