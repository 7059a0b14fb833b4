/*
 * Base activity for the app's screens. onCreate installs the background library, inflates
 * getLayoutId(), registers with AppManager and EventBus, sets orientation and status bar, then
 * calls initView, so subclass setup runs with the layout in place. Each instance also observes the
 * "login_out" LiveDataBus channel; when it fires, stored account data is cleared and
 * OneKeyLoginActivity opens. Runtime permissions pass through requestRunPermission and
 * onRequestPermissionsResult, which share mListener and the request code. onDestroy undoes the
 * AppManager and EventBus registrations.
 */
package com.lib.jiabao.view.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.UserLocalData
import com.lanlatro.httplib.utils.AppManager
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.util.ActivityCore
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.login.view.OneKeyLoginActivity
import com.noober.background.BackgroundLibrary
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

abstract class NewBaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds only the listener of the latest requestRunPermission call, so a result for an earlier
     * pending request reaches the newer listener.
     */
    private var mListener: PermissionListener? = null

    /**
     * Tags requests so onRequestPermissionsResult ignores results that carry any other code.
     */
    private val PERMISSION_REQUESTCODE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        // Placed before super.onCreate and setContentView so its hook is in place before any view
        // is inflated.
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        AppManager.instance.addActivity(this)
        // Registration finds onMessageEvent as its subscriber method; it takes Any, so overrides
        // receive posted events of any type on the main thread.
        EventBus.getDefault().register(this)

        //只有在 Android API 26 引入的 API 限制为透明/浮动的 Activity 才需要 fix
        // 8.0新特性，透明activity不能固定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.isTranslucentOrFloating(
                this
            )
        ) {
            ActivityCore.fixOrientation(this)
        } else {
            // Every other case, including translucent activities on other API levels, is locked to
            // portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setStatusBar()
        // Runs after the layout and status bar are set, so BaseLifeCycleActivity's ViewModel setup
        // can reach the views.
        initView()

        // The observer is tied to this activity's lifecycle and is removed on destroy; the posted
        // string is not read.
        LiveDataBus.get().with("login_out", String::class.java).observe(this, Observer {
            HAccountManager.sharedInstance().clearData()

            UserLocalData.getInstance(this).clearUserInfo()

            val intent =
                Intent(this@NewBaseActivity, OneKeyLoginActivity::class.java)
            intent.putExtra("origin", "login_out")
            startActivity(intent)
            // Finishing after startActivity removes this screen from the back stack behind the
            // login screen.
            finish()
        })


    }

    abstract fun getLayoutId(): Int

    /**
     * 设置点击监听
     */
    fun setOnClickListeners(vararg views: View) {
        // Every passed view routes clicks to this activity's onClick, which does nothing unless
        // overridden.
        val listener = this
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * 设置状态栏
     */
    open fun setStatusBar() {
        StatusBarUtil.statusBarLightMode(this)
    }


    /**
     * 初始化view
     */
    open fun initView() {}

    override fun onClick(view: View?) {}


    /**
     * 请求运行时权限
     *
     * @param permissions 权限数组
     * @param listener    监听回调
     */
    fun requestRunPermission(permissions: Array<String>, listener: PermissionListener) {
        mListener = listener

        val permissionList = ArrayList<String>()

        //判断是否已经申请过改权限
        for (permission in permissions) {
            // For example, asking for CAMERA and RECORD_AUDIO with CAMERA already granted puts
            // only RECORD_AUDIO in the request.
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }

        // When nothing is left to ask, onGranted is called at once and synchronously, with no
        // system dialog.
        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionList.toTypedArray(),
                PERMISSION_REQUESTCODE
            )
        } else {
            //没有新权限，回调授予结果
            listener.onGranted()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val deniedPermissions: MutableList<String> = arrayListOf()
        // An empty grantResults array means the request was interrupted; then neither callback
        // fires.
        if (requestCode == PERMISSION_REQUESTCODE && grantResults.isNotEmpty()) {
            for (result in grantResults.indices) {
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    // Indices line up because the system returns results in the same order as the
                    // requested permissions.
                    deniedPermissions.add(permissions[result])
                }
            }

            if (deniedPermissions.isEmpty()) {
                mListener?.onGranted()
            } else {
                mListener?.onDenied(deniedPermissions)
            }
        }
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(view: View) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus comes first, since showSoftInput acts on the view that has focus.
        view.requestFocus()
        inputManager.showSoftInput(view, 0)
    }


    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }


    override fun onDestroy() {
        super.onDestroy()
        AppManager.instance.removeActivity(this)
        // The check keeps unregister from throwing when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 处理eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: Any) {
    }

}
