/*
 * Turns a possibly relative path into a full URL. Null becomes "", text containing "http" anywhere
 * is returned unchanged, and anything else gets NetworkConfig.SERVER_TEMP prepended, so
 * "img/a.png" becomes SERVER_TEMP + "img/a.png".
 */
package com.lib.jiabao.util;

import com.lib.jiabao.engine.NetworkConfig;

public class UrlUtil {

    public static String urlSplicing(String url) {
        if (null==url){
            return "";
        }
        if (url.contains("http")) {
            return url;
        }
        return NetworkConfig.SERVER_TEMP + url;
    }

}
