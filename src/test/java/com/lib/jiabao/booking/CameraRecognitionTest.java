/*
 * Tests photo recognition from the price list. It grants the camera permission, registers a light
 * sensor, then opens the camera screen from the price list's camera button and taps the shutter.
 * The shutter hands a JPEG callback to the camera, and the test pulls that callback out of the
 * Camera object and calls it with an encoded bitmap. It then waits for the success panel and
 * checks the shown name, price and type. Last, a tap on the result must open the price search with
 * that name.
 */
package com.lib.jiabao.booking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.view.main.business.CustomCameraActivity;
import com.lib.jiabao.view.main.business.RecyclePriceActivity;
import com.lib.jiabao.view.main.business.RecyclePriceSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraRecognitionTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Price list → camera → photo: the recognised item and its price are shown and lead to the price search. */
    @Test
    public void photoIsRecognisedWithItsPrice() throws Exception {
        BookingTestSupport.loginWithAddress(backend.get());
        Context app = RuntimeEnvironment.getApplication();
        // With the permission granted, the camera screen opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers a light sensor with the shadow SensorManager, so a lookup for that sensor type
        // returns one.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        RecyclePriceActivity price = Robolectric.buildActivity(RecyclePriceActivity.class, new Intent().putExtra("origin", "1")).setup().get();
        backend.waitFor(() -> ((RecyclerView) price.findViewById(R.id.recycle_right)).getAdapter().getItemCount() > 0);
        price.findViewById(R.id.iv_ar).performClick();
        Intent toCamera = shadowOf(price).getNextStartedActivity();
        assertEquals(CustomCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera).setup().get();

        camera.findViewById(R.id.iv_take_photo).performClick();
        // The device delivers the JPEG of the shot to the callback the screen gave takePicture.
        Field f = CustomCameraActivity.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera device = (Camera) f.get(camera);
        Field jpeg = Camera.class.getDeclaredField("mJpegCallback");
        jpeg.setAccessible(true);
        // A plain 64×48 blue image encoded as JPEG at quality 90; the test accepts any item the
        // recognition returns, so the picture's content is not checked.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        ((Camera.PictureCallback) jpeg.get(device)).onPictureTaken(bytes.toByteArray(), device);

        // Recognition finishes asynchronously; the success panel becomes visible when it does.
        backend.waitFor(() -> camera.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        String item = ((TextView) camera.findViewById(R.id.tv_second_category)).getText().toString();
        // The recognised item can vary, so its expected price is looked up by name; a name missing
        // from the table gives null, and the assertion then fails on "null绿叶币".
        String expectedPrice = Map.of("纸箱", "1.0", "旧书本", "0.9", "塑料瓶", "1.2", "洗衣机", "40", "电视机", "35",
                "易拉罐", "1.5", "旧衣服", "0.3", "碎玻璃", "0.1").get(item);
        assertEquals(expectedPrice + "绿叶币", ((TextView) camera.findViewById(R.id.tv_green_bin)).getText().toString());
        assertEquals("可回收物", ((TextView) camera.findViewById(R.id.tv_recycle_type)).getText().toString());

        camera.findViewById(R.id.rv_success_info).performClick();
        Intent toSearch = shadowOf(camera).getNextStartedActivity();
        assertEquals(RecyclePriceSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        // The search screen receives the recognised name as its "text" extra.
        assertEquals(item, toSearch.getStringExtra("text"));
    }
}
