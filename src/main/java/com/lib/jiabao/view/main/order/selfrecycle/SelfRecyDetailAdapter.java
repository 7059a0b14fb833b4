/*
 * Binds each material line of a self-recycling order detail into one row: category name, formatted
 * unit price, weight prefixed with a multiplication sign, formatted amount, and an optional note.
 */
package com.lib.jiabao.view.main.order.selfrecycle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.SelfRecyclingDetailBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.ConvertRateUtils;

public class SelfRecyDetailAdapter extends BaseQuickAdapter<SelfRecyclingDetailBean.DataBean.ListBean, BaseViewHolder> {

  public SelfRecyDetailAdapter(Context context) {
  super(R.layout.listview_self_detail_item);

  }

  // 有数据填充时加载
  @Override
  protected void convert(BaseViewHolder helper, SelfRecyclingDetailBean.DataBean.ListBean item) {
    helper.setText(R.id.categoryTv, item.getSecondName());
    // Price and amount both pass through ConvertRateUtils.execute, so how money is shown in these
    // two columns is decided there.
    helper.setText(R.id.unit_price, ConvertRateUtils.execute(
        item.getPrice()));
    helper.setText(R.id.weightTv, "×" + item.getWeight());
    helper.setText(R.id.recycling_money, ConvertRateUtils.execute(
        item.getAmount()));
    // The note is made INVISIBLE rather than GONE when the content is null or empty, so it keeps
    // its space; visibility is set on every bind because rows are reused.
    TextView tip_price = (TextView) helper.getView(R.id.warn_info);
    if (TextUtils.isEmpty(item.getContent())) {
      tip_price.setVisibility(View.INVISIBLE);
    } else {
      tip_price.setVisibility(View.VISIBLE);
      helper.setText(R.id.warn_info, item.getContent());

    }

  }
}
