/*
 * Recycler adapter for the normal floating panel's function items. It inflates one content layout
 * per item and hands each holder the shared presenter, so clicks handled in the holders can reach
 * that presenter. It defines no footer.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.models.ui.NormalFloatingFunctionModel;
import com.fenvatro.sdk.ui.floating.normal.main.NormalFloatingPresenter;
import com.fenvatro.sdk.ui.viewHolder.NormalFloatingFunctionContentViewHolder;
import com.garnelin.ui.recyclerView.BaseViewAdapter;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.util.List;

public class NormalFloatingFunctionAdapter extends BaseViewAdapter<NormalFloatingFunctionModel> {

    /**
     * One presenter instance is shared by all holders created below.
     */
    public final NormalFloatingPresenter presenter;

    public NormalFloatingFunctionAdapter(Context mContext, List<NormalFloatingFunctionModel> datas, NormalFloatingPresenter presenter) {
        super(mContext, datas);
        this.presenter=presenter;
    }

    @Override
    public final int initContentViewLayoutView() {
        return loadLayout("faw_item_function_normal");
    }

    @Override
    public final BaseViewHolder createContentViewHolder(ViewGroup parent, View view) {
        // Each new holder gets the adapter's context and the same presenter reference.
        return new NormalFloatingFunctionContentViewHolder(view, mContext,presenter);
    }

}
