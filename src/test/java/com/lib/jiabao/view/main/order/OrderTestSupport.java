/*
 * Gives order tests a logged-in user whose backend record holds one default address, plus helpers
 * that create bookings over HTTP and drive the cancel-reason dialog. The constructor must run
 * first. It logs in, keeps the token that post sends as a header, and seeds the address with id 1
 * that both booking helpers name. Bookings are read back from the user's extra map, where the
 * backend keeps its order lists.
 */
package com.lib.jiabao.view.main.order;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.shadows.ShadowDialog;

/** A logged-in user with one address, and bookings made through the booking endpoints. */
final class OrderTestSupport {

    /**
     * Exposed so tests can hand the same user to the backend's own order helpers.
     */
    final Backend.User user;
    private final BackendRule backend;
    private final String token;

    OrderTestSupport(BackendRule backend) {
        this.backend = backend;
        user = BackendRule.login(backend.get(), "13900002222");
        token = user.token;
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", "1");
        address.put("defaults", "1");
        address.put("district", "西湖区");
        address.put("zone_name", "西溪花园");
        address.put("floor", "3幢201");
        address.put("name", "王芳");
        address.put("phone", "13900002222");
        List<Map<String, Object>> addresses = new ArrayList<>();
        addresses.add(address);
        // Stored as a one-entry list under addresses; its id 1 is the address_id that every
        // booking below sends.
        user.extra.put("addresses", addresses);
    }

    /** Posts a form to the stand-in as the app would; answers the envelope's text. */
    String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value, so an odd count fails with an index error when it
        // reaches the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(backend.get().baseUrl() + path).header("token", token).post(form.build()).build();
        // A fresh client is built for each call, and the call blocks until the backend answers.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A door-to-door booking of two paper boxes. */
    String bookAppointment() throws Exception {
        post("/customer/appointment-order/submit-third-edition", "address_id", "1", "appointment_date", "2026-12-13", "time_id", "1",
                "item_info", "{\"range_type\":\"1\",\"child\":[{\"id\":\"11\",\"num\":\"2\",\"area_id\":\"西湖区\"}]}");
        // The new booking is taken to be the last entry of the list; if the backend never created
        // the list, this throws rather than returning null.
        List<Map<String, Object>> orders = orders("appointment_orders");
        return (String) orders.get(orders.size() - 1).get("serial");
    }

    /** A bulky booking of one sofa, left unpaid. */
    String bookSofa() throws Exception {
        post("/customer/big-order/submit", "address_id", "1", "appointment_date", "2026-12-13", "time_id", "1", "is_have_elevator", "1",
                "order_detail", "[{\"id\":\"101\",\"num\":\"1\"}]");
        List<Map<String, Object>> orders = orders("big_orders");
        return (String) orders.get(orders.size() - 1).get("serial");
    }

    /** The detail's reasons dialog opens once the reason list has answered: tap cancel until it shows. */
    Dialog openReasons(Activity detail) throws InterruptedException {
        // The lambda both taps cancel and checks for a dialog, so each evaluation by waitFor
        // repeats the tap until a dialog exists.
        backend.waitFor(() -> {
            detail.findViewById(R.id.tv_cancel).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    static void pickReason(Dialog dialog, int position) {
        RecyclerView reasons = dialog.findViewById(R.id.reason_recyclerView);
        // The list creates no rows until it has been measured and laid out, so without these two
        // calls there would be no view holder to click.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a
        // position beyond what fits in 1000 by 2000 fails here.
        reasons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> orders(String key) {
        // Unchecked cast of whatever the backend put under key; it is null when the key was never
        // set.
        return (List<Map<String, Object>>) user.extra.get(key);
    }
}
