/*
 * Binds one entry of the normal floating menu, driven entirely by the NormalFloatingFunctionModel
 * value it receives. Each case sets the icon from a drawable resource name, the label and the
 * unread badge. It also sets a click listener that first calls the presenter's onDetached and then
 * opens the matching screen through UiManager. Only the customer service entry can show the badge,
 * using CustomerServiceManager's unread count read at bind time.
 */
package com.fenvatro.sdk.ui.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.CustomerServiceManager;
import com.fenvatro.sdk.models.ui.NormalFloatingFunctionModel;
import com.fenvatro.sdk.ui.floating.normal.main.NormalFloatingPresenter;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.recyclerView.BaseViewHolder;
import com.zennerel.extension.common.utils.ResourceHelper;

public class NormalFloatingFunctionContentViewHolder extends BaseViewHolder<NormalFloatingFunctionModel> {

    public ConstraintLayout contentLayout;
    public AppCompatImageView functionImg;
    public AppCompatTextView unReadMessageTv;
    public AppCompatTextView functionTv;
    /**
     * Held only so each click listener can call onDetached before the next screen opens.
     */
    public final NormalFloatingPresenter presenter;

    public NormalFloatingFunctionContentViewHolder(@NonNull View itemView, Context context, NormalFloatingPresenter presenter) {
        super(itemView, context);
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        contentLayout = itemView.findViewById(loadId("faw_content_layout"));
        functionImg = itemView.findViewById(loadId("faw_function_img"));
        unReadMessageTv = itemView.findViewById(loadId("faw_unread_message_tv"));
        functionTv = itemView.findViewById(loadId("faw_function_tv"));
    }

    @Override
    public void bind(int position, NormalFloatingFunctionModel data) {
        // A recycled holder keeps the icon, text, badge and listener of its last item, so every
        // case sets all four rather than relying on layout defaults.
        switch (data) {
            case Account:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_user"));
                unReadMessageTv.setVisibility(View.GONE);
                // Labels are fixed Chinese strings rather than resources: account, customer
                // service, forum, official accounts, gifts and notices.
                functionTv.setText("账号");
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    // showFloatingWeb takes a route string; this menu uses "user", "bbs", "gifts"
                    // and "news" for account, forum, gift and notice.
                    UiManager.getInstance().showFloatingWeb("user");
                });
                break;
            case CustomerServer:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_service"));
                // The count is read once per bind, so the badge changes only when the adapter
                // rebinds this row. For example, 3 unread shows "3", while 0 or a negative value
                // hides the badge.
                int unReadCount = CustomerServiceManager.getInstance().unreadCount;
                if (unReadCount > 0) {
                    unReadMessageTv.setVisibility(View.VISIBLE);
                    unReadMessageTv.setText(String.valueOf(unReadCount));
                } else {
                    unReadMessageTv.setVisibility(View.GONE);
                }
                functionTv.setText("客服");
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    UiManager.getInstance().showCustomerServiceUi();
                });
                break;
            case Forum:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_bbs"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("论坛");
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    UiManager.getInstance().showFloatingWeb("bbs");
                });
                break;
            case OfficialAccounts:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_public"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("公众号");
                // Unlike the web entries, official accounts open through showOfficial rather than
                // a route string.
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    UiManager.getInstance().showOfficial();
                });
                break;
            case Gift:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_gift"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("礼包");
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    UiManager.getInstance().showFloatingWeb("gifts");
                });
                break;
            case Notice:
                functionImg.setImageResource(ResourceHelper.getDrawableId(mContext, "faw_menu_news"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("公告");
                contentLayout.setOnClickListener(v -> {
                    presenter.onDetached();
                    UiManager.getInstance().showFloatingWeb("news");
                });
                break;
            // A value with no case leaves the views exactly as the previous item bound them.
            default:
                break;
        }
    }
}
