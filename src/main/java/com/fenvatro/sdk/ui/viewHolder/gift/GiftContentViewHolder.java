/*
 * Binds one gift row in a list: initView looks up the image, name and receive button by resource
 * name, then bind fills them from a GiftModel and routes button taps to the IGiftReceiverCallback
 * given at construction.
 */
package com.fenvatro.sdk.ui.viewHolder.gift;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.interfaces.callback.IGiftReceiverCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.garnelin.ui.recyclerView.BaseViewHolder;
import com.zennerel.extension.common.utils.ResourceHelper;

public class GiftContentViewHolder extends BaseViewHolder<GiftModel> {

    public final IGiftReceiverCallback callback;
    public AppCompatImageView imageView;
    public AppCompatTextView nameTv;
    public AppCompatButton receiveBtn;

    public GiftContentViewHolder(View itemView, Context mContext, IGiftReceiverCallback callback) {
        super(itemView, mContext);
        this.callback = callback;
    }

    @Override
    public void initView() {
        imageView = itemView.findViewById(loadId("faw_gift_img"));
        nameTv = itemView.findViewById(loadId("faw_name_tv"));
        receiveBtn = itemView.findViewById(loadId("faw_receive_btn"));
    }

    @Override
    public void bind(int position, GiftModel giftModel) {
        // Every row gets the same bundled drawable; only the name comes from the model.
        Glide.with(mContext).load(ResourceHelper.getDrawableId(mContext, "faw_gift_img")).into(imageView);
        nameTv.setText(giftModel.getName());
        // The listener captures the position and model passed to this bind, so a row that is bound
        // again reports its new item.
        receiveBtn.setOnClickListener(v -> callback.receiverGift(position, giftModel));
    }
}
