/*
 * Shows a list of GiftModel as rows, each with a name and a receive button. The layout and view
 * IDs are resolved by name through ResourceHelper. A click passes the row position and item to the
 * IGiftReceiverCallback. The adapter never edits the list, so claiming or removing a gift is up to
 * the callback owner, who must then notify the adapter.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.IGiftReceiverCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class GiftRecyclerAdapter extends RecyclerView.Adapter<GiftRecyclerAdapter.ViewHolder> {

  private final Activity mActivity;
  private final List<GiftModel> dataList;
  private final IGiftReceiverCallback mCallback;

  public GiftRecyclerAdapter(Activity activity, List<GiftModel> dataList
          , IGiftReceiverCallback callback) {
    this.mActivity = activity;
    this.dataList = dataList;
    this.mCallback = callback;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(mActivity)
            .inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_gift"), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    GiftModel info = dataList.get(position);
    holder.nameTv.setText(info.getName());
    // Every bind replaces the listener, and the listener keeps the position and item of that bind
    // until the row is bound again.
    holder.receiveBtn.setOnClickListener(view ->
            mCallback.receiverGift(position, info)
    );
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * The class is inner because the view-ID lookup uses the adapter's mActivity.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView nameTv;
    public Button receiveBtn;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      nameTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_gift_name_tv"));
      receiveBtn = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receive_btn"));
    }
  }
}
