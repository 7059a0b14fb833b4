/*
 * Shows each bulk-waste order row of the legacy list as its serial. The rows come from the list
 * given to the constructor.
 */
package com.lib.jiabao.view.main.order.large;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.LargeWasteOrderListBean;
import com.lib.jiabao.R;

import java.util.List;

/**
 * The legacy order list's "预约上门" (bulk waste) rows; a row opens the order by its serial.
 */
public class LargeWasteDirectoryAdapter extends BaseQuickAdapter<LargeWasteOrderListBean.DataBean.ListBean, BaseViewHolder> {

    public LargeWasteDirectoryAdapter(Context context, List<LargeWasteOrderListBean.DataBean.ListBean> listItems) {
        // The given list becomes the adapter's data; the context argument is not used.
        super(R.layout.order_serial_item, listItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, LargeWasteOrderListBean.DataBean.ListBean item) {
        // Only the serial is drawn; no other field of the row is shown.
        helper.setText(R.id.tv_serial, "订单编号：" + item.getSerial());
    }
}
