/*
 * Opens the right screen when the user taps a push notification. onCreate and onNewIntent pass the
 * incoming intent to a UmengNotifyClick helper, which calls onMessage with the parsed message.
 * launchApp is reached only when the raw payload is non-empty and a "cookie" value is stored. It
 * parses the payload with Gson into PushRootJson, starts the screen chosen by the redirect code,
 * then finishes.
 */
package com.lib.jiabao.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanlatro.httplib.model.PushRootJson;
import com.google.gson.Gson;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.ExtKt;
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

/**
 * 推送通知点击后的跳转页面
 *
 */
public class MfrMessageActivity extends Activity{

    private static final String TAG = "MfrMessageActivity";

    /**
     * One helper per activity instance; both the launch intent and later intents go through it,
     * and it reports each message through onMessage.
     */
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {

        @Override
        public void onMessage(UMessage msg) {
            String msgRawStr = msg.getRaw().toString();
            Log.d(TAG, "msg: " + msgRawStr);

          // Both checks must pass: an empty raw payload or an empty stored "cookie" string means
          // no screen is opened and launchApp is not called.
          if (!TextUtils.isEmpty(msgRawStr) && !TextUtils.isEmpty(ExtKt.getStringData(MainApplication.getInstance(),"cookie"))) {
                launchApp(msg);
            }
        }

    };


    private void launchApp(UMessage msg) {
        Gson gson = new Gson();
        PushRootJson pushRootJson = gson.fromJson(msg.getRaw().toString(), PushRootJson.class);
        // A payload without an extra object or without a redirect code ends the activity at once,
        // without starting any screen.
        if (pushRootJson == null || pushRootJson.getExtra() == null
                || pushRootJson.getExtra().getRedirectCode() == null) {
            finish();
            return;
        }
        String redirectCode = pushRootJson.getExtra().getRedirectCode();
        String orderSerial = pushRootJson.getExtra().getOrderSerial();
        Log.d(TAG, "测试" + redirectCode);
        // Codes "13" and "14" open the same screen with tab index 1 and 0 respectively.
        switch (redirectCode) {
            // "12" opens GreenMoneyActivity with no extras, and "15" opens MyOrderActivity with
            // "type" 0. Any other code matches no case and falls through to finish with nothing
            // started.
            case "12":
                startActivity(new Intent(this, GreenMoneyActivity.class));
                break;
            case "13":
                Intent intent13 = new Intent(this, V2ExchangeRecordActivity.class);
                intent13.putExtra("currentIndex", 1);
                startActivity(intent13);
                break;
            case "14":
                Intent intent14 = new Intent(this, V2ExchangeRecordActivity.class);
                intent14.putExtra("currentIndex", 0);
                startActivity(intent14);
                break;
            case "15":
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
        // Runs after every code, matched or not, so the activity leaves the back stack once
        // dispatch is done.
        finish();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mfr_message_layout);
        // Hands the launch intent to the helper so that it can pull the notification message out
        // of it.
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers the case where the activity is reused and receives the click as a new intent
        // instead of being created again.
        mNotificationClick.onNewIntent(intent);
    }
}
