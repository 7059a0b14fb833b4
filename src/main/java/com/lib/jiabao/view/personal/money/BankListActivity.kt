/*
 * Lets the user pick a bank from the list passed in under "bankList". The tapped bank is marked
 * selected, every other bank unselected, and the whole list is returned under the same key as the
 * result.
 */
package com.lib.jiabao.view.personal.money

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatro.httplib.model.BankListBean
import com.lib.jiabao.R
import com.lib.jiabao.adapter.SelectBankAdapter
import com.lib.jiabao.view.base.NewBaseActivity
import java.io.Serializable

/**
 * Picks the card's bank from the list V2AddBankCardActivity passes under "bankList"; the tapped
 * bank comes back marked selected in the same list.
 */
class BankListActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_bank_list

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // A missing extra, or one that is not a list, gives an empty list instead of a crash.
        val banks = (intent.getSerializableExtra("bankList") as? MutableList<BankListBean.DataBean.ListBean>) ?: mutableListOf()
        val adapter = SelectBankAdapter(R.layout.select_bank_item, banks)
        // For four banks and a tap on position 2, isSelected becomes false, false, true, false.
        adapter.setOnItemClickListener { _, _, position ->
            for (i in banks.indices) banks[i].isSelected = i == position
            val bundle = Bundle()
            // The same list object goes back, now holding the new flags, so the caller finds the
            // selected bank by its flag.
            bundle.putSerializable("bankList", banks as Serializable)
            setResult(RESULT_OK, Intent().putExtras(bundle))
            finish()
        }
        val rv = findViewById<RecyclerView>(R.id.rv_bank)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }
}
