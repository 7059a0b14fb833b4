package com.lib.jiabao.util;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * Common setup of the image banners: the loader that draws each page and the turning interval.
 */
public class BannerUtil {
    public void initBanner(ImageLoader imageLoader, Banner banner) {
        banner.setImageLoader(imageLoader);
        // Pages turn every 3000 ms.
        banner.setDelayTime(3000);
    }
}
