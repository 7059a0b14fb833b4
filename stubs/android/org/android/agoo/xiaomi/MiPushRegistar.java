/** Stand-in for the Umeng agoo Xiaomi channel (org.android.agoo.xiaomi), not served: a vendor push service; registering only records it. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }
}
