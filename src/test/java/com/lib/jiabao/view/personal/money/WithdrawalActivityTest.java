/*
 * Drives the withdrawal screen end to end, using a user from MoneyLogin with a bound card, a set
 * pay password and a chosen balance. Each flow types an amount, taps withdraw and enters the pay
 * password in the dialog. The amount picks the route: 50 pays out at once, 300 goes through SMS
 * verification, and 600 goes through a confirm dialog and the face step. The last two end on the
 * review record with the withdrawal still under review. Other tests cover a wrong password, a user
 * without real-name verification, and paging of the withdrawal log.
 */
package com.lib.jiabao.view.personal.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.model.WithDrawalReviewResponse;
import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.backend.MoneyEndpoints;
import com.lib.jiabao.modules.CommonResultActivity;
import com.lib.jiabao.modules.authentication.IdCardAuthenticationNavActivity;
import com.lib.jiabao.util.ButtonClickUtils;
import com.lib.jiabao.view.personal.money.adapter.ReviewMonthAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void forgetLastTap() throws Exception {
        // The field is static, so a tap from an earlier test or step can still count as recent;
        // setting it to 0 makes the next tap count as the first.
        java.lang.reflect.Field f = ButtonClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    /** Opens the screen, picks the bound bank card, types the amount and taps withdraw. */
    private WithdrawalActivity tapWithdraw(String amount) throws Exception {
        backend.launch();
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // Both the bound label and the amount hint come from the backend, so acting earlier would
        // hit a screen that has not loaded.
        backend.waitFor(() -> "已绑定".contentEquals(((TextView) activity.findViewById(R.id.tv_bank_bind)).getText())
                && ((EditText) activity.findViewById(R.id.et_withdrawals_amount)).getHint() != null);
        // Selects the bound card as the payout target; the test then waits for withdraw to enable
        // after the amount is typed.
        activity.findViewById(R.id.bank_cb).performClick();
        ((EditText) activity.findViewById(R.id.et_withdrawals_amount)).setText(amount);
        backend.waitFor(() -> activity.findViewById(R.id.tv_withdrawal).isEnabled());
        activity.findViewById(R.id.tv_withdrawal).performClick();
        return activity;
    }

    private Dialog payDialog() throws Exception {
        // Another dialog can be the latest one, so this waits for a dialog that holds the password
        // input.
        backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withdrawsToTheBankCardAndShowsTheResult() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001201", "10000.00");
        WithdrawalActivity activity = tapWithdraw("50");
        ((EditText) payDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.withdraw_result_desc_success), next.getStringExtra("msg"));
        // The balance drops by 100 times the typed amount: 10000.00 minus 50 × 100 gives 5000.00,
        // while the withdrawal record keeps 50.00.
        assertEquals("5000.00", u.extra.get("balance"));
        assertEquals("50.00", backend.get().area(MoneyEndpoints.class).withdrawals(u).get(0).get("amount"));
        assertEquals("1", backend.get().area(MoneyEndpoints.class).withdrawals(u).get(0).get("status"));
    }

    @Test
    public void wrongPayPasswordWithdrawsNothing() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001202", "10000.00");
        WithdrawalActivity activity = tapWithdraw("50");
        ((EditText) payDialog().findViewById(R.id.pay_pass_input)).setText("654321");
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/verify-psw")));
        // Seeing the verify request does not mean its answer was handled; the sleep lets the
        // answer arrive and the idle runs it, before checking that no withdraw request followed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.get().requests.stream().noneMatch(r -> r.path.endsWith("/customer/account/withdraw")));
        assertEquals("10000.00", u.extra.get("balance"));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void notRealNameVerifiedIsSentToVerification() throws Exception {
        MoneyLogin.readyToWithdraw(backend.get(), "13800001203", "10000.00");
        // Overrides the verified flag that readyToWithdraw set after login, so the screen sees an
        // unverified user.
        SharedPreferenceHelper.putString("authentication", "0");
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        activity.findViewById(R.id.tv_withdrawal).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip.findViewById(R.id.tv_go_execute));
        tip.findViewById(R.id.tv_go_execute).performClick();
        assertEquals(IdCardAuthenticationNavActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The verification check happens before any pay password lookup is requested.
        assertTrue(backend.get().requests.stream().noneMatch(r -> r.path.endsWith("/get-pay-password")));
    }

    @Test
    public void aboveTheSingleLimitGoesThroughSmsVerificationToReview() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001204", "40000.00");
        WithdrawalActivity activity = tapWithdraw("300");
        ((EditText) payDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsVerifyActivity.class.getName(), sms.getComponent().getClassName());

        // The withdraw tap moments ago would still be inside the debounce window for the SMS
        // screen's button.
        forgetLastTap();
        SmsVerifyActivity verify = Robolectric.buildActivity(SmsVerifyActivity.class, sms).setup().get();
        verify.findViewById(R.id.tv_get_sms).performClick();
        backend.waitFor(() -> backend.get().area(LoginEndpoints.class).lastCode("13800001204") != null);
        ((EditText) verify.findViewById(R.id.passwordView)).setText(backend.get().area(LoginEndpoints.class).lastCode("13800001204"));
        // Filling the code field alone completes verification; the screen then finishes and opens
        // the review record.
        backend.waitFor(verify::isFinishing);
        assertEquals(WithdrawalReviewRecordActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Status 0 leaves the withdrawal under review, yet the balance has already fallen:
        // 40000.00 minus 300 × 100 gives 10000.00.
        assertEquals("0", backend.get().area(MoneyEndpoints.class).withdrawals(u).get(0).get("status"));
        assertEquals("10000.00", u.extra.get("balance"));
    }

    @Test
    public void aboveTheDailyLimitGoesThroughTheFaceStepToReview() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001205", "80000.00");
        WithdrawalActivity activity = tapWithdraw("600");
        ((EditText) payDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        // At this amount a dialog with a sure button appears instead of a new screen; tapping it
        // starts the face step.
        backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent face = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceRecognizeActivity.class.getName(), face.getComponent().getClassName());

        FaceRecognizeActivity recognize = Robolectric.buildActivity(FaceRecognizeActivity.class, face).setup().get();
        recognize.findViewById(R.id.tv_start).performClick();
        backend.waitFor(recognize::isFinishing);
        assertEquals(WithdrawalReviewRecordActivity.class.getName(),
                shadowOf(recognize).getNextStartedActivity().getComponent().getClassName());
        assertEquals("600.00", backend.get().area(MoneyEndpoints.class).withdrawals(u).get(0).get("amount"));
        // 80000.00 minus 600 × 100 gives 20000.00, taken while the withdrawal awaits review.
        assertEquals("20000.00", u.extra.get("balance"));
    }

    /** The withdrawal log loads the next page of 10 at the end of the list: 16 withdrawals, three a month. */
    @Test
    public void withdrawalLogLoadsTheNextPageAtTheEnd() throws Exception {
        Backend.User u = MoneyLogin.readyToWithdraw(backend.get(), "13800001205", "100.00");
        // The month is 12 minus i/3, so i 0–2 land in month 12, 3–5 in 11, and so on down to 8,
        // with i 15 alone in month 7: six month groups.
        for (int i = 0; i < 16; i++) {
            java.util.Map<String, Object> w = new java.util.LinkedHashMap<>();
            w.put("id", String.valueOf(1000 + i));
            w.put("platform", "3");
            w.put("created_at", String.format("2026-%02d-01 10:00:00", 12 - i / 3));
            w.put("amount", "1.00");
            w.put("reject_reason", "");
            w.put("status", "1");
            w.put("appeal_status", "0");
            backend.get().area(MoneyEndpoints.class).withdrawals(u).add(w);
        }
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        activity.findViewById(R.id.tv_apply_record).performClick();
        WithdrawalReviewRecordActivity record = Robolectric.buildActivity(WithdrawalReviewRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_review);
        // The first page of 10 covers i 0–9: three full months plus one entry of the fourth, so
        // four groups.
        backend.waitFor(() -> withdrawalsIn(rv) == 10);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The fourth group has no view holder yet; scrolling to it reaches the end of the list,
        // which should request the next page.
        assertNull(rv.findViewHolderForAdapterPosition(3));
        rv.scrollToPosition(3);
        backend.waitFor(() -> withdrawalsIn(rv) == 16);
        // Six groups rather than seven means the month split across the two pages ends up as a
        // single group.
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    private static int withdrawalsIn(RecyclerView rv) {
        int n = 0;
        // Counts withdrawals, not rows, by summing each month group's detail list in the adapter's
        // data.
        for (WithDrawalReviewResponse.ListBean month : ((ReviewMonthAdapter) rv.getAdapter()).getData()) n += month.getDetail().size();
        return n;
    }
}
