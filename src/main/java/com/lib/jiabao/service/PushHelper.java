/*
 * Configures the Umeng push agent for the app. Received and custom messages are logged, and
 * notification clicks are logged. A launchApp click is also routed to a screen chosen by the
 * message's redirect code. In-app messages get a custom floating card view, and token and
 * connection changes are logged. registerDevicePush separately registers the vendor push channels.
 * Both methods are static and keep no state of their own; setting only installs callbacks on the
 * agent it is given, and those run later when the library delivers events.
 */
package com.lib.jiabao.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.httplib.model.PushRootJson;
import com.google.gson.Gson;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.ExtKt;
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Description: 推送 帮助类
 */
public class PushHelper {
    /**
     * Every log line from the callbacks below uses this tag.
     */
    public static final String TAG = "UPushDemo";

    /**
     * 配置推送
     * @param api 推送代理
     */
    public static void setting(PushAgent api) {
        api.setResourcePackageName("com.lib.jiabao");
        api.setDisplayNotificationNumber(0);

        // Each override in this handler and in the click handler below calls super first. The
        // library's default handling therefore still happens, and the override only adds logging
        // or navigation afterwards.
        api.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + "\n" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Returns the library's default notification unchanged.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:" + "\n" + uMessage.getRaw().toString());
            }
        });
        api.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG, "click open activity:" + "\n" + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                Log.i(TAG, "click launch app:" + "\n" + uMessage.getRaw().toString());
                // The raw message is parsed again with Gson. A message without extra is
                // ignored.
                PushRootJson pushRootJson = new Gson().fromJson(uMessage.getRaw().toString(), PushRootJson.class);
                if (pushRootJson == null || pushRootJson.getExtra() == null) {
                    return;
                }
                // The redirect code is a string matched exactly by the switch. For example "12"
                // opens the green-money screen, while "012" or any unlisted code falls to default
                // and does nothing.
                String jumpCode = pushRootJson.getExtra().getRedirectCode();
                pushRootJson.getExtra().getOrderSerial();
                // 登录
                String token = ExtKt.getStringData(MainApplication.getInstance(), "cookie");
                // Routing requires a non-empty value stored under "cookie" in app storage; without
                // one, the click ends once super has run.
                if (!TextUtils.isEmpty(token) && jumpCode != null) {
                    // A null redirect code is skipped, and unknown codes do nothing.
                    switch (jumpCode) {
                        // 绿币明细
                        case "12":
                            // Each case starts its screen from MainApplication.mContext with
                            // FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting
                            // context is not an activity.
                            Intent gem_intent = new Intent(MainApplication.mContext, GreenMoneyActivity.class);
                            gem_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApplication.mContext.startActivity(gem_intent);
                            break;
                        case "13":
                            // 兑换记录
                            Intent lose_gift_intent = new Intent(MainApplication.mContext, V2ExchangeRecordActivity.class);
                            // Codes "13" and "14" open the same exchange-record screen and differ
                            // only in currentIndex: "13" passes 1 and "14" passes 0.
                            lose_gift_intent.putExtra("currentIndex", 1);
                            lose_gift_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApplication.mContext.startActivity(lose_gift_intent);
                            break;
                        case "14":
                            // 兑换记录
                            Intent get_gift_intent = new Intent(MainApplication.mContext, V2ExchangeRecordActivity.class);
                            get_gift_intent.putExtra("currentIndex", 0);
                            get_gift_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApplication.mContext.startActivity(get_gift_intent);
                            break;
                        case "15":
                            Intent store_intent = new Intent(MainApplication.mContext, MyOrderActivity.class);
                            store_intent.putExtra("type", 0);
                            store_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApplication.mContext.startActivity(store_intent);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                Log.i(TAG, "click open deeplink:" + "\n" + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                Log.i(TAG, "dismissNotification:" + "\n" + uMessage.getRaw().toString());
            }
        });
        // Vendor channel tokens are only logged here, with the channel type beside the token.
        api.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                Log.i(TAG, "push type:" + type + " token:" + token);
            }
        });
        // These in-app message events are logged only and trigger no navigation.
        api.setInAppMessageCallback(new UPushInAppMessageCallback() {
            @Override
            public void onShow(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message show:" + uMessage.getRaw().toString());
            }

            @Override
            public void onClick(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message click:" + uMessage.getRaw().toString());
            }

            @Override
            public void onDismiss(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message dismiss:" + uMessage.getRaw().toString());
            }
        });
        api.setInAppMessageHandler(new UPushInAppMessageHandler() {
            @Override
            public View getView(Context context, UMessage uMessage, FrameLayout.LayoutParams params) {
                // Builds the floating card for in-app messages from notification_floating_layout,
                // then fills its title and content views from the message.
                View notificationRoot = View.inflate(context, R.layout.notification_floating_layout, null);
                TextView title = notificationRoot.findViewById(R.id.notification_title);
                TextView content = notificationRoot.findViewById(R.id.notification_content);

                // 12dp converted to pixels for the current density, for example 36px at density
                // 3.0. The same value serves as the corner radius and as the elevation and
                // translation Z.
                float corners = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        12f, context.getResources().getDisplayMetrics());
                // setElevation and setTranslationZ exist only from API 21 (Lollipop), so older
                // devices get the rounded background without a shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationRoot.setElevation(corners);
                    notificationRoot.setTranslationZ(corners);
                }
                // The anonymous RectShape overrides drawing to set a fixed ARGB color on the paint
                // and draw a rounded rectangle over its bounds, using the same radius as above.
                RectShape shape = new RectShape() {

                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setColor(0xFADCE2F1);
                        RectF bounds = rect();
                        canvas.drawRoundRect(bounds, corners, corners, paint);
                    }
                };
                // The shape drawable becomes the card's whole background, replacing any background
                // set in the layout.
                notificationRoot.setBackgroundDrawable(new ShapeDrawable(shape));
                title.setText(uMessage.getTitle());
                content.setText(uMessage.getContent());
                // The card height is fixed at 64dp in pixels and truncated by the int cast; at
                // density 3.0 that is 192px.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
                return notificationRoot;
            }
        });
        // Connection state changes are only logged.
        api.setConnectStateListener(new UPushConnectStateListener() {
            @Override
            public void onConnectStateChanged(boolean connected) {
                Log.i(TAG, "connect state changed: " + connected);
            }
        });
    }

    /**
     * 厂商推送注册
     *
     * @param context 上下文
     */
    public static void registerDevicePush(Context context) {
        // MiPushRegistar and OppoRegister each take two credential strings, passed here as
        // literals. HuaWeiRegister is given the application context, and VivoRegister gets the
        // context as passed in.
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(context.getApplicationContext());
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);
    }
}
