package com.jude.beam.bijection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Stand-in for Beam (com.jude.beam), not served: a fragment that gets the presenter its {@link RequiresPresenter} names. */
public class BeamFragment<P extends Presenter> extends Fragment {
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = Presenter.create(this, savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }
}
