/*
 * Connects SelfRecyclingDetailActivity's view fields and its click handler to a view tree. The
 * constructor looks up all sixteen bound views by id, casting each to its field's type, and
 * attaches a debounced click listener to seven views that all forward to OnCLickView. Those seven
 * views are kept in fields so unbind can detach them. unbind nulls the activity's view fields and
 * the listeners and may run only once.
 */
package com.lib.jiabao.view.main.order.selfrecycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class SelfRecyclingDetailActivity_ViewBinding implements Unbinder {

  /**
   * Set to null at the start of unbind; a null value marks the bindings as already released.
   */
  private SelfRecyclingDetailActivity target;
  /**
   * The seven click views are held only so unbind can remove their listeners, each of which
   * captures the activity.
   */
  private View cancelTvView;
  private View finishView;
  private View callTvView;
  private View callIvView;
  private View copyTvView;
  private View tipCloseView;
  private View complainTvView;

  public SelfRecyclingDetailActivity_ViewBinding(SelfRecyclingDetailActivity target) {
    // Roots lookups at the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfRecyclingDetailActivity_ViewBinding(final SelfRecyclingDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.status_img = Utils
        .findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", ImageView.class);
    target.tv_order_status = Utils
        .findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'",
            TextView.class);
    target.block_name = Utils
        .findRequiredViewAsType(source, R.id.block_name, "field 'block_name'", TextView.class);
    target.recycling_name = Utils
        .findRequiredViewAsType(source, R.id.recycling_name, "field 'recycling_name'",
            TextView.class);
    target.waster_recycler = Utils
        .findRequiredViewAsType(source, R.id.waster_recycler, "field 'waster_recycler'",
            RecyclerView.class);
    target.total_weight = Utils
        .findRequiredViewAsType(source, R.id.total_weight, "field 'total_weight'", TextView.class);
    target.total_price = Utils
        .findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.addressTv = Utils
        .findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.serialTv = Utils
        .findRequiredViewAsType(source, R.id.serialTv, "field 'serialTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.finish_date_rv = Utils
        .findRequiredViewAsType(source, R.id.finish_date_rv, "field 'finish_date_rv'",
            RelativeLayout.class);
    target.finish_date = Utils
        .findRequiredViewAsType(source, R.id.finish_date, "field 'finish_date'", TextView.class);
    target.cancel_date_rv = Utils
        .findRequiredViewAsType(source, R.id.cancel_date_rv, "field 'cancel_date_rv'",
            RelativeLayout.class);
    target.tip_rv = Utils
        .findRequiredViewAsType(source, R.id.tip_rv, "field 'tip_rv'", RelativeLayout.class);
    target.cancel_date = Utils
        .findRequiredViewAsType(source, R.id.cancel_date, "field 'cancel_date'", TextView.class);
    // cancel_tv is both a bound field and a click target, so it is found once, cast for the field,
    // and the same View gets the listener.
    View view = Utils
        .findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'OnCLickView'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    cancelTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // reset runs, so a fast double tap calls OnCLickView once and, for example, the cancel dialog
    // is not shown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    // back has no field, only the handler; OnCLickView tells the seven views apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnCLickView'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "method 'OnCLickView'");
    callTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv, "method 'OnCLickView'");
    callIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyTv, "method 'OnCLickView'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_close, "method 'OnCLickView'");
    tipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complainTv, "method 'OnCLickView'");
    complainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfRecyclingDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields stops the activity object from holding the view tree
    // after unbinding.
    target.status_img = null;
    target.tv_order_status = null;
    target.block_name = null;
    target.recycling_name = null;
    target.waster_recycler = null;
    target.total_weight = null;
    target.total_price = null;
    target.addressTv = null;
    target.serialTv = null;
    target.dateTv = null;
    target.finish_date_rv = null;
    target.finish_date = null;
    target.cancel_date_rv = null;
    target.tip_rv = null;
    target.cancel_date = null;
    target.cancel_tv = null;

    // Removing each listener drops its reference to the activity; the view fields are nulled right
    // after, so this only works while they are still set.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    callTvView.setOnClickListener(null);
    callTvView = null;
    callIvView.setOnClickListener(null);
    callIvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    tipCloseView.setOnClickListener(null);
    tipCloseView = null;
    complainTvView.setOnClickListener(null);
    complainTvView = null;
  }
}
