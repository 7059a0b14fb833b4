/*
 * Shows a bulk-waste order and lets the user cancel it. The serial from the intent appears at once
 * and is used to load the detail. updateSerialData adds the start time and shows the cancel
 * button. cancelOrderSuccess reports the cancel and closes the screen.
 */
package com.lib.jiabao.view.main.order.large;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.company.LargeOrderDetailsBean;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.order.LargeOrderDetailsPresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * Legacy bulk-waste order detail (route ArouterUrl.LARGEORDERDETAIL, extra "serial"): shows the order
 * and cancels it.
 */
@RequiresPresenter(LargeOrderDetailsPresenter.class)
public class LargeOrderDetailsActivity extends BaseActivity<LargeOrderDetailsPresenter> {

    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_order_detail);
        // With no "serial" extra the field is null and the first line reads "订单编号：null" until the
        // detail answers.
        serial = getIntent().getStringExtra("serial");
        ((TextView) findViewById(R.id.tv_serial)).setText("订单编号：" + serial);
        // This screen shares the legacy detail layout and never pays, so the pay button is hidden.
        findViewById(R.id.tv_pay).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The detail gives no record id, so the serial is what identifies the order to cancel.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> getPresenter().cancelBulk(serial));
        // Sent last, after every view is set up for the answer.
        getPresenter().getBulkDetail(serial);
    }

    public void updateSerialData(LargeOrderDetailsBean data) {
        ((TextView) findViewById(R.id.tv_serial)).setText("订单编号：" + data.getData().getSerial()
                + "\n预约时间：" + data.getData().getAppointment_start_time());
        // Cancelling is shown only once a detail has answered, so there is an order to cancel.
        findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
    }

    public void cancelOrderSuccess(BaseBean data) {
        ToastTools.showToast("订单取消成功");
        // Closing after the toast means the cancelled order is not shown again.
        finish();
    }
}
