/*
 * Shows a list of weighed categories, each with an enlarged weight number and a close button. The
 * close button asks for confirmation before deleting the row. After a deletion the listener
 * receives the removed item's firstId, and updateBean rewrites the weight of the last row.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.CategoryWeightResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CategoryWeightInterface

import java.math.RoundingMode
import java.text.DecimalFormat

class CategoryWeightAdapter(layoutResId: Int,var listener: CategoryWeightInterface) :
    BaseQuickAdapter<CategoryWeightResponse.OrderInfoResponse, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: CategoryWeightResponse.OrderInfoResponse) {
        val infoText = item.weight.toString() + " 公斤"
        val infoSpannableString = SpannableString(infoText)
        // Only the number is scaled to 1.3x. For weight 12.5 the text is "12.5 公斤" and the span
        // covers indices 0 to 4, so the unit stays at normal size.
        infoSpannableString.setSpan(
            RelativeSizeSpan(1.3f),
            0,
            item.weight.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.tv_weight,infoSpannableString)
        helper.getView<ImageView>(R.id.iv_close).setOnClickListener {
            val dialog = CustomDialog.Builder(mContext)
                .view(R.layout.dialog_tip_custom)
                .style(R.style.dialog)
                .widthdp(319)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            dialog.show()
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dialog.dismiss()
                // The position is read at click time rather than bind time, so it reflects earlier
                // removals. The whole list is then redrawn and the listener is told which firstId
                // was removed.
                data.removeAt(helper.adapterPosition)
                notifyDataSetChanged()
                listener.statisticsWeightResult(item.firstId)
            }
        }
    }

    /**
     * 更新最后一条数据
     */
    fun updateBean(weight: Float){
        // Requires at least one row, because only the last element is edited.
        val orderInfoResponse = data.get(data.size - 1)
        val format = DecimalFormat("0.0")
        // Truncates to one decimal instead of rounding, so 2.37f becomes "2.3" and then 2.3f.
        format.roundingMode = RoundingMode.DOWN
        val weightStr = format.format(weight.toBigDecimal()).toFloat()
        orderInfoResponse.weight = weightStr.toFloat()
        notifyDataSetChanged()
    }
}
