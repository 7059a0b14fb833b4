package com.lib.jiabao.view.main.mine.business;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test steps for the organization screens: log in, call the stand-in as another user, find the shown screen and rows. */
final class Org {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private Org() {
    }

    /** A form POST to the stand-in as this user (its current token); returns the envelope's data. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> post(Backend backend, Backend.User u, String path, String... kv) throws Exception {
        // Parameters come as alternating key and value, so kv must have an even length; an odd one
        // makes kv[i + 1] throw.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded, so keys must already be form-safe. For example,
            // ("name", "a b", "typeInfo", "3") gives name=a+b&typeInfo=3.
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // A user who has no token yet is logged in first, and the token from that login is sent.
        c.setRequestProperty("token", u.token == null ? backend.login(u) : u.token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Gson reads an untyped JSON number as a Double, so a code of 0 arrives as 0.0.
        Map<String, Object> env = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        // Any code other than 0 fails the test, with the whole envelope as the message.
        assertEquals(env.toString(), 0.0, env.get("code"));
        return (Map<String, Object>) env.get("data");
    }

    /** Creates a reviewed organization of this user; returns its id. */
    static String reviewedOrg(Backend backend, Backend.User u, String name) throws Exception {
        String id = (String) post(backend, u, "/customer/company/org-operate", "name", name, "typeInfo", "3", "code", "91330100MA0001",
                "province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路1号").get("orgId");
        // The organization is marked reviewed straight away, so screens see it as reviewed with no
        // review step in the app.
        backend.area(com.lib.jiabao.backend.OrganizationEndpoints.class).review(id, true);
        return id;
    }

    /** The screen the business navigation host shows. */
    static Fragment current(BusinessManagerActivity activity) {
        // Runs pending main-thread work, such as navigation transactions, so the primary fragment
        // is the one the host now shows.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_business);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A view of a list row, after laying the list out. */
    static View row(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id);
    }

    /** A list row, after laying the list out. */
    static View item(RecyclerView list, int position) {
        // Measures and lays the list out at a fixed 1080x1920 so it creates its child views.
        // position is an index among those attached children, so only rows that fit on that screen
        // are reachable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
