package com.lib.jiabao.view.main.mine.business

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.lanlatro.httplib.model.OrganazationTypeResponse
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.city.City
import com.lib.jiabao.util.city.ParseHelper
import com.lib.jiabao.util.dip2px
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.noober.background.view.BLTextView
import com.zyyoona7.picker.LinkagePickerView
import com.zyyoona7.picker.listener.OnTripleLoadDataListener
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.formatter.SimpleTextFormatter

import kotlinx.android.synthetic.main.create_organization_fragment.*

import unnamed.showToast

/**
 * Serves both creating and editing an organization: initView picks the mode from the "response"
 * argument and prefills fields, initData requests the type list, the observers fill typeList and
 * navigate after a save, and the listeners collect type, region and text input before validating
 * and calling saveOrganizationInfo.
 */
class CreateOrganizationFragment: BaseLifeCycleFragment<OrganizationViewModel>() {
    /**
     * The organization being edited, read from the fragment arguments; null means create mode, and
     * the title, button state and the type wheel's preselection all branch on it.
     */
    var response:OrganizationListResponse.ListBean? = null
    /**
     * Filled only by the queryTypeData observer, so the type picker refuses to open until the type
     * query has delivered a list.
     */
    val typeList = ArrayList<OrganazationTypeResponse.ListBean>()
    /**
     * Sent on submit; while it is still an empty string the submit handler stops with a toast.
     */
    var organization_type_id = ""
    /**
     * Set either from the edited organization or from the city picker; submit only checks that
     * province is non-empty, while city and district may stay empty.
     */
    var province = ""
    var city = ""
    var district = ""
    /**
     * Set only in edit mode and passed unchanged as the first argument of saveOrganizationInfo; in
     * create mode it stays empty.
     */
    private var orgId = ""
    override fun initView() {
        super.initView()
        StatusBarUtil.statusBarLightMode(requireActivity() as Activity)
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        //判断是编辑组织还是创建组织
        response = arguments?.getSerializable("response") as OrganizationListResponse.ListBean?
        if (response != null){
            tv_title.text = "编辑组织信息"
            orgId = response!!.id
            organization_type_id = response!!.type_id
            edit_organization_name.setText(response!!.name)
            // Moving the cursor to the end uses the length of the same string just set, so both
            // must stay in step.
            edit_organization_name.setSelection(response!!.name.length)

            // Types with one of these three names have no organization code: the row is hidden and
            // the code cleared, because submit always reads edit_organization_code. The same three
            // names are checked on the confirm button (against from_name) and in changeBtnState
            // (against the shown type text).
            if (response!!.type_name == "学校" || response!!.type_name == "居民" || response!!.type_name == "其他"){
                rv_organization_code.visibility = View.GONE
                edit_organization_code.setText("")
            }else{
                rv_organization_code.visibility = View.VISIBLE
                edit_organization_code.setText(response!!.code)
                edit_organization_code.setSelection(response!!.code.length)
            }
            tv_organization_type.text = response!!.type_name
            // Switches the type and address labels from their placeholder colour to the normal
            // text colour, as the pickers do after a choice.
            tv_organization_type.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_organization_address.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_organization_address.text = response!!.province+response!!.city+response!!.district

            edit_detail_address.setText(response!!.address)
            edit_detail_address.setSelection(response!!.address.length)
            // Storing the region here lets the province check on submit pass without reopening the
            // address picker.
            province = response!!.province
            city = response!!.city
            district = response!!.district
            tv_submit.text = "重新提交"
            // Edit mode enables submit at once because the form is already filled; create mode
            // starts disabled at 0.3 alpha and relies on changeBtnState to enable it.
            tv_submit.isEnabled = true
            tv_submit.alpha = 1f
        }else{
            tv_title.text = "创建组织"
            tv_submit.text = "确认创建"
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3f
        }
        // The setText calls above run before initListener registers the text watchers, so
        // prefilling does not trigger changeBtnState.
        initListener()
    }

    override fun initData() {
        // The reply arrives through queryTypeData, observed in initDataObserver.
        mViewModel.queryOrganizationType()
    }

    override fun initDataObserver() {
        mViewModel.also {
            // Each delivery replaces typeList entirely, so repeated queries do not produce
            // duplicate entries in the wheel.
            it.queryTypeData.observe(this,object : Observer<OrganazationTypeResponse>{
                override fun onChanged(response: OrganazationTypeResponse) {
                    typeList.clear()
                    typeList.addAll(response.list)
                }
            })
            // The payload is ignored; any emission of saveData counts as a successful save and
            // moves to the result screen with an empty bundle.
            it.saveData.observe(this,object : Observer<Any>{
                override fun onChanged(t: Any?) {
                    val bundle = Bundle()
                    NavHostFragment.findNavController(this@CreateOrganizationFragment).navigate(R.id.createOrganizationFragment_to_organizationSubmitResultFragment, bundle)
                }
            })
        }

    }

