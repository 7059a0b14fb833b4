package com.lib.jiabao.view.main.order.bigdoor;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.order.BigDoorDetailsPresenter;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;

/**
 * Legacy bulky door-pickup order detail (route ArouterUrl.BIGDOORDETIAL, extra "serial"): shows the
 * order, cancels it, and pays it with green money behind the payment password.
 */
@RequiresPresenter(BigDoorDetailsPresenter.class)
public class BigDoorDetailsActivity extends BaseActivity<BigDoorDetailsPresenter> {

    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_order_detail);
        serial = getIntent().getStringExtra("serial");
        ((TextView) findViewById(R.id.tv_serial)).setText("订单编号：" + serial);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> getPresenter().modifyLargeOrder(serial, "cancel", ""));
        // Paying starts with the payment-password check.
        findViewById(R.id.tv_pay).setOnClickListener(v -> getPresenter().getPayPassWord());
        getPresenter().getLargeOrderDetail(serial);
    }

    /** The order answered: it can be cancelled or paid. */
    public void updateSerialData(LargeOrderBean data) {
        findViewById(R.id.tv_pay).setEnabled(true);
    }

    /** Without a payment password the user is sent to set one; with it, asked for it. */
    public void updatePayPassWord(DefaultResponse data) {
        if (data.getData().getPay_password() != 1) {
            ToastTools.showToast("请先设置支付密码");
            startActivity(new Intent(this, WithdrawPasswordSettingActivity.class));
            return;
        }
        EditText edit = new EditText(this);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(edit)
                .setPositiveButton("确定", (d, w) -> getPresenter().bigGreenPay(serial, MD5Tool.encryptionStr(edit.getText().toString())))
                .setNegativeButton("取消", null)
                .show();
    }

    public void paySuccessed() {
        ToastTools.showToast("支付成功");
        getPresenter().getLargeOrderDetail(serial);
    }

    public void onWxPaySuccess(LargeOrderBean data) {
        ToastTools.showToast("支付失败");
    }

    public void onAliSuccess(LargeOrderBean data) {
        ToastTools.showToast("支付失败");
    }

    public void cancelOrderSuccess(LargeOrderBean data) {
        ToastTools.showToast("订单取消成功");
        finish();
    }

    public void updateVisitingPeriodList(LargeOrderTimeBean data) {
    }
}
