/*
 * Feeds an endlessly repeating list of orders to a RecyclerView. getItemCount reports
 * Int.MAX_VALUE for any non-empty list, and onBindViewHolder wraps the position back into the
 * list, so scrolling cycles through the same orders. Each row shows the nickname, the highlighted
 * quantity with its unit, the time and the category name.
 */
package com.lib.jiabao.modules.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatro.httplib.model.Order
import com.lib.jiabao.R
import com.lib.jiabao.util.setTextForeColorAndFont

class ScrollItemAdapter2(private var list: List<Order>,private var mContext: Context) : RecyclerView.Adapter<ScrollItemAdapter2.SimpleAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleAdapterViewHolder {
        val layoutView = LayoutInflater.from(mContext).inflate(R.layout.adapter_scroller_item, parent, false)
        return SimpleAdapterViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: SimpleAdapterViewHolder, position: Int) {
        // Example: with 3 orders, position 7 binds list[7 % 3] = list[1].
        val order = list[position % list.size]
        holder.nameTv?.text = order.nickname
        // chargeType 1 gets the kg suffix; any other value, including null, gets 件.
        val num = if (order.chargeType == 1) {
            "${order.num}" + "kg"
        } else {
            "${order.num}" + "件"
        }
        // Only the numeric part, from 0 to the length of num, is coloured and sized. For example,
        // num "12" styles the first 2 characters of "12kg".
        holder.numTv?.text = setTextForeColorAndFont(data = num, color = mContext.resources.getColor(R.color.v2_main_color),
                start = 0, end = order.num!!.length, px = 18)
        holder.dateTv?.text = order.time.toString()
        holder.categoryTv?.text = order.categoryName.toString()
    }

    override fun getItemCount(): Int {
        // Returning 0 for an empty list keeps the modulo in onBindViewHolder from ever running
        // with a zero divisor.
        return if (list.isEmpty()) 0 else Int.MAX_VALUE
    }

    class SimpleAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTv: TextView? = itemView.findViewById<TextView>(R.id.name)
        var numTv: TextView? = itemView.findViewById<TextView>(R.id.num)
        var dateTv: TextView? = itemView.findViewById<TextView>(R.id.date)
        var categoryTv: TextView? = itemView.findViewById<TextView>(R.id.category)
    }
}
