/*
 * Tests the bulky-item page, a LargeRecyclingFragment shown when the booking screen is opened with
 * origin 1. The first test adds a sofa and picks a floor and a time from dialogs. It then feeds in
 * a photo result, submits, pays on the order screen by typing the password into the dialog, and
 * checks the stored order and the balance. The second test feeds in two photos, then deletes one
 * and opens the other. large() finds the fragment among the activity's fragments, and pick() taps
 * a row in the newest list dialog.
 */
package com.lib.jiabao.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.view.main.home.AppointResultActivity;
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity;
import com.lib.jiabao.view.main.home.appointrecycling.LargeRecyclerOrderActivity;
import com.lib.jiabao.view.main.home.appointrecycling.LargeRecyclingFragment;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BulkyPickupTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** A sofa booked on the bulky page, paid with green money and the pay password: balance drops, order is paid. */
    @Test
    public void bookABulkyPickupAndPayWithGreenMoney() throws Exception {
        // ButtonClickUtils keeps the last tap in a static field; a tap by an earlier test in this JVM would swallow ours.
        java.lang.reflect.Field last = com.lib.jiabao.util.ButtonClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver passed to setLong is null.
        last.setLong(null, 0L);
        Backend.User user = BookingTestSupport.loginWithAddress(backend.get());
        // The stored password is MD5Tool's hash of the same six digits the test later types into
        // the pay dialog.
        user.extra.put("balance", "10000");
        user.extra.put("pay_password", MD5Tool.encryptionStr("123456"));
        AppointRecyclingActivity booking = Robolectric.buildActivity(AppointRecyclingActivity.class, new Intent().putExtra("origin", 1)).setup().get();
        backend.waitFor(() -> large(booking) != null && large(booking).getView() != null);
        LargeRecyclingFragment page = large(booking);
        RecyclerView items = page.getView().findViewById(R.id.large_recyclerView);
        // Both the three catalogue rows and the default address id load asynchronously; submitting
        // before either arrives would not book this order.
        backend.waitFor(() -> items.getAdapter().getItemCount() == 3 && !page.getAddress_id().isEmpty());
        // Lays out the window so the item rows exist before their add buttons are clicked.
        AppointRecyclingTest.layout(booking.getWindow().getDecorView());
        items.getChildAt(0).findViewById(R.id.iv_add_1).performClick(); // one 沙发 (30)
        page.getView().findViewById(R.id.rv_floor).performClick();
        pick(0);                                                          // 1层, elevator: +5
        page.getView().findViewById(R.id.rv_large_time).performClick();
        pick(0);
        File photo = File.createTempFile("sofa", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Hands the fragment the same result the photo picker returns, with request code 188. The
        // compress path points at a real three-byte temp file.
        page.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        backend.waitFor(() -> true);

        booking.findViewById(R.id.tv_large_submit).performClick();
        // The submit click only records the intent, so the order screen is built from it by hand.
        Intent toOrder = shadowOf(booking).getNextStartedActivity();
        LargeRecyclerOrderActivity order = Robolectric.buildActivity(LargeRecyclerOrderActivity.class, toOrder).setup().get();
        // The order screen is ready once it shows the user's green-money balance, "10000".
        backend.waitFor(() -> "10000".equals(order.getGreen_price()));
        Thread.sleep(1100); // ButtonClickUtils ignores a second request button within a second
        order.findViewById(R.id.tv_pay).performClick();
        // Tapping pay opens a dialog; the wait ends once that dialog holds the password input.
        backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        // Typing the six digits is enough to send the payment, with no further tap, and the order
        // screen finishes once it succeeds.
        backend.waitFor(order::isFinishing);

        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(AppointResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2", result.getStringExtra("origin"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("big_orders");
        assertEquals(1, orders.size());
        // 30 for one sofa plus 5 for the first floor with elevator gives 35.00, and the balance
        // drops by 3500, from 10000 to 6500.00.
        assertEquals("35.00", orders.get(0).get("pay_money"));
        assertEquals("1", orders.get(0).get("status"));
        assertEquals("6500.00", user.extra.get("balance"));
    }

    /**
     * Returns the first LargeRecyclingFragment, or null before it is attached, which is why the
     * wait conditions check for null.
     */
    private static LargeRecyclingFragment large(AppointRecyclingActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LargeRecyclingFragment) return (LargeRecyclingFragment) f;
        return null;
    }

    /**
     * The dialog's ListView is never laid out, so the row view is made from the adapter and
     * performItemClick fires the item listener with the position as both position and id.
     */
    private static void pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Two photos picked for a bulky booking: the delete mark removes one, a tap on the other shows it full-screen. */
    @Test
    public void aPickedPhotoIsRemovedOrViewed() throws Exception {
        BookingTestSupport.loginWithAddress(backend.get());
        AppointRecyclingActivity booking = Robolectric.buildActivity(AppointRecyclingActivity.class, new Intent().putExtra("origin", 1)).setup().get();
        backend.waitFor(() -> large(booking) != null && large(booking).getView() != null);
        LargeRecyclingFragment page = large(booking);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMedia media = new LocalMedia();
            // The temp files stay empty; only their paths matter for showing and deleting cells.
            media.setCompressPath(File.createTempFile("sofa", ".jpg").getPath());
            picked.add(media);
        }
        page.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        RecyclerView photos = page.getView().findViewById(R.id.img_recyclerView);
        AppointRecyclingTest.layout(booking.getWindow().getDecorView());
        // Deletes the first picked photo through its cell's delete mark.
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Lays out again so the grid's views reflect the removal before it is checked.
        AppointRecyclingTest.layout(booking.getWindow().getDecorView());
        assertEquals(1, page.getSelectList().size());
        // The remaining entry is the second photo, so the delete removed the tapped one and not
        // the last.
        assertEquals(picked.get(1).getCompressPath(), page.getSelectList().get(0).getCompressPath());
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo left and the add cell

        // After the layout, adapter position 0 holds the remaining photo, not the add cell.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }
}
