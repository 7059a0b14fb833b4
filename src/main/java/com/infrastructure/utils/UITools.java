package com.infrastructure.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UITools {

    /**
     * Sets the list's height to that of all its rows and dividers, so a ListView inside a scroll
     * view shows every row.
     */
    public static void fitListviewHeight(ListAdapter adapter, ListView listView) {
        if (adapter == null) {
            return;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convert view is passed, so each row is inflated just to be measured.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is unspecified size, so each row reports its natural height.
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50px with 2px dividers give 150 + 4 = 154. max
        // keeps an empty list at 0.
        params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
