package com.lib.jiabao.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Callbacks of MyRecycleLeftAdapter: the screen binds each left category row, and hears which row
 * was tapped.
 */
public interface LeftCategoryListener<T> {
    /**
     * Called as each row is bound; dataBean is that row's item.
     */
    void onConvert(BaseViewHolder baseViewHolder, T dataBean);

    /**
     * position is the adapter index of the row.
     */
    void onLeftCLick(int position);
}
