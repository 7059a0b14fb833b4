/*
 * Lists the user's organizations and lets them create one, open the invite screen, or open an
 * existing entry. initView builds the RecyclerView and adapter before wiring listeners. initData
 * asks OrganizationViewModel for the organization list and the business message list, and the
 * observers in initDataObserver toggle the empty state, feed the adapter and show or hide a red
 * dot. Tapping an item's confirm button either opens the detail screen or reopens the creation
 * form with that item. Both lists are fetched again whenever the fragment is shown after being
 * hidden.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.BusinessManagerListAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLView

class BusinessManagerFragment : BaseLifeCycleFragment<OrganizationViewModel>() {
    /**
     * Holds OrganizationListResponse.ListBean rows. It is assigned in initView before initListener
     * runs, because initListener registers its child click listener on this instance; swapping
     * that order would touch an uninitialized lateinit.
     */
    private lateinit var adapter: BusinessManagerListAdapter

    override fun getLayoutId(): Int = R.layout.business_manager_fragment

    override fun initView() {
        super.initView()

        StatusBarUtil.transparencyBar(requireActivity())
        adapter = BusinessManagerListAdapter(R.layout.business_manager_list_item)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        initListener()
    }

    override fun initData() {
        // Two separate requests: the organization list feeds queryData and the message list feeds
        // addBusinessMsgData, and initDataObserver watches both.
        mViewModel.queryOrganizationList()
        mViewModel.addExistBusinessList()
    }

    override fun initDataObserver() {
        mViewModel.queryData.observe(this, Observer {
            // An empty list hides the RecyclerView and shows ll_empty without calling setNewData,
            // so the adapter keeps its earlier rows while hidden.
            if (it.list.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                    View.VISIBLE
                adapter.setNewData(it.list)
            }
        })
        mViewModel.addBusinessMsgData.observe(this, Observer {
            // view_red_point is visible exactly when the message list has at least one entry.
            if (it.list.isNotEmpty())
                requireView().findViewById<BLView>(R.id.view_red_point).visibility=View.VISIBLE
            else
                requireView().findViewById<BLView>(R.id.view_red_point).visibility=View.GONE
        })
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<BLConstraintLayout>(R.id.cl_create_business)
            .setOnClickListener {
                NavHostFragment.findNavController(this).navigate(
                    R.id.businessFragment_to_createOrganizationFragment
                )
            }

        requireView().findViewById<BLConstraintLayout>(R.id.cl_add_business)
            .setOnClickListener {
                NavHostFragment.findNavController(this).navigate(
                    R.id.businessFragment_to_organizationInviteFragment
                )
            }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = this.adapter.data.get(position) as OrganizationListResponse.ListBean
            when (view.id) {
                R.id.btn_confirm -> {
                    // Status "2" opens the detail screen, but only when create_from is also "1".
                    // Status "2" with any other create_from does nothing. Every other status goes
                    // to the creation form below.
                    if (itemBean.status == "2") {
                        if (itemBean.create_from == "1") {
                            val bundle = Bundle()
                            bundle.putString("title", itemBean.name)
                            bundle.putString("orgId", itemBean.id)
                            // The id and name are written to BusinessManagerActivity as well as to
                            // the bundle, so code that reads them there sees this organization.
                            BusinessManagerActivity.orgId = itemBean.id
                            BusinessManagerActivity.orgTitle = itemBean.name
                            NavHostFragment.findNavController(this).navigate(
                                R.id.businessFragment_to_businessDetailFragment,
                                bundle
                            )
                        }
                    } else {
                        val bundle = Bundle()
                        // The whole ListBean is passed as a Serializable under "response", so the
                        // creation screen receives the existing entry rather than an empty form.
                        bundle.putSerializable("response", itemBean)
                        NavHostFragment.findNavController(this).navigate(
                            R.id.businessFragment_to_createOrganizationFragment,
                            bundle
                        )
                    }

                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when becoming visible again. It reapplies the transparent status bar, which
        // screens such as MemberInfoFragment replace with a white light one, and calls initData so
        // both lists reload.
        if (!hidden) {
            StatusBarUtil.transparencyBar(requireActivity())
            initData()
        }
    }
}
