/*
 * Shows one user's red packet and holds it closed until a countdown runs out. The countdown comes
 * from the reward's survival time, which is in epoch seconds. initData picks one of three states:
 * if the time has passed, it returns to the red packet frame; at exactly zero, it shows the open
 * button; otherwise it starts a timer that prints mm:ss and then shows the open button. Tapping
 * open spins the layout for one second, shows the record layout, and one second later asks the
 * frame for the reward list. initData and onClick use the views that initView finds.
 */
package com.fenvatro.sdk.ui.redbag.view.redPacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.RedPacketReward;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class Reward extends BaseFrameLayout {

    private final RedBagPresenter mPresenter;
    private final RedPacketReward mReward;

    /**
     * Screen switcher for this view: showRedPacket is called on expiry and on back, and
     * showRewardDataList is called after opening.
     */
    private RedBagContract.RedPacketFrame mFrame;


    private ConstraintLayout rewardLayout;//领取红包布局
    private ConstraintLayout rewardEmtpyLayout;//红包记录布局
    private TextView rewardEmptyNicknameTv;//红包记录昵称

    private LinearLayout rewardUserLayout;
    private ImageView userPortraitImg;
    private ImageView rewardOpenImg;//领取
    private TextView rewardNicknameTv;//领取红包昵称
    private TextView rewardCountTimeTv;
    private TextView rewardBackTv;//返回按钮

    public Reward(Activity activity, RedBagPresenter redBagPresenter, RedPacketReward mReward, RedBagContract.RedPacketFrame mFrame) {
        super(activity, true);
        this.mPresenter = redBagPresenter;
        this.mReward = mReward;
        this.mFrame = mFrame;
    }

    @Override
    protected int initLayoutId() {
        // The layout and every id below are resolved by resource name at runtime, not through R
        // constants.
        return loadLayout("faw_layout_reward");
    }

    @Override
    protected void initView() {
        // If any lookup fails, the exception is only printed, so later fields stay null; onClick
        // checks its buttons for null before comparing ids.
        try {
            rewardLayout = rootView.findViewById(loadId("faw_reward_layout"));
            rewardEmtpyLayout = rootView.findViewById(loadId("faw_reward_empty_layout"));
            rewardEmptyNicknameTv = rootView.findViewById(loadId("faw_reward_nickname_empty_tv"));

            rewardUserLayout = rootView.findViewById(loadId("faw_reward_user_layout"));
            userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
            rewardOpenImg = rootView.findViewById(loadId("faw_reward_open_img"));
            rewardNicknameTv = rootView.findViewById(loadId("faw_reward_nickname_tv"));
            rewardCountTimeTv = rootView.findViewById(loadId("faw_reward_count_time_tv"));

            rewardBackTv = rootView.findViewById(loadId("faw_back_tv"));

            // This view is the listener for both buttons, and onClick tells them apart by view id.
            rewardOpenImg.setOnClickListener(this);
            rewardBackTv.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // Starting state: the user info is visible, the record layout is hidden, and the open
            // button stays hidden until the countdown allows opening.
            rewardUserLayout.setVisibility(VISIBLE);
            rewardEmtpyLayout.setVisibility(GONE);

            rewardOpenImg.setVisibility(GONE);
            rewardCountTimeTv.setVisibility(VISIBLE);
            Glide.with(mActivity).load(mReward.getProfile()).into(userPortraitImg);
            rewardNicknameTv.setText(mReward.getNickName() + "的红包");
            // The record layout gets the same "<nickname>的红包" label so it reads correctly once it
            // is revealed after opening.
            rewardEmptyNicknameTv.setText(mReward.getNickName() + "的红包");

            // The current time is converted to seconds to match the survival time; for example, a
            // survival time 90 s ahead gives countDown 90.
            long now = System.currentTimeMillis() / 1000;
            long countDown = mReward.getSurvivalTime() - now;
            Logger.log("Count Time : " + countDown);
            if (countDown < 0) {
                //超时
                mFrame.showRedPacket();
            } else if (countDown == 0) {
                //可以领取
                rewardOpenImg.setVisibility(VISIBLE);
                rewardCountTimeTv.setVisibility(GONE);
            } else {
                // CountTimeUtils takes milliseconds, so 90 s becomes 90000, while onTick receives
                // the remaining seconds.
                new CountTimeUtils(countDown * 1000, new ICountDownListener() {
                    @Override
                    public void onTick(long seconds) {
                        // For example, 75 seconds splits into minute 1 and second 15 and is shown
                        // as "01:15".
                        int minute = Math.toIntExact(seconds / 60);
                        int second = Math.toIntExact(seconds - (minute * 60L));
                        String m = String.valueOf(minute);
                        String mm;
                        // Values below 10 are padded to two digits; larger values are printed as
                        // they are, so 6000 s shows "100:00".
                        if (minute < 10) {
                            mm = "0" + minute;
                        } else {
                            mm = m;
                        }
                        String s = String.valueOf(second);
                        String ss;
                        if (second < 10) {
                            ss = "0" + second;
                        } else {
                            ss = s;
                        }
                        rewardCountTimeTv.setText(mm + ":" + ss);
                    }

                    @Override
                    public void onFinish() {
                        // Same end state as the countDown == 0 branch above.
                        rewardOpenImg.setVisibility(VISIBLE);
                        rewardCountTimeTv.setVisibility(GONE);
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (rewardOpenImg != null && v.getId() == rewardOpenImg.getId()) {

            // The camera distance is scaled by screen density so the 3D Y rotation keeps a similar
            // perspective on every device.
            rewardLayout.setCameraDistance(getResources().getDisplayMetrics().density * 10000F);
            // A full 360° turn over 1000 ms, so the layout ends facing the user again.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rewardLayout, "rotationY", 0F, 360F);
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs only after the spin completes: it swaps in the record layout and
                    // removes the open button.
                    rewardEmtpyLayout.setVisibility(VISIBLE);
                    rewardOpenImg.setVisibility(GONE);
                    // This one-second timer is used as a delay; only onFinish does any work.
                    new CountTimeUtils(1000, new ICountDownListener() {
                        @Override
                        public void onTick(long seconds) {

                        }

                        @Override
                        public void onFinish() {
                            //展示详情界面
                            mFrame.showRewardDataList(mReward);
                        }
                    }).start();
                }
            });
            animator.start();

        } else if (rewardBackTv != null && v.getId() == rewardBackTv.getId()) {
            // Back leaves the reward view without opening it.
            mFrame.showRedPacket();
        }

    }
}
