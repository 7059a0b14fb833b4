/*
 * Shows a full-width popup at the bottom of the activity with a year picker and a month picker,
 * and reports the chosen pair through OnFinishListener. The constructor inflates the layout, binds
 * the fields, wires the cancel, confirm and two tab clicks, builds the DarkPopWindow and seeds
 * both pickers with today's date. The year tab hides the month picker, and confirm then reports
 * month 0. The month tab shows both pickers. show() and dismiss() only toggle the window, so one
 * instance can be shown again with its last selection kept.
 */
package com.lib.jiabao.view.personal.money;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.lib.jiabao.R;
import com.lib.jiabao.ui.DarkPopWindow;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间选择弹窗
 */
public class SelectTime {

    /**
     * May stay unset. Both button handlers check for null and then just close the popup.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    /**
     * onComplete gets month 1..12, or 0 in year-only mode. onDismiss fires only from the cancel
     * button, not from a plain dismiss() call.
     */
    public interface OnFinishListener {
        void onComplete(int year, int month);
        void onDismiss();
    }


    @BindView(R.id.tv_cancel)
    ImageView mTvCancel;

    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.monthTv)
    TextView monthTv;
    @BindView(R.id.yearTv)
    TextView yearTv;

    @BindView(R.id.date_label)
    View date_label;

    @BindView(R.id.picker_year)
    NumberPickerView yearPicker;

    @BindView(R.id.picker_month)
    NumberPickerView monthPicker;

    private DarkPopWindow mPopWnd;
    private OnFinishListener mOnFinishListener;
    /**
     * Content frame of the activity window, used as the anchor for showAtLocation.
     */
    private final View mParent;

    public SelectTime(final Activity context) {
        LayoutInflater lf = LayoutInflater.from(context);
        View view = lf.inflate(R.layout.popwindow_select_time, null);
        // Binding has to happen before the listeners below, because the lambdas read the bound
        // pickers and labels.
        ButterKnife.bind(this, view);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, and then the listener is told, so a listener that
                // reopens it sees a closed window.
                dismiss();
                if (mOnFinishListener != null) {
                    mOnFinishListener.onDismiss();
                }
            }
        });

        // 确定
        view.findViewById(R.id.tv_finish).setOnClickListener(view1 -> {
            dismiss();
            if (mOnFinishListener != null) {
                // The picker's displayed text is parsed back to an int, which relies on setData
                // having filled it with plain numbers.
                int year = Integer.parseInt(yearPicker.getContentByCurrValue());
                // Year-only mode gives month 0. For example, year tab with 2025 selected leads to
                // onComplete(2025, 0). Otherwise a month value of 3 leads to onComplete(2025, 3).
                int month = monthPicker.getVisibility() == View.GONE ? 0 :Integer.parseInt(monthPicker.getContentByCurrValue());
                mOnFinishListener.onComplete(year, month);
            }
        });


        // Month tab: it gets the underline drawable, bold 19dp text and the highlight colour, and
        // the year tab is reset to the plain 17dp style.
        view.findViewById(R.id.monthTv).setOnClickListener(view1 -> {
            monthTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, context.getResources().getDrawable(R.drawable.under_line_bg));
            monthTv.setTextColor(context.getResources().getColor(R.color.v2_font_color));
            monthTv.setTypeface(Typeface.DEFAULT_BOLD);
            monthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

            yearTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            yearTv.setTextColor(context.getResources().getColor(R.color.v2_font_444649));
            yearTv.setTypeface(Typeface.DEFAULT);
            yearTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

            // Both pickers become visible, so confirm reads a real month again.
            yearPicker.setVisibility(View.VISIBLE);
            monthPicker.setVisibility(View.VISIBLE);
        });

        // Year tab: mirror of the month-tab styling, and it also hides the month picker so confirm
        // sends 0.
        view.findViewById(R.id.yearTv).setOnClickListener(view1 -> {
            yearTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, context.getResources().getDrawable(R.drawable.under_line_bg));
            yearTv.setTextColor(context.getResources().getColor(R.color.v2_font_color));
            yearTv.setTypeface(Typeface.DEFAULT_BOLD);
            yearTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

            monthTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            monthTv.setTextColor(context.getResources().getColor(R.color.v2_font_444649));
            monthTv.setTypeface(Typeface.DEFAULT);
            monthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);


            yearPicker.setVisibility(View.VISIBLE);
            monthPicker.setVisibility(View.GONE);
        });
        mPopWnd = new DarkPopWindow(context);
        mPopWnd.setContentView(view);
        mPopWnd.setBackgroundDrawable(null);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside the popup do not close it, so only the cancel and confirm buttons end it.
        mPopWnd.setOutsideTouchable(false);

        mParent = ((ViewGroup) context.getWindow().getDecorView()).findViewById(android.R.id.content);
        // The month tab starts in the selected state, matching both pickers being visible until
        // the year tab is tapped.
        monthTv.setSelected(true);
        initTime();
    }

    /**
     * Calendar.MONTH is zero-based, so +1 maps it to the picker's 1..12 range. March gives 2,
     * which becomes 3.
     */
    private void initTime() {
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();


        setData(yearPicker, 2020, 2030, calendar.get(Calendar.YEAR));
        setData(monthPicker, 1, 12, calendar.get(Calendar.MONTH)+1);
    }

    /**
     * Type 0 hides date_label, and any other value shows it.
     */
    public void setShowType(int type) {
        if (type == 0) {
            date_label.setVisibility(View.GONE);
        } else {
            date_label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Min and max are set before the value so the current value is placed inside the new range.
     */
    private void setData(NumberPickerView picker, int minValue, int maxValue, int curValue) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(curValue);
    }

    public void show() {
        mPopWnd.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopWnd.dismiss();
    }
}
