/*
 * Adds a sub-department under a given parent. The fragment reads the organization id, parent
 * department id and parent name from its arguments. Submit checks the name and asks the view model
 * to add it. When addSubDepartData answers, it posts true on "refresh_depart_list" so the list
 * screen reloads, then pops back.
 */
package com.lib.jiabao.view.main.mine.business

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLTextView

/**
 * Adds a sub-department under the department the framework screen shows (arguments orgId, deptId,
 * deptName), then asks that screen to reload over "refresh_depart_list" and goes back.
 */
class AddSubDepartFragment : BaseLifeCycleFragment<OrganizationViewModel>() {
    /**
     * Both ids are read from the arguments in initView and sent unchanged with every submit.
     */
    private var orgId = ""
    private var deptId = ""

    override fun getLayoutId(): Int = R.layout.add_sub_depart_fragment

    override fun initView() {
        super.initView()
        // Dark status-bar icons on a white bar, so they stay readable.
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        orgId = arguments?.getString("orgId").toString()
        deptId = arguments?.getString("deptId") ?: ""
        requireView().findViewById<TextView>(R.id.tv_parent_depart).text = arguments?.getString("deptName")
        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        requireView().findViewById<BLTextView>(R.id.tv_submit).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.edit_depart).text.toString()
            // An empty name stops here with a toast and sends no request.
            if (TextUtils.isEmpty(name)) {
                CustomToast.show("请输入企业/部门名称")
                return@setOnClickListener
            }
            mViewModel.addSubDepartInfo(name, orgId, deptId)
        }
    }

    override fun initDataObserver() {
        mViewModel.addSubDepartData.observe(this, Observer {
            CustomToast.show("子部门添加成功")
            // postValue, so the bus delivers the value even if this callback is not on the main
            // thread.
            LiveDataBus.get().with("refresh_depart_list").postValue(true)
            // Popping back after posting lets the department list, once visible again, reload with
            // the new child.
            NavHostFragment.findNavController(this).popBackStack()
        })
    }
}
