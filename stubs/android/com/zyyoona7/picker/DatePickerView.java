/** Stand-in for zyyoona7 WheelPicker 2.x (com.zyyoona7), not served: year, month and day wheels (years
 * 1970-2100, days as many as the month has); each change reports the date to the listener.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnDateSelectedListener;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerView extends LinearLayout {
    private static final int FIRST_YEAR = 1970, LAST_YEAR = 2100;
    private final WheelView yearWheel, monthWheel, dayWheel;
    private OnDateSelectedListener listener;
    private boolean settingDate;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = add(context, range(FIRST_YEAR, LAST_YEAR));
        monthWheel = add(context, range(1, 12));
        dayWheel = add(context, range(1, 31));
        yearWheel.setOnItemSelectedListener((w, item, p) -> monthOrYearChanged());
        monthWheel.setOnItemSelectedListener((w, item, p) -> monthOrYearChanged());
        dayWheel.setOnItemSelectedListener((w, item, p) -> report());
    }

    private WheelView add(Context context, List<Integer> items) {
        WheelView w = new WheelView(context);
        w.setData(items);
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> out = new ArrayList<>();
        for (int i = from; i <= to; i++) out.add(i);
        return out;
    }

    /** Keeps the day (clamped to the new month's length) and reports the date. */
    private void monthOrYearChanged() {
        int day = dayWheel.getSelectedPosition();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((Integer) yearWheel.getSelectedItem(), (Integer) monthWheel.getSelectedItem() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayWheel.getData().size() != days) {
            boolean was = settingDate;
            settingDate = true;
            dayWheel.setData(range(1, days));
            dayWheel.setSelectedPosition(Math.min(day, days - 1));
            settingDate = was;
        }
        report();
    }

    private void report() {
        if (settingDate || listener == null) return;
        int y = (Integer) yearWheel.getSelectedItem(), m = (Integer) monthWheel.getSelectedItem(), d = (Integer) dayWheel.getSelectedItem();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        listener.onDateSelected(y, m, d, c.getTime());
    }

    public void setSelectedDate(Calendar calendar) {
        settingDate = true;
        yearWheel.setSelectedPosition(calendar.get(Calendar.YEAR) - FIRST_YEAR);
        monthWheel.setSelectedPosition(calendar.get(Calendar.MONTH));
        dayWheel.setSelectedPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        settingDate = false;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener l) { listener = l; }

    public void setSoundEffect(boolean enabled) {
        yearWheel.setSoundEffect(enabled);
        monthWheel.setSoundEffect(enabled);
        dayWheel.setSoundEffect(enabled);
    }

    public void setSoundVolume(float volume) {
        yearWheel.setSoundVolume(volume);
        monthWheel.setSoundVolume(volume);
        dayWheel.setSoundVolume(volume);
    }

    public void setSoundResource(int rawRes) {
        yearWheel.setSoundResource(rawRes);
        monthWheel.setSoundResource(rawRes);
        dayWheel.setSoundResource(rawRes);
    }
}
