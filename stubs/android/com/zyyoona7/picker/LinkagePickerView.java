/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: three linked wheels; choosing in a wheel reloads the wheels after it through the load listener. */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnTripleLoadDataListener;
import com.zyyoona7.wheel.WheelView;
import com.zyyoona7.wheel.formatter.TextFormatter;

import java.util.List;

public class LinkagePickerView extends LinearLayout {
    private final WheelView wheel1, wheel2, wheel3;
    private TextFormatter textFormatter;
    private OnTripleLoadDataListener loader;

    public LinkagePickerView(Context context) {
        this(context, null);
    }

    public LinkagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel1 = add(context);
        wheel2 = add(context);
        wheel3 = add(context);
        wheel1.setOnItemSelectedListener((w, item, p) -> {
            if (loader != null) wheel2.setData(loader.onLoadData2(wheel1));
        });
        wheel2.setOnItemSelectedListener((w, item, p) -> {
            if (loader != null) wheel3.setData(loader.onLoadData3(wheel1, wheel2));
        });
    }

    private WheelView add(Context context) {
        WheelView w = new WheelView(context);
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    public TextFormatter getTextFormatter() { return textFormatter; }

    public void setTextFormatter(TextFormatter formatter) {
        textFormatter = formatter;
        wheel1.setTextFormatter(formatter);
        wheel2.setTextFormatter(formatter);
        wheel3.setTextFormatter(formatter);
    }

    public void setData(List<?> data, OnTripleLoadDataListener listener) {
        loader = listener;
        wheel1.setData(data);
    }

    public WheelView getLinkage1WheelView() { return wheel1; }
    public WheelView getLinkage2WheelView() { return wheel2; }
    public WheelView getLinkage3WheelView() { return wheel3; }
}
