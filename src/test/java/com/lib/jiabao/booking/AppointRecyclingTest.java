/*
 * Books a door-to-door pickup end to end against the in-process backend. It logs in a user with
 * one address, then waits for the booking screen to show that address. It picks an item on the
 * price list screen, whose result is passed back by hand. It takes the first slot from the time
 * popup, submits, and checks the single stored order for its address and slot ids. The static
 * layout helper is shared with the other booking tests.
 */
package com.lib.jiabao.booking;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.main.business.RecyclePriceActivity;
import com.lib.jiabao.view.main.home.AppointResultActivity;
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointRecyclingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Door-to-door pickup: address and slots load, items come back from the price list, the booking is stored. */
    @Test
    public void bookADoorToDoorPickup() throws Exception {
        Backend.User user = BookingTestSupport.loginWithAddress(backend.get());
        AppointRecyclingActivity activity = Robolectric.buildActivity(AppointRecyclingActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.tv_address);
        // The address arrives from the backend after setup returns, so the test polls until the
        // text is filled in.
        backend.waitFor(() -> address != null && address.getText().length() > 0);
        // Expected text is zone_name plus floor from the stored address: "文三小区" + "3幢201".
        assertEquals("文三小区3幢201", address.getText().toString());

        // Add items through the price list screen, as the fragment does.
        activity.findViewById(R.id.rv_add_category).performClick();
        // Robolectric only records the started intent, so the test builds the price screen itself
        // from that same intent.
        ShadowActivity.IntentForResult forPrice = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecyclePriceActivity.class.getName(), forPrice.intent.getComponent().getClassName());
        // The extra is added before the build, so the price screen reads it when it is created.
        forPrice.intent.putExtra("origin", "2");
        RecyclePriceActivity price = Robolectric.buildActivity(RecyclePriceActivity.class, forPrice.intent).setup().get();
        RecyclerView right = price.findViewById(R.id.recycle_right);
        backend.waitFor(() -> right.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // getChildAt(0) returns null.
        layout(price.getWindow().getDecorView());
        right.getChildAt(0).performClick();
        price.findViewById(R.id.tv_next).performClick();
        Intent picked = shadowOf(price).getResultIntent();
        // Delivers the price screen's result intent as RESULT_OK, under the same intent it was
        // started with, as if that screen had finished.
        shadowOf(activity).receiveResult(forPrice.intent, android.app.Activity.RESULT_OK, picked);

        // Pick the first slot of the first day in the time popup.
        activity.findViewById(R.id.rv_select_time).performClick();
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is never laid out by Robolectric, so it is laid out here before its
        // list rows are read.
        layout(popup);
        ((RecyclerView) popup.findViewById(R.id.period_recyclerView)).getChildAt(0).performClick();
        popup.findViewById(R.id.rv_ok).performClick();

        activity.findViewById(R.id.tv_submit).performClick();
        // Submitting is asynchronous; either a started screen or the activity finishing shows the
        // request has completed.
        backend.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("appointment_orders");
        assertNotNull(orders);
        assertEquals(1, orders.size());
        // "7" is the id of the only address set up by BookingTestSupport, so the order must use
        // the default address.
        assertEquals("7", orders.get(0).get("address_id"));
        assertEquals("1", orders.get(0).get("time_id"));
    }

    /**
     * Measures the root at exactly 1080×1920 and lays it out, which makes RecyclerViews create
     * their row views so tests can click them.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
