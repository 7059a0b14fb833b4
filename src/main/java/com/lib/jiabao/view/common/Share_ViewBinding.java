/*
 * Wires Share's channel list and its cancel click to views found in source; unbind undoes both and
 * can run only once.
 */
package com.lib.jiabao.view.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

/**
 * Binds the channel grid and the cancel click of the share popup.
 */
public class Share_ViewBinding implements Unbinder {
    private Share target;

    private View viewTvCancel;

    public Share_ViewBinding(final Share target, View source) {
        this.target = target;

        target.mRecyclerviewShareCannel = Utils.findRequiredViewAsType(source, R.id.recyclerview_share_cannel, "field 'mRecyclerviewShareCannel'", RecyclerView.class);
        // The cancel view is kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener ignores a tap that follows another too quickly, so onViewClicked
        // is not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        Share target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerviewShareCannel = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
