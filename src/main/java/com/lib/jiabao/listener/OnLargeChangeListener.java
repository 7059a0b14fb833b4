package com.lib.jiabao.listener;

/**
 * Told by LargeTypeAdapter when the count of the bulky item at position id changes.
 */
public interface OnLargeChangeListener {
    /**
     * number is the new count; id is the row position, not an item id.
     */
    void largeChanged(int number, int id);
}
