/*
 * Sends the withdrawal-related requests: withdrawing, adding and listing bank cards, OSS token and
 * image uploads, appeals, withdrawal records, pay-password checks and SMS codes. Each method
 * builds a string map or multipart parts from its arguments and calls the matching ApiService
 * method from getApiService(). It then hands the response to dataConvert together with the shared
 * loadState and the caller's LiveData. Results reach callers only through those LiveData objects,
 * and no method returns a value.
 */
package com.allavik.sort.app.ui.mine.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.api.ApiService
import com.lanlatro.httplib.model.AppealDetailResponse
import com.lanlatro.httplib.model.BankListBean
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.model.WithDrawalReviewResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.dataConvert
import com.lanlatro.httplib.utils.State
import com.lib.jiabao.engine.MainApplication
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * loadState is given once at construction and passed to every dataConvert call, so one observer
 * sees the request state of every call made through this instance.
 */
class WithDrawRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    public suspend fun safeWithdrawal(
        amount: String?,
        platform: String?,
        pay_password: String?,
        id: String?,
        image: String?,
        sms_code: String?,
        liveData: MutableLiveData<Any>
    ) {
        // amount, platform, pay_password and id are always put, even when null; image and sms_code
        // below are added only when non-empty.
        val params = mutableMapOf<String, String?>()
        params["amount"] = amount
        params["platform"] = platform
        params["pay_password"] = pay_password
        params["id"] = id
        if (!TextUtils.isEmpty(image))
            params["image"] = image
        if (!TextUtils.isEmpty(sms_code))
            params["sms_code"] = sms_code
        // locate_info is sent only when both province and district are non-empty, and city is not
        // checked; province "A", city "B" and district "C" give "A,B,C".
        if (!TextUtils.isEmpty(MainApplication.sharedInstance().province) && !TextUtils.isEmpty(MainApplication.sharedInstance().district))
            params["locate_info"] = MainApplication.sharedInstance().province + "," + MainApplication.sharedInstance().city + "," + MainApplication.sharedInstance().district
        // A new ApiService is fetched on every call, and so it is in each method below.
        val apiService = getApiService()
        val apiResponse = apiService.safeWithdrawal(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    public suspend fun addBankCard(
        bank_id: String?,
        bank_number: String?,
        name: String?,
        liveData: MutableLiveData<Any>
    ) {
        val params = mutableMapOf<String, String?>()
        params["bank_id"] = bank_id
        params["bank_number"] = bank_number
        // The name argument is sent under the key "cardholder", not "name".
        params["cardholder"] = name
        val apiService = getApiService()
        val apiResponse = apiService.addBankCard(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    public suspend fun getBankList(
        liveData: MutableLiveData<BankListBean.DataBean>
    ) {
        // The map stays empty, so the bank list request carries no parameters.
        val params = mutableMapOf<String, String?>()
        val apiService = getApiService()
        val apiResponse = apiService.getBankList(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    public suspend fun getOssToken(type: String?, liveData: MutableLiveData<OssTokenResponse>) {
        val params = mutableMapOf<String, String?>()
        params["type"] = type
        val apiService: ApiService = getApiService()
        val apiResponse = apiService.getOssToken(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    suspend fun uploadOssImage(
        file: File?, type: String?,
        name: String?, policy: String?,
        accessKeyId: String?, signature: String?,
        key: String?,
        callback: String?, base_url: String?,
        user_id: String?, liveData: MutableLiveData<UploadImgResponse>
    ) {
        // The FORM type makes the body multipart/form-data, as a browser-style form upload
        // expects.
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
        //创建RequestBody  第一个参数MediaType：用于描述请求/响应 body 的内容类型 第二个参数：file :要上传的内容
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file!!)

        parts.addFormDataPart("name",name)
        parts.addFormDataPart("policy",policy)
        // The key is spelled "OSSAccessKeyId", not the accessKeyId parameter name.
        parts.addFormDataPart("OSSAccessKeyId",accessKeyId)
        parts.addFormDataPart("signature",signature)
        parts.addFormDataPart("key",key)
        parts.addFormDataPart("callback",callback)
        // The "x:"-prefixed fields are sent as custom fields, and x:user_type is fixed to "1"
        // whatever the caller passes.
        parts.addFormDataPart("x:type",type)
        parts.addFormDataPart("x:base_url",base_url)
        parts.addFormDataPart("x:user_type","1")
        parts.addFormDataPart("x:user_id",user_id)
        //创建MultipartBody.Part   第一个参数：  后台的key   file.getName（）：上传文件的文件名字  第二个参数：requestBody
        parts.addFormDataPart("file", file.name, requestBody)
        val apiService: ApiService = getApiService()
        // Only the list of parts from the built body is passed on, not the MultipartBody itself.
        val apiResponse = apiService.uploadOssImage3(parts.build().parts())
        apiResponse.dataConvert(loadState, liveData)
    }

    suspend fun uploadImg(file: File?, liveData: MutableLiveData<UploadImgResponse>) {
//创建RequestBody  第一个参数MediaType：用于描述请求/响应 body 的内容类型 第二个参数：file :要上传的内容
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file!!)
        //创建MultipartBody.Part   第一个参数：  后台的key   file.getName（）：上传文件的文件名字  第二个参数：requestBody
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val apiService = getApiService()
        val apiResponse = apiService.uploadImage(part)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 提现申述
     */
    public suspend fun publishAppeal(withdraw_id: String?, reason: String?, img: String?, liveData: MutableLiveData<Any>) {
        // withdraw_id and reason are always put, even when null, while img is added only when
        // non-empty.
        val params = mutableMapOf<String, String?>()
        params["withdraw_id"] = withdraw_id
        params["reason"] = reason
        if (!TextUtils.isEmpty(img))
            params["img"] = img
        val apiService = getApiService()
        val apiResponse = apiService.publishAppeal(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 提现申述列表
     */
    public suspend fun appealDetail(withdraw_id: String?, liveData: MutableLiveData<List<AppealDetailResponse>>) {
        val params = mutableMapOf<String, String?>()
        // The appeals are looked up by withdraw_id alone, and the result is posted as a list.
        params["withdraw_id"] = withdraw_id
        val apiService = getApiService()
        val apiResponse = apiService.appealDetail(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 提现记录 纠错
     */
    public suspend fun withdrawalReview(page: String?, liveData: MutableLiveData<WithDrawalReviewResponse>) {
        val params = mutableMapOf<String, String?>()
        params["page"] = page
        // The page size is fixed at 10, and only page comes from the caller.
        params["limit"] = "10"
        val apiService = getApiService()
        val apiResponse = apiService.withdrawalReview(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 验证支付密码
     */
    public suspend fun verifyPassword(pay_password: String?, liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String?>()
        // Only the pay password is sent, and a successful check is posted to the untyped liveData.
        params["pay_password"] = pay_password
        val apiService = getApiService()
        val apiResponse = apiService.verifyPassword(params)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 获取验证码
     */
    public suspend fun getSmsCode(phone: String?, liveData: MutableLiveData<SmsCodeResponse>) {
        val params = mutableMapOf<String, String?>()
        // Only the phone number is sent, and the response is posted as SmsCodeResponse.
        params["phone"] = phone
        val apiService = getApiService()
        val apiResponse = apiService.getSmsCode(params)
        apiResponse.dataConvert(loadState, liveData)
    }
}
