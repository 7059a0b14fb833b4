/*
 * Builds request parameters for home-screen booking calls and passes each service call's result to
 * dataConvert, together with a shared loading-state LiveData and a result LiveData supplied by the
 * caller. Every method is a suspend function, so callers must run it from a coroutine. Requests
 * take three forms: string maps of form fields, a single multipart file part, or a multipart form
 * of signed fields followed by the file for object-storage upload. No method returns a value, so
 * results reach callers only through the LiveData arguments.
 */
package com.lib.jiabao.view.main.home.repository

import androidx.lifecycle.MutableLiveData

import com.lanlatro.httplib.model.AppointCategoryResponse
import com.lanlatro.httplib.model.AppointSubmitResponse
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lanlatro.httplib.model.LargeResultResponse
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.RoughWeightResponse
import com.lanlatro.httplib.model.TextileTimeResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.dataConvert
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.State

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The loadState passed in is shared by every call this instance makes, so all of its requests
 * report into one loading-state LiveData.
 */
class AppointDoorRepository(loadState: MutableLiveData<State>) : BaseRepository() {

    val loadState: MutableLiveData<State>

    init {
        this.loadState = loadState
    }

    suspend fun uploadImg(file: File, liveData: MutableLiveData<UploadImgResponse>) {
        val imgRequest = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        //定义这个文件的请求类型
        val imgRequest2 = MultipartBody.Part.createFormData("file", file.name, imgRequest)
        // The part is sent under the form field "file" and carries the local file's own name as
        // its filename.
        dataConvert(getApiService().uploadImage(imgRequest2), loadState, liveData)
    }

    suspend fun getOssToken(type :String,liveData: MutableLiveData<OssTokenResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        // The type string is the only field sent in this request.
        params["type"] = type
        dataConvert(getApiService().getOssToken(params), loadState, liveData)
    }

    suspend fun uploadOssImage(file: File,
                               type:String,
                               name:String,
                               policy:String,
                               accessKeyId:String,
                               signature:String,
                               key:String,
                               callback:String,
                               base_url:String,
                               user_id:String,
                               liveData: MutableLiveData<UploadImgResponse>) {

        // FORM sets the multipart/form-data subtype, which the signed object-storage upload needs.
        val params = MultipartBody.Builder().setType(MultipartBody.FORM)
        val imgRequest = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        params.addFormDataPart("name", name)
        params.addFormDataPart("policy", policy)
        params.addFormDataPart("OSSAccessKeyId", accessKeyId)
        params.addFormDataPart("signature", signature)
        params.addFormDataPart("key", key)
        params.addFormDataPart("callback", callback)
        // Fields prefixed with x: are custom callback variables, sent beside the standard OSS POST
        // fields above them.
        params.addFormDataPart("x:type", type)
        params.addFormDataPart("x:base_url", base_url)
        // x:user_type is fixed to "1" whatever arguments the caller passes.
        params.addFormDataPart("x:user_type", "1")
        params.addFormDataPart("x:user_id", user_id)
        // The file part is added last because an OSS PostObject form must end with the file field,
        // so the text fields above have to stay before it.
        params.addFormDataPart("file", file.name, imgRequest)
        // Only the list of parts is handed on, so the builder's own boundary is not reused.
        dataConvert(getApiService().uploadOssImage3(params.build().parts()), loadState, liveData)
    }

    suspend fun getCategoryList(first_id: String, area_id: String, liveData: MutableLiveData<List<AppointCategoryResponse>>) {
        var params: MutableMap<String, String> = mutableMapOf()
        params["first_id"] = first_id
        params["area_id"] = area_id
        // The keys keep the snake_case names of the Kotlin parameters.
        dataConvert(getApiService().getCategoryList(params), loadState, liveData)
    }

    suspend fun largeRecyclerInfo(address_id: String, type: String, liveData: MutableLiveData<LargeCategoryResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        params["address_id"] = address_id
        params["type"] = type
        dataConvert(getApiService().largeRecyclerInfo(params), loadState, liveData)
    }

    suspend fun largeOrderSubmit(address_id: String,
                                 appointment_date: String,
                                 timeId: String,
                                 image: String,
                                 is_have_elevator: String,
                                 storey: String,
                                 storey_fee: String,
                                 storey_fee_label: String,
                                 is_free_order: String,
                                 order_detail: String,
                                 remarks: String,
                                 chargeType: String,
                                 liveData: MutableLiveData<LargeResultResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        params["address_id"] = address_id
        params["appointment_date"] = appointment_date
        // The Kotlin names timeId and chargeType are sent under the snake_case keys time_id and
        // charge_type, so renaming a parameter does not change the request.
        params["time_id"] = timeId
        params["image"] = image
        params["is_have_elevator"] = is_have_elevator
        params["storey"] = storey
        params["storey_fee"] = storey_fee
        params["storey_fee_label"] = storey_fee_label
        params["order_detail"] = order_detail
        params["remarks"] = remarks
        params["charge_type"] = chargeType
        params["is_free_order"] = is_free_order
        dataConvert(getApiService().largeOrderSubmit(params), loadState, liveData)
    }

    suspend fun appointSubmit(address_id: String,
                              appointment_date: String,
                              time_id: String,
                              image: String,
                              is_have_elevator: String,
                              remarks: String,
                              itemInfo: String,
                              liveData: MutableLiveData<AppointSubmitResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        params["address_id"] = address_id
        params["appointment_date"] = appointment_date
        params["time_id"] = time_id
        params["image"] = image
        params["is_have_elevator"] = is_have_elevator
        params["remarks"] = remarks
        // itemInfo goes out as a single string under item_info, so any list of items must already
        // be encoded by the caller.
        params["item_info"] = itemInfo
        dataConvert(getApiService().appointSubmit(params), loadState, liveData)
    }

    suspend fun getMyGreenBin(liveData: MutableLiveData<MyGreenResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        // No fields are sent here; the empty map only fills the map argument of the service
        // method.
        dataConvert(getApiService().myGreenBin(params), loadState, liveData)
    }

    suspend fun getRoughWeight(liveData: MutableLiveData<RoughWeightResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        // As in getMyGreenBin, an empty map is passed and no fields are sent.
        dataConvert(getApiService().getRoughWeight(params), loadState, liveData)
    }

    /**
     *  获取投放时间
     */
    suspend fun getDeliverTime(addressId:String,liveData: MutableLiveData<TextileTimeResponse>) {
        var params: MutableMap<String, String> = mutableMapOf()
        // customerId is read from the account singleton at call time, so the id of the account
        // current at that moment is sent, converted to text.
        params["customerId"] = HAccountManager.sharedInstance().getId().toString()
        params["addressId"] = addressId
        dataConvert(getApiService().getDeliverTime(params), loadState, liveData)
    }
    /**
     *  提交纺织品数据
     */
    suspend fun submitTextileData(addressId: String,wightGrade: String,remarks: String,reservationTime: String,liveData: MutableLiveData<Any>, ) {
        var params: MutableMap<String, String> = mutableMapOf()
        // Keys here are camelCase, unlike the snake_case keys of the booking calls, and wightGrade
        // is sent with exactly that spelling.
        params["customerId"] = HAccountManager.sharedInstance().getId().toString()
        params["addressId"] = addressId
        params["wightGrade"] = wightGrade
        params["remarks"] = remarks
        params["reservationTime"] = reservationTime
        // The LiveData is typed Any, so the caller gets whatever value dataConvert produces, with
        // no typed response model.
        dataConvert(getApiService().submitTextileData(params), loadState, liveData)
    }
}
