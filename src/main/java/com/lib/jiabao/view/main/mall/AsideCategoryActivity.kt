/*
 * Loads the category tree once and marks the child whose id equals the incoming "category_id". It
 * then opens the main category that holds that child. showChildren sets leftAdapter.currentPos for
 * both this first selection and later taps, and refills the right list from that category's
 * children. A tap on a child ends the screen with its id and name.
 */
package com.lib.jiabao.view.main.mall

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mall.adapter.AsideCategoryLeftAdapter
import com.lib.jiabao.view.main.mall.adapter.AsideCategoryRightAdapter
import com.lib.jiabao.view.main.mall.viewmodel.AsideViewModel
import kotlinx.android.synthetic.main.activity_aside_category.*

/**
 * 闲置品类选择: main categories on the left, the chosen one's children on the right. Picking a child
 * returns "category_id" and "category_name"; the "category_id" passed in is shown as selected.
 */
class AsideCategoryActivity : BaseLifeCycleActivity<AsideViewModel>() {
    // Built with the activity object, before any lifecycle callback, so initView only has to
    // attach them.
    private val leftAdapter = AsideCategoryLeftAdapter(R.layout.aside_category_left_item)
    private val rightAdapter = AsideCategoryRightAdapter(R.layout.aside_category_right_item)

    override fun getLayoutId() = R.layout.activity_aside_category

    override fun initView() {
        super.initView()
        iv_back.setOnClickListener { finish() }
        rv_left.layoutManager = LinearLayoutManager(this)
        rv_left.adapter = leftAdapter
        rv_right.layoutManager = LinearLayoutManager(this)
        rv_right.adapter = rightAdapter
        leftAdapter.setOnItemClickListener { _, _, position -> showChildren(position) }
        rightAdapter.setOnItemClickListener { _, _, position ->
            val child = rightAdapter.data[position]
            setResult(RESULT_OK, Intent().putExtra("category_id", child.id).putExtra("category_name", child.cate_name))
            finish()
        }
    }

    override fun initDataObserver() {
        val current = intent.getStringExtra("category_id")
        mViewModel.categoryData.observe(this, Observer { list ->
            list.forEach { cate -> cate.child_list.forEach { it.selected = it.id == current } }
            leftAdapter.setNewData(list)
            // indexOfFirst gives -1 when no child matched (no id passed in, or none equal), and
            // coerceAtLeast turns that into 0, the first category.
            showChildren(list.indexOfFirst { cate -> cate.child_list.any { it.selected } }.coerceAtLeast(0))
        })
        mViewModel.asideCategory()
    }

    private fun showChildren(position: Int) {
        leftAdapter.currentPos = position
        // Redraws every left row so the old highlight clears as the new one appears.
        leftAdapter.notifyDataSetChanged()
        // An out-of-range position, as with an empty list at position 0, yields an empty right
        // list rather than an error; toMutableList hands the adapter its own copy.
        rightAdapter.setNewData(leftAdapter.data.getOrNull(position)?.child_list?.toMutableList() ?: mutableListOf())
    }
}
