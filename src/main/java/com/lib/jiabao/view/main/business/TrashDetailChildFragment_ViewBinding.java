/*
 * Binds the RecyclerView field of TrashDetailChildFragment from the given view, and unbind nulls
 * it. A second unbind throws IllegalStateException.
 */
package com.lib.jiabao.view.main.business;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class TrashDetailChildFragment_ViewBinding implements Unbinder {
  private TrashDetailChildFragment target;

  public TrashDetailChildFragment_ViewBinding(TrashDetailChildFragment target, View source) {
    this.target = target;

    target.recycle_category = Utils.findRequiredViewAsType(source, R.id.recycle_category, "field 'recycle_category'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrashDetailChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_category = null;
  }
}
