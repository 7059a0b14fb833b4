/*
 * Shows one level of an organization's department tree at a time and lets the user drill down,
 * step back up, rename departments and open the member and sub-department screens. The current
 * depth is kept in level, and deptIdMap holds the department chosen at each depth. initData always
 * loads the list for deptIdMap[level], and the frameworkData observer replaces the adapter
 * contents with whatever arrives. Drill-down, back, a successful rename and the refresh bus event
 * each change or reuse level and then call initData.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lanlatro.httplib.model.DeptResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.SubBusinessDetailListAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import kotlinx.android.synthetic.main.sub_business_detail_fragment.*
import java.util.regex.Pattern

class SubBusinessDetailFragment : BaseLifeCycleFragment<OrganizationViewModel>() {
    private var orgId = ""
    private var title = ""
    /**
     * Depth of the department currently shown: 1 is the root built from the title argument, and
     * each drill-down adds one.
     */
    private var level = 1
    private var hashMap = mutableMapOf<Int, List<DepartInfoResponse>>()
    /**
     * Department chosen at each depth, keyed by level. Entries deeper than the current level are
     * left in place and are overwritten on the next drill-down to that depth.
     */
    private var deptIdMap = mutableMapOf<Int, DeptResponse>()
    private lateinit var adapter: SubBusinessDetailListAdapter
    private var tv_error_info:TextView? = null

    override fun getLayoutId(): Int = R.layout.sub_business_detail_fragment

    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        // Calling toString() on a missing argument yields the text "null" instead of failing, so
        // orgId and title are never null.
        orgId = arguments?.getString("orgId").toString()
        title = arguments?.getString("title").toString()
        tv_title.text = title
        adapter = SubBusinessDetailListAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Seeds depth 1 so that the !! lookups in initData and the listeners find an entry before
        // any drill-down.
        deptIdMap[level] = DeptResponse("", title)
        initListener()
    }

    override fun initData() {
        mViewModel.getOrganizationFrameworkList(orgId, deptIdMap[level]!!.deptId)
    }

    override fun initDataObserver() {
        mViewModel.frameworkData.observe(this, Observer {
            hashMap[level] = it.list
            // Replaces the whole list, so after a drill-down or back step only the children of the
            // newly current department are shown.
            adapter.setNewData(it.list)
        })

        mViewModel.updateDepartNameData.observe(this, Observer {
            CustomToast.show("部门名称修改成功")
            // Reloads the current level so the renamed department shows its new name.
            initData()
        })

    }

    private fun initListener() {
        backIv.setOnClickListener { onBackEventDeal() }

        tv_add_user.setOnClickListener { //添加成员
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            // Passes the department at the current depth, so the member is added to the department
            // being viewed and not to the root.
            bundle.putString("deptId", deptIdMap[level]!!.deptId)
            bundle.putString("title", title)
            NavHostFragment.findNavController(this).navigate(R.id.subBusinessDetailFragment_to_addMemberFragment, bundle)
        }

        tv_add_sub_depart.setOnClickListener { //添加子部门
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("deptId", deptIdMap[level]!!.deptId)
            bundle.putString("deptName", deptIdMap[level]!!.deptName)
            NavHostFragment.findNavController(this).navigate(R.id.subBusinessDetailFragment_to_addSubDepartFragment, bundle)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                R.id.tv_depart_name, R.id.iv_project -> { //下钻查询
                    // For example, from level 1, tapping a department sets level to 2, stores that
                    // department at deptIdMap[2] and reloads. Back then returns to level 1.
                    level += 1
                    deptIdMap[level] = DeptResponse(item.dept_id, item.dept_name)
                    tv_title.text = item.dept_name
                    initData()
                }
                R.id.iv_edit -> { //编辑成员
                    val bundle = Bundle()
                    bundle.putString("orgId", orgId)
                    bundle.putSerializable("item", item)
                    NavHostFragment.findNavController(this).navigate(R.id.subBusinessDetailFragment_to_memberInfoFragment, bundle)
                }

                R.id.tv_depart_name_edit -> {
                    updateNameDialog(item.dept_id) //编辑部门名
                }
            }
        }

        // Registered with this fragment as its lifecycle owner, so while the fragment is active
        // the system back button goes up one level exactly as backIv does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackEventDeal()
            }
        })

        //刷新部门列表信息
        LiveDataBus.get().with("refresh_depart_list").observe(this, Observer {
            initData()
        })

    }

    fun onBackEventDeal() {
        // Steps up one depth while below the root. Back leaves the screen only at level 1.
        if (level > 1) {
            level -= 1
            // The parent's entry is still in deptIdMap, so its name comes back without a request.
            tv_title.text = deptIdMap[level]!!.deptName
            initData()

        } else {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    private fun updateNameDialog(departId: String){
        val dialog: CustomDialog =CustomDialog.Builder(requireContext()).view(R.layout.dialog_update_depart_name).style(R.style.dialog).widthdp(319).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).build()
        dialog.show()
        tv_error_info = dialog.findViewById<TextView>(R.id.tv_error_info)
        val editText = dialog.findViewById<EditText>(R.id.edit_depart)

        // Only letters, digits and CJK characters are accepted
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                // Each inserted character is tested on its own. A single failing character makes
                // the filter return "", which drops the whole inserted chunk, so pasting "ab-c"
                // inserts nothing. Returning null keeps the input as typed.
                if (!Pattern.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]+", source[i].toString())) {
                    return@InputFilter ""
                }
            }
            null
        })



        dialog.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener {
                dialog.dismiss()
            }

        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Blank input is refused with a toast and the dialog stays open. Only non-empty text
            // dismisses the dialog and sends the rename.
            if (TextUtils.isEmpty(editText.text.toString())){
                CustomToast.show("请输入企业/部门名称")
                return@setOnClickListener
            }
            dialog.dismiss()
            mViewModel.updateDepartName(editText.text.toString(), departId, orgId)
        }
    }

    override fun showTip(msg: String, tip: Int) {
        super.showTip(msg, tip)
    }
}
