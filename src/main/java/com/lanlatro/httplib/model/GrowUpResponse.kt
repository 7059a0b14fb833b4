package com.lanlatro.httplib.model

/**
 * desc   : 成长值任务
 */
class GrowUpResponse {
    data class TaskListBean(
        var task_name: String = "",
        var update_at: String = "",
        var task_reward: String = "",
    )
}
