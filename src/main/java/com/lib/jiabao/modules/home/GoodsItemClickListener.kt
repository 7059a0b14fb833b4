package com.lib.jiabao.modules.home

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlatro.httplib.model.Goods
import com.lanlatro.httplib.model.HomeGoodsResponse
import com.lib.jiabao.viewmodels.HomeViewModel

/**
 * A tap on a home goods card asks the owner's HomeViewModel for the goods page; the page opens when
 * its address arrives in mGoodsURlData.
 */
class GoodsItemClickListener(
    private val goodsList: List<Goods>,
    private val owner: ViewModelStoreOwner,
    response: HomeGoodsResponse
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // ViewModelProvider(owner) returns the owner's existing HomeViewModel, the one whose
        // mGoodsURlData the screen observes. position indexes goodsList, so it must match the
        // adapter's order.
        ViewModelProvider(owner).get(HomeViewModel::class.java).getGoodsDetail(goodsList[position].goodsId)
    }
}
