/*
 * Lets the user drill down through a department tree, pick one department and send it back to the
 * previous screen. Tapping a row's more-icon raises `level`, records that department as the title
 * for the new level and queries its children. The observer caches each reply per level, so going
 * back restores the previous list without a new query. The back icon and system back both go
 * through `onBackEventDeal`. Submit posts the selected department on the "select_dept_callBack"
 * bus channel and pops the back stack.
 */
package com.lib.jiabao.view.main.mine.business

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.DeptResponse
import com.lanlatro.httplib.model.SelectDepartResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.SelectDepartListAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLTextView

class SelectDepartFragment : BaseLifeCycleFragment<OrganizationViewModel>() {
    /**
     * Read from the arguments and only echoed back, as the third field of the posted result.
     */
    private var index = 0
    private var orgId = ""
    /**
     * Current depth, starting at 1. Both maps below are keyed by it.
     */
    private var level = 1
    // Department list already loaded for each navigation level
    private var hashMap = mutableMapOf<Int, List<SelectDepartResponse.ListBean>>()
    // Department shown as title for each navigation level
    private var deptIdMap = mutableMapOf<Int, DeptResponse>()

    private lateinit var adapter: SelectDepartListAdapter

    override fun getLayoutId(): Int {
        return R.layout.select_depart_fragment
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)

        // If the argument is missing, `toString` on null yields the text "null" rather than an
        // empty id.
        orgId = arguments?.getString("orgId").toString()
        index = arguments?.getInt("index") ?: 0
        requireView().findViewById<TextView>(R.id.tv_title).text = BusinessManagerActivity.orgTitle
        // The root entry pairs an empty dept id with the organization title. `initData` sends this
        // id for the first query.
        deptIdMap[level] =
            DeptResponse("", requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        adapter = SelectDepartListAdapter(R.layout.select_depart_list_item)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        initListener()
    }

    /**
     * Queries the children of the department recorded for the current level. `deptIdMap[level]`
     * must be set before this call, or `!!` throws.
     */
    override fun initData() {
        mViewModel.queryDepartById(
            orgId,
            deptIdMap[level]!!.deptId
        )
    }

    override fun initDataObserver() {
        mViewModel.selectDepartData.observe(this, object : Observer<SelectDepartResponse> {
            override fun onChanged(response: SelectDepartResponse) {
                // Caching the list under the current level lets `onBackEventDeal` restore it later
                // without querying again.
                hashMap[level] = response.list
                adapter.setNewData(response.list)
            }
        })
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.backIv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackEventDeal()
                }
            })
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val item = this@SelectDepartFragment.adapter.data[position]
                val bean = item as SelectDepartResponse.ListBean
                when (view.id) {
                    R.id.checkBox -> {
                        val cb = view.findViewById<CheckBox>(R.id.checkBox)
                        // Keeps selection single: every flag is cleared before the tapped row
                        // takes the checkbox state. Unchecking a row therefore leaves nothing
                        // selected.
                        for (v in this@SelectDepartFragment.adapter.data) {
                            v.selected = false
                        }

                        bean.selected = cb.isChecked
                        this@SelectDepartFragment.adapter.notifyDataSetChanged()
                    }
                    R.id.iv_more -> {
                        // For example, tapping more at level 1 makes level 2. The tapped row's id
                        // becomes the parent for the next query and its name becomes the title. A
                        // stale entry at that depth is overwritten.
                        level++
                        deptIdMap[level] = DeptResponse(bean.dept_id, bean.dept_name)
                        requireView().findViewById<TextView>(R.id.tv_title).text = bean.dept_name
                        initData()
                    }
                }
            }
        })

        requireView().findViewById<BLTextView>(R.id.tv_submit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // After the check, only the first selected bean is posted, and the method returns
                // right after popping.
                if(isExistSelected()){
                    for (bean in adapter.data){
                        if(bean.selected){
                            LiveDataBus.get().with("select_dept_callBack").postValue(DeptResponse(bean.dept_id, bean.dept_name, index))
                            NavHostFragment.findNavController(this@SelectDepartFragment).popBackStack()
                            return
                        }
                    }
                }else{
                    CustomToast.show("请先选择部门")
                }

            }
        })
        // The callback is tied to this fragment's lifecycle and always enabled. System back
        // therefore climbs levels here instead of leaving the screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackEventDeal()
                }
            })
    }

    fun onBackEventDeal() {
        // For example, at level 3 a back step sets level 2, then takes the title from
        // `deptIdMap[2]` and the list from `hashMap[2]`. At level 1 it leaves the screen.
        if (level > 1) {
            level--
            requireView().findViewById<TextView>(R.id.tv_title).text =
                deptIdMap[level]!!.deptName
            adapter.setNewData(hashMap[level])
        } else {
            NavHostFragment.findNavController(this@SelectDepartFragment).popBackStack()
        }
    }

    /**
     * Linear scan of the shown list; returns false when the list is empty.
     */
    fun isExistSelected() : Boolean{
        for(bean in adapter.data){
            if(bean.selected){
                return true
            }
        }
        return false
    }
}
