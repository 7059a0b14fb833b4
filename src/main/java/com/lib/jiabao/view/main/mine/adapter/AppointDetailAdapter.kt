/*
 * Binds line items of three different response types into one shared row layout, choosing fields
 * by the item's runtime class. Large-item detail and submit items show a name, unit price, count
 * and total in yuan. Appointment items show prices that first pass through ConvertRateUtils. For
 * appointment items, the values passed to setStatus decide the title field and whether exact
 * figures or min-max ranges are shown, so they must be set before rows bind. setController caps
 * the row count the adapter reports.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeSubmitResponse
import com.lanlatro.httplib.model.order.AppointDetailResponse
import com.lanlatro.httplib.model.order.LargeDetailResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

/**
 * T is unconstrained, and an item of any class other than the three checked in convert leaves the
 * row's views as they were.
 */
class AppointDetailAdapter<T>(layout:Int) :BaseQuickAdapter<T,BaseViewHolder>(layout){
    /**
     * Read only by getItemCount. It is false by default, so every row is reported.
     */
    private var controller = false
    private var status = ""
    /**
     * Compared only with "4" in convert: "4" shows first_name as the title, and any other value
     * shows second_name.
     */
    private var order_from = ""

    /**
     * Nothing is redrawn here, so rows that are already bound keep the old values until the list
     * is refreshed.
     */
    fun setStatus(status: String,order_from:String){
        this@AppointDetailAdapter.status = status
        this@AppointDetailAdapter.order_from = order_from
    }


    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is LargeDetailResponse.ListBean){
            item.let {
                Glide.with(mContext)
                    .load(it.icon)
                    .placeholder(R.color.gray_white)
                    .error(R.color.gray_white)
                    .into(helper.getView<ImageView>(R.id.iv_image))
                helper.setText(R.id.tv_title, it.item_name)
                helper.setText(R.id.tv_unit_price, "单价：" + it.price + "元")
                helper.setText(R.id.tv_num, "数量：" + it.num + "件")
                helper.setText(R.id.tv_price, it.item_amount + "元")
            }
        }else if (item is LargeSubmitResponse.ItemBean){
            item.let {
                Glide.with(mContext)
                    .load(it.icon)
                    .placeholder(R.color.gray_white)
                    .error(R.color.gray_white)
                    .into(helper.getView<ImageView>(R.id.iv_image))
                helper.setText(R.id.tv_title, it.goods_name)
                helper.setText(R.id.tv_unit_price, "单价：" + it.unit_price + "元")
                helper.setText(R.id.tv_num, "数量：" + it.num + "件")
                helper.setText(R.id.tv_price, it.money + "元")
            }
        }else if (item is AppointDetailResponse.ListBean){
            item.let {
                Glide.with(mContext)
                    .load(it.icon)
                    .placeholder(R.color.gray_white)
                    .error(R.color.gray_white)
                    .into(helper.getView<ImageView>(R.id.iv_image))
                if (order_from=="4"){
                    helper.setText(R.id.tv_title, it.first_name)
                }else{
                    helper.setText(R.id.tv_title, it.second_name)

                }
                // When broke_name is null or empty the business tag is hidden, so a recycled row
                // does not keep the previous item's tag.
                if (!TextUtils.isEmpty(it.broke_name)){
                    helper.setGone(R.id.tv_business, true)
                    helper.setText(R.id.tv_business, it.broke_name)
                }else{
                    helper.setGone(R.id.tv_business, false)
                }
                // Status "6" shows the exact price and amount, and every other status takes the
                // estimate branch below. In both branches, charge_type "0" labels the quantity as
                // weight in kilograms, and any other value labels it as a count of pieces.
                if (status=="6"){
                    if (it.charge_type == "0"){
                        helper.setText(R.id.tv_unit_price, "单价：" +   ConvertRateUtils.execute(it.price)  + "绿叶币")
                        helper.setText(R.id.tv_num, "重量：" + it.weight + "公斤")
                        helper.setText(R.id.tv_price,ConvertRateUtils.execute(it.amount) +"绿叶币")
                    }else{
                        helper.setText(R.id.tv_unit_price, "单价：" + ConvertRateUtils.execute(it.price)  + "绿叶币")
                        helper.setText(R.id.tv_num, "数量：" + it.num + "件")
                        helper.setText(R.id.tv_price,ConvertRateUtils.execute(it.amount) +"绿叶币")
                    }
                }else{
                    // price_type "1" shows the unit price as a min_price-max_price range,
                    // otherwise a single price. For example, status "2", price_type "1" and
                    // charge_type "0" give a price range, a min_weight-max_weight range and a
                    // min_amount-max_amount total.
                    if (it.price_type=="1"){
                        if (it.charge_type=="0"){
                            helper.setText(R.id.tv_unit_price, "单价：" +  ConvertRateUtils.execute(it.min_price) + "-" +  ConvertRateUtils.execute(it.max_price) + "绿叶币")
                            helper.setText(R.id.tv_num, "重量：" + it.min_weight  + "-"+ it.max_weight +"公斤")
                            helper.setText(R.id.tv_price,  ConvertRateUtils.execute(it.min_amount) + "-" + ConvertRateUtils.execute(it.max_amount) +"绿叶币")
                        }else{
                            helper.setText(R.id.tv_unit_price, "单价：" + ConvertRateUtils.execute(it.min_price) + "-" +  ConvertRateUtils.execute(it.max_price) + "绿叶币")
                            helper.setText(R.id.tv_num, "数量：" + it.num + "件")
                            helper.setText(R.id.tv_price, ConvertRateUtils.execute(it.min_amount) + "-" +  ConvertRateUtils.execute(it.max_amount) + "绿叶币")
                        }
                    }else{
                        if (it.charge_type=="0"){
                            helper.setText(R.id.tv_unit_price, "单价：" +  ConvertRateUtils.execute(it.price)  + "绿叶币")
                            helper.setText(R.id.tv_num, "重量：" + it.min_weight + "-" + it.max_weight +"公斤")
                            helper.setText(R.id.tv_price,  ConvertRateUtils.execute(it.min_amount) + "-" +  ConvertRateUtils.execute(it.max_amount) +"绿叶币")
                        }else{
                            helper.setText(R.id.tv_unit_price, "单价：" +  ConvertRateUtils.execute(it.price)  + "绿叶币")
                            helper.setText(R.id.tv_num, "数量：" + it.num + "件")
                            helper.setText(R.id.tv_price, ConvertRateUtils.execute(it.amount)  +"绿叶币")
                        }
                    }
                }

            }
        }
    }

    /**
     * When true, at most three rows are reported; with fewer than three items, only those rows
     * are reported.
     */
    fun setController(flag: Boolean){
        controller = flag
    }

    /**
     * In this library super.getItemCount() also counts header, footer and load-more rows, so with
     * controller on, those rows share the three-row cap with data rows.
     */
    override fun getItemCount(): Int = if (controller) minOf(3, super.getItemCount()) else super.getItemCount()
}
