/*
 * Shows a paged list of coupons of one type and lets the user act on each one. getInstance stores
 * the type in the arguments, and initView reads it back, wires CouponListAdapter into the recycler
 * view and starts observing mCouponData. initData asks CardPackageViewModel for the current page.
 * The refresh listener resets page and the load-more listener advances it, and the observer reads
 * page again when data arrives to decide whether to replace or append the list. Item buttons
 * either navigate by coupon type or open a bottom dialog showing the coupon's rules.
 */
package com.lib.jiabao.modules.cardpackage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.infrastructure.utils.ActivityJumpHelper
import com.infrastructure.utils.SystemUtils
import com.lib.jiabao.R
import com.lib.jiabao.modules.cardpackage.adapter.CouponListAdapter
import com.lib.jiabao.modules.exchangepoint.ExchangePointActivity
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.QrCodeGenerator
import com.lib.jiabao.view.main.home.siterecycling.SiteRecyclingMapActivity
import com.lib.jiabao.viewmodels.CardPackageViewModel
import kotlinx.android.synthetic.main.coupon_package_fragment.view.*

class CouponPackageFragment : BaseCommonFragment() {
	private lateinit var adapter: CouponListAdapter
	private val mViewModel: CardPackageViewModel by viewModels()
	// Page counter starting at 1. Both refresh listeners and the observer share it, so its value
	// when a response lands decides replace versus append.
	private var page = 1
	private var type = ""

	override fun getLayoutID(): Int {
		return R.layout.coupon_package_fragment
	}

	override fun initView() {
		// If arguments or the key is missing, the safe call plus toString yields the text "null",
		// and that text is what gets sent as the type.
		type = arguments?.getString("type").toString()

		adapter = CouponListAdapter(R.layout.coupon_list_item)
		getFragmentView().recyclerview.layoutManager = LinearLayoutManager(requireContext())
		getFragmentView().recyclerview.adapter = adapter

		initObserver()
	}

	private fun initObserver() {
		// The observer is tied to this fragment's lifecycle, so responses are applied only while
		// it is active.
		mViewModel.mCouponData.observe(this, Observer { couponResponse ->
			if(page == 1) {
				getFragmentView().refreshLayout.finishRefresh()
				adapter.setNewData(couponResponse.list)
			} else {
				getFragmentView().refreshLayout.finishLoadMore()
				adapter.addData(couponResponse.list)
			}

			// 没有更多
			if(page >= mViewModel.mTotalData.value!!.toInt()) {
				// Reached when page is at or past mTotalData read as a number, so mTotalData must
				// hold a value before mCouponData emits. For example, a total of "3" with page 3
				// closes load-more.
				getFragmentView().refreshLayout.finishLoadMoreWithNoMoreData()
			}
			adapter.notifyDataSetChanged()
		})
	}

	override fun initData() {
		// Sends page as a string along with type. The result comes back only through the
		// mCouponData observer.
		mViewModel.couponList(page.toString(), type)
	}

