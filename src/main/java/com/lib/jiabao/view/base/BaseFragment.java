/*
 * Gives legacy MVP fragments a context, their activity and a ButterKnife unbinder. Each fragment
 * is registered for network status changes from onCreate to onDestroy. onConnected and
 * onDisconnected do nothing here; subclasses override them to react.
 */
package com.lib.jiabao.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.Presenter;

import butterknife.Unbinder;

/**
 * Base of the legacy MVP fragments: Beam gives the fragment its presenter, and onConnected is
 * called when the network comes back so a page can reload.
 */
public class BaseFragment<P extends Presenter> extends BeamFragment<P>
        implements NetworkUtils.OnNetworkStatusChangedListener {
    protected Context context;
    protected Activity activity;
    protected Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Taken after super.onAttach, when the fragment has its host, so requireActivity does not
        // throw.
        activity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a view rebuilt later binds afresh and this view is not unbound twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with onCreate, so a destroyed fragment
        // receives no more network callbacks.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
    }
}
