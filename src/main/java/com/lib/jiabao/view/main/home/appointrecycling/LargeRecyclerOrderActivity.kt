/*
 * Shows a confirmation screen for a large-item recycling order built from the LargeSubmitResponse
 * passed in the intent, then submits it through AppointDoorViewModel. initView fills the address,
 * time, counts, fees, remark, image strip and item list, which starts collapsed when it has more
 * than three entries. Paying first uploads every local image path: each path gets its own OSS
 * token request and upload, and uploadData results build up the images list until its size matches
 * the path count, then submitPay sends the joined URLs. With no images, submitPay runs at once
 * with an empty string. A "refresh_ui" bus event ends the flow by opening either the result screen
 * or the order list and removing AppointRecyclingActivity.
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.LargeSubmitResponse
import com.lanlatro.httplib.utils.AppManager
import com.lanlatro.httplib.utils.HAccountManager
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.alipay.PayUtils
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.AppointResultActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.DetailImgAdapter
import com.lib.jiabao.view.main.home.viewmodel.AppointDoorViewModel
import com.lib.jiabao.view.main.mine.adapter.AppointDetailAdapter
import com.lib.jiabao.view.main.order.MyOrderActivity

import kotlinx.android.synthetic.main.activity_large_recycler_order.*

import java.io.File

class LargeRecyclerOrderActivity : BaseLifeCycleActivity<AppointDoorViewModel>() {

    //大件回收订单
    private lateinit var response: LargeSubmitResponse

    /**
     * setController(true) is paired with is_expand being false (the collapsed state), and
     * setController(false) with the expanded state.
     */
    private lateinit var adapter: AppointDetailAdapter<LargeSubmitResponse.ItemBean>

    private var is_expand : Boolean = false

    /**
     * Number of item kinds beyond the first three, for example 5 items gives 2, shown as
     * "还有2种回收品类".
     */
    private var num : Int = 0

    /**
     * Filled from the balance in greenData once the getMyGreenBin request started in initData
     * returns.
     */
    var green_price : String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_large_recycler_order

    }

    override fun setStatusBar() {
        StatusBarUtil.setTransLightMode(this)
    }

    override fun initView() {
        super.initView()
        // Every later line reads response, so this cast must come first; it throws if the extra is
        // missing or of another type.
        response = intent.getSerializableExtra("response") as LargeSubmitResponse
        tv_label.text = response.address.biz_form
        tv_order_address.text = response.address.address_info
        tv_order_user.text = response.address.user_info
        tv_order_time.text = response.time_label


        // Sums each item's num string as an Int, for example "2" and "1" give "3件"; a non-numeric
        // num throws NumberFormatException.
        var count : Int = 0
        for (item in response.itemList){
            count += item.num.toInt()
        }
        tv_num.text  = "${count}件"

        tv_money.text = "${response.total_money}元"

        tv_floor.text = "楼层费（${response.storey_fee_label}）"

        tv_floor_money.text = response.storey_fee

        // "请填写" is a placeholder meaning no remark; both the remark click and submitPay compare
        // against it and send "" instead.
        if (TextUtils.isEmpty(response.remarks)){
            tv_remarks.text = ("请填写")
        }else{
            tv_remarks.text = (response.remarks)
        }

        imgAdapter = DetailImgAdapter(R.layout.detail_img_item)

        val manager = LinearLayoutManager(this)

        manager.orientation = LinearLayoutManager.HORIZONTAL

        img_recyclerView.layoutManager = manager

        img_recyclerView.adapter = imgAdapter

        // images holds comma-separated local paths; an empty string is skipped because split would
        // yield one empty path.
        if (response.images.isNotEmpty()){
            val imgList : List<String> = response.images.split(",")
            imgAdapter.setNewData(imgList)
            imgAdapter.notifyDataSetChanged()
        }

        adapter = AppointDetailAdapter(R.layout.appoint_detail_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setNewData(response.itemList)

        // Only lists longer than three get the "more" row; num is kept so collapsing can restore
        // the same label.
        if (response.itemList.size>3){
            num = response.itemList.size - 3
            adapter.setController(true)
            rv_more.visibility = View.VISIBLE
            tv_more.text = "还有${num}种回收品类"
        }else{
            adapter.setController(false)
            rv_more.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()

        initData()

        setOnClickListeners(iv_back, rv_more, rv_remarks, tv_pay)

    }

    private fun initData() {
        mViewModel.getMyGreenBin()
    }

    override fun initDataObserver() {
        // Each upload result appends one URL, and the list is joined only when its size equals the
        // number of paths, for example after the third of three uploads it gives "u1,u2,u3". URLs
        // are kept in arrival order, not path order.
        mViewModel.uploadData.observe(this, Observer {
            images.add(it.url)
            if (images.size== response.images.split(",").size) {
                val str = StringBuffer()
                for (i in 0..images.size -1){
                    if (i == images.size - 1){
                        str.append(images[i])
                    }else{
                        str.append(images[i]+",")
                    }
                }
                submitPay(str.toString())
            }
        })
        mViewModel.submitData.observe(this, SubmitDataObserver(this))
        mViewModel.greenData.observe(this, Observer {
            green_price = it.balance
        })

        // true opens AppointResultActivity with origin "2", false opens MyOrderActivity with type
        // 3; both remove AppointRecyclingActivity from AppManager and finish this screen.
        LiveDataBus.get().with("refresh_ui", Boolean::class.java).observe(this, Observer {
            if (it){
                val intent = Intent(this, AppointResultActivity::class.java)
                intent.putExtra("origin", "2")
                startActivity(intent)
                AppManager.instance.removeActivityAt(AppointRecyclingActivity::class.java)
                finish()
            }else{
                val intent = Intent(this, MyOrderActivity::class.java)
                intent.putExtra("type",3)
                startActivity(intent)
                AppManager.instance.removeActivityAt(AppointRecyclingActivity::class.java)
                finish()
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back ->{
                finish()
            }
            // Toggles between showing all items and the collapsed list, swapping the label and the
            // arrow icon to match.
            R.id.rv_more -> {
                if (!is_expand){
                    is_expand = true
                    adapter.setController(false)
                    adapter.notifyDataSetChanged()
                    tv_more.text = "收起"
                    val drawable = resources.getDrawable(R.mipmap.up_arrow_24)
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null)
                }else{
                    is_expand = false
                    adapter.setController(true)
                    adapter.notifyDataSetChanged()
                    tv_more.text = "还有${num}种回收品类"
                    val drawable = resources.getDrawable(R.mipmap.down_arrow_24)
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null)
                }
            }
            R.id.rv_remarks -> {
                val intent = Intent(this, AppointRemarkActivity::class.java)
                if (tv_remarks.text.toString() == "请填写"){
                    intent.putExtra("remarks", "")
                }else{
                    intent.putExtra("remarks", tv_remarks.text.toString())
                }

                // The result comes back in onActivityResult under the same code 136.
                startActivityForResult(intent, 136)
            }
            R.id.tv_pay -> {

                // Returns early when ButtonClickUtils.keyIntervalLong() reports true, so that tap
                // starts no uploads or submission.
                if (ButtonClickUtils.keyIntervalLong()) {
                    return
                }

                if (response.images.isNotEmpty()){
                    // Clearing first makes a retry count from zero, since the observer compares
                    // images.size with the path count.
                    images.clear()
                    val arr : Array<String> = response.images.split(",").toTypedArray()
                    for (item in arr){
                        // One token request per path; the upload runs inside its callback, using
                        // dir plus the file name as the object key and "" as id when the account
                        // id is 0.
                        mViewModel.getOssToken(this, "1") {
                            val file = File(item)
                            val id = if (HAccountManager.sharedInstance().id == 0) {
                                ""
                            } else {
                                HAccountManager.sharedInstance().id.toString()
                            }
                            mViewModel.uploadOssImage(
                                file, "1",
                                file.name,
                                it.policy,
                                it.oss_access_key_id,
                                it.signature,
                                it.dir + file.name,
                                it.callback,
                                it.host,id
                            )
                        }
                    }
                }else{
                    submitPay("")
                }

            }
        }
    }

    /**
     * Packs each item's id and num into GoodsDetail objects and serializes them with Gson into a
     * JSON array of id/num pairs for largeOrderSubmit.
     */
    private fun submitPay(imgs: String) {
        val goods = mutableListOf<GoodsDetail>()

        for (item in response.itemList){
            goods.add(GoodsDetail(item.id,item.num))
        }

        mViewModel.largeOrderSubmit(response.address.id,
                response.time_date,
                response.time_id,
                imgs,
                response.is_have_elevator,
                response.storey,
                response.storey_fee,
                response.storey_fee_label,
                response.is_free_order,
                Gson().toJson(goods),
                if (tv_remarks.text.toString() == "请填写") {
                    ""
                } else {
                    tv_remarks.text.toString()
                },
                response.charge_type)
    }

    /**
     * Holds only the id and num fields that Gson writes into the goods JSON.
     */
    inner class GoodsDetail{
        lateinit var id : String
        lateinit var num : String

        constructor(id: String, num: String) {
            this.id = id
            this.num = num
        }
    }

    /**
     * 图片列表
     */
    private lateinit var imgAdapter: DetailImgAdapter

    /**
     * Collects uploaded image URLs. It is cleared before each pay attempt starts its uploads.
     */
    private var images : MutableList<String> = arrayListOf()

    /**
     * On RESULT_OK for request 136, the returned "remark" extra replaces the remark text, which
     * submitPay later reads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            136 -> {
                if (resultCode == Activity.RESULT_OK) {
                    tv_remarks.text = data?.getStringExtra("remark").toString()
                }
            }
        }
    }

    val payUtils: PayUtils by lazy { PayUtils() }

}
