/*
 * Creates a cabinet order in the backend, opens its detail screen by serial, and cancels it
 * through the confirm dialog. The status label is polled before each step because the detail loads
 * asynchronously. The final check reads the status code from the order map.
 */
package com.lib.jiabao.view.main.order;

import android.content.Intent;
import android.widget.TextView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A drop-off cabinet order's detail, cancelled after confirming. */
@RunWith(RobolectricTestRunner.class)
public class SelfOrderDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aCabinetOrderIsCancelledAfterConfirming() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).cabinetOrder(user.user, "塑料瓶", "1", "120");
        backend.launch();
        SelfOrderDetailActivity activity = Robolectric.buildActivity(SelfOrderDetailActivity.class,
                new Intent().putExtra("serial", (String) order.get("serial")).putExtra("modifyStatus", "0")).setup().get();
        backend.waitFor(() -> "待支付".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        // The order's 120 is expected to show as 1.2, one hundredth of the stored figure.
        assertEquals("1.2绿叶币", ((TextView) activity.findViewById(R.id.tv_income)).getText().toString());
        activity.findViewById(R.id.tv_cancel).performClick();
        // The cancel tap only opens a dialog; its second cancel button is what sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_again_cancel).performClick();
        backend.waitFor(() -> "已取消".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        assertEquals("5", order.get("status"));
    }
}
