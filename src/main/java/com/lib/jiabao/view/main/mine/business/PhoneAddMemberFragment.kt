/*
 * Builds a form of department blocks, each holding phone-number rows, lets the user pick a
 * department for each block on another screen, and submits everything as JSON. addNewDepart and
 * addNewPhone inflate views into the ll_add_depart container and record them in departList and in
 * per-block lists. The chosen department comes back over LiveDataBus, keyed by block index, and is
 * stored as the block view's id. changeBtnState rescans every row after each edit, add or delete.
 * The send button posts the collected JSON through the view model, and the result triggers
 * navigation.
 */
package com.lib.jiabao.view.main.mine.business

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.DeptResponse
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLTextView

class PhoneAddMemberFragment : BaseLifeCycleFragment<OrganizationViewModel>() {

    /**
     * Department blocks in on-screen order. A block's position here is the index sent to the
     * selection screen and used by the callback to find that block again.
     */
    var departList: MutableList<View> = mutableListOf()


    private var response: AddSubmitBean? = null
    private var list: MutableList<AddSubmitBean.ListBean> = mutableListOf()
    private var orgId: String = ""

    /**
     * This is the shape Gson serializes for submission: one deptId and one comma-joined phone
     * string per block.
     */
    class AddSubmitBean(val list: List<ListBean>) {
        class ListBean(var deptId: String, var phoneList: String)
    }

