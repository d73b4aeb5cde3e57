/*
 * Shows a share-game dialog built from a RedPacketConfig. It has a title bar, an image that Glide
 * loads from the config's share code, the share link as text, and a copy button. initView,
 * initData and onClick each wrap their body in a try/catch that prints the stack trace. A missing
 * view or a null config value therefore ends that method early instead of crashing the host.
 */
package com.fenvatro.sdk.ui.shareGame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.RedPacketConfig;
import com.fenvatro.sdk.ui.widget.titlebar.RedBagDialogTitleBar;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class ShareGameDialog extends BaseDialog {
    /**
     * Supplied by the caller and read in initData and on each copy click. It is final, so it never
     * changes here.
     */
    private final RedPacketConfig mRedPacketConfig;

    // Views
    private RedBagDialogTitleBar mTitleBar;
    private ImageView gameImg;
    private TextView gameLinkTv;
    private Button copyBtn;

    public ShareGameDialog(Activity activity, RedPacketConfig redPacketConfig) {
        super(activity);
        mRedPacketConfig = redPacketConfig;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_share_game");
    }

    @Override
    protected void initView() {
        try {
            // Receives this dialog. onClick later matches the title bar's closeImg by id and
            // dismisses.
            mTitleBar = new RedBagDialogTitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            gameImg = (ImageView)rootView.findViewById(loadId("faw_game_img"));
            gameLinkTv = (TextView)rootView.findViewById(loadId("faw_game_link_tv"));
            copyBtn = (Button) rootView.findViewById(loadId("faw_copy_btn"));
            copyBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.setTitle("分享游戏");
            Glide.with(mActivity).load(mRedPacketConfig.getShareGameCode()).into(gameImg);
            gameLinkTv.setText(mRedPacketConfig.getShareGameLink());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()) {
                dismiss();
            } else if (copyBtn != null && view.getId() == copyBtn.getId()) {
                // Copies the link straight from the config, so it matches what initData put into
                // gameLinkTv.
                CommonFunctionUtils.copyText(mActivity, mRedPacketConfig.getShareGameLink());
                showToast("复制成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
