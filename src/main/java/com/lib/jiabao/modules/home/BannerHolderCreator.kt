/*
 * Builds ConvenientBanner page holders from a type code: 1 shows news items, 2 a per-category
 * price list, and any other value a network image. createHolder and getLayoutId branch on the same
 * code, so each holder gets the layout it expects. The inner holders read the outer type, context
 * and url_token. On tap they start the article screen, the textile recycling screen or
 * WebActivity.
 */
package com.lib.jiabao.modules.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lanlatro.httplib.model.HeaderBanner
import com.lanlatro.httplib.model.HomeCategoryListResponse
import com.lanlatro.httplib.model.KnowLedgeResponse
import com.lanlatro.niv.NiceImageView
import com.lib.jiabao.R
import com.lib.jiabao.view.main.home.InformationDetailActivity
import com.lib.jiabao.view.main.home.appointrecycling.TextileRecyclingActivity
import java.text.SimpleDateFormat
import java.util.Date

// 4种类型：1图文 2价格 3网络图片 4取H5
class BannerHolderCreator(var type: Int, context: Context) : CBViewHolderCreator{

    /**
     * Added as a query value to H5 links for type 4. It is read when the tap happens, so calling
     * setUrlToken after binding still takes effect.
     */
    var url_token: String = ""

    /**
     * Nullable, yet every holder dereferences it with !!, so it must stay set while banners are
     * shown.
     */
    var context: Context? = context

    public fun setUrlToken(token: String){
        this.url_token = token
    }

    override fun createHolder(itemView: View): Holder<*> {
        // Types 3 and 4 both fall into the else branch. They differ only in corner radius and
        // click handling inside NetworkImageHolderView.
        return when (type) {
            1 -> {
                LocalImageHolderView(itemView)
            }
            2 -> {
                LocalCategoryHolderView(itemView)
            }
            else -> {
                NetworkImageHolderView(itemView)
            }
        }
    }

    override fun getLayoutId(): Int {
        // The layout choice must mirror createHolder, since each holder looks up view ids from its
        // own layout.
        var layoutId = R.layout.item_home_image_banner
        when (type) {
            1 -> {
                layoutId = R.layout.item_home_news_banner
            }
            2 -> {
                layoutId = R.layout.item_home_price_banner
            }
            else -> {
                layoutId = R.layout.item_home_image_banner

            }
        }
        return layoutId
    }


    internal inner class LocalImageHolderView(itemView: View) : Holder<KnowLedgeResponse.ListBean>(itemView) {
        private var iv_news_cover: ImageView? = null
        private var tv_news_title: TextView? = null
        private var tv_news_date: TextView? = null

        override fun initView(itemView: View) {
            iv_news_cover = itemView.findViewById<View>(R.id.iv_news_cover) as ImageView
            tv_news_title = itemView.findViewById<View>(R.id.tv_news_title) as TextView
            tv_news_date = itemView.findViewById<View>(R.id.tv_news_date) as TextView
        }


        override fun updateUI(data: KnowLedgeResponse.ListBean?) {
            if (tv_news_title != null) {
                tv_news_title!!.text = data!!.title
            }
            val format =
                SimpleDateFormat("yyyy.MM.dd")
            // updated_at holds seconds as text and is scaled to milliseconds for Date; for example
            // "60" becomes 60000. A non-numeric value makes toLong throw.
            val d1 = Date(data!!.updated_at.toLong() * 1000)
            if (tv_news_date != null) {
                tv_news_date!!.text = format.format(d1)
            }
            // Covers get 20-pixel rounded corners. The empty-goods image is shown while loading
            // and on failure.
            Glide.with(context!!)
                .load(data.cover)
                .placeholder(R.mipmap.ic_good_empty)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .error(R.mipmap.ic_good_empty)
                .into(iv_news_cover!!)
            itemView.setOnClickListener {
                val intent = Intent(context, InformationDetailActivity::class.java)
                intent.putExtra("id", data.id)
                // The article address is the fixed host prefix joined with the item's relative
                // url. The title is passed empty.
                var url = "https://api.recycling.example" + data.url
                intent.putExtra("url", url)
                intent.putExtra("title", "")
                context!!.startActivity(intent)
            }
        }
    }

    internal inner class LocalCategoryHolderView(itemView: View) : Holder<Any>(itemView) {
        private var recyclerView: RecyclerView? = null


        override fun initView(itemView: View) {
            recyclerView = itemView.findViewById(R.id.recyclerView)
        }


        override fun updateUI(data: Any?) {
            // The banner hands over raw data, which is cast to the category list without a check.
            updateUI(data as List<HomeCategoryListResponse.CategoryListBean>?)
        }

        fun updateUI(data: List<HomeCategoryListResponse.CategoryListBean>?){
            // Each bind creates a fresh adapter and layout manager and gives it the whole list.
            val homeCategoryAdapter = HomeCategoryPriceAdapter(R.layout.item_home_price_banner_item)
            recyclerView?.layoutManager =
                LinearLayoutManager(context) // 布局管理器。
            recyclerView?.adapter = homeCategoryAdapter
            homeCategoryAdapter.setNewData(data)
        }
    }

    internal inner class NetworkImageHolderView(itemView: View) : Holder<HeaderBanner>(itemView) {
        private var imageView: NiceImageView? = null
        override fun initView(itemView: View) {
            imageView = itemView.findViewById<View>(R.id.img) as NiceImageView
            // Only type 3 banners get rounded corners here.
            if (type==3) {
                imageView?.setCornerRadius(10)
            }
        }

        override fun updateUI(data: HeaderBanner?) {
            Glide.with(context!!)
                .load(data!!.cover)
                .placeholder(R.mipmap.ic_good_empty)
                .error(R.mipmap.ic_good_empty)
                .into(imageView!!)
            itemView.setOnClickListener {
                // Both types act only on jump_type "2", which opens textile recycling, and "3",
                // which opens WebActivity. Other jump types do nothing.
                if(type==3){
                    if(  data?.jump_type == "2"){
                        context!!.startActivity(
                            Intent(
                                context!!, TextileRecyclingActivity::class.java
                            )
                        )
                    }else if(data.jump_type == "3"){
                        // A null or empty url ends the tap without opening anything.
                        if(TextUtils.isEmpty(data.url)){
                            return@setOnClickListener
                        }
                        WebActivity.actionStart(context!!,data.url!!, data.name!!, true)
                    }
                }else  if (type==4){
                    if(  data?.jump_type == "2"){
                        context!!.startActivity(
                            Intent(
                                context!!, TextileRecyclingActivity::class.java
                            )
                        )
                    }else if(data.jump_type == "3"){
                        if(TextUtils.isEmpty(data.url)){
                            return@setOnClickListener
                        }
                        // Type 4 appends the token as a query string, so url "/p" with token "abc"
                        // becomes "/p?url_token=abc". It passes false where type 3 passes true.
                        WebActivity.actionStart(context!!,data.url!!+"?url_token="+url_token, data.name!!, false)
                    }
                }
            }

        }


    }

}
