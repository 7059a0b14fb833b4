package com.lib.jiabao.base

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Shared set-up of the in-app web pages: scripts and storage on, links kept inside the view, the
 * progress bar following the load, and images let through once the page has loaded.
 */
class WebViewSetting(private val webView: WebView, private val progressBar: ProgressBar) {

    fun newsSetting(url: String, context: Context) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView.webViewClient = object : WebViewClient() {
            // Returning true after loading the url here keeps every followed link inside this view
            // rather than handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Network images are let through only from here on, after the page itself has
                // finished.
                view.settings.blockNetworkImage = false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                // Any value under 100 shows the bar again, so a later load brings it back.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // Loaded after both clients are set, so the first load already goes through them.
        webView.loadUrl(url)
    }
}
