/**
 * Stand-in for Umeng U-Push (com.umeng.message), not served in a matching version: a push service.
 * It keeps the handlers the app sets; a test hands it a message or a click as the push channel would
 * ({@link #receive}, {@link #click}, {@link #dismiss}). The registration id is a random token kept
 * per install.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private UPushThirdTokenCallback thirdTokenCallback;
    private UPushInAppMessageCallback inAppMessageCallback;
    private UPushInAppMessageHandler inAppMessageHandler;
    private UPushConnectStateListener connectStateListener;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setResourcePackageName(String name) { resourcePackageName = name; }

    /**
     * The number is only stored; U-Push uses it to limit how many notifications stay shown.
     */
    public void setDisplayNotificationNumber(int number) { displayNotificationNumber = number; }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) { thirdTokenCallback = callback; }

    public void setInAppMessageCallback(UPushInAppMessageCallback callback) { inAppMessageCallback = callback; }

    public void setInAppMessageHandler(UPushInAppMessageHandler handler) { inAppMessageHandler = handler; }

    public void setConnectStateListener(UPushConnectStateListener listener) { connectStateListener = listener; }

    /** The device token of this install, made on first use and kept in preferences. */
    public String getRegistrationId() {
        SharedPreferences sp = context.getSharedPreferences("upush_standin", Context.MODE_PRIVATE);
        String id = sp.getString("device_token", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", id).apply();
        }
        return id;
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A message arrives: "custom" display types go to the custom handler, the rest are notified. */
    public void receive(UMessage message) {
        if ("custom".equals(message.getRaw().optString("display_type"))) {
            messageHandler.dealWithCustomMessage(context, message);
        } else {
            messageHandler.dealWithNotificationMessage(context, message);
        }
    }

    /** The user taps the notification of a message. */
    public void click(UMessage message) {
        clickHandler.handleMessage(context, message);
    }

    /** The user swipes the notification of a message away. */
    public void dismiss(UMessage message) {
        clickHandler.dismissNotification(context, message);
    }
}
