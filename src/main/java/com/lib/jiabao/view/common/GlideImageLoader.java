/*
 * Lets the banner widget load its pages through Glide. createImageView supplies a rounded,
 * center-cropped view that keeps the image's aspect ratio. displayImage loads any Glide-accepted
 * model into that view, with the same placeholder shown while loading and when loading fails.
 */
package com.lib.jiabao.view.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao.R;
import com.lib.jiabao.ui.RoundAngleImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                .error(R.mipmap.ic_banner_placeholder)
                .placeholder(R.mipmap.ic_banner_placeholder))
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundAngleImageView radiusImageView = new RoundAngleImageView(context);
        radiusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView.setAdjustViewBounds(true);
        return radiusImageView;
    }
}
