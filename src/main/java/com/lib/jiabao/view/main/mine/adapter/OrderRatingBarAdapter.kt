/*
 * Shows one named rating item per row with a star bar and a text label for the whole-star score.
 * The constructor's `is_comment` flag decides whether the bars can be changed. When a bar changes,
 * the new score is written back into its item, and the mean of every item's score is passed to
 * `scoreListener` rounded to two decimals. Callers register the listener through
 * `setScoreListener1` before users start rating.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.RatingBarItemResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.RatingBar
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 评定适配器
 */
class OrderRatingBarAdapter(layoutResId: Int, private val is_comment: String) : BaseQuickAdapter<RatingBarItemResponse.ItemBean, BaseViewHolder>(layoutResId) {


    /**
     * Receives the rounded mean after each star change; when it is null, the mean is computed but
     * dropped.
     */
    var scoreListener: ScoreListener? = null

    fun is_comment(): String {
        return is_comment
    }

    fun setScoreListener1(listener: ScoreListener) {
        this.scoreListener = listener
    }

    interface ScoreListener {
        fun scoreChange(score: Float)
    }

    /**
     * `item.score` is a string and must parse as a float, because `toFloat()` is called on it both
     * here and when averaging.
     */
    override fun convert(helper: BaseViewHolder, item: RatingBarItemResponse.ItemBean) {
        helper.setText(R.id.tv_item_name, item.name)
        val ratingBar = helper.getView<RatingBar>(R.id.rating_bar)
        ratingBar.setStar(item.score.toFloat())
        // With is_comment "1" the bar is read-only and only the label mapping below applies.
        ratingBar.isClickable = is_comment != "1"
        if (is_comment == "1") {
            // Only exact whole scores 1 to 5 get a label; any other value leaves tv_score as it
            // was.
            if (item.score.toFloat() == 1.0f) {
                (helper.getView<View>(R.id.tv_score) as TextView).text = "非常差"
            } else if (item.score.toFloat() == 2.0f) {
                (helper.getView<View>(R.id.tv_score) as TextView).text = "差"
            } else if (item.score.toFloat() == 3.0f) {
                (helper.getView<View>(R.id.tv_score) as TextView).text = "一般"
            } else if (item.score.toFloat() == 4.0f) {
                (helper.getView<View>(R.id.tv_score) as TextView).text = "满意"
            } else if (item.score.toFloat() == 5.0f) {
                (helper.getView<View>(R.id.tv_score) as TextView).text = "非常满意"
            }
        }
        ratingBar.setOnRatingChangeListener(object :RatingBar.OnRatingChangeListener{
            override fun onRatingChange(RatingCount: Float) {
                // Writing the score back into the item is what makes the average below include
                // this change. `toString()` gives e.g. "4.0", which parses back with `toFloat()`.
                item.score = RatingCount.toString()
                if(RatingCount == 1.0f){
                    (helper.getView<View>(R.id.tv_score) as TextView).text = "非常差"
                }else if(RatingCount == 2.0f){
                    (helper.getView<View>(R.id.tv_score) as TextView).text = "差"
                }else if(RatingCount == 3.0f){
                    (helper.getView<View>(R.id.tv_score) as TextView).text = "一般"
                }else if(RatingCount == 4.0f){
                    (helper.getView<View>(R.id.tv_score) as TextView).text = "满意"
                }else if(RatingCount == 5.0f){
                    (helper.getView<View>(R.id.tv_score) as TextView).text = "非常满意"
                }

                //计算分数
                var allData = 0f
                for (ItemBean in data) {
                    allData += ItemBean.score.toFloat()
                }
                // Averages over every row. For example, scores 4, 5 and 3 give 12 / 3 = 4.0.
                val score = allData / data.size

                // `Locale.ROOT` keeps the decimal separator a dot, so `Float.valueOf` can parse
                // the result. For example, 4.3333 is formatted as "4.33" and yields 4.33f.
                val df = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))
                if (scoreListener != null) {
                    scoreListener!!.scoreChange(java.lang.Float.valueOf(df.format(score.toDouble())))
                }
            }
        })
    }


}
