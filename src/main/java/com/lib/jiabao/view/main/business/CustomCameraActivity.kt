/*
 * Runs a camera screen that captures a photo or takes one from the gallery, then uploads it and
 * shows the recognition result that comes back. A shot becomes a rotated, size-scaled JPEG.
 * uploadFile stores that file and asks the view model for an OSS token. The token observer then
 * uploads the file, and the uploadData observer fills either the success or the fail panel. The
 * activity's flags decide which panel is visible and what the back key does. is_back picks the
 * camera facing, back_flag separates camera mode from review mode, and route_flag records where
 * the feedback panel was opened from. The camera is only usable between onResume and onPause.
 */
package com.lib.jiabao.view.main.business

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.LoadingViewDialog
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.camera.BitmapUtils
import com.lib.jiabao.util.camera.CameraPreview
import com.lib.jiabao.util.camera.OverCameraView
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.business.viewmodel.CameraViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.noober.background.drawable.DrawableCreator

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_custom_camera.*

import unnamed.showToast

/**
 * Shares the Camera handle, the preview views and the flags below between the lifecycle callbacks,
 * onClick and the view-model observers, all of which run on the main thread.
 */
class CustomCameraActivity : BaseLifeCycleActivity<CameraViewModel>() {
    /**
     * Also chooses the orientation argument passed to BitmapUtils: 0 for the back camera, 1 for
     * the front camera.
     */
    private var is_back = true//默认为后置摄像头
    /**
     * Focus-timeout task, rebuilt on every accepted touch and cancelled by autoFocusCallback.
     */
    private var mRunnable: Runnable? = null
    /**
     * True only when the last result had a non-empty price; it decides whether tapping the result
     * opens the price search screen.
     */
    private var is_jump = false
    /**
     * Created with no looper argument while the activity is built, so the focus timeout it posts
     * runs on the main thread.
     */
    private val mHandler = Handler()

    private lateinit var mLightSensor: Sensor
    private lateinit var mCamera: Camera
    private lateinit var preview: CameraPreview
    private lateinit var mOverCameraView: OverCameraView
    /**
     * Blocks a new touch-focus request until autoFocusCallback or the timeout clears it.
     */
    private var isFoucing = false

    /**
     * Set to 1 when the feedback panel is opened from the fail panel (tv_help) and 2 when opened
     * from the success panel; iv_back_close returns to the fail panel only for 1, and onPause
     * resets it to 0.
     */
    private var route_flag = 0
    /**
     * File waiting for its OSS token; the token observer dereferences it with !!, so uploadFile
     * must set it before requesting the token.
     */
    private var files: File? = null
    private var permission_dialog: CustomDialog? = null
    private var isFlashing = false

    /**
     * Path of the image currently under review. It is the thumbnail used when the result has no
     * icon, and feedback can only be submitted while it is non-empty.
     */
    private var local_path = ""
    /**
     * Cleared at the start of every upload and filled from the result, so feedback never carries
     * the previous image's URL.
     */
    private var origin_url = ""
    /**
     * Set before takePicture so a second shutter tap is ignored until uploadFile clears it.
     */
    private var isTakePhoto = false

    private lateinit var mSensorManager: SensorManager
    private var mLightListener: SensorEventListener? = null
    /**
     * 0 in camera mode and 1 in review mode, written only by updateUI; onBackPressed reads it.
     */
    private var back_flag = 0

