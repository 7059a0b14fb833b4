package com.lib.jiabao.view.main.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.niv.NiceImageView;
import com.lib.jiabao.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View txtNameView;
    private View ivUserPhotoView;
    private View llAddressManagerView;
    private View llSetView;
    private View rlMessageView;
    private View llBalanceView;
    private View qrCodeView;
    private View llPasswordView;
    private View llHelpView;
    private View llBindVillageView;
    private View llAboutView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.castView(view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onViewClicked'"), R.id.txtName, "field 'txtName'", TextView.class);
        txtNameView = view;
        txtNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_user_photo = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'iv_user_photo' and method 'onViewClicked'"), R.id.iv_user_photo, "field 'iv_user_photo'", NiceImageView.class);
        ivUserPhotoView = view;
        ivUserPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
        target.llAddressManager = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_address_manager, "field 'llAddressManager' and method 'onViewClicked'"), R.id.ll_address_manager, "field 'llAddressManager'", LinearLayout.class);
        llAddressManagerView = view;
        llAddressManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSet = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'"), R.id.ll_set, "field 'llSet'", LinearLayout.class);
        llSetView = view;
        llSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMsgUnread = Utils.findRequiredViewAsType(source, R.id.rl_msg_unread, "field 'rlMsgUnread'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvPasswordState = Utils.findRequiredViewAsType(source, R.id.tv_password_state, "field 'tvPasswordState'", TextView.class);
        target.tvBindVillageState = Utils.findRequiredViewAsType(source, R.id.tv_bind_village_state, "field 'tvBindVillageState'", TextView.class);
        target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
        target.tvRecoveryNum = Utils.findRequiredViewAsType(source, R.id.tv_recovery_num, "field 'tvRecoveryNum'", TextView.class);
        target.tvRecoveryWeight = Utils.findRequiredViewAsType(source, R.id.tv_recovery_weight, "field 'tvRecoveryWeight'", TextView.class);
        target.txtMsgNum = Utils.findRequiredViewAsType(source, R.id.txt_msg_num, "field 'txtMsgNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
        llBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_password, "method 'onViewClicked'");
        llPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
        llHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind_village, "method 'onViewClicked'");
        llBindVillageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        llAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.iv_user_photo = null;
        target.txtBalance = null;
        target.llAddressManager = null;
        target.llSet = null;
        target.rlMsgUnread = null;
        target.refreshLayout = null;
        target.tvPasswordState = null;
        target.tvBindVillageState = null;
        target.txtPhoneNumber = null;
        target.tvRecoveryNum = null;
        target.tvRecoveryWeight = null;
        target.txtMsgNum = null;

        txtNameView.setOnClickListener(null);
        txtNameView = null;
        ivUserPhotoView.setOnClickListener(null);
        ivUserPhotoView = null;
        llAddressManagerView.setOnClickListener(null);
        llAddressManagerView = null;
        llSetView.setOnClickListener(null);
        llSetView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        llBalanceView.setOnClickListener(null);
        llBalanceView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        llPasswordView.setOnClickListener(null);
        llPasswordView = null;
        llHelpView.setOnClickListener(null);
        llHelpView = null;
        llBindVillageView.setOnClickListener(null);
        llBindVillageView = null;
        llAboutView.setOnClickListener(null);
        llAboutView = null;
    }
}
