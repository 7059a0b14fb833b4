/*
 * Searched blocks as rows of id, name and an isSelected flag, which Java sees as isSelected() and
 * setSelected().
 */
package com.lanlatro.httplib.model.address

/**
 * desc   : 搜索到的小区
 */
class SearchAreaResponse {
    var list: List<ListBean> = listOf()

    data class ListBean(
        var id: String = "",
        var block: String = "",
        var isSelected: Boolean = false,
    )
}
