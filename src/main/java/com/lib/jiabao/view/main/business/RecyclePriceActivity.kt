/*
 * Shows recycling categories on the left and the priced items of the selected category on the
 * right, so the user can mark items to recycle. Categories come from the "list" extra when one is
 * passed, and otherwise from HomeViewModel.getGoodsList, whose result arrives through
 * mCategoryData. recycleLeftList, recycleRightList and allRecycleRightList all hold references to
 * the same child objects. A tap or an EventBus event changes a child's isSelected flag and its
 * parent's number count, and the next button is enabled only while some count is above zero. A
 * goods banner and a camera entry that is guarded by a permission check complete the screen.
 */
package com.lib.jiabao.view.main.business

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.GoodsBannerResponse
import com.lanlatro.httplib.model.ParentAddNumberResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.jude.beam.expansion.BeamBasePresenter
import com.lib.jiabao.R
import com.lib.jiabao.adapter.MyRecycleLeftAdapter
import com.lib.jiabao.adapter.MyRecycleRightAdapter
import com.lib.jiabao.listener.LeftCategoryListener
import com.lib.jiabao.modules.home.WebActivity
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.BannerUtil
import com.lib.jiabao.view.base.BaseActivity
import com.lib.jiabao.view.common.GlideImageLoader
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity
import com.lib.jiabao.viewmodels.HomeViewModel
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.activity_recycle_price.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 回收行情
 */
class RecyclePriceActivity : BaseActivity<BeamBasePresenter<*>>() {

    /**
     * Lazily created and scoped to this activity; it supplies both the category data and the
     * banner data.
     */
    private val mViewModel: HomeViewModel by viewModels()

    /**
     * Categories passed in by the caller; when this is null, requestRecycle fetches them over the
     * network instead.
     */
    var mCategoryList: ArrayList<WasteTypeAndPriceResponse.ListBean>? = null
    /**
     * Index into recycleLeftList of the category whose children are shown on the right; item taps
     * adjust the count of this category.
     */
    var currentPos: Int = 0

    var origin: String = "1"
    var addressId: String = ""
    var area:String = ""

    var myRecycleLeftAdapter: MyRecycleLeftAdapter<WasteTypeAndPriceResponse.ListBean>? = null
    var myRecycleRightAdapter: MyRecycleRightAdapter? = null

