/*
 * Base for list item holders that keep the context, look up view and drawable ids by resource name
 * through ResourceHelper, and show short toasts.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 列表项基类 : 构造时调用 initView , 绑定数据时调用 bind
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected final Context mContext;

    /**
     * mContext is assigned before initView runs, so initView can already call loadId. Subclass
     * constructors have not finished at that point, so subclass field values are not yet set.
     */
    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public abstract void initView();

    public abstract void bind(int position, T data);

    protected final int loadId(String idName) {
        return ResourceHelper.getViewId(mContext, idName);
    }

    protected final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mContext, drawableName);
    }

    protected final void toastMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
