/*
 * Wraps a list of category entries whose fields, prices and dates included, are all non-null
 * Strings.
 */
package com.lanlatro.httplib.model

class HomeCategoryListResponse (val list:List<CategoryListBean>){
    /**
     * guidance_price, min_price and max_price are strings, so any numeric comparison or arithmetic
     * must parse them first.
     */
    class CategoryListBean(
        val id: String,
        val parent_id: String,
        val parent_name: String,
        val name: String,
        val guidance_price: String,
        val icon: String,
        val charge_type: String,
        val item_description: String,
        val type_code: String,
        val created_at: String,
        val assIcon: String,
        val max_price: String,
        val min_price: String,
        val price_type: String,
        val area_id: String
    )
}
