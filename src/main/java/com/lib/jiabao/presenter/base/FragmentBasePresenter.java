/*
 * Fragment counterpart of BasePresenter: onCreate keeps the view as a Fragment and builds the
 * UserRepository from its host activity.
 */
package com.lib.jiabao.presenter.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanlatro.httplib.net.Injection;
import com.lanlatro.httplib.repository.UserRepository;
import com.jude.beam.expansion.BeamBasePresenter;

public class FragmentBasePresenter<T> extends BeamBasePresenter<T> {

    public UserRepository userRepository;
    Fragment fragment;
    @Override
    protected void onCreate(T viewt, Bundle savedState) {
        super.onCreate(viewt, savedState);
        // T must be a Fragment subclass or this cast throws.
        fragment= (Fragment) viewt;
        userRepository=Injection.provideUserRepository(fragment.getActivity());
    }
}
