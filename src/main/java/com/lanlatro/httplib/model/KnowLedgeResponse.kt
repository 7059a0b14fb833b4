/*
 * Plain data holder: one response wraps a list of entries, each field stored as a string.
 */
package com.lanlatro.httplib.model

class KnowLedgeResponse(
    var list: List<ListBean>
) {
    /**
     * Counts and update time stay text, so sorting compares characters, not numbers.
     */
    class ListBean(
        var id: String,
        var title: String,
        var cover: String,
        var synopsis: String,
        var url: String,
        var updated_at: String,
        var click_num: String,
        var read_num: String
    )
}
