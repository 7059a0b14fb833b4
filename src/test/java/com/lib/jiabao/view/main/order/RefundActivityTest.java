/*
 * Drives the refund screen for a second-hand purchase created directly in the backend, with the
 * detail it shows built in the test rather than fetched. It first taps submit with no reason and
 * checks that the order gains no refund fields. It then confirms the wheel's preselected reason
 * and submits again. Success means the screen finishes and the order map holds the refund status
 * and reason.
 */
package com.lib.jiabao.view.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanlatro.httplib.model.IdleDetailResponse;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;
import com.lib.jiabao.view.main.order.Idleorders.RefundActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A refund of a paid second-hand purchase, asked with a reason picked in the wheel. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void refundIsAskedOnlyWithAReason() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).idlePurchase(user.user, "旧书桌", "5000");
        IdleDetailResponse detail = new IdleDetailResponse();
        detail.setGoodsName("旧书桌");
        detail.setOrderAmount("5000");
        detail.setRefundAmount("50");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("orderId", (String) order.get("order_id")).putExtra("response", detail);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_submit).performClick();
        // Runs any queued main-thread work, so a submit that did fire would have reached the order
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.containsKey("refund_status"));

        activity.findViewById(R.id.cause).performClick();
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming without scrolling takes the wheel's initial choice, which the last assertion
        // expects to be that reason text.
        wheel.findViewById(R.id.tv_right).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishing is the signal that the second submit was accepted.
        backend.waitFor(activity::isFinishing);
        assertEquals("1", order.get("refund_status"));
        assertEquals("不想要了", order.get("refund_reason"));
    }
}
