/*
 * Holder base that keeps the context and item view and runs initView, then initData, from its
 * constructor.
 */
package com.garnelin.ui.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 列表项基类 : 构造时依次调用 initView , initData
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected final Context mContext;

    protected final View rootView;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        rootView = itemView;
        // These run before the subclass constructor body, so subclass fields set there or by
        // initializers still hold default values here.
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    protected final int loadId(String idName) {
        return ResourceHelper.getViewId(mContext, idName);
    }
}
