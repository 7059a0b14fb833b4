/*
 * Lets the user rate a recycling order item by item, or view a rating already given. The string
 * extra is_comment picks the mode. With "1", the submit button is hidden and saved details are
 * loaded by serial. With any other value, rateable items are loaded by recycling_id. Both loads
 * publish into assess_data, whose observer fills the header, the remark field and the adapter.
 * Submitting sends every adapter item as JSON to assess_data's sibling call, and the submit-result
 * observer refreshes other order lists through LiveDataBus, then closes the screen.
 */
package com.lib.jiabao.view.main.order

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.lanlatro.httplib.model.RatingBarItemResponse
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.OrderRatingBarAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_order_rating_bar.*

class OrderRatingBarActivity : BaseLifeCycleActivity<OrderViewModel>() {

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        
        
    }

    private var is_comment = "0";          //0-评价 1-查看评价
    private var type = "0";
    private var recycling_id = "";
    private var serial = "";

    private lateinit var adapter : OrderRatingBarAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_order_rating_bar
    }

    override fun initView() {
        super.initView()
        // A missing extra becomes the text "null", which is not "1", so the screen opens in rating
        // mode.
        is_comment = intent.getStringExtra("is_comment").toString()
        type = intent.getStringExtra("type").toString()
        recycling_id = intent.getStringExtra("recycling_id").toString()
        serial = intent.getStringExtra("serial").toString()

        adapter = OrderRatingBarAdapter(R.layout.rating_bar_item ,is_comment)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // View mode loads the saved rating by serial; rating mode loads the items to score by
        // recycling_id.
        if (is_comment == "1"){
            //0-评价 1-查看评价
            tv_submit.visibility = View.GONE
            mViewModel.assessDetail(serial,type)
        }else{
            tv_submit.visibility = View.VISIBLE
            mViewModel.assessList(recycling_id,type)
        }

        //TextWatcher
        edit_remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current remark length over 100, e.g. "12/100".
                tv_font_number.text = "${s.toString().length}/100"
            }

        })

        iv_back.setOnClickListener {
            finish()
        }

        // Each star change shows the new score and rechecks whether every item is scored.
        adapter.setScoreListener1(object : OrderRatingBarAdapter.ScoreListener {
            override fun scoreChange(score: Float) {
                tv_score2.text = "${score}分"
                changeBtnState()
            }
        } )

        tv_submit.setOnClickListener {

            // Copies all adapter items, including their current scores, so they can be serialized
            // in one JSON array.
            val list : MutableList<RatingBarItemResponse.ItemBean> = mutableListOf()
            for (data in adapter.data){
                list.add(data)
            }

            // Sends serial and type with the JSON and the remark text; the result arrives in
            // assess_submit_data.
            mViewModel.assessSubmit(serial ,type ,Gson().toJson(list) ,edit_remark.text.toString())

        }
    }

    // Submit is enabled and fully opaque only when every item has a score; otherwise it is
    // disabled at 30% opacity.
    private fun changeBtnState(){
        if (starIsSelect()){
            tv_submit.isEnabled = true
            tv_submit.alpha = 1f
        }else{
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3f
        }
    }

    // Returns false at the first item scored below 1, e.g. 0 or 0.5; an empty list returns true.
    fun starIsSelect() : Boolean{
        for (data in adapter.data){
            if (data.score.toFloat() < 1)
                return false
        }
        return true
    }

    override fun initDataObserver() {

        // Fills the header in both modes. In view mode it also shows the saved score and remark,
        // and makes the remark unfocusable so it cannot be edited.
        mViewModel.assess_data.observe(this, Observer<RatingBarItemResponse> { t ->
            tv_recycle_name.text = t!!.recycling_name
            tv_score.text = "${t!!.recycling_score}分"
            Glide.with(this).load(t!!.avatar).placeholder(R.mipmap.v2_default_rabbit).error(R.mipmap.v2_default_rabbit).into(iv_head)
            if (is_comment == "1"){
                tv_score2.text = "${t!!.score}分"
                edit_remark.setText(t!!.remark)
                // Puts the cursor after the restored remark text.
                edit_remark.setSelection(t!!.remark.length)
                edit_remark.isFocusable = false
                edit_remark.isFocusableInTouchMode = false
            }else{
                edit_remark.isFocusable = true
                edit_remark.isFocusableInTouchMode = true
            }
            // Replaces the item list with the loaded one; in view mode the adapter was built with
            // is_comment "1".
            adapter.setNewData(t!!.item)
            adapter.notifyDataSetChanged()
        })

        mViewModel.assess_submit_data.observe(this, Observer<Any> { t ->
            CustomToast.show("评价完成！感谢你的反馈", true, R.mipmap.toast_success_icon)
            // Tells the station and appointment order lists to reload so the new rating appears
            // there.
            LiveDataBus.get().with("refresh_station_order_list").postValue(true)
            LiveDataBus.get().with("refresh_appoint_order").postValue(true)
            // Closing is delayed 500 ms, after the success toast has been shown.
            Handler().postDelayed({
                finish()
            },500)

        })

    }



}
