/*
 * Fills LargeTypeActivity's view fields by finding each id under a root view and checking it
 * against the field's type. The single-argument constructor uses the window's decor view as that
 * root. The big_updata click is forwarded to target.onClick through a debouncing listener.
 * ButterKnife.bind hands this object back as the Unbinder. unbind nulls those fields, removes the
 * click listener and may run only once.
 */
package com.lib.jiabao.view.main.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class LargeTypeActivity_ViewBinding implements Unbinder {
  private LargeTypeActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view7f0900b4;

  public LargeTypeActivity_ViewBinding(LargeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeTypeActivity_ViewBinding(final LargeTypeActivity target, View source) {
    this.target = target;

    View view;
    target.bigTitlebar = Utils.findRequiredViewAsType(source, R.id.big_titlebar, "field 'bigTitlebar'", TitleBar.class);
    target.recycle_type = Utils.findRequiredViewAsType(source, R.id.recycle_type, "field 'recycle_type'", RecyclerView.class);
    target.recycle_pic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recycle_pic'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rg_elevator = Utils.findRequiredViewAsType(source, R.id.rg_elevator, "field 'rg_elevator'", RadioGroup.class);
    target.floor_ll = Utils.findRequiredViewAsType(source, R.id.floor_ll, "field 'floor_ll'", LinearLayout.class);
    target.et_floor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'et_floor'", EditText.class);
    // One lookup serves both the field and the click handler. The description names both, for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.big_updata, "field 'big_updata' and method 'onClick'");
    target.big_updata = Utils.castView(view, R.id.big_updata, "field 'big_updata'", TextView.class);
    view7f0900b4 = view;
    // The debouncing base filters rapid repeat clicks before forwarding them to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtBigPictures = Utils.findRequiredViewAsType(source, R.id.txt_big_pictures, "field 'txtBigPictures'", TextView.class);
  }

  @Override
  public void unbind() {
    LargeTypeActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTitlebar = null;
    target.recycle_type = null;
    target.recycle_pic = null;
    target.rvImages = null;
    target.rg_elevator = null;
    target.floor_ll = null;
    target.et_floor = null;
    target.big_updata = null;
    target.txtPrice = null;
    target.txtBigPictures = null;

    // Removing the listener drops the reference it holds to the activity.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
