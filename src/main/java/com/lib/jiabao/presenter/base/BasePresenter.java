/*
 * Base Beam presenter for activity views; onCreate fetches the UserRepository that subclasses call
 * for network requests.
 */
package com.lib.jiabao.presenter.base;

import android.content.Context;
import android.os.Bundle;

import com.lanlatro.httplib.net.Injection;
import com.lanlatro.httplib.repository.UserRepository;
import com.jude.beam.expansion.BeamBasePresenter;

public class BasePresenter<T> extends BeamBasePresenter<T> {

    public UserRepository userRepository;

    @Override
    protected void onCreate(T viewt, Bundle savedState) {
        super.onCreate(viewt, savedState);
        // Casts the view to Context, so T must be an Activity or other Context.
        userRepository=Injection.provideUserRepository((Context) viewt);
    }
}
