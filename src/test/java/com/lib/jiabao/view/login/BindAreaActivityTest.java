/*
 * Tests binding a residential area after the first login. BindAreaActivity, opened with origin 1,
 * lists four areas, and typing a search term narrows them to one. Tapping that row and submitting
 * binds it on the server and in HAccountManager. The screen then finishes and starts MainActivity.
 */
package com.lib.jiabao.view.login;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.BindAreaActivity;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Bind the residential area after the first login (search, pick, bind). */
@RunWith(RobolectricTestRunner.class)
public class BindAreaActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static void layout(RecyclerView rv) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives 1080x1920 bounds so the
        // rows get views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
    }

    @Test
    public void searchPickAndBindThenMainScreen() throws Exception {
        Backend.User user = BackendRule.login(backend.get(), "13800004444");
        // The flow is started here with origin 1, and the test expects MainActivity to be opened
        // after binding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAreaActivity.class).putExtra("origin", 1);
        BindAreaActivity a = Robolectric.buildActivity(BindAreaActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 4);

        ((EditText) a.findViewById(R.id.edit_search)).setText("翠苑");
        // The search filter is awaited: the list must drop from 4 rows to 1.
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        rv.getChildAt(0).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(a::isFinishing);

        // The server stores the block id as the string "2", while the local account keeps the
        // block name.
        assertEquals("2", user.extra.get("block_id"));
        assertEquals("翠苑一区", HAccountManager.sharedInstance().getBlock_name());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
