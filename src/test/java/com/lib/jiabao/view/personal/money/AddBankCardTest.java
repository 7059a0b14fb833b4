/*
 * Covers binding a bank card. The add screen waits for the bank list, hands off to the bank picker
 * screen, takes its result back, and submits the card number and holder. The picker runs as a
 * separate activity built from the intent the add screen started, and its result intent is passed
 * back by hand through a parcel. A second test checks the submit button's enabled state against a
 * short card number.
 */
package com.lib.jiabao.view.personal.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void picksTheBankAndBindsTheCard() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800001301");
        ActivityController<V2AddBankCardActivity> controller = Robolectric.buildActivity(V2AddBankCardActivity.class).setup();
        V2AddBankCardActivity activity = controller.get();
        // Seeing the request is not enough: the sleep gives its answer time to arrive, and the
        // idle then runs the callbacks it queued on the main thread.
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/bank-list")));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ll_select_bank).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, pick).setup().get();
        RecyclerView rv = banks.findViewById(R.id.rv_bank);
        // The list needs a measure and layout pass before it has child rows to click; child 1 is
        // the second bank shown.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();
        // the result crosses processes as a parcel, so the screen gets its own copy of the list
        Parcel parcel = Parcel.obtain();
        shadowOf(banks).getResultIntent().writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what was just
        // written.
        parcel.setDataPosition(0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_bank_number)).setText("6222000011112222");
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        activity.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(activity::isFinishing);
        Map<String, Object> card = backend.get().area(MoneyEndpoints.class).accounts(u).get(0);
        assertEquals("3", card.get("platform"));
        // The label ends with the last four digits of the typed number, 2222.
        assertEquals("中国建设银行(尾号2222)", card.get("content_str"));
    }

    @Test
    public void shortCardNumberKeepsSubmitDisabled() {
        BackendRule.login(backend.get(), "13800001302");
        V2AddBankCardActivity activity = Robolectric.buildActivity(V2AddBankCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_bank_number)).setText("622200001");
        // Nine digits leave submit disabled, while the sixteen-digit number in the other test is
        // accepted; no request is needed for this check.
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
    }
}
