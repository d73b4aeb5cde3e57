/*
 * Shows one anchor's red packet: the avatar, a nickname title, and either a mm:ss countdown or an
 * open button. initData compares the model's survival time with the current epoch seconds. An
 * expired packet hands back to the regular page, exactly zero shows the open button at once, and a
 * positive remainder runs a countdown that reveals the button when it ends. Tapping open spins the
 * card, shows the empty layout, then after one second asks the parent for the claim detail page.
 * Back returns to the regular page.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class PacketAnchorFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    // 主播红包
    public ConstraintLayout rewardLayout;
    public AppCompatImageView rewardOpenImg;
    public AppCompatTextView nicknameTv;
    public AppCompatTextView countTimeTv;

    public ConstraintLayout rewardEmptyLayout;

    public LinearLayoutCompat rewardUserLayout;
    public AppCompatTextView nicknameEmptyTv;

    public AppCompatTextView backTv;
    public AppCompatImageView userPortraitImg;

    public final AnchorPacketModel model;
    public final PacketFrame parentFrame;

    public PacketAnchorFrame(Activity activity, RedPacketFloatingPresenter presenter, AnchorPacketModel anchorPacketModel, PacketFrame parentFrame) {
        super(activity, presenter);
        this.model = anchorPacketModel;
        this.parentFrame = parentFrame;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_packet_anchor");
    }

    @Override
    public final void initView() {
        rewardLayout = rootView.findViewById(loadId("faw_reward_layout"));
        rewardEmptyLayout = rootView.findViewById(loadId("faw_reward_empty_layout"));
        nicknameEmptyTv = rootView.findViewById(loadId("faw_reward_nickname_empty_tv"));
        rewardUserLayout = rootView.findViewById(loadId("faw_reward_user_layout"));
        userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
        rewardOpenImg = rootView.findViewById(loadId("faw_reward_open_img"));
        nicknameTv = rootView.findViewById(loadId("faw_reward_nickname_tv"));
        countTimeTv = rootView.findViewById(loadId("faw_reward_count_time_tv"));
        backTv = rootView.findViewById(loadId("faw_back_tv"));
        // Only the open button and the back text react to clicks; the other views only display
        // data.
        rewardOpenImg.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }


    @Override
    public final void initData() {

        // Starting state, with the user layout and countdown shown and the empty layout and open
        // button hidden. The branches below adjust it.
        rewardUserLayout.setVisibility(View.VISIBLE);
        rewardEmptyLayout.setVisibility(View.GONE);
        rewardOpenImg.setVisibility(View.GONE);
        countTimeTv.setVisibility(View.VISIBLE);

        // 加载用户头像
        Glide.with(mActivity).load(model.getProfile()).into(userPortraitImg);

        nicknameTv.setText(model.getNickName() + "的红包");
        nicknameEmptyTv.setText(model.getNickName() + "的红包");

        // Survival time is compared in epoch seconds, so the current milliseconds are divided by
        // 1000. Example: survival 1000090 and now 1000000 give 90 seconds left.
        long currentTime = System.currentTimeMillis() / 1000;
        long countTimer = model.getSurvivalTime() - currentTime;

        Logger.debug("Count Time : " + countTimer);

        if (countTimer < 0) {
            // 跳转到普通红包
            parentFrame.showRedPacket();
        } else if (countTimer == 0) {
            rewardOpenImg.setVisibility(View.VISIBLE);
            countTimeTv.setVisibility(View.GONE);
        } else {
            // 倒计时，结束后显示开启按钮
            new CountTimeUtils(countTimer * 1000, new ICountDownListener() {
                @Override
                public void onTick(long seconds) {
                    // Example: 125 seconds gives minute 2 and second 5, shown as "02:05".
                    // Ninety-nine minutes or less fits two digits. toIntExact throws if a value
                    // exceeds the int range.
                    int minute = Math.toIntExact(seconds / 60);
                    int second = Math.toIntExact(seconds - minute * 60L);

                    String minuteStr = String.valueOf(minute);

                    // Pads single digits with a leading zero; the seconds below get the same
                    // padding.
                    if (minute < 10) {
                        minuteStr = "0" + minute;
                    }

                    String secondStr = String.valueOf(second);
                    if (second < 10) {
                        secondStr = "0" + second;
                    }

                    countTimeTv.setText(minuteStr + ":" + secondStr);

                }

                @Override
                public void onFinish() {
                    // Reaches the same end state as the countdown-equals-zero branch: open button
                    // shown, timer hidden.
                    rewardOpenImg.setVisibility(View.VISIBLE);
                    countTimeTv.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        if (rewardOpenImg != null && v.getId() == rewardOpenImg.getId()) {
            // 开启主播红包动画
            rewardLayout.setCameraDistance(getResources().getDisplayMetrics().density * 10000);
            // A full 360° turn over one second, so the card ends facing front before the empty
            // layout is revealed.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rewardLayout, "rotationY", 0, 360);
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rewardEmptyLayout.setVisibility(View.VISIBLE);
                    rewardOpenImg.setVisibility(View.GONE);

                    // A one-second timer with an empty onTick, used only as a pause before the
                    // page switch.
                    new CountTimeUtils(1000, new ICountDownListener() {
                        @Override
                        public void onTick(long second) {

                        }

                        @Override
                        public void onFinish() {
                            // The parent replaces this page with the claim detail for the same
                            // model.
                            parentFrame.showAnchorPacketGainDetial(model);
                        }
                    }).start();

                }
            });
            animator.start();

        } else if (backTv != null && v.getId() == backTv.getId()) {
            // Back abandons the anchor packet and returns the parent to the regular packet page.
            parentFrame.showRedPacket();
        } else {
            super.onClick(v);
        }

    }
}
