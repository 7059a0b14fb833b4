package com.lib.jiabao.view.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders fill themselves: binding a row hands its position to the
 * holder's setData and setClickAndFocusListener.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is fixed at bind time; after inserts or moves, listeners set here can hold
        // a stale one.
        holder.setData(position);
        holder.setClickAndFocusListener(position);
    }
}
