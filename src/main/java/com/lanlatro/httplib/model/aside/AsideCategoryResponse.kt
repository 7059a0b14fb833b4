package com.lanlatro.httplib.model.aside

/**
 * desc   : 闲置分类
 */
data class AsideCategoryResponse(
    var cate_name: String = "",
) {
    data class ChildListBean(
        var cate_name: String = "",
        var selected: Boolean = false,
    )
}
