/*
 * Fills SelectTime's view fields from the inflated popup view and clears them again on unbind.
 * Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent or has the
 * wrong type. The quoted string names the field in that error.
 */
package com.lib.jiabao.view.personal.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.lib.jiabao.R;

public class SelectTime_ViewBinding implements Unbinder {
  private SelectTime target;

  public SelectTime_ViewBinding(SelectTime target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", ImageView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.yearTv, "field 'yearTv'", TextView.class);
    // date_label is assigned as a plain View, so no type cast is checked for it.
    target.date_label = Utils.findRequiredView(source, R.id.date_label, "field 'date_label'");
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", NumberPickerView.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", NumberPickerView.class);
  }

  @Override
  public void unbind() {
    SelectTime target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvFinish = null;
    target.monthTv = null;
    target.yearTv = null;
    target.date_label = null;
    target.yearPicker = null;
    target.monthPicker = null;
  }
}
