/*
 * Tests the price list search. It opens the search from the price list and submits "塑料瓶" with
 * Enter, then expects one result and the term saved in SpEditor under "recordSearch". Picking the
 * result enables the still-open price list's next button, so the two screens share the picked
 * items. A second search screen built from the same intent lists the saved term as a chip, and
 * tapping the chip runs the search again.
 */
package com.lib.jiabao.booking;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.view.main.business.RecyclePriceActivity;
import com.lib.jiabao.view.main.business.RecyclePriceSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclePriceSearchTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Price list → search: a term finds its item, picking it ticks it on the list, and the term is kept in the history shown on the next search. */
    @Test
    public void searchThePriceListPickAnItemAndKeepHistory() throws Exception {
        BookingTestSupport.loginWithAddress(backend.get());
        RecyclePriceActivity price = Robolectric.buildActivity(RecyclePriceActivity.class, new Intent().putExtra("origin", "1")).setup().get();
        RecyclerView right = price.findViewById(R.id.recycle_right);
        backend.waitFor(() -> right.getAdapter().getItemCount() > 0);
        price.findViewById(R.id.clSearch).performClick();
        Intent toSearch = shadowOf(price).getNextStartedActivity();
        assertEquals(RecyclePriceSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        RecyclePriceSearchActivity search = Robolectric.buildActivity(RecyclePriceSearchActivity.class, toSearch).setup().get();
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("塑料瓶");
        // A single Enter key-down submits the search; no button is tapped.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = search.findViewById(R.id.recycleRight);
        // Lays out the search window so the result row exists for getChildAt.
        AppointRecyclingTest.layout(search.getWindow().getDecorView());
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("塑料瓶", ((TextView) results.getChildAt(0).findViewById(R.id.recycle_right_title)).getText().toString());
        assertTrue(SpEditor.getInstance(RuntimeEnvironment.getApplication()).loadStringInfo("recordSearch").contains("塑料瓶"));
        // Picking the found item ticks it on the price list, whose next step opens.
        assertFalse(price.findViewById(R.id.tv_next).isEnabled());
        results.getChildAt(0).performClick();
        assertTrue(price.findViewById(R.id.tv_next).isEnabled());

        // The next search screen lists the term; tapping it searches again.
        RecyclePriceSearchActivity again = Robolectric.buildActivity(RecyclePriceSearchActivity.class, toSearch).setup().get();
        ViewGroup history = again.findViewById(R.id.fblRecord);
        // One chip only: the term was saved once.
        assertEquals(1, history.getChildCount());
        TextView term = history.getChildAt(0).findViewById(R.id.tvStr);
        assertEquals("塑料瓶", term.getText().toString());
        // Tapping the chip searches again without Enter.
        term.performClick();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycleRight)).getAdapter().getItemCount());
    }
}
