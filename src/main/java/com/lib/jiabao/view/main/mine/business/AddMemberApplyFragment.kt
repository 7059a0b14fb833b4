package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.DeptResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.AddMemberApplyListAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import kotlinx.android.synthetic.main.add_member_apply_fragment.view.*

class AddMemberApplyFragment : BaseLifeCycleFragment<OrganizationViewModel>() {

    private var orgId = ""

    private lateinit var adapter: AddMemberApplyListAdapter

    override fun getLayoutId(): Int = R.layout.add_member_apply_fragment

    override fun initView() {
        super.initView()

        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)

        // A missing argument becomes the text "null" here, not an empty string, and that text is
        // what memberApplyList receives.
        orgId = arguments?.getString("orgId").toString()

        adapter = AddMemberApplyListAdapter(R.layout.add_member_apply_list_item)

        requireView().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireView().recyclerView.adapter = adapter

        initListener()
    }

    override fun initData() {
        mViewModel.memberApplyList(orgId)
    }

    private fun initListener() {
        requireView().backIv.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        requireView().check_all.setOnClickListener {
            adapter.data.forEach {

                // Every row takes the checkbox's state after the click, so one tap selects or
                // clears the whole list.
                it.selected = requireView().check_all.isChecked
            }

            adapter.notifyDataSetChanged()
        }

        requireView().tv_refuse.setOnClickListener {
            // Set before the request so the approvalData observer can pick the matching toast when
            // the reply arrives.
            result_type = "2"
            val log_ids = StringBuffer()
            adapter.data.forEach {
                if (it.selected) {
                    log_ids.append(it.log_id + ",")
                }
            }
            // Drops the trailing comma, e.g. ids 3 and 7 give "3,7,", sent as "3,7". With nothing
            // selected the empty string is sent unchanged.
            if (!TextUtils.isEmpty(log_ids.toString())) {
                log_ids.deleteCharAt(log_ids.length - 1)
            }
            mViewModel.addMemberApproval(log_ids.toString(), "2")
        }

        requireView().tv_agree.setOnClickListener {
            // Set before the request so the approvalData observer can pick the matching toast when
            // the reply arrives.
            result_type = "1"
            val log_ids = StringBuffer()
            adapter.data.forEach {
                if (it.selected) {
                    log_ids.append(it.log_id + ",")
                }
            }
            // Drops the trailing comma. With nothing selected the empty string is sent unchanged.
            if (!TextUtils.isEmpty(log_ids.toString())) {
                log_ids.deleteCharAt(log_ids.length - 1)
            }
            mViewModel.addMemberApproval(log_ids.toString(), "1")
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                R.id.tv_modify_depart -> {
                    val bundle = Bundle()
                    bundle.putString("orgId", orgId)
                    // The position comes back as index in select_dept_callBack and picks the row's
                    // customer_id, so the list must not be reloaded before that callback.
                    bundle.putInt("index", position)

                    NavHostFragment.findNavController(this)
                        .navigate(R.id.addMemberApplyFragment_to_selectDepartFragment, bundle)

                }

            }
        }

        // Lets the select-all box follow selection changes published on this bus key.
        LiveDataBus.get().with("check_all_call", Boolean::class.java).observe(this) {
            requireView().check_all.isChecked = it
        }

        LiveDataBus.get().with("select_dept_callBack", DeptResponse::class.java)
            .observe(this) {
                mViewModel.updateDepartMember(
                    orgId,
                    it.deptId,
                    adapter.data[it.index].customer_id
                )

                // The list is reloaded after the update, so the select-all state is cleared to
                // match.
                requireView().check_all.isChecked = false
            }
    }

    private var result_type = ""

    override fun initDataObserver() {
        mViewModel.memberApplyData.observe(this) {
            if (it.list.isNotEmpty()) {
                requireView().ll_empty.visibility = View.GONE
                requireView().cl_body.visibility = View.VISIBLE
                adapter.setNewData(it.list)
            } else {
                requireView().ll_empty.visibility = View.VISIBLE
                requireView().cl_body.visibility = View.GONE
            }
        }

        mViewModel.approvalData.observe(this) {

            if (result_type == "1") {
                CustomToast.show("成员申请已通过")
            } else if (result_type == "2") {
                CustomToast.show("成员申请已拒绝")
            }

            // Reloads the list so handled applications drop out.
            initData()
        }

        mViewModel.updateMemberData.observe(this) {
            CustomToast.show("部门修改成功")

            initData()
        }

    }

}
