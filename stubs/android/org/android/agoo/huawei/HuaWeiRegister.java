/** Stand-in for the Umeng agoo Huawei channel (org.android.agoo.huawei), not served: a vendor push service; registering only records it. */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
