/*
 * Receives bitmaps that Glide loads at a fixed target size and hands each ready bitmap to an
 * image-loader listener; load start and load failure are left to the default handling in
 * CustomTarget.
 */
package com.fenvatro.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {

    public final ImageLoaderListener listener;

    public BitmapLoadTarget(int width, int height, ImageLoaderListener listener) {
        super(width, height);
        this.listener = listener;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null listener is allowed; the bitmap is then simply not delivered anywhere.
        if (listener != null) {
            // Load Complete
            listener.onLoadComplete(resource);
        }
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    /**
     * Left empty because this target keeps no reference to the bitmap it delivered.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }
}
