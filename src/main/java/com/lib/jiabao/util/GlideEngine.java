/*
 * A single instance, created on first request, serves every PictureSelector load. Each method
 * starts a Glide request for the URL into the given view. Folder covers are decoded as bitmaps and
 * cropped to 180 px, grid cells to 200 px with a centre crop, and previews at the view's own size.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The preview of a long picture: shown in the plain ImageView. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes an animated picture show as a still frame. override decodes at 180 by 180
        // px before the centre crop, keeping thumbnails small.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells keep animation, since no asBitmap is used, but are decoded at 200 by 200 px.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
