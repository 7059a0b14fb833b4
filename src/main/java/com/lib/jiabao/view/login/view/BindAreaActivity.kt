/*
 * The result list is shown by the adapter, and the chosen block lives in selected. A tap sets
 * selected and each new search result clears it, so submit is enabled only while a row of the
 * current list is chosen. Search runs once on start and again after every text change. A bind
 * reply stores the block from selected in HAccountManager, then either opens MainActivity or just
 * closes.
 */
package com.lib.jiabao.view.login.view

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatro.httplib.model.address.SearchAreaResponse
import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.login.adapter.SearchAreaAdapter
import com.lib.jiabao.view.login.viewmodel.BindAreaViewModel
import com.lib.jiabao.view.main.MainActivity
import kotlinx.android.synthetic.main.activity_bind_area.*

/**
 * 绑定小区: search a residential block and bind it to the account.
 * Opened after a first login (LoginActivity, origin 1: then the main screen) and from the mine tab
 * (MineFragment, origin "2": back to it).
 */
class BindAreaActivity : BaseLifeCycleActivity<BindAreaViewModel>() {
    private val adapter = SearchAreaAdapter(R.layout.item_bind_area)
    private var selected: SearchAreaResponse.ListBean? = null
    private var origin: String? = null

    override fun getLayoutId(): Int = R.layout.activity_bind_area

    override fun initView() {
        super.initView()
        // LoginActivity passes the origin as an Int, MineFragment as a String.
        origin = intent.extras?.get("origin")?.toString()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Single choice: every row is unmarked, then the tapped one is marked, and the whole list
        // is redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach { it.isSelected = false }
            selected = adapter.data[position].also { it.isSelected = true }
            adapter.notifyDataSetChanged()
            tv_submit.isEnabled = true
            tv_submit.alpha = 1F
        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Each edit sends a new search, one per keystroke.
            override fun afterTextChanged(s: Editable) = search()
        })
        setOnClickListeners(backIv, tv_submit)
        search()
    }

    private fun search() {
        // With no district chosen on the home tab, the city id goes out empty.
        mViewModel.searchBlock(MainActivity.areaResponse?.id ?: "", edit_search.text.toString().trim())
    }

    override fun initDataObserver() {
        mViewModel.mSearchData.observe(this, Observer {
            // A new result list drops the previous choice.
            selected = null
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3F
            adapter.setNewData(it.list)
            tv_empty.visibility = if (it.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        mViewModel.mBindData.observe(this, Observer {
            // A bind reply with nothing chosen is ignored.
            val block = selected ?: return@Observer
            HAccountManager.sharedInstance().block_id = block.id
            HAccountManager.sharedInstance().block_name = block.block
            ToastTools.showToast("绑定成功")
            // The Int 1 from LoginActivity arrives here as "1" through toString, so this matches
            // it; any other origin just finishes.
            if (origin == "1") {
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            finish()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv -> onBackPressed()
            // Submit does nothing while no row is chosen.
            R.id.tv_submit -> selected?.let { mViewModel.bindBlock(it.id) }
        }
    }
}
