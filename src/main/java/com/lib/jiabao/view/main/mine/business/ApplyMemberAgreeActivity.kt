/*
 * Shows an organization invitation passed in the launching intent and lets the user accept it. The
 * DepartInfoResponse read in initView fills the labels and supplies the org and department ids
 * that the agree button sends through MineViewModel.scanAddMember. initDataObserver then confirms
 * the result and closes the screen.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel
import com.noober.background.view.BLTextView

/**
 * 加入组织成员同意页面
 */
class ApplyMemberAgreeActivity : BaseLifeCycleActivity<MineViewModel>() {

    private var response: DepartInfoResponse? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_member_agree
    }

    override fun initView() {
        super.initView()
        // If the "response" extra is absent, the labels keep their layout text and the agree
        // button does nothing.
        response = intent.getSerializableExtra("response") as DepartInfoResponse?
        response?.let {
            findViewById<BLTextView>(R.id.tv_info).text = "${it.org_create_user}邀请你加入“${it.org_name}”："
            findViewById<TextView>(R.id.tv_organization_name).text = "组织名称   ${it.org_name}"
            findViewById<TextView>(R.id.tv_depart_name).text = "部门名称   ${it.dept_name}"
        }

        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }

        findViewById<BLTextView>(R.id.tv_agree).setOnClickListener {
            response?.let {
                mViewModel.scanAddMember(it.org_id, it.dept_id)
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.scanAddMemberData.observe(this, Observer {
            // Any emitted value is treated as success; its content is not inspected.
            CustomToast.show("加入成功")

            // Finishing 500 ms later lets the toast appear before the screen closes.
            Handler().postDelayed({
                finish()
            }, 500)
        })
    }
}
