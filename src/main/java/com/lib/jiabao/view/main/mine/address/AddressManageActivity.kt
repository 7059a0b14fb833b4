/*
 * Lists the user's saved addresses and lets them add, edit, delete or set a default address, and,
 * when a caller passes an "origin" extra, pick one address to send back. initView reads the
 * extras, sets up the adapter and the click handlers, then calls initData, which asks the view
 * model for the list. The data observer rebuilds the rows, and every other action reloads through
 * initData: the delete and default observers do so, and so does onActivityResult when the add or
 * edit screen returns. The origin field decides whether tapping a row returns a result, and each
 * row's isClicked flag decides whether any of its actions work.
 */
package com.lib.jiabao.view.main.mine.address

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.address.AddressResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.AddressManagerAdapter
import com.lib.jiabao.view.main.mine.viewmodel.AddressViewModel
import kotlinx.android.synthetic.main.activity_address_manager.*

class AddressManageActivity : BaseLifeCycleActivity<AddressViewModel>(){
    private lateinit var adapter: AddressManagerAdapter
    // Holds the delete confirmation that is showing, so its button lambdas can dismiss it; a new
    // dialog is built on each delete tap.
    var dialog: CustomDialog? = null
    var origin : String = ""//请求来源，非空时点击地址后回传给上一界面
    private var address_id = ""//地址ID
    private var address_code = ""//片区ID
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)
    }
    override fun initView() {
        super.initView()
        // A missing extra becomes "", so the origin != "" check fails and tapping a row returns
        // no result when no caller asked for one.
        origin = intent.getStringExtra("origin") ?: ""
        address_id = "${intent.getStringExtra("address_id")}"
        address_code = "${intent.getStringExtra("address_code")}"
        adapter = AddressManagerAdapter(R.layout.address_manager_item)
        adapter.setOrigin(origin)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // These three views send their taps to onClick below.
        setOnClickListeners(backIv,tv_add_address,tv_add_address2)
        initData()
        // Every branch acts only when bean.isClicked is true. The data observer sets this flag for
        // rows from list and clears it for rows from notList, so notList rows ignore edit, delete,
        // pick and default taps.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
                view: View?,
                position: Int
            ) {
                // The cast holds because the data observer fills the adapter only with ListBean
                // rows.
                val bean = adapter.data[position] as AddressResponse.ListBean
                when(view?.id){
                    R.id.tv_edit ->{
                        if (bean.isClicked){
                            val intent = Intent(this@AddressManageActivity,AddressAddActivity::class.java)
                            intent.putExtra("address_bean",bean)
                            // Request code 17 makes onActivityResult reload the list when the edit
                            // screen returns RESULT_OK.
                            startActivityForResult(intent,17)
                        }
                    }
                    R.id.tv_delete ->{
                        if (bean.isClicked){
                            // Inside the dialog, tv_delete and iv_close only dismiss it. Only
                            // tv_sure dismisses it and sends the delete request.
                            dialog =
                                CustomDialog.Builder(this@AddressManageActivity).view(R.layout.address_delete_dialog).style(R.style.dialog).widthdp(320)
                                    .heightpx(DensityUtil.dip2px(200f))
                                    .addViewOnclick(R.id.tv_delete
                                    ) { dialog?.dismiss() }
                                    .addViewOnclick(R.id.iv_close
                                    ) { dialog?.dismiss() }
                                    .addViewOnclick(R.id.tv_sure
                                    ) { v ->
                                        dialog?.dismiss()
                                        // The result arrives through the deleteData observer,
                                        // which shows a toast and reloads.
                                        mViewModel.deleteAddress(bean.id)
                                    }.build()
                            dialog?.show()
                        }
                    }
                    R.id.cl_main_body ->{
                        if (bean.isClicked){
                            // Picking works only when an origin was passed. Otherwise tapping the
                            // row body does nothing.
                            if (origin != ""){
                                val intent = Intent()
                                intent.putExtra("address_id",bean.id)
                                intent.putExtra("address_code",bean.code)
                                intent.putExtra("address_area",bean.district)
                                // zone_name and floor are joined with no separator. address_user
                                // joins name and phone with one space, so "A" and "123" give "A
                                // 123".
                                intent.putExtra("address_name",bean.zone_name+bean.floor)
                                intent.putExtra("address_user",bean.name+" "+bean.phone)
                                setResult(RESULT_OK,intent)
                                finish()
                            }
                        }
                    }
                    R.id.iv_box ->{
                        if (bean.isClicked){
                            // The result arrives through the defaultData observer, which shows a
                            // toast and reloads.
                            mViewModel.setDefaultAddress(bean.id)
                        }
                    }
                }

            }

        })
    }

    private fun initData() {
        // Every reload sends the same origin that was read in initView.
        mViewModel.addressList(origin)
    }

    override fun initDataObserver() {
        mViewModel.data.observe(this, object :Observer<AddressResponse?>{
            override fun onChanged(data: AddressResponse?) {
                // The empty view shows only when list is empty and notList is null or empty. If
                // either one has entries, the list is shown.
                if (data!!.list.isEmpty() && data.notList.isNullOrEmpty()){
                    recyclerView.visibility = View.GONE
                    rv_empty.visibility = View.VISIBLE
                    rv_bottom.visibility = View.GONE
                }else{
                    recyclerView.visibility = View.VISIBLE
                    rv_empty.visibility = View.GONE
                    rv_bottom.visibility = View.VISIBLE
                    // list entries come first and are marked usable. notList entries follow,
                    // marked unusable, and only the first of them shows the title. With 2 list and
                    // 3 notList entries there are 5 rows, and the title appears on row index 2.
                    val list = ArrayList<AddressResponse.ListBean>()
                    for (client in data.list) {
                        client.isClicked = true
                        list.add(client)
                    }
                    if (!data.notList.isNullOrEmpty()){
                        var i = 0
                        for (client in data.notList) {
                            client.isClicked = false
                            client.isShowTitle = i == 0
                            list.add(client)
                            i++
                        }
                    }
                    // setNewData replaces all earlier rows, so a reload never keeps stale entries.
                    adapter.setNewData(list)
                    adapter.notifyDataSetChanged()
                }

            }

        })
        mViewModel.deleteData.observe(this, object :Observer<Any?>{
            override fun onChanged(data: Any?) {
                ToastTools.showToast("删除成功")
                initData()
            }

        })
        mViewModel.defaultData.observe(this, object :Observer<Any?>{
            override fun onChanged(data: Any?) {
                ToastTools.showToast("默认地址修改成功")
                initData()
            }

        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.backIv ->{
                this.onBackPressed()
            }
            R.id.tv_add_address,R.id.tv_add_address2 ->{
                // Both add buttons use request code 18, so onActivityResult reloads the list after
                // a successful add.
                startActivityForResult(Intent(this, AddressAddActivity::class.java),18)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 17 and 18 reload only on RESULT_OK. A cancelled add or edit leaves the list as it
        // is.
        if (requestCode == 17 && resultCode == RESULT_OK){
            initData()
        } else if (requestCode == 18 && resultCode == RESULT_OK){
            initData()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_address_manager
    }

}
