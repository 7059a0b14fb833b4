/*
 * Hosts a WebView page driven by fragment arguments. initView picks the title-bar variant from
 * state_bar and wires the back, close, right-action and go-recycling buttons. initData sets the
 * title and loads either the url argument or, when that is missing or empty, the mall URL fetched
 * through HomeViewModel. setWebView configures the page through WebViewSetting and exposes
 * AndroidtoJs to page scripts as allavikApp. onKeyDown maps the back key onto page history.
 */
package com.lib.jiabao.modules.home

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.util.statebar.StatusBarUtil
import com.lib.jiabao.R
import com.lib.jiabao.base.WebViewSetting
import com.lib.jiabao.event.AndroidtoJs
import com.lib.jiabao.ui.StatusBarHeightRView
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity
import com.lib.jiabao.view.main.mine.RankRuleActivity
import com.lib.jiabao.viewmodels.HomeViewModel
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class WebFragment : BaseCommonFragment() {
    /**
     * Looked up on the first setWebView call and reused afterwards.
     */
    private var webview: WebView? = null
    private var isOpen: Boolean = false
    private val mViewModel: HomeViewModel by viewModels()

    override fun initView() {
        // A missing state_bar argument counts as false: the status bar is made translucent and the
        // rv_back header replaces the regular bar.
        if (arguments?.getBoolean("state_bar") != true) {
            StatusBarUtil.setTranslucentStatus(requireActivity())
            getFragmentView().findViewById<View>(R.id.bar).visibility = View.GONE
            getFragmentView().findViewById<StatusBarHeightRView>(R.id.rv_back).visibility = View.VISIBLE
        } else {
            getFragmentView().findViewById<View>(R.id.bar).visibility = View.VISIBLE
            getFragmentView().findViewById<StatusBarHeightRView>(R.id.rv_back).visibility = View.GONE
        }
        getFragmentView().findViewById<TextView>(R.id.title_back).setOnClickListener {
            // Title-bar back steps through page history first and finishes the activity only when
            // no history is left.
            if (getFragmentView().findViewById<WebView>(R.id.tvContent).canGoBack()) {
                getFragmentView().findViewById<WebView>(R.id.tvContent).goBack()
            } else
                requireActivity().finish()

        }
        // Close, like iv_back below, finishes the activity whatever the page history holds.
        getFragmentView().findViewById<TextView>(R.id.title_close).visibility = View.VISIBLE
        getFragmentView().findViewById<TextView>(R.id.title_close).setOnClickListener {
            requireActivity().finish()
        }
        getFragmentView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        // The right-hand action is shown only for a non-empty title_right; its click always opens
        // RankRuleActivity, whatever the text.
        val title_reight = arguments?.getString("title_right")
        if (!TextUtils.isEmpty(title_reight)) {
            getFragmentView().findViewById<TextView>(R.id.title_right).visibility = View.VISIBLE
            getFragmentView().findViewById<TextView>(R.id.title_right).text = title_reight
        } else {
            getFragmentView().findViewById<TextView>(R.id.title_right).visibility = View.GONE
        }
        getFragmentView().findViewById<TextView>(R.id.title_right).setOnClickListener {
            startActivity(Intent(requireActivity(), RankRuleActivity::class.java))
        }
        getFragmentView().findViewById<RelativeLayout>(R.id.rv_go_recycling).setOnClickListener {
            startActivity(Intent(requireContext(), AppointRecyclingActivity::class.java))
        }

        val mSettings: WebSettings = getFragmentView().findViewById<WebView>(R.id.tvContent).getSettings()
        // Network images stay blocked unless a later setting, such as one applied by
        // WebViewSetting, turns them back on.
        mSettings.blockNetworkImage = true

    }

    override fun initData() {
        super.initData()
        arguments?.let {
            val str = it.getString("url")
            val title = it.getString("title")
            getFragmentView().findViewById<TextView>(R.id.title_name).text = title
            // Only this exact title shows the go-recycling shortcut; every other title, including
            // null, hides it.
            if (title == "回收指南") {
                getFragmentView().findViewById<RelativeLayout>(R.id.rv_go_recycling).visibility = View.VISIBLE
            } else {
                getFragmentView().findViewById<RelativeLayout>(R.id.rv_go_recycling).visibility = View.GONE
            }
            // Without a URL argument, load the mall URL from the server
            if (str.isNullOrEmpty()) {
                // The request is issued, and each value later posted to mMallURlData is passed to
                // setWebView while the fragment's lifecycle allows it.
                mViewModel.getMallURl()
                mViewModel.mMallURlData.observe(this, Observer {
                    setWebView(it.url)
                })
            } else {
                setWebView(str)
            }
        }
    }

    fun setWebView(url: String?) {
        // The view lookup happens once, but each call still builds a new WebViewSetting and
        // attaches the JS interface again.
        if (webview == null) {
            webview = getFragmentView().findViewById<WebView>(R.id.tvContent)
        }
        val setting = WebViewSetting(webview!!, getFragmentView().findViewById<ProgressBar>(R.id.progressBar))
        // A null url skips loading but still attaches the JS bridge.
        if (url != null) {
            setting.newsSetting(url, requireContext())
        }
        // 设置直接调用APP的函数接口
        webview!!.addJavascriptInterface(AndroidtoJs(requireActivity(), webview!!), "allavikApp")
    }

    /**
     * Any other key, or back with no page history, returns false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getFragmentView().findViewById<WebView>(R.id.tvContent).canGoBack()) {
                getFragmentView().findViewById<WebView>(R.id.tvContent).goBack()
                // true表示不执行back操作，false表示会执行默认的back操作
                return true
            }
        }
        return false
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_web
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class finishes its own teardown.
        getFragmentView().findViewById<WebView>(R.id.tvContent).destroy()
        super.onDestroy()
    }

}
