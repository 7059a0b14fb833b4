/*
 * Binds one tracking step per row as a vertical timeline with the first row highlighted. It turns
 * each mobile number inside the step description into a tappable link that opens the dialer.
 */
package com.lib.jiabao.view.main.order

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.AppointDetailResponse
import com.lib.jiabao.R
import com.noober.background.drawable.DrawableCreator
import java.util.regex.Pattern

class LogisticsListAdapter(layout: Int) :
    BaseQuickAdapter<AppointDetailResponse.TrackListBean, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: AppointDetailResponse.TrackListBean) {
        val tvDot = helper.getView<View>(R.id.tvDot)
        val tvTopLine = helper.getView<View>(R.id.tvTopLine)
        // Row 0 hides the line above its dot and gets the main color and a filled dot; every other
        // row shows the line, muted text and a hollow ringed dot.
        if (helper.adapterPosition == 0) {
            tvTopLine.visibility = View.INVISIBLE
            helper.setTextColor(R.id.tvStatus, mContext.resources.getColor(R.color.v2_main_color))
            helper.setTextColor(R.id.tvAcceptTime, mContext.resources.getColor(R.color.v2_main_color))
            tvDot.background = DrawableCreator.Builder().setCornersRadius(50f).setSolidColor(mContext.resources.getColor(R.color.v2_main_color)).build()
        }else{
            tvTopLine.visibility = View.VISIBLE
            helper.setTextColor(R.id.tvStatus, mContext.resources.getColor(R.color.v2_font_color))
            helper.setTextColor(R.id.tvAcceptTime, mContext.resources.getColor(R.color.v2_font_7C7E80))
            tvDot.background = DrawableCreator.Builder().setCornersRadius(50f).setStrokeWidth(1f).setStrokeColor(mContext.resources.getColor(R.color.v2_font_C7C9CC)).build()
        }

        helper.setText(R.id.tvStatus, item.scan_type_name)
        helper.setText(R.id.tvAcceptTime, item.scan_time)

        val tvAcceptStation: TextView = helper.getView(R.id.tvAcceptStation)
        val string = SpannableString(item.scan_desc)
        //手机号正则表达式
        val pattern = Pattern.compile("1[3-9]\\d{9}")
        val matcher = pattern.matcher(item.scan_desc)
        while (matcher.find()) {
            val phoneStr = matcher.group()
            val phoneNumber = phoneStr.replace("-","")
            // Each match gets its own span, whose onClick captures that match's number.
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:$phoneNumber")
                    intent.data = data
                    mContext.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    //值得注意的是，这里不要忘记设置颜色
                    ds.color = mContext.resources.getColor(R.color.v2_main_color)
                    ds.isUnderlineText = true //显示超链接的下划线
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvAcceptStation.text = string
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpans.
        tvAcceptStation.movementMethod = LinkMovementMethod.getInstance()

    }

}
