/*
 * Runs a withdrawal screen: the user picks a bound Alipay, WeChat or bank account, types an
 * amount, then confirms with a payment password before the request goes out. Results come back
 * through the public update methods, such as updateWithDrawTypeList, getWithDrawInfo and
 * updatePayPassWord, which refresh the views and the shared fields. Those fields (withdrawLabel,
 * isWithdraw, is_above, can_withdraw_amount) decide whether the withdraw button is enabled and
 * which path a confirmed password takes. A confirmed password leads either to a direct withdraw
 * call or to a face or SMS check screen. Alipay and WeChat binding run through their SDKs, whose
 * results are posted to mHandler and handled on the main thread.
 */
package com.lib.jiabao.view.personal.money

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import androidx.lifecycle.Observer
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.AuthTask
import com.calnevik.modulebase.bus.LiveDataBus
import com.calnevik.modulebase.dialog.MyAlertDialog
import com.lanlatro.httplib.model.BaseBean
import com.lanlatro.httplib.model.DefaultResponse
import com.lanlatro.httplib.model.WithDrawInfoResponse
import com.lanlatro.httplib.model.WithDrawTypeListBean
import com.lanlatro.httplib.model.splash.AliBindBean
import com.lanlatro.httplib.utils.SharedPreferenceHelper
import com.google.gson.Gson
import com.jude.beam.bijection.RequiresPresenter
import com.lib.jiabao.R
import com.lib.jiabao.modules.CommonResultActivity
import com.lib.jiabao.modules.authentication.IdCardAuthenticationNavActivity
import com.lib.jiabao.presenter.personal.money.GreenMoneyPresenter
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.LoadingProgressDialog
import com.lib.jiabao.ui.payPswDialog.PayPassDialog
import com.lib.jiabao.ui.payPswDialog.PayPassView
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomStyleDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.EdittextTool
import com.lib.jiabao.util.LogManager
import com.lib.jiabao.util.MD5Tool
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.alipay.AuthResult
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseActivity
import com.lib.jiabao.util.isWeixinAvilible
import com.lib.jiabao.util.setTextForeColor
import com.noober.background.view.BLTextView

