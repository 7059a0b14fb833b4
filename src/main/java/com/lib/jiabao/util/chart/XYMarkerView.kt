/*
 * Shows the highlighted entry as "label：value" in a marker above the touched point. The label
 * comes from the DayAxisValueFormatter and the value from MyAxisValueFormatter.
 */
package com.lib.jiabao.util.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.lib.jiabao.R

/**
 * Marker over a selected bar: the bar's x label (from the chart's x formatter) and its value.
 */
class XYMarkerView(context: Context, private val xAxisValueFormatter: DayAxisValueFormatter?) :
    MarkerView(context, R.layout.custom_marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val format = MyAxisValueFormatter()

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // Without an x formatter the label part is empty, leaving just "：value".
        tvContent.text = "${xAxisValueFormatter?.getFormattedValue(e.x) ?: ""}：${format.getFormattedValue(e.y)}"
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so it sits centred above
     * the point.
     */
    override fun getOffset(): MPPointF = MPPointF.getInstance(-(width / 2).toFloat(), -height.toFloat())
}
