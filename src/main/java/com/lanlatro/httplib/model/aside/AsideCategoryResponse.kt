/*
 * An idle-goods category with its child categories; each child has a var selected flag that starts
 * false.
 */
package com.lanlatro.httplib.model.aside

/**
 * desc   : 闲置分类
 */
data class AsideCategoryResponse(
    var id: String = "",
    var cate_name: String = "",
    var child_list: List<ChildListBean> = emptyList(),
) {
    data class ChildListBean(
        var id: String = "",
        var cate_name: String = "",
        var selected: Boolean = false,
    )
}
