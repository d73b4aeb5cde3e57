/*
 * Builds, entirely in code, the drop target shown for hiding the floating view. It is a full-size
 * frame holding a semi-transparent black horizontal strip, and the strip holds an eye icon and a
 * label reading "drag here to hide". The view has no listeners or state of its own.
 */
package com.fenvatro.sdk.ui.floating.hide;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

public class FloatingHideAreaView extends FrameLayout {
    /**
     * <summary>
     * > 隐藏区域容器
     * </summary>
     */
    public FloatingHideAreaView(Context context) {
        super(context);

        // MATCH_PARENT in both directions, so the strip takes whatever size this frame is given.
        FrameLayout.LayoutParams containParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        containParams.gravity = Gravity.CENTER;
        LinearLayout layout = new LinearLayout(context);
        // #80000000 is black with alpha 0x80, that is 128 of 255 or about half opacity, so content
        // behind the strip stays visible.
        layout.setBackgroundColor(Color.parseColor("#80000000"));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 10dp padding on each side is given in dp and converted to pixels.
        layout.setPadding(
                DimensionsUtils.dp2px(10),
                DimensionsUtils.dp2px(10),
                DimensionsUtils.dp2px(10),
                DimensionsUtils.dp2px(10)
        );
        this.addView(layout, containParams);

        // A fixed 20dp square icon, which FIT_XY fills by stretching the drawable to exactly that
        // box.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                DimensionsUtils.dp2px(20),
                DimensionsUtils.dp2px(20)
        );
        imgParams.gravity = Gravity.CENTER;
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable is resolved by its resource name at runtime rather than through a generated
        // id.
        img.setImageResource(ResourceHelper.getDrawableId(context, "faw_hide_floaty_eye"));
        layout.addView(img, imgParams);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        labelParams.gravity = Gravity.CENTER;
        // A 10dp start margin separates the label from the icon, and setMarginStart puts it on the
        // right side in right-to-left layouts.
        labelParams.setMarginStart(DimensionsUtils.dp2px(10));
        TextView label = new TextView(context);
        label.setText("拖到此处隐藏");
        label.setTextColor(Color.WHITE);
        // The size is in dip, so unlike sp it does not follow the user's font-scale setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setGravity(Gravity.CENTER);
        layout.addView(label, labelParams);
    }
}
