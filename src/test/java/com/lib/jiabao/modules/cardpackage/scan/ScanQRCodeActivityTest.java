/*
 * Drives the QR scan screen end to end under Robolectric. open() starts it the way a caller does,
 * through Companion.start with the camera permission granted. cameraShows() feeds one synthetic
 * NV21 preview frame that encodes chosen text. Each test then waits on the backend rule until the
 * activity finishes or a toast appears. The BackendRule field supplies the server, the user lookup
 * and the login that every test and the post() helper share. The tests cover a user link opening
 * the weighing screen, an organization code opening the join request, a green card being bound,
 * and an unknown user that leaves scanning running.
 */
package com.lib.jiabao.modules.cardpackage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lib.jiabao.BackendRule;
import com.lanlatro.httplib.model.DepartInfoResponse;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.OrganizationEndpoints;
import com.lib.jiabao.view.main.mine.business.ApplyMemberAgreeActivity;
import com.lib.jiabao.view.main.mine.BlueToothWeightActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {
    /**
     * Each test gets its own backend: backend.get() is the server whose users, recorded requests
     * and login tokens the tests inspect, and waitFor is used to wait until a condition becomes
     * true.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Application used by open() to grant the camera permission; it is read once, when the test
     * instance is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened as the card package opens it (ScanQRCodeActivity.start(ctx, null)), camera allowed. */
    private ScanQRCodeActivity open() {
        // The permission is granted before launch because the activity is built right after, and
        // cameraShows relies on activity.getCamera() having an opened camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A plain host activity gives start() a real Context, so the Intent it produces for a null
        // argument can be captured with its extras.
        android.app.Activity cardPackage = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ScanQRCodeActivity.Companion.start(cardPackage, null);
        // The test takes the Intent that start queued rather than building its own, so the launch
        // extras are exactly those start sets.
        Intent intent = shadowOf(cardPackage).getNextStartedActivity();
        // setup() runs create, start and resume, so the preview is live when this returns.
        return Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
    }

    /** The camera delivers one NV21 preview frame showing a QR code of the text. */
    private void cameraShows(ScanQRCodeActivity activity, String text) throws Exception {
        // The luma plane is 300x300, which is 90000 bytes; NV21 appends a half-size interleaved VU
        // plane, so the buffer holds 90000*3/2 = 135000 bytes.
        int size = 300;
        // ZXing returns a matrix whose set bits are dark modules, drawn at the requested size with
        // its default white margin.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] nv21 = new byte[size * size * 3 / 2];
        // Fills the Y plane at index y*size+x, with dark modules as 0 and light ones as 255, for
        // the highest contrast.
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        // Every chroma byte, from index 90000 to 134999, is set to the neutral 128, so the frame
        // is pure grey.
        for (int i = size * size; i < nv21.length; i++) nv21[i] = (byte) 128;
        Camera camera = activity.getCamera();
        // Declares the frame as 300x300 so the camera's preview size matches the buffer built
        // above.
        camera.getParameters().setPreviewSize(size, size);
        // Hands the buffer to the preview callback the activity registered, as a single frame.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    @Test
    public void userCodeOpensWeighingForThatUser() throws Exception {
        // The scanning user logs in with one phone number, while the scanned link carries the id
        // of a second account found by another number.
        BackendRule.login(backend.get(), "13800000041");
        Backend.User company = backend.get().userByPhone("13900000041");
        ScanQRCodeActivity activity = open();
        // The time parameter is a fixed epoch-seconds value, and the test expects the link to be
        // accepted with it.
        cameraShows(activity, "http://www.app-portal.example/resources/app/index.html?userid=" + company.id + "&time=1700000000");
        // The lookup happens asynchronously, so the test waits for the screen to finish before
        // reading the Intent it started.
        backend.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlueToothWeightActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is a String, so the numeric id is compared through String.valueOf.
        assertEquals(String.valueOf(company.id), next.getStringExtra("id"));
        assertEquals(company.nickname, next.getStringExtra("nickname"));
    }

    /** A form POST to the stand-in as this user; returns the envelope's data. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> post(Backend.User u, String path, String body) throws Exception {
        // The URL is built from the backend's base address, so the helper talks to the same server
        // the app uses in this test.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Authenticates with the token that backend.login(u) issues, sent in a header named token.
        c.setRequestProperty("token", backend.get().login(u));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The caller passes the body already form-encoded; closing the stream in the try completes
        // the request before the response is read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The response is parsed as a generic map; Gson would give numbers as Double, and callers
        // here read only string fields.
        Map<String, Object> env = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        // Only the envelope's data member is returned; if it is missing, this returns null and the
        // caller's get throws.
        return (Map<String, Object>) env.get("data");
    }

    @Test
    public void organizationCodeOpensTheJoinRequest() throws Exception {
        // The manager creates the organization through the HTTP API, so the organization and its
        // code exist before the scanning user logs in.
        Backend.User manager = backend.get().userByPhone("13700000044");
        String orgId = (String) post(manager, "/customer/company/org-operate",
                "name=%E7%BB%BF%E5%8F%B6%E5%B0%8F%E5%8C%BA&typeInfo=2&province=%E6%B5%99%E6%B1%9F&address=1").get("orgId");
        // Marks the organization as reviewed and approved on the server before its code is created
        // and scanned.
        backend.get().area(OrganizationEndpoints.class).review(orgId, true);
        // The scanned text is the ecs_code the server returned, not the org id, so the app has to
        // resolve the code back to the organization.
        String code = (String) post(manager, "/customer/company/dept-code-create", "orgId=" + orgId).get("ecs_code");

        // Logs in as a different user, the one who asks to join.
        BackendRule.login(backend.get(), "13800000044");
        ScanQRCodeActivity activity = open();
        cameraShows(activity, code);
        backend.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyMemberAgreeActivity.class.getName(), next.getComponent().getClassName());
        // The join screen gets the whole organization record as a Serializable extra named
        // response; its id and name must match what was created.
        DepartInfoResponse org = (DepartInfoResponse) next.getSerializableExtra("response");
        assertEquals(orgId, org.getOrg_id());
        assertEquals("绿叶小区", org.getOrg_name());
    }

    @Test
    public void greenCardIsBoundToTheUser() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000042");
        ScanQRCodeActivity activity = open();
        // The card number contains spaces, and the bound value has them removed: "8800 1234 5678"
        // becomes "880012345678".
        cameraShows(activity, "8800 1234 5678");
        backend.waitFor(activity::isFinishing);
        // The check reads the server's record of the user, so the binding has to reach the backend
        // and not only the screen.
        assertEquals("880012345678", u.extra.get("green_card"));
        assertEquals("绑定成功", LatestToast.text());
    }

    @Test
    public void unknownUserIsReportedAndScanningGoesOn() throws Exception {
        BackendRule.login(backend.get(), "13800000043");
        Backend.User company = backend.get().userByPhone("13900000043");
        ScanQRCodeActivity activity = open();
        // Userid 999999 belongs to no backend user, and this link has no time parameter.
        cameraShows(activity, "http://www.app-portal.example/resources/app/index.html?userid=999999");
        // The failure shows only as a toast, so the wait is for any toast; the main looper is then
        // drained so the posted work has run.
        backend.waitFor(() -> LatestToast.text() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户不存在", LatestToast.text());
        // The screen stays open and starts nothing, so scanning can go on.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        cameraShows(activity, "http://www.app-portal.example/resources/app/index.html?userid=999999");
        // Scanning the same unknown link again must not query the server again: exactly one
        // request to /customer/public/info is recorded.
        assertEquals(1, backend.get().requests.stream().filter(r -> r.path.endsWith("/customer/public/info")).count());

        // A link on another host and page path, carrying only userid, still resolves to the
        // weighing screen, which shows that frames are still handled after the failure.
        cameraShows(activity, "http://www.qrcode-host.example/resources/share/index.html?userid=" + company.id);
        backend.waitFor(activity::isFinishing);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("BlueToothWeightActivity"));
    }
}
