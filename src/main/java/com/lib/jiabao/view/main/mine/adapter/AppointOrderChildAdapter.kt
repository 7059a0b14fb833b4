/*
 * Binds one line item of an appointment order: category names, a Glide-loaded icon with a gray
 * placeholder and error image, and a bracketed quantity. The quantity text depends on the status
 * passed to setStatus and on each item's charge_type.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.AppointOrderResponse
import com.lib.jiabao.R

class AppointOrderChildAdapter(layoutResId: Int) :BaseQuickAdapter<AppointOrderResponse.ListBean.DetailBean, BaseViewHolder>(layoutResId) {

    /**
     * convert reads this on every bind. setStatus does not refresh any rows, so the status must be
     * set before data is bound, or the adapter must be notified afterwards.
     */
    private var status: String = ""
    fun setStatus(status: String){
        this.status = status;
    }

    override fun convert(helper: BaseViewHolder, item: AppointOrderResponse.ListBean.DetailBean) {
        helper.setText(R.id.tv_category, item.first_name)
        helper.setText(R.id.tv_category_second, item.second_name)
        Glide.with(mContext)
            .load(item.icon)
            .placeholder(R.color.gray_white)
            .error(R.color.gray_white)
            .into(helper.getView<ImageView>(R.id.iv_category));
        // With status "6" the recorded weight is shown, so weight 3.5 gives "(3.5公斤)". Any other
        // status shows the weight range, so min 5 and max 10 give "(5-10公斤)". Count-priced items
        // show "(num件)" in both branches.
        if (status == "6"){
            if (item.charge_type == "0"){
                //计价方式 0=按重量，1=按件数
                helper.setText(R.id.tv_weight,"(${item.weight}公斤)")
            }else{
                helper.setText(R.id.tv_weight,"(${item.num}件)")
            }
        }else{
            if (item.charge_type == "0"){
                //计价方式 0=按重量，1=按件数
                helper.setText(R.id.tv_weight,"(${item.min_weight}-${item.max_weight}公斤)")
            }else{
                helper.setText(R.id.tv_weight,"(${item.num}件)")
            }
        }

    }
}
