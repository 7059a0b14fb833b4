/*
 * Binds appointment orders into rows. Each row's status label, colour and optional widgets depend
 * on the status code and order_type; the optional widgets are the overtime tag, cancel button,
 * income block, finish time, cancel reason and review button. Each bind first hides every optional
 * widget, then the status branch shows again the ones it needs, so a recycled row does not keep
 * another order's widgets. The row also holds a nested list of the order's detail lines through a
 * new AppointOrderChildAdapter. It registers child clicks for cancel, review and call so the
 * owning screen handles them.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.AppointOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.DensityUtil
import com.noober.background.drawable.DrawableCreator

class AppointOrderAdapter(layout:Int):BaseQuickAdapter<AppointOrderResponse.ListBean,BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: AppointOrderResponse.ListBean) {
        helper?.setText(R.id.tv_time_label,item.time_label)
        helper?.setText(R.id.tv_income,item?.income)
        helper?.setText(R.id.tv_finish_time,item?.finished_time)
        // These texts are set in every case, and only their visibility changes with the status
        // below.
        helper?.setText(R.id.tv_reason,"取消原因:"+item?.cancel_reason)

        helper?.setGone(R.id.tv_over_time,false)
        helper?.setGone(R.id.tv_cancel_order,false)
        helper?.setGone(R.id.tv_finish_time,false)
        helper?.setGone(R.id.ll_income,false)
        helper?.setGone(R.id.tv_reason,false)
        helper?.setGone(R.id.tv_assess,false)

        // Handled status codes are "1", "2", "4", "5" and "6". Any other value sets no status text
        // or colour here and leaves every optional widget hidden.
        if (item.status == "1"){
            helper?.setText(R.id.tv_status,"待接单")
            helper?.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.v2_main_color))
            helper?.setGone(R.id.ll_income,true)
            helper?.setText(R.id.tv_text,"预计收益：")
            if (item.is_overtime == "1"){
                helper?.setGone(R.id.tv_over_time,true)
            }
        }else if (item.status == "2"){
            helper?.setText(R.id.tv_status,"待上门")
            helper?.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.v2_main_color))
            helper?.setGone(R.id.tv_cancel_order,true)
            helper?.setGone(R.id.ll_income,true)
            helper?.setText(R.id.tv_text,"预计收益：")
            if (item.is_overtime == "1"){
                helper?.setGone(R.id.tv_over_time,true)
            }

            // Order type "3" hides the cancel button that was shown just above.
            if (item.order_type=="3"){
                helper?.setGone(R.id.tv_cancel_order,false)
            }
        }else if (item.status == "6"){
            helper?.setText(R.id.tv_status,"已完成")
            helper?.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.v2_font_7C7E80))
            helper?.setGone(R.id.tv_finish_time,true)
            helper?.setGone(R.id.ll_income,true)
            helper?.setText(R.id.tv_text,"收益：")
            // For finished orders the review button is shown unless the order type is "3".
            if (item.order_type=="3"){
                helper?.setGone(R.id.tv_assess,false)
            }else{
                helper?.setGone(R.id.tv_assess,true)
            }
        }else if (item.status == "5"){
            helper?.setText(R.id.tv_status,"已取消")
            helper?.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.v2_font_7C7E80))
            helper?.setGone(R.id.tv_reason,true)
        }else if (item.status == "4"){
            helper?.setText(R.id.tv_status,"待结算")
            helper?.setTextColor(R.id.tv_status,mContext.resources.getColor(R.color.v2_main_color))
            helper?.setGone(R.id.ll_income,true)
            helper?.setText(R.id.tv_text,"预计收益：")
            // Status "4" shows the cancel button for every order type except "3", the same rule
            // status "2" applies.
            if (item.order_type=="3"){
                helper?.setGone(R.id.tv_cancel_order,false)
            }else{
                helper?.setGone(R.id.tv_cancel_order,true)
            }
        }


        // A new child adapter is made on every bind, so no child list state is shared between
        // rows. Nested scrolling is turned off so scroll gestures are left to the outer list.
        var adapter = AppointOrderChildAdapter(R.layout.appoint_order_child_item)
        helper?.getView<RecyclerView>(R.id.rlvChild)?.isNestedScrollingEnabled = false
        helper?.getView<RecyclerView>(R.id.rlvChild)?.layoutManager = LinearLayoutManager(mContext)
        helper?.getView<RecyclerView>(R.id.rlvChild)?.adapter = adapter
        adapter.setNewData(item.detail)
        // The status is set after the data, and the final notifyDataSetChanged makes the child
        // rows bind against this order's status.
        adapter.setStatus(item.status)
        adapter.notifyDataSetChanged()

        // is_comment "0" gets the highlighted text and outline, and any other value, including
        // null, gets the neutral one. Both outlines use a 0.5dp stroke and a 6dp corner radius.
        if (item.is_comment=="0"){
            helper?.setText(R.id.tv_assess,"待评价")
            helper?.setTextColor(R.id.tv_assess,mContext.resources.getColor(R.color.v2_main_color))
            var drawable = DrawableCreator.Builder()
                    .setStrokeColor(mContext.resources.getColor(R.color.v2_main_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .build()
            helper?.getView<TextView>(R.id.tv_assess)?.background = drawable
        }else{
            helper?.setText(R.id.tv_assess,"查看评价")
            helper?.setTextColor(R.id.tv_assess,mContext.resources.getColor(R.color.v2_font_color))
            var drawable = DrawableCreator.Builder()
                    .setStrokeColor(mContext.resources.getColor(R.color.v2_line_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .build()
            helper?.getView<TextView>(R.id.tv_assess)?.background = drawable
        }
        // hands touches on the child list to the item view so the whole item stays clickable
        helper?.getView<RecyclerView>(R.id.rlvChild)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // When the item view consumes the event, the listener returns true and the child
                // list skips its own touch handling.
                return helper.itemView.onTouchEvent(event)
            }
        })
        // tv_order_top_call is registered in every state, while the cancel and review buttons can
        // only be tapped when their branch has made them visible.
        helper?.addOnClickListener(R.id.tv_cancel_order)
        helper?.addOnClickListener(R.id.tv_assess)
        helper?.addOnClickListener(R.id.tv_order_top_call)


    }
}
