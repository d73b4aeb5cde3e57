/*
 * Binds red packet records to list rows whose look depends on two inputs: the adapter-wide
 * packetType set through setPacketType, and each record's state, gift and reward type. For each
 * row, onBindViewHolder first sets the banner, level, tag, count, description and received-amount
 * views. A switch on packetType then picks the title text and packet image, and a switch on state
 * picks the action button's label, text colour and background. Some state-0 rows show a day/hour
 * countdown from calculateCountdown. Each button click goes to the callback given at construction,
 * with the row position and record.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RedPacketRecyclerAdapter extends BaseRecyclerViewAdapter<SqlRedPacketModel, RedPacketRecyclerAdapter.ViewHolder> {

    /**
     * Receives the action button clicks of every row. It is invoked with the position captured
     * when the row was bound.
     */
    public final IRedPacketReceiverCallback callback;

    /**
     * Selects the row style for all rows. Per the case comments below, 0 is level, 1 is amount, 2
     * is count and 3 is bonus pool. It defaults to the level style.
     */
    public int packetType = 0;

    public RedPacketRecyclerAdapter(Context context, List<SqlRedPacketModel> data, IRedPacketReceiverCallback callback) {
        super(context, data);
        this.callback = callback;
    }

    /**
     * Only stores the value and triggers no refresh, so the new style reaches rows only as they
     * are bound again.
     */
    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    @Override
    public final ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, looked up by resource name, so viewType is ignored.
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(loadLayout("faw_item_red_packet"), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view touched below is set explicitly on each bind, because holders are recycled
        // and would otherwise keep another record's visibility, text or background.
        SqlRedPacketModel sqlRedPacketModel = mDataList.get(position);
        Logger.debug("Red Packet : " + sqlRedPacketModel);

        //banner展示
        holder.bannerContainer.setVisibility(packetType == 3 && position == 0 ? View.VISIBLE : View.GONE);
        // The banner shows only on the first row of the bonus-pool style. Its pool amount and
        // reached status come from the SDK-wide config, not from the row's record.
        if (holder.bannerContainer.getVisibility() == View.VISIBLE) {
            // The gradient runs vertically from the top to one line height, and REPEAT tiles it,
            // so every text line fades from white to pale yellow.
            Shader shader = new LinearGradient(0, 0, 0, holder.reachedAmountTv.getLineHeight(),
                    Color.parseColor("#FFFFFF"), Color.parseColor("#FFF18A"), Shader.TileMode.REPEAT);
            holder.reachedAmountTv.getPaint().setShader(shader);
            holder.reachedAmountTv.setText("奖金池 : " + FawSdkManager.getInstance().getRedPacketConfig().getLoginBonusPoolAmount());
            if (FawSdkManager.getInstance().getRedPacketConfig().isLoginReachStandard()) {
                holder.reachedStatusTv.setText("已达标");
                holder.reachedStatusTv.setBackgroundResource(loadDrawable("faw_reached_status_success"));
            } else {
                holder.reachedStatusTv.setText("未达标");
                holder.reachedStatusTv.setBackgroundResource(loadDrawable("faw_reached_status_failed"));
            }
        }

        //level显示
        holder.levelTv.setVisibility(packetType == 0 ? View.VISIBLE : View.GONE);

        // The tag shows only for gift 3. The null check comes first because getGift returns an
        // object that may be null.
        holder.immediateTagImg.setVisibility(sqlRedPacketModel.getGift() != null && sqlRedPacketModel.getGift() == 3 ? View.VISIBLE : View.GONE);
        //数量显示
        holder.numberTv.setVisibility(packetType == 2 ? View.VISIBLE : View.GONE);


        //文案显示
        if (sqlRedPacketModel.getState() == 1) {
            // For received rows, gift 1 or 2 replaces the description with HTML that shows the
            // amount in red. For example, gift 1 with amount 5 gives "打开获得了<font
            // color=#E23D3D>5</font>元". Any other gift keeps desc, but desc is still parsed as
            // HTML.
            String content = sqlRedPacketModel.getDesc();
            if (sqlRedPacketModel.getGift() != null) {
                // 根据礼包类型生成领取后的文案
                switch (sqlRedPacketModel.getGift()) {
                    case 1:
                        content = "打开获得了<font color=#E23D3D>" + sqlRedPacketModel.getAwardAmount() + "</font>元";
                        break;
                    case 2:
                        content = "打开获得了<font color=#E23D3D>" + sqlRedPacketModel.getAwardAmount() + "</font>";
                        break;
                }
            }
            // On API 24 and above the flag form of fromHtml is used; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.descTv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.descTv.setText(Html.fromHtml(content));
            }
        } else {
            holder.descTv.setText(sqlRedPacketModel.getDesc());
        }

        // Sets a default image for every row. The packetType switch below overwrites it for styles
        // 0 to 3, so only other values keep it.
        Glide.with(mContext).load(loadDrawable("faw_red_packet_normal")).into(holder.packetImage);

        // 按钮是否可以点击
        holder.actionButton.setEnabled(sqlRedPacketModel.getState() == 2);

        // 已领取时显示领到的金额容器
        holder.receiveContainer.setVisibility(sqlRedPacketModel.getState() == 1 ? View.VISIBLE : View.GONE);
        // 不同样式之间的UI配置
        switch (packetType) {
            // This case overrides the earlier level and received-container visibility, so the
            // order of these steps matters.
            case 0://等级红包
                holder.titleTv.setText(sqlRedPacketModel.getName());
                // 第三种礼包样式、已领取、奖励类型为14或没有等级条件时都不显示等级
                if ((sqlRedPacketModel.getGift() != null && sqlRedPacketModel.getGift() == 3) || sqlRedPacketModel.getState() == 1 ||
                        sqlRedPacketModel.getRewardType() == 14 || sqlRedPacketModel.getLevelCondition() == null || sqlRedPacketModel.getLevelCondition().isEmpty()) {
                    // The level label is hidden for gift 3, for received rows, for reward type 14,
                    // or when the level condition is null or empty. Otherwise it shows "LV:"
                    // followed by the condition.
                    holder.levelTv.setVisibility(View.GONE);
                } else {
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setText("LV:" + sqlRedPacketModel.getLevelCondition());
                }
                // 处理已领取的奖励类型及图片显示信息
                if (sqlRedPacketModel.getState() == 1) {
                    // 判断奖励类型是否为 14，并检查图片 URL 是否不为空
                    if (sqlRedPacketModel.getRewardType() == 14 && !sqlRedPacketModel.getRewardImg().isEmpty()) {
                        // 使用 Glide 加载并显示奖励图片
                        Glide.with(mContext)
                                .load(sqlRedPacketModel.getRewardImg())
                                .into(holder.packetImage);
                        // 检查 Gift 值是否为 3
                    } else if (sqlRedPacketModel.getGift() != null && sqlRedPacketModel.getGift() == 3) {
                        // A received gift-3 row hides the amount container even though the state-1
                        // rule above made it visible.
                        holder.receiveContainer.setVisibility(View.GONE);
                        // 当奖励为“立即获得”时，显示相应的立即领取样式
                        Glide.with(mContext)
                                .load(loadDrawable("faw_red_packet_immediately"))
                                .into(holder.packetImage);
                    } else {
                        // Shown again here explicitly, so the earlier state-based setting and this
                        // branch agree for ordinary received rows.
                        holder.receiveContainer.setVisibility(View.VISIBLE);
                        // 显示已领取的红包图片
                        Glide.with(mContext)
                                .load(loadDrawable("faw_red_packet_receiver"))
                                .into(holder.packetImage);
                    }
                } else {
                    // 如果未领取，处理默认显示
                    if (sqlRedPacketModel.getRewardType() == 14 && !sqlRedPacketModel.getRewardImg().isEmpty()) {
                        // Unreceived rows choose the image in the same order as received ones:
                        // first a reward-type-14 remote image, then the gift-3 image, then the
                        // normal image.
                        Glide.with(mContext)
                                .load(sqlRedPacketModel.getRewardImg())
                                .into(holder.packetImage);
                    } else if (sqlRedPacketModel.getGift() != null && sqlRedPacketModel.getGift() == 3) {
                        // 当奖励为“立即获得”时，显示相应的立即领取样式
                        Glide.with(mContext)
                                .load(loadDrawable("faw_red_packet_immediately"))
                                .into(holder.packetImage);
                    } else {
                        // 默认显示普通的红包图片
                        Glide.with(mContext)
                                .load(loadDrawable("faw_red_packet_normal"))
                                .into(holder.packetImage);
                    }
                }
                break;
            // For the amount style, reward types 18, 19 and 20 each get a fixed image whatever the
            // state. Only other types switch between the received and normal images.
            case 1://金额红包
                holder.titleTv.setText(sqlRedPacketModel.getAwardAmount() + "元");
                if (sqlRedPacketModel.getRewardType() == 18) {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_new")).into(holder.packetImage);
                } else if (sqlRedPacketModel.getRewardType() == 19) {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_rebate")).into(holder.packetImage);
                } else if (sqlRedPacketModel.getRewardType() == 20) {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_immediately")).into(holder.packetImage);
                } else {
                    if (sqlRedPacketModel.getState() == 1) {
                        Glide.with(mContext).load(loadDrawable("faw_red_packet_receiver")).into(holder.packetImage);
                    } else {
                        Glide.with(mContext).load(loadDrawable("faw_red_packet_normal")).into(holder.packetImage);
                    }
                }
                break;
            // Only this style shows numberTv, filled with the remaining count.
            case 2://数量红包
                holder.titleTv.setText(sqlRedPacketModel.getAwardAmount() + "元");
                holder.numberTv.setText("剩余" + sqlRedPacketModel.getRemainCount() + "个");
                if (sqlRedPacketModel.getState() == 1) {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_receiver")).into(holder.packetImage);
                } else {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_lighting")).into(holder.packetImage);
                }
                break;
            // The bonus-pool style titles the row with the record name and switches the image only
            // on received versus not.
            case 3://奖金池红包
                holder.titleTv.setText(sqlRedPacketModel.getName());
                if (sqlRedPacketModel.getState() == 1) {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_receiver")).into(holder.packetImage);
                } else {
                    Glide.with(mContext).load(loadDrawable("faw_red_packet_normal")).into(holder.packetImage);
                }
                break;
        }
        // 领取按钮文案显示 即最下面大的按钮
        // 对应的状态： 1-已领取  2-领取 3-已过期 0-未达到 4-已抢光
        switch (sqlRedPacketModel.getState()) {
            // A state-0 row shows a red countdown instead of "未达到" in two cases: reward type 14, 3
            // or 10 together with gift 3, or reward type 18, 19 or 20.
            case 0:
                if ((sqlRedPacketModel.getRewardType() == 14 || sqlRedPacketModel.getRewardType() == 3 || sqlRedPacketModel.getRewardType() == 10)
                        && sqlRedPacketModel.getGift() != null && sqlRedPacketModel.getGift() == 3) {
                    // endTime is parsed as a decimal string of seconds and multiplied by 1000 to
                    // compare with the millisecond clock. The text is computed only at bind time
                    // and does not tick by itself.
                    String countdownInfo = calculateCountdown(System.currentTimeMillis(), Long.parseLong(sqlRedPacketModel.getEndTime()) * 1000);
                    holder.actionButton.setText(countdownInfo);
                    holder.actionButton.setTextColor(Color.parseColor("#E23D3D"));
                    holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rcc_s2_e23d3d_c20"));
                } else if (sqlRedPacketModel.getRewardType() == 18 || sqlRedPacketModel.getRewardType() == 19 || sqlRedPacketModel.getRewardType() == 20) {
                    String countdownInfo = calculateCountdown(System.currentTimeMillis(), Long.parseLong(sqlRedPacketModel.getEndTime()) * 1000);
                    holder.actionButton.setText(countdownInfo);
                    holder.actionButton.setTextColor(Color.parseColor("#E23D3D"));
                    holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rcc_s2_e23d3d_c20"));
                } else {
                    holder.actionButton.setText("未达到");
                    holder.actionButton.setTextColor(loadColor("faw_white"));
                    holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_230e00_f7c78d_c20"));
                }
                break;
            // Only received rows fill the amount text. Its container is shown or hidden by the
            // earlier visibility logic.
            case 1:
                holder.receiveAmountTv.setText("￥" + sqlRedPacketModel.getAwardAmount());
                holder.actionButton.setText("已领取");
                holder.actionButton.setTextColor(loadColor("faw_white"));
                holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_received_red_packet_30"));
                break;
            case 2:
                holder.actionButton.setText("领取");
                holder.actionButton.setTextColor(loadColor("faw_white"));
                holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_cc1d1d_ee8136_c20"));
                break;
            case 3:
                holder.actionButton.setText("已过期");
                holder.actionButton.setTextColor(loadColor("faw_white"));
                holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_expired_red_packet_30"));
                break;
            case 4:
                holder.actionButton.setText("已抢光");
                holder.actionButton.setTextColor(loadColor("faw_white"));
                holder.actionButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_run_out_red_packet_30"));
                break;
        }
        // 所有样式共用的领取奖励按钮点击事件
        holder.actionButton.setOnClickListener(v -> callback.receiverRedPacket(position, sqlRedPacketModel));
        // 最后一项显示提示文字
        holder.tipTv.setVisibility(position == mDataList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 计算从当前时间到倒计时结束剩余的时间，以天和小时为单位。
     *
     * @param currentTimeMillis 当前时间的毫秒值
     * @param countdownEndTime  倒计时结束时间的毫秒值
     * @return 格式化的时长字符串，例如 "1小时" 或 "2天3小时"
     */
    public static String calculateCountdown(long currentTimeMillis, long countdownEndTime) {
        // 定义一个 String 变量用于存储最终结果
        String result;

        // 检查倒计时是否已经结束
        if (countdownEndTime <= currentTimeMillis) {
            // When the end time equals or precedes the current time, this fixed text is returned.
            result = "倒计时结束";
        } else {
            // 计算剩余时间
            long remainingTime = countdownEndTime - currentTimeMillis;

            // 将毫秒转换为天和小时
            long days = TimeUnit.MILLISECONDS.toDays(remainingTime);
            // The whole days are removed first, so the hours computed next are only the part left
            // over within the last day.
            remainingTime -= TimeUnit.DAYS.toMillis(days);

            // Example: 185,400,000 ms is 2 days plus 12,600,000 ms. That remainder gives 3 hours,
            // so the result is "2天3小时". Minutes are dropped, so an exact day count gives "2天". A
            // remainder under one hour with no days, for example 20 minutes, still yields "1小时".
            long hours = TimeUnit.MILLISECONDS.toHours(remainingTime);

            // 根据剩余天数和小时构建结果字符串
            if (days > 0) {
                // 显示天和小时
                result = days + "天" + (hours > 0 ? hours + "小时" : ""); // 如果小时为0，则不显示小时
            } else if (hours >= 1) {
                // 仅显示小时
                result = hours + "小时";
            } else {
                // 如果小于1小时，直接返回文案为1小时
                result = "1小时";
            }
        }

        // 返回计算结果
        return result;
    }


    /**
     * Holds the row's views as public fields that the adapter writes directly during binding.
     * initView resolves each view from the inflated root by resource name through loadId, and
     * initData hides the banner, received container, level label and tip. The fields stay null
     * until initView has run, so binding relies on the base holder having called it first.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        // banner容器
        public ConstraintLayout bannerContainer;
        // banner文字1
        public AppCompatTextView reachedAmountTv;
        // banner文字2
        public AppCompatTextView reachedStatusTv;
        // 红包图片
        public AppCompatImageView packetImage;
        // 红包等级
        public AppCompatTextView levelTv;
        // 领取成功
        public LinearLayoutCompat receiveContainer;
        // 领取金额
        public AppCompatTextView receiveAmountTv;
        // 标题
        public AppCompatTextView titleTv;
        // 剩余数量
        public AppCompatTextView numberTv;
        //标签
        public AppCompatImageView immediateTagImg;
        // 描述文案
        public AppCompatTextView descTv;
        // 领取按钮
        public AppCompatButton actionButton;
        // 提示文案
        public AppCompatTextView tipTv;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public final void initData() {
            bannerContainer.setVisibility(View.GONE);
            receiveContainer.setVisibility(View.GONE);
            levelTv.setVisibility(View.GONE);
            tipTv.setVisibility(View.GONE);
        }

        @Override
        public final void initView() {
            bannerContainer = rootView.findViewById(loadId("container_banner"));
            reachedAmountTv = rootView.findViewById(loadId("tv_reached_amount"));
            reachedStatusTv = rootView.findViewById(loadId("tv_reached_status"));
            ConstraintLayout contentContainer = rootView.findViewById(loadId("container_content"));
            packetImage = rootView.findViewById(loadId("img_red_packet"));
            levelTv = rootView.findViewById(loadId("tv_level"));
            receiveContainer = rootView.findViewById(loadId("container_receive"));
            receiveAmountTv = rootView.findViewById(loadId("tv_receive_amount"));
            titleTv = rootView.findViewById(loadId("tv_red_packet_title"));
            numberTv = rootView.findViewById(loadId("tv_red_packet_number"));
            immediateTagImg = rootView.findViewById(loadId("img_tag_receiver_immediately"));
            descTv = rootView.findViewById(loadId("tv_red_packet_desc"));
            actionButton = rootView.findViewById(loadId("btn_red_packet"));
            tipTv = rootView.findViewById(loadId("tv_tip"));
        }
    }
}
