/*
 * Binds SettingActivity's fields to views in a given root and routes taps on feedback, log-out,
 * agreement, privacy and filing to onViewClicked. It keeps its own reference to each clickable
 * view so unbind can detach their listeners after clearing the activity's fields. The binding must
 * be unbound once, because a second unbind throws.
 */
package com.lib.jiabao.view.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View txtFeedbackView;
    private View logOutBackView;
    private View txtAgreementView;
    private View txtPrivacyView;
    private View txtFilingView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // The description names both the field and the method so a lookup failure says which
        // binding needs this view.
        view = Utils.findRequiredView(source, R.id.txtFeedback, "field 'txtFeedback' and method 'onViewClicked'");
        target.txtFeedback = Utils.castView(view, R.id.txtFeedback, "field 'txtFeedback'", TextView.class);
        txtFeedbackView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first one is
        // handled, so one tap cannot open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtVersionCode = Utils.findRequiredViewAsType(source, R.id.txt_version_code, "field 'txtVersionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.log_out_back, "field 'log_out_back' and method 'onViewClicked'");
        target.log_out_back = Utils.castView(view, R.id.log_out_back, "field 'log_out_back'", TextView.class);
        logOutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv_env = Utils.findRequiredViewAsType(source, R.id.rv_env, "field 'rv_env'", RelativeLayout.class);
        target.spinner_env = Utils.findRequiredViewAsType(source, R.id.spinner_env, "field 'spinner_env'", Spinner.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", ImageView.class);
        // Agreement, privacy and filing have no activity field; only their listener is bound, and
        // the view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.txt_agreement, "method 'onViewClicked'");
        txtAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
        txtPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFiling, "method 'onViewClicked'");
        txtFilingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.txtFeedback = null;
        target.txtVersionCode = null;
        target.log_out_back = null;
        target.rv_env = null;
        target.spinner_env = null;
        target.switchButton = null;

        // Detaching each listener stops the views from calling into an activity whose fields are
        // already null.
        txtFeedbackView.setOnClickListener(null);
        txtFeedbackView = null;
        logOutBackView.setOnClickListener(null);
        logOutBackView = null;
        txtAgreementView.setOnClickListener(null);
        txtAgreementView = null;
        txtPrivacyView.setOnClickListener(null);
        txtPrivacyView = null;
        txtFilingView.setOnClickListener(null);
        txtFilingView = null;
    }
}
