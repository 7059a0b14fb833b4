/*
 * Simulates taps on push notifications through PushAgent.click, using UMessage objects built from
 * JSON, and checks which screen the registered handler opens for each redirectCode in the extra.
 * tapExtra clears the started-activity queue first and skips an ACTION_MAIN launch Intent, so the
 * result names only a screen opened beyond the launch, or is null. When logged in, codes 12 to 15
 * open specific screens. An unknown code, a missing code or a logged-out user opens nothing
 * further.
 */
package com.lib.jiabao.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Taps on push notifications, as Umeng hands them to the handlers the application registered at start. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** A message with the given extra JSON (null: none). */
    private static UMessage message(String extra) throws Exception {
        // The body has a title, text and after_open go_app, and an extra object is appended only
        // when one is given.
        return new UMessage(new JSONObject("{\"body\":{\"title\":\"t\",\"text\":\"x\",\"after_open\":\"go_app\"}"
                + (extra == null ? "" : ",\"extra\":" + extra) + "}"));
    }

    private static Intent tap(String code) throws Exception {
        // Every tapped message also carries orderSerial S1 beside the code.
        return tapExtra("{\"redirectCode\":\"" + code + "\",\"orderSerial\":\"S1\"}");
    }

    /** Taps the message and answers the screen it opened past the app's own launch (null: none). */
    private static Intent tapExtra(String extra) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        // Earlier Intents are cleared so that only those started by this tap are read.
        shadow.clearNextStartedActivities();
        PushAgent.getInstance(app).click(message(extra));
        Intent next = shadow.getNextStartedActivity();
        // If the first Intent is the app's MAIN launch, the next one is returned instead, which is
        // null when the tap opened nothing else.
        return next != null && Intent.ACTION_MAIN.equals(next.getAction()) ? shadow.getNextStartedActivity() : next;
    }

    @Test
    public void aTapOpensTheScreenItsCodeNames() throws Exception {
        BackendRule.login(backend.get(), "13800000101");
        assertEquals(GreenMoneyActivity.class.getName(), tap("12").getComponent().getClassName());
        Intent gifts = tap("13");
        assertEquals(V2ExchangeRecordActivity.class.getName(), gifts.getComponent().getClassName());
        // Code 13 opens the record screen at currentIndex 1, while code 14 gives currentIndex 0.
        assertEquals(1, gifts.getIntExtra("currentIndex", -1));
        assertEquals(0, tap("14").getIntExtra("currentIndex", -1));
        Intent orders = tap("15");
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("type", -1));
        // The order screen carries FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is
        // started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, orders.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // An unknown code such as 99 opens nothing beyond the launch.
        assertNull(tap("99"));
    }

    @Test
    public void aTapWhileLoggedOutOnlyOpensTheApp() throws Exception {
        assertNull(tap("12"));
    }

    @Test
    public void aTapWithoutARedirectCodeOnlyOpensTheApp() throws Exception {
        BackendRule.login(backend.get(), "13800000101");
        assertNull(tapExtra(null));
        assertNull(tapExtra("{\"orderSerial\":\"S1\"}"));
    }
}
