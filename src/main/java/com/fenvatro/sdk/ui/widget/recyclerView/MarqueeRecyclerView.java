/*
 * Scrolls a vertical list by itself, like a marquee. A Runnable on a Handler scrolls the list by
 * scrollOffset pixels and reposts itself every scrollInterval milliseconds. Attaching the view to
 * a window starts this loop and detaching removes it. Touch handling is turned off, and a default
 * divider is installed that setDividerDecoration can swap out.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recyclerView.BaseRecyclerDividerDecoration;
import com.zennerel.extension.common.utils.ResourceHelper;

public class MarqueeRecyclerView extends RecyclerView {

    public final Context context;
    public Handler handler;
    public Runnable scrollRunnable;

    /**
     * 每次滚动偏移像素点
     */
    public int scrollOffset = 10;

    /**
     * 每次滚动间隔时间 单位ms
     */
    public int scrollInterval = 50;

    public BaseRecyclerDividerDecoration dividerDecoration;

    public MarqueeRecyclerView(Context context) {
        this(context, null);
    }

    public MarqueeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();
    }

    public final void init() {
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dividerDecoration = new BaseRecyclerDividerDecoration(context, ResourceHelper.getDrawableId(context,"ui_default_divider_line"));
        addItemDecoration(dividerDecoration);

        // The no-argument Handler takes the looper of the thread that builds the view, so the view
        // must be built on a thread that has one, normally the main thread.
        handler = new Handler();
        // With the defaults the list moves 10 px every 50 ms, about 200 px per second. Both fields
        // are read on every run, so setScrollOffset and setScrollInterval take effect from the
        // next step.
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // 每次滚动偏移 scrollOffset 个像素点
                    smoothScrollBy(0, scrollOffset);

                    // 延迟 scrollInterval 毫秒后再次执行滚动
                    handler.postDelayed(this, scrollInterval);
                } catch (Exception e) {
                    // If smoothScrollBy throws, postDelayed is skipped and the loop stays stopped
                    // until the next attach posts it again.
                    Logger.error("MarqueeRecyclerView init ",e);
                }
            }
        };
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 启动RecyclerView的滚动动画
        handler.post(scrollRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the callbacks is what ends the self-reposting loop. Without this, the Runnable
        // would keep scrolling a detached view and keep it referenced from the Handler.
        super.onDetachedFromWindow();

        // 停止RecyclerView的滚动动画
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * Returning false from both touch methods means the list neither consumes touches nor
     * intercepts them from its children, so the user cannot drag or fling it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setDividerDecoration(BaseRecyclerDividerDecoration dividerDecoration) {
        Logger.debug("MarqueeRecyclerView --> setDividerDecoration , " + this.dividerDecoration + " , DividerDecoration : " + dividerDecoration);

        // The old decoration is removed first so dividers are not drawn twice. Passing null leaves
        // the list with no divider at all.
        if(this.dividerDecoration != null) {
            removeItemDecoration(this.dividerDecoration);
        }

        this.dividerDecoration = dividerDecoration;
        if(this.dividerDecoration != null) {
            addItemDecoration(dividerDecoration);
        }
    }

    /**
     * 设置动画偏移像素点
     * @param offset 像素
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * 设置每次滚动间隔时间
     * @param interval ms
     */
    public void setScrollInterval(int interval) {
        scrollInterval = interval;
    }
}
