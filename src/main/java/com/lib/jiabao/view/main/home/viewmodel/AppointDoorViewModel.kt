/*
 * Backs the door-to-door recycling appointment screens. Each public method starts one repository
 * request through initiateRequest, passing loadState so the shared loading state tracks the call,
 * and hands the repository one of the LiveData fields as the place for its result. Screens observe
 * those fields to get responses. The one exception is getOssToken, which gives its result to a
 * callback instead of a shared field. Fields are reused across calls, so an observer sees the
 * latest response, whichever call produced it.
 */
package com.lib.jiabao.view.main.home.viewmodel

import androidx.lifecycle.LifecycleOwner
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
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.view.main.home.repository.AppointDoorRepository

import java.io.File

/**
 * mRepository and loadState are inherited from BaseViewModel; every request here goes through
 * both.
 */
class AppointDoorViewModel : BaseViewModel<AppointDoorRepository>() {

    /**
     * Shared by uploadImg and uploadOssImage, so an observer cannot tell which of the two upload
     * paths produced a value.
     */
    var uploadData: MutableLiveData<UploadImgResponse> = MutableLiveData()//上传图片响应

    var large_data: MutableLiveData<LargeCategoryResponse> = MutableLiveData()//大件分类

    /**
     * Holds a whole list per response; each getCategoryList call replaces it.
     */
    var category_data: MutableLiveData<List<AppointCategoryResponse>> = MutableLiveData()//分类数据

    /**
     * Result of largeOrderSubmit only; appointSubmit reports through appointSubmitData instead.
     */
    var submitData: MutableLiveData<LargeResultResponse> = MutableLiveData()//大件返回数据

    var appointSubmitData: MutableLiveData<AppointSubmitResponse> = MutableLiveData()//预约返回数据

    var greenData: MutableLiveData<MyGreenResponse> = MutableLiveData()//我的绿色银行

    var roughWeightData: MutableLiveData<RoughWeightResponse> = MutableLiveData()//毛重

    var deliverTimeData: MutableLiveData<TextileTimeResponse> = MutableLiveData()//上门时间

    /**
     * Typed Any, so observers can react to a response arriving but get no typed fields from it; it
     * shares its name with the method that fills it.
     */
    var submitTextileData: MutableLiveData<Any> = MutableLiveData()//提交预约纺织产品

    var ossTokenData: MutableLiveData<OssTokenResponse> = MutableLiveData()//阿里oss Token


    fun uploadImg(file: File) {
        initiateRequest({ mRepository.uploadImg(file, uploadData) }, loadState)
    }

    /**
     * The observer is tied to the given LifecycleOwner, so block runs only while that owner is
     * active and stops once it is destroyed.
     */
    fun getOssToken(context: LifecycleOwner, type: String, block: (OssTokenResponse) -> Unit) {
        val tokenData = MutableLiveData<OssTokenResponse>()
        initiateRequest({ mRepository.getOssToken(type, tokenData) }, loadState)
        // Each call observes its own LiveData, so block runs once with this request's token and
        // never with a token left from an earlier call.
        tokenData.observe(context) {
            block(it)
        }
    }

    //阿里oss图片
    fun uploadOssImage(file: File, type: String, name: String, policy: String, OSSAccessKeyId: String, signature: String
    , key: String, callback: String, base_url: String, user_id: String)
    {
        // All ten arguments are Strings apart from file, so swapping two of them still compiles;
        // keep this order matched to the repository call.
        initiateRequest({mRepository.uploadOssImage(file, type, name, policy, OSSAccessKeyId, signature, key, callback, base_url, user_id, uploadData)},loadState)
    }


    /**
     * Results land in category_data, replacing any earlier list.
     */
    fun getCategoryList(first_id: String, area_id: String) {
        initiateRequest(
            { mRepository.getCategoryList(first_id, area_id, category_data) },
            loadState
        )
    }

    /**
     * Every field is sent as a String; itemInfo carries the item details in one value.
     */
    fun appointSubmit(
        address_id: String,
        appointment_date: String,
        time_id: String,
        image: String,
        is_have_elevator: String,
        remarks: String,
        itemInfo: String
    ) {
        initiateRequest(
            {
                mRepository.appointSubmit(
                    address_id,
                    appointment_date,
                    time_id,
                    image,
                    is_have_elevator,
                    remarks,
                    itemInfo,
                    appointSubmitData
                )
            }, loadState
        )
    }


    fun largeRecyclerInfo(address_id: String, type: String) {
        initiateRequest(
            { mRepository.largeRecyclerInfo(address_id, type, large_data) },
            loadState
        )
    }

    /**
     * Twelve String parameters are forwarded in this exact order, so a reordering here or in the
     * repository is not caught at compile time.
     */
    fun largeOrderSubmit(
        address_id: String,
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
    ) {
        initiateRequest({
            mRepository.largeOrderSubmit(
                address_id,
                appointment_date,
                timeId,
                image,
                is_have_elevator,
                storey,
                storey_fee,
                storey_fee_label,
                is_free_order,
                order_detail,
                remarks,
                chargeType,
                submitData
            )
        }, loadState)
    }


    //我的绿色银行
    fun getMyGreenBin() {
        initiateRequest({ mRepository.getMyGreenBin(greenData) }, loadState)
    }

    /**
     * Takes no input; the response goes to roughWeightData.
     */
    fun getRoughWeight() {
        initiateRequest({ mRepository.getRoughWeight(roughWeightData) }, loadState)
    }

    /**
     * The offered visit times depend on addressId, so call this again when the address changes.
     */
    fun getDeliverTime(addressId: String) {
        initiateRequest({ mRepository.getDeliverTime(addressId, deliverTimeData) }, loadState)
    }

    /**
     * wightGrade is forwarded unchanged; the response lands in the field of the same name.
     */
    fun submitTextileData(
        addressId: String,
        wightGrade: String,
        remarks: String,
        reservationTime: String
    ) {
        initiateRequest({
            mRepository.submitTextileData(
                addressId, wightGrade, remarks, reservationTime, submitTextileData
            )
        }, loadState)
    }

}
