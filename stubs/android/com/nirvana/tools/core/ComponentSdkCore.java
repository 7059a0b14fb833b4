/**
 * Stand-in for the Alibaba number-auth core (com.nirvana.tools.core), not served: the SDK's handle
 * on the application context (the app's own, found through Blankj Utils).
 */
package com.nirvana.tools.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ComponentSdkCore {
    public static Context getApplicationContext() {
        return Utils.getApp().getApplicationContext();
    }
}
