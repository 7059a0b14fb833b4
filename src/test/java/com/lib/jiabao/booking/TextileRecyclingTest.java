/*
 * Drives the textile booking screen under Robolectric against the backend that BackendRule
 * provides. A logged-in user with an address opens the screen, picks a weight grade and a door
 * time, and submits. The test then checks both the result screen that was started and the booking
 * the backend stored on the user. Each step that depends on loaded data waits with
 * backend.waitFor, because the screen's requests answer asynchronously.
 */
package com.lib.jiabao.booking;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.main.home.AppointResultActivity;
import com.lib.jiabao.view.main.home.appointrecycling.TextileRecyclingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextileRecyclingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Textile booking: address, weight and time chosen on the screen; the booking is stored, the result page opens (origin 3). */
    @Test
    public void bookTextileRecycling() throws Exception {
        Backend.User user = BookingTestSupport.loginWithAddress(backend.get());
        TextileRecyclingActivity activity = Robolectric.buildActivity(TextileRecyclingActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.tv_address);
        RecyclerView weights = activity.findViewById(R.id.recyclerView);
        // Waits for both the default address and all three weight grades, since checking either
        // one alone could race the other.
        backend.waitFor(() -> address.getText().length() > 0 && weights.getAdapter().getItemCount() == 3);
        assertEquals("文三小区3幢201", address.getText().toString());
        // Before a weight and a time are picked, the submit button is disabled.
        assertTrue(!activity.findViewById(R.id.tv_submit).isEnabled());

        // RecyclerView creates its rows only during layout, so the decor view is laid out first;
        // without this, getChildAt(1) would be null.
        AppointRecyclingTest.layout(activity.getWindow().getDecorView());
        // Picks the second grade, which must be stored as weight_grade "2" (checked at the end).
        weights.getChildAt(1).findViewById(R.id.rv_body).performClick();
        // the times load after the pick: tap until they have come and the popup opens
        backend.waitFor(() -> {
            activity.findViewById(R.id.rv_select_time).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirms the popup's first selection, which the next line expects to end in 09:00.
        popup.findViewById(R.id.tv_confirm_btn).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.tv_door_time)).getText().toString().endsWith("09:00"));

        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishes once the booking request has answered, so finishing marks the
        // request as done.
        backend.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("origin"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("appointment_orders");
        // Exactly one booking must exist under appointment_orders in the user's extra map,
        // carrying the picked grade, the picked time and an address id.
        assertEquals(1, orders.size());
        assertEquals("2", orders.get(0).get("weight_grade"));
        assertEquals("09:00", orders.get(0).get("reservation_time"));
        assertEquals("7", orders.get(0).get("address_id"));
    }
}
