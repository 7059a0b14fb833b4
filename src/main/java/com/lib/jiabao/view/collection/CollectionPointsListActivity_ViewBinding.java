/*
 * Attaches the activity's titleBar and recyclerView fields to the views with those ids. When no
 * source view is given, it searches the window's decor view. Each lookup throws if the view is
 * missing or has another type. unbind nulls both fields and clears the target, so a second unbind
 * throws IllegalStateException.
 */
package com.lib.jiabao.view.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class CollectionPointsListActivity_ViewBinding implements Unbinder {
    private CollectionPointsListActivity target;

    public CollectionPointsListActivity_ViewBinding(CollectionPointsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionPointsListActivity_ViewBinding(CollectionPointsListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectionPointsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
    }
}
