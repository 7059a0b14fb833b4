package com.lib.jiabao.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanlatro.httplib.model.AreaResponse
import com.lib.jiabao.R
import com.lib.jiabao.event.LoginEvent
import com.lib.jiabao.modules.home.HomeFragment
import com.lib.jiabao.modules.home.WebActivity
import com.lib.jiabao.ui.BottomNavigationBar
import com.lib.jiabao.util.isLogin
import com.lib.jiabao.util.loginToNext
import com.lib.jiabao.util.BuryingUtil
import com.lib.jiabao.view.base.NewBaseActivity
import com.lib.jiabao.view.main.home.InformationFragment
import com.lib.jiabao.view.main.home.UserQrCodeActivity
import com.lib.jiabao.view.main.mine.MineFragment
import com.lib.jiabao.view.main.mine.MineUnLoginFragment
import kotlinx.android.synthetic.main.activity_main.*
import java.io.File

/**
 * The main screen: the pager's pages (home, news, mine) switched by the bottom navigation bar.
 */
class MainActivity : NewBaseActivity() {

    companion object {
        /** The district chosen on the home tab, shared by the screens that ask by area. */
        var areaResponse: AreaResponse? = null

        /** Map style file in the assets. */
        const val CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty"

        /**
         * Copies the asset [customStyleFileName] to the app's files and returns its path, since the
         * map reads its style from a file.
         */
        @JvmStatic
        fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String {
            // The copy is made only once. While the file exists, a changed asset is not copied
            // again.
            val file = File(context.filesDir, customStyleFileName)
            if (!file.exists()) {
                // open throws if the asset is missing.
                context.assets.open(customStyleFileName).use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
            return file.absolutePath
        }
    }

    /** The pages, in the order the bottom navigation bar numbers them: home, news, mine. */
    private val pages = ArrayList<Fragment>()

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // NewBaseActivity sets the layout from getLayoutId().
        super.onCreate(savedInstanceState)
        pages.add(HomeFragment())
        pages.add(InformationFragment())
        // page 2, "mine": the profile when logged in (a saved "cookie"), else the login entry
        pages.add(if (isLogin(this)) MineFragment() else MineUnLoginFragment())
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.offscreenPageLimit = 2
        // Only the shown page reaches RESUMED; the others stop at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
            // a page put in another's place has its own id and makes the pager drop the old one
            override fun getItemId(position: Int): Long = pages[position].javaClass.name.hashCode().toLong()
            // Pages still in the list stay. A replaced MineUnLoginFragment is no longer there, so
            // the pager removes it.
            override fun getItemPosition(page: Any): Int = if (page in pages) POSITION_UNCHANGED else POSITION_NONE
        }
        bottomNavigationBar.setUpWithViewPager(viewPager)
        bottomNavigationBar.setOnListener(object : BottomNavigationBar.onBottomNavClickListener {
            // the code tab shows my QR code (logging in first), the shopping tab opens the mall
            override fun onCenterIconClick() = loginToNext(this@MainActivity) {
                startActivity(Intent(this@MainActivity, UserQrCodeActivity::class.java))
            }

            override fun onShopIconClick() = WebActivity.actionStart(this@MainActivity, "", "商城", true)
        })
        // The analytics token (logged in only) and the green-money exchange rate, fetched at start.
        BuryingUtil.getToken(this)
        BuryingUtil.getExchangeRate(this)
    }

    /** A login made while this screen is open (from the mine tab's login entry): the mine page shows the account. */
    override fun onMessageEvent(event: Any) {
        // The page is replaced only once. Later LoginEvents find a MineFragment and change
        // nothing.
        if (event is LoginEvent && pages[2] is MineUnLoginFragment) {
            pages[2] = MineFragment()
            // This makes the pager recheck getItemPosition and getItemId, so the new page gets a
            // fresh fragment.
            viewPager.adapter?.notifyDataSetChanged()
        }
    }
}
