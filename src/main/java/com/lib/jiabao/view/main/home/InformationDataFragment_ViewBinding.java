/*
 * Looks up the fragment's views in source and stores them in its fields. The picture also gets a
 * click listener that calls onViewClicked with the tapped view. unbind clears those fields and the
 * listener, and can run only once.
 */
package com.lib.jiabao.view.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.niv.NiceImageView;
import com.lib.jiabao.R;

/**
 * Binds the top article, the list and its scroll view, and the top article's click.
 */
public class InformationDataFragment_ViewBinding implements Unbinder {
  private InformationDataFragment target;

  private View viewImgInfoPic;

  @UiThread
  public InformationDataFragment_ViewBinding(final InformationDataFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the picture field and its click listener; a missing view throws, and
    // the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.img_info_pic, "field 'imgInfoPic' and method 'onViewClicked'");
    target.imgInfoPic = Utils.castView(view, R.id.img_info_pic, "field 'imgInfoPic'", NiceImageView.class);
    viewImgInfoPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.slOut = Utils.findRequiredViewAsType(source, R.id.sl_out, "field 'slOut'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDataFragment target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding references to the old views.
    target.imgInfoPic = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.recycleView = null;
    target.slOut = null;

    // Kept in viewImgInfoPic only so the listener can be removed here.
    viewImgInfoPic.setOnClickListener(null);
    viewImgInfoPic = null;
  }
}
