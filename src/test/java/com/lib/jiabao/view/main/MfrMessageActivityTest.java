/*
 * Tests for MfrMessageActivity, the screen a vendor push channel opens with the message JSON in
 * the intent under UmengNotifyClick.EXTRA_BODY. open wraps a redirect code in the extra object,
 * and openExtra embeds any extra object in a fixed body. The tests check three things. A logged-in
 * user with code "13" is sent to V2ExchangeRecordActivity at tab index 1 and the screen closes. A
 * message with no redirect code opens nothing and closes. A logged-out user opens nothing and the
 * screen stays open.
 */
package com.lib.jiabao.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity;
import com.umeng.message.UmengNotifyClick;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push tapped on a vendor channel (Xiaomi, Huawei, ...) opens this screen with the message in the intent. */
@RunWith(RobolectricTestRunner.class)
public class MfrMessageActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static MfrMessageActivity open(String code) {
        // open("13") gives the body {"body":{"title":"t"},"extra":{"redirectCode":"13"}}.
        return openExtra("{\"redirectCode\":\"" + code + "\"}");
    }

    private static MfrMessageActivity openExtra(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra(UmengNotifyClick.EXTRA_BODY, "{\"body\":{\"title\":\"t\"},\"extra\":" + extra + "}");
        return Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
    }

    @Test
    public void aVendorTapOpensTheExchangeRecordAndCloses() {
        BackendRule.login(backend.get(), "13800000102");
        MfrMessageActivity activity = open("13");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(V2ExchangeRecordActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail distinctly from a wrong index.
        assertEquals(1, next.getIntExtra("currentIndex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVendorTapWithoutARedirectCodeOpensNothingAndCloses() {
        BackendRule.login(backend.get(), "13800000102");
        MfrMessageActivity activity = openExtra("{}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVendorTapWhileLoggedOutOpensNothing() {
        // No login happens here, so the logged-out path is taken.
        MfrMessageActivity activity = open("12");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // When logged out the screen neither routes nor closes.
        assertFalse(activity.isFinishing());
    }
}
