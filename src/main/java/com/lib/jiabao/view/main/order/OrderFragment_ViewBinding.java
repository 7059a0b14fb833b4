// Hand-written in the form ButterKnife's compiler gives (the compiler is not run; see DEPS.md).
package com.lib.jiabao.view.main.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds OrderFragment's indicator view and clears it again through ButterKnife's Unbinder
 * interface.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no mIndicator view, so a missing id fails
    // when the view is bound, not later.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
  }
}
