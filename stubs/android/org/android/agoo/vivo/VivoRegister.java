/** Stand-in for the Umeng agoo vivo channel (org.android.agoo.vivo), not served: a vendor push service; registering only records it. */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
