/*
 * Each test books a sofa through OrderTestSupport and opens LargeDetailActivity with the order's
 * serial as order_id. It waits until the loaded status reads 待支付 before driving the screen.
 * Results are read back from the user's big_orders in the backend, where status "0" is unpaid and
 * "1" is paid, and from the balance kept in the user's extra map.
 */
package com.lib.jiabao.view.main.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A bulky order's detail, paid with green money behind the payment password, or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LargeDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aBulkyOrderIsPaidWithGreenMoneyAfterThePaymentPassword() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookSofa();
        // A balance of 10000 covers the order, so only the missing password can stop the first
        // payment.
        user.user.extra.put("balance", "10000");
        LargeDetailActivity activity = Robolectric.buildActivity(LargeDetailActivity.class,
                new Intent().putExtra("order_id", serial)).setup().get();
        backend.waitFor(() -> "待支付".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));

        // No payment password yet: the password screen opens and nothing is paid.
        // pay checks the balance the screen loads beside the detail: tap again until it has come
        backend.waitFor(() -> {
            // Taps only while the button is enabled, since a running pay attempt turns it off.
            // peekNextStartedActivity leaves the intent in place for the next assertion to take.
            if (activity.findViewById(R.id.tv_pay).isEnabled()) activity.findViewById(R.id.tv_pay).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(WithdrawPasswordSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The order is still at status "0": opening the password screen charged nothing.
        assertEquals("0", user.orders("big_orders").get(0).get("status"));

        // The backend keeps the password in the form MD5Tool.encryptionStr gives for the same
        // digits.
        user.user.extra.put("pay_password", MD5Tool.encryptionStr("123456"));
        activity.findViewById(R.id.tv_pay).performClick();
        backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        // Running the main looper lets the dialog react to the six typed digits and start the
        // payment.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.tv_pay).isEnabled()); // no second payment while this one runs
        backend.waitFor(() -> "1".equals(user.orders("big_orders").get(0).get("status")));
        // 10000 minus the order's 3500 leaves 6500.00, written with two decimals.
        assertEquals("6500.00", user.user.extra.get("balance"));
    }

    @Test
    public void aBulkyOrderShowsItsBookedAddressAndIsCancelled() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookSofa();
        LargeDetailActivity activity = Robolectric.buildActivity(LargeDetailActivity.class,
                new Intent().putExtra("order_id", serial)).setup().get();
        backend.waitFor(() -> "待支付".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        // The address and the contact shown are the ones the sofa was booked with.
        assertEquals("西溪花园3幢201", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("王芳 13900002222", ((TextView) activity.findViewById(R.id.tv_user_info)).getText().toString());
        Dialog dialog = user.openReasons(activity);
        // Picks reason 0, which is stored as cancel_reason and checked at the end as 不想卖了.
        OrderTestSupport.pickReason(dialog, 0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        backend.waitFor(() -> "已取消".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        assertEquals("不想卖了", user.orders("big_orders").get(0).get("cancel_reason"));
    }
}
