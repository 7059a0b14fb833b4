/*
 * Drives the app's two network paths against the backend that BackendRule starts fresh for each
 * test. The Rx path goes through UserRepository and a callback, which Result collects, while the
 * coroutine path goes through LoginViewModel and its LiveData. Each test polls with
 * backend.waitFor until the answer is there. The tests cover a wrong and then a right SMS login, a
 * saved token carried by a later request, and the not-signed-in answer that sets an error state
 * and posts "login_out".
 */
package com.lanlatro.httplib;

import android.app.Activity;
import android.provider.Settings;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.PhoneQuickLoginBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.Injection;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.repository.UserRepository;
import com.lanlatro.httplib.utils.SpEditor;
import com.lanlatro.httplib.utils.State;
import com.lanlatro.httplib.utils.StateType;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.view.login.viewmodel.LoginViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The network layers (Rx and coroutine) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private static final String PHONE = "13800001111";

    @Rule
    public BackendRule backend = new BackendRule();

    /** Collects what an Rx request hands its callback. */
    static class Result<T extends BaseBean> implements IResponseCallBack<T> {
        /**
         * A finished request fills one of the two fields; done() holds as soon as either is set,
         * and waitFor polls for that.
         */
        T data;
        OkHttpException failure;

        @Override
        public void onSuccess(T response) {
            data = response;
        }

        @Override
        public void onFailed(OkHttpException e) {
            failure = e;
        }

        boolean done() {
            return data != null || failure != null;
        }
    }

    @Test
    public void rxPathLogsInAndReportsAServerErrorAsOkHttpException() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserRepository repository = Injection.provideUserRepository(activity);
        Result<BaseBean> sent = new Result<>();
        repository.verifyCode(PHONE, sent);
        backend.waitFor(sent::done);
        // The code the server sent is read from its own state, as a user would read the SMS.
        String code = backend.get().area(LoginEndpoints.class).lastCode(PHONE);
        assertNotNull(code);

        Result<PhoneQuickLoginBean> wrong = new Result<>();
        // The guess can never match the sent code: if the server sent 000000 the guess is 111111,
        // otherwise it is 000000.
        repository.verifyLogin("device", "127.0.0.1", "000000".equals(code) ? "111111" : "000000", PHONE, wrong);
        backend.waitFor(wrong::done);
        // The server's error code and message arrive through onFailed as an OkHttpException, not
        // as data with a nonzero code.
        assertEquals(2, wrong.failure.getEcode());
        assertEquals("验证码错误", wrong.failure.getEmsg());

        Result<PhoneQuickLoginBean> right = new Result<>();
        repository.verifyLogin("device", "127.0.0.1", code, PHONE, right);
        backend.waitFor(right::done);
        assertEquals(Integer.valueOf(0), right.data.getCode());
        assertEquals("0", right.data.getData().getAuthentication_status());
    }

    @Test
    public void coroutinePathDeliversDataAndSendsTheSavedToken() throws Exception {
        // Replaces the device id that BackendRule set before the login requests are made.
        Settings.Secure.putString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginViewModel vm = new LoginViewModel();
        vm.getSmsCode(PHONE);
        backend.waitFor(() -> vm.getMSmsData().getValue() != null);
        vm.smsLogin(PHONE, backend.get().area(LoginEndpoints.class).lastCode(PHONE), "");
        backend.waitFor(() -> vm.getMSmsLoginData().getValue() != null);
        String token = vm.getMSmsLoginData().getValue().getToken();
        // as LoginActivity does after a login
        SpEditor.getInstance(MainApplication.getAppContext()).saveStringInfo("cookie", token);

        // The longitude the next request reports; the server is expected to store it as the text
        // "120.5".
        MainApplication.sharedInstance().mLongitude = 120.5;
        vm.bindNearPoint();
        backend.waitFor(() -> vm.getMLocationData().getValue() != null);
        Backend.User user = backend.get().userByToken(token);
        assertEquals("120.5", user.extra.get("longitude"));
        assertEquals(StateType.SUCCESS, vm.getLoadState().getValue().getCode());
    }

    @Test
    public void notLoggedInGivesTip403AndFiresLoginOut() throws Exception {
        // Every value posted to "login_out" lands in this list; observeForever needs no lifecycle
        // owner.
        List<Object> loginOut = new ArrayList<>();
        LiveDataBus.get().with("login_out").observeForever(loginOut::add);
        LoginViewModel vm = new LoginViewModel();
        // Nobody signed in during this test, so the request goes out without a saved token.
        vm.bindNearPoint();
        backend.waitFor(() -> vm.getLoadState().getValue() != null);
        State state = vm.getLoadState().getValue();
        assertEquals(StateType.ERROR, state.getCode());
        // The 403 travels in the state's tip, and exactly one login_out event must have been
        // posted.
        assertEquals(403, state.getTip());
        assertEquals(1, loginOut.size());
    }
}
