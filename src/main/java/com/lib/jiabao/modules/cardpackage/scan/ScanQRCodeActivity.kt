/*
 * Keeps a camera preview running on the SurfaceView, decodes each preview frame with zxing's
 * QRCodeReader and sends a new code to MineViewModel. Its LiveData observers then open the
 * weighing or join-organization screen, or confirm the card binding, and finish. The handling flag
 * and lastCode gate frames so one request runs at a time, and showTip/showError clear the flag so
 * scanning resumes. Camera and surface can arrive in either order: openCamera, surfaceCreated and
 * onResume each cover the other's absence, and onPause releases the camera.
 */
package com.lib.jiabao.modules.cardpackage.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.BlueToothWeightActivity
import com.lib.jiabao.view.main.mine.business.ApplyMemberAgreeActivity
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel

/**
 * 扫一扫：相机预览帧经 zxing 解码，按内容分流
 * 用户码（...?userid=）→ 蓝牙称重；纯数字的绿卡号 → 绑定绿卡；其余当作组织/部门码 → 申请加入组织
 */
class ScanQRCodeActivity : BaseLifeCycleActivity<MineViewModel>(), Camera.PreviewCallback, SurfaceHolder.Callback {

    companion object {
        /** orderId: 绑定绿卡所属的订单，卡包进入时为 null */
        fun start(context: Context, orderId: String?) {
            context.startActivity(Intent(context, ScanQRCodeActivity::class.java).putExtra("orderId", orderId))
        }
    }

    /**
     * Readable from outside, set only here; null whenever the camera is closed or could not be
     * opened.
     */
    var camera: Camera? = null
        private set
    private var holder: SurfaceHolder? = null
    // 一次只处理一个码，请求失败后再继续识别（同一个码不再重复提交）
    private var handling = false
    private var lastCode: String? = null

    override fun getLayoutId(): Int = R.layout.activity_scan_qr_code

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
        findViewById<SurfaceView>(R.id.sv_preview).holder.addCallback(this)
        requestRunPermission(arrayOf(Manifest.permission.CAMERA), object : PermissionListener {
            override fun onGranted() {
                openCamera()
            }

            override fun onDenied(deniedPermission: List<String>) {
                CustomToast.show("请允许使用相机")
                finish()
            }
        })
    }

    override fun initDataObserver() {
        mViewModel.mScanData.observe(this, Observer {
            startActivity(
                Intent(this, BlueToothWeightActivity::class.java)
                    .putExtra("id", it.id)
                    .putExtra("nickname", it.nickname)
            )
            finish()
        })
        mViewModel.scanGetMemberData.observe(this, Observer {
            startActivity(Intent(this, ApplyMemberAgreeActivity::class.java).putExtra("response", it))
            finish()
        })
        mViewModel.bindCardData.observe(this, Observer {
            CustomToast.show("绑定成功")
            finish()
        })
    }

    /**
     * A server tip ends the current request, so frames are decoded again.
     */
    override fun showTip(msg: String, tip: Int) {
        super.showTip(msg, tip)
        handling = false
    }

    override fun showError(msg: String) {
        super.showError(msg)
        // Same for an error: scanning resumes with the next frame.
        handling = false
    }

    override fun onResume() {
        super.onResume()
        // onPause released the camera. It is reopened here only once the surface exists; while the
        // surface is absent, surfaceCreated opens it instead.
        if (camera == null && holder != null) openCamera()
    }

    override fun onPause() {
        super.onPause()
        // The frame callback is detached first, then the preview is stopped and the camera
        // released. The field is nulled so onResume and surfaceCreated reopen it.
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    private fun openCamera() {
        if (camera != null) return
        // A failed open is caught and becomes null, which skips the set-up below and shows the
        // toast.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        camera?.apply {
            // Only the on-screen preview is turned 90 degrees; onPreviewFrame still receives the
            // sensor's unrotated frames.
            setDisplayOrientation(90)
            // If the surface is not ready yet, the preview starts without a display and
            // surfaceCreated attaches it later.
            holder?.let { setPreviewDisplay(it) }
            setPreviewCallback(this@ScanQRCodeActivity)
            startPreview()
        } ?: CustomToast.show("无法打开相机")
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        holder = surfaceHolder
        // An open camera is stopped, pointed at the new surface and restarted; without a camera,
        // openCamera runs and picks up holder.
        camera?.apply {
            stopPreview()
            setPreviewDisplay(surfaceHolder)
            startPreview()
        } ?: openCamera()
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // Clearing holder makes onResume wait for surfaceCreated instead of opening a camera with
        // no display.
        holder = null
    }

    /** 预览帧（NV21，前 w*h 字节为亮度）交给 zxing 解码 */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        // While a code is being handled, frames are dropped at once without decoding.
        if (handling) return
        val size = camera.parameters.previewSize
        // The leading width*height bytes are the luminance plane, so the whole preview rectangle,
        // unmirrored, becomes a grayscale source; at 1280x720 that is the first 921,600 bytes.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // Frames with no readable code are the usual case and are skipped.
            return
        }
        // Repeating the last decoded code sends nothing, so a code whose request failed is not
        // resubmitted while it stays in view.
        if (text == lastCode) return
        lastCode = text
        handling = true
        handleCode(text)
    }

    private fun handleCode(code: String) {
        val uri = Uri.parse(code)
        // getQueryParameter throws on opaque URIs such as "tel:123", so those skip the user-id
        // check; a plain "12345" parses as a relative, hierarchical URI and simply yields null.
        val userId = if (uri.isHierarchical) uri.getQueryParameter("userid") else null
        // Spaces and dashes are dropped, so "6210 1234-5678" becomes "621012345678" and counts as
        // a card number.
        val cardNumber = code.replace(" ", "").replace("-", "")
        when {
            // A user id wins even if the rest of the code is digits; the second argument is passed
            // empty.
            !userId.isNullOrEmpty() -> mViewModel.getScanInfo(userId, "")
            // An empty result, such as a code made only of dashes, is not treated as a card and
            // falls to the organization case.
            cardNumber.isNotEmpty() && cardNumber.all { it.isDigit() } ->
                mViewModel.bindGreenCard(intent.getStringExtra("orderId"), cardNumber)
            else -> mViewModel.scanGetMemberInfo(code)
        }
    }
}
