/*
 * Lists nearby Bluetooth LE devices found through FastBle's BleManager and lets the user connect
 * to one that offers a specific GATT service and characteristic. initView attaches the list
 * adapter, then startScan fills it as devices are found, and initListener handles taps on a row's
 * connect control. The adapter keeps a string flag per device, "1" for connected and "0"
 * otherwise, which the tap handler reads and connect writes. A connected device that passes the
 * check is stored in BlueToothWeightActivity.device, and the activity closes with result code 333.
 */
package com.lib.jiabao.view.main.mine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity
import com.lib.jiabao.view.main.mine.adapter.BtDeviceAdapter
import kotlinx.android.synthetic.main.activity_device_search.*

class DeviceSearchActivity : NewBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_search
    }

    // Holds the scanned BleDevice rows and their flags; being lateinit, it must be assigned here
    // before startScan or initListener use it.
    private lateinit var adapter: BtDeviceAdapter
    override fun initView() {
        super.initView()
        adapter = BtDeviceAdapter(R.layout.blue_tooth_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The scan starts only after the adapter is attached, because the scan callbacks add rows
        // to it.
        startScan()

        initListener()
    }

    // Checks that Bluetooth is on, seeds the list with the stored device, then runs a scan whose
    // callbacks add devices and, when the scan ends, pick between the empty panel and the list.
    private fun startScan() {
        var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // With Bluetooth off no scan is started; only the failure panel is shown.
        if(!bluetoothAdapter.isEnabled){
            ll_fail.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
            recyclerView.visibility = View.GONE
            return
        }else{
            ll_fail.visibility = View.GONE
            ll_empty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        // The previously connected device is listed first and marked as connected
        if(BlueToothWeightActivity.device != null){
            adapter.addData(BlueToothWeightActivity.device!!)
            adapter.addMap(BlueToothWeightActivity.device!!,"1")
        }


        BleManager.getInstance().scan(object:BleScanCallback(){
            override fun onScanStarted(success: Boolean) {
            }

            override fun onScanning(bleDevice: BleDevice?) {
                // Devices with a null or empty name are skipped, so unnamed advertisers never
                // reach the list; each kept device is flagged "0".
                if(bleDevice!=null && !TextUtils.isEmpty(bleDevice!!.name)){
                    adapter.addData(bleDevice!!)
                    adapter.addMap(bleDevice!!,"0")
                    adapter.notifyDataSetChanged()
                }
                runOnUiThread(object:Runnable{
                    override fun run() {
                        tv_search_status.text = "扫描中..."
                    }
                })

            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                runOnUiThread(object:Runnable{
                    override fun run() {
                        tv_search_status.text = ""

                        // Looks at all adapter data, so the seeded previously connected device
                        // alone is enough to show the list instead of the empty panel.
                        if(adapter.data == null || adapter.data.isEmpty()){
                            ll_fail.visibility = View.GONE
                            ll_empty.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }else{
                            ll_fail.visibility = View.GONE
                            ll_empty.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        }

                    }
                })

            }

        })

    }

    private fun initListener() {
        backIv.setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Position i indexes the adapter data directly, so the device, progress bar and
                // status label all come from the same row, the views being looked up in the
                // RecyclerView.
                var device: BleDevice = this@DeviceSearchActivity.adapter.data[i] as BleDevice
                var viewByPosition = this@DeviceSearchActivity.adapter.getViewByPosition(
                    recyclerView,
                    i,
                    R.id.progressBar
                ) as ProgressBar

                var tv_status = this@DeviceSearchActivity.adapter.getViewByPosition(
                    recyclerView,
                    i,
                    R.id.tv_status
                ) as TextView

                 if(view.id==R.id.connect_status){

                    // "0" marks a device that is not connected yet
                    if(this@DeviceSearchActivity.adapter.getMapValue(device)=="0"){
                            // Scanning stops before the connection attempt; tapping a row whose
                            // flag is not "0" does nothing.
                            BleManager.getInstance().cancelScan()
                            this@DeviceSearchActivity.adapter.resetMap()
                            this@DeviceSearchActivity.connect(device,viewByPosition,tv_status)
                    }
                }
            }

        })
    }


    // Returns true only when the GATT that BleManager holds for the device lists the ffe0 service
    // containing the ffe1 characteristic; it returns false when no GATT is held or either one is
    // missing. It reads the services the GATT already lists and starts no discovery.
    internal fun isCanConnect(device:BleDevice):Boolean{
        var gatt: BluetoothGatt? = BleManager.getInstance().getBluetoothGatt(device)
        if(gatt!=null){
            var list: MutableList<BluetoothGattService?> = gatt!!.services
            for (s in list!!){
                if(s!!.uuid.toString().equals("0000ffe0-0000-1000-8000-00805f9b34fb")){
                    var characteristics: MutableList<BluetoothGattCharacteristic?> = s.characteristics
                    for (c in characteristics){
                        if(c!!.uuid.toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")){
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    // Returns true as soon as any listed device reports connected through BleManager; an empty
    // list gives false.
    private fun isConnectDevice():Boolean{
        var boolean:Boolean = false
        for (o in adapter.data){
            if(BleManager.getInstance().isConnected(o)){
                boolean = true
                break
            }
        }
        return boolean
    }



    // Shows the row's progress bar while connecting and hides it again on failure, success or
    // disconnect.
    private fun connect(
        bleDevice: BleDevice,
        progressBar: ProgressBar,
        tv_status: TextView) {

        BleManager.getInstance().connect(bleDevice,object:BleGattCallback(){
            override fun onStartConnect() {
                progressBar.visibility = View.VISIBLE
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                progressBar.visibility = View.GONE
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                progressBar.visibility = View.GONE

                // A successful link is kept only if isCanConnect finds the required service and
                // characteristic; otherwise the row shows an unavailable label and the device is
                // disconnected.
                if(isCanConnect(bleDevice)){
                    adapter.addMap(bleDevice,"1")
                    adapter.notifyDataSetChanged()
                    BlueToothWeightActivity.device = bleDevice
                    // The Handler posts to the current thread's looper, so result 333 and finish
                    // run 500 ms later, after the row has been redrawn with its new flag.
                    Handler().postDelayed({
                        setResult(333)
                        finish()
                    },500)
                }else{
                    tv_status.text = "不可用"
                    tv_status.visibility = View.VISIBLE
                    BleManager.getInstance().disconnect(bleDevice)
                }
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                progressBar.visibility = View.GONE
            }

        })
    }

    // Back sets result 333 only if some listed device is still connected; otherwise the activity
    // finishes with no result set.
    override fun onBackPressed() {
        if(isConnectDevice()){
            setResult(333)
        }
        finish()
    }
}
