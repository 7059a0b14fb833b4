/*
 * Seeds one user with three card-exchange records, opens the exchange-record screen on the tab
 * picked by the currentIndex extra, and checks how that tab groups records into month rows with
 * nested item rows. The records are written through CardEndpoints before backend.launch() and
 * before the activity is built, so the screen's first load already sees them. shownPage is the
 * only way the test reaches the list, both while polling and for the assertions.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.CardEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lib.jiabao.modules.cardpackage.CardPackageTest.layout;
import static org.junit.Assert.assertEquals;

/** Job: the exchange records, the tab chosen by currentIndex, grouped by month. */
@RunWith(RobolectricTestRunner.class)
public class V2ExchangeRecordTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The record list of the page the pager shows. */
    private static RecyclerView shownPage(View root) {
        layout(root);
        ViewPager2 pager = root.findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its child 0; the page at the
        // current position is null until it has been bound and laid out.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    @Test
    public void onlineTabListsItsExchangesByMonth() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000126");
        u.extra.put("balance", "10000");
        CardEndpoints till = backend.get().area(CardEndpoints.class);
        till.exchange(u, true, "环保袋", "1000", "2024-04-02 10:00");
        till.exchange(u, true, "洗衣液", "3000", "2024-05-06 09:30");
        till.exchange(u, false, "纸巾", "500", "2024-05-07 09:30");
        backend.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V2ExchangeRecordActivity.class).putExtra("currentIndex", 1);
        V2ExchangeRecordActivity activity = Robolectric.buildActivity(V2ExchangeRecordActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // shownPage is null-checked before its adapter is read, because the page may not be bound
        // yet when polling starts.
        backend.waitFor(() -> shownPage(root) != null && shownPage(root).getAdapter().getItemCount() > 0);

        RecyclerView months = shownPage(root);
        // Two month rows, because the online exchanges fall in two different months.
        assertEquals(2, months.getAdapter().getItemCount());
        // Child 0 is the later month, so months are listed newest first.
        View may = months.getChildAt(0);
        assertEquals("2024-05", ((TextView) may.findViewById(R.id.tv_month)).getText().toString());
        View item = ((RecyclerView) may.findViewById(R.id.child_recycleView)).getChildAt(0);
        assertEquals("洗衣液", ((TextView) item.findViewById(R.id.tv_store)).getText().toString());
        // The stored cost 3000 is shown divided by 100: 3000 / 100 = 30.0.
        assertEquals("总价：30.0绿叶币", ((TextView) item.findViewById(R.id.tv_cost)).getText().toString());
    }
}
