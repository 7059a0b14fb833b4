package com.jude.beam.expansion;

import com.jude.beam.bijection.Presenter;

/** Stand-in for Beam (com.jude.beam), not served: the presenter base the app's presenters extend. */
public class BeamBasePresenter<T> extends Presenter<T> {

    /** Starts a screen from the view (an Activity, or a Fragment). */
    public void startActivity(android.content.Intent intent) {
        Object view = getView();
        if (view instanceof androidx.fragment.app.Fragment) ((androidx.fragment.app.Fragment) view).startActivity(intent);
        else ((android.content.Context) view).startActivity(intent);
    }
}
