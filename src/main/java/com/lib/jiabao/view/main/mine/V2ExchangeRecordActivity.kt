/*
 * Shows two pages, ExchangeFragment instances built with index 0 and 1, in a ViewPager2 under a
 * MagicIndicator tab strip. initView gives the strip a CommonNavigator driven by TabTextAdapter,
 * binds the strip to the pager through ViewPager2Helper, then installs PageItemAdapter over the
 * fragment list and opens the tab named by the "currentIndex" intent extra. titleList and
 * fragmentList must stay the same length, because the strip counts titles while the pager counts
 * fragments.
 */
package com.lib.jiabao.view.main.mine

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.lib.jiabao.R
import com.lib.jiabao.util.ViewPager2Helper
import com.lib.jiabao.view.base.NewBaseActivity

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class V2ExchangeRecordActivity :NewBaseActivity(){
    /**
     * The starting tab, read from the intent; it defaults to 0 and only 0 and 1 name real pages.
     */
    private var currentIndex: Int = 0
    private var fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Tab labels by position; entry i labels fragment i in fragmentList.
     */
    private var titleList = arrayOf("周边商户", "线上商城")
    override fun getLayoutId(): Int {
       return R.layout.activity_v2_exchange_record
    }

    override fun initView() {
        super.initView()
        currentIndex = intent.getIntExtra("currentIndex", 0)
        val indicator = CommonNavigator(this)
        indicator.adjustMode = false
        indicator.adapter = TabTextAdapter()
        findViewById<MagicIndicator>(R.id.indicator).navigator = indicator
        // The strip is bound before the pager has an adapter; the adapter and current item are set
        // further down.
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.indicator),findViewById<ViewPager2>(R.id.viewPager))

        fragmentList.add(ExchangeFragment.getInstance(0))
        fragmentList.add(ExchangeFragment.getInstance(1))

        val mAdapter = PageItemAdapter(this, fragmentList)
        findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        // Set after the adapter so that pages exist; ViewPager2 clamps an out-of-range index, so
        // an extra of 5 opens the last page.
        findViewById<ViewPager2>(R.id.viewPager).currentItem = currentIndex
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }


    }

    /**
     * Builds one title view per titleList entry from simple_pager_title_layout. On selection the
     * text turns bold and the icon shows; on deselection the text returns to normal and the icon
     * becomes INVISIBLE, so the tab keeps its size.
     */
    inner class TabTextAdapter: CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = CommonPagerTitleView(context)
            val itemView = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null)
            val iconImg = itemView.findViewById<View>(R.id.title_img) as ImageView
            val titleTv = itemView.findViewById<View>(R.id.title_text) as TextView
            titleTv.text = titleList[index]
            simplePagerTitleView.setContentView(itemView)
            simplePagerTitleView.onPagerTitleChangeListener =
                object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleTv.typeface = Typeface.DEFAULT_BOLD
                        iconImg.visibility = View.VISIBLE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleTv.typeface = Typeface.DEFAULT
                        iconImg.visibility = View.INVISIBLE
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
            // Tapping a title moves the pager to that title's index.
            simplePagerTitleView.setOnClickListener {
                findViewById<ViewPager2>(R.id.viewPager).currentItem = index
            }
            return simplePagerTitleView
        }

        /**
         * Returning null means the strip draws no sliding indicator, so only the title changes
         * mark the selected tab.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    /**
     * Serves the prebuilt fragments by position, with the activity as host. createFragment returns
     * the same instances held in the list instead of building new ones on each call.
     */
    inner class PageItemAdapter(
        fragment: V2ExchangeRecordActivity,
        val fragmentlist: List<Fragment>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragmentlist.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentlist[position]
        }
    }
}
