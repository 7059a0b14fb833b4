/*
 * Checks the code tab of the bottom bar. A logged-in user gets UserQrCodeActivity, which shows the
 * nickname and a QR image that decodes to a link with the user's id and the current time in epoch
 * seconds. A guest is sent to login instead. Native graphics mode is set so the drawn Bitmap has
 * real pixels for decode() to read with ZXing.
 */
package com.lib.jiabao.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.home.UserQrCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** The bottom bar's code tab shows the user's QR code (a guest is sent to log in first). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserQrCodeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Reads the QR drawn in the image (with a white margin added around it, as a scanner would see it). */
    private static String decode(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // pad is 40 pixels on each side, so a 300x300 bitmap would become a 380x380 buffer.
        int w = b.getWidth(), h = b.getHeight(), pad = 40, pw = w + 2 * pad;
        int[] px = new int[pw * (h + 2 * pad)];
        // The buffer starts as opaque white so that the border reads as light.
        java.util.Arrays.fill(px, 0xffffffff);
        // Copies one row per call to offset (y+pad)*pw+pad, which places the image inside the
        // white border.
        for (int y = 0; y < h; y++) b.getPixels(px, (y + pad) * pw + pad, w, 0, y, w, 1);
        RGBLuminanceSource src = new RGBLuminanceSource(pw, h + 2 * pad, px);
        // TRY_HARDER makes the reader search more thoroughly; decode throws if it finds no QR
        // code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src)),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    @Test
    public void loggedInUserSeesAQrOfHisLink() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000081");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_code).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserQrCodeActivity.class.getName(), intent.getComponent().getClassName());
        // Epoch seconds taken before the screen builds its link; this is the lower bound for the
        // link's time.
        long before = System.currentTimeMillis() / 1000;
        UserQrCodeActivity qr = Robolectric.buildActivity(UserQrCodeActivity.class, intent).setup().get();
        assertEquals(u.nickname, ((TextView) qr.findViewById(R.id.userNameTv)).getText().toString());
        String link = decode(qr.findViewById(R.id.img_qr_code));
        // The link is a fixed address, then userid with the user's id, then time=.
        String prefix = "http://www.app-portal.example/resources/app/index.html?userid=" + u.id + "&time=";
        assertTrue(link, link.startsWith(prefix));
        long time = Long.parseLong(link.substring(prefix.length()));
        // The time must lie between the seconds read before and after the screen was built.
        assertTrue(link, time >= before && time <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void guestIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_code).performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
