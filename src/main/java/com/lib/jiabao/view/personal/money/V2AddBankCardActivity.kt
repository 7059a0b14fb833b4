/*
 * Adds a bank card. initView wires the listeners and asks the view model for the bank list, and
 * initDataObserver stores that list with every isSelected flag cleared. Picking a bank sends the
 * whole list to BankListActivity under request code 300. onActivityResult takes the entry flagged
 * isSelected from the returned list, keeps its id and shows its name. Submit is enabled only while
 * the number and name fields pass the text checks, and a successful add returns RESULT_OK and
 * closes the screen.
 */
package com.lib.jiabao.view.personal.money

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.lanlatro.httplib.model.BankListBean
import com.lib.jiabao.R
import com.lib.jiabao.util.TextWatcherAdapter
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.viewmodels.WithDrawViewModel

import java.io.Serializable

class V2AddBankCardActivity : BaseLifeCycleActivity<WithDrawViewModel>() {


    /**
     * Set only in onActivityResult from the selected entry; while it is null, submitData sends no
     * request.
     */
    private var mSelectBankId: String? = null

    /**
     * Replaced first by the view model's list and then by the list returned from the picker; its
     * isSelected flags carry the user's choice back.
     */
    private var bankList: MutableList<BankListBean.DataBean.ListBean> = arrayListOf()

    override fun initView() {
        super.initView()
        setBtnByEt()

        mViewModel.getBankList()

        findViewById<LinearLayout>(R.id.ll_select_bank).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@V2AddBankCardActivity,BankListActivity::class.java)
                val mBundle =  Bundle()
                mBundle.putSerializable("bankList",bankList as Serializable)
                intent.putExtras(mBundle)
                // The request code 300 must match the one checked in onActivityResult, or the
                // chosen bank is never applied.
                startActivityForResult(intent,300)

            }

        })

        findViewById<TextView>(R.id.tv_submit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                submitData()
            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_v2_add_bank_card

    }

    override fun initDataObserver() {
        mViewModel.bankListData.observe(this,object : Observer<BankListBean.DataBean>{
            override fun onChanged(t: BankListBean.DataBean?) {
                // Flags are cleared so that no bank appears preselected the first time the picker
                // opens.
                bankList = t!!.list
                for (i in 0 until  bankList.size){
                    bankList[i].isSelected = false
                }
            }

        })

        // Any emitted value is treated as success: it shows a toast, sets RESULT_OK for the caller
        // and finishes.
        mViewModel.addBankData.observe(this,object : Observer<Any>{
            override fun onChanged(t: Any?) {
                ToastTools.showToast("绑定成功")
                val intent = Intent()
                setResult(RESULT_OK,intent)
                finish()
            }

        })

    }

    private fun  setBtnByEt(){
        val tv_submit = findViewById<TextView>(R.id.tv_submit)
        // Submit starts disabled and stays so until the watcher sees valid input.
        tv_submit.isClickable = false
        tv_submit.isEnabled = false

        val watcher: TextWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
            }

            // The same watcher is on both fields, so each edit re-checks both of them; e.g. number
            // "1234567890" (10 chars after trim) with a non-blank name enables submit, while
            // "123456789" (9 chars) keeps it disabled.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var et_bank_number = findViewById<EditText>(R.id.et_bank_number)
                var numberStr =et_bank_number.text.toString()

                if (numberStr.trim().length>9&&isInputValid(findViewById<EditText>(R.id.et_bank_number)) && isInputValid(findViewById<EditText>(R.id.et_name))) {
                    findViewById<TextView>(R.id.tv_submit).isClickable = true
                    findViewById<TextView>(R.id.tv_submit).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tv_submit).isClickable = false
                    findViewById<TextView>(R.id.tv_submit).isEnabled = false
                }
            }
        }
        findViewById<EditText>(R.id.et_bank_number).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.et_name).addTextChangedListener(watcher)

    }

    /**
     * A null view or whitespace-only text counts as invalid.
     */
    private fun isInputValid(et :EditText?): Boolean {
       return if (et == null) false else et.text.toString().trim().isNotEmpty()
    }

    private fun submitData() {

        val tv_bank_name =  findViewById<TextView>(R.id.tv_bank_name)
        // An empty bank name means no bank was picked yet, so a toast is shown and nothing is
        // sent.
        if(tv_bank_name.text.toString().isEmpty()){
            ToastTools.showToast("请选择发卡银行")
            return
        }

        val tv_number = findViewById<EditText>(R.id.et_bank_number)
        val number = tv_number.text.toString().trim()

        val tv_name = findViewById<EditText>(R.id.et_name)
        val name = tv_name.text.toString().trim()
        mSelectBankId?.let { mViewModel.addBankCard(it,number, name) }



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the current selection untouched.
        if ( requestCode ==  300 && resultCode == RESULT_OK) {
            bankList.clear()
            val intent = data!!.getSerializableExtra("bankList")
            bankList  = intent as MutableList<BankListBean.DataBean.ListBean>
            // If several entries are flagged, the last one sets both the id and the shown name; if
            // none are flagged, the previous choice remains.
            for (i in 0 until bankList.size){
                if(bankList[i].isSelected){
                    mSelectBankId = bankList[i].id.toString()
                    val tv_bank_name =  findViewById<TextView>(R.id.tv_bank_name)
                    tv_bank_name.text = bankList[i].name
                }
            }

        }
    }

}
