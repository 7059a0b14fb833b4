/*
 * Lets the user apply for a refund on an idle-goods order: the order id and an IdleDetailResponse
 * come in through the intent, and the goods name, image and amounts are shown from them. The user
 * picks a reason from a wheel popup, can type a remark and can attach up to three photos from the
 * camera or gallery. On submit, each selected photo gets its own OSS token and upload. The
 * uploadData observer collects the returned URLs, and once it has one per photo it calls
 * submitAppoint. With no photos, submitAppoint runs at once with an empty image string.
 */
package com.lib.jiabao.view.main.order.Idleorders

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.aigestudio.wheelpicker.WheelPicker
import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lanlatro.httplib.model.IdleDetailResponse
import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.ui.GridDecoration
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.PopupWindowUtilsKT
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.GridImgAdapter
import com.lib.jiabao.view.main.order.Idleorders.viewmodel.IdleOrderViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLImageView
import kotlinx.android.synthetic.main.activity_refund.*
import java.io.File
import java.lang.StringBuffer

/**
 * 申请退款
 */
class RefundActivity:BaseLifeCycleActivity<IdleOrderViewModel>() {
    //退款原因弹窗
    internal var popWindowCancelReason : PopupWindowUtilsKT? = null
    /**
     * Rebuilt on every showPop call, so it always refers to the most recently shown photo-source
     * popup.
     */
    private var  imgPop: CustomPopupWindow? = null
    //传递的订单id
    var orderId="";
    private lateinit var  imgAdapter: GridImgAdapter

    /**
     * Read back from the "response" extra in initView with an unchecked cast to the non-null type,
     * so a missing extra throws there.
     */
    var response:IdleDetailResponse? = null

