/*
 * Checks that posting to the "login_out" bus key makes an open MainActivity start
 * OneKeyLoginActivity with origin set to login_out, and then finish itself.
 */
package com.lib.jiabao.view.base;

import android.content.Intent;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewBaseActivityTest {

    /** A "login_out" event sends an open screen to the login screen and closes it. */
    @Test
    public void loginOutOpensLoginAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // setValue delivers at once on the main thread to active observers, so the effects can be
        // checked right after without idling the looper.
        LiveDataBus.get().with("login_out", String.class).setValue("");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login_out", next.getStringExtra("origin"));
        assertTrue(activity.isFinishing());
    }
}