	override fun onViewClick() {
		getFragmentView().refreshLayout.setOnRefreshListener {
			// Resetting page before the request makes the observer replace the list rather than
			// append.
			page = 1
			initData()
		}
		getFragmentView().refreshLayout.setOnLoadMoreListener {
			// Incremented before the request, so the observer sees page > 1 and appends.
			page++
			initData()
		}
		adapter.setOnItemChildClickListener { _, view, position ->
			val bean = adapter.data[position] as CouponHistoryResponse.ListBean
			// bean comes from the tapped row of the adapter's current data.
			when (view.id) {
				R.id.tv_go_use -> {
					// Type "1" opens the exchange screen and "2" opens the recycling map. Any
					// other type does nothing.
					if(bean.type == "1") { // 兑换券
						ExchangePointActivity.actionStart(requireContext())
					} else if(bean.type == "2") { // 回收券
						ActivityJumpHelper.startActivity(this, SiteRecyclingMapActivity::class.java)
					}
				}
				R.id.tv_use_rule -> {
					val mCustomDialog: CustomDialog = CustomDialog.Builder(requireContext())
						.view(R.layout.dialog_coupon_rule)
						.style(R.style.dialog)
						.gravity(Gravity.BOTTOM)
						.widthpx(-1)
						.heightdp(340)
						.build()
					// The dialog's views are looked up and filled after show() has been called.
					mCustomDialog.show()
					if(bean.type == "1") { // 兑换券
						mCustomDialog.findViewById<TextView>(R.id.tv_type).text = "兑换券"
					} else if(bean.type == "2") { // 回收券
						mCustomDialog.findViewById<TextView>(R.id.tv_type).text = "回收券"
					}
					mCustomDialog.findViewById<TextView>(R.id.tv_name).text = bean.name
					mCustomDialog.findViewById<TextView>(R.id.tv_date).text = bean.expired_time + "过期"
					mCustomDialog.findViewById<TextView>(R.id.tv_amount).text = bean.amount
					mCustomDialog.findViewById<TextView>(R.id.tv_use_time).text = "使用时间：${bean.use_time}"
					mCustomDialog.findViewById<TextView>(R.id.tv_content).text = "优惠内容：${bean.voucher_content}"
					mCustomDialog.findViewById<TextView>(R.id.tv_limit).text = "其他限制：${bean.other_limit}"

					// The dialog's own use button dismisses the dialog first, then navigates by
					// the same type rule as the list button.
					mCustomDialog.findViewById<TextView>(R.id.tv_go_use).setOnClickListener {
						mCustomDialog.dismiss()
						if(bean.type == "1") { // 兑换券
							ExchangePointActivity.actionStart(requireContext())
						} else if(bean.type == "2") { // 回收券
							ActivityJumpHelper.startActivity(this, SiteRecyclingMapActivity::class.java)
						}
					}
					mCustomDialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
						mCustomDialog.dismiss()
					}
				}
			}
		}
	}

	// Shows the check code both as text and as a QR image, with buttons to copy the code or close
	// the dialog.
	private fun showCodeDialog(bean: CouponHistoryResponse.ListBean) {
		val mCustomDialog: CustomDialog = CustomDialog.Builder(requireContext())
			.view(R.layout.dialog_coupon_qrcode)
			.style(R.style.dialog)
			.gravity(Gravity.CENTER)
			.widthdp(320)
			.heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
			.build()
		mCustomDialog.show()
		mCustomDialog.findViewById<TextView>(R.id.tv_title).text = bean.name
		mCustomDialog.findViewById<TextView>(R.id.tv_code).text = "核销码：${bean.check_code}"

		mCustomDialog.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
			// The clipboard call is null-safe, so a missing service skips the copy silently.
			val cmb = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
			//设置剪贴板内容
			val mClipData = ClipData.newPlainText("label", bean.check_code)
			//添加剪贴板内容
			cmb?.apply {
				//要加入剪贴板的内容
				setPrimaryClip(mClipData)
			}
		}
		mCustomDialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
			mCustomDialog.dismiss()
		}

		// The QR payload is the check code prefixed with "allavik_coupon=". Its size is 190dp
		// converted to pixels on each side.
		val bitmap: Bitmap? = QrCodeGenerator.generateBitmap(
			"allavik_coupon=${bean.check_code}",
			SystemUtils.dip2px(requireContext(), 190F),
			SystemUtils.dip2px(requireContext(), 190F),
			null, true // centerIcon：中间图标
		)
		mCustomDialog.findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
	}

	companion object {
		/**
		 * Stores type under the "type" key that initView reads back.
		 */
		fun getInstance(type: String): CouponPackageFragment {
			val fragment = CouponPackageFragment()
			val bundle = Bundle()
			bundle.putString("type", type)
			fragment.arguments = bundle
			return fragment
		}
	}
}
