/*
 * Generic left-hand category column whose item content is filled by
 * LeftCategoryListener.onConvert. The adapter then styles the rb_item text and rl_item background
 * to mark the row at currentPos. The chosen row gets bold 18 text and a white background, and the
 * others get normal 16 text and a grey background. Tapping a row moves currentPos, redraws every
 * row and reports the new position back to the listener.
 */
package com.lib.jiabao.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao.R;
import com.lib.jiabao.listener.LeftCategoryListener;

import java.util.List;

public class MyRecycleLeftAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int currentPos = 0;
    private LeftCategoryListener<T> listener;

    public MyRecycleLeftAdapter(int layoutResId, List<T> data, LeftCategoryListener<T> listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    /**
     * Does not refresh rows; call a notify method afterwards.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T dataBean) {
        // The listener runs first, so the highlight styling below overrides any text style it sets
        // on rb_item.
        listener.onConvert(baseViewHolder, dataBean);

        TextView textView = baseViewHolder.getView(R.id.rb_item);
        ConstraintLayout relativeLayout = baseViewHolder.getView(R.id.rl_item);

        if (currentPos == baseViewHolder.getAdapterPosition()) {
            textView.setEnabled(true);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(18);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.v2_main_color));
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            textView.setEnabled(false);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.v2_font_444649));
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.v2_main_grade_color));
        }

        baseViewHolder.getView(R.id.rl_item).setOnClickListener(view -> {
            currentPos = baseViewHolder.getPosition();
            // Redrawing before the callback means the highlight has already moved when onLeftCLick
            // runs.
            notifyDataSetChanged();
            listener.onLeftCLick(baseViewHolder.getPosition());
        });

    }

}
