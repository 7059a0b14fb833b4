package com.lib.jiabao.view.main.order;

/**
 * Told by ReasonListAdapter when a cancel reason is picked; AppointDetailActivity listens without the
 * position, LargeDetailActivity with it.
 */
public interface ClickCallBack {
    /**
     * Both methods are empty defaults, so a listener overrides only the form it needs.
     */
    default void onClick() {
    }

    default void onClick(int pos) {
    }
}
