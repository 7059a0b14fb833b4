/*
 * Binds one exchange entry: the store name, the exchange time, a Glide-loaded store image, and the
 * total cost in 绿叶币 after ConvertRateUtils.execute transforms the amount.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.ExchangeRecordResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

class ExchangeRecordChildAdapter(layoutResId: Int) :BaseQuickAdapter<ExchangeRecordResponse.ListBean.ChildListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ExchangeRecordResponse.ListBean.ChildListBean) {
        helper.setText(R.id.tv_store, item.name)
        helper.setText(R.id.tv_cost, "总价：${ConvertRateUtils.execute(item.amount)}绿叶币")
        helper.setText(R.id.tv_exchange_time, "时间：${item.created_at}兑换")
        // When img is empty no load is started and the ImageView is left as it was. A non-empty
        // URL shows gray while loading and on error.
        if (!TextUtils.isEmpty(item.img)){
            Glide.with(mContext)
                .load(item.img)
                .placeholder(R.color.gray_white)
                .error(R.color.gray_white)
                .into(helper.getView<ImageView>(R.id.iv_store));
        }
    }
}
