package com.lib.jiabao.view.main.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job 16: an appointment order's detail, cancelled with a reason. */
@RunWith(RobolectricTestRunner.class)
public class AppointDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The text of the latest toast, the app's own (CustomToast) or a plain one. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The reasons dialog opens once the reason list has answered: tap cancel until it shows. */
    private void openReasons(AppointDetailActivity activity) throws Exception {
        backend.waitFor(() -> {
            activity.findViewById(R.id.tv_cancel).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
    }

    private static void pickReason(Dialog dialog, int position) {
        RecyclerView reasons = dialog.findViewById(R.id.reason_recyclerView);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void anAppointmentIsCancelledWithTheChosenReason() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookAppointment();
        AppointDetailActivity activity = Robolectric.buildActivity(AppointDetailActivity.class,
                new Intent().putExtra("serial", serial)).setup().get();
        backend.waitFor(() -> "待接单".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));

        openReasons(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickReason(dialog, 1);
        dialog.findViewById(R.id.tv_submit).performClick();
        Map<String, Object> order = user.orders("appointment_orders").get(0);
        backend.waitFor(() -> "已取消".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        assertEquals("5", order.get("status"));
        assertEquals("时间不合适", order.get("cancel_reason"));
    }

    @Test
    public void theOtherReasonNeedsTheUsersWords() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookAppointment();
        AppointDetailActivity activity = Robolectric.buildActivity(AppointDetailActivity.class,
                new Intent().putExtra("serial", serial)).setup().get();
        backend.waitFor(() -> "待接单".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));

        openReasons(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickReason(dialog, 2);
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写具体取消原因", toast());
        assertEquals("1", user.orders("appointment_orders").get(0).get("status"));
    }
}
