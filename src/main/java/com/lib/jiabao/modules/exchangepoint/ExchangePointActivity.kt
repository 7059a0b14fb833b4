/*
 * Lists exchange points together with the user's green-bin balance. Both come from
 * SiteMapViewModel, and results arrive through the mallData and greenData LiveData observers. The
 * adapter is lateinit and those observers write into it, so initView has to run before any
 * mallData update reaches them. The header buttons open the exchange record or the recycling code
 * screen, or close the page.
 */
package com.lib.jiabao.modules.exchangepoint

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao.R
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.view.main.home.UserQrCodeActivity
import com.lib.jiabao.view.main.home.siterecycling.adapter.SiteListAdapter
import com.lib.jiabao.view.main.home.viewmodel.SiteMapViewModel
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity
import kotlinx.android.synthetic.main.activity_exchange_point.*
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ExchangePointActivity : BaseCommonActivity(){

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ExchangePointActivity::class.java))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_exchange_point

    private lateinit var adapter: SiteListAdapter

    private val mViewModel: SiteMapViewModel by viewModels()

    override fun initView() {
        setBarTransparent()

        back.setOnClickListener {
            finish()
        }

        record.setOnClickListener {
            //兑换记录
            val intent = Intent(this, V2ExchangeRecordActivity::class.java)
            intent.putExtra("currentIndex",0)
            startActivity(intent)
        }

        tv_recycling_code.setOnClickListener{
            //回收码
            val intent = Intent(this@ExchangePointActivity, UserQrCodeActivity::class.java)
            startActivity(intent)

        }

        adapter =
            SiteListAdapter(R.layout.site_list_item)

        adapter.setType(2)
        adapter.setOnItemChildClickListener(ItemChildClickListener(this))
        recyclerView.layoutManager =
            LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()

        mViewModel.getMyGreenBin()
        // Longitude and latitude go as strings in that order. They are read from MainApplication
        // at the moment of the call.
        mViewModel.getMallPoint(
            MainApplication.sharedInstance().mLongitude.toString(),
            MainApplication.sharedInstance().mLatitude.toString()
        )


        mViewModel.mallData.observe(this, Observer {
            // An empty list is ignored, so the points already shown stay on screen.
            if (it.list.isNotEmpty()) {
                adapter.data.clear()
                adapter.setNewData(it.list)
                adapter.notifyDataSetChanged()
            }
        })
        mViewModel.greenData.observe(this, Observer {
            greenMoney.text = ConvertRateUtils.execute(it.balance)

        })


    }

    //通过包名检查是否安装了app
    fun isInstallByread(packageName: String): Boolean {
        // getPackageInfo throws when the package is not installed. The catch swallows that and any
        // other exception, so packageInfo stays null and the method returns false.
        val packageManager: PackageManager = MainApplication.getAppContext().packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: java.lang.Exception) {
        }
        return packageInfo != null
    }

    /**
     * Shifts the input by fixed offsets and treats the result as polar coordinates. It nudges
     * radius and angle by small sine and cosine terms, then returns longitude followed by
     * latitude. Example: input (0.0065, 0.006) gives x = y = 0, so z = 0 and both returned values
     * are zero.
     */
    fun bd09togcj02(bd_lon: Double, bd_lat: Double): DoubleArray {
        val pi = Math.PI
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * pi)
        val theta = atan2(y, x) - 0.000003 * cos(x * pi)
        val gg_lng = z * cos(theta)
        val gg_lat = z * sin(theta)
        return doubleArrayOf(gg_lng, gg_lat)
    }
}
