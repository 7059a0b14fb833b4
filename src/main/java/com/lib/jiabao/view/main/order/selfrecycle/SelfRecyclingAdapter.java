/*
 * Fills each row of the self-recycling order list with creation time, category, actual weight in
 * kg, block and formatted actual amount, then picks a status image and shows or hides the money
 * row and warning by status code. convert resets both optional views to hidden first, so each
 * status branch only turns on what it needs. getCount and getItemId answer from the list given at
 * construction and from the row position.
 */
package com.lib.jiabao.view.main.order.selfrecycle;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.SelfRecyclerBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.ConvertRateUtils;

import java.util.List;

public class SelfRecyclingAdapter extends BaseQuickAdapter<SelfRecyclerBean.DataBean.ListBean, BaseViewHolder> {

  private List<SelfRecyclerBean.DataBean.ListBean> listItems;

  public SelfRecyclingAdapter(Context context, List<SelfRecyclerBean.DataBean.ListBean> list) {
    super(R.layout.listview_self_recycling_item, list);
    this.listItems = list;
  }

  // 有数据填充时加载
  @Override
  protected void convert(BaseViewHolder helper, SelfRecyclerBean.DataBean.ListBean item) {
    ImageView imageView = (ImageView) helper.getView(R.id.img_status);
    helper.setText(R.id.txtUpdateTime, item.getCreatedAt());
    helper.setText(R.id.categoryTv, item.getCategoryName());
    helper.setText(R.id.weightTv, item.getActualWeight() + "kg");
    helper.setText(R.id.addressTv, item.getBlock());

    helper.setText(R.id.recycling_price, ConvertRateUtils.execute(item.getActualAmount()));

    // In this BaseViewHolder, setGone(id, true) shows a view and false hides it with GONE;
    // resetting here stops a reused row from keeping a previous order's money row or warning.
    helper.setGone(R.id.money_rv, false);
    helper.setGone(R.id.warn_info, false);

    if (item.getStatus().equals("8")) {
      imageView.setImageResource(R.mipmap.self_pay_icon);
      helper.setGone(R.id.money_rv, true);

    } else if (item.getStatus().equals("5")) {
      imageView.setImageResource(R.mipmap.ic_order_label3);
      helper.setGone(R.id.money_rv, false);
    } else if (item.getStatus().equals("6")) {
      imageView.setImageResource(R.mipmap.ic_order_label4);
      helper.setGone(R.id.money_rv, true);
      if (item.getModifyStatus().equals("0")) {
        helper.setGone(R.id.warn_info, false);
      } else {
        helper.setGone(R.id.warn_info, true);
      }
    }

  }

  public int getCount() {

    return listItems != null ? listItems.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

}