    //退款原因列表
    private var reasonList = listOf("不想要了", "商品与页面描述不符", "其他") as MutableList<String>
    /**
     * Accumulates the photos picked across every picker result; onActivityResult appends to it,
     * and the adapter is handed this same list.
     */
    var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * -1 means no reason has been chosen yet. Opening the reason popup moves it to 0, so
     * confirming without scrolling picks the first reason.
     */
    var selectIndex = -1;
    companion object{
        /**
         * The keys used here must match the getStringExtra and getSerializableExtra calls in
         * initView.
         */
        fun actionStart(context: Context, orderId: String,response: IdleDetailResponse) {
            val intent = Intent(context, RefundActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("response", response)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refund
    }

    override fun initView() {
        super.initView()
        orderId=intent.getStringExtra("orderId").toString()
        this.response= intent.getSerializableExtra("response") as IdleDetailResponse
        this.findViewById<TextView>(R.id.title_back).setOnClickListener{
            finish()
        }
        // Radius 20 for the rounded corners applied to the goods image loaded below.
        var options = RequestOptions.bitmapTransform(RoundedCorners(20))
        if (this.response!=null){
            //商品名字
            this.findViewById<TextView>(R.id.goodName).text=response!!.goodsName
            this.findViewById<LinearLayout>(R.id.llRefund).visibility=View.VISIBLE
            //订单金额
            this.findViewById<TextView>(R.id.refundGoodsMoney).text=ConvertRateUtils.execute(response!!.orderAmount).toString()
            //可退金额
            this.findViewById<TextView>(R.id.refundMoney).text=response!!.refundAmount.toString()+"绿叶币"
            this.findViewById<TextView>(R.id.refundDescMoney).text="退款金额不可修改，最多可退款"+response!!.refundAmount.toString()+"绿叶币"
            Glide.with(this).load(response!!.goodsImg)
                    .placeholder(R.mipmap.avatar_placehole)
                    .error(R.mipmap.avatar_placehole).apply(options).into(this.findViewById<BLImageView>(R.id.roundImageView))

            //点击请选择
            this.findViewById<TextView>(R.id.cause).setOnClickListener{
                var cityId = 1
                if (selectIndex == -1) selectIndex = 0
                // A new popup and wheel are built on each tap, so nothing from an earlier popup
                // carries over except selectIndex.
                popWindowCancelReason = PopupWindowUtilsKT(this)
                val popView: View = popWindowCancelReason!!.getPopupWindow(R.layout.dialog_reason_cancel_order)
                popWindowCancelReason!!.initPopAnimaRefund(cause, popView)
                popView.findViewById<WheelPicker>(R.id.wheel_picker_type).setData(this.reasonList)
                //设置默认选中的位置
                popView.findViewById<WheelPicker>(R.id.wheel_picker_type).currentItemPosition = 0
                //监听选中item
                popView.findViewById<WheelPicker>(R.id.wheel_picker_type).setOnItemSelectedListener { picker, data, position ->
                    cityId = position
                    selectIndex = cityId
                }
                //取消
                popView.findViewById<TextView>(R.id.tv_left).setOnClickListener{
                    popWindowCancelReason!!.dismiss()
                }
                //确定
                popView.findViewById<TextView>(R.id.tv_right).setOnClickListener{
                    // Uses the last position reported by the wheel. For example, scrolling to the
                    // third entry sets selectIndex to 2, which gives "其他".
                    val text = reasonList[selectIndex]
                    cause.text = text
                    popWindowCancelReason!!.dismiss()
                    // The tag is given the same reason text that was just written to cause.
                    this.findViewById<TextView>(R.id.cause).tag=text
                }
            }
            // The adapter works on selectList and is capped at three pictures, matching the three
            // grid columns and the gallery limit in showPop.
            imgAdapter = GridImgAdapter(this,selectList,1)
            imgAdapter.setSelectMax(3)
            imgAdapter.setItemHeight(93)
            img_recyclerView.layoutManager = GridLayoutManager(this, 3)
            // Nested scrolling is turned off so the grid scrolls with the page rather than on its
            // own.
            img_recyclerView.isNestedScrollingEnabled = false
            img_recyclerView.addItemDecoration(GridDecoration(3));
            img_recyclerView.adapter = imgAdapter
            edit_remark.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The counter only updates while the text is 200 characters or fewer. For
                    // example, 57 characters shows "57/200".
                    if (edit_remark.text.length <= 200) {
                        tv_number.text = "${edit_remark.text.length}/200"
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // This placeholder is visible only while no photos are attached. Tapping it opens the
            // camera/gallery popup.
            rv_picture_bg.setOnClickListener {
                showPop()
            }
            //设置图片点击接口
            imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
                override fun onAddPicClick() {
                    showPop()
                }

                override fun onDeletePicClick(position: Int) {
                    // Runs after the adapter removes a picture. When the last one is gone, the
                    // grid is swapped back for the add placeholder.
                    if (imgAdapter.list!!.size == 0) {
                        //显示回添加图标
                        rv_picture_bg.visibility = View.VISIBLE
                        img_recyclerView.visibility = View.GONE
                    }
                }

            })
            imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View?) {
                    // Opens a full-screen preview of selectList starting at the tapped picture.
                    if (selectList.isNotEmpty()) {
                        PictureSelector.create(this@RefundActivity)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList)
                    }
                }
            })
            tv_submit.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // "请选择" is the unchanged placeholder text, meaning no reason has been
                    // confirmed in the popup yet.
                    if (cause.text=="请选择"){
                        ToastTools.showToast("请选择原因")
                        return
                    }
                    if (selectList.isNotEmpty()) {
                        // The upload observer compares images.size with selectList.size, so URLs
                        // from an earlier attempt must not remain.
                        images.clear()
                        for (item in selectList) {
                            // Each selected photo requests its own token. Inside the callback, the
                            // compressed file is uploaded under the token's dir plus the file
                            // name, and the result arrives through uploadData.
                            mViewModel.getOssToken(this@RefundActivity, "1") {
                                val file =
                                    File(item.compressPath)
                                val userId =
                                    if (HAccountManager.sharedInstance().id == 0) "" else HAccountManager.sharedInstance().id.toString()
                                mViewModel.uploadOssImage(
                                    file,
                                    "1",
                                    file.name,
                                    it.policy,
                                    it.oss_access_key_id,
                                    it.signature,
                                    it.dir + file.name,
                                    it.callback,
                                    it.host,
                                    userId
                                )
                            }
                        }
                    } else {
                        // With no photos there is nothing to upload, so the refund is sent with an
                        // empty image string.
                        submitAppoint("")
                    }
                }

            })

        }
    }
    //真实图片列表
    private var  images:MutableList<String> = mutableListOf<String>()
    override fun initDataObserver() {
        // Fires once per finished upload, so images fill in completion order, not selection order.
        // Submit clears images before uploading, so each attempt counts only its own URLs against
        // selectList.
        mViewModel.uploadData.observe(this, {
            images.add(it.url)
            if (images.size == selectList.size) {
                // Joins the URLs with commas and no trailing comma. For example, [a, b, c] becomes
                // "a,b,c".
                val stringBuffer = StringBuffer()
                for (i in images.indices) {
                    if (i == images.size - 1) {
                        stringBuffer.append(images[i])
                    } else {
                        stringBuffer.append(images[i] + ",")
                    }
                }
                submitAppoint(stringBuffer.toString())
            }
        })
    }


    /**
     * 拍照弹窗
     */
    private fun showPop() {
        // A full-screen popup over a dimmed background, anchored at the bottom of ClLayout.
        // Outside-cancel is off, so only the cancel and out_side views below close it.
        imgPop = CustomPopupWindow.Builder(this)
            .setContentView(R.layout.pop_updata)//设置弹窗布局
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)//设置弹窗宽度，传入布局参数
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)//设置弹窗高度，传入布局参数
            .setAnimationStyle(R.style.popupAnimation)//设置动画
            .setOutSideCancel(false)
            .setColor(0xb0000000.toInt())
            .builder()
            .showAtLocation(ClLayout, Gravity.BOTTOM, 0, 0)
        //拍照
        imgPop?.getItemView(R.id.take_photo)?.setOnClickListener {
            // Request code 188 is the one onActivityResult handles; the popup is dismissed right
            // after launching the camera.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .compressQuality(50)
                .minimumCompressSize(100)// 小于多大不压缩 kb
                .enableCrop(false)//是否裁剪
                .compress(true)//是否压缩
                .forResult(188)
            imgPop?.dismiss()
        }
        //从相册选取
        imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - (selectList.size))// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(100)// 小于多大不压缩 kb
                .compress(true)//是否压缩
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .forResult(188)
            imgPop?.dismiss()

        }
        //取消
        imgPop?.getItemView(R.id.cancel)?.setOnClickListener {
            imgPop?.dismiss()

        }
        //取消
        imgPop?.getItemView(R.id.out_side)?.setOnClickListener {
            imgPop?.dismiss()

        }
    }


    /**
     * Sends the order id, the reason shown in cause, the remark and the comma-joined image URLs.
     * Each call also adds an observer on data that shows a success toast, posts true under the
     * "refoud" LiveDataBus key and closes the screen.
     */
    internal fun submitAppoint(imgs: String) {
        mViewModel.applyRefund(orderId,this.cause.text.toString(),this.edit_remark.text.toString(),imgs)
        mViewModel.data.observe(this){
            CustomToast.show("退款申请成功",true)
            LiveDataBus.get().with("refoud").postValue(true)
            finish()
        }
    }

    /**
     * Only successful results with request code 188, from either the camera or the gallery, are
     * handled; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    188 -> {
                        val list = PictureSelector.obtainMultipleResult(data)
                        // An empty result shows the add placeholder again, and a non-empty one
                        // shows the grid.
                        if (list.isNotEmpty()) {
                            //隐藏添加图标
                            rv_picture_bg.visibility = View.GONE
                            img_recyclerView.visibility = View.VISIBLE
                        } else {
                            //显示回添加图标
                            rv_picture_bg.visibility = View.VISIBLE
                            img_recyclerView.visibility = View.GONE
                        }
                        // New picks are appended rather than replacing earlier ones. The adapter
                        // is then pointed at selectList and fully refreshed.
                        selectList.addAll(list)
                        imgAdapter.list=selectList
                        imgAdapter.notifyDataSetChanged()
                    }
                }
            }

        }

    }
}
