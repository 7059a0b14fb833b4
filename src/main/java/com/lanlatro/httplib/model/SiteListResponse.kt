package com.lanlatro.httplib.model

/**
 * desc   : 回收网点列表
 */
class SiteListResponse(var list: List<ListBean>) {
    /** One site or mall point; coordinates are Baidu (BD-09) ones and distance is in km, as sent. */
    class ListBean(
        var name: String,
        var block: String,
        var address_detail: String,
        var distance: String,
        var longitude: String,
        var latitude: String,
    )
}