    private fun initListener() {
        backIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NavHostFragment.findNavController(this@CreateOrganizationFragment).popBackStack()
            }
        })

        rv_organization_type.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Without loaded types a toast is shown instead of an empty picker.
                if (typeList.isNotEmpty()) {
                    //弹出类型选择框
                    val dialog = CustomDialog.Builder(requireContext())
                        .view(R.layout.pickerview_organization_type)
                        .style(R.style.dialog)
                        .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)//设置dialog宽度
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT) //设置dialog高度
                        .gravity(Gravity.BOTTOM)
                        .build()
                    dialog.show()


                    val wheelView = dialog.findViewById<WheelView>(R.id.wheelview)
                    wheelView.curtainColor=resources.getColor(R.color.gray_white_light1)

                    wheelView.lineSpacing=dip2px(requireContext(),20F)
                    wheelView.isCurved=true
                    wheelView.setSoundResource(R.raw.button_choose)
                    wheelView.setSoundVolume(1f)
                    wheelView.setSoundEffect(true)
                    // The wheel holds the ListBean objects themselves; StringFormatter turns each
                    // into its from_name for display.
                    wheelView.data=typeList
                    wheelView.textFormatter=StringFormatter()

                    // In edit mode the wheel starts on the type whose id equals the stored
                    // type_id; if none matches it keeps its default position, and if several
                    // matched the last one would win.
                    if (response != null){
                        typeList.forEachIndexed { index, listBean ->
                            if (listBean.id == response!!.type_id){
                                wheelView.setSelectedPosition(index)
                            }
                        }

                    }



                    dialog.findViewById<ImageView>(R.id.iv_cancle)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                dialog.dismiss()
                            }
                        })
                    dialog.findViewById<TextView>(R.id.tv_confirm)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                dialog.dismiss()
                                // The selection is treated as nullable, so every use below goes
                                // through safe calls.
                                val selectType = wheelView.selectedItem as OrganazationTypeResponse.ListBean?
                                if (selectType?.from_name == "学校" || selectType?.from_name == "居民" || selectType?.from_name == "其他"){
                                    requireView().findViewById<RelativeLayout>(R.id.rv_organization_code).visibility = View.GONE
                                    requireView().findViewById<EditText>(R.id.edit_organization_code).setText("")
                                }else{
                                    requireView().findViewById<RelativeLayout>(R.id.rv_organization_code).visibility = View.VISIBLE
                                }
                                tv_organization_type.text = selectType?.from_name
                                // The chosen id is kept as a string, the form that
                                // saveOrganizationInfo receives.
                                organization_type_id = (selectType?.id?:null).toString()
                                requireView().findViewById<TextView>(R.id.tv_organization_type).setTextColor(ContextCompat.getColor(requireContext(),R.color.v2_font_color))
                                // A type change can change whether the code field is required, so
                                // the button state is recomputed.
                                changeBtnState()
                            }
                        })
                }else{
                    showToast("暂无类型可选")
                }
            }
        })

        rv_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //弹出地址选择框
                val dialog = CustomDialog.Builder(requireContext())
                    .view(R.layout.dialog_picker_city)
                    .style(R.style.dialog)
                    .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)//设置dialog宽度
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT) //设置dialog高度
                    .gravity(Gravity.BOTTOM)
                    .build()
                dialog.show()

                // A three-level linked picker: level one is filled from the parsed list, levels
                // two and three come from DefaultTripleLoadDataListener.
                val pickerView = dialog.findViewById<LinkagePickerView>(R.id.linkage_picker)
                pickerView.textFormatter = CityFormatter()
                // The region list is parsed again each time the dialog opens.
                pickerView.setData(
                    ParseHelper.parseThreeLevelCityList(activity),
                    DefaultTripleLoadDataListener()
                )

                dialog.findViewById<TextView>(R.id.tv_city_cancel)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                        }
                    })
                dialog.findViewById<TextView>(R.id.tv_confirm)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                            // A level with no selected item yields an empty string, e.g. a city
                            // without districts leaves district as "".
                            province =(pickerView.getLinkage1WheelView().getSelectedItem() as City?)?.name ?: ""
                            city =(pickerView.getLinkage2WheelView().getSelectedItem() as City?)?.name ?: ""
                            district =(pickerView.getLinkage3WheelView().getSelectedItem() as City?)?.name ?: ""
                            // The three names are joined without a separator, matching the
                            // edit-mode prefill.
                            requireView().findViewById<TextView>(R.id.tv_organization_address).text = province+city+district
                            requireView().findViewById<TextView>(R.id.tv_organization_address).setTextColor(resources.getColor(R.color.v2_font_color))
                            changeBtnState()
                        }
                    })
            }
        })

        tv_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When keyIntervalLong returns true the click is dropped before any validation
                // runs.
                if (ButtonClickUtils.keyIntervalLong()){
                    return
                }
                // Checks run in this order and the first failure shows its toast and stops; the
                // organization code is not checked here, only changeBtnState requires it.
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_organization_name).text)){
                    CustomToast.show("请填写组织名称")
                    return
                }
                if (TextUtils.isEmpty(organization_type_id)){
                    CustomToast.show("请选择组织类型")
                    return
                }
                if (TextUtils.isEmpty(province)){
                    CustomToast.show("请选择地址")
                    return
                }
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_detail_address).text)){
                    CustomToast.show("请填写详细地址")
                    return
                }
                // Arguments are, in order: org id, name, type id, code, province, city, district,
                // detail address; the result comes back through saveData.
                mViewModel.saveOrganizationInfo(orgId,requireView().findViewById<EditText>(R.id.edit_organization_name).text.toString(),organization_type_id,requireView().findViewById<EditText>(R.id.edit_organization_code).text.toString(),province,city,district,requireView().findViewById<EditText>(R.id.edit_detail_address).text.toString())
            }
        })

        // Every edit in these three fields re-runs changeBtnState via afterTextChanged.
        addEditListener(requireView().findViewById<EditText>(R.id.edit_organization_name))
        addEditListener(requireView().findViewById<EditText>(R.id.edit_organization_code))
        addEditListener(requireView().findViewById<EditText>(R.id.edit_detail_address))

    }

    /**
     * Decides from the visible label texts, treating the placeholder strings as "nothing chosen".
     * Example: type is one of the three code-free names, name and detail address filled, address
     * chosen, code empty, so submit is enabled; with any other type the same empty code disables
     * it.
     */
    fun changeBtnState(){
        if (tv_organization_type.text == "学校" || tv_organization_type.text == "居民" || tv_organization_type.text == "其他"){
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_organization_name).text.toString()) || TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_detail_address).text.toString())
                || tv_organization_address.text == "请选择地址" || tv_organization_type.text == "请选择类型"){
                tv_submit.isEnabled = false
                tv_submit.alpha = 0.3f
            }else{
                tv_submit.isEnabled = true
                tv_submit.alpha = 1f
            }
        }else{
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_organization_name).text.toString()) || TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_organization_code).text.toString()) ||TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.edit_detail_address).text.toString())
                || tv_organization_address.text == "请选择地址" || tv_organization_type.text == "请选择类型"){
                tv_submit.isEnabled = false
                tv_submit.alpha = 0.3f
            }else{
                tv_submit.isEnabled = true
                tv_submit.alpha = 1f
            }
        }
    }


    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    private fun addEditListener(editView: EditText) {
        editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                changeBtnState()
            }
        })
    }


    /**
     * Messages routed through showTip are displayed as a plain toast.
     */
    override fun showTip(msg: String, tip: Int) {
        CustomToast.show(msg)
    }

    /**
     * The layout whose view ids the synthetic properties and requireView lookups above refer to.
     */
    override fun getLayoutId(): Int {
        return R.layout.create_organization_fragment
    }


    /**
     * Supplies the dependent columns of the city picker: level two lists the districts of the
     * level-one selection and level three those of the level-two selection, each falling back to
     * an empty list when nothing is selected.
     */
    class DefaultTripleLoadDataListener : OnTripleLoadDataListener {
        override fun onLoadData2(linkage1Wv: WheelView): List<City> {
            return (linkage1Wv.selectedItem as City?)?.districts
                ?: emptyList()
        }

        /**
         * The first wheel is not read here; only the second wheel's selection drives the third
         * column.
         */
        override fun onLoadData3(
            linkage1Wv: WheelView,
            linkage2Wv: WheelView
        ): List<City> {
            return (linkage2Wv.selectedItem as City?)?.districts
                ?: emptyList()
        }
    }

    /**
     * Labels each City in the picker wheels by its name, the same value read back on confirm.
     */
    class CityFormatter : SimpleTextFormatter<City>() {
        override fun text(item: City): Any {
            return item.name
        }
    }


    /**
     * Shows from_name, the same field the confirm handler compares and copies into the type label.
     */
    class StringFormatter : SimpleTextFormatter<OrganazationTypeResponse.ListBean>() {
        override fun text(item: OrganazationTypeResponse.ListBean): Any {
            return item.from_name
        }

    }
}
