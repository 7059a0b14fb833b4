package com.lib.jiabao;

import android.os.Looper;
import android.provider.Settings;

import com.lanlatro.httplib.net.ServerHost;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.NewsEndpoints;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.util.ButtonClickUtils;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (fresh state) before each test and points the app at it:
 * {@code @Rule public BackendRule backend = new BackendRule();} then {@code backend.get()} for the
 * server's state and {@code backend.waitFor(() -> liveData.getValue() != null)} to let a request
 * finish (runs the main looper while the request is on its way).
 */
public class BackendRule extends ExternalResource {

    /**
     * A new one for each test, made in before().
     */
    private Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start();
        // The app reads the server address in two places, the ServerHost property and
        // NetworkConfig, so both point here.
        System.setProperty(ServerHost.PROPERTY, backend.baseUrl());
        NetworkConfig.SERVER = NetworkConfig.SERVER_TEMP = backend.baseUrl();
        // ButterKnife ignores clicks until the main looper runs the re-enabling it posted; Robolectric
        // drops that post between tests, so a test would start with clicks off.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is the target.
        enabled.setBoolean(null, true);
        // ButtonClickUtils' one-second guard keeps an earlier test's tap time.
        java.lang.reflect.Field lastClick = ButtonClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero makes the next tap count as more than a second after the last one.
        lastClick.setLong(null, 0L);
        // A device has an ANDROID_ID (the login requests send it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * Lets answers still on their way reach this test's screens: one that lands after the test has
     * ended runs while the next test starts, when there is no application.
     */
    @Override
    protected void after() {
        try {
            // Waits 25 ms per round and stops after 3 quiet rounds in a row. A quiet round has no
            // request being served and an idle looper. The cap is 40 rounds, about one second.
            for (int quiet = 0, i = 0; quiet < 3 && i < 40; i++) {
                Thread.sleep(25);
                quiet = backend.serving() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the runner still sees it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The backend of the running test; null before before() has run.
     */
    public Backend get() {
        return backend;
    }

    /** Signs the user of this phone in, as the login screens leave it: token in "cookie", the account the login answers in HAccountManager. */
    public static Backend.User login(Backend backend, String phone) {
        Backend.User u = backend.userByPhone(phone);
        // Saves the token under "cookie", the key the requests read it from.
        SpEditor.getInstance(RuntimeEnvironment.getApplication()).saveStringInfo("cookie", backend.login(u));
        HAccountManager account = HAccountManager.sharedInstance();
        account.setId(u.id);
        account.setNickname(u.nickname);
        account.setAccount(phone);
        account.setPhone(phone);
        // Extras the user lacks fall back to empty text, gender 1 and authentication_status "0".
        account.setAvatar(String.valueOf(u.extra.getOrDefault("avatar", "")));
        account.setGender(((Number) u.extra.getOrDefault("gender", 1)).intValue());
        account.setAge(String.valueOf(u.extra.getOrDefault("age", "")));
        // Status 1 is set for every user signed in this way.
        account.setStatus(1);
        account.setBlock_id(String.valueOf(u.extra.getOrDefault("block_id", "")));
        account.setBlock_name(String.valueOf(u.extra.getOrDefault("block_name", "")));
        account.setAuthentication(String.valueOf(u.extra.getOrDefault("authentication_status", "0")));
        return u;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks about every 10 ms, running the main looper before each check so answers can be
        // delivered.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with an AssertionError rather than returning, so a test cannot go on without
            // its answer.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the backend stand-in");
            Thread.sleep(10);
        }
    }

    /** Opens the app from the launcher, as a user does: MainActivity fetches the exchange rate the screens convert amounts by. */
    public MainActivity launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rate the backend serves is a decimal string.
        float served = Float.parseFloat(backend.area(NewsEndpoints.class).rate);
        // Waits until the app's rate equals 100 divided by the served one. For example, a served
        // "4" gives 25.0.
        waitFor(() -> ConvertRateUtils.getRate() == 100 / served);
        return main;
    }
}
