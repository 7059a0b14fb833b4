/**
 * Stand-in for Umeng U-Push (com.umeng.message), not served in a matching version: handles a tap on
 * a push notification by the message's "after_open" action.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
        switch (message.getAfterOpen()) {
            case "go_activity":
                openActivity(context, message);
                break;
            case "go_url":
                openUrl(context, message);
                break;
            // A "go_custom" action also lands here and launches the app, whereas the U-Push
            // handler passes it to dealWithCustomAction.
            default:
                launchApp(context, message);
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openActivity(Context context, UMessage message) {
        String activity = body(message, "activity");
        if (!TextUtils.isEmpty(activity)) {
            context.startActivity(new Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openUrl(Context context, UMessage message) {
        String url = body(message, "url");
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void dismissNotification(Context context, UMessage message) {
    }

    private static String body(UMessage message, String key) {
        return message.getRaw().optJSONObject("body") == null ? null : message.getRaw().optJSONObject("body").optString(key);
    }
}
