/*
 * Binds bulky-item rows with a count stepper and keeps the list of items the user has picked. Taps
 * on a row's add and reduce buttons change that item's number in place, add the item to or drop it
 * from mList, and post a LargePriceEvent on the "refresh_large_price" LiveDataBus channel.
 * setFloorNum posts the same event after storing floor, elevator flag and unit price, so listeners
 * can recompute a price from the latest floor values and picks.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R
import com.lib.jiabao.event.LargePriceEvent

class LargeRecycleAdapter(layoutResId: Int) :
    BaseQuickAdapter<LargeCategoryResponse.ItemListBean, BaseViewHolder>(layoutResId) {

    private var floor_num: Int = 0 //楼层
    private var unit_price: Float = 0f //单价
    /**
     * Holds the same item objects the adapter shows, so later number changes on a row are seen
     * through this list too; an item enters when its number goes from 0 to 1 and leaves when it
     * drops to 0.
     */
    private var mList = mutableListOf<LargeCategoryResponse.ItemListBean>()//储存大件数据列表 已添加过的
    private var is_have_elevator: String = ""


    /**
     * Stores the values before posting, so this event and every later event from a row tap carry
     * them; nothing is recalculated here.
     */
    fun setFloorNum(num: Int, is_have_elevator: String, price: Float) {
        this.floor_num = num
        this.unit_price = price
        this.is_have_elevator = is_have_elevator
        LiveDataBus.get().with("refresh_large_price")
            .postValue(LargePriceEvent(floor_num, unit_price, is_have_elevator, mList))

    }

    /**
     * Returns mList itself, so callers see later additions and removals made by row taps.
     */
    fun getSelectList(): List<LargeCategoryResponse.ItemListBean> {
        return mList
    }

    override fun convert(helper: BaseViewHolder, item: LargeCategoryResponse.ItemListBean) {
        helper.setText(R.id.tv_title, item.name)
        helper.setText(R.id.tv_unit_price, item.guidance_price.toString() + "元")
        Glide.with(mContext).load(item.icon)
            .placeholder(R.color.gray_white).error(R.color.gray_white)
            .into(helper.getView<View>(R.id.iv_large_goods) as ImageView)
        val tvNumber = helper.getView<TextView>(R.id.tv_num)
        // A count above zero shows the reduce button and the count; zero hides both.
        if (item.number>0){
            helper.setGone(R.id.iv_reduce,true)
            helper.setGone(R.id.tv_num,true)
        }else{
            helper.setGone(R.id.iv_reduce,false)
            helper.setGone(R.id.tv_num,false)
        }

        tvNumber.text = item.number.toString()
        helper.getView<ImageView>(R.id.iv_reduce).setOnClickListener {

            // Example: number 2 goes to 1 and only the text changes; a further tap at 1 takes it
            // to 0, hides the reduce button and count, and removes the item from mList.
            if (item.number<= 1) {
                item.number --
                helper.setGone(R.id.iv_reduce,false)
                helper.setGone(R.id.tv_num,false)
                mList.remove(item)
            } else {
                item.number--
                tvNumber.text = item.number.toString()
            }
            LiveDataBus.get().with("refresh_large_price")
                .postValue(LargePriceEvent(floor_num, unit_price, is_have_elevator, mList))
        }

        helper.getView<ImageView>(R.id.iv_add_1).setOnClickListener {
            // Only the step from 0 to 1 adds the item, so repeated taps never put a duplicate in
            // mList.
            if (item.number == 0) {
                mList.add(item)
            }


            item.number++
            tvNumber.text = item.number.toString()

            // Rebinds all rows, so convert shows the reduce button and count that were hidden
            // while the number was 0.
            notifyDataSetChanged()

            LiveDataBus.get().with("refresh_large_price")
                .postValue(LargePriceEvent(floor_num, unit_price, is_have_elevator, mList))

        }
    }

     private var controller :Boolean = false
    /**
     * Only stores the flag; the caller must notify the adapter for the new item count to take
     * effect.
     */
    fun setController(flag: Boolean){
        this.controller = flag
    }

    override fun getItemCount(): Int {

        // while collapsed only the first three items are shown
        if (controller){
            return 3
        }


        return super.getItemCount()
    }
}
