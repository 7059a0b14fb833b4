/*
 * Forwards each page-change callback of a ViewPager2 to a MagicIndicator, so the indicator's tabs
 * follow swipes and selections.
 */
package com.lib.jiabao.util

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * ViewPager2 twin of MagicIndicator's ViewPagerHelper: the pager's page changes drive the indicator.
 */
object ViewPager2Helper {
    /**
     * Each call registers one more callback and none is removed here, so binding the same pair
     * twice delivers every event twice.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