    override fun getLayoutId(): Int = R.layout.phone_add_member_fragment

    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        // A missing argument yields the text "null", because toString on a null String? returns
        // that string.
        orgId = arguments?.getString("orgId").toString()
        // Starts with one block whose cancel button is hidden, so at least one block always
        // remains on screen.
        addNewDepart()
        initListener()

    }

    private fun initListener() {
        view!!.findViewById<ImageView>(R.id.backIv).setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        view!!.findViewById<TextView>(R.id.tv_add_depart).setOnClickListener {
            addNewDepart()
            changeBtnState()
        }

        view!!.findViewById<BLTextView>(R.id.tv_send_invite).setOnClickListener {
            list.clear()
            // Each block's view id is sent as deptId; a block whose department was never picked
            // sends "", the organization itself, as its name shows.
            for (i in departList) {
                // Rows are joined with commas and the trailing comma is cut, so rows "13800000000"
                // and "13900000000" give "13800000000,13900000000". A block's first row has no
                // delete button, so the buffer is never empty when substring runs.
                var phone = StringBuffer()
                val ll_addPhone = i.findViewById<LinearLayout>(R.id.ll_add_phone)
                val count = ll_addPhone.childCount
                for (j in 0 until count) {
                    var child = ll_addPhone.getChildAt(j)
                    var edtPhone = child.findViewById<EditText>(R.id.edit_phone)
                    phone.append(edtPhone.text.toString() + ",")
                }
                // The department view's id holds the selected department id
                list.add(AddSubmitBean.ListBean(if (i.id == View.NO_ID) "" else i.id.toString(), phone.substring(0, phone.length - 1)))
            }
            response = AddSubmitBean(list)
            Log.e("pppdddd", "====" + Gson().toJson(response))
            // The JSON has the form {"list":[{"deptId":...,"phoneList":...}]}. Success is handled
            // by the addPhoneDepartData observer in initDataObserver.
            mViewModel.addPhoneDepartInfo(orgId, Gson().toJson(response))
        }
    }

    private fun addNewDepart() {
        // Holds the rows of this block only. The closures below capture this list, so each block
        // decides its own first row and its own deletions.
        var phoneList = mutableListOf<View>()
        var departLayout =
            layoutInflater.inflate(R.layout.item_add_depart_layout, null)
        departList.add(departLayout)
        var delete_img = departLayout.findViewById<TextView>(R.id.tv_cancel)
        var departName = departLayout.findViewById<TextView>(R.id.tv_depart_name)
        var addPhone = departLayout.findViewById<LinearLayout>(R.id.ll_add_phone)
        departName.text = BusinessManagerActivity.orgTitle
        addNewPhone(addPhone, phoneList)

        // Only a block at index 0 at creation time hides its cancel button. Visibility is set once
        // here and is not updated when other blocks are removed.
        if (departList.indexOf(departLayout) != 0) {
            delete_img.visibility = View.VISIBLE
        } else {
            delete_img.visibility = View.GONE
        }

        delete_img.setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.ll_add_depart)
                .removeView(departLayout)
            departList.remove(departLayout)
            changeBtnState()
        }

        // Passes the block's current index. The LiveDataBus callback in initDataObserver looks the
        // block up by the index it receives.
        departLayout.findViewById<RelativeLayout>(R.id.rv_select_depart).setOnClickListener {
            var bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putInt("index", departList.indexOf(departLayout))
            NavHostFragment.findNavController(this)
                .navigate(R.id.phoneAddMemberFragment_to_selectDepartFragment, bundle)
        }

        departLayout.findViewById<RelativeLayout>(R.id.rv_add).setOnClickListener {
            addNewPhone(addPhone, phoneList)
            changeBtnState()
        }

        // Requires the fragment's view to exist, since view!! throws otherwise.
        view!!.findViewById<LinearLayout>(R.id.ll_add_depart).addView(departLayout)
    }

    private fun addNewPhone(addPhone: LinearLayout, phoneList: MutableList<View>) {
        var newEdtLayout =
            layoutInflater.inflate(R.layout.item_add_phone_layout, null)
        phoneList.add(newEdtLayout)
        var delete_edt_img = newEdtLayout.findViewById<ImageView>(R.id.iv_delete)
        var editPhone = newEdtLayout.findViewById<EditText>(R.id.edit_phone)

        // Every keystroke reruns the full scan in changeBtnState.
        editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                changeBtnState()
            }
        })

        // Same rule as for blocks: the block's first row cannot be deleted.
        if (phoneList.indexOf(newEdtLayout) != 0) {
            delete_edt_img.visibility = View.VISIBLE
        } else {
            delete_edt_img.visibility = View.GONE
        }

        delete_edt_img.setOnClickListener {
            addPhone.removeView(newEdtLayout)
            phoneList.remove(newEdtLayout)
            changeBtnState()
        }
        addPhone.addView(newEdtLayout)
    }

    /**
     * 绑定观察者
     */
    override fun initDataObserver() {
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        LiveDataBus.get().with("select_dept_callBack", DeptResponse::class.java)
            .observe(this, {
                // 修改部门名称
                var departName = departList[it.index].findViewById<TextView>(R.id.tv_depart_name)
                departName.text = it.deptName
                // deptId must parse as an Int, or toInt throws NumberFormatException. This view id
                // is what the send button later submits as deptId.
                departList[it.index].setId(it.deptId.toInt())
                changeBtnState()
            })

        // Any emitted value, whatever its content, navigates to the result screen with these fixed
        // arguments.
        mViewModel.addPhoneDepartData.observe(this, Observer {
            val bundle = Bundle()
            bundle.putString("type", "2")
            bundle.putString("result_type", "1")
            NavHostFragment.findNavController(this)
                .navigate(R.id.phoneAddMemberFragment_to_approvalResultFragment, bundle)
        })
    }

    /**
     * Enables the send button only if every phone field in every block holds exactly 11
     * characters. For example, a 10-digit entry disables the button and sets alpha to 0.3.
     * Department selection is not checked here, and the scan stops at the first failing field.
     */
    fun changeBtnState() {
        var result = true
        for (i in departList) {
            val ll_addPhone = i.findViewById<LinearLayout>(R.id.ll_add_phone)
            val count = ll_addPhone.childCount
            for (j in 0 until count) {
                var child = ll_addPhone.getChildAt(j)
                var edtPhone = child.findViewById<EditText>(R.id.edit_phone)
                if (edtPhone.text.length != 11) {
                    result = false
                    break
                }
            }
            if (!result)
                break
        }
        if (result) {
            view!!.findViewById<BLTextView>(R.id.tv_send_invite).isEnabled = true
            view!!.findViewById<BLTextView>(R.id.tv_send_invite).alpha = 1f
        } else {
            view!!.findViewById<BLTextView>(R.id.tv_send_invite).isEnabled = false
            view!!.findViewById<BLTextView>(R.id.tv_send_invite).alpha = 0.3f
        }
    }
}
