package com.jude.beam.bijection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for Beam (com.jude.beam), not served: an activity that gets the presenter its {@link RequiresPresenter} names. */
public class BeamAppCompatActivity<P extends Presenter> extends AppCompatActivity {
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = Presenter.create(this, savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }
}
