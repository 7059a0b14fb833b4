/*
 * Checks the green money screen against a backend balance. It credits the user, opens the screen,
 * waits for both the balance and the single record, then switches to the expense filter. Amounts
 * are credited in hundredths, so the 4275 credited reads 42.75 everywhere it is shown.
 */
package com.lib.jiabao.view.personal.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.MoneyEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenMoneyActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsBalanceAndRecordsAndFiltersExpenses() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800001101");
        backend.get().area(MoneyEndpoints.class).credit(u, 4275, "回收收入");
        backend.launch();
        GreenMoneyActivity activity = Robolectric.buildActivity(GreenMoneyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        backend.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "42.75".equals(((TextView) activity.findViewById(R.id.tv_balance)).getText().toString()));
        assertEquals("+42.75", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("收入:42.75 支出:0.00", ((TextView) activity.findViewById(R.id.tv_income_expend)).getText().toString());

        activity.findViewById(R.id.tv_expend).performClick();
        // With only an income record, the expense filter yields no rows and the empty view shows;
        // the summary then lists only the expense total.
        backend.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("支出:0.00", ((TextView) activity.findViewById(R.id.tv_income_expend)).getText().toString());
    }
}
