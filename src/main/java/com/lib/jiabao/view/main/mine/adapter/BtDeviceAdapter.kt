/*
 * Lists scanned BLE devices by name and MAC. A per-device status string is kept in an
 * insertion-ordered map, and convert reads it to show or hide a connected label.
 */
package com.lib.jiabao.view.main.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.lib.jiabao.R

import java.util.LinkedHashMap

class BtDeviceAdapter(layoutResId: Int) : BaseQuickAdapter<BleDevice, BaseViewHolder>(layoutResId) {

    /**
     * A status of "1" marks a device as connected. A device with no entry returns null and is
     * shown as not connected.
     */
    private val hashMap  = LinkedHashMap<BleDevice,String>()

    fun addMap(device: BleDevice, status: String) {
        hashMap[device] = status
    }
    fun getMapValue(device: BleDevice) :String?{
        return hashMap[device]
    }

    /**
     * Sets every stored status to "0" but keeps the entries. Rows change only after the adapter is
     * notified.
     */
    fun resetMap() {
        hashMap.forEach { (key, value) ->
            hashMap[key] = "0"
        }
    }

    override fun convert(helper: BaseViewHolder, item: BleDevice) {
        // In this library setGone(id, true) makes the view visible and false hides it, so only
        // status "1" shows the label.
        if (getMapValue(item)=="1"){
            helper.setGone(R.id.tv_status,true)
            helper.setText(R.id.tv_status,"已连接")
        }else{
            helper.setText(R.id.tv_status,"")
            helper.setGone(R.id.tv_status,false)
        }
        helper.setText(R.id.tv_device_name,item.name)
        helper.setText(R.id.tv_device_mac,item.mac)
        helper.addOnClickListener(R.id.connect_status)
    }

}
