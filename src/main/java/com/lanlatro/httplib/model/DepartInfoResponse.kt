/*
 * Holds one row of customer and department fields, and reports data_type as the row's item type to
 * a multi-item list adapter. Serializable lets the whole row be passed as one object.
 */
package com.lanlatro.httplib.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class DepartInfoResponse(
    /**客户id*/
    val customer_id: String,
    /**客户名子*/
    val customer_name: String,
    /**客户手机*/
    val customer_phone: String,
    /**数据类型*/
    val data_type: String,
    /**部门id*/
    val dept_id: String,
    val dept_name: String,
    val parent_id: String,
    /**可分配*/
    val user_num: String,
    val have_child: String,
    val org_create_user: String,
    val org_name: String,
    val org_id: String
) : MultiItemEntity, Serializable {
    override fun getItemType(): Int {
        // data_type must be a decimal integer string: "2" gives item type 2, and a non-numeric
        // value makes parseInt throw NumberFormatException.
        return   Integer.parseInt(data_type)
    }
}
