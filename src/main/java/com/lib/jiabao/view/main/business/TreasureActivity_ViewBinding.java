/*
 * Does the view binding for TreasureActivity. It assigns four view fields by id and wires the
 * ll_search view's click to onViewClick. The click view is stored in a field so unbind can remove
 * its listener. A lookup throws if an id is missing or the view has the wrong type, and a second
 * unbind throws IllegalStateException.
 */
package com.lib.jiabao.view.main.business;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class TreasureActivity_ViewBinding implements Unbinder {
  private TreasureActivity target;

  private View llSearchView;

  public TreasureActivity_ViewBinding(TreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreasureActivity_ViewBinding(final TreasureActivity target, View source) {
    this.target = target;

    View view;
    target.bigTitlebar = Utils.findRequiredViewAsType(source, R.id.big_titlebar, "field 'bigTitlebar'", TitleBar.class);
    target.recycleLeft = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycleLeft'", RecyclerView.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
    target.tvLittleKnowLedge = Utils.findRequiredViewAsType(source, R.id.tv_little_knowledge, "field 'tvLittleKnowLedge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
    llSearchView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap triggers
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TreasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTitlebar = null;
    target.recycleLeft = null;
    target.recycleRight = null;
    target.tvLittleKnowLedge = null;

    // Removing the listener stops the search view from keeping a reference to the activity through
    // the anonymous listener after unbind.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
