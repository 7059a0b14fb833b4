package com.jude.beam.bijection;

import android.os.Bundle;

/** Stand-in for Beam (com.jude.beam), not served: a presenter bound to the screen (its view) that created it. */
public class Presenter<V> {
    private V view;

    /** Creates the presenter a screen's {@link RequiresPresenter} names, or null when it names none. */
    @SuppressWarnings("unchecked")
    static <P extends Presenter> P create(Object screen, Bundle savedState) {
        RequiresPresenter requires = screen.getClass().getAnnotation(RequiresPresenter.class);
        if (requires == null) return null;
        Presenter presenter;
        try {
            presenter = requires.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + requires.value().getName(), e);
        }
        presenter.view = screen;
        presenter.onCreate(screen, savedState);
        return (P) presenter;
    }

    /** Called once when the screen is created; the view is already set. */
    protected void onCreate(V view, Bundle savedState) {
    }

    public V getView() {
        return view;
    }
}
