/** Stand-in for the Umeng agoo OPPO channel (org.android.agoo.oppo), not served: a vendor push service; registering only records it. */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static boolean registered;

    public static void register(Context context, String appKey, String appSecret) {
        registered = true;
    }
}
