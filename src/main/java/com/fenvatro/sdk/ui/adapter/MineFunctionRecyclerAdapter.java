/*
 * Renders the personal menu from a list of MineFunction values. Each value is mapped to an icon, a
 * label and a click action on the whole row. The customer-service and account-removal entries open
 * screens through UiManager with a UiOperationCode. The four agreement entries open documents
 * through TreatyManager with the matching TreatyType. Resources are resolved by name with
 * ResourceHelper. The list order given by the caller is the display order.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.MineFunction;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.util.List;

public class MineFunctionRecyclerAdapter extends RecyclerView.Adapter<MineFunctionRecyclerAdapter.ViewHolder> {

  private final Activity mActivity;
  /**
   * The caller's list is used as given, so its order and contents decide which entries appear.
   */
  private List<MineFunction> dataList;

  public MineFunctionRecyclerAdapter(Activity activity, List<MineFunction> mineFunctionList) {
    this.mActivity = activity;
    this.dataList = mineFunctionList;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mActivity)
            .inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_common_function")
                    , parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    MineFunction info = dataList.get(position);
    // Each handled case sets the icon, label and row listener together, so a recycled row gets all
    // three replaced for its new entry.
    switch (info) {
      case CustomerServer:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_customer_service"));
        holder.functionTv.setText("客服中心");
        // Opens the UiManager screen for the operation code CustomerServiceOnlineRedPacket, using
        // the adapter's activity as context.
        holder.contentLayout.setOnClickListener(view ->
                UiManager.getInstance().showUi(mActivity
                        , UiOperationCode.CustomerServiceOnlineRedPacket));
        break;

      case UserTreaty:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_user_treaty"));
        holder.functionTv.setText("用户协议");
        // The agreement entries share one pattern: a fixed icon and label, plus a TreatyManager
        // call with the TreatyType that matches the enum value.
        holder.contentLayout.setOnClickListener(view ->
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY));
        break;

      case UserPrivacy:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_user_privacy"));
        holder.functionTv.setText("隐私政策");
        holder.contentLayout.setOnClickListener(view ->
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY));
        break;

      case UserInfoManifest:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_user_info_manifest"));
        holder.functionTv.setText("个人信息收集清单");
        holder.contentLayout.setOnClickListener(view ->
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_INFO_MANIFEST));
        break;

      case DataSharing:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_data_sharing"));
        holder.functionTv.setText("第三方信息数据共享");
        holder.contentLayout.setOnClickListener(view ->
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.DATA_SHARING));
        break;

      case UserLogout:
        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity
                , "faw_red_bag_user_logout"));
        holder.functionTv.setText("帐号注销");
        // Account removal goes through UiManager with UiOperationCode.UserLogout and does not open
        // a TreatyManager document.
        holder.contentLayout.setOnClickListener(view -> UiManager.getInstance()
                .showUi(mActivity, UiOperationCode.UserLogout));
        break;
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * The class is inner so that ID lookup can use the adapter's mActivity.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private ImageView functionImg;
    private TextView functionTv;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // contentLayout is the click target, so a tap anywhere on the row, not just on the icon or
      // label, runs the entry's action.
      contentLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity
              , "faw_content_layout"));
      functionImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_img"));
      functionTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_tv"));
    }
  }

}
