/*
 * Rates an appointment twice through the rating screen: first while it is only taken, which the
 * screen refuses, then after it is finished, when the rating is stored and shown again on
 * reopening with is_comment set to 1. The same rate intent drives every opening; new Intent(rate)
 * copies it so that only is_comment changes.
 */
package com.lib.jiabao.view.main.order;

import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Rating a finished order; an unfinished one is refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderRatingBarActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aFinishedAppointmentIsRatedOnceAndAnUnfinishedOneIsRefused() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookAppointment();
        OrderEndpoints orders = backend.get().area(OrderEndpoints.class);
        orders.recyclerTakes(user.user, serial, "王师傅", "13700001111");
        Map<String, Object> order = user.orders("appointment_orders").get(0);
        Intent rate = new Intent().putExtra("is_comment", "0").putExtra("serial", serial)
                .putExtra("recycling_id", (String) order.get("recycling_id")).putExtra("type", "0");

        OrderRatingBarActivity early = Robolectric.buildActivity(OrderRatingBarActivity.class, rate).setup().get();
        // The rows have loaded but nothing is rated before submitting; the refusal is about the
        // unfinished order.
        backend.waitFor(() -> ((RecyclerView) early.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        early.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(() -> "订单未完成，不能评价".equals(LatestToast.text()));

        orders.recyclerFinishes(user.user, serial, "300");
        OrderRatingBarActivity activity = Robolectric.buildActivity(OrderRatingBarActivity.class, rate).setup().get();
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        backend.waitFor(() -> items.getAdapter().getItemCount() == 3);
        // Both specs of 0 are unspecified; layout then gives the list 1000 by 2000 so each row has
        // a view holder.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 3; i++) {
            android.view.ViewGroup stars = items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rating_bar);
            // i % 2 alternates the tapped child between index 3 and 4, giving 3, 4, 3 for the
            // three rows; the asserted 4.3 is what averaging 4, 5 and 4 stars gives, 13 / 3
            // rounded to one decimal.
            stars.getChildAt(3 + i % 2).performClick();
        }
        ((EditText) activity.findViewById(R.id.edit_remark)).setText("准时");
        activity.findViewById(R.id.tv_submit).performClick();
        // The comment key appears on the backend's order map once the submit has been stored.
        backend.waitFor(() -> order.containsKey("comment"));
        assertNotNull(order.get("comment"));
        assertEquals("4.3", ((Map<?, ?>) order.get("comment")).get("score"));
        OrderRatingBarActivity given = Robolectric.buildActivity(OrderRatingBarActivity.class, new Intent(rate).putExtra("is_comment", "1")).setup().get();
        backend.waitFor(() -> "4.3分".contentEquals(((TextView) given.findViewById(R.id.tv_score)).getText()));
    }
}
