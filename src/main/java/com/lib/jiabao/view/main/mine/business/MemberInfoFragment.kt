/*
 * Shows one department member from the "item" argument and lets the user move them to another
 * department or remove them. A department change goes through the select-department screen, whose
 * choice comes back over LiveDataBus and overwrites deptId. Finishing, or confirming the delete
 * dialog, sends orgId, deptId and customerId to OrganizationViewModel. When either request's
 * LiveData emits, the fragment shows a toast, posts a refresh signal for the department list and
 * pops back after a short delay.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lanlatro.httplib.model.DeptResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLTextView

class MemberInfoFragment : BaseLifeCycleFragment<OrganizationViewModel>() {

    var response: DepartInfoResponse? = null
    /**
     * These three ids start empty and are filled in initView. deptId can later be replaced by the
     * department picked on the selection screen.
     */
    var orgId = ""
    var deptId = ""
    var customerId = ""

    override fun getLayoutId(): Int = R.layout.member_info_fragment

    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        orgId = arguments?.getString("orgId").toString()
        response = (arguments?.getSerializable("item") as DepartInfoResponse)
        // Name, phone and department come only from the argument. The select_dept_callBack
        // observer can later replace the shown department and deptId.
        if (response != null) {
            requireView().findViewById<TextView>(R.id.edit_name).text =
                response!!.customer_name
            requireView().findViewById<TextView>(R.id.edit_phone).text =
                response!!.customer_phone
            requireView().findViewById<TextView>(R.id.tv_depart).text = response!!.dept_name
            deptId = response!!.dept_id
            customerId = response!!.customer_id
        }
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<RelativeLayout>(R.id.rv_depart).setOnClickListener {
            val bundle = Bundle()
            // Only orgId goes to the selection screen. Its choice comes back through the
            // select_dept_callBack observer, not as a navigation result.
            bundle.putString("orgId", orgId)
            NavHostFragment.findNavController(this).navigate(
                R.id.memberInfoFragment_to_selectDepartFragment,
                bundle
            )
        }
        requireView().findViewById<BLTextView>(R.id.tv_cancel).setOnClickListener {
            val myDialog = CustomDialog.Builder(requireContext()).view(R.layout.dialog_tip_custom)
                .style(R.style.dialog).widthdp(320).heightpx(-2).build()
            myDialog.show()
            myDialog.findViewById<TextView>(R.id.tv_title).text = "删除确认"
            myDialog.findViewById<TextView>(R.id.tv_tip_info).text =
                "是否确认删除员工“${response!!.customer_name}"
            myDialog.findViewById<TextView>(R.id.tv_sure).text = "确认"
            myDialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                myDialog.dismiss()
            }
            myDialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                // The dialog closes before the request starts. The outcome is handled by the
                // deleteMemberData observer.
                myDialog.dismiss()
                mViewModel.deleteDepartMember(
                    orgId,
                    deptId,
                    customerId
                )
            }
        }
        requireView().findViewById<BLTextView>(R.id.tv_finish).setOnClickListener {
            // Sends the current deptId, which is the original department unless another one was
            // picked on the selection screen.
            mViewModel.updateDepartMember(orgId, deptId, customerId)
        }

        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    override fun initDataObserver() {
        // This is the result channel from the department selection screen. It updates the label
        // and deptId, which tv_finish then submits.
        LiveDataBus.get().with("select_dept_callBack", DeptResponse::class.java)
            .observe(this, Observer {
                requireView().findViewById<TextView>(R.id.tv_depart).text = it.deptName
                deptId = it.deptId
            })


        mViewModel.deleteMemberData.observe(this, Observer {
            CustomToast.show("成员信息已删除")
            //刷新列表
            LiveDataBus.get().with("refresh_depart_list").postValue(true)
            // popBackStack runs 200 ms later through a Handler instead of right away, after the
            // toast and the refresh signal.
            Handler().postDelayed({
                NavHostFragment.findNavController(this).popBackStack()
            }, 200)
        })


        mViewModel.updateMemberData.observe(this, Observer {
            CustomToast.show("成员部门信息变更成功")
            //刷新列表
            LiveDataBus.get().with("refresh_depart_list").postValue(true)
            Handler().postDelayed({
                NavHostFragment.findNavController(this).popBackStack()
            }, 200)
        })
    }
}
