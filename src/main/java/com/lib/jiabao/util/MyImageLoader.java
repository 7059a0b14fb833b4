package com.lib.jiabao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lib.jiabao.R;

/**
 * Loads a network image into a view, with the empty-goods image while loading and on failure.
 */
public class MyImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the load to the context's lifecycle; a null url also ends on the empty-goods
        // image.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_good_empty)
                .error(R.mipmap.ic_good_empty)
                .into(imageView);
    }
}
