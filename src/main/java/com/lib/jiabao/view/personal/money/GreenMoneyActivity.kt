/*
 * Shows the user's green-money balance and a list of records filtered by a type tab and by a year
 * or a year/month period. The fields type, year and month hold the shared query state. The tab
 * clicks, the date picker callback and onResume each change or reuse that state and then call
 * greenBinRecord with all three values. Results come back through two LiveData observers: one
 * fills the balance label, and the other fills the income/expense summary and the record list.
 */
package com.lib.jiabao.view.personal.money

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.GreenMoneyRecordResponse
import com.lib.jiabao.R
import com.lib.jiabao.modules.home.WebActivity
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.TextTool
import com.lib.jiabao.util.TimeTool
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.UserQrCodeActivity
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_green_money.*
import java.util.Calendar

class GreenMoneyActivity : BaseLifeCycleActivity<MineViewModel>() {


    // 0:全部  1:收入  2:支出
    private var type = 0


    private lateinit var adapter: IncomeExpendAdapter

    /**
     * Created once in initView and reused for every date click. Its listener writes the chosen
     * period back into year and month.
     */
    private var mSelectTime: SelectTime? = null
    private var year = 0
    /**
     * A month of 0 means the whole year. It stays 0 until the picker returns a month, so the first
     * query after opening covers the current year.
     */
    private var month = 0

    private var mBalance = ""

    override fun setStatusBar() {
        StatusBarUtil.transparencyBar(this)
    }

    override fun initView() {
        super.initView()
        val calendar = Calendar.getInstance()

        // Only the year is taken from the calendar. Month is left at 0, which matches the
        // year-only label set below.
        year = calendar.get(Calendar.YEAR)

        tv_date.text = "${year}年"

        mSelectTime = SelectTime(this)
        mSelectTime?.setShowType(1)

        mSelectTime?.setOnFinishListener(object : SelectTime.OnFinishListener {
            override fun onComplete(year2: Int, month2: Int) {
                // A month of 0 from the picker means no month was chosen, so only the year is
                // shown. For example, year2=Y with month2=0 shows "Y年", while month2=3 adds "/3月".
                if (month2 == 0) {
                    tv_date.text = "${year2}年"
                } else {
                    tv_date.text = "${year2}年/${month2}月"
                }
                year = year2
                month = month2

                // The current tab type is kept, so changing the period does not reset the
                // income/expense filter.
                mViewModel.greenBinRecord(type, year, month)

            }

            override fun onDismiss() {
            }
        })

        this.adapter =
            IncomeExpendAdapter(R.layout.income_expend_record_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter



        // Listeners are attached only after the picker and adapter exist, because the tv_date
        // click uses mSelectTime.
        onViewClicked()
    }

    override fun initDataObserver() {
        mViewModel.greenData.observe(this, Observer { response ->


            mBalance = ConvertRateUtils.execute(response.balance)

            TextTool.setText(
                tv_balance,
                ConvertRateUtils.execute(response.balance)
            )
        })

        mViewModel.mGreenRecordData.observe(this, Observer {

            // The summary line depends on the current type. All shows both totals, income shows
            // only the income total, and expense shows only the expense total.
            when (type) {
                0 -> tv_income_expend.text =
                    "收入:${it.income.amount} 支出:${it.expense.amount}"
                1 -> {
                    tv_income_expend.text = "收入:${it.income.amount}"
                }

                2 -> tv_income_expend.text = "支出:${it.expense.amount}"

            }

            // An empty list hides the RecyclerView and shows the empty view. The adapter's data is
            // replaced only when rows arrive.
            if (it.list.isNotEmpty()) {
                recyclerView.visibility = View.VISIBLE
                ll_empty.visibility = View.GONE
                adapter.setNewData(it.list)
                adapter.notifyDataSetChanged()
            } else {
                recyclerView.visibility = View.GONE
                ll_empty.visibility = View.VISIBLE
            }


        })
    }

    override fun onResume() {
        super.onResume()
        // Both the balance and the records are reloaded each time the screen comes back to the
        // foreground, for example on returning from the withdrawal or QR code screen.
        mViewModel.getMyGreenBin()

        mViewModel.greenBinRecord(type, year, month)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_green_money
    }

    /**
     * Wires every click on the page. The three tab handlers and the date label are the only ones
     * that change the query state.
     */
    fun onViewClicked() {

        iv_back.setOnClickListener { finish() }

        tv_shopping.setOnClickListener {
            WebActivity.actionStart(
                this@GreenMoneyActivity,
                "",
                "示例商城",
                true
            )

        }

        tv_qr_code.setOnClickListener {
            val intent = Intent(this, UserQrCodeActivity::class.java)
            startActivity(intent)
        }


        tv_withdrawal.setOnClickListener {
            val intent = Intent(this, WithdrawalActivity::class.java)
            startActivity(intent)
        }

        // Each tab handler follows the same order: set type, clear all three tabs, highlight this
        // tab, then reload. Clearing must come first, or it would wipe the new highlight.
        tv_all.setOnClickListener {
            type = 0

            resetSelected()
            tv_all.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                resources.getDrawable(
                    R.drawable.under_line_bg
                )
            )
            tv_all.setTextColor(resources.getColor(R.color.v2_font_color))

            tv_all.typeface = Typeface.DEFAULT_BOLD

            mViewModel.greenBinRecord(type, year, month)
        }

        tv_income.setOnClickListener {
            type = 1

            resetSelected()
            tv_income.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                resources.getDrawable(
                    R.drawable.under_line_bg
                )
            )
            tv_income.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_income.typeface = Typeface.DEFAULT_BOLD

            mViewModel.greenBinRecord(type, year, month)
        }

