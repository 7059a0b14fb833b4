/*
 * Tests for the second-hand publish screen, started as a new item (state "") or as an edit of an
 * existing item (state "edit" plus a goods id). open goes through Companion.actionStart from a
 * plain caller and builds the screen from the intent it starts. row lays a list out at a fixed
 * size before returning a child, and text reads a TextView. The tests cover a full publish: title,
 * price dialog, category chosen on AsideCategoryActivity, and two gallery photos uploaded under
 * /oss/. They also cover an edit that saves changes without re-uploading, validation that stops at
 * the first missing field, the address placeholder shown until an address is chosen, and a refused
 * publish.
 */
package com.lib.jiabao.view.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.AsideEndpoints;
import com.lib.jiabao.backend.Backend;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishAsideActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * TemporaryFolder holds the photo files and removes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the screen through actionStart, from another screen. */
    private PublishAsideActivity open(String state, String goodsId) {
        // The bare Activity only serves as the caller, so the intent under test is the one
        // actionStart itself builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PublishAsideActivity.Companion.actionStart(caller, state, goodsId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PublishAsideActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Exact 1080x1920 specs give the list a real size, so its rows get created and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesAnItemWithCategoryPriceAddressAndTwoPhotos() throws Exception {
        Backend.User u = AsideTestData.seller(backend.get(), "13900000201", true);
        PublishAsideActivity activity = open("", "");
        // The address line joins zone_name and floor, "迎春小区" + "2幢301", and appears once the
        // default address has loaded.
        backend.waitFor(() -> text(activity, R.id.tv_detail_address).equals("迎春小区2幢301"));
        ((EditText) activity.findViewById(R.id.edit_title)).setText("九成新台灯");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("用了半年");
        // 5 matches the five characters of the title, out of a limit of 20.
        assertEquals("5/20", text(activity, R.id.tv_number));

        activity.findViewById(R.id.rv_sell_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edit_green)).setText("50");
        ((EditText) price.findViewById(R.id.edit_origin_price)).setText("120");
        price.findViewById(R.id.tv_confirm).performClick();
        // Only the sale price of 50 is shown, with the 绿叶币 suffix; the original price of 120 is
        // checked on the saved item.
        assertEquals("50绿叶币", text(activity, R.id.tv_real_price));

        activity.findViewById(R.id.rv_category).performClick();
        // The category screen is started for a result, and pick.intent both builds that screen and
        // routes its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        AsideCategoryActivity category = Robolectric.buildActivity(AsideCategoryActivity.class, pick.intent).setup().get();
        RecyclerView right = category.findViewById(R.id.rv_right);
        // The test waits for the category data to load before tapping, and the chosen row is then
        // read as 家具.
        backend.waitFor(() -> right.getAdapter().getItemCount() == 2);
        row(category.findViewById(R.id.rv_left), 1).performClick();
        row(right, 0).performClick();
        // The category screen's result intent is handed to the publish screen as the answer to its
        // request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        assertEquals("家具", text(activity, R.id.tv_category));

        // The storage permission is granted beforehand, so tapping the add-image cell opens the
        // picker popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the image list holds the add-image cell while no photos are chosen.
        row(activity.findViewById(R.id.img_recyclerView), 0).findViewById(R.id.rv_add_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fromPhotos).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Each photo is a real three-byte file, and both its path and its compress path point to
        // that file, so whichever one the screen reads exists.
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (String name : new String[]{"lamp.jpg", "lamp-side.jpg"}) {
            File photo = tmp.newFile(name);
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            photos.add(media);
        }
        // PictureSelector.putIntentResult packs the list into a result intent in the form the
        // screen reads back.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));

        activity.findViewById(R.id.tv_publish).performClick();
        // A busy main thread: the answers to the two photos' token and upload requests reach it together.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
        }
        AsideEndpoints aside = backend.get().area(AsideEndpoints.class);
        backend.waitFor(activity::isFinishing);
        // Index 0 is the item this test published; the backend held no goods before.
        Map<String, Object> item = aside.goods.get(0);
        assertEquals("九成新台灯", item.get("goods_name"));
        // "21" is the id of the category shown as 家具.
        assertEquals("21", item.get("cate_id"));
        assertEquals("50", item.get("sale_price"));
        assertEquals("120", item.get("original_price"));
        // The item carries the seller's default address, id "5", from AsideTestData.
        assertEquals("5", ((Map<?, ?>) item.get("address")).get("id"));
        // img is a comma-separated list of the uploaded URLs, each under baseUrl + "/oss/type1/" +
        // the user id.
        String[] img = ((String) item.get("img")).split(",");
        assertEquals(2, img.length);
        for (String url : img) assertTrue(url, url.startsWith(backend.get().baseUrl() + "/oss/type1/" + u.id + "/"));
        // each photo uploaded once
        assertEquals(2, Arrays.stream(img).map(url -> url.substring(url.lastIndexOf('/'))).distinct().count());
        // Exactly two /oss/ requests, so no photo was sent again.
        assertEquals(2, backend.get().requests.stream().filter(r -> r.path.startsWith("/oss/")).count());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** An item of the seller's on the stand-in, with two photos already on the server. */
    private Map<String, Object> existingItem(Backend.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", "9");
        item.put("seller_id", u.id);
        item.put("goods_name", "旧书桌");
        item.put("goods_desc", "有划痕");
        item.put("sale_price", "30");
        item.put("original_price", "200");
        item.put("cate_id", "21");
        item.put("img", "http://img.example/a.jpg,http://img.example/b.jpg");
        // The user must already have at least one address, or get(0) fails; the tests call seller
        // with withAddress true before this.
        item.put("address", ((java.util.List<?>) u.extra.get("addresses")).get(0));
        backend.get().area(AsideEndpoints.class).goods.add(item);
        return item;
    }

    @Test
    public void editLoadsTheItemAndSavesItsChanges() throws Exception {
        Map<String, Object> item = existingItem(AsideTestData.seller(backend.get(), "13900000202", true));
        PublishAsideActivity activity = open("edit", "9");
        // The edit screen loads the item asynchronously, so the test waits for the title before
        // checking the fields.
        backend.waitFor(() -> text(activity, R.id.edit_title).equals("旧书桌"));
        // sale_price "30" shows as "30绿叶币", cate_id "21" as 家具, and the address contact as name
        // and phone joined by two spaces.
        assertEquals("30绿叶币", text(activity, R.id.tv_real_price));
        assertEquals("家具", text(activity, R.id.tv_category));
        assertEquals("李四  13900000000", text(activity, R.id.tv_user_info));
        // The count is one more than the item's two image URLs.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.img_recyclerView)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edit_title)).setText("旧书桌 降价");
        activity.findViewById(R.id.tv_publish).performClick();
        backend.waitFor(activity::isFinishing);
        // The edit updates the item in place and adds no new goods entry.
        assertEquals(1, backend.get().area(AsideEndpoints.class).goods.size());
        // The backend rewrote the same map this test added, so the change is read from item
        // directly.
        assertEquals("旧书桌 降价", item.get("goods_name"));
        // The image list is unchanged, because photos already on the server are not uploaded
        // again.
        assertEquals("http://img.example/a.jpg,http://img.example/b.jpg", item.get("img"));
    }

    @Test
    public void publishStopsAtTheFirstMissingField() throws Exception {
        AsideTestData.seller(backend.get(), "13900000203", true);
        PublishAsideActivity activity = open("", "");
        backend.waitFor(() -> text(activity, R.id.tv_detail_address).length() > 0);
        // With everything empty, the first check to fail is the title.
        activity.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_title)).setText("台灯");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("好用");
        // With title and content filled in, the next missing field is the starting price.
        activity.findViewById(R.id.tv_publish).performClick();
        assertEquals("请设置起拍价", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutADefaultAddressThePlaceholderShowsUntilOneIsPicked() throws Exception {
        AsideTestData.seller(backend.get(), "13900000204", false);
        PublishAsideActivity activity = open("", "");
        View placeholder = activity.findViewById(R.id.tv_address_text);
        // Nothing appears on screen when the user has no address, so the wait is on the
        // /default-address request instead.
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/default-address")));
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_detail_address).getVisibility());

        activity.findViewById(R.id.rv_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The address picker is started with origin "4".
        assertEquals("4", pick.intent.getStringExtra("origin"));
        Intent result = new Intent().putExtra("address_id", "7").putExtra("address_code", "TL01")
                .putExtra("address_name", "白云小区1幢1").putExtra("address_user", "王五 13700000000");
        // The picker's extras are delivered as its result, and the screen shows address_name and
        // hides the placeholder.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals("白云小区1幢1", text(activity, R.id.tv_detail_address));
    }

    @Test
    public void aRefusedPublishIsReportedAndTheScreenStaysOpen() throws Exception {
        Backend.User u = AsideTestData.seller(backend.get(), "13900000205", true);
        existingItem(u);
        PublishAsideActivity activity = open("edit", "9");
        backend.waitFor(() -> text(activity, R.id.edit_title).equals("旧书桌"));
        ((java.util.List<?>) u.extra.get("addresses")).clear();
        activity.findViewById(R.id.tv_publish).performClick();
        backend.waitFor(() -> LatestToast.text() != null);
        // The backend's error message is shown as a toast, and the screen stays open.
        assertEquals("地址不存在", LatestToast.text());
        assertFalse(activity.isFinishing());
    }
}
