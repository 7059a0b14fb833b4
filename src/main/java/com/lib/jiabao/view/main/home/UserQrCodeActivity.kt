/*
 * Shows the signed-in user's name, phone, avatar and a QR code built from their account id. The id
 * is captured when the activity is constructed. The code is drawn on start only when that id is
 * not -1. Tapping the image regenerates it, which refreshes the timestamp embedded in the code.
 */
package com.lib.jiabao.view.main.home

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.niv.NiceImageView
import com.infrastructure.utils.SystemUtils
import com.lib.jiabao.R
import com.lib.jiabao.util.QrCodeGenerator
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.NewBaseActivity

class UserQrCodeActivity : NewBaseActivity() {
    /**
     * Fixed at construction, so a later change to the account is not reflected while this screen
     * exists.
     */
    private val userId: Int

    init {
        val hAccountManager = HAccountManager.sharedInstance()
        userId = hAccountManager.getId()
    }

    override fun getLayoutId(): Int = R.layout.activity_user_qr_code

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)
    }

    override fun initView() {
        findViewById<TextView>(R.id.userNameTv).setText(HAccountManager.sharedInstance().getNickname())
        findViewById<TextView>(R.id.phoneTv).setText(HAccountManager.sharedInstance().getPhone())
        Glide.with(this)
            .load(HAccountManager.sharedInstance().getAvatar())
            .placeholder(R.mipmap.default_qr_head)
            .error(R.mipmap.default_qr_head)
            .into(findViewById<NiceImageView>(R.id.headIv))
        // -1 is treated as having no account id, and the image then stays empty. A tap still
        // builds a code with -1 in it.
        if (userId != -1) {
            createCode()
        }
        findViewById<ImageView>(R.id.img_qr_code).setOnClickListener { createCode() }
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
    }

    private fun createCode() {
        // The payload joins the user id with the current Unix time in seconds. The bitmap is 262
        // dp square, converted to pixels, and drawn over a background image.
        val bitmap = QrCodeGenerator.generateBitmap(
            "http://www.app-portal.example/resources/app/index.html?userid=$userId&time=" + System.currentTimeMillis() / 1000,
            SystemUtils.dip2px(this, 262f), SystemUtils.dip2px(this, 262f),
            BitmapFactory.decodeResource(resources, R.mipmap.qr_code_bg, null), true
        )
        findViewById<ImageView>(R.id.img_qr_code).setImageBitmap(bitmap)
    }
}
