package com.lib.jiabao.modules.exchangepoint

import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlatro.httplib.model.SiteListResponse
import com.lib.jiabao.R

/**
 * Navigation button of an exchange point row: opens Gaode (AMap, GCJ-02 coordinates) if installed,
 * else Baidu Map (the points' own BD-09 coordinates), else says that no map app is installed.
 */
class ItemChildClickListener(private val activity: ExchangePointActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.tv_navigation) return
        val item = adapter.data[position] as SiteListResponse.ListBean
        val lng = item.longitude.toDouble()
        val lat = item.latitude.toDouble()
        val uri = when {
            activity.isInstallByread("com.autonavi.minimap") -> {
                // The conversion takes longitude first, and its result is read the same way: index
                // 0 is the longitude, index 1 the latitude.
                val gcj = activity.bd09togcj02(lng, lat)
                "androidamap://route?sourceApplication=${activity.packageName}&dlat=${gcj[1]}&dlon=${gcj[0]}" +
                        "&dname=${Uri.encode(item.name)}&dev=0&t=0"
            }
            // Baidu gets latitude first, and coord_type names the coordinates' own system, so no
            // conversion is needed; the name is Uri-encoded so spaces or '&' in it do not break
            // the query.
            activity.isInstallByread("com.baidu.BaiduMap") ->
                "baidumap://map/direction?destination=latlng:$lat,$lng|name:${Uri.encode(item.name)}&coord_type=bd09ll&mode=driving"
            else -> {
                ToastUtils.showShort("您尚未安装高德地图或百度地图")
                // Returning here skips startActivity, so nothing is launched.
                return
            }
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}
