package com.lib.jiabao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lib.jiabao.R;

import java.util.List;

/**
 * The legacy order list's "大件上门" (bulky door pickup) rows; a row opens the order by its serial.
 */
public class BigDoorDirectoryAdapter extends BaseQuickAdapter<LargeOrderBean.DataBean.ListBean, BaseViewHolder> {

    public BigDoorDirectoryAdapter(Context context, List<LargeOrderBean.DataBean.ListBean> listItems) {
        // The row layout is fixed; callers pass only the data.
        super(R.layout.order_serial_item, listItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, LargeOrderBean.DataBean.ListBean item) {
        // The serial is shown as given, after the "订单编号：" label.
        helper.setText(R.id.tv_serial, "订单编号：" + item.getSerial());
    }
}
