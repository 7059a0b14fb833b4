/*
 * Collects a written reason and optional photos for a withdrawal appeal, then submits them. Picked
 * photos come back through onActivityResult into selectList, which the grid adapter shares and
 * displays. On submit, each photo requests its own upload token and is uploaded through the view
 * model. The uploadData observer gathers the returned URLs and, once one has arrived per photo,
 * joins them and calls publishAppeal. A successful publish opens the appeal record screen, and a
 * text watcher enables submit only for reasons of ten or more trimmed characters.
 */
package com.lib.jiabao.view.personal.money

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.ui.GridDecoration
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.GridImgAdapter
import com.lib.jiabao.viewmodels.WithDrawViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_with_draw_appeal.*
import java.io.File

class WithDrawAppealActivity : BaseLifeCycleActivity<WithDrawViewModel>() {
    private var imgPop: CustomPopupWindow? = null
    /**
     * The same list object is shown by the adapter, read by preview, counted against the gallery
     * limit and iterated on submit, so it must not be swapped for a new list.
     */
    var selectList: MutableList<LocalMedia> = ArrayList()
    private lateinit var imgAdapter: GridImgAdapter
    /**
     * Holds the URLs returned by uploads for the current submit. Its size is compared with
     * selectList to detect when every photo has finished.
     */
    private var images = ArrayList<String>()
    /**
     * Read from the "id" extra and passed both to publishAppeal and to the record screen.
     */
    private var id: String = ""

    override fun initView() {
        super.initView()
        id = intent.getStringExtra("id").toString()
        // The adapter receives selectList itself rather than a copy, so photos appended in
        // onActivityResult are visible to it after a notify.
        imgAdapter = GridImgAdapter(this@WithDrawAppealActivity, selectList, 4)
        imgAdapter.setSelectMax(5)
        imgAdapter.setItemHeight(66)
        // Five columns match the limit of five from setSelectMax, so a full selection fits on one
        // row.
        img_recyclerView.layoutManager = GridLayoutManager(this, 5)
        //让recyclerView不能上下滑动
        img_recyclerView.isNestedScrollingEnabled = false
        img_recyclerView.addItemDecoration(GridDecoration(5))
        img_recyclerView.adapter = imgAdapter

        setOnClickListeners(iv_back, tv_appeal_record, tv_submit)

        initListener()
    }

    private fun initListener() {
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                showPop()
            }

