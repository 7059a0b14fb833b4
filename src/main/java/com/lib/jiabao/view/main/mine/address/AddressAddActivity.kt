/*
 * Lets the user create a new address, or edit one passed in under the "address_bean" extra. The
 * address holds a zone, detail text, floor, contact name, gender, phone, default flag and a label
 * from a four-column grid. Location comes from a map picker, started for result once GPS is on and
 * fine location is granted. The returned coordinates go to the view model's queryAddress, whose
 * answer fills block_id. Save stays enabled only while zone, floor, name and phone are non-blank
 * and block_id is set, and a successful editAddress closes the screen with RESULT_OK.
 */
package com.lib.jiabao.view.main.mine.address

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatro.httplib.model.address.AddressResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.PermissionUtil
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.AddressLabelAdapter
import com.lib.jiabao.view.main.mine.viewmodel.AddressViewModel
import kotlinx.android.synthetic.main.activity_add_address.*

class AddressAddActivity : BaseLifeCycleActivity<AddressViewModel>() {
    private lateinit var mAdapter: AddressLabelAdapter
    // Set only from the intent in initView; null means add mode, otherwise edit mode, which
    // decides the title, which address row is shown and whether editAddress receives an id.
    private var address_bean: AddressResponse.ListBean? = null

    // Kept in a field so the dialog's own button listeners can dismiss it.
    private var lDialog: CustomDialog? = null
    // Hint dialog shown at the top while the system permission prompt is up; it is dismissed when
    // the result for request 0x110 arrives.
    private var permission_dialog: CustomDialog? = null
    // onRequestPermissionsResult only looks at the first grant result, which belongs to
    // ACCESS_FINE_LOCATION, the first entry here.
    private var permissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

