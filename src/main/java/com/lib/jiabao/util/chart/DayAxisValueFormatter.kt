package com.lib.jiabao.util.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lanlatro.httplib.model.DepartThrowDataResponse

/**
 * X-axis labels of the statistics chart: bar x is the index into the ranking list set last, its
 * label that entry's name.
 */
class DayAxisValueFormatter : ValueFormatter() {
    private var list: List<DepartThrowDataResponse> = emptyList()

    fun setList(list: List<DepartThrowDataResponse>) {
        this.list = list
    }

    /**
     * A fractional x is truncated; an index outside the list, or no list set yet, gives an empty
     * label.
     */
    override fun getFormattedValue(value: Float): String = list.getOrNull(value.toInt())?.name ?: ""

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
}
