/*
 * Draws a white shape outlined by a 2-pixel gray stroke, built as a Path whenever the bounds
 * change. The bottom corners are rounded inward by the radius, while the top edge sits r pixels
 * down and curves up into the two top corners. setPadding stores a rectangle that getPadding then
 * reports in place of the default, as in PaddingGradiantDrawable.
 */
package com.zennerel.extension.common.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 1.继承实现Drawable；
 * 2.draw()中重新绘制你想要的形状, 同时也可以随意修改背景色；
 * 3.setAlpha(int alpha)和setColorFilter(ColorFilter colorFilter)：Drawable的透明度和滤镜，这个看情况修改，这里统统交给画笔；
 * 4.getOpacity():是Drawable的透明度，这里返回-3，标记为半透明；
 * 5.其他就是常见的get和set方法
 */

public class PopupBackgroundDrawable extends Drawable {
    private Paint paint = new Paint();
    private Paint strokePaint;
    /**
     * Corner radius in pixels; changing it does not rebuild the path, which happens only in
     * onBoundsChange.
     */
    private int radius;
    private Path borderPath;

    public PopupBackgroundDrawable() {
        //设置画笔
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        //设置画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
    }

    public int getRadius() {
        return radius;
    }


    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Traces from the origin using only the width and height, so coordinates ignore the bounds'
     * left and top. Example w=200, h=100, r=10: (0,0) down to (0,90), arc to (10,100), across to
     * (190,100), arc to (200,90), up to (200,0), arc to (190,10), across to (10,10), arc back to
     * (0,0).
     */
    private void initPath(Rect rect) {
        borderPath = new Path();
        int w = rect.width();
        int h = rect.height();
        int r = getRadius();

        borderPath.lineTo(0, h - r);

        RectF rectLB = new RectF(0, h - 2 * r, 2 * r, h);
        borderPath.arcTo(rectLB, 180, -90);

        borderPath.lineTo(w - r, h);

        RectF rectRB = new RectF(w - 2 * r, h - 2 * r, w, h);
        borderPath.arcTo(rectRB, 90, -90);

        borderPath.lineTo(w, 0);

        RectF rectRT = new RectF(w - 2 * r, -r, w, r);
        borderPath.arcTo(rectRT, 0, 90);

        borderPath.lineTo(r, r);

        RectF rectLT = new RectF(0, -r, 2 * r, r );
        borderPath.arcTo(rectLT, 90, 90);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        initPath(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Fill first, then stroke, so the border stays on top of the white fill.
        canvas.drawPath(borderPath, paint);
        canvas.drawPath(borderPath, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint takes the alpha and the filter; the gray border is drawn unchanged.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return -3; // PixelFormat.TRANSLUCENT;
    }

    /**
     * 外加set,get方法的特殊处理
     */
    private Rect customPadding;

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        if (customPadding != null){
            padding.set(customPadding);
            return true;
        }
        return super.getPadding(padding);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (customPadding == null){
            customPadding = new Rect();
        }

        customPadding.set(left, top, right, bottom);
        invalidateSelf();
    }
}