    // Stay 0.0 until the edited address or the map picker supplies them, and are sent as strings,
    // e.g. "0.0".
    private var latitude = 0.0
    private var longitude = 0.0
    // Filled from the edited address or the queryData answer; while empty, changeSaveState keeps
    // save disabled.
    private var block_id = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)
    }

    override fun initView() {
        super.initView()

        address_bean = intent.getSerializableExtra("address_bean") as AddressResponse.ListBean?
        mViewModel!!.addressLabel()
        if (address_bean == null) {
            tv_title.text = "新增地址"
            rv_select_address.visibility = View.VISIBLE
            rv_address.visibility = View.GONE

        } else {
            tv_title.text = "编辑地址"
            rv_select_address.visibility = View.GONE
            rv_address.visibility = View.VISIBLE
            //地址信息
            tv_large_address.text = address_bean!!.zone_name
            tv_detail_address.text = address_bean!!.address
            edit_floor.setText(address_bean!!.floor)
            // Puts the cursor after the prefilled floor text.
            edit_floor.setSelection(address_bean!!.floor.length)
            if (address_bean!!.defaults == "1") {
                switch_button.isChecked = true
            }
            //联系人信息
            edit_user.setText(address_bean!!.name)
            if (address_bean!!.gender == "0") {
                rb_woman.isChecked = true
            } else {
                rb_man.isChecked = true
            }
            // Blank coordinates keep the 0.0 defaults instead of being parsed.
            if (!TextUtils.isEmpty(address_bean!!.latitude)) {
                latitude = address_bean!!.latitude.toDouble()
            }
            if (!TextUtils.isEmpty(address_bean!!.longitude)) {
                longitude = address_bean!!.longitude.toDouble()
            }
            block_id = address_bean!!.block_id
            edit_phone.setText(address_bean!!.phone)
            // In edit mode save is enabled directly rather than through changeSaveState; the first
            // text change runs the full check.
            tv_save.isEnabled = true
            tv_save.alpha = 1.0f
        }

        //标签
        mAdapter = AddressLabelAdapter(R.layout.address_label_item)
        // Labels are laid out four per row.
        group_recyclerview.layoutManager = GridLayoutManager(this, 4)
        group_recyclerview.adapter = mAdapter

        //输入框监听
        edit_floor.addTextChangedListener(watcher)
        edit_user.addTextChangedListener(watcher)
        edit_phone.addTextChangedListener(watcher)
        setOnClickListeners(backIv, rv_select_address, rv_address,tv_save)
    }

    // Re-evaluates the save button on every text change in floor, name and phone.
    var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            changeSaveState()
        }

        override fun afterTextChanged(s: Editable) {}

    }

    private fun changeSaveState() {
        // The trim predicate strips leading and trailing characters up to and including the space,
        // so a field holding only "  " counts as empty. For a new address block_id is empty until
        // a map pick and query succeed, so save cannot be enabled before that.
        if (tv_large_address.text.trim { it <= ' ' }.isNotEmpty()
                && edit_floor.text.trim { it <= ' ' }.isNotEmpty()
                && edit_user.text.trim { it <= ' ' }.isNotEmpty()
                && edit_phone.text.trim { it <= ' ' }.isNotEmpty()
                && !TextUtils.isEmpty(block_id)) {
            tv_save.isEnabled = true
            tv_save.alpha = 1.0f
        } else {
            tv_save.isEnabled = false
            // A disabled save button is dimmed to 30% opacity.
            tv_save.alpha = 0.3f
        }
    }

    override fun initDataObserver() {
        mViewModel!!.labelData.observe(this, Observer { response ->
            mAdapter.setNewData(response!!.list)
            // Only in edit mode, each label whose id equals the address's labelId is flagged
            // selected before the list is redrawn.
            if (address_bean != null) {
                for (item in mAdapter.data) {
                    if (item.id == address_bean!!.labelId) {
                        item.isSelect = true
                    }
                }
            }
            mAdapter.notifyDataSetChanged()

        })

        mViewModel!!.queryData.observe(this, Observer { response ->
            block_id = response!!.block_id
            // An empty block_id means the location has no service point. changeSaveState is
            // called in that case too, so the save button is disabled.
            if (TextUtils.isEmpty(block_id)) {
                CustomToast.show("当前位置暂无回收网点")
            }
            changeSaveState()
        })

        mViewModel!!.editData.observe(this, Observer {
            // Any emission on editData is taken as a completed save, and the caller receives
            // RESULT_OK.
            setResult(RESULT_OK)
            finish()
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.rv_select_address, R.id.rv_address -> {
                // The GPS provider must be on; otherwise showLocationDialog(1) offers the system
                // location settings.
                val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (ok) {
                    // Only fine location is checked; when it is held the map picker opens with
                    // request code 1150, which onActivityResult matches.
                    if (ContextCompat.checkSelfPermission(this,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(Intent(this, SelectAddressByMapActivity::class.java), 1150)
                    } else {
                        // Code 0x110 ties this request to onRequestPermissionsResult, where the
                        // hint dialog shown next is dismissed.
                        ActivityCompat.requestPermissions(this, permissions, 0x110)
                        permission_dialog = CustomDialog.Builder(this)
                                .view(R.layout.location_tip_dialog)
                                .style(R.style.dialog)
                                .gravity(Gravity.TOP)
                                .anim(R.style.dialog_anim)
                                .cancelTouchout(true)
                                .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .build()
                        if (permission_dialog != null) {
                            permission_dialog!!.show()
                        }
                    }
                } else {
                    showLocationDialog(1)
                }

            }
            R.id.tv_save -> {
                // Gender and the default flag are sent as "1" or "0"; a woman is "0", the same
                // encoding initView reads back.
                val sex = if (rb_man.isChecked) {
                    "1"
                } else {
                    "0"
                }
                val default = if (switch_button.isChecked) {
                    "1"
                } else {
                    "0"
                }
                // Stays empty when no label is selected; if several are flagged, the last one in
                // list order wins.
                var label_id = ""
                for (item in mAdapter.data) {
                    if (item.isSelect) {
                        label_id = item.id
                    }
                }
                // A new address is sent with an empty id; an edited one passes its own id as a
                // string.
                if (address_bean == null) {
                    mViewModel!!.editAddress("", label_id, longitude.toString(), latitude.toString(),
                            edit_user.text.toString(), sex, edit_phone.text.toString(),
                            tv_detail_address.text.toString(), edit_floor.text.toString(), tv_large_address.text.toString(), default)
                } else {
                    mViewModel!!.editAddress(address_bean?.id.toString(), label_id, longitude.toString(), latitude.toString(),
                            edit_user.text.toString(), sex, edit_phone.text.toString(),
                            tv_detail_address.text.toString(), edit_floor.text.toString(), tv_large_address.text.toString(), default)
                }

            }
        }
    }

    // type decides what the confirm button opens: 1 goes to the system location source settings,
    // any other value calls PermissionUtil.gotoPermission. Cancel only dismisses.
    private fun showLocationDialog(type: Int) {
        lDialog = CustomDialog.Builder(this)
                .view(R.layout.location_dialog)
                .style(R.style.dialog)
                .widthdp(320)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .addViewOnclick(R.id.dialog_cancel, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (lDialog != null) {
                            lDialog!!.dismiss()
                        }
                    }
                })
                .addViewOnclick(R.id.dialog_sure, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (lDialog != null) {
                            lDialog!!.dismiss()
                        }
                        if (type == 1) {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        } else {
                            PermissionUtil.gotoPermission(this@AddressAddActivity)
                        }
                    }
                })
                .build()
        if (lDialog != null) {
            lDialog!!.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a map pick that returns RESULT_OK is used; a cancelled pick leaves the previous
        // address and coordinates unchanged.
        if (requestCode == 1150) {
            if (resultCode == RESULT_OK) {
                val address = data!!.getStringExtra("address")
                val zone_name = data.getStringExtra("zone_name")
                // Missing coordinate extras fall back to 0.0.
                longitude = data.getDoubleExtra("longitude", 0.0)
                latitude = data.getDoubleExtra("latitude", 0.0)

                rv_select_address.visibility = View.GONE
                rv_address.visibility = View.VISIBLE
                tv_large_address.text = zone_name
                tv_detail_address.text = address
                // The answer arrives in the queryData observer, which sets block_id and
                // re-evaluates the save button.
                mViewModel!!.queryAddress(longitude.toString(),latitude.toString())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0x110) {
            // The hint dialog is dismissed whatever the outcome.
            if (permission_dialog != null) {
                permission_dialog!!.dismiss()
            }
            // grantResults is empty when the permission request was cancelled
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant opens the map picker the same way a click does when the permission is
                // already held.
                startActivityForResult(Intent(this, SelectAddressByMapActivity::class.java), 1150)
            } else {
                // Denial or cancellation shows the dialog with type 2, whose confirm calls
                // PermissionUtil.gotoPermission.
                showLocationDialog(2)
            }
        }
    }
}
