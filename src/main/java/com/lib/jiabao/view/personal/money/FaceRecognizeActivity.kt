package com.lib.jiabao.view.personal.money

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.viewmodels.WithDrawViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * 人脸验证 before a withdrawal above the daily limit. Face recognition is a device/sign-in service
 * that is not in this build: this plain stand-in screen takes a placeholder frame instead of a
 * camera shot, uploads it and submits the risk withdrawal with its url, as SmsVerifyActivity does
 * with an SMS code.
 */
class FaceRecognizeActivity : BaseLifeCycleActivity<WithDrawViewModel>() {

    /**
     * Submits the withdrawal only after the image upload answers; the two steps are chained
     * through the observers below.
     */
    override fun getLayoutId(): Int = R.layout.activity_face_recognize

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Each tap writes a fresh frame and starts another upload. Every successful upload submits
        // one more withdrawal.
        findViewById<View>(R.id.tv_start).setOnClickListener { mViewModel.uploadImg(placeholderFrame()) }
    }

    /**
     * The image uploaded is a 64 × 64 grey JPEG at quality 80. It is written over
     * cacheDir/face.jpg on every call.
     */
    private fun placeholderFrame(): File {
        val file = File(cacheDir, "face.jpg")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.GRAY)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file
    }

    override fun initDataObserver() {
        mViewModel.uploadData.observe(this, Observer {
            // A missing extra is sent as the text "null", because a null interpolates that way.
            // The uploaded image's url stands where SmsVerifyActivity sends its code.
            mViewModel.safeWithdrawal(
                "${intent.getStringExtra("amount")}", "${intent.getStringExtra("platform")}",
                "${intent.getStringExtra("pay_password")}", "${intent.getStringExtra("id")}", it.url, ""
            )
        })
        // Finishing after opening the record screen means back leads to the record rather than to
        // this screen.
        mViewModel.cashData.observe(this, Observer {
            CustomToast.show("提现申请成功", true, R.mipmap.toast_success_icon)
            startActivity(Intent(this, WithdrawalReviewRecordActivity::class.java))
            finish()
        })
    }
}
