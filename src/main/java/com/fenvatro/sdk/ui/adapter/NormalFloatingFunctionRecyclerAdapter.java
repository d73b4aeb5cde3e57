/*
 * Shows a fixed menu of function entries in a RecyclerView, one row per FunctionModel value in the
 * given list. Each bind picks an icon and a label for the row's enum value and sets a click
 * listener on the row. When a row is clicked, the listener asks the UiManager singleton to open
 * the matching screen and then calls the presenter's onDetached(). The layout, drawables and view
 * ids are all looked up by name at runtime through ResourceHelper, using the stored Activity.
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
import com.fenvatro.sdk.models.ui.FunctionModel;
import com.fenvatro.sdk.ui.floating.normal.NormalFloatingPresenter;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

/**
 * Rows map one-to-one to positions in dataList. The constructor stores the caller's list without
 * copying it, so after the list changes, a notify call on this adapter is needed before the
 * RecyclerView shows the change.
 */
public class NormalFloatingFunctionRecyclerAdapter extends RecyclerView.Adapter<NormalFloatingFunctionRecyclerAdapter.ViewHolder> {


    /**
     * The same Activity is used to inflate rows, to resolve resource names to ids and to open
     * screens through UiManager.
     */
    private final Activity mActivity;

    /**
     * Each click handler calls onDetached() on this presenter right after it opens the chosen
     * screen.
     */
    private final NormalFloatingPresenter mPresenter;

    private final List<FunctionModel> dataList;

    public NormalFloatingFunctionRecyclerAdapter(Activity activity, NormalFloatingPresenter presenter, List<FunctionModel> dataList) {
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public NormalFloatingFunctionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id is found by name at run time. attachToRoot is false because RecyclerView
        // adds the row to its parent itself.
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_function"), parent, false);
        return new NormalFloatingFunctionRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalFloatingFunctionRecyclerAdapter.ViewHolder holder, int position) {
        // A null entry in the list would throw NullPointerException at the enum switch. A value
        // outside the six cases leaves the holder's icon, label and listener as they were from its
        // last bind.
        FunctionModel functionModel = dataList.get(position);
        switch (functionModel) {
            case Account:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_user"));
                holder.functionTv.setText("账号");
                // Every branch keeps the same order: first it asks for the new screen, then it
                // tells the presenter to detach.
                holder.contentLayout.setOnClickListener(v -> {
                    // Account, Notice, Forum and Gift all go through showFloatWeb and differ only
                    // in the key they pass ("user", "news", "bbs", "gifts"). They always pass
                    // false as the flag.
                    UiManager.getInstance().showFloatWeb(mActivity, "user", false);
                    mPresenter.onDetached();
                });
                break;
            case OfficialAccounts:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_public"));
                holder.functionTv.setText("公众号");
                holder.contentLayout.setOnClickListener(v -> {
                    // Official accounts and customer service use their own UiManager methods
                    // instead of showFloatWeb.
                    UiManager.getInstance().showOfficial(mActivity);
                    mPresenter.onDetached();
                });
                break;
            case CustomerServer:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_service"));
                holder.functionTv.setText("客服");
                holder.contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showServiceOnline(mActivity);
                    mPresenter.onDetached();
                });
                break;
            case Notice:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_news"));
                holder.functionTv.setText("公告");
                holder.contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showFloatWeb(mActivity, "news", false);
                    mPresenter.onDetached();
                });
                break;
            case Forum:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_bbs"));
                holder.functionTv.setText("论坛");
                holder.contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showFloatWeb(mActivity, "bbs", false);
                    mPresenter.onDetached();
                });
                break;
            case Gift:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_menu_gift"));
                holder.functionTv.setText("礼包");
                holder.contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showFloatWeb(mActivity, "gifts", false);
                    mPresenter.onDetached();
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The holder is a non-static inner class because it needs the adapter's mActivity to resolve
     * view ids, so each holder is tied to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout contentLayout;
        private final ImageView functionImg;
        private final TextView functionTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null if the inflated layout has no view with this id. A null
            // view would then fail at the first setter call in onBindViewHolder.
            contentLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_content_layout"));
            functionImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_img"));
            functionTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_tv"));
        }
    }
}
