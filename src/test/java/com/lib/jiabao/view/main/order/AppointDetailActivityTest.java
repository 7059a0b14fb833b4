/*
 * Books an appointment for a fresh user, opens its detail and cancels it through the reason
 * dialog, choosing the reason by position. Row 1 is a fixed reason that cancels the order. Row 2
 * is the free-text reason, which is refused with a toast when no words are typed and leaves the
 * order unchanged.
 */
package com.lib.jiabao.view.main.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** An appointment order's detail, cancelled with a reason. */
@RunWith(RobolectricTestRunner.class)
public class AppointDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the user's new appointment, picks the reason at this position and submits the cancel. */
    private AppointDetailActivity cancelWithReason(OrderTestSupport user, int position) throws Exception {
        String serial = user.bookAppointment();
        AppointDetailActivity activity = Robolectric.buildActivity(AppointDetailActivity.class,
                new Intent().putExtra("serial", serial)).setup().get();
        // The reason dialog is opened only after the detail has loaded and shows the waiting
        // status.
        backend.waitFor(() -> "待接单".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));

        Dialog dialog = user.openReasons(activity);
        OrderTestSupport.pickReason(dialog, position);
        dialog.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    @Test
    public void anAppointmentIsCancelledWithTheChosenReason() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        AppointDetailActivity activity = cancelWithReason(user, 1);
        // The order map is the backend's own record, so reading it after the wait shows the
        // cancel.
        Map<String, Object> order = user.orders("appointment_orders").get(0);
        backend.waitFor(() -> "已取消".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        assertEquals("5", order.get("status"));
        assertEquals("时间不合适", order.get("cancel_reason"));
    }

    @Test
    public void theOtherReasonNeedsTheUsersWords() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        cancelWithReason(user, 2);
        assertEquals("请填写具体取消原因", LatestToast.text());
        // Status 1 is the booked state before cancelling; a refused cancel leaves it as it was.
        assertEquals("1", user.orders("appointment_orders").get(0).get("status"));
    }
}
