/*
 * Shows a card package screen with two top tabs: the left tab shows a coupon section and the right
 * tab shows a bound-card section. The coupon section is a ViewPager2 of three
 * CouponPackageFragment pages, linked to a MagicIndicator title strip whose titles come from
 * titleList in the same order. Bound-card info is requested from CardPackageViewModel on every
 * resume, and the observed LiveData switches between the card number layout and an empty
 * placeholder. onViewClick wires the tab, scan and history listeners, then clicks the left tab
 * once so changeTab sets the initial state.
 */
package com.lib.jiabao.modules.cardpackage

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao.R
import com.lib.jiabao.modules.cardpackage.scan.ScanQRCodeActivity
import com.lib.jiabao.util.ViewPager2Helper
import com.lib.jiabao.viewmodels.CardPackageViewModel

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @desc 卡包的fragment
 */
class CardPackageFragment : BaseCommonFragment() {
    /**
     * Holds the coupon pages in tab order; PageItemAdapter reads this list by position, so its
     * length sets the page count.
     */
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Tab labels for the coupon pager; index i here must match page i in fragmentList, since
     * tapping a title selects the page with the same index.
     */
    private var titleList = arrayOf("全部", "兑换券", "回收券")
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    private val mViewModel by viewModels<CardPackageViewModel>()
    /**
     * 1 selects the left tab; changeTab treats any other value as the right tab, and only 1 and 2
     * are ever assigned.
     */
    private var tabSelect = 1

    override fun getLayoutID(): Int {
        return R.layout.fragment_card_package
    }

    override fun initView() {
        fragmentView!!.findViewById<TextView>(R.id.titleBarLeft).setOnClickListener {
            requireActivity().finish()
        }

        val mCommonNavigator = CommonNavigator(requireActivity())
        // With adjust mode off, MagicIndicator keeps each title at its own width and lets the
        // strip scroll, instead of stretching titles to fill the width.
        mCommonNavigator.isAdjustMode = false
        mCommonNavigator.adapter = TabTextAdapter()
        val magicIndicator =  fragmentView!!.findViewById<MagicIndicator>(R.id.indicator)
        magicIndicator.navigator = mCommonNavigator
        ViewPager2Helper.bind(fragmentView!!.findViewById<MagicIndicator>(R.id.indicator),fragmentView!!.findViewById<ViewPager2>(R.id.viewPager))

        // The three pages get the arguments "", "1" and "2" in that order, which lines them up
        // with the three labels in titleList.
        fragmentList.add(CouponPackageFragment.getInstance(""))
        fragmentList.add(CouponPackageFragment.getInstance("1"))
        fragmentList.add(CouponPackageFragment.getInstance("2"))

        // The hosting activity must be a CardPackageActivity, otherwise this cast throws.
        val adapter = PageItemAdapter(requireContext() as CardPackageActivity, fragmentList)
        fragmentView!!.findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Re-requests bound-card info each time the fragment resumes, so the card section
        // refreshes after returning from screens opened here.
        mViewModel.getBindCardInfo()
    }

    override fun initData() {
        super.initData()
        mViewModel.mBindCardInfo.observe(requireActivity()) {
            // A null or empty card number hides clCard and shows the llCardEmty placeholder;
            // otherwise the number is written to tvCardNum and the visibilities are swapped.
            if (it.cardNumber.isNullOrEmpty()) {
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCard).visibility = View.GONE
                fragmentView!!.findViewById<LinearLayout>(R.id.llCardEmty).visibility = View.VISIBLE
            } else {
                fragmentView!!.findViewById<TextView>(R.id.tvCardNum).text = it.cardNumber
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCard).visibility = View.VISIBLE
                fragmentView!!.findViewById<LinearLayout>(R.id.llCardEmty).visibility = View.GONE
            }
        }
    }

    /**
     * The final performClick on tabLeft runs its listener, which sets tabSelect to 1 and calls
     * changeTab, so the coupon section is what first appears.
     */
    override fun onViewClick() {
        fragmentView!!.findViewById<ConstraintLayout>(R.id.tabLeft).setOnClickListener {
            tabSelect = 1
            changeTab()
        }

        fragmentView!!.findViewById<ConstraintLayout>(R.id.tabRight).setOnClickListener {
            tabSelect = 2
            changeTab()
        }

        fragmentView!!.findViewById<TextView>(R.id.tvScan).setOnClickListener {
            ScanQRCodeActivity.start(requireContext(), null)
        }

        fragmentView!!.findViewById<TextView>(R.id.textView5).setOnClickListener {
            // Uses the generated navigation action, so this fragment must be shown inside a
            // NavHost whose graph defines that action.
            findNavController().navigate(CardPackageFragmentDirections.actionCardPackageFragmentToCardHistoryFragment())
        }

        //默认选中优惠券
        fragmentView!!.findViewById<ConstraintLayout>(R.id.tabLeft).performClick()
    }

    /**
     * The selected tab gets its underline, dark color and 20dip text, and the other gets grey
     * 18dip text with its underline hidden. For example, tabSelect = 2 shows view_line1, enlarges
     * recycle_left_tv1 and shows clCardLayout while hiding clCoupon.
     */
    private fun changeTab(){
        when(tabSelect){
            1 ->{
                fragmentView!!.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                fragmentView!!.findViewById<View>(R.id.view_line1).visibility = View.GONE
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0B0D0F
                    )
                )
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f)
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv1).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_666666
                    )
                )
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCoupon).visibility = View.VISIBLE
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCardLayout).visibility = View.GONE
            }

            else ->{
                fragmentView!!.findViewById<View>(R.id.view_line).visibility = View.GONE
                fragmentView!!.findViewById<View>(R.id.view_line1).visibility = View.VISIBLE
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_666666
                    )
                )
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv1).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0B0D0F
                    )
                )
                fragmentView!!.findViewById<TextView>(R.id.recycle_left_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f)
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCoupon).visibility = View.GONE
                fragmentView!!.findViewById<ConstraintLayout>(R.id.clCardLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one title view per entry in titleList for the MagicIndicator navigator.
     */
    inner class TabTextAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titleList.size
        }

        /**
         * Each title inflates coupon_title_layout and places it inside a CommonPagerTitleView. Its
         * listener recolors the text, dark when selected and grey when deselected. Because onLeave
         * and onEnter are empty, the color switches at once during a swipe instead of blending.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView: CommonPagerTitleView = CommonPagerTitleView(context)
            val colorTransitionPagerTitleView =
                LayoutInflater.from(context).inflate(R.layout.coupon_title_layout, null)
            val titleText = colorTransitionPagerTitleView.findViewById<TextView>(R.id.title_text)
            titleText.text = titleList[index]
            simplePagerTitleView.setContentView(colorTransitionPagerTitleView)

            simplePagerTitleView.onPagerTitleChangeListener =
                object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0B0D0F))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }

            // Tapping a title sets the pager to the same index, which works only while titleList
            // and fragmentList have equal length and order.
            simplePagerTitleView.setOnClickListener {
                fragmentView!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = index
            }
            return simplePagerTitleView
        }

        /**
         * Returning null means no indicator line is drawn under the titles.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    /**
     * createFragment returns the already built instance at that position rather than creating a
     * new fragment, and the item count follows the list size.
     */
    class PageItemAdapter(fragment: CardPackageActivity, val fragmentlist: List<Fragment>) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragmentlist.size
        override fun createFragment(position: Int) = fragmentlist[position]
    }
}