    /**
     * This list instance is handed to the left adapter in initView and is refilled in place
     * afterwards, so the adapter always sees the current contents.
     */
    var recycleLeftList: ArrayList<WasteTypeAndPriceResponse.ListBean> = ArrayList()
    var recycleRightList: ArrayList<WasteTypeAndPriceResponse.ListBean.ChildrenBean> = ArrayList()
    /**
     * Children of every category flattened into one list, which the search and camera screens
     * receive.
     */
    var allRecycleRightList: ArrayList<WasteTypeAndPriceResponse.ListBean.ChildrenBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_price)
        // A missing extra gives null, and the template turns that into the text "null", so the default
        // values above are replaced even when nothing is passed.
        origin = "${intent.getStringExtra("origin")}"
        currentPos = intent.getIntExtra("currentPos", 0)
        area = "${intent.getStringExtra("area")}"
        addressId = "${intent.getStringExtra("addressId")}"
        // A safe cast, so an absent extra or one of another type leaves mCategoryList null and
        // triggers the network fetch.
        mCategoryList = intent.getSerializableExtra("list") as? ArrayList<WasteTypeAndPriceResponse.ListBean>
        // initView must run before initData and initListener, because both dereference the
        // adapters with !! and would throw if they were not yet created.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        recycle_left.let {
            it.layoutManager = LinearLayoutManager(this)

            myRecycleLeftAdapter =
                MyRecycleLeftAdapter(
                    R.layout.recycle_left_item,
                    recycleLeftList,
                    object : LeftCategoryListener<WasteTypeAndPriceResponse.ListBean> {
                        override fun onConvert(
                            baseViewHolder: BaseViewHolder?,
                            dataBean: WasteTypeAndPriceResponse.ListBean?
                        ) {
                            baseViewHolder?.setText(R.id.cat1, dataBean?.name)
                            if (dataBean != null && dataBean.number == 0) {
                                baseViewHolder?.setGone(R.id.cat_tag, false)
                                baseViewHolder?.setText(R.id.cat_tag, dataBean.number.toString())
                            } else {
                                baseViewHolder?.setGone(R.id.cat_tag, true)
                                baseViewHolder?.setText(R.id.cat_tag, dataBean?.number.toString())
                            }
                        }

                        // Records the new selection before rebuilding the right list, so that
                        // later item taps count against this category.
                        override fun onLeftCLick(position: Int) {
                            currentPos = position
                            requestRightRecycle(position)
                        }

                    })
            recycle_left.adapter = myRecycleLeftAdapter

        }

        recycle_right.let {
            it.layoutManager = LinearLayoutManager(this)

            myRecycleRightAdapter = MyRecycleRightAdapter(R.layout.recycle_right_item, recycleRightList)
            recycle_right.adapter = myRecycleRightAdapter
        }
    }

    private fun initData() {
        requestRecycle()

        // When no area has been resolved yet, an empty name is sent.
        mViewModel.getGoodsBanners(MainActivity.areaResponse?.name?: "")
        //设置banner
        val bannerUtil = BannerUtil()
        bannerUtil.initBanner(GlideImageLoader(),operationBanner)

        mViewModel.mGoodsBannerData.observe(this, Observer { goods->
            clOperationBanner.visibility= if (updateBannerList(operationBanner,goods)) {
                operationBanner.setOnBannerListener { position ->
                    goods?.let {
                        // Banner positions match the indices of goods, because updateBannerList
                        // adds one image per item, even when the cover is missing.
                        goods[position]?.let { goodsBean ->
                            if (!goodsBean.url.isNullOrEmpty() && goodsBean.name != null) {
                                WebActivity.actionStart(this, goodsBean.url, goodsBean.name, true)
                            }
                        }
                    }
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        })
    }

    fun requestRecycle() {
        //获取数据
        if (mCategoryList != null) {
            recycleLeftList.clear()
            recycleLeftList.addAll(mCategoryList!!)

            myRecycleLeftAdapter!!.setNewData(recycleLeftList)
            myRecycleLeftAdapter!!.setCurrentPos(currentPos)
            myRecycleLeftAdapter!!.notifyDataSetChanged()

            //获取默认右边列表数据
            requestRightRecycle(currentPos)

            //赋值所有小分类
            allRecycleRightList.clear()
            for (element in recycleLeftList.indices) {
                allRecycleRightList.addAll(recycleLeftList[element].children)
            }

            // Passed-in categories may already carry selection counts, so the button state is set
            // from them right away.
            changeBtnState()
            return
        }
        mViewModel.getGoodsList(addressId, area)

        // Each emission replaces the left list, reselects currentPos and rebuilds the flattened
        // list. An empty result leaves the right list and the flattened list as they were.
        mViewModel.mCategoryData.observe(this, { categoryList ->
            //获取数据
            recycleLeftList.clear()
            recycleLeftList.addAll(categoryList.list)
            if (recycleLeftList.size != 0) {
                myRecycleLeftAdapter!!.setNewData(recycleLeftList)
                myRecycleLeftAdapter!!.setCurrentPos(currentPos)
                myRecycleLeftAdapter!!.notifyDataSetChanged()

                //获取默认右边列表数据
                requestRightRecycle(currentPos)

                //赋值所有小分类
                allRecycleRightList.clear()
                for (element in recycleLeftList.indices) {
                    allRecycleRightList.addAll(recycleLeftList[element].children)
                }
            }
        })

    }

    fun requestRightRecycle(position: Int) {
        recycleRightList.clear()
        // Throws if position is outside recycleLeftList. When the category has no children, the
        // right list is cleared but the adapter is not refreshed.
        if (recycleLeftList[position]?.children != null) {
            recycleRightList.addAll(recycleLeftList[position].children)

            myRecycleRightAdapter!!.setNewData(recycleRightList)
            myRecycleRightAdapter!!.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        title_bar_left.visibility = View.VISIBLE
        title_bar_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        clSearch.setOnClickListener{
            // The search screen gets the flattened children plus an empty string as its last
            // argument.
            RecyclePriceSearchActivity.actionStart(this, allRecycleRightList, "")
        }

        iv_ar.setOnClickListener {
            //检查拍摄照片视频权限
            checkMyPermission(
                Manifest.permission.CAMERA, "相机权限使用说明",
                "实现您扫码、拍摄、录制视频等功能"
            )
        }

        // The new selection is the inverse of the checkbox's checked state at the moment of the
        // tap. For example, tapping an unchecked item in a category whose count is 2 marks the
        // item selected, sets piece_num to 1 and raises the count to 3.
        myRecycleRightAdapter!!.setOnItemClickListener { adapter, view, position ->
            var checkBox = view.findViewById<CheckBox>(R.id.checkBox)
            recycleRightList[position].isSelected = checkBox.isChecked.not()
            myRecycleRightAdapter!!.notifyDataSetChanged()
            recycleRightList[position].piece_num = 1
            if (recycleRightList[position].isSelected)
                recycleLeftList[currentPos].number++
            else
                recycleLeftList[currentPos].number--

            myRecycleLeftAdapter!!.notifyDataSetChanged()

            changeBtnState()
        }

        tv_next.setOnClickListener {
            // Because a missing "origin" extra becomes "null", only an explicit "1" opens the
            // appointment screen; any other value returns the list to the caller as a result.
            if (origin == "1") {
                val it = Intent(this, AppointRecyclingActivity::class.java)
                it.putExtra("origin", 0)
                // The categories carry the children objects whose isSelected flags were changed
                // here, so the next screen receives the selections.
                it.putExtra("list", recycleLeftList)
                startActivity(it)
            } else {
                val it = Intent()
                it.putExtra("origin", 0)
                it.putExtra("list", recycleLeftList)
                setResult(RESULT_OK, it)
            }
            // The screen finishes on both branches.
            this.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: ParentAddNumberResponse) {
        Log.e("选中", "=====${bean.id}=====${bean.parent_id}")
        for (element in recycleLeftList) {
            if (element.id == bean.parent_id)
                element.number = if (bean.flag) element.number + 1 else element.number - 1

            for (e in element.children) {
                if (e.id == bean.id)
                    e.isSelected = bean.flag
            }
        }
        myRecycleLeftAdapter!!.notifyDataSetChanged()
        myRecycleRightAdapter!!.notifyDataSetChanged()

        changeBtnState()
    }

    /**
     * The camera screen gets every child of every category under "data", not only the children of
     * the current category.
     */
    fun nextCameraPage() {
        //去拍照咯
        val it = Intent(this, CustomCameraActivity::class.java)
        it.putExtra("data",allRecycleRightList)
        startActivity(it)
    }

    // 填充banner图片，无数据时返回false
    private fun updateBannerList(banner: Banner, headerBanner: List<GoodsBannerResponse>?): Boolean {
        // Null and empty lists both return false, and the caller hides the banner in that case.
        if (!headerBanner.isNullOrEmpty()) {
            val images = ArrayList<String>()
            for (item in headerBanner) {
                // A missing cover is kept as an empty string rather than skipped, so image
                // positions stay aligned with the goods list.
                images.add(item.cover ?: "")
            }
            banner.setImages(images)
            banner.start()
            return true
        }
        return false
    }

    private fun changeBtnState() {
        // With no category count above zero, the button is dimmed to 30% opacity and disabled.
        if (isSelectCategory().not()){
            tv_next.alpha = 0.3f
            tv_next.isEnabled = false
        } else {
            tv_next.alpha = 1f
            tv_next.isEnabled = true
        }
    }

    //判断当前是否选择回收项
    fun isSelectCategory(): Boolean{
        // Returns on the first category whose count is positive, so negative counts never enable
        // the button.
        for (element in recycleLeftList) {
            if (element.number > 0)
                return true
        }
        return false
    }


    private var permission_dialog: CustomDialog? = null
    private fun checkMyPermission(permission: String, title: String, info: String) {
        // If the permission is already granted, the camera page opens at once. Otherwise the
        // system prompt is requested with code 0x111, and a dialog pinned to the top explains the
        // request using the given title and info.
        if (ContextCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
        ) { // 检查该权限是否已经获取
            nextCameraPage()
        } else {
            // 未获取该权限时申请权限，并弹出说明窗
            ActivityCompat.requestPermissions(this, arrayOf(permission), 0x111)

            permission_dialog =
                CustomDialog.Builder(this)
                    .view(R.layout.location_tip_dialog)
                    .style(R.style.dialog)
                    .gravity(Gravity.TOP)
                    .anim(R.style.dialog_anim)
                    .cancelTouchout(true)
                    .widthpx(-1)
                    .heightpx(-2)
                    .build()
            permission_dialog?.show()
            val title_desc = permission_dialog?.findViewById<TextView>(R.id.title)
            val info_desc =
                permission_dialog?.findViewById<TextView>(R.id.info)
            title_desc?.text = title
            info_desc?.text = info
        }
    }

    //权限允许回调
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array is treated as a denial. The explanation dialog is
            // dismissed in both branches, and only a grant opens the camera page.
            0x111 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                permission_dialog?.dismiss()
            } else {
                permission_dialog?.dismiss()
                nextCameraPage()
            }
        }
    }
}
