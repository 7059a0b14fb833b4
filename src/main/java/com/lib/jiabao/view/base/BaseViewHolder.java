package com.lib.jiabao.view.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of {@link BaseAdapter}. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The holder keeps itemView. Rows are then filled per position through setData.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the row at this position. */
    public abstract void setData(int position);

    /** Sets the row's listeners; none by default. */
    public void setClickAndFocusListener(int position) {
    }
}
