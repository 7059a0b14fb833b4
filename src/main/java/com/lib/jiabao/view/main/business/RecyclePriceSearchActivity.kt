/*
 * Searches a list of price items handed over in the launching intent, shows the matches in a
 * selectable list and keeps a persisted history of up to ten search terms. onCreate runs in a
 * fixed order: initView creates the adapter before initSearch attaches its item-click listener,
 * and getRecordSearch loads the saved history before initData renders it. Pressing Enter runs
 * search() and records the term, while tapping a history chip only runs search(). Ticking a result
 * flags the item and posts a ParentAddNumberResponse on the default EventBus.
 */
package com.lib.jiabao.view.main.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlatro.httplib.model.ParentAddNumberResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse.ListBean.ChildrenBean
import com.lanlatro.httplib.utils.SpEditor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jude.beam.expansion.BeamBasePresenter
import com.lib.jiabao.R
import com.lib.jiabao.adapter.MyRecycleRightAdapter
import com.lib.jiabao.util.SearchAlgorithmTool
import com.lib.jiabao.view.base.BaseActivity

import java.util.Collections
import java.util.LinkedHashSet

import kotlinx.android.synthetic.main.activity_recycle_price_search.*

import org.greenrobot.eventbus.EventBus

import unnamed.showToast

class RecyclePriceSearchActivity : BaseActivity<BeamBasePresenter<Any>>(), View.OnKeyListener {

    private var mAdapter: MyRecycleRightAdapter? = null
    /**
     * Holds the last result of search() and is the data the adapter shows, so click positions
     * index into it; it stays null until a search has run.
     */
    private var searchBodyList: List<ChildrenBean>? = null//详情搜索列表数据

    /**
     * The adapter is built over this empty list; initData then replaces the field, and results
     * reach the adapter only through setNewData in search().
     */
    private var bodyList: List<ChildrenBean> = mutableListOf()

    /**
     * History terms in insertion order, oldest first, persisted as JSON under "recordSearch".
     */
    private var mutableSet = mutableSetOf<String>()

