package com.lib.jiabao.view.main.mine

import android.widget.ImageView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity

/**
 * The level rules of the points mall: how growth value is earned and what each level needs.
 */
class RankRuleActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_rank_rule

    /**
     * A static page: the back button is the only view that needs wiring.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
    }
}
