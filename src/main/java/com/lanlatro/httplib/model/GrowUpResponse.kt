/*
 * Holds a nullable list of growth tasks. Each task has a name, an update time and a reward, all
 * strings.
 */
package com.lanlatro.httplib.model

/**
 * desc   : 成长值任务
 */
class GrowUpResponse {
    var task_list: List<TaskListBean>? = null

    data class TaskListBean(
        var task_name: String = "",
        var update_at: String = "",
        var task_reward: String = "",
    )
}
