/*
 * Binds each chosen recycling sub-category in an appointment list: icon, name, price text with its
 * unit, and a piece counter. The counter buttons write the new count into the item and post true
 * on the "refresh_appoint_price" LiveDataBus key, so whatever observes that key can recompute the
 * total. Deleting a row clears the item's selection flag, drops it from the adapter and passes its
 * parent_id to the registered CancelCallBack.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.widget.ImageView
import android.widget.TextView

import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.DensityUtil

class AppointCategoryAdapter(layout: Int) :
    BaseQuickAdapter<WasteTypeAndPriceResponse.ListBean.ChildrenBean, BaseViewHolder>(layout) {
    /**
     * Optional; while unset, a delete only changes this list.
     */
    private var cancelCallBack: CancelCallBack? = null
    override fun convert(
        helper: BaseViewHolder,
        item: WasteTypeAndPriceResponse.ListBean.ChildrenBean
    ) {
        helper.setText(R.id.rv_name, item.name)
        Glide.with(mContext).load(item.icon).placeholder(R.color.v2_main_grade_color)
            .error(R.color.v2_main_grade_color)
            .apply(RequestOptions().transform(RoundedCorners(DensityUtil.px2dip(mContext,8f))))
            .into(helper.getView(R.id.iv_category))
        var price = ""
        // price_type 0 shows one guidance price, any other value a range, e.g. if
        // ConvertRateUtils.execute yields "2" and "5" the text reads "2-5绿叶币/公斤".
        if (item.price_type == 0){
            price = ConvertRateUtils.execute(item.guidance_price)
        }else{
            price = ConvertRateUtils.execute(item.min_price) + "" + "-" + "" + ConvertRateUtils.execute(item.max_price)
        }
        // charge_type "1" is priced per piece (件); every other value is priced per kilogram (公斤),
        // and the piece counter row is toggled the other way.
        if (item.charge_type == "1"){
            helper.setGone(R.id.rv_piece,true)
            helper.setText(R.id.tv_goods_price,price + "绿叶币" + "/" + "件")
        }else{
            helper.setGone(R.id.rv_piece,false)
            helper.setText(R.id.tv_goods_price,price + "绿叶币" + "/" + "公斤")
        }
        //件数加减
        val tvCount = helper.getView<TextView>(R.id.tvCount)
        tvCount.text = item.piece_num.toString()
        val minus = helper.getView<ImageView>(R.id.iv_reduce)
        minus.setOnClickListener {
            // The count is read back from the TextView rather than item.piece_num and never drops
            // below 1: at 1 a tap changes nothing and posts no refresh.
            if (tvCount.text.toString().toInt() > 1) {
                item.piece_num = tvCount.text.toString().toInt() - 1
                tvCount.text = (tvCount.text.toString().toInt() - 1).toString()
                LiveDataBus.get().with("refresh_appoint_price").postValue(true)
            }
        }
        val add = helper.getView<ImageView>(R.id.iv_plus)
        add.setOnClickListener {
            item.piece_num = tvCount.text.toString().toInt() + 1
            tvCount.text = (tvCount.text.toString().toInt() + 1).toString()
            LiveDataBus.get().with("refresh_appoint_price").postValue(true)
        }
        //删除物品
        val delete = helper.getView<ImageView>(R.id.iv_delete)
        delete.setOnClickListener {
            item.isSelected = false
            // layoutPosition is read at click time, so the right row is removed even after earlier
            // rows were deleted.
            remove(helper.layoutPosition)
            notifyDataSetChanged()
            cancelCallBack?.cancelResult(item.parent_id)
        }
    }

    interface CancelCallBack {
        fun cancelResult(parentId: String)
    }

    fun setCancelCallBack(listener: CancelCallBack) {
        this.cancelCallBack = listener
    }
}
