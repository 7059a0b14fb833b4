/*
 * Binds the seven view fields of WithdrawPasswordSettingActivity and routes clicks on the code
 * button and submit to onViewClicked. Both click listeners are ButterKnife
 * DebouncingOnClickListener instances, which drop a click that arrives while an earlier one is
 * still being handled. References to the two clickable views are kept so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.lib.jiabao.view.personal.money;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;
import com.lib.jiabao.ui.CountDownTextView;

public class WithdrawPasswordSettingActivity_ViewBinding implements Unbinder {
  private WithdrawPasswordSettingActivity target;

  private View ctvGetVerificationView;
  private View tvSubmitView;

  /**
   * The activity's decor view is the search root for every lookup.
   */
  public WithdrawPasswordSettingActivity_ViewBinding(WithdrawPasswordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawPasswordSettingActivity_ViewBinding(final WithdrawPasswordSettingActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    View view;
    // The lookup and the cast are separate steps so the raw view can be kept for listener removal.
    // The message names both the field and the click method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ctv_get_verification, "field 'ctvGetVerification' and method 'onViewClicked'");
    target.ctvGetVerification = Utils.castView(view, R.id.ctv_get_verification, "field 'ctvGetVerification'", CountDownTextView.class);
    ctvGetVerificationView = view;
    // The activity is final and captured, so clicks call onViewClicked with the tapped view, whose
    // id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmVerification = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmVerification'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can clear this view's listener.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawPasswordSettingActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtPhoneNumber = null;
    target.ctvGetVerification = null;
    target.etPassword = null;
    target.etConfirmVerification = null;
    target.etVerification = null;
    target.tvSubmit = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    ctvGetVerificationView.setOnClickListener(null);
    ctvGetVerificationView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
