package com.lib.jiabao.view.main.home

import android.os.Bundle

/**
 * The agreement and help pages, opened with the extras "url" and "title"; shown with a title bar.
 */
class WebActivity : com.lib.jiabao.modules.home.WebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Put into the intent before the parent's onCreate runs.
        intent.putExtra("state_bar", true)
        super.onCreate(savedInstanceState)
    }
}
