/*
 * Adapter base whose subclass builds holders in initViewHolder and binds data in RecyclerView's
 * own onBindViewHolder. The list is kept by reference, so the caller's later changes show up once
 * the adapter is notified, and a null list counts as empty. The load helpers resolve resources by
 * name through ResourceHelper, using the adapter's context.
 */
package com.garnelin.ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

/**
 * 列表适配器基类 : 子类在 initViewHolder 中创建列表项 , 在 onBindViewHolder 中绑定数据
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;

    protected final List<T> mDataList;

    public BaseRecyclerViewAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public abstract VH initViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    protected final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(mContext, layoutName);
    }

    protected final int loadId(String idName) {
        return ResourceHelper.getViewId(mContext, idName);
    }

    protected final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mContext, drawableName);
    }

    /**
     * 颜色值
     */
    protected final int loadColor(String colorName) {
        return ResourceHelper.getColor(mContext, colorName);
    }
}
