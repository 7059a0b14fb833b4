/*
 * Maps each route path to an activity class name and starts that activity from the application
 * context with a single string extra.
 */
package com.lanlatro.httplib.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the activity of an ArouterUrl route with one string extra.
 */
public class ArouterUtil {

    /**
     * Class names are plain strings, resolved with Class.forName only when navigating.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put(ArouterUrl.LARGEORDERDETAIL, "com.lib.jiabao.view.main.order.large.LargeOrderDetailsActivity");
        ROUTES.put(ArouterUrl.BIGDOORDETIAL, "com.lib.jiabao.view.main.order.bigdoor.BigDoorDetailsActivity");
    }

    public static void navigation(String url, String key, String value) {
        Context context = SharedPreferenceHelper.appContext();
        Intent intent;
        try {
            // An unknown url gives a null name and Class.forName(null) throws
            // NullPointerException; that case and a missing class are both logged, and nothing
            // starts.
            intent = new Intent(context, Class.forName(ROUTES.get(url)));
        } catch (ClassNotFoundException | NullPointerException e) {
            DtLog.e("ArouterUtil", "no screen for " + url);
            return;
        }
        intent.putExtra(key, value);
        // Needed because the context is the application rather than an activity, and starting an
        // activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
