/*
 * Binds WithdrawReviewActivity's single title bar field from the given view and nulls it on
 * unbind. The lookup throws if the titlebar id is missing or is not a TitleBar.
 */
package com.lib.jiabao.view.personal.money;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class WithdrawReviewActivity_ViewBinding implements Unbinder {
  private WithdrawReviewActivity target;

  public WithdrawReviewActivity_ViewBinding(WithdrawReviewActivity target) {
    // The activity window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawReviewActivity_ViewBinding(WithdrawReviewActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WithdrawReviewActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }
}
