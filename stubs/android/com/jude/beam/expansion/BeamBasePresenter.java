package com.jude.beam.expansion;

import com.jude.beam.bijection.Presenter;

/** Stand-in for Beam (com.jude.beam), not served: the presenter base the app's presenters extend. */
public class BeamBasePresenter<T> extends Presenter<T> {
}
