/*
 * Lets the user publish an idle-item listing, or edit one when started with state "edit" and a
 * goodsId, by collecting a title, description, up to 9 images, a price, a category and a pickup
 * address. Images come from the camera or gallery after a permission check, and are appended to
 * selectList in onActivityResult. Price comes from a dialog, while category and address come from
 * activities started for a result. On publish the form is validated, then each image is either
 * reused as a remote URL or uploaded to OSS. Each URL is collected in images, and once images is
 * as large as selectList the URLs are joined with commas and sent to publishAside. The type field
 * carries the camera-or-gallery choice across the asynchronous permission request.
 */
package com.lib.jiabao.view.main.mall

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.ui.AsideSetPriceDialog
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.ui.GridDecoration
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.GridImgAdapter
import com.lib.jiabao.view.main.mall.viewmodel.AsideViewModel
import com.lib.jiabao.view.main.mine.address.AddressManageActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.activity_publish_aside.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.showToast

/**
 * 发布闲置物品页面
 */
class PublishAsideActivity : BaseLifeCycleActivity<AsideViewModel>() {
    /**
     * Built in initView over selectList itself, so changes to selectList show after
     * notifyDataSetChanged.
     */
    private lateinit var imgAdapter: GridImgAdapter
    private var permission_dialog: CustomDialog? = null
    private var imgPop: CustomPopupWindow? = null
    /**
     * Chosen images in display order; shared by the adapter, the preview, the picker limit and the
     * upload loop.
     */
    var selectList = mutableListOf<LocalMedia>()
    /**
     * Collects final image URLs during one publish attempt; publish is triggered only when its
     * size equals selectList.size.
     */
    var images = mutableListOf<String>()
    private var dialog: AsideSetPriceDialog? = null
    /**
     * Nullable because it takes the raw extra returned by AddressManageActivity; empty or null
     * counts as no address at validation.
     */
    var address_id: String? = ""
    private var address_code = ""
    var category_id = ""
    var sale_price = ""
    var original_price = ""
    /**
     * 1 means camera and 2 means gallery; set before checkMyPermission so both the immediate path
     * and onRequestPermissionsResult open the same picker.
     */
    private var type = 1
    /**
     * Only the value "edit" switches initDataObserver into loading an existing item.
     */
    var state = ""
    /**
     * Passed to publishAside in both modes; stays empty for a new listing started with the default
     * arguments.
     */
    var goodsId = ""

