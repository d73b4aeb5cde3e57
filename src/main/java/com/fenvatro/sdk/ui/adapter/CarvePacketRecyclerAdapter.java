/*
 * Binds a list of RedPacketInfo to red-packet rows. Each row shows a title badge, the packet name,
 * a description with highlighted parts, and a status button. The button's text, background and
 * enabled flag follow the packet's state code. Layouts, views, drawables and colors are looked up
 * by name through ResourceHelper at run time. A button click hands the row position and item to
 * the IRedPacketReceiverCallback. The adapter never changes the list it holds, so the owner must
 * change it and notify the adapter to redraw.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class CarvePacketRecyclerAdapter extends RecyclerView.Adapter<CarvePacketRecyclerAdapter.ViewHolder> {

  private final Activity mActivity;
  /**
   * Held by reference, so edits made by the owner show only after the adapter is notified.
   */
  private final List<RedPacketInfo> dataList;
  private final IRedPacketReceiverCallback mCallback;

  public CarvePacketRecyclerAdapter(Activity activity, List<RedPacketInfo> dataList
          , IRedPacketReceiverCallback callback) {
    this.mActivity = activity;
    this.dataList = dataList;
    this.mCallback = callback;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The row is inflated with the parent for layout parameters but is not attached, since
    // RecyclerView adds it itself.
    return new ViewHolder(LayoutInflater.from(mActivity)
            .inflate(ResourceHelper.getLayoutId(mActivity
                    , "faw_item_red_packet_carve"), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    RedPacketInfo info = dataList.get(position);
    // A limit of "0" marks a permanent packet with the gift badge. Any other value is shown as a
    // day count, so "7" gives the text 限时7天 with the limited badge.
    if (info.getLimitDate().equals("0")) {
      holder.titleImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_packet_gift"));
      holder.titleTv.setText("永久瓜分");
    } else {
      holder.titleImg.setImageResource(ResourceHelper.getDrawableId(mActivity
              , "faw_limited_discount"));
      holder.titleTv.setText("限时" + info.getLimitDate() + "天");
    }
    holder.packetTtitleTv.setText(info.getPacketName());
    String descMsg = info.getPacketDesc();
    // Square brackets in the description become red font tags, so "得[5]元" turns into "得<font
    // color=#E23D3D>5</font>元". The brackets are escaped because replaceAll takes a regex.
    String colorRegex = descMsg.replaceAll("\\[", "<font color=#E23D3D>")
            .replaceAll("\\]", "</font>");
    holder.descTv.setText(Html.fromHtml(colorRegex));

    // Each handled state sets the image visibility, text, color, background and enabled flag
    // together, so a recycled row carries nothing over. A state outside 0 to 4 leaves all of these
    // as the holder last had them.
    switch (info.getPacketState()) {

      /*红包状态 [0-未达到，1-已领取，2-领取，3-过期，4-抢光了]*/
      case 0:
        holder.normalImg.setVisibility(View.VISIBLE);
        holder.receiverImg.setVisibility(View.GONE);
        holder.statusBtn.setText("未达到");
        holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
        holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity
                , "faw_bg_rc_gradient_fall_short_red_packet_30"));
        holder.statusBtn.setEnabled(false);
        break;

      // A claimed packet shows the received image and replaces the bracket description with the
      // amount won.
      case 1:
        holder.normalImg.setVisibility(View.GONE);
        holder.receiverImg.setVisibility(View.VISIBLE);

        // Reward type 1, or no type at all, appends 元 to the amount, and type 2 shows the bare
        // amount. Any other type keeps the bracket description set above.
        if (info.getPacketRewardType() != null) {
          /*奖励类型 [1-带“元”显示，2-不带单位显示]*/
          switch (info.getPacketRewardType()) {
            case 1:
              holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + info.getPacketAward() + "</font>元"));
              break;

            case 2:
              holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + info.getPacketAward() + "</font>"));
              break;
          }
        } else {
          holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + info.getPacketAward() + "</font>元"));
        }


        holder.statusBtn.setText("已领取");
        holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
        holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity
                , "faw_bg_rc_gradient_received_red_packet_30"));
        holder.statusBtn.setEnabled(false);
        break;

      case 2:
        holder.normalImg.setVisibility(View.VISIBLE);
        holder.receiverImg.setVisibility(View.GONE);
        holder.statusBtn.setText("领取");
        holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
        holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity
                , "faw_bg_rc_gradient_theme_red_packet_30"));
        // State 2 is the only state that enables the button. Disabled buttons deliver no clicks,
        // so in practice only claimable packets reach the callback.
        holder.statusBtn.setEnabled(true);
        break;

      case 3:
        holder.normalImg.setVisibility(View.VISIBLE);
        holder.receiverImg.setVisibility(View.GONE);
        holder.statusBtn.setText("已过期");
        holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
        holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity
                , "faw_bg_rc_gradient_expired_red_packet_30"));
        holder.statusBtn.setEnabled(false);
        break;

      case 4:
        holder.normalImg.setVisibility(View.VISIBLE);
        holder.receiverImg.setVisibility(View.GONE);
        holder.statusBtn.setText("已抢光");
        holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
        holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity
                , "faw_bg_rc_gradient_run_out_red_packet_30"));
        holder.statusBtn.setEnabled(false);
        break;
    }

    // A new listener replaces the old one on every bind. It captures the position and item as
    // bound, and these stay current only until the list changes and the row is rebound.
    holder.statusBtn.setOnClickListener(view ->
            mCallback.receiverRedPacket(position, info)
    );

  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * The class is inner rather than static because ID lookup needs the adapter's mActivity.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    private ImageView titleImg;
    private TextView titleTv;
    private TextView packetTtitleTv;
    private ImageView normalImg;
    private ImageView receiverImg;
    private TextView descTv;
    private Button statusBtn;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      titleImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_title_img"));
      titleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_title_tv"));
      packetTtitleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity
              , "faw_packet_title_tv"));
      normalImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_normal_img"));
      receiverImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_img"));
      descTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_desc_tv"));
      statusBtn = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_status_btn"));
    }
  }
}
