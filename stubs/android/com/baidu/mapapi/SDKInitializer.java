/** Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served: a map service; initialising only records it. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
