/*
 * Reserves space under every item, the last included, and paints the divider drawable into it.
 */
package com.garnelin.ui.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线 : 在每项下方绘制 drawable , 高度取 drawable 的固有高度
 */
public class BaseRecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public BaseRecyclerDividerDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int getDividerHeight() {
        // No drawable, or one without intrinsic height such as a plain colour that reports -1,
        // gives 0, so no space is reserved.
        return null == divider ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, getDividerHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (null == divider) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Bounds span the child's width from its bottom, e.g. bottom 200 and height 2 give 200
            // to 202; onDraw paints beneath the items.
            divider.setBounds(child.getLeft(), top, child.getRight(), top + getDividerHeight());
            divider.draw(canvas);
        }
    }
}
