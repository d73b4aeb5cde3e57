/*
 * GradientDrawable whose padding can be set directly: once setPadding has been called, getPadding
 * reports that rectangle and returns true, otherwise the superclass answer is used.
 */
package com.zennerel.extension.common.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class PaddingGradiantDrawable extends GradientDrawable {

    private Rect customPadding;

    @Override
    public boolean getPadding(Rect padding) {
        if (customPadding != null){
            padding.set(customPadding);
            return true;
        }
        return super.getPadding(padding);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The rectangle is created on first use, so a null field means padding was never set.
        if (customPadding == null){
            customPadding = new Rect();
        }

        customPadding.set(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
