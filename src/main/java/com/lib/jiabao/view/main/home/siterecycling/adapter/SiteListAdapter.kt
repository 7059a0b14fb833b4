package com.lib.jiabao.view.main.home.siterecycling.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.SiteListResponse
import com.lib.jiabao.R

/**
 * Rows of nearby points. Type 1 (default) lists recycling sites, named by their block like
 * CollectionPointsListAdapter; type 2 lists mall (exchange) points, named by their own name with an
 * approximate distance like NearbyMallPointListAdapter. The navigation button is a child click.
 */
class SiteListAdapter(layoutResId: Int) : BaseQuickAdapter<SiteListResponse.ListBean, BaseViewHolder>(layoutResId) {

    /**
     * Only 2 switches to mall points. Any other value renders as a recycling site.
     */
    private var type = 1

    /**
     * convert reads type at bind time, so rows already bound keep the old text until they are
     * rebound.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(helper: BaseViewHolder, item: SiteListResponse.ListBean) {
        if (type == 2) {
            helper.setText(R.id.tv_site_name, item.name)
            // The distance is shown as received. "1.2" shows as "约1.2km" here and as "1.2km" for
            // sites.
            helper.setText(R.id.tv_site_distance, "约${item.distance}km")
        } else {
            helper.setText(R.id.tv_site_name, item.block)
            helper.setText(R.id.tv_site_distance, "${item.distance}km")
        }
        helper.setText(R.id.tv_site_address, item.address_detail)
        // This registers tv_navigation so that the adapter's child click listener fires for it.
        helper.addOnClickListener(R.id.tv_navigation)
    }
}