    /**
     * Its isShowing state lets showTip and showError tell a failed feedback submit (dialog shown)
     * from a failed upload (inline spinner shown).
     */
    val loadView by lazy { LoadingViewDialog() }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
    }

    override fun initView() {
        super.initView()
        // The light sensor is registered first, so the flash button's visibility follows the
        // ambient light right away.
        initSensor()
        setOnClickListeners(
                iv_back,
                tv_flash,
                iv_picture,
                iv_take_photo,
                iv_switch,
                rv_cancel,
                tv_help,
                tv_finish_back,
                iv_back_close,
                tv_back_submit,
                rv_success_info,
        )
        initEdit()
    }

    /**
     * Enables the feedback submit button only while the name field has text; alpha 0.4 makes it
     * look disabled. The button's starting state is not set here.
     */
    private fun initEdit() {
        edit_name.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    tv_back_submit.isEnabled = true
                    tv_back_submit.alpha = 1.0f
                } else {
                    tv_back_submit.isEnabled = false
                    tv_back_submit.alpha = 0.4f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    //============================Sensor===========================
    private fun initSensor() {
        // The listener is removed only in onDestroy, so it keeps delivering readings while the
        // activity is paused.
        mSensorManager =
            getSystemService(Context.SENSOR_SERVICE) as SensorManager//获得管理者对象
        //获取系统的光线传感器
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        //注册对象
        mLightListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val values = event.values//光线强度
                // Android light readings are in lux. A reading of 30 shows the flash toggle, while
                // 120 hides it.
                if (values[0] < 50) {//小于50，打开，太黑了
                    tv_flash.visibility = View.VISIBLE
                } else {
                    tv_flash.visibility = View.GONE
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
        mSensorManager.registerListener(mLightListener, mLightSensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * The selected camera is opened on every resume and released in onPause, so mCamera is only valid
     * between these two callbacks.
     */
    override fun onResume() {
        super.onResume()
        // The camera is released in onPause, so it is reopened here with the facing chosen by
        // is_back, and a fresh preview is built around it.
        mCamera = Camera.open(if (is_back) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT) //开启
        preview = CameraPreview(this, mCamera)
        mOverCameraView = OverCameraView(this)
        // Clearing the container first stops previews from stacking across resumes; the overlay is
        // added last so it draws on top of the preview.
        camera_preview_layout.removeAllViews()
        camera_preview_layout.addView(preview)
        camera_preview_layout.addView(mOverCameraView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_camera
    }

    override fun initDataObserver() {
        //token
        mViewModel.ossTokenData.observe(this, Observer<OssTokenResponse> { response ->
            mViewModel.uploadOssImage(
                    files!!,
                    "2",
                    files!!.name,
                    response.policy,
                    response.oss_access_key_id,
                    response.signature,
                    response.dir + files!!.name,
                    response.callback,
                    response.host,
                    if (HAccountManager.sharedInstance().id == 0)
                        ""
                    else
                        HAccountManager.sharedInstance().id.toString())
        })
        //拍照数据
        mViewModel.uploadData.observe(this, {
            // A null result shows the fail panel. A non-null result fills the success panel, and
            // both branches hide the feedback panel.
            iv_loading.visibility = View.GONE
            if (it != null) {
                ll_fail.visibility = View.GONE
                ll_success.visibility = View.VISIBLE
                ll_back_up.visibility = View.GONE
                // When the result has no icon, the photo the user took or picked is shown instead.
                if (!TextUtils.isEmpty(it.icon)) {
                    Glide.with(this@CustomCameraActivity)
                            .load(it.icon)
                            .apply(
                                    RequestOptions().placeholder(R.color.gray_white)
                                            .error(R.color.gray_white)
                            )
                            .into(iv_diff_img)
                } else {
                    Glide.with(this@CustomCameraActivity)
                            .load(local_path)
                            .apply(
                                    RequestOptions().placeholder(R.color.gray_white)
                                            .error(R.color.gray_white)
                            )
                            .into(iv_diff_img)
                }
                origin_url = it.origin_url
                // Without a price the price row is hidden and the alternate similarity label is
                // shown; is_jump follows the same choice.
                if (TextUtils.isEmpty(it.price)) {
                    is_jump = false
                    ll_price.visibility = View.GONE
                    tv_similar2.visibility = View.VISIBLE
                    tv_similar.visibility = View.GONE
                } else {
                    is_jump = true
                    ll_price.visibility = View.VISIBLE
                    tv_similar2.visibility = View.GONE
                    tv_similar.visibility = View.VISIBLE
                }
                // Both labels get the same text, so whichever one is visible shows the score; a
                // rubbish_score of 87 becomes "相似度87%".
                tv_similar.text = "相似度" + it.rubbish_score + "%"
                tv_similar2.text = "相似度" + it.rubbish_score + "%"
                tv_second_category.text = it.second_name
                tv_green_bin.text = it.price
                tv_first_category.text = it.first_name
                tv_recycle_type.text = it.recycle_category
                // The category is matched by exact string against seven names, each mapped to its
                // own icon and colour. An unmatched category leaves the styling from the previous
                // result in place.
                if (it.recycle_category == "可回收物") {
                    setSpotUi(R.mipmap.recycle_icon1, R.color.v2_recycle_1)
                } else if (it.recycle_category == "其他垃圾") {
                    setSpotUi(R.mipmap.recycle_icon2, R.color.v2_recycle_2)
                } else if (it.recycle_category == "易腐垃圾") {
                    setSpotUi(R.mipmap.recycle_icon3, R.color.v2_recycle_3)
                } else if (it.recycle_category == "有害垃圾") {
                    setSpotUi(R.mipmap.recycle_icon4, R.color.v2_recycle_4)
                } else if (it.recycle_category == "园林垃圾") {
                    setSpotUi(R.mipmap.recycle_icon5, R.color.v2_recycle_5)
                } else if (it.recycle_category == "大件垃圾") {
                    setSpotUi(R.mipmap.recycle_icon6, R.color.v2_recycle_6)
                } else if (it.recycle_category == "建筑垃圾") {
                    setSpotUi(R.mipmap.recycle_icon7, R.color.v2_recycle_7)
                }
            } else {
                ll_fail.visibility = View.VISIBLE
                ll_success.visibility = View.GONE
                ll_back_up.visibility = View.GONE
            }
        })
        //反馈
        mViewModel.data.observe(this, {
            // The activity closes one second after the success toast, using a separate Handler.
            loadView.dismissLoading()
            showToast("反馈成功")
            Handler().postDelayed({
                finish()
            }, 1000)
        })
    }

    /**
     * Styles the category badge with the given icon and colour. The first-category label gets an
     * outline with a 0.5 dp stroke and 4 dp corners, converted to pixels by DensityUtil.
     */
    private fun setSpotUi(num: Int, color: Int) {
        iv_recycle.setImageResource(num)
        tv_recycle_type.setTextColor(resources.getColor(color))
        val bg: Drawable = DrawableCreator.Builder()                        //需要用到Builder
                .setStrokeColor(resources.getColor(color))  //设置描边颜色
                .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())     //单位：px
                .setCornersRadius(DensityUtil.dip2px(4.0f).toFloat())   //四个角的弧度设置成一样
                .build()
        tv_first_category.background = bg
    }

    override fun showTip(msg: String, tip: Int) {
        super.showTip(msg, tip)
        // A failed upload hides the inline spinner and shows rv_cancel, which is the only control
        // that returns to the camera from that state.
        if (loadView.isShowing == true) {
            loadView.dismissLoading()
        } else {
            iv_loading.visibility = View.GONE
            rv_cancel.visibility = View.VISIBLE
        }
    }

    override fun showError(msg: String) {
        super.showError(msg)
        // Same recovery as showTip, for error callbacks.
        if (loadView.isShowing == true) {
            loadView.dismissLoading()
        } else {
            iv_loading.visibility = View.GONE
            rv_cancel.visibility = View.VISIBLE
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.rv_success_info -> {
                if (is_jump) {
                    // The launching Intent must carry a "data" extra holding this list; it is cast
                    // without a check.
                    RecyclePriceSearchActivity.actionStart(
                            this@CustomCameraActivity,
                            intent.getSerializableExtra("data") as ArrayList<WasteTypeAndPriceResponse.ListBean.ChildrenBean>,
                            tv_second_category.text.toString()
                    )
                }
            }
            R.id.tv_back_submit -> {
                // Sends the recognised image's origin_url together with the user's text; the
                // loading dialog stays up until the feedback observer or an error dismisses it.
                if (local_path.isNotEmpty()) {
                    loadView.beginLoading(this)
                    mViewModel.feedbackOssImage(origin_url, edit_name.text.toString())
                }
            }
            R.id.iv_back_close -> {
                // Returns to the fail panel when route_flag is 1; for 0 or 2 it returns to the
                // success panel.
                if (route_flag == 1) {
                    ll_back_up.visibility = View.GONE
                    ll_fail.visibility = View.VISIBLE
                    ll_success.visibility = View.GONE
                } else {
                    ll_back_up.visibility = View.GONE
                    ll_fail.visibility = View.GONE
                    ll_success.visibility = View.VISIBLE
                }
            }
            R.id.tv_finish_back -> {
                // Marks the success panel as the return target of the feedback panel.
                route_flag = 2
                ll_back_up.visibility = View.VISIBLE
                ll_fail.visibility = View.GONE
                ll_success.visibility = View.GONE
            }
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.rv_cancel -> {
                // Goes back to camera mode and restarts the preview, which was stopped when the
                // photo was taken.
                updateUI(1)
                rv_cancel.visibility = View.GONE
                mCamera.startPreview()
            }
            R.id.tv_help -> {
                // Marks the fail panel as the return target of the feedback panel.
                route_flag = 1
                ll_back_up.visibility = View.VISIBLE
                ll_fail.visibility = View.GONE
                ll_success.visibility = View.GONE
            }
            R.id.tv_flash -> {
                // Torch mode keeps the lamp on continuously. An exception from the parameters
                // calls is reported as flash not supported.
                isFlashing = !isFlashing
                try {
                    val params: Camera.Parameters = mCamera.getParameters()
                    if (isFlashing) {
                        params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    } else {
                        params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    }
                    mCamera.setParameters(params)
                } catch (e: Exception) {
                    Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.iv_take_photo -> {
                if (!isTakePhoto) {
                    // Only the JPEG callback is supplied, so data holds the encoded JPEG bytes.
                    // isTakePhoto is cleared later in uploadFile.
                    isTakePhoto = true
                    // 启动拍照,并且传入回调接口
                    mCamera.takePicture(null, null, null, object : Camera.PictureCallback {
                        //写入文件
                        override fun onPictureTaken(data: ByteArray, camera: Camera?) {
                            mCamera.stopPreview()
                            val file = File(decoderBase64BitmapFile(data))
                            val filePath = file.absolutePath
                            local_path = filePath
                            uploadFile(file)
                        }
                    })
                }
            }
            R.id.iv_picture -> {
                // The preview is stopped before the gallery opens; the gallery opens either right
                // away or after the permission is granted.
                mCamera.stopPreview()
                checkMyPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        "存储权限使用说明",
                        "帮助您实现图片、文件等的读取和存储"
                )
            }
            R.id.iv_switch -> {
                iv_switch.startAnimation(
                        AnimationUtils.loadAnimation(
                                this@CustomCameraActivity,
                                R.anim.camera_anim
                        )
                )
                // The current camera is released before the other one is opened. is_back is
                // flipped so that onResume later reopens the same facing.
                if (mCamera != null) {
                    mCamera.stopPreview()//停掉原来摄像头的预览
                    mCamera.release()//释放资源
                }
                if (is_back) {
                    is_back = false
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)//1代表前置摄像头
                    preview = CameraPreview(this, mCamera)
                    mOverCameraView = OverCameraView(this)
                    camera_preview_layout.removeAllViews()
                    camera_preview_layout.addView(preview)
                    camera_preview_layout.addView(mOverCameraView)
                } else {
                    is_back = true
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)//0代表后置摄像头
                    preview = CameraPreview(this, mCamera)
                    mOverCameraView = OverCameraView(this)
                    camera_preview_layout.removeAllViews()
                    camera_preview_layout.addView(preview)
                    camera_preview_layout.addView(mOverCameraView)
                }
            }
        }
    }

    override fun onBackPressed() {
        // In review mode the back key returns to the camera instead of leaving the activity.
        if (back_flag == 0) {
            super.onBackPressed()
        } else {
            updateUI(1)
            mCamera.startPreview()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 273 is the request code used in checkMyPermission. The explanation dialog is
            // dismissed in both outcomes, and the gallery opens only when access is granted.
            273 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permission_dialog?.dismiss()
                picture()
            } else {
                permission_dialog?.dismiss()
            }
            else -> {
            }
        }
    }

    fun picture() {
        // Opens a single-select image gallery with compression enabled; the choice arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this@CustomCameraActivity)
                .openGallery(PictureMimeType.ofImage())
                .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(3)
                .compressQuality(50)
                .minimumCompressSize(100) // 小于100kb
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * When the permission is missing, the system request and a top-anchored dialog explaining it
     * are shown together; the dialog's title and info views are filled after show().
     */
    private fun checkMyPermission(permission: String, title: String, info: String) {
        if (ContextCompat.checkSelfPermission(
                        this@CustomCameraActivity,
                        permission
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 检查该权限是否已经获取
            picture()
        } else {
            ActivityCompat.requestPermissions(
                    this@CustomCameraActivity,
                    arrayOf(permission),
                    273
            )
            permission_dialog = CustomDialog
                    .Builder(this@CustomCameraActivity)
                    .view(R.layout.location_tip_dialog)
                    .style(R.style.dialog)
                    .gravity(Gravity.TOP)
                    .anim(R.style.dialog_anim)
                    .cancelTouchout(true)
                    .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build()
            permission_dialog?.show()
            val tip_title = permission_dialog?.findViewById<TextView>(R.id.title)
            val tip_info = permission_dialog?.findViewById<TextView>(R.id.info)
            tip_title?.text = title
            tip_info?.text = info
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 获取触摸事件
        if (event.action == MotionEvent.ACTION_DOWN && !isFoucing) {
            val x = event.x
            val y = event.y
            isFoucing = true
            if (mCamera != null && !isTakePhoto) {
                // 执行手动对焦
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y)
            }
            mRunnable = Runnable {
                Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show()
                isFoucing = false
                mOverCameraView.setFoucuing(false)
                mOverCameraView.disDrawTouchFocusRect()
            }
            mHandler.postDelayed(mRunnable!!, 3000) // 3秒之后聚焦超时
        }
        return super.onTouchEvent(event)
    }

    /**
     * 当手动对焦之后的回调
     */
    private val autoFocusCallback = Camera.AutoFocusCallback { success, camera ->
        isFoucing = false
        // Runs whether or not focusing succeeded; it resets the overlay and cancels the pending
        // timeout so the timeout toast does not appear.
        mOverCameraView.setFoucuing(false)
        mOverCameraView.disDrawTouchFocusRect()
        mHandler.removeCallbacks(mRunnable!!)
    }

    /**
     * Writes the raw bytes to DCIM/Camera/IMG_<yyyyMMdd_HHmmss>.jpg, then decodes the file,
     * rotates the bitmap for the current facing, overwrites the file and uploads it. The finally
     * block clears isTakePhoto even when writing fails.
     */
    private fun savePhoto(imageData: ByteArray) {
        //SimpleDateFormat这个类，还是非常好用的。
        //作用：就是将时间戳转化为  固定格式的字符串
        val sdp = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = Date()    //当前的系统时间，时间戳
        val name = sdp.format(date) + ".jpg"  //获得字符串,

        val cameraPath =
                Environment.getExternalStorageDirectory().path + File.separator + "DCIM" + File.separator + "Camera"
        val appDir = File(cameraPath)
        //判断文件夹是否存在，不存在就创建
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val _picPath = appDir.absolutePath + File.separator + "IMG_" + name
        val fileName = File(_picPath)

        //写入
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(fileName)
            fos.write(imageData)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                // 处理图像
                try {
                    fos.close()
                    val bitmapCamera = BitmapFactory.decodeFile(_picPath)
                    val bitmap = BitmapUtils.setTakePicktrueOrientation(
                            if (is_back) 0 else 1,
                            bitmapCamera
                    )
                    BitmapUtils.saveBitmap(bitmap, _picPath)
                    updateUI(2)
                    imageView.setImageBitmap(bitmap)
                    iv_back_img.setImageBitmap(bitmap)
                    local_path = _picPath
                    uploadFile(File(_picPath))
                } catch (e: IOException) {

                }
            }
            isTakePhoto = false
        }
    }

    // 图片处理
    @Throws(Exception::class)
    fun decoderBase64BitmapFile(buffer: ByteArray?): String {
        // A null buffer yields an empty path.
        if (buffer == null) {
            return ""
        }

        // 压缩并处理图片
        var finalP = 100.00
        // JPEG quality is 100 divided by the size in 100 KB units: 400 KB gives 100 / 4 = 25, 150
        // KB gives 66, and 100 KB or less keeps 100.
        if (buffer.size > 100 * 1024) { // 图片大于100KB进行压缩
            finalP = (100 / ((buffer.size.toDouble()) / (100 * 1024)))
        }

        val bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
        // The file goes to the app-specific external "category" directory, so no storage
        // permission is needed, and is named after the current second.
        val dirFile = getExternalFilesDir("category")!!
        val filePath = dirFile.absolutePath + "/" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
                Date()
        ) + ".jpg"
        val out = FileOutputStream(filePath)
        val bitmap2 = BitmapUtils.setTakePicktrueOrientation(
                if (is_back) 0 else 1,
                bitmap
        )
        bitmap2?.compress(Bitmap.CompressFormat.JPEG, finalP.toInt(), out)
        out.flush()
        out.close()
        // Besides writing the file, this shows the rotated bitmap in both review image views.
        imageView.setImageBitmap(bitmap2)
        iv_back_img.setImageBitmap(bitmap2)
        return filePath
    }

    //更新界面
    /**
     * type = 1 照相模式
     * type = 2 回显模式
     */
    private fun updateUI(type: Int) {
        // Type 1 shows the camera and hides every result panel. Type 2 shows the captured image
        // but leaves the result panels alone for the upload observer to set. Any other value
        // changes nothing.
        if (type == 1) {
            ll_photo_layout.visibility = View.VISIBLE
            ll_mask.visibility = View.VISIBLE
            camera_preview_layout.visibility = View.VISIBLE
            rv_image.visibility = View.GONE
            ll_fail.visibility = View.GONE
            ll_success.visibility = View.GONE
            ll_back_up.visibility = View.GONE
            back_flag = 0
        } else if (type == 2) {
            camera_preview_layout.visibility = View.GONE
            rv_image.visibility = View.VISIBLE
            ll_mask.visibility = View.GONE
            ll_photo_layout.visibility = View.GONE
            back_flag = 1
        }
    }

    //上传文件
    private fun uploadFile(file: File) {
        // First step of the upload chain. It switches to review mode, shows the spinner and clears
        // the previous origin_url. It also stores the file for the token observer, then requests
        // the token that triggers the actual upload.
        updateUI(2)
        isTakePhoto = false
        iv_loading.visibility = View.VISIBLE
        origin_url = ""
        files = file
        Log.e("ppppddddd", "执行")
        mViewModel.getOssToken("2")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片、视频、音频选择结果回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // onResult Callback
            val result = PictureSelector.obtainMultipleResult(data)
            updateUI(2)
            Glide.with(this)
                    .load(result[0].compressPath)
                    .apply(
                            RequestOptions()
                                    .error(R.mipmap.weight_empty_icon)
                                    .placeholder(R.mipmap.weight_empty_icon)
                    )
                    .into(imageView)

            Glide.with(this)
                    .load(result[0].compressPath)
                    .apply(
                            RequestOptions()
                                    .error(R.mipmap.weight_empty_icon)
                                    .placeholder(R.mipmap.weight_empty_icon)
                    )
                    .into(iv_back_img)
            local_path = result[0].compressPath
            uploadFile(File(result[0].compressPath))
        }
    }

    override fun onPause() {
        super.onPause()
        // The preview callback and the surface callback are detached before the camera is
        // released, and mCamera must be reopened in onResume before any other use.
        route_flag = 0
        mCamera.setPreviewCallback(null)
        val holder: SurfaceHolder = preview.holder
        holder.removeCallback(preview)
        mCamera.stopPreview()
        mCamera.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the light listener registered in initSensor.
        mLightListener?.let { mSensorManager.unregisterListener(it) }
    }
}
