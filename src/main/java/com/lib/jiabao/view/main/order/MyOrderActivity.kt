/*
 * Shows the user's orders as four swipeable tabs, each page a separate order-list fragment.
 * initView fills a tab strip and a ViewPager2 from two parallel sequences: titleList for the tab
 * labels and fragmentList for the pages. Index i in one must match index i in the other. The
 * "type" int extra picks the page shown first. Tab clicks and swipes are kept in step through
 * ViewPager2Helper.bind, and each tab also sets the pager page directly when clicked.
 */
package com.lib.jiabao.view.main.order

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lib.jiabao.R
import com.lib.jiabao.util.ViewPager2Helper
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_my_order.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MyOrderActivity : BaseLifeCycleActivity<OrderViewModel>() {

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)



    }

    /**
     * Starting page index read from the launch intent; 0 when the extra is absent.
     */
    private var type = 0

    /**
     * Tab labels by position; order must match the add order into fragmentList below.
     */
    private var titleList = arrayOf("站点回收", "自助回收","预约上门","大件家具")
    private val appointOrderFragment = AppointOrderFragment()
    private val selfOrderFragment = SelfOrderFragment()
    private val recyclerOrderFragment = RecyclerOrderFragment()
    private val largeOrderFragment = LargeOrderFragment()
    /**
     * Filled once in initView and handed to PageItemAdapter, which serves these same instances
     * rather than building new ones.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }

    override fun initView() {
        super.initView()

        type = intent.getIntExtra("type",0)

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = TabTextAdapter()
        indicator.navigator = commonNavigator
        // Links the indicator to the pager so page changes update the selected title.
        ViewPager2Helper.bind(indicator, viewPager)


        // Add order defines page positions 0 to 3, e.g. type = 1 opens selfOrderFragment under the
        // second title.
        fragmentList.add(recyclerOrderFragment)
        fragmentList.add(selfOrderFragment)
        fragmentList.add(appointOrderFragment)
        fragmentList.add(largeOrderFragment)

        viewPager.adapter = PageItemAdapter(this, fragmentList)
        // Runs after the adapter is set so the requested page exists; a launch with type 2 opens
        // appointOrderFragment.
        viewPager.setCurrentItem(type)


        backIv.setOnClickListener {
            finish()
        }


    }

    /**
     * Builds each tab from order_title_layout; selection is shown by text style plus a per-tab
     * bottom line instead of a shared indicator.
     */
    inner class TabTextAdapter : CommonNavigatorAdapter() {
        override fun getCount() = titleList.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = CommonPagerTitleView(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.order_title_layout, null)
            val line_bottom = contentView.findViewById<View>(R.id.line_bottom)
            val titleText = contentView.findViewById<TextView>(R.id.title_text)
            titleText.text = titleList[index]

            titleView.setContentView(contentView)

            titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {

                // Selected tab: bold, 17sp, primary colour, underline shown; onDeselected reverses
                // all four changes, so both must be edited together.
                override fun onSelected(index: Int, totalCount: Int) {
                    titleText.typeface = Typeface.DEFAULT_BOLD
                    titleText.setTextColor(resources.getColor(R.color.v2_font_color))
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                    line_bottom.visibility = View.VISIBLE

                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    titleText.typeface = Typeface.DEFAULT
                    titleText.setTextColor(resources.getColor(R.color.v2_font_7C7E80))
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    line_bottom.visibility = View.GONE
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                }

            }

            // Tapping a title jumps the pager to the page at the same index.
            titleView.setOnClickListener {
                viewPager.setCurrentItem(index)
            }

            return titleView
        }

        /**
         * Returning null draws no sliding indicator; the underline comes from line_bottom in each
         * title.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

    }

    /**
     * Page count and content come straight from the supplied list, so pages appear in list order.
     */
    inner class PageItemAdapter(fragment: MyOrderActivity, fragmentlist: List<Fragment>) : FragmentStateAdapter(fragment) {
        val fragmentlist = fragmentlist

        override fun getItemCount(): Int {
            return fragmentlist.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentlist[position]
        }

    }

    override fun initDataObserver() {
    }



}
