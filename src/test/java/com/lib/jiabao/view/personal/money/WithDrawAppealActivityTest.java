/*
 * Follows a rejected withdrawal from the review record list to an appeal, then on to the appeal
 * log. The withdrawal is seeded into the backend and rejected there, and the record screen lists
 * it. Its appeal button starts the appeal screen, which the test builds from that intent.
 * Submitting a long enough reason sets the withdrawal's appeal status and opens the log, which
 * must list one appeal. A second test checks the length rule that keeps submit disabled.
 */
package com.lib.jiabao.view.personal.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithDrawAppealActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each group holds its rows in a nested list, so both the outer and the inner list need a
     * measure and layout pass before the first inner row exists.
     */
    private static View firstRow(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView inner = rv.getChildAt(0).findViewById(R.id.rv_review_week);
        inner.measure(0, 0);
        inner.layout(0, 0, 1080, 1920);
        return inner.getChildAt(0);
    }

    @Test
    public void appealsARejectedWithdrawalFromTheRecord() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001501", "100.00");
        MoneyEndpoints money = backend.get().area(MoneyEndpoints.class);
        Map<String, Object> w = new java.util.LinkedHashMap<>();
        w.put("id", "900");
        w.put("platform", "3");
        w.put("created_at", "2026-05-01 10:00:00");
        w.put("amount", "30.00");
        // Starts out unreviewed with an empty reason; reject then changes it in the backend before
        // the screen loads.
        w.put("reject_reason", "");
        w.put("status", "0");
        w.put("appeal_status", "0");
        money.withdrawals(u).add(w);
        money.reject(u, "900", "账户信息不符");

        WithdrawalReviewRecordActivity record = Robolectric.buildActivity(WithdrawalReviewRecordActivity.class).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_review);
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = firstRow(rv);
        // The appeal button shows for this rejected entry, which the click below relies on.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_appeal).getVisibility());
        row.findViewById(R.id.tv_appeal).performClick();
        Intent appealIntent = shadowOf(record).getNextStartedActivity();

        WithDrawAppealActivity appeal = Robolectric.buildActivity(WithDrawAppealActivity.class, appealIntent).setup().get();
        ((EditText) appeal.findViewById(R.id.edit_cause)).setText("卡号已核对无误，请重新审核");
        appeal.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(() -> shadowOf(appeal).peekNextStartedActivity() != null);
        Intent next = shadowOf(appeal).getNextStartedActivity();
        assertEquals(SingleAppealRecordActivity.class.getName(), next.getComponent().getClassName());
        // The appeal is recorded on the same map the test added, so the change can be read here
        // directly.
        assertEquals("1", w.get("appeal_status"));

        SingleAppealRecordActivity log = Robolectric.buildActivity(SingleAppealRecordActivity.class, next).setup().get();
        RecyclerView appeals = log.findViewById(R.id.rv_appeal);
        backend.waitFor(() -> appeals.getAdapter().getItemCount() == 1);
    }

    @Test
    public void shortReasonKeepsSubmitDisabled() {
        BackendRule.login(backend.get(), "13800001502");
        WithDrawAppealActivity appeal = Robolectric.buildActivity(WithDrawAppealActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ((EditText) appeal.findViewById(R.id.edit_cause)).setText("太慢了");
        assertFalse(appeal.findViewById(R.id.tv_submit).isEnabled());
    }
}
