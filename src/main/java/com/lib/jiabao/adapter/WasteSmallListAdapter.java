/*
 * Endless looping list of small waste types, each showing a name and a guidance price formatted by
 * ConvertRateUtils. When data exists, getItemCount reports Integer.MAX_VALUE, and getItem maps any
 * position back into the data with a modulo. getItemViewType wraps positions the same way over the
 * headers plus the data. Each row's height is a third of the RecyclerView's height, so three rows
 * fill the visible area.
 */
package com.lib.jiabao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.WasteSmallListBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.ConvertRateUtils;

//废品小类循环列表适配器
public class WasteSmallListAdapter extends BaseQuickAdapter<WasteSmallListBean.DataBean.ListBean, BaseViewHolder> {

    public WasteSmallListAdapter() {
        super(R.layout.adapter_item_waste_small);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, WasteSmallListBean.DataBean.ListBean dataBean) {
        baseViewHolder.setText(R.id.tv_waste_small_name, dataBean.getName());
        baseViewHolder.setText(R.id.tv_waste_small_price, ConvertRateUtils.execute(dataBean.getGuidance_price()));

        // A 900-pixel-tall list gives each row 300 pixels.
        int h = getRecyclerView().getHeight();
        baseViewHolder.itemView.getLayoutParams().height = h / 3;  //设置Item高度

    }

    @Override
    public WasteSmallListBean.DataBean.ListBean getItem(int position) {
        //按数据条数取模，循环取数据
        int pos = position % getData().size();
        return getData().get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        //表头数据加正文数据 数量和
        int headerDataSize = getHeaderLayoutCount() + getData().size();
        // Guards the modulo below against division by zero when there are no headers and no data.
        if (headerDataSize <= 0) {
            headerDataSize = 1;
        }
        int pos = position % headerDataSize;
        return super.getItemViewType(pos);
    }

    @Override
    public int getItemCount() {
        // With no data, the base count is kept so headers or the empty view still show and getItem
        // never divides by zero.
        if (getData().isEmpty()) {
            return super.getItemCount();
        }
        return Integer.MAX_VALUE;
    }
}
