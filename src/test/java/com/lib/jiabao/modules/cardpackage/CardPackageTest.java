/*
 * Tests the card package screen against the backend. The first test shows the empty card tab,
 * binds a card through MineViewModel and expects the card once the screen resumes. The second
 * gives three vouchers, one expired, and expects only the two current ones listed. It then expects
 * the rule sheet's date and a jump to exchange points. The third expects an expired voucher in
 * history with the timeout icon. layout() uses 720×1600, and shownList() lays out before each
 * lookup.
 */
package com.lib.jiabao.modules.cardpackage;

import static com.lib.jiabao.BackendRule.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.CardEndpoints;
import com.lib.jiabao.modules.exchangepoint.ExchangePointActivity;
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: the card package shows the bound green card and the usable coupons; a coupon's rule sheet leads to where it is used. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A 720×1600 layout, unlike the 1080×1920 booking helper; RecyclerViews only create rows after
     * this.
     */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
    }

    /**
     * Lays out again on every call because the list may appear only after data arrives. It returns
     * null while the id is not yet in the view tree, which the wait conditions check.
     */
    public static RecyclerView shownList(View root, int id) {
        layout(root);
        return root.findViewById(id);
    }

    @Test
    public void boundCardShowsAfterReturningFromBinding() throws Exception {
        login(backend.get(), "13800000121");
        ActivityController<CardPackageActivity> c = Robolectric.buildActivity(CardPackageActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        root.findViewById(R.id.tabRight).performClick();
        // Requiring a recorded request keeps the initial empty view from passing the wait before
        // the backend has answered.
        backend.waitFor(() -> root.findViewById(R.id.llCardEmty).getVisibility() == View.VISIBLE
                && !backend.get().requests.isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.clCard).getVisibility());

        // Binds outside the card screen; that screen only learns of the card when it loads again.
        MineViewModel scan = new MineViewModel();   // what the scan screen binds with
        scan.bindGreenCard(null, "880012345678");
        // The bind request is asynchronous; its result appears in the view model's bind data when
        // done.
        backend.waitFor(() -> scan.getBindCardData().getValue() != null);
        // Pausing and resuming makes the screen load the card again, now bound.
        c.pause().resume();
        backend.waitFor(() -> root.findViewById(R.id.clCard).getVisibility() == View.VISIBLE);
        assertEquals("880012345678", ((TextView) root.findViewById(R.id.tvCardNum)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.llCardEmty).getVisibility());
    }

    @Test
    public void exchangeCouponRuleSheetGoesToExchangePoints() throws Exception {
        Backend.User u = login(backend.get(), "13800000122");
        String until = LocalDate.now().plusDays(5).toString();
        backend.get().area(CardEndpoints.class).giveVoucher(u, "1", "满10减2兑换券", "2", until);
        backend.get().area(CardEndpoints.class).giveVoucher(u, "2", "回收加价券", "1", until);
        // This voucher expired yesterday, so the current list expects two items, not three.
        backend.get().area(CardEndpoints.class).giveVoucher(u, "1", "过期券", "5", LocalDate.now().minusDays(1).toString());
        CardPackageActivity activity = Robolectric.buildActivity(CardPackageActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        backend.waitFor(() -> {
            RecyclerView list = shownList(root, R.id.recyclerview);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = shownList(root, R.id.recyclerview);
        // The first row is the first voucher given.
        View row = list.getChildAt(0);
        assertEquals("满10减2兑换券", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("兑换券", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());

        row.findViewById(R.id.tv_use_rule).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The date is the ISO form LocalDate.toString gives, followed by "过期".
        assertEquals(until + "过期", ((TextView) sheet.findViewById(R.id.tv_date)).getText().toString());
        sheet.findViewById(R.id.tv_go_use).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangePointActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void historyShowsExpiredCouponsAsTimedOut() throws Exception {
        Backend.User u = login(backend.get(), "13800000127");
        // Expired two days ago, so it belongs only in history.
        backend.get().area(CardEndpoints.class).giveVoucher(u, "2", "旧回收券", "1", LocalDate.now().minusDays(2).toString());
        CardPackageActivity activity = Robolectric.buildActivity(CardPackageActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Switches to history, whose list has its own id, recyclerView, not recyclerview.
        root.findViewById(R.id.textView5).performClick();
        backend.waitFor(() -> {
            RecyclerView list = shownList(root, R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() == 1;
        });
        View row = shownList(root, R.id.recyclerView).getChildAt(0);
        assertEquals("旧回收券", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        android.widget.ImageView status = row.findViewById(R.id.iv_status);
        // The status icon must come from the timeout mipmap; getCreatedFromResId tells which
        // resource the drawable was loaded from.
        assertEquals(R.mipmap.v2_coupon_timeout, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
