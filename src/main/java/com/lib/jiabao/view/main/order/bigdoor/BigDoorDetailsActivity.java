package com.lib.jiabao.view.main.order.bigdoor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.order.BigDoorDetailsPresenter;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.util.alipay.PayUtils;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import kotlin.Unit;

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
        // The pay button is enabled only when this detail request answers.
        getPresenter().getLargeOrderDetail(serial);
    }

    /** The order answered: it shows, and can be cancelled or paid. */
    public void updateSerialData(LargeOrderBean data) {
        ((TextView) findViewById(R.id.tv_serial)).setText("订单编号：" + data.getData().getSerial()
                + "\n预约时间：" + data.getData().getAppointment_date());
        // Enabled only here, once the order detail has answered.
        findViewById(R.id.tv_pay).setEnabled(true);
    }

    /** Without a payment password the user is sent to set one; with it, asked for it. */
    public void updatePayPassWord(DefaultResponse data) {
        // Any value other than 1 counts as having no payment password.
        if (data.getData().getPay_password() != 1) {
            ToastTools.showToast("请先设置支付密码");
            startActivity(new Intent(this, WithdrawPasswordSettingActivity.class));
            return;
        }
        PayUtils.askPassword(this, "", "", password -> {
            // Only the MD5Tool digest of the entered password goes to the presenter.
            getPresenter().bigGreenPay(serial, MD5Tool.encryptionStr(password));
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public void paySuccessed() {
        ToastTools.showToast("支付成功");
        // The detail is reloaded so the order shows its state after payment.
        getPresenter().getLargeOrderDetail(serial);
    }

    /** The server's WeChat pay request goes to WeChat, which answers through its own callback. */
    public void onWxPaySuccess(LargeOrderBean data) {
        LargeOrderBean.DataBean d = data.getData();
        PayReq req = new PayReq();
        req.appId = d.getAppid();
        req.partnerId = d.getPartnerid();
        req.prepayId = d.getPrepayid();
        req.nonceStr = d.getNoncestr();
        req.timeStamp = d.getTimestamp();
        // The WeChat SDK expects this fixed package value for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = d.getSign();
        // The API is created with the app id the server returned for this order.
        WXAPIFactory.createWXAPI(this, d.getAppid()).sendReq(req);
    }

    /** The order string goes to Alipay (off the main thread), as PayUtils does; only "9000" is paid. */
    public void onAliSuccess(LargeOrderBean data) {
        // The Alipay call blocks until it returns, so it runs on its own thread; the result is
        // handled back on the UI thread.
        new Thread(() -> {
            Map<String, String> answer = PayUtils.Companion.getAlipay().invoke(this, data.getData().getOrder_info());
            runOnUiThread(() -> {
                if ("9000".equals(answer.get("resultStatus"))) paySuccessed();
                else ToastTools.showToast("支付失败");
            });
        }).start();
    }

    public void cancelOrderSuccess(LargeOrderBean data) {
        ToastTools.showToast("订单取消成功");
        finish();
    }

    public void updateVisitingPeriodList(LargeOrderTimeBean data) {
    }
}