    companion object {
        // Both extras are always written, which is what the non-null assertion on "text" in
        // onCreate relies on.
        fun actionStart(context: Context, data: ArrayList<ChildrenBean>, text: String) {
            val intent = Intent(context, RecyclePriceSearchActivity::class.java).apply {
                putExtra("data", data)
                putExtra("text", text)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_price_search)

        initView()
        initSearch()
        getRecordSearch()
        initData()
        val text = intent.getStringExtra("text")

        // A non-empty preset term fills the box, which fires the TextWatcher, and searches at
        // once, without adding the term to the history.
        if (text!!.isNotEmpty()) {
            etSearch.setText(text)
            etSearch.clearFocus()
            search()
        }
    }

    private fun initView() {
        titleBarLeft.setOnClickListener { finish() }
        recycleRight.layoutManager = LinearLayoutManager(this)
        mAdapter = MyRecycleRightAdapter(R.layout.recycle_right_item, bodyList)
        recycleRight.adapter = mAdapter
        iv_search_delete_record.setOnClickListener {
            fblRecord.removeAllViews()
            mutableSet.clear()
            // Saving the emptied set makes the cleared history survive a restart.
            SpEditor.getInstance(this@RecyclePriceSearchActivity).putlist("recordSearch", mutableSet as LinkedHashSet<String>)
        }
    }

    private fun initData() {
        val list = intent.getSerializableExtra("data")
        bodyList = list as ArrayList<ChildrenBean>
        recordSearch()
    }

    private fun initSearch() {
        etSearch.isFocusable = true
        etSearch.isFocusableInTouchMode = true
        etSearch.requestFocus()
        etSearch.setOnKeyListener(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        etSearch.addTextChangedListener(object : TextWatcher {
            // Empty or whitespace-only text hides the results and redraws the history chips; any
            // other text only makes sure the clear button is visible.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val str = s.toString().trim()
                if (str.isEmpty()) {
                    setSearchVisibility(View.GONE, View.GONE, View.VISIBLE)
                    recordSearch()
                    ivSearchClose.visibility = View.GONE
                } else {
                    if (ivSearchClose.visibility == View.GONE){
                        ivSearchClose.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        ivSearchClose.setOnClickListener {
            // Setting empty text also fires the TextWatcher, which redraws the history.
            etSearch.setText("")
            setSearchVisibility(View.GONE, View.GONE, View.VISIBLE)
        }
        //  详情搜索item点击事件
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            //详情规格适配器点击事件
            val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
            // The checkbox still shows the old state here because the list is rebound only on the
            // next line, so negating it toggles the selection.
            searchBodyList!![position].isSelected = !checkBox.isChecked
            mAdapter?.notifyDataSetChanged()
            // Each tap resets the count to 1, whether the item was selected or deselected.
            searchBodyList!![position].piece_num = 1
            //回显勾勾
            if (searchBodyList!![position].isSelected) {
                EventBus.getDefault()
                    .post(
                        ParentAddNumberResponse(
                            searchBodyList!![position].parent_id,
                            searchBodyList!![position].id, true
                        )
                    )
            } else {
                EventBus.getDefault()
                    .post(
                        ParentAddNumberResponse(
                            searchBodyList!![position].parent_id,
                            searchBodyList!![position].id, false
                        )
                    )
            }
        }
    }

    private fun getRecordSearch() {
        val savedJson = SpEditor.getInstance(this).loadStringInfo("recordSearch")
        val typeToken = object : TypeToken<MutableSet<String?>?>() {}.type
        // When nothing is saved, the in-memory set stays empty and the history bar keeps its
        // layout visibility.
        if (savedJson.isNotEmpty()) {
            mutableSet = Gson().fromJson(savedJson, typeToken)
            if (mutableSet.isNotEmpty()) {
                llSeekSearch.visibility = View.VISIBLE
            } else {
                llSeekSearch.visibility = View.INVISIBLE
            }
        }
    }

    private fun recordSearch() {
        val list = mutableSet.toList()
        // Reversing puts the newest term first, so chip index 0 is the latest search.
        Collections.reverse(list)
        fblRecord.removeAllViews()
        for (i in list.indices) {
            val item = LayoutInflater.from(this).inflate(R.layout.item_text, null) as LinearLayout
            item.findViewById<TextView>(R.id.tvStr).text = list[i]
            item.findViewById<TextView>(R.id.tvStr).setOnClickListener(
                RecordClickListener(
                    i,
                    this,
                    list
                )
            )
            fblRecord.addView(item)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only key-down runs the search, so one Enter press does not search twice.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                val search = etSearch.text.toString()
                if (search.isEmpty()) {
                    showToast("请输入搜索内容")
                    return false
                } else {
                    search()
                    // At ten terms the oldest one is dropped before the new one is added. For
                    // example, a…j plus k gives b…k. If the term is already stored, adding it does
                    // nothing, so the set ends with nine entries.
                    if (mutableSet.size >= 10) {
                        val set = mutableSetOf<String>()
                        for (i in 1 until mutableSet.size) {
                            set.add(mutableSet.toList()[i])
                        }
                        set.add(search)
                        mutableSet = set
                    } else {
                        mutableSet.add(search)
                    }
                    // The term is saved only after search() has run with the same text.
                    SpEditor.getInstance(this).putlist("recordSearch", mutableSet as LinkedHashSet<String>)
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself.
        return false
    }

    fun search() {
        // The whole intent-supplied list is filtered again on every call, using the box text
        // untrimmed.
        searchBodyList = SearchAlgorithmTool.countMatch(etSearch.text.toString(), bodyList)
        if (searchBodyList.isNullOrEmpty()) {
//            空布局显示
            setSearchVisibility(View.VISIBLE, View.GONE, View.GONE)
        } else {
            setSearchVisibility(View.GONE, View.VISIBLE, View.GONE)
            // recycleRight is already made visible by setSearchVisibility, so this repeats that
            // step.
            recycleRight.visibility = View.VISIBLE
            mAdapter?.setNewData(searchBodyList)
            mAdapter?.notifyDataSetChanged()
        }
        closeKeyboard()
    }

    //搜索作用控件显示隐藏
    private fun setSearchVisibility(emptyVis: Int, rightVis: Int, searchVis: Int) {
        //空布局显示
        emty.visibility = emptyVis
        //详情列表显示
        recycleRight.visibility = rightVis
        //搜索记录栏显示
        llSeekSearch.visibility = searchVis
    }

    /**
     * 关闭键盘
     */
    private fun closeKeyboard() {
        // peekDecorView returns null if the window has no decor view yet, in which case there is
        // no keyboard to hide.
        window.peekDecorView()?.let {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                it.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

}

//记录item点击事件
class RecordClickListener(
    private val pos: Int,
    private val activity: RecyclePriceSearchActivity,
    private val list: List<String>
) :
    View.OnClickListener {
    /**
     * A chip tap fills the box and searches, but it does not move the term within the history or
     * save it again.
     */
    override fun onClick(v: View?) {
        activity.etSearch.setText(list[pos])
        activity.search()
    }
}
