package com.lib.jiabao_w.modules.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

/**
 * The reasons of the cancel-order popup (PopupWindowUtilsKT); the one at selectIndex is shown chosen.
 */
class CancelReasonAdapter(reasonList: List<String?>, private val selectIndex: Int) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.cancel_reason_item, reasonList) {

    /**
     * A null reason shows as empty text.
     */
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_reason, item ?: "")
        // A selectIndex outside the list shows no reason as chosen.
        helper.setImageResource(R.id.iv_select, if (helper.adapterPosition == selectIndex) R.drawable.reason_checked else R.drawable.reason_unchecked)
    }
}
