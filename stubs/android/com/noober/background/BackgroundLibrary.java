package com.noober.background;

import android.content.Context;

/**
 * Stand-in for BackgroundLibrary (com.noober.background), not served. The library reads bl_*
 * background attributes from layouts; the app's layouts set none (backgrounds are built in code
 * with DrawableCreator), so there is nothing to inject.
 */
public final class BackgroundLibrary {
    private BackgroundLibrary() {
    }

    public static void inject(Context context) {
    }
}
