/*
 * Tests the WebActivity pages opened from MainActivity. next() takes the latest Intent started on
 * the application, and open() checks that it names WebActivity before building it. The tests cover
 * the mall page address built from the user id, and the recycle guide page with its native button
 * and its JavaScript bridge named allavikApp. They also check that the bridge's share call, made
 * from a background thread, shows the share dialog.
 */
package com.lib.jiabao.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.event.AndroidtoJs;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity;
import com.lib.jiabao.view.main.mine.GrowUpDetailActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.FutureTask;

/** The bottom bar's shopping tab opens the mall page the server names; a given url opens as is. */
@RunWith(RobolectricTestRunner.class)
public class MallWebTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static Intent next() {
        // Reads from the application's shadow, so Intents started by any activity or by the bridge
        // are taken from one queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static WebActivity open(Intent intent) {
        // Fails with a plain class mismatch before trying to build the wrong activity.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void shoppingTabLoadsTheMallUrlOfTheUser() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000071");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_shopping).performClick();
        Intent intent = next();
        // The tab passes an empty url extra, and the test then waits for a server-provided address
        // to load.
        assertEquals("", intent.getStringExtra("url"));
        WebView web = open(intent).findViewById(R.id.tvContent);
        // The expected address is the backend base, then /h5/mall?uid= and the user's id.
        String mall = backend.get().baseUrl() + "/h5/mall?uid=" + u.id;
        // getUrl is polled because the address is fetched before the page loads.
        backend.waitFor(() -> mall.equals(web.getUrl()));
    }

    @Test
    public void recycleGuideLoadsItsPageAndItsBridgeOpensGrowUpDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.hTab7).performClick();
        WebActivity page = open(next());
        WebView web = page.findViewById(R.id.tvContent);
        // The guide page has a fixed address, not one taken from the backend.
        backend.waitFor(() -> "http://www.greenrecycle.example/h5/www/recycleguide/recycleguide.html".equals(web.getUrl()));
        View go = page.findViewById(R.id.rv_go_recycling);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(AppointRecyclingActivity.class.getName(), next().getComponent().getClassName());
        // the page's JavaScript calls allavikApp.jumpToGrowUpDetail()
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("allavikApp");
        assertTrue(bridge instanceof AndroidtoJs);
        ((AndroidtoJs) bridge).jumpToGrowUpDetail();
        assertEquals(GrowUpDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A page's share call (made on the WebView's bridge thread) opens the share sheet. */
    @Test
    public void pageShareCallOpensTheShareSheet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.hTab7).performClick();
        WebView web = open(next()).findViewById(R.id.tvContent);
        AndroidtoJs bridge = (AndroidtoJs) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("allavikApp");
        // A FutureTask lets the test run the call off the main thread and rethrows any exception
        // from it through get().
        FutureTask<Void> call = new FutureTask<>(() -> {
            bridge.inviteFriendFun("垃圾分类", "一起回收", "http://img.example/a.png", "http://www.greenrecycle.example/h5/invite");
            return null;
        });
        // The thread is named like the platform's JavaScript bridge thread, so the call runs as a
        // page's call would.
        Thread javaBridge = new Thread(call, "JavaBridge");
        javaBridge.start();
        // Waits for the bridge call to return; the dialog is posted to the main looper, which is
        // drained next.
        call.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The share sheet is recognised by its share_weixin view in the latest dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin));
    }
}
