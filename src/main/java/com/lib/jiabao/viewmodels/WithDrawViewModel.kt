/*
 * Runs the network actions behind the withdrawal screens: appeals, withdrawal review, password and
 * SMS checks, bank cards, image uploads and OSS tokens. Each method starts its repository call
 * through initiateRequest with the shared loadState. Each call is handed one of this class's
 * LiveData fields, so screens observe that field rather than reading a return value. getOssToken
 * is the exception: it makes its own LiveData for each call and hands the token to a callback.
 */
package com.lib.jiabao.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.AppealDetailResponse
import com.lanlatro.httplib.model.BankListBean
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.model.WithDrawalReviewResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.WithDrawRepository
import java.io.File

class WithDrawViewModel : BaseViewModel<WithDrawRepository>() {
    var publishData = MutableLiveData<Any>()
    var detailData = MutableLiveData<List<AppealDetailResponse>>()
    /**
     * Both uploadImg and uploadOssImage fill this field, so an observer cannot tell which of the
     * two upload paths produced a value.
     */
    var uploadData = MutableLiveData<UploadImgResponse>()
    var reviewData = MutableLiveData<WithDrawalReviewResponse>()
    var cashData = MutableLiveData<Any>()
    var pwdData = MutableLiveData<Any>()
    val smsData = MutableLiveData<SmsCodeResponse>()
    val addBankData = MutableLiveData<Any>()
    val bankListData = MutableLiveData<BankListBean.DataBean>()
    var ossTokenData = MutableLiveData<OssTokenResponse>()

    /**
     * The result is handed to publishData. Only the appeal detail call fills a separate field,
     * detailData.
     */
    fun publishAppeal(withdraw_id: String, reason: String, img: String) {
        initiateRequest({ mRepository.publishAppeal(withdraw_id, reason, img, publishData) }, loadState)
    }

    fun appealDetail(withdraw_id: String) {
        initiateRequest({ mRepository.appealDetail(withdraw_id, detailData) }, loadState)
    }

    /**
     * The page number is passed as a String, unchanged, to the repository call. The response is
     * handed to reviewData.
     */
    fun withdrawalReview(page: String) {
        initiateRequest({ mRepository.withdrawalReview(page, reviewData) }, loadState)
    }

    /**
     * All six arguments are forwarded unchanged. The outcome is handed to cashData. This method
     * sends the SMS code but does not itself call verifyPassword or getSmsCode.
     */
    fun safeWithdrawal(
        amount: String, platform: String, pay_password: String, id: String,
        image: String, sms_code: String
    ) {
        initiateRequest(
            {
                mRepository.safeWithdrawal(
                    amount,
                    platform,
                    pay_password,
                    id,
                    image,
                    sms_code,
                    cashData
                )
            },
            loadState
        )
    }

    fun verifyPassword(pay_password: String) {
        initiateRequest({ mRepository.verifyPassword(pay_password, pwdData) }, loadState)
    }

    fun getSmsCode(phone: String) {
        initiateRequest({ mRepository.getSmsCode(phone, smsData) }, loadState)
    }

    fun uploadImg(file: File) {
        initiateRequest({ mRepository.uploadImg(file, uploadData) }, loadState)
    }

    fun addBankCard(bank_id: String, bank_number: String, name: String) {
        initiateRequest({ mRepository.addBankCard(bank_id, bank_number, name, addBankData) }, loadState)
    }

    fun getBankList() {
        initiateRequest({ mRepository.getBankList(bankListData) }, loadState)
    }

    fun getOssToken(
        context: LifecycleOwner,
        type: String,
        block: (tokenResponse: OssTokenResponse) -> Unit
    ) {
        // Every call makes a new LiveData, and LiveData gives a newly added observer its latest
        // value. So registering the observer after starting the request still delivers a token
        // that has already arrived.
        val tokenData = MutableLiveData<OssTokenResponse>()
        initiateRequest({ mRepository.getOssToken(type, tokenData) }, loadState)
        // Each call observes its own LiveData, so block only sees the token of this request.
        tokenData.observe(context, Observer { block(it) })
    }

    /**
     * All ten arguments are passed through as given. The result goes to uploadData, the same field
     * that uploadImg fills.
     */
    fun uploadOssImage(
        file: File,
        type: String,
        name: String,
        policy: String,
        OSSAccessKeyId: String,
        signature: String,
        key: String,
        callback: String,
        base_url: String,
        user_id: String
    ) {
        initiateRequest({
            mRepository.uploadOssImage(
                file,
                type,
                name,
                policy,
                OSSAccessKeyId,
                signature,
                key,
                callback,
                base_url,
                user_id,
                uploadData
            )
        }, loadState)
    }
}
