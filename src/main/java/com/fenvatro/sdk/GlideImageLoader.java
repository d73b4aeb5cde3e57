/*
 * Implements UnicornImageLoader with Glide: asynchronous loads go through a BitmapLoadTarget, and
 * synchronous loads block on a submitted request, both using the activity passed in as the
 * context.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvatro.sdk.utils.Logger;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public final class GlideImageLoader implements UnicornImageLoader {

    public final Context context;

    public GlideImageLoader(Activity activity) {
        super();
        this.context = activity;
    }

    @Override
    public final void loadImage(String url, int width, int height, ImageLoaderListener listener) {
        int targetWidth = Target.SIZE_ORIGINAL;
        int targetHeight = Target.SIZE_ORIGINAL;
        // Both sizes must be positive to be used; e.g. width 200 with height 0 falls back to
        // SIZE_ORIGINAL, the image's own size.
        if (width > 0 && height > 0) {
            targetWidth = width;
            targetHeight = height;
        }
        Glide.with(context).asBitmap().load(url).into(new BitmapLoadTarget(targetWidth, targetHeight, listener));
    }

    @Override
    public final Bitmap loadImageSync(String url, int width, int height) {
        Bitmap result = null;
        try {
            RequestBuilder<Bitmap> glideRequest = Glide.with(context).asBitmap().load(url);
            // get() blocks the calling thread until the bitmap is decoded; any failure is logged
            // and null is returned.
            result = glideRequest.submit().get();
        } catch (Exception e) {
            Logger.error("七鱼 --> loadImageSync", e);
        }
        return result;
    }

}
