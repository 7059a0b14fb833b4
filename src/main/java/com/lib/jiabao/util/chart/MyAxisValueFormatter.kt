package com.lib.jiabao.util.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Y-axis labels of the statistics chart: the value without needless decimals.
 */
class MyAxisValueFormatter : ValueFormatter() {
    /**
     * E.g. 1234567.891 gives "1,234,567.89", 3.0 gives "3", 0.5 gives "0.5".
     */
    private val format = DecimalFormat("###,###,##0.##")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
