/*
 * Built through with(context), the loader holds that Context for every Glide request. showImage
 * calls the viewer's onStart first, then loads the URL with the given placeholder. A request
 * listener reports success or failure through onDelivered before Glide puts the result in the
 * view.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Transferee image loader: Glide loads each picture of the viewer, the thumbnail standing in
 * until it arrives, and the viewer is told when it shows or fails.
 */
public class GlideImageLoader implements ImageLoader {
    /**
     * Glide ties each request to the lifetime of this Context, for example an Activity's.
     */
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new loader.
     */
    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void showImage(String imageUrl, ImageView imageView, Drawable placeholder, final SourceCallback sourceCallback) {
        // Called before the request starts, so the viewer knows loading has begun before any
        // result arrives.
        sourceCallback.onStart();
        Glide.with(context).load(imageUrl).placeholder(placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                sourceCallback.onDelivered(SourceCallback.STATUS_DISPLAY_FAILED);
                // Returning false lets Glide go on and show the error or placeholder in the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                sourceCallback.onDelivered(SourceCallback.STATUS_DISPLAY_SUCCESS);
                // Returning false lets Glide set the loaded drawable into the view itself.
                return false;
            }
        }).into(imageView);
    }
}