            override fun onDeletePicClick(position: Int) {

            }
        })
        imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                if (selectList.isNotEmpty()) {
                    // 预览图片
                    PictureSelector.create(this@WithDrawAppealActivity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList)
                }
            }
        })

        edit_cause.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current raw length, for example "12/50" after twelve characters;
                // trailing spaces count here but not in changeBtnState.
                tv_num.setText("${s?.length}/50")
                changeBtnState()
            }

        })
    }

    /**
     *  改变提交按钮状态
     */
    private fun changeBtnState() {
        // Only the trimmed length decides: "  abcdefghi  " trims to nine characters and leaves the
        // button disabled, while ten characters enable it. The isEmpty test is already covered by
        // the length test.
        if (TextUtils.isEmpty(edit_cause.text.toString().trim()) || edit_cause.text.toString().trim().length < 10) {
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3f
        } else {
            tv_submit.isEnabled = true
            tv_submit.alpha = 1f
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initDataObserver() {
        // Each successful upload emits one value, and its URL is appended in the order the results
        // arrive, not necessarily the order of selectList.
        mViewModel.uploadData.observe(this, {
            images.add(it.url)
            // With three photos, publishing waits for the third URL. An upload that never emits
            // leaves the appeal unsent.
            if (images.size == selectList.size) {
                var stringBuffer = StringBuffer()
                for (i in 0 until images.size) {
                    // Every URL but the last gets a trailing comma, so ["a","b","c"] becomes
                    // "a,b,c".
                    if (i == images.size - 1) {
                        var postUrl = images[i]
                        stringBuffer.append(postUrl)
                    } else {
                        var postUrl = images[i] + ","
                        stringBuffer.append(postUrl)
                    }
                }
                mViewModel.publishAppeal(id, edit_cause.text.toString().trim(), stringBuffer.toString())
            }
        })
        mViewModel.publishData.observe(this, {
            // After a successful publish, the record screen opens for the same id while this
            // activity stays on the stack.
            startActivity(Intent(this@WithDrawAppealActivity, SingleAppealRecordActivity::class.java).putExtra("id",id))
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_appeal_record -> {
                startActivity(Intent(this@WithDrawAppealActivity, SingleAppealRecordActivity::class.java).putExtra("id",id))
            }
            R.id.tv_submit -> {
                //如果输入申诉原因为空
                if (TextUtils.isEmpty(edit_cause.text.toString().trim())) {
                    //提示用户填写申诉原因
                    ToastTools.showToast("请填写申诉原因")
                } else {
                    //如果用户所填图片集合不为空
                    if (selectList.isNotEmpty()) {
                        // Cleared first so URLs from an earlier submit are not counted toward the
                        // new batch.
                        images.clear()
                        for (i in selectList.indices) {
                            val mParamData = selectList[i]
                            // Every photo triggers a separate token request, and its block uploads
                            // the compressed file under the token's dir plus the file name. An
                            // account id of 0 is sent as an empty user_id.
                            mViewModel.getOssToken(
                                this, type = "1",
                                block = {
                                    val desFile = File(mParamData.compressPath)
                                    mViewModel.uploadOssImage(
                                        desFile,
                                        type = "1",
                                        name = desFile.name,
                                        policy = it.policy,
                                        OSSAccessKeyId = it.oss_access_key_id,
                                        signature = it.signature,
                                        key = it.dir+desFile.name,
                                        callback = it.callback,
                                        base_url = it.host,
                                        user_id = if (HAccountManager.sharedInstance().id == 0) "" else HAccountManager.sharedInstance().id.toString()
                                    )
                                })
                        }
                    } else {
                        // With no photos, the appeal is published directly with an empty image
                        // string, skipping the upload observer.
                        mViewModel.publishAppeal(id, edit_cause.text.toString().trim(), "")
                    }
                }
            }
        }
    }

    /**
     * 添加图片的弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showPop() {
        // A full-screen, dimmed popup that ignores outside touches. The out_side view below
        // handles dismissal by tapping the backdrop instead.
        imgPop = CustomPopupWindow.Builder(this)
            .setContentView(R.layout.pop_updata)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.popupAnimation)
            .setOutSideCancel(false)
            .setColor(0xb0000000.toInt())
            .builder()
            .showAtLocation(main_body, Gravity.BOTTOM, 0, 0)

        // The camera path uses the same request code 188 as the gallery, so both results are
        // handled by the same branch of onActivityResult.
        imgPop?.getItemView(R.id.take_photo)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 单独拍照
                PictureSelector.create(this@WithDrawAppealActivity)
                    .openCamera(PictureMimeType.ofImage())
                    .isZoomAnim(true)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(5)
                    .minSelectNum(1)
                    .imageSpanCount(5)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .enableCrop(false)
                    .compress(true)
                    .forResult(188)
                // The popup is dismissed right after launching the picker, and the result arrives
                // later in onActivityResult.
                imgPop?.dismiss()
            }
        })
        // The gallery limit shrinks with what is already chosen: with two photos selected, at most
        // three more can be picked.
        imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 相册
                PictureSelector.create(this@WithDrawAppealActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .isZoomAnim(true)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(5 - selectList.size)
                    .minSelectNum(1)
                    .imageSpanCount(5)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .compress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(188)
                imgPop?.dismiss()
            }
        })
        imgPop?.getItemView(R.id.cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                imgPop?.dismiss()
            }
        })
        // Because outside cancel is disabled, this view serves as the tap-outside area that closes
        // the popup.
        imgPop?.getItemView(R.id.out_side)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                imgPop?.dismiss()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //onResult Callback
        when (requestCode) {
            188 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // New results are appended, so repeated picks accumulate instead of replacing
                    // earlier photos.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data))
                    // Assigns the same list object again, and the following full refresh redraws
                    // the grid with the added photos.
                    imgAdapter.list = selectList
                    imgAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_with_draw_appeal
}
