/*
 * Shows a share game dialog filled from the SDK's red packet config: an image that Glide loads
 * from the share code value, and the share link shown as text. The copy button sends whatever the
 * link text view currently shows to the presenter, and the close button goes to the presenter's
 * onDetached.
 */
package com.fenvatro.sdk.ui.share.game;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.packet.RedPacketConfig;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class ShareGameDialog extends BaseDialog implements ShareGameContract.View {

    public AppCompatTextView titleText;
    public AppCompatImageView closeImage;
    public AppCompatImageView gameImage;
    public AppCompatTextView gameLinkText;
    public AppCompatButton copyButton;

    public ShareGameDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public final void initData() {
        // The title is set in code, not taken from the layout.
        titleText.setText("分享游戏");
        RedPacketConfig config = FawSdkManager.getInstance().getRedPacketConfig();
        // Glide ties the request to the activity's lifecycle and loads the share code value into
        // the image view asynchronously.
        Glide.with(mActivity)
                .load(config.getShareGameCode())
                .into(gameImage);
        gameLinkText.setText(config.getShareGameLink());
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_share_game");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ShareGamePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        gameImage = rootView.findViewById(loadId("faw_game_img"));
        gameLinkText = rootView.findViewById(loadId("faw_game_link_tv"));
        copyButton = rootView.findViewById(loadId("faw_copy_btn"));
        closeImage.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((ShareGamePresenter) mPresenter).onDetached();
            return;
        } else if (copyButton != null && v.getId() == copyButton.getId()) {
            ((ShareGamePresenter) mPresenter).copyGameLink(gameLinkText.getText().toString());
            return;
        }
        super.onClick(v);
    }
}
