/*
 * Exercises the profile-editing screens against the fake backend. The nickname is set through a
 * dialog, gender and avatar through the shared picker popup held in SystemUtils.parentpopupWindow,
 * and the phone number through ModBindPhoneActivity with an SMS code; logout is checked too. Each
 * test checks both what the backend stored for the user and what the app shows or caches in
 * HAccountManager. Saving is asynchronous, so the tests poll with waitFor. The failure cases
 * instead wait until the request is seen, sleep briefly and idle the main looper before asserting
 * that nothing changed.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.infrastructure.utils.SystemUtils;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.view.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineDataActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nicknameFromTheDialogIsSavedAndShown() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000021");
        MineDataActivity activity = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        activity.findViewById(R.id.rlayoutNickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("小绿");
        dialog.findViewById(R.id.btn_positive).performClick();
        // Waits on the backend's copy and then on the label separately, since either may lag
        // behind the click.
        backend.waitFor(() -> "小绿".equals(u.nickname));
        backend.waitFor(() -> "小绿".equals(((TextView) activity.findViewById(R.id.txtNickname)).getText().toString()));
        // The saved nickname is also expected to be cached in the account manager.
        assertEquals("小绿", HAccountManager.sharedInstance().getNickname());
    }

    @Test
    public void genderPickedInThePopupIsSaved() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000022");
        MineDataActivity activity = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        activity.findViewById(R.id.rlayoutGender).performClick();
        // The popup is reached through a static field, so it is whichever popup the last click
        // opened.
        View popup = SystemUtils.parentpopupWindow.getContentView();
        ((NumberPickerView) popup.findViewById(R.id.number_picker)).setValue(0);
        popup.findViewById(R.id.txtConfirm).performClick();
        backend.waitFor(() -> Integer.valueOf(0).equals(u.extra.get("gender")));
        backend.waitFor(() -> "女".equals(((TextView) activity.findViewById(R.id.txtGender)).getText().toString()));
    }

    @Test
    public void phoneIsMovedWithTheSmsCode() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000023");
        MineDataActivity data = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        data.findViewById(R.id.rl_phone).performClick();
        // Tapping the phone row starts ModBindPhoneActivity; its intent is used to build that
        // screen with the same extras.
        Intent open = shadowOf(data).getNextStartedActivity();
        ActivityController<ModBindPhoneActivity> c = Robolectric.buildActivity(ModBindPhoneActivity.class, open).setup();
        ModBindPhoneActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000023");
        activity.findViewById(R.id.tv_get_code).performClick();
        LoginEndpoints login = backend.get().area(LoginEndpoints.class);
        // The backend records the code it issued for the new number; the test waits for it and
        // types it back, as a user would from the SMS.
        backend.waitFor(() -> login.lastCode("13900000023") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(login.lastCode("13900000023"));
        activity.findViewById(R.id.tv_confirm).performClick();
        backend.waitFor(activity::isFinishing);
        assertEquals("13900000023", u.phone);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On success the screen finishes with RESULT_OK and returns the new number in the
        // userPhone extra.
        assertEquals("13900000023", shadowOf(activity).getResultIntent().getStringExtra("userPhone"));
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPhone() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000024");
        // Built directly, without the profile screen; no code was ever requested, so 000000 cannot
        // match and the backend must refuse the change.
        ModBindPhoneActivity activity = Robolectric.buildActivity(ModBindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000024");
        ((EditText) activity.findViewById(R.id.et_code)).setText("000000");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Seeing the request is not enough: the 200 ms sleep lets the answer arrive, and idling
        // runs its callback before the screen is checked.
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/modify-phone")));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("13800000024", u.phone);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void logoutClearsTheAccountAndOpensMain() throws Exception {
        BackendRule.login(backend.get(), "13800000025");
        MineDataActivity activity = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        activity.findViewById(R.id.txtExit).performClick();
        backend.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After logout the cached phone is expected to be null or empty.
        assertTrue(HAccountManager.sharedInstance().getPhone() == null || HAccountManager.sharedInstance().getPhone().isEmpty());
    }

    /** A photo picked from the album is uploaded to the bucket the upload token names and becomes the avatar. */
    @Test
    public void avatarFromTheAlbumIsUploadedAndSaved() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000026");
        MineDataActivity activity = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The avatar row opens the same picker popup; choice 0 is expected to start the album for
        // a result.
        activity.findViewById(R.id.rlayoutAvatar).performClick();
        View popup = SystemUtils.parentpopupWindow.getContentView();
        ((NumberPickerView) popup.findViewById(R.id.number_picker)).setValue(0);
        popup.findViewById(R.id.txtConfirm).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = tmp.newFile("me.jpg");
        // The photo only needs to exist and have some content, so three bytes are written.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult packs the picked media into a result intent, which is
        // delivered to the profile screen as if the album had returned it.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Uploads are expected under baseUrl/oss/type1/<user id>/, so the avatar address must
        // start with that folder.
        String folder = backend.get().baseUrl() + "/oss/type1/" + u.id + "/";
        // String.valueOf turns an avatar that is still null into "null", which never matches, so
        // the poll keeps waiting instead of throwing.
        backend.waitFor(() -> String.valueOf(HAccountManager.sharedInstance().getAvatar()).startsWith(folder));
        // The cached avatar and the one the backend stores for the user must be the same address.
        assertEquals(HAccountManager.sharedInstance().getAvatar(), u.extra.get("avatar"));
    }
}