        tv_expend.setOnClickListener {
            type = 2

            resetSelected()
            tv_expend.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                resources.getDrawable(
                    R.drawable.under_line_bg
                )
            )
            tv_expend.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_expend.typeface = Typeface.DEFAULT_BOLD

            mViewModel.greenBinRecord(type, year, month)

        }


        tv_date.setOnClickListener {
            // The picker's onComplete performs the reload; this call only opens the picker.
            mSelectTime?.show()
        }


    }

    /**
     * Returns all three tabs to the unselected look: no bottom underline drawable, the
     * v2_font_7C7E80 text colour and normal weight.
     */
    private fun resetSelected() {
        tv_all.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        tv_income.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        tv_expend.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )

        tv_all.setTextColor(resources.getColor(R.color.v2_font_7C7E80))
        tv_income.setTextColor(resources.getColor(R.color.v2_font_7C7E80))
        tv_expend.setTextColor(resources.getColor(R.color.v2_font_7C7E80))

        tv_all.typeface = Typeface.DEFAULT
        tv_income.typeface = Typeface.DEFAULT
        tv_expend.typeface = Typeface.DEFAULT


    }

    /**
     * Binds one record row: the type label and its colour, the signed amount and the formatted
     * time.
     */
    inner class IncomeExpendAdapter(layoutId: Int) :
        BaseQuickAdapter<GreenMoneyRecordResponse.ListBean, BaseViewHolder>(layoutId) {

        override fun convert(helper: BaseViewHolder, item: GreenMoneyRecordResponse.ListBean) {

            // Type 7 gets the color_EF821D label colour. Every other type uses the default font
            // colour.
            if (item.type == 7) {
                helper.setTextColor(
                    R.id.tv_type,
                    mContext.resources.getColor(R.color.color_EF821D)
                )
            } else {
                helper.setTextColor(
                    R.id.tv_type,
                    mContext.resources.getColor(R.color.v2_font_color)
                )
            }

            helper.setText(R.id.tv_type, item.type_name)

            // Only amounts above zero get a "+" prefix and the v2_font_FE4A4B colour. Zero and
            // negative amounts are shown as converted, with no added prefix and in the default
            // colour.
            if (item.deal_amount > 0) {
                helper.setText(
                    R.id.tv_money,
                    "+${ConvertRateUtils.execute(item.deal_amount.toString() + "")}"
                )
                helper.setTextColor(
                    R.id.tv_money,
                    mContext.resources.getColor(R.color.v2_font_FE4A4B)
                )
            } else {
                helper.setText(
                    R.id.tv_money,
                    ConvertRateUtils.execute(item.deal_amount.toString() + "")
                )
                helper.setTextColor(
                    R.id.tv_money,
                    mContext.resources.getColor(R.color.v2_font_color)
                )
            }


            // A created_at of 0 is treated as missing and leaves the time blank. Any other value
            // goes to TimeTool.secondToDate as seconds.
            if (item.created_at == 0L) {
                helper.setText(R.id.tv_last_time, "")
            } else {
                helper.setText(
                    R.id.tv_last_time,
                    TimeTool.secondToDate(item.created_at, "yyyy.MM.dd HH:mm")
                )
            }


        }
    }
}
