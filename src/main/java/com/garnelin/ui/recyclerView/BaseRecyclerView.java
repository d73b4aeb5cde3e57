/*
 * RecyclerView preset to a vertical linear layout with a divider from the drawable named
 * ui_default_divider_line; the divider can be swapped or removed, and the height reset to fit the
 * content.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 列表基类 : 默认纵向排列 , 带默认分割线
 */
@SuppressWarnings("rawtypes")
public class BaseRecyclerView<T, A extends BaseViewAdapter> extends RecyclerView {

    protected BaseRecyclerDividerDecoration dividerDecoration;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        setDividerDecoration(new BaseRecyclerDividerDecoration(context,
                ResourceHelper.getDrawableId(context, "ui_default_divider_line")));
    }

    /**
     * 替换分割线 , null 表示不显示
     */
    public void setDividerDecoration(BaseRecyclerDividerDecoration decoration) {
        if (null != dividerDecoration) {
            // Removing the old divider first keeps only one installed, so replacements never stack
            // their spacing.
            removeItemDecoration(dividerDecoration);
        }
        dividerDecoration = decoration;
        if (null != dividerDecoration) {
            addItemDecoration(dividerDecoration);
        }
    }

    /**
     * 数据变化后按内容重新计算高度
     */
    public void updateRecyclerViewHeight(A adapter) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null != params) {
            // Resets any fixed height to wrap content and requests layout; without layout params
            // only the data refresh happens.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        // Rebinds every item, so the new height follows the current data.
        adapter.notifyDataSetChanged();
    }
}
