/*
 * Overrides drawBar so that MPAndroidChart's bar renderer fills each bar as a rounded rectangle
 * instead of a square one.
 */
package com.lib.jiabao.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer drawing each bar with rounded corners (radius half the bar width).
 */
class RoundedBarChartRenderer(
    chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        // With half the width as radius, each end becomes a semicircle: a bar 20 px wide gets a 10
        // px radius.
        val radius = bar.width() / 2
        c.drawRoundRect(bar, radius, radius, paint)
    }
}