    companion object {
        /**
         * With the default empty state and goodsId the screen opens as a new listing and loads the
         * default address instead of item details.
         */
        fun actionStart(context: Context, state: String = "", goodsId: String = "") {
            val intent = Intent(context, PublishAsideActivity::class.java)
            intent.putExtra("state", state)
            intent.putExtra("goodsId", goodsId)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId() = R.layout.activity_publish_aside
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // The adapter receives selectList by reference; setSelectMax(9) matches the 9 -
        // selectList.size limit used by picture().
        imgAdapter = GridImgAdapter(this, selectList, 3)
        imgAdapter.setSelectMax(9)
        imgAdapter.setItemHeight(110)
        img_recyclerView.layoutManager = (GridLayoutManager(this, 3))
        img_recyclerView.isNestedScrollingEnabled = false
        img_recyclerView.addItemDecoration(GridDecoration(3))
        img_recyclerView.adapter = imgAdapter
        // All four views route to onClick, which switches on the view id.
        setOnClickListeners(rv_sell_price, rv_category, rv_address, tv_publish)
        initData()
        initListener()
        // Created once and reused by every price-row click, which re-fills it with the current
        // prices.
        dialog = AsideSetPriceDialog(this)
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }
        // Only afterTextChanged acts; it shows the current title length over 20, e.g. "7/20" after
        // seven characters.
        edit_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                tv_number.text = "${s?.length}/20"
            }
        })
        // The add tile opens the camera/gallery popup; the delete callback does nothing here.
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                showPop()
            }

            override fun onDeletePicClick(index: Int) {
            }
        })

        // Tapping an image opens a full-screen preview of selectList at the tapped position, only
        // when there is at least one image.
        imgAdapter.setOnItemClickListener(GridImgAdapter.OnItemClickListener { position, v ->
            if (selectList.isNotEmpty()) {
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    ) // 设置屏幕方向
                    .isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
                    .openExternalPreview(
                        position, selectList
                    )
            }
        })
    }

    override fun initDataObserver() {
        // A missing extra becomes the text "null" through toString, which is not "edit", so such a
        // start takes the default-address branch.
        state = intent.getStringExtra("state").toString()
        goodsId = intent.getStringExtra("goodsId").toString()
        if (state == "edit") {
            mViewModel.asideDetail(goodsId)
            // Copies the loaded item into the form fields and turns each server image URL into a
            // LocalMedia whose three paths all hold the URL. Those URLs contain "http", so a later
            // publish reuses them instead of uploading them again.
            mViewModel.detailData.observe(this, Observer {
                sale_price = it.getSale_price()
                original_price = it.getOriginal_price()
                category_id = it.getCateId()
                address_id = it.getAddressId()
                address_code = it.getCode()
                selectList.clear()
                edit_title.setText(it.getGoods_name())
                edit_content.setText(it.getGoods_desc())
                if (it.getImg().isNotEmpty()) {
                    for (i in it.getImg()) {
                        val img = LocalMedia()
                        img.compressPath = i
                        img.path = i
                        img.originalPath = i
                        selectList.add(img)
                    }
                    imgAdapter.list = selectList
                    imgAdapter.notifyDataSetChanged()
                }
                tv_real_price.setTextColor(resources.getColor(R.color.v2_font_color))
                tv_real_price.text = "${it.getSale_price()}绿叶币"
                tv_category.setTextColor(resources.getColor(R.color.v2_font_color))
                tv_category.text = it.getCate().getCateName().toString()
                tv_address_text.visibility = View.GONE
                rv_detail_address.visibility = View.VISIBLE
                tv_detail_address.text = it.getAddress()
                tv_user_info.text = "${it.getName()}  ${it.getPhone()}"
            })

        } else {
            mViewModel.getDefaultAddress()
        }
        // Registered in both modes; a non-empty id fills the address row with zone name plus floor
        // and the contact, otherwise the "choose address" placeholder is shown.
        mViewModel.addressData.observe(this, Observer {
            if (!TextUtils.isEmpty(it.id)) {
                address_id = it.id
                address_code = it.code
                tv_address_text.visibility = View.GONE
                rv_detail_address.visibility = View.VISIBLE
                tv_detail_address.text = "${it.zone_name}" + it.floor
                tv_user_info.text = "${it.name}  ${it.phone}"
            } else {
                tv_address_text.visibility = View.VISIBLE
                rv_detail_address.visibility = View.GONE
            }
        })
        //上传图片
        mViewModel.uploadData.observe(this, Observer {
            // Each upload result appends one URL. With 3 images where 2 are remote, the loop adds
            // 2, and this observer adds the third, reaches size 3 and publishes "a,b,c".
            images.add(it.url)
            if (images.size == selectList.size) {
                // Joins with commas and no trailing comma: ["x","y"] gives "x,y".
                val sb = StringBuffer()
                for (i in 0 until images.size) {
                    if (i == images.size - 1) {
                        sb.append("${images[i]}")
                    } else {
                        sb.append("${images[i]}" + ",")
                    }
                }
                mViewModel.publishAside(goodsId,edit_title.text.toString(),edit_content.text.toString(),category_id,sale_price,original_price,address_id!!,sb.toString())
            }
        })

        // Publish results go to PublishObserver, built with this activity.
        mViewModel.publishData.observe(this, PublishObserver(this))

    }

    /**
     * 底部弹窗
     */
    @SuppressLint("InflateParams")
    private fun showPop() {
        // A new popup is built and shown at the bottom of main_body on each add-picture tap; its
        // item listeners are attached after it is shown.
        imgPop = CustomPopupWindow.Builder(this)
            .setContentView(R.layout.pop_updata)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.popupAnimation)
            .setOutSideCancel(false)
            .setColor(0xB0000000.toInt())
            .builder().showAtLocation(main_body, Gravity.BOTTOM, 0, 0)
        // Each option dismisses the popup first, then records the picker type and asks for the
        // permission that picker needs.
        imgPop?.getItemView(R.id.take_photo)?.setOnClickListener {
            imgPop?.dismiss()
            type = 1
            checkMyPermission(
                Manifest.permission.CAMERA,
                "相机权限使用说明",
                "实现您扫码、拍摄、录制视频等功能"
            )
        }
        imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener {
            imgPop?.dismiss()
            type = 2
            checkMyPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "存储权限使用说明",
                "帮助您实现图片、文件等的读取和存储"
            )

        }
        imgPop?.getItemView(R.id.cancel)?.setOnClickListener {
            imgPop?.dismiss()
        }
        imgPop?.getItemView(R.id.out_side)?.setOnClickListener {
            imgPop?.dismiss()
        }
    }


    /**
     * Price opens the dialog, category and address start activities whose request codes are
     * handled in onActivityResult, and publish validates the form and then uploads.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rv_sell_price -> {
                // The dialog is pre-filled with the current prices, with the cursor placed after
                // the sale price, and its callback writes both prices back and shows the sale
                // price in the form.
                dialog?.show()
                dialog?.init()
                dialog?.getEdit_green()?.setText(sale_price)
                dialog?.getEdit_green()?.setSelection(sale_price.length)
                dialog?.getEdit_origin_price()?.setText(original_price)
                dialog?.setResultListener(object : AsideSetPriceDialog.ResultCallBack {
                    @SuppressLint("SetTextI18n")
                    override fun getResult(realPrice: String, originPrice: String) {
                        tv_real_price.setTextColor(resources.getColor(R.color.v2_font_color))
                        tv_real_price.text = "${realPrice}绿叶币"
                        sale_price = realPrice
                        original_price = originPrice
                    }

                })
            }
            R.id.rv_category -> {
                val intent = Intent(this, AsideCategoryActivity::class.java)
                intent.putExtra("category_id", category_id)
                // Passes the current category so the picker can show it; the reply is read under
                // request code 0x88.
                startActivityForResult(intent, 0x88)
            }
            R.id.rv_address -> {
                val intent = Intent(this, AddressManageActivity::class.java)
                // The reply carrying id, code, name and contact text is read under request code
                // 0x99.
                intent.putExtra("origin", "4")
                intent.putExtra("address_id", address_id)
                intent.putExtra("address_code", address_code)
                startActivityForResult(intent, 0x99)
            }
            R.id.tv_publish -> {
                // Checks run in this order and the first failing one shows its toast and stops the
                // publish.
                if (TextUtils.isEmpty(edit_title.text.toString().trim())) {
                    "请填写标题".showToast()
                    return
                }
                if (TextUtils.isEmpty(edit_content.text.toString().trim())) {
                    "请填写发布内容".showToast()
                    return
                }
                if (TextUtils.isEmpty(sale_price)) {
                    "请设置起拍价".showToast()
                    return
                }
                if (TextUtils.isEmpty(category_id)) {
                    "请选择相应的品类".showToast()
                    return
                }
                if (TextUtils.isEmpty(address_id)) {
                    "请选择自提地址".showToast()
                    return
                }
                if (selectList.isEmpty()) {
                    "请选择图片".showToast()
                    return
                }
                // Cleared so URLs left from an earlier attempt do not count toward the size match
                // that triggers publishing.
                images.clear()
                // Remote images are added synchronously in the loop, and if the last one completes
                // the count, publishing happens right here. Local images are uploaded and reach
                // images later through the uploadData observer.
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    runCatching {
                        for (i in 0 until selectList.size) {
                            val compressImg = selectList[i]
                            // Paths containing "http" are taken as already uploaded, such as
                            // images loaded in edit mode.
                            if (compressImg.compressPath.contains("http")) {
                                images.add(compressImg.compressPath)
                                if (images.size == selectList.size) {
                                    val sb = StringBuffer()
                                    for (i in 0 until images.size) {
                                        if (i == images.size - 1) {
                                            sb.append("${images[i]}")
                                        } else {
                                            sb.append("${images[i]}" + ",")
                                        }
                                    }
                                    mViewModel.publishAside(goodsId,edit_title.text.toString(),edit_content.text.toString(),category_id,sale_price,original_price,address_id!!,sb.toString())
                                }
                            } else {
                                // For a local file, fetches an OSS token and uploads the file,
                                // using the token's dir plus the file name as the object key. The
                                // account id is sent as an empty string when the account id is 0.
                                mViewModel.getOssToken(this@PublishAsideActivity, "1"){
                                    val image = File(compressImg.compressPath)
                                    val accountID =
                                        if (HAccountManager.sharedInstance().id == 0) "" else HAccountManager.sharedInstance().id.toString()
                                    mViewModel.uploadOssImage(
                                        image,
                                        "1",
                                        image.name,
                                        it.policy,
                                        it.oss_access_key_id,
                                        it.signature,
                                        it.dir + image.name,
                                        it.callback,
                                        it.host,
                                        accountID
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0x111 is the code used in checkMyPermission. The explanation dialog is dismissed whether
        // or not the permission was granted, and only the first result is checked because one
        // permission is requested at a time.
        when (requestCode) {
            0x111 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permission_dialog?.dismiss()
                    if (type == 1) {
                        camera()
                    } else {
                        picture()
                    }
                } else {
                    permission_dialog?.dismiss()
                }
            }
            else -> {
            }
        }
    }

    /**
     * If the permission is already held, the picker chosen by type opens at once. Otherwise the
     * system request is made and an explanation dialog is shown at the top with the given title
     * and text.
     */
    private fun checkMyPermission(permission: String, title: String, info: String) {
        if (ContextCompat.checkSelfPermission(this, permission)
            == PackageManager.PERMISSION_GRANTED
        ) {
            if (type == 1) {
                camera()
            } else {
                picture()
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                0x111
            )
            permission_dialog = CustomDialog.Builder(this)
                .view(R.layout.location_tip_dialog)
                .style(R.style.dialog)
                .gravity(Gravity.TOP)
                .anim(R.style.dialog_anim)
                .cancelTouchout(true)
                .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            permission_dialog?.show()
            val permissionTitle = permission_dialog?.findViewById<TextView>(R.id.title)
            val permissionInfo = permission_dialog?.findViewById<TextView>(R.id.info)
            permissionTitle?.text = title
            permissionInfo?.text = info
        }
    }


    /**
     * Limits the gallery pick to the remaining slots, so with 4 images already chosen at most 5
     * more can be picked. Results return under request code 188.
     */
    private fun picture() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
            .maxSelectNum(9 - selectList.size)
            .minSelectNum(1)// 最少选择张数
            .imageSpanCount(3) // 每行显示个数
            .compressQuality(50)
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .compress(true)
            .selectionMode(
                PictureConfig.MULTIPLE
            ) // 多选
            .forResult(188)
    }


    /**
     * Opens the camera for a photo, with the result returned under the same request code 188 as
     * the gallery.
     */
    private fun camera() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .imageEngine(GlideEngine.createGlideEngine() as ImageEngine?)
            .maxSelectNum(9)
            .minSelectNum(1)// 最少选择张数
            .imageSpanCount(3) // 每行显示个数
            .compressQuality(50)
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .enableCrop(false)
            .compress(true)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are appended to the existing images rather than replacing them, and the
        // adapter is refreshed.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            val selectListTemp: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            selectList.addAll(selectListTemp)
            imgAdapter.list = selectList
            imgAdapter.notifyDataSetChanged()
        } else if (requestCode == 0x88 && resultCode == Activity.RESULT_OK) {
            category_id = data?.getStringExtra("category_id").toString()
            tv_category.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_category.text = data?.getStringExtra("category_name").toString()
        } else if (requestCode == 0x99 && resultCode == Activity.RESULT_OK) {
            // Id and code are stored first. The address row is shown with the returned name and
            // contact when the id is non-empty, otherwise the placeholder is shown.
            address_id = data?.getStringExtra("address_id")
            address_code = data?.getStringExtra("address_code").toString()
            if (!TextUtils.isEmpty(address_id)) {
                tv_address_text.visibility = View.GONE
                rv_detail_address.visibility = View.VISIBLE
                tv_detail_address.text = data?.getStringExtra("address_name").toString()
                tv_user_info.text = data?.getStringExtra("address_user").toString()
            } else {
                tv_address_text.visibility = View.VISIBLE
                rv_detail_address.visibility = View.GONE
            }
        }
    }



    /**
     * Called from initView and has an empty body.
     */
    private fun initData() {}

}
