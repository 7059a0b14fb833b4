package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for BackgroundLibrary's BLView (com.noober.background), not served: a plain View for layouts. */
public class BLView extends View {
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
