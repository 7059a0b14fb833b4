package com.lib.jiabao.modules.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.lib.jiabao.R

/**
 * Hosts a WebFragment for one page. Its extras are the fragment's arguments: "url" (empty opens the
 * mall), "title" and "state_bar" (true shows the title bar).
 */
open class WebActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets Java callers write WebActivity.actionStart directly.
         */
        @JvmStatic
        fun actionStart(context: Context, url: String?, title: String?, stateBar: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("state_bar", stateBar)
            context.startActivity(intent)
        }
    }

    private lateinit var webFragment: WebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webFragment = WebFragment()
        // Extras pass through unchanged; none gives an empty bundle, so the fragment falls back to
        // its defaults.
        webFragment.arguments = intent.extras ?: Bundle()
        // commitNow attaches the fragment at once, before any key event can reach it.
        supportFragmentManager.beginTransaction().replace(R.id.webContainer, webFragment).commitNow()
    }

    /** Back first walks the page history, then closes the screen. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // true from the fragment means it used the key; otherwise the default handling closes the
        // screen.
        return webFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
