/*
 * Runs a weighing screen that reads a Bluetooth LE scale and collects weights in three category
 * lists, each with its own adapter. Connecting goes through a permission check, a location check
 * and a device search screen started for result. It then looks up a fixed GATT service and
 * characteristic and subscribes to notifications, whose frames write weights into the category
 * picked by the last add button. The fields tag and isStable route and lock readings, and the
 * companion device holds the connected scale. Sums are recalculated per category and in total
 * after settled readings and adapter callbacks, and submitting hands every row to the view model,
 * whose reply opens the result screen.
 */
package com.lib.jiabao.view.main.mine

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.lanlatro.httplib.model.CategoryWeightResponse
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CategoryWeightInterface
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.CategoryWeightAdapter
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel
import com.noober.background.drawable.DrawableCreator

import kotlinx.android.synthetic.main.activity_blue_tooth_weight.*

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 蓝牙称重
 */
class BlueToothWeightActivity : BaseLifeCycleActivity<MineViewModel>(), CategoryWeightInterface {
    /**
     * One adapter per category; each row is a CategoryWeightResponse.OrderInfoResponse whose first
     * argument is the category code ("1", "2" or "3") given by the matching add button.
     */
    lateinit var plastic_adapter: CategoryWeightAdapter
    lateinit var paper_adapter: CategoryWeightAdapter
    lateinit var metal_adapter: CategoryWeightAdapter

    /**
     * Filled only by startGetWeight when the connected device exposes SERVICE_UUID with
     * CHARACTERISTIC_UUID; while either is null the add buttons return early and no notify
     * subscription exists.
     */
    private var bluetoothGattService: BluetoothGattService? = null
    private var bluetoothGattCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Kept in the companion so the selected scale can be set from outside this activity and
     * survives between its instances; onDestroy sets it back to null.
     */
    companion object {
        private var _device: BleDevice? = null
        /**
         * Compared against UUID.toString(), which renders lowercase hex, so these strings must
         * stay lowercase to match.
         */
        const val SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb"
        const val CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb"
        var device: BleDevice?
            get() = _device
            set(value) {
                _device = value
            }


    }

    /**
     * isStable turns true on the first "ST" frame and then stops other frames from changing the
     * row; tag is 0 before any add and 1, 2 or 3 for the adapter that receives readings; each add
     * button resets both.
     */
    var isStable = false
    var tag = 0
    var id_2 = ""



    override fun getLayoutId(): Int {
        return R.layout.activity_blue_tooth_weight
    }

