/*
 * Shows a list of invitations from OrganizationViewModel, opens one invitation's details in a
 * panel, and sends an accept or refuse decision for it. The addBusinessMsgData observer fills the
 * adapter with the list that initData requests. Tapping an item's info view hides the list, shows
 * the panel and stores that item's logId. The agree and refuse buttons send logId with "1" or "2".
 * The approvalData observer then opens the result screen. The back icon and the system back key
 * both go through onBackEventDeal, which closes the panel before it leaves the screen.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.OrganizationInviteListAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.lanlatro.httplib.model.MemberApplyListResponse
import kotlinx.android.synthetic.main.organization_invite_fragment.*

class OrganizationInviteFragment : BaseLifeCycleFragment<OrganizationViewModel>() {
    // Stays empty until an item's info view is tapped. While it is empty, the agree and refuse
    // buttons do nothing.
    private var logId = ""
    // Holds the last decision sent, "1" or "2". The approvalData observer reads it, so it must be
    // set before the approval request goes out.
    private var result_type = ""
    private lateinit var adapter: OrganizationInviteListAdapter
    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        adapter = OrganizationInviteListAdapter(R.layout.organization_invite_list_item)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // This must come after the adapter is assigned, because initListener registers a listener
        // on the lateinit adapter.
        initListener()
    }

    override fun initData() {
        mViewModel.addExistBusinessList()
    }

    override fun initDataObserver() {
        mViewModel.apply {
            addBusinessMsgData.observe(this@OrganizationInviteFragment) {
                adapter.setNewData(it.list)
            }
            approvalData.observe(this@OrganizationInviteFragment) {
                // The result screen gets a fixed type of "1" plus the decision that was just sent.
                val bundle=Bundle()
                bundle.putString("type","1")
                bundle.putString("result_type",result_type)
                NavHostFragment.findNavController(this@OrganizationInviteFragment).navigate(R.id.organizationInviteFragment_to_approvalResultFragment,bundle)
            }
        }
    }

    private fun initListener() {

        backIv.setOnClickListener {
            onBackEventDeal()
        }
        tv_refuse.setOnClickListener {
            if (!TextUtils.isEmpty(logId)) {
                result_type="2"
                mViewModel.addExistBusinessApproval(logId, "2")
            }
        }
        tv_agree.setOnClickListener {
            if (!TextUtils.isEmpty(logId)) {
                result_type="1"
                mViewModel.addExistBusinessApproval(logId, "1")
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position] as MemberApplyListResponse.ListBean
            when (view.id) {
                R.id.tv_invite_info -> {
                    recyclerView.visibility = View.GONE
                    ll_result.visibility = View.VISIBLE
                    rv_bottom.visibility = View.VISIBLE
                    tv_info.text = "${bean.customer_name}邀请你加入“${bean.org_name}”:"
                    tv_organization_name.text = "组织名称   ${bean.org_name}"
                    tv_depart_name.text = "部门名称   ${bean.dept_name}"
                    // Only this click sets logId, so a decision always applies to the invitation
                    // last opened in the panel.
                    logId = bean.log_id
                }
            }
        }
        // The callback is bound to this fragment's lifecycle, so the system back key follows the
        // same rules as backIv only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { //拦截返回键
                onBackEventDeal()
            }
        }
        )
    }

    // This works in two steps. When the detail panel is visible, it restores the list and hides
    // the panel and bottom bar. Otherwise it leaves the screen.
    fun onBackEventDeal() {
        if (ll_result.visibility == View.VISIBLE) {
            recyclerView.visibility = View.VISIBLE
            ll_result.visibility = View.GONE
            rv_bottom.visibility = View.GONE
        } else {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    override fun getLayoutId(): Int = R.layout.organization_invite_fragment
}
