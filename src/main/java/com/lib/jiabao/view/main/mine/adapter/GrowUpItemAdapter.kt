/*
 * Binds a growth task row with its name, update time and reward. The reward is always prefixed
 * with "+", so task_reward 10 is shown as "+10".
 */
package com.lib.jiabao.view.main.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.GrowUpResponse
import com.lib.jiabao.R

class GrowUpItemAdapter(layoutResId: Int) :BaseQuickAdapter<GrowUpResponse.TaskListBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: GrowUpResponse.TaskListBean) {
        helper.setText(R.id.tv_task_name, item.task_name)
        helper.setText(R.id.tv_time, item.update_at)
        helper.setText(R.id.tv_reword, "+${item.task_reward}")
    }
}
