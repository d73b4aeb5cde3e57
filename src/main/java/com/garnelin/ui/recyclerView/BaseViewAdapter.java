/*
 * Adapter that shows one item per list element and, when isShowFooter returns true, one footer
 * after them. The subclass supplies the content layout and holder; the footer hooks default to
 * layout 0 and a null holder, so a subclass showing the footer overrides both. isShowFooter is
 * asked on each call, so toggling it needs a notify.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

/**
 * 列表适配器基类 : 内容项 , 以及 isShowFooter 为 true 时末尾的一个底部项
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;

    protected final Context mContext;

    protected final List<T> mDataList;

    public BaseViewAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public abstract int initContentViewLayoutView();

    public abstract BaseViewHolder<T> createContentViewHolder(ViewGroup parent, View itemView);

    public int initFooterViewLayoutView() {
        return 0;
    }

    public BaseViewHolder<T> createFooterViewHolder(ViewGroup parent, View itemView) {
        return null;
    }

    public void bindContentViewHolder(BaseViewHolder<T> holder, int position, T data) {
        holder.bind(position, data);
    }

    /**
     * 底部项没有对应的数据 , data 为 null
     */
    public void bindFooterViewHolder(BaseViewHolder<T> holder, int position, T data) {
        holder.bind(position, data);
    }

    public boolean isShowFooter() {
        return false;
    }

    private int getDataCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public int getItemCount() {
        // E.g. 3 elements with the footer give 4 items: positions 0 to 2 are content and 3 is the
        // footer.
        return getDataCount() + (isShowFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the data is a footer; a null list with the footer shown
        // yields a lone footer at 0.
        return isShowFooter() && position == getDataCount() ? TYPE_FOOTER : TYPE_CONTENT;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return createFooterViewHolder(parent, inflater.inflate(initFooterViewLayoutView(), parent, false));
        }
        // Inflating with attachToRoot false lets RecyclerView add the view itself, while the
        // parent still supplies layout params.
        return createContentViewHolder(parent, inflater.inflate(initContentViewLayoutView(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooterViewHolder(holder, position, null);
        } else {
            // Content positions are below getDataCount, so get never goes past the list.
            bindContentViewHolder(holder, position, mDataList.get(position));
        }
    }

    protected final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(mContext, layoutName);
    }
}
