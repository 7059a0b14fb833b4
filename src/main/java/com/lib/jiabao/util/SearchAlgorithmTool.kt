package com.lib.jiabao.util

import com.lanlatro.httplib.model.WasteTypeAndPriceResponse.ListBean.ChildrenBean

/**
 * Local search of the price list: an item matches when its name shares characters with the
 * query; items are ranked by how many of the query's characters their name holds, whole-query
 * matches first. Returns an empty list when nothing matches.
 */
object SearchAlgorithmTool {
    fun countMatch(text: String, list: List<ChildrenBean>): List<ChildrenBean> {
        val query = text.trim()
        // A blank query returns nothing rather than the whole list.
        if (query.isEmpty()) return emptyList()
        val chars = query.toSet()
        // Query "abc" (3 distinct characters): a name holding "abc" scores 4, one holding only a
        // and c scores 2; equal scores keep list order.
        return list.map { it to (if (it.name.contains(query)) chars.size + 1 else chars.count { c -> it.name.contains(c) }) }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { it.first }
    }
}
