package com.lib.jiabao.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jude.beam.bijection.BeamAppCompatActivity;
import com.jude.beam.bijection.Presenter;
import com.infrastructure.utils.ActivityJumpHelper;
import com.lib.jiabao.ui.LoadingProgressDialog;
import com.lib.jiabao.util.ExtKt;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;

/**
 * Base of the legacy MVP screens: Beam gives the screen the presenter its @RequiresPresenter
 * names (getPresenter()). Subclasses keep their ButterKnife binding in unbinder, released on
 * destroy. Like NewBaseActivity, every screen registers with EventBus while it lives.
 */
public class BaseActivity<P extends Presenter> extends BeamAppCompatActivity<P> {
    protected Context context;
    protected Activity activity;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything it triggers already sees them.
        context = this;
        activity = this;
        super.onCreate(savedInstanceState);
        // register throws if the class has no @Subscribe method, so onMessageEvent below must
        // stay.
        EventBus.getDefault().register(this);
    }

    /** The loading dialog shown while a request of this screen runs. */
    public void showProgress() {
        LoadingProgressDialog.show(this, true, null);
    }

    public void dismissProgress() {
        LoadingProgressDialog.close();
    }

    /** True when the user is logged in; otherwise opens the login screen and returns false. */
    public boolean checkLogin() {
        if (ExtKt.isLogin(this)) {
            return true;
        }
        // This screen stays under the login screen; callers stop their action on false.
        ActivityJumpHelper.startActivity(this, OneKeyLoginActivity.class);
        return false;
    }

    @Override
    protected void onDestroy() {
        // After unbind the ButterKnife views are cleared, so no code may touch them afterwards.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Checks first so a screen that never finished registering is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 处理eventbus消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }
}
