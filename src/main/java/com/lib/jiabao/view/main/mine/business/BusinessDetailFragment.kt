/*
 * Serves as the organization detail hub. It reads orgId and title from its arguments, shows the
 * title, and opens the structure, member-application and throw-data screens with those values in a
 * Bundle. Through OrganizationViewModel it requests the organization's pending member
 * applications, and the observer on memberApplyData shows a red dot whenever that list is
 * non-empty. Because onHiddenChanged reruns the status-bar setup and initData each time the
 * fragment becomes visible after being hidden, the dot is refreshed at that point as well.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLView

class BusinessDetailFragment : BaseLifeCycleFragment<OrganizationViewModel>() {

    private var orgId: String = ""
    private var title: String = ""

    override fun getLayoutId(): Int {
        return R.layout.business_detail_fragment
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        // Calling toString on a missing argument yields the text "null", which is then stored and
        // forwarded as the id.
        orgId = arguments?.getString("orgId").toString()
        title = arguments?.getString("title").toString()
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Only this destination receives the title as well as orgId.
        requireView().findViewById<RelativeLayout>(R.id.rv_framework).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("title", title)
            NavHostFragment.findNavController(this)
                .navigate(R.id.businessDetailFragment_to_subBusinessDetailFragment, bundle)
        }

        requireView().findViewById<RelativeLayout>(R.id.rv_member_apply).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            NavHostFragment.findNavController(this)
                .navigate(R.id.businessDetailFragment_to_addMemberApplyFragment, bundle)
        }

        requireView().findViewById<RelativeLayout>(R.id.rv_throw_data).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            NavHostFragment.findNavController(this)
                .navigate(R.id.businessDetailFragment_to_throwDataDetailFragment, bundle)
        }
    }

    override fun initData() {
        // Uses the orgId set in initView, so it must run after initView.
        mViewModel.memberApplyList(orgId)
    }

    override fun initDataObserver() {
        mViewModel.memberApplyData.observe(this, Observer {
            // An empty list hides the dot with GONE, and any pending application shows it.
            if (it.list.isNotEmpty()) {
                requireView().findViewById<BLView>(R.id.view_red_point).visibility = View.VISIBLE
            } else {
                requireView().findViewById<BLView>(R.id.view_red_point).visibility = View.GONE
            }
        })
    }

    /**
     * Reapplies the white light status bar, which another screen may have changed while this one
     * was hidden, and refetches the applications.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtil.statusBarLightMode(requireActivity())
            StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
            initData()
        }
    }

}
