/*
 * Wires InformationDetailActivity's annotated fields and click handler to views. The constructor
 * looks up the like count, read count and like icon views by id and assigns them straight into the
 * activity's fields. It also routes taps on the like area to onViewClicked through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.lib.jiabao.view.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  private View view7f0903a8;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set, as initView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the field name in the message.
    target.txtWatch = Utils.findRequiredViewAsType(source, R.id.txt_watch, "field 'txtWatch'", TextView.class);
    target.txtThumbs = Utils.findRequiredViewAsType(source, R.id.txt_thumbs, "field 'txtThumbs'", TextView.class);
    target.imgThumbs = Utils.findRequiredViewAsType(source, R.id.img_thumbs, "field 'imgThumbs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_thumbs, "method 'onViewClicked'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWatch = null;
    target.txtThumbs = null;
    target.imgThumbs = null;

    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