@RequiresPresenter(GreenMoneyPresenter::class)
class WithdrawalActivity : BaseActivity<GreenMoneyPresenter>() {
    private var mBalance: String? = null
    /**
     * Maps platform code ("1", "2", "3") to the bound account entry. It is filled by
     * updateWithDrawTypeList and read when withdrawing to get the account id. Entries are only
     * added or replaced, never removed.
     */
    private val mWithdrawalAccountMap = HashMap<String, WithDrawTypeListBean.DataBean.ListBean>()
    /**
     * Platform code of the selected account. It is set when a bound checkbox is clicked, or taken
     * from the checked boxes in withdraw and updateVerifyPwdSuccess if still empty.
     */
    private var withdrawLabel: String? = null
    /**
     * Set by EtTextWatch when the typed amount is within the available and minimum limits.
     * changeState needs it, together with a non-empty withdrawLabel, to enable the button.
     */
    private var isWithdraw = false
    private var minimum_withdraw_amount = 0f
    private var withdraw_verify_type = ""
    /**
     * Copy of withdraw_btn from getWithDrawInfo. "1" or "3" lets a verified password withdraw
     * directly, while any other value sends the user to face or SMS verification.
     */
    private var is_above = "1"
    private var isOpenWX = false
    private var dialog: PayPassDialog? = null
    private var tipDialog: CustomDialog? = null
    private var tipsDialog: CustomDialog? = null
    /**
     * Server text shown in the face verification dialog. When it is empty, a built-in message is
     * used.
     */
    private var withdraw_msg = ""
    /**
     * Available amount as a string from getWithDrawInfo. It stays "" until that response arrives,
     * and both the amount watcher and the withdraw button parse it.
     */
    private var can_withdraw_amount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_drawal)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        // initView attaches the amount watcher and the rate label, initData starts listening for
        // bind requests on the bus, and onViewClicked wires the click listeners.
        initView()
        initData()
        onViewClicked()
    }


    private fun initView() {
        findViewById<EditText>(R.id.et_withdrawals_amount).addTextChangedListener(EtTextWatch())
        val rate = ConvertRateUtils.getRate()
        // Shows how many leaf coins make one yuan, using the rate from ConvertRateUtils.getRate.
        findViewById<TextView>(R.id.rateTv).text="${rate}绿叶币=1元"
    }


    private fun initData() {
        // The "bind" channel is observed for this activity's lifecycle. "1" starts Alipay binding,
        // "2" starts WeChat login, and other values and null are ignored.
        LiveDataBus.get().with("bind", String::class.java)
            .observe(this, Observer { s ->
                if (s != null) {
                    when (s) {
                        "1" -> aliPayAddAndUpdate()
                        "2" -> wechatLogin()
                    }
                }
            })
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on every resume lets bindings or records changed on other screens show up on
        // return. Withdrawal info is requested with whatever amount is currently typed.
        presenter.getWithDrawTypeList()
        presenter.getWithDrawInfo(findViewById<EditText>(R.id.et_withdrawals_amount).text.toString())
    }

    fun onViewClicked() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Each bind button first passes checkAuthentication, which shows the verification dialog
        // instead when identity is not verified.
        findViewById<BLTextView>(R.id.tv_ali_bind).setOnClickListener {
            if (checkAuthentication()) aliPayAddAndUpdate()
        }
        findViewById<BLTextView>(R.id.tv_wx_bind).setOnClickListener {
            if (checkAuthentication()) wechatLogin()
        }
        findViewById<BLTextView>(R.id.tv_bank_bind).setOnClickListener {
            if (checkAuthentication()) {
                val intent = Intent(this,V2AddBankCardActivity::class.java)
                startActivity(intent)
            }
        }
        findViewById<CheckBox>(R.id.ali_cb).setOnClickListener {
            // A box can be checked only when its bind label reads "已绑定", the text
            // updateWithDrawTypeList sets for bound accounts. Checking one clears the other two,
            // so at most one platform stays selected, and withdrawLabel follows it.
            if (findViewById<BLTextView>(R.id.tv_ali_bind).text == "已绑定") {
                findViewById<CheckBox>(R.id.ali_cb).isChecked = true
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                findViewById<CheckBox>(R.id.bank_cb).isChecked = false
                withdrawLabel = ALI_WITHDRAW_PLATFORM
                changeState()
            } else {
                findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                CustomToast.show("请先进行绑定支付宝，再勾选")
            }
        }
        findViewById<CheckBox>(R.id.wx_cb).setOnClickListener {
            if (findViewById<BLTextView>(R.id.tv_wx_bind).text == "已绑定") {
                findViewById<CheckBox>(R.id.wx_cb).isChecked = true
                findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                findViewById<CheckBox>(R.id.bank_cb).isChecked = false
                withdrawLabel = WX_WITHDRAW_PLATFORM
                changeState()
            } else {
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                CustomToast.show("请先进行绑定微信，再勾选")
            }
        }
        findViewById<CheckBox>(R.id.bank_cb).setOnClickListener {
            if (findViewById<BLTextView>(R.id.tv_bank_bind).text == "已绑定") {
                findViewById<CheckBox>(R.id.bank_cb).isChecked = true
                findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                withdrawLabel = BANK_WITHDRAW_PLATFORM
                changeState()
            } else {
                findViewById<CheckBox>(R.id.bank_cb).isChecked = false
                CustomToast.show("请先进行绑定银行卡，再勾选")
            }
        }

        // The switch buttons ask the presenter to change the Alipay ("1") or WeChat ("2") account.
        // No listener is set for ic_bank_switch_bind.
        findViewById<TextView>(R.id.ic_ali_switch_bind).setOnClickListener { presenter.withdrawAccountChange("1") }
        findViewById<TextView>(R.id.ic_wx_switch_bind).setOnClickListener { presenter.withdrawAccountChange("2") }

        // The checks run in this order: identity verification, a non-empty amount, the amount
        // against the stored available amount, then the click interval. Only then is the payment
        // password status requested.
        findViewById<BLTextView>(R.id.tv_withdrawal).setOnClickListener {
            if (!checkAuthentication()) return@setOnClickListener

            val payMoney = findViewById<EditText>(R.id.et_withdrawals_amount).text.toString()
            if (payMoney.isEmpty()) {
                ToastTools.showToast("请输入需要提现的金额")
                return@setOnClickListener
            }

            // The watcher keeps the text to at most two decimals, so this parse sees values like
            // "12.34".
            val canWidthDrawAmount = findViewById<EditText>(R.id.et_withdrawals_amount).text.toString().toFloat()

            //输入的金额大于可提现金额
            if (canWidthDrawAmount > can_withdraw_amount.toFloat()) {
                ToastTools.showToast("输入金额超出可提现余额")
                return@setOnClickListener
            }


            //禁止高频点击
            if (!ButtonClickUtils.keyIntervalLong()) {
                // Starts the chain getPayPassWord → updatePayPassWord → showPayDialog →
                // verifyPassword → updateVerifyPwdSuccess.
                presenter.getPayPassWord()
            }
        }

        findViewById<TextView>(R.id.tv_apply_record).setOnClickListener { startActivity(Intent(this, WithdrawalReviewRecordActivity::class.java)) }
        // Clearing the field through setText runs EtTextWatch again, which recomputes isWithdraw
        // and the button state.
        LiveDataBus.get().with("clear_edit").observe(this, Observer { findViewById<EditText>(R.id.et_withdrawals_amount).setText("") })
    }

    private fun checkAuthentication(): Boolean {
        // Identity counts as verified only when the stored "authentication" string equals "1".
        // Anything else, including a missing value, shows the prompt and returns false.
        if (SharedPreferenceHelper.getString("authentication") != "1") {
            // The prompt dialog is built on first use and reused on later calls, so its click
            // handlers are set only once.
            if (tipsDialog==null){
                tipsDialog = CustomDialog.Builder(this)
                        .view(R.layout.v2_verfity_dialog)
                        .style(R.style.dialog)
                        .widthdp(320)
                        .heightpx(ActionBar.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.iv_close) { v ->
                            if (tipsDialog!=null) tipsDialog!!.dismiss()
                        }
                        .addViewOnclick(R.id.tv_cancel) { v ->
                            if (tipsDialog!=null) tipsDialog!!.dismiss()
                        }
                        .addViewOnclick(R.id.tv_go_execute) { v ->
                            if (tipsDialog!=null) tipsDialog!!.dismiss()
                            // The go-verify button closes the prompt and opens identity card
                            // verification.
                            IdCardAuthenticationNavActivity.actionStart(this)
                        }
                        .build()
                tipsDialog?.show()
            }else{
                tipsDialog?.show()
            }
            return false
        }
        return true
    }

    /**
     * 绑定或更新支付宝账户
     */
    private fun aliPayAddAndUpdate() {
        // Asks the presenter for Alipay authorization parameters for updateAliBind to use.
        presenter?.aliBind()
    }

    /**--------------------------------------------------支付宝绑定-------------------------------------------------------**/
    fun updateAliBind(response: AliBindBean) {
        // authV2 blocks while the Alipay auth runs, so it is called on a new thread. Its result
        // map is handed back through mHandler so that the UI work and the presenter call happen on
        // the main thread.
        val data = response.data
        Log.e("kkkdddd","--->"+data.paramsStr)
        val payRunnable = Runnable {
            // 构造AuthTask 对象
            val alipay = AuthTask(this@WithdrawalActivity)
            // 调用授权接口，获取授权结果
            val data = response.data
            val result = alipay.authV2(data.paramsStr, true)

            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 在子线程中执行授权
        Thread(payRunnable).start()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A WeChat authorization that succeeded carries the Platform, and onComplete reads
                // the user info from it.
                ON_COMPLETE -> onComplete(msg.obj as Platform)
                ON_ERROR -> ToastTools.showToastError(2, Exception("微信绑定失败,异常信息:" + (msg.obj as Throwable).message))
                ON_CANCEL -> ToastTools.showToast("取消绑定")
                SDK_AUTH_FLAG -> {
                    // Wraps the raw Alipay result map so that its resultStatus and resultCode can
                    // be read.
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus

                    // resultStatus 为“9000”且result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        // The whole auth result is sent to the server as JSON. updateAliAuth then
                        // refreshes the account list.
                        presenter?.aliAuth(Gson().toJson(authResult))
                    } else {
                        // 其他状态值则为授权失败
                        ToastTools.showToast("授权失败")
                    }
                }
                else -> {}
            }
        }
    }

    private fun changeState() {
        // Enables the withdraw button only when a platform is chosen and the amount passed the
        // watcher's checks. For example, "1" with isWithdraw true enables it, and an empty label
        // disables it.
        findViewById<BLTextView>(R.id.tv_withdrawal).isEnabled = withdrawLabel.isNullOrEmpty().not() && isWithdraw
    }


    fun updatePayPassWord(resultBean: DefaultResponse) {
        val payPwd = resultBean.data.pay_password
        // pay_password 0 means no payment password is set, so the user is offered the password
        // setup screen. Any other value opens the password entry dialog.
        if (payPwd == 0) {
            CustomStyleDialog.defaultDialog(context, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置",
                "前去设置", object : CustomStyleDialog.DialogOnClickCallBack {
                    override fun rightOnClick() {
                        // Opens the password setup screen with origin "1".
                        startActivity(Intent(context, WithdrawPasswordSettingActivity::class.java).putExtra("origin","1"))
                    }
                })
        } else {
            showPayDialog()
        }
    }

    private fun showPayDialog() {
        // A new dialog is made on each call. When the password is entered, the dialog closes and
        // only the MD5 of the password is sent for verification.
        dialog = PayPassDialog(this)
        dialog!!.payViewPass.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String, textView: TextView) {
                dialog!!.dismiss()
                presenter.verifyPassword(MD5Tool.encryptionStr(passContent))
            }

            override fun onPayClose() {
                dialog!!.dismiss()
            }

            override fun onPayForget() {

            }
        })
    }

    private fun withdraw(psw: String) {
        val money_count = findViewById<EditText>(R.id.et_withdrawals_amount).text.toString().trim()
        // If no box was clicked in this session, withdrawLabel may still be empty, so the platform
        // is taken from whichever box is checked, in the order Alipay, WeChat, bank.
        if (withdrawLabel.isNullOrEmpty()) {
            if (findViewById<CheckBox>(R.id.ali_cb).isChecked) {
                withdrawLabel = ALI_WITHDRAW_PLATFORM
            } else if (findViewById<CheckBox>(R.id.wx_cb).isChecked) {
                withdrawLabel = WX_WITHDRAW_PLATFORM
            } else if (findViewById<CheckBox>(R.id.bank_cb).isChecked) {
                withdrawLabel = BANK_WITHDRAW_PLATFORM
            }
        }
        // The id is null when no bound account exists for the label, and it is passed on as null.
        val withdrawalAccountBean = mWithdrawalAccountMap[withdrawLabel]
        val id = withdrawalAccountBean?.id

        // The loading dialog stays open until withDrawSuccess closes it.
        LoadingProgressDialog.show(this, false, null)
        // The typed amount is converted with ConvertRateUtils.executeMultiply before it is sent.
        // The face and SMS paths apply the same conversion to their amount extra.
        presenter.withDraw(withdrawLabel, id, ConvertRateUtils.executeMultiply(money_count), psw)

    }

    fun getWithDrawInfo(response: WithDrawInfoResponse) {

        //获取单日限额，当前最多可提现金额，最大可提现金额,提现类型
        is_above = response.data.withdraw_btn
        // Only withdraw_btn "2" shows the apply wording. "1" and any other value show the confirm
        // wording.
        if (response.data.withdraw_btn == "1") {
            findViewById<BLTextView>(R.id.tv_withdrawal).text = "确认提现"
        } else {
            if (response.data.withdraw_btn == "2") {
                findViewById<BLTextView>(R.id.tv_withdrawal).text = "申请提现"
            } else {
                findViewById<BLTextView>(R.id.tv_withdrawal).text = "确认提现"
            }
        }

        // In "单笔限额500元…" the single limit starts at index 4, after the four-character prefix, so
        // setTextForeColor colors indices 4 to 7 when the limit is "500". When both limits are
        // empty, the tip text is left unchanged.
        if (!response.data.single_withdraw.isNullOrEmpty() && !response.data.per_day_withdraw.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_withdraw_tips).text = setTextForeColor("单笔限额" + (response.data.single_withdraw) + "元，单日限额" + (response.data.per_day_withdraw) + "元", 4, (4+response.data.single_withdraw.length), resources.getColor(R.color.v2_font_FE4A4B))
        } else if (response.data.single_withdraw.isNullOrEmpty() && !response.data.per_day_withdraw.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_withdraw_tips).text = "单日限额" + (response.data.per_day_withdraw) + "元"
        } else if (!response.data.single_withdraw.isNullOrEmpty() && response.data.per_day_withdraw.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_withdraw_tips).text = (setTextForeColor("单笔限额" + (response.data.single_withdraw) + "元", 4, (4+response.data.single_withdraw.length), resources.getColor(R.color.v2_font_FE4A4B)))
        }



        // Parsed as a float. The watcher uses it as the minimum allowed amount.
        minimum_withdraw_amount = response.data.minimum_withdraw_amount.toFloat()
        withdraw_verify_type = response.data.withdraw_verify_type
        // The review record link is shown only while the pending count is above zero.
        if (response.data.auditing_num.toInt() > 0) {
            findViewById<TextView>(R.id.tv_apply_record).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_apply_record).visibility = View.GONE
        }
        withdraw_msg = response.data.withdraw_msg
        // Later parsed by the watcher and the withdraw button, and also shown in the amount hint.
        can_withdraw_amount = response.data.can_withdraw_amount
        findViewById<EditText>(R.id.et_withdrawals_amount).hint = "可提现金额" + (response.data.can_withdraw_amount) + "绿叶币"
    }

    fun updateVerifyPwdSuccess(pwd: String) {
        // The when has only an else branch, so the inner if always decides the path.
        when (is_above) {
            else -> {
                // "1" and "3" withdraw at once with the verified password. Every other value
                // resolves the platform and account id the same way withdraw does, then asks for a
                // second check.
                if (is_above == "1" || is_above == "3") {
                    withdraw(pwd)
                } else {
                    val money_count = findViewById<EditText>(R.id.et_withdrawals_amount).text.toString().trim()
                    if (withdrawLabel.isNullOrEmpty()) {
                        if (findViewById<CheckBox>(R.id.ali_cb).isChecked) {
                            withdrawLabel = ALI_WITHDRAW_PLATFORM
                        } else if (findViewById<CheckBox>(R.id.wx_cb).isChecked) {
                            withdrawLabel = WX_WITHDRAW_PLATFORM
                        } else if (findViewById<CheckBox>(R.id.bank_cb).isChecked) {
                            withdrawLabel = BANK_WITHDRAW_PLATFORM
                        }
                    }
                    val withdrawalAccountBean = mWithdrawalAccountMap[withdrawLabel]
                    val id = withdrawalAccountBean?.id
                    if (withdraw_verify_type == "0") {   // 0人脸识别，否则短信验证
                        // A fresh dialog is built on each pass. Its confirm button opens face
                        // recognition, carrying the account id, the converted amount, the password
                        // and the platform.
                        tipDialog = CustomDialog.Builder(this)
                                .view(R.layout.custom_tip_dialog)
                                .style(R.style.dialog)
                                .widthdp(320)
                                .heightpx(ActionBar.LayoutParams.WRAP_CONTENT)
                                .addViewOnclick(R.id.cancel) { v ->
                                    if (tipDialog!=null) tipDialog!!.dismiss()
                                }
                                .addViewOnclick(R.id.iv_close) { v ->
                                    if (tipDialog!=null) tipDialog!!.dismiss()
                                }
                                .addViewOnclick(R.id.sure) { v ->
                                    if (tipDialog!=null) tipDialog!!.dismiss()
                                    startActivity(Intent(this, FaceRecognizeActivity::class.java).putExtra("id", id).putExtra("amount", ConvertRateUtils.executeMultiply(money_count)).putExtra("pay_password", pwd).putExtra("platform", withdrawLabel))
                                }
                                .build()
                        tipDialog?.show()
                        // The tip and button texts are set after show(), once the dialog's views
                        // exist. A non-empty withdraw_msg replaces the default text about
                        // exceeding the daily limit.
                        if (withdraw_msg.isNullOrEmpty()) {
                            if (tipDialog != null) {
                                tipDialog?.findViewById<TextView>(R.id.tv_tip)?.text ="当前提现额度已超单日限额，需要进行人脸验证"
                            }
                        } else {
                            if (tipDialog != null) {
                                tipDialog?.findViewById<TextView>(R.id.tv_tip)?.text =withdraw_msg
                            }
                        }
                        if (tipDialog != null) {
                            tipDialog?.findViewById<TextView>(R.id.sure)?.text ="确定"
                        }
                    } else {

                        // The SMS verification screen gets the same four extras as the face path.
                        startActivity(
                            Intent(this, SmsVerifyActivity::class.java).putExtra("id", id)
                                .putExtra("amount", ConvertRateUtils.executeMultiply(money_count))
                                .putExtra("pay_password", pwd).putExtra("platform", withdrawLabel)
                        )


                    }
                }
            }
        }
    }

    /**
     * Result 0 shows the success image and the fixed success text. Any other result keeps the
     * server message and uses the failure button text. Either way the loading dialog is closed
     * first.
     */
    fun withDrawSuccess(result: Int,msg:String) {
        LoadingProgressDialog.close()
        val title = resources.getString(R.string.withdraw_result_title)
        var resultMsg = msg
        val imgRes: Int
        val buttonContent: String
        if (result == 0) {
            imgRes = R.mipmap.ic_withdraw_result_success
            resultMsg = resources.getString(R.string.withdraw_result_desc_success)
            buttonContent = resources.getString(R.string.withdraw_result_btn_desc)
        } else {
            imgRes = R.mipmap.ic_withdraw_result_fail
            buttonContent = resources.getString(R.string.withdraw_result_btn_desc_fail)
        }
        CommonResultActivity.actionStart(this, title, imgRes, resultMsg, buttonContent)
    }

    fun updateWithDrawTypeList(resultContent: WithDrawTypeListBean) {
        // An empty list resets all three platforms to unbound, disables the checkboxes and hides
        // the switch buttons. The account map is not cleared here.
        if (resultContent.data.list.size==0){
            findViewById<BLTextView>(R.id.tv_ali_bind).text = "去绑定"
            findViewById<BLTextView>(R.id.tv_wx_bind).text = "去绑定"
            findViewById<BLTextView>(R.id.tv_bank_bind).text = "去绑定"

            findViewById<TextView>(R.id.textView11).text = "未绑定"
            findViewById<TextView>(R.id.textView12).text = "未绑定"
            findViewById<TextView>(R.id.textView13).text = "未绑定"

            findViewById<BLTextView>(R.id.tv_ali_bind).visibility = View.VISIBLE
            findViewById<BLTextView>(R.id.tv_wx_bind).visibility = View.VISIBLE
            findViewById<BLTextView>(R.id.tv_bank_bind).visibility = View.VISIBLE

            findViewById<CheckBox>(R.id.ali_cb).isEnabled = false
            findViewById<CheckBox>(R.id.wx_cb).isEnabled = false
            findViewById<CheckBox>(R.id.bank_cb).isEnabled = false
            findViewById<TextView>(R.id.ic_ali_switch_bind).visibility = View.GONE
            findViewById<TextView>(R.id.ic_wx_switch_bind).visibility = View.GONE
            findViewById<TextView>(R.id.ic_bank_switch_bind).visibility = View.GONE
        }else{
            // Only platforms present in the list are updated, and absent ones keep whatever state
            // they had before. Unknown platform codes are skipped. Bound Alipay and WeChat entries
            // show the cardholder, while bank entries show content_str.
            for (bean in resultContent.data.list) {
                when (bean.platform) {
                    ALI_WITHDRAW_PLATFORM -> {
                        mWithdrawalAccountMap[ALI_WITHDRAW_PLATFORM] = bean
                        findViewById<BLTextView>(R.id.tv_ali_bind).text = "已绑定"
                        findViewById<TextView>(R.id.textView11).text = "已绑定:" + bean.cardholder
                        findViewById<BLTextView>(R.id.tv_ali_bind).visibility = View.GONE
                        findViewById<CheckBox>(R.id.ali_cb).isEnabled = true
                        findViewById<TextView>(R.id.ic_ali_switch_bind).visibility = View.VISIBLE
                    }
                    WX_WITHDRAW_PLATFORM -> {
                        mWithdrawalAccountMap[WX_WITHDRAW_PLATFORM] = bean
                        findViewById<BLTextView>(R.id.tv_wx_bind).text = "已绑定"
                        findViewById<TextView>(R.id.textView12).text = "已绑定:" + bean.cardholder
                        findViewById<BLTextView>(R.id.tv_wx_bind).visibility = View.GONE
                        findViewById<CheckBox>(R.id.wx_cb).isEnabled = true
                        findViewById<TextView>(R.id.ic_wx_switch_bind).visibility = View.VISIBLE
                    }
                    // The bank branch does not change ic_bank_switch_bind, so it stays as the
                    // empty-list branch or the layout left it.
                    BANK_WITHDRAW_PLATFORM -> {
                        mWithdrawalAccountMap[BANK_WITHDRAW_PLATFORM] = bean
                        findViewById<BLTextView>(R.id.tv_bank_bind).text = "已绑定"
                        findViewById<TextView>(R.id.textView13).text = "已绑定:" + bean.content_str
                        findViewById<BLTextView>(R.id.tv_bank_bind).visibility = View.GONE
                        findViewById<CheckBox>(R.id.bank_cb).isEnabled = true
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /*-----------------------微信授权登录------------------------*/
    fun wechatLogin() {
        // Stops with a toast when the WeChat client is not installed.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        if (!isWeixinAvilible(this)) {
            ToastTools.showToast("您尚未安装微信客户端")
            return
        }
        // Any existing authorization is removed first, so each bind asks the user to authorize
        // again.
        if (platform.isAuthValid) {
            platform.removeAccount(true)
        }
        platform.SSOSetting(false)
        // Each listener callback is forwarded as a message to mHandler, so errors, cancels and
        // completions are handled on the main thread.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                arg2.printStackTrace()
                val msg = Message.obtain()
                msg.what = ON_ERROR
                msg.obj = arg2
                mHandler.sendMessage(msg)
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                val msg = Message.obtain()
                msg.what = ON_COMPLETE
                msg.obj = arg0
                mHandler.sendMessage(msg)
            }

            override fun onCancel(arg0: Platform, arg1: Int) {
                val msg = Message.obtain()
                msg.what = ON_CANCEL
                msg.obj = arg0
                mHandler.sendMessage(msg)
            }
        }
        isOpenWX = true
        LogManager.getLogger().e("微信登录,sodfos;odfj")

        // showUser with null starts authorization and fetches the authorized user's info, which
        // ends in the listener above.
        platform.showUser(null)//执行授权, 如果授权，则获取用户信息
    }

    fun onComplete(arg0: Platform) {
        // The platform database is exported as a JSON string, and openid, unionid and nickname are
        // read from it.
        val reslutDate = arg0.db.exportData()
        LogManager.getLogger().e("登录成功")
        val infoJson = JSON.parseObject(reslutDate)
        val openid = infoJson.getString("openid")
        val unionid = infoJson.getString("unionid")
        val nickname = infoJson.getString("nickname")
        // Without an openid the bind stops and the raw exported data is shown in an error toast.
        if (openid.isNullOrEmpty()) {
            ToastTools.showToastError(1, Exception("openid为空,登录返回信息" + reslutDate)
            )
            return
        }
        LogManager.getLogger().e("openid:%s", openid)
        LogManager.getLogger().e("开始微信登录")
        // unionid and nickname may be null and are passed as they are.
        presenter.bindWx(openid, unionid, nickname)
    }

    // 支付宝授权绑定返回
    fun updateAliAuth(response: AliBindBean) {
        ToastTools.showToast("绑定成功")
        // Reloading the account list makes the newly bound Alipay entry appear as bound.
        presenter.getWithDrawTypeList()
    }


    /**
     * Code 0 or 200 leads to a confirm dialog whose positive button opens identity verification
     * for the given platform. Other codes just show the server message.
     */
    fun Inspect(response: BaseBean, platform: String) {
        if (response.code == 0 || response.code == 200) {

            // Each listener returns the Boolean it receives, except the negative one here, which
            // returns false.
            makeTipsDialog(R.layout.dialog_tips, "更换绑定", "更换绑定后24小时内无法提现至更换后的账户", "确认", "取消", { dialog,it -> IdCardAuthenticationNavActivity.actionStart(this,platform);it }) { _,_ -> false }
        } else {
            makeTipsDialog(R.layout.dialog_tips, title = "", content =response.msg, positive = "确认", negative = "", positiveListener = {_,it -> it}, negativeListener = {_,_ -> false})
        }

    }

    companion object {
        /**
         * Platform codes sent to and received from the server. They also key
         * mWithdrawalAccountMap.
         */
        private const val WX_WITHDRAW_PLATFORM = "2"
        private const val BANK_WITHDRAW_PLATFORM = "3"
        private const val ALI_WITHDRAW_PLATFORM = "1"
        private const val REQUEST_CODE_MYBANKCARD = 442

        /**
         * what codes for mHandler messages. Each value is distinct, so handleMessage can tell
         * WeChat results from the Alipay result.
         */
        private const val ON_CANCEL = 2
        private const val ON_ERROR = 1
        private const val ON_COMPLETE = 0
        private const val SDK_AUTH_FLAG = 3
    }

    /**
     * Builds, shows and returns a MyAlertDialog. Each button's Boolean result comes from the
     * lambda given for it.
     */
    fun makeTipsDialog(layoutRes: Int, title: String = "提醒", content: String, positive: String = "确定", negative: String = "取消", positiveListener: (dialog: Dialog, it: Boolean) -> Boolean, negativeListener: (dialog: Dialog, it: Boolean) -> Boolean): MyAlertDialog {

        val dialog = MyAlertDialog(this, layoutRes).setTitle(title).setContent(content).setPositiveButton(positive).setNegativeButton(negative)
                .onPositive(MyAlertDialog.OnCloseListener { dialog, it -> positiveListener.invoke(dialog, it) })
                .onNegative(MyAlertDialog.OnCloseListener { dialog, it -> negativeListener.invoke(dialog, it) })

        dialog.show()
        return dialog
    }

    @SuppressLint("SetTextI18n")
    inner class EtTextWatch : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            val tvWithDraw = findViewById<EditText>(R.id.et_withdrawals_amount)
            // An empty field uses the smaller 18 size, and any text switches it to 30.
            if (s.toString().length == 0) {
                tvWithDraw.textSize = 18.0f
            } else {
                tvWithDraw.textSize = 30.0f
            }
            // 当前参与计算的文本，截断或替换后随之更新
            var current: CharSequence = s
            if (current.toString().contains(".")) {
                // For "12.345" the dot is at index 2 and 6-1-2=3 is more than 2, so the text
                // becomes "12.34". setText runs this method again with the shortened text.
                if (current.length - 1 - current.toString().indexOf(".") > 2) {
                    current = current.toString().subSequence(0, current.toString().indexOf(".") + 3)
                    tvWithDraw.setText(current)
                    tvWithDraw.setSelection(current.length)
                }
            }
            var vals = current.toString()

            var user = vals.trim { it <= ' ' }
            // A lone "." is replaced by "0", and the cursor is placed after it.
            if (user.substring(0) == ".") {
                current = "0"
                tvWithDraw.setText(current)
                tvWithDraw.setSelection(1)
            }

            val balance = mBalance?.toDouble()
            // Only input accepted by EdittextTool.isInputValid goes through the limit checks.
            // Anything else disables the button and hides the hint.
            if (EdittextTool.isInputValid(tvWithDraw)) {
                val currentPrice = current.toString().toDouble()   // 文本框当前的金额
                // can_withdraw_amount stays "" until getWithDrawInfo has filled it in. Until then
                // the available amount is unknown and the button stays disabled.
                val canWithdraw = can_withdraw_amount.toFloatOrNull()
                if (canWithdraw == null) {
                    isWithdraw = false
                    changeState()
                    findViewById<TextView>(R.id.tv_with_draw_all).visibility = View.GONE
                } else if (currentPrice > canWithdraw) {   // 超出可提现范围
                    isWithdraw = false
                    changeState()
                    findViewById<TextView>(R.id.tv_with_draw_all).text = "输入金额超出可提现余额"
                    findViewById<TextView>(R.id.tv_with_draw_all).visibility = View.VISIBLE
                } else {
                    // Amounts up to the converted value of minimum_withdraw_amount minus 1 are too
                    // small. For these the button is disabled and the converted minimum is shown.
                    if (currentPrice>=0&&currentPrice<= ConvertRateUtils.execute((minimum_withdraw_amount-1).toString()).toDouble()) {
                        isWithdraw = false
                        changeState()
                        findViewById<TextView>(R.id.tv_with_draw_all).text = "最低可提现" + (ConvertRateUtils.execute(minimum_withdraw_amount.toString())) + "绿叶币"
                        findViewById<TextView>(R.id.tv_with_draw_all).visibility = View.VISIBLE
                    } else {
                        isWithdraw = true
                        changeState()
                        findViewById<TextView>(R.id.tv_with_draw_all).visibility = View.GONE
                    }
                }
                // Withdrawal info is requested again with each valid amount typed.
                presenter.getWithDrawInfo(currentPrice.toString())
            } else {
                isWithdraw = false
                changeState()
                findViewById<TextView>(R.id.tv_with_draw_all).visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }

    }
}