    /**
     * Adapters are created before listeners are attached, because the add, submit and notify paths
     * all use the lateinit adapters and would throw if reached first.
     */
    override fun initView() {
        super.initView()
        // A missing extra becomes the text "null" through the string template, and id_2 is sent
        // unchanged on submit.
        id_2 = "${intent.getStringExtra("id")}"
        tv_company.text = "企业名称：${intent.getStringExtra("nickname")}"

        //设置提示文字并添加下划线
        val content = SpannableString("我不知道怎么用蓝牙电子秤？")
        // The span from 0 to 13 covers all 13 characters of the text, so the whole tip is
        // underlined.
        content.setSpan(UnderlineSpan(), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_user_tip.text = content

        paper_adapter = CategoryWeightAdapter(R.layout.blue_weight_item, this)
        paper_recyclerview.layoutManager = LinearLayoutManager(this)
        paper_recyclerview.adapter = paper_adapter
        plastic_adapter = CategoryWeightAdapter(R.layout.blue_weight_item, this)
        plastic_recyclerview.layoutManager = LinearLayoutManager(this)
        plastic_recyclerview.adapter = plastic_adapter
        metal_adapter = CategoryWeightAdapter(R.layout.blue_weight_item, this)
        metal_recyclerview.layoutManager = LinearLayoutManager(this)
        metal_recyclerview.adapter = metal_adapter

        initBle()
        deviceConnectStatus()
        initListener()
    }

    //设备连接状态
    private fun deviceConnectStatus() {
        // Connection is judged only by whether the companion device is non-null; each branch
        // restyles the status box, the dot and the label, and enables or disables the add buttons
        // to match.
        if (null != device) {
            tv_no_connect_tip.visibility = View.GONE
            //设备连接成功
            val backDrawable = DrawableCreator.Builder()
                .setSolidColor(resources.getColor(R.color.color_EDF7FF))
                .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                .build()
            ll_status.background = backDrawable
            //设备连接成功
            val backDrawable2 = DrawableCreator.Builder()
                .setSolidColor(resources.getColor(R.color.v2_main_color))
                .setCornersRadius(DensityUtil.dip2px(5f).toFloat())
                .build()
            view_point.background = backDrawable2
            tv_status.text = "已连接"
            tv_status.setTextColor(resources.getColor(R.color.v2_main_color))

            changeBtnStatus(true)


        } else {
            tv_no_connect_tip.visibility = View.VISIBLE
            //设备连接不成功
            val backDrawable = DrawableCreator.Builder()
                .setSolidColor(resources.getColor(R.color.color_FFEDED))
                .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                .build()
            ll_status.background = backDrawable
            //设备连接不成功
            val backDrawable2 = DrawableCreator.Builder()
                .setSolidColor(resources.getColor(R.color.color_E73434))
                .setCornersRadius(DensityUtil.dip2px(5f).toFloat())
                .build()
            view_point.background = backDrawable2
            tv_status.text = "未连接"
            tv_status.setTextColor(resources.getColor(R.color.color_E73434))

            changeBtnStatus(false)
        }
    }

    //初始化BLE
    private fun initBle() {
        // Runs on every initView; onDestroy destroys the singleton, so the next screen sets it up
        // again here.
        BleManager.getInstance().init(application)

        // One reconnect attempt after 5000 ms, a 20000 ms connect timeout and 5000 ms for each
        // read, write or notify operation.
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(20000).operateTimeout = 5000
    }

    //初始化点击事件
    private fun initListener() {
        backIv.setOnClickListener {
            finish()
        }
        // Both the status box and the scale image start the connection flow: permissions, then
        // location, then the device search screen.
        ll_status.setOnClickListener {
            checkPermissions()
        }
        iv_scale.setOnClickListener {
            checkPermissions()
        }

        // Origin "1" marks this entry to the result screen, as opposed to "2", which
        // initDataObserver sends after a successful submit.
        tv_user_tip.setOnClickListener {
            startActivity(
                Intent(this, BluetoothWeightResultActivity::class.java)
                    .putExtra("origin", "1")
            )
        }

        tv_add_paper.setOnClickListener {
            // No-op until startGetWeight has found the service and characteristic. The write is
            // asynchronous and its callbacks are empty, so the row below is added whether or not
            // the scale receives the fixed command.
            if (bluetoothGattService == null || bluetoothGattCharacteristic == null) return@setOnClickListener
            //先往蓝牙写入1B0D0A指令
            BleManager.getInstance()
                .write(
                    device,
                    bluetoothGattService!!.uuid.toString(),
                    bluetoothGattCharacteristic!!.uuid.toString(),
                    HexUtil.hexStringToBytes("1B0D0A"),
                    object :
                        BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                        }

                        override fun onWriteFailure(exception: BleException?) {

                        }

                    }
                )




            // Points incoming notifications at the paper list and unlocks them; the new
            // zero-weight row takes readings until an "ST" frame arrives, and the add buttons stay
            // disabled until then so only one row is filled at a time.
            tag = 1
            isStable = false
            paper_adapter.addData(CategoryWeightResponse.OrderInfoResponse("1", 0f))
            paper_adapter.notifyDataSetChanged()

            changeBtnStatus(false)
        }
        // Same sequence as the paper button, with category code "2", tag 2 and the plastic
        // adapter.
        tv_add_plastic.setOnClickListener {
            if (bluetoothGattService == null || bluetoothGattCharacteristic == null) return@setOnClickListener
            //先往蓝牙写入1B0D0A指令
            BleManager.getInstance()
                .write(
                    device,
                    bluetoothGattService!!.uuid.toString(),
                    bluetoothGattCharacteristic!!.uuid.toString(),
                    HexUtil.hexStringToBytes("1B0D0A"),
                    object :
                        BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                        }

                        override fun onWriteFailure(exception: BleException?) {

                        }

                    }
                )



            tag = 2
            isStable = false
            plastic_adapter.addData(CategoryWeightResponse.OrderInfoResponse("2", 0f))
            plastic_adapter.notifyDataSetChanged()

            changeBtnStatus(false)
        }
        // Same sequence as the paper button, with category code "3", tag 3 and the metal adapter.
        tv_add_metal.setOnClickListener {
            if (bluetoothGattService == null || bluetoothGattCharacteristic == null) return@setOnClickListener
            //先往蓝牙写入1B0D0A指令
            BleManager.getInstance()
                .write(
                    device,
                    bluetoothGattService!!.uuid.toString(),
                    bluetoothGattCharacteristic!!.uuid.toString(),
                    HexUtil.hexStringToBytes("1B0D0A"),
                    object :
                        BleWriteCallback() {
                        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                        }

                        override fun onWriteFailure(exception: BleException?) {

                        }

                    }
                )


            tag = 3
            isStable = false
            metal_adapter.addData(CategoryWeightResponse.OrderInfoResponse("3", 0f))
            metal_adapter.notifyDataSetChanged()

            changeBtnStatus(false)
        }

        // Asks for confirmation in a custom dialog; tv_cancle_tip and tv_cancel both only dismiss
        // it.
        tv_submit.setOnClickListener {
            val dialog = CustomDialog.Builder(this)
                .view(R.layout.dialog_tip_custom)
                .style(R.style.dialog)
                .widthdp(319)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()

            dialog.show()
            (dialog.findViewById<View>(R.id.tv_tip_info) as TextView).text = "是否确定提交这次称重记录？"
            (dialog.findViewById<TextView>(R.id.tv_cancle_tip)).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }

            (dialog.findViewById<TextView>(R.id.tv_sure)).setOnClickListener {
                dialog.dismiss()
                // Rows are joined in paper, plastic, metal order. The CategoryWeightResponse built
                // from them is only logged; the view model receives the JSON array of rows and
                // id_2 as separate arguments.
                var assetsBeans = ArrayList<CategoryWeightResponse.OrderInfoResponse>()
                assetsBeans.addAll(paper_adapter.data)
                assetsBeans.addAll(plastic_adapter.data)
                assetsBeans.addAll(metal_adapter.data)
                var request = CategoryWeightResponse(id_2, assetsBeans)
                Log.e("提交", Gson().toJson(request))
                mViewModel.submitWeightData(Gson().toJson(assetsBeans), id_2)
            }


        }


    }

    //设置添加按钮的可用状态
    fun changeBtnStatus(status: Boolean) {
        // Disabled buttons are also dimmed to 0.3 alpha; called with false after every add and
        // with true on an "ST" frame or when deviceConnectStatus finds a device.
        if (status) {
            tv_add_paper.alpha = 1f
            tv_add_plastic.alpha = 1f
            tv_add_metal.alpha = 1f

            tv_add_paper.isEnabled = true
            tv_add_plastic.isEnabled = true
            tv_add_metal.isEnabled = true
        } else {
            tv_add_paper.alpha = 0.3f
            tv_add_plastic.alpha = 0.3f
            tv_add_metal.alpha = 0.3f

            tv_add_paper.isEnabled = false
            tv_add_plastic.isEnabled = false
            tv_add_metal.isEnabled = false
        }
    }


    /**
     * Any emission of weightData, which follows submitWeightData, opens the result screen with
     * origin "2" and finishes this activity.
     */
    override fun initDataObserver() {
        mViewModel.weightData.observe(this@BlueToothWeightActivity, Observer {
            startActivity(
                Intent(this, BluetoothWeightResultActivity::class.java)
                    .putExtra("origin", "2")
            )
            finish()
        })
    }


    //跳转到搜索设备列表
    private fun jumpSearchDeviceList() {
        // Request code 333; onActivityResult treats the search as connected only when the result
        // code is also 333.
        startActivityForResult(
            Intent(
                this,
                DeviceSearchActivity::class.java
            ), 333
        )
    }


    //进行称重---》第一秒先 加连接 读返回值
    private fun startGetWeight() {
        //等待蓝牙返回数据
        var gatt = BleManager.getInstance().getBluetoothGatt(device)
        // Scans the connected GATT's services for SERVICE_UUID and its characteristics for
        // CHARACTERISTIC_UUID; if several match, the last one wins. The two fields found here gate
        // the add buttons and the subscription below.
        for (service in gatt.services) {
            if (service.uuid.toString() == SERVICE_UUID) {
                bluetoothGattService = service
                for (characteristic in service.characteristics) {
                    if (characteristic.uuid.toString() == CHARACTERISTIC_UUID) {
                        bluetoothGattCharacteristic = characteristic
                    }
                }
            }
        }

        // Without both matches nothing subscribes, so the scale's readings never reach the lists.
        if (null != bluetoothGattService && null != bluetoothGattCharacteristic) {
            BleManager.getInstance().notify(
                device,
                bluetoothGattService!!.uuid.toString(),
                bluetoothGattCharacteristic!!.uuid.toString(),
                object :
                    BleNotifyCallback() {
                    override fun onNotifySuccess() {

                    }

                    override fun onNotifyFailure(exception: BleException?) {
                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                        // The handling below changes views and adapters, so it is posted to the UI
                        // thread.
                        runOnUiThread {
                            try {
                                // Frames are decoded as text with the platform default charset;
                                // the log shows the raw hex beside that text.
                                var show = String(data) // 显示通知信息
                                Log.e("重量数据", "--->" + HexUtil.formatHexString(data, true) + "=====>" + show)
                                // Frames shorter than 14 characters are ignored. Characters 6 to
                                // 13, with spaces removed, are the weight: if they are " 012.50 ",
                                // the result is "012.50", which toFloat turns into 12.5.
                                if (show.length >= 14) {
                                    var weight =
                                        show.substring(
                                            6,
                                            14
                                        ).replace(" ", "")
                                    var tag = show.substring(0, 2)
                                    // An "ST" frame counts as the settled reading: it locks the
                                    // row, re-enables the add buttons and writes the weight into
                                    // the active category, then refreshes that sum and the total.
                                    // It is not gated by isStable, so later "ST" frames keep
                                    // rewriting the same row until another add changes tag; with
                                    // tag 0 only the buttons, the toast and the total change.
                                    if (tag == "ST") {
                                        //进入数据稳定模式
                                        isStable = true
                                        changeBtnStatus(true)
                                        CustomToast.show("称重成功")

                                        if (this@BlueToothWeightActivity.tag == 1) {
                                            paper_adapter.updateBean(weight.toFloat())

                                            //统计各类重量
                                            var totalNum = 0f
                                            // With paper rows of 3.0 and 2.5 the sum is 5.5, shown
                                            // as "5.5" through getHeatNum.
                                            paper_adapter.data.let {
                                                for (i in it) {
                                                    totalNum += i.weight
                                                }
                                                tv_paper_sum.visibility = View.VISIBLE
                                                tv_paper_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
                                            }
                                        } else if (this@BlueToothWeightActivity.tag == 2) {
                                            plastic_adapter.updateBean(weight.toFloat())

                                            var totalNum = 0f
                                            plastic_adapter.data.let {
                                                for (i in it) {
                                                    totalNum += i.weight
                                                }
                                                tv_plastic_sum.visibility = View.VISIBLE
                                                tv_plastic_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
                                            }
                                        } else if (this@BlueToothWeightActivity.tag == 3) {
                                            metal_adapter.updateBean(weight.toFloat())

                                            var totalNum = 0f
                                            metal_adapter.data.let {
                                                for (i in it) {
                                                    totalNum += i.weight
                                                }
                                                tv_metal_sum.visibility = View.VISIBLE
                                                tv_metal_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
                                            }
                                        }
                                        //统计各类重量
                                        statisticsTotalWeight()
                                    } else {
                                        // Other frames update the row only while it is unlocked,
                                        // so readings that move after the settled one do not
                                        // overwrite it.
                                        if (!isStable) {
                                            if (this@BlueToothWeightActivity.tag == 1) {
                                                paper_adapter.updateBean(weight.toFloat())
                                            } else if (this@BlueToothWeightActivity.tag == 2) {

                                                plastic_adapter.updateBean(weight.toFloat())
                                            } else if (this@BlueToothWeightActivity.tag == 3) {

                                                metal_adapter.updateBean(weight.toFloat())
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }


                })
        }


    }

    //盘点重量结果
    override fun statisticsWeightResult(id: String) {
        // CategoryWeightInterface callback given a category code; it recomputes that category's
        // sum, hides the sum label when the sum is exactly 0 and refreshes the grand total. Codes
        // other than "1", "2" or "3" only refresh the total.
        if (id == "1") {
            var totalNum = 0f
            paper_adapter.data.let {
                for (i in it) {
                    totalNum += i.weight
                }
                if (totalNum == 0f) {
                    tv_paper_sum.visibility = View.GONE
                } else {
                    tv_paper_sum.visibility = View.VISIBLE
                }
                tv_paper_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
            }
        } else if (id == "2") {
            var totalNum = 0f
            plastic_adapter.data.let {
                for (i in it) {
                    totalNum += i.weight
                }
                if (totalNum == 0f) {
                    tv_plastic_sum.visibility = View.GONE
                } else {
                    tv_plastic_sum.visibility = View.VISIBLE
                }
                tv_plastic_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
            }
        } else if (id == "3") {
            var totalNum = 0f
            metal_adapter.data.let {
                for (i in it) {
                    totalNum += i.weight
                }
                if (totalNum == 0f) {
                    tv_metal_sum.visibility = View.GONE
                } else {
                    tv_metal_sum.visibility = View.VISIBLE
                }
                tv_metal_sum.text = "单品类总重 ${getHeatNum(totalNum)} 公斤"
            }
        }
        //统计各类重量
        statisticsTotalWeight()
    }

    //统计重量
    fun statisticsTotalWeight() {
        // Sums every row of all three lists. Submit is enabled only when the total is above 0, so
        // a screen with no rows, or only zero rows, cannot be submitted; with no rows the label
        // shows "0.0".
        var totalNum = 0f
        paper_adapter.data.let {
            for (i in it) {
                totalNum += i.weight
            }
        }
        plastic_adapter.data.let {
            for (i in it) {
                totalNum += i.weight
            }
        }
        metal_adapter.data.let {
            for (i in it) {
                totalNum += i.weight
            }
        }
        tv_all_weight.text = "${getHeatNum(totalNum)}"
        if (totalNum > 0) {
            tv_submit.isEnabled = true
            tv_submit.alpha = 1f
        } else {
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3f
        }
    }

    /*
     * android6.0动态权限请求
     * 连接蓝牙 或者扫描蓝牙之前 都需要对应的权限 对于android6.0以上 多了一项定位权限请求 而且涉及到动态权限问题 这里统一请求
     */
    private fun checkPermissions() {
        // Only fine location is checked. If it is already granted it goes straight to
        // onPermissionGranted; otherwise it is requested under code 9999 and
        // onRequestPermissionsResult handles the answer.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,

            )
        val permissionDeniedList = ArrayList<String>()
        for (i in 0 until permissions.size) {
            val permission = permissions[i]
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                permissionDeniedList.add(permission)
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            ActivityCompat.requestPermissions(
                this, permissionDeniedList.toTypedArray(),
                9999
            )
        }
    }

    //请求权限结果回调
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        //对应扫描请求的请求权限请求码
        if (requestCode == 9999) {
            // A granted entry is routed the same way as an already held permission; a denial is
            // dropped without any message, so the user must tap again.
            if (grantResults.size > 0) {
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(permissions[i])
                    }
                }
            }
        }
    }

    //权限获取后的处理
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // On API 23 and above, scanning also needs location turned on. If GPS is off, a dialog
            // that ignores taps outside it either closes this screen or opens location settings
            // under code 999; otherwise the device search starts.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= 23 && !checkGPSIsOpen()) {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前手机扫描蓝牙需要打开定位功能。")
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, which -> finish() }
                    .setPositiveButton(
                        "前往设置"
                    ) { _, _ ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(
                            intent,
                            999
                        )
                    }
                    .setCancelable(false)
                    .show()
            } else {
                jumpSearchDeviceList()
            }
            else -> {
            }
        }
    }

    private fun checkGPSIsOpen(): Boolean {
        // Reports only whether the GPS provider is enabled; network location does not count.
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from location settings rechecks GPS and goes on to the search only if it is
        // now on; otherwise nothing happens.
        when (requestCode) {
            999 -> if (checkGPSIsOpen()) {
                jumpSearchDeviceList()
            }
            else -> {
            }
        }

        // Both request and result code must be 333 for the search to count as connected; the
        // status is then redrawn from the companion device, and the notify subscription is set up.
        if (requestCode == 333 && resultCode == 333) {
            Log.e("lllvvvvv", "已连接到设备")

            //连接成功后设置状态为成功
            deviceConnectStatus()
            startGetWeight()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the companion device makes the next screen start unconnected; BleManager is
        // shut down here and set up again by initBle.
        device = null
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    //保留一位小数，向下取整
    fun getHeatNum(heat: Float): String {
        // Converts through the float's decimal text, so 2.3f stays 2.3 instead of its binary value
        // just below it. It then keeps one decimal, rounding toward zero: 12.37 gives "12.3", 0
        // gives "0.0" and -1.25 gives "-1.2".
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.DOWN
        return df.format(heat.toBigDecimal())
    }
}
