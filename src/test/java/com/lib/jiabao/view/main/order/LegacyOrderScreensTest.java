package com.lib.jiabao.view.main.order;

import android.content.Intent;
import android.widget.TextView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;
import com.lib.jiabao.view.main.order.normal.NormalWasteInfoActivity;
import com.lib.jiabao.view.main.order.selfrecycle.SelfRecyclingDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Jobs 18-19 on the legacy screens: a station order and a cabinet order, shown and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrderScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aCabinetOrderIsCancelledOnTheLegacyDetail() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).cabinetOrder(user.user, "塑料瓶", "1", "1.20");
        SelfRecyclingDetailActivity activity = Robolectric.buildActivity(SelfRecyclingDetailActivity.class,
                new Intent().putExtra("serial", (String) order.get("serial"))).setup().get();
        backend.waitFor(() -> "共1公斤，".contentEquals(((TextView) activity.findViewById(R.id.total_weight)).getText()));
        activity.findViewById(R.id.cancel_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv).performClick();
        backend.waitFor(() -> "5".equals(order.get("status")));
        assertEquals("5", order.get("status"));
    }
}
