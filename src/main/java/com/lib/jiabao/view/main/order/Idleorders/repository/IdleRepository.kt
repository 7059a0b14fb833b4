/*
 * Repository for an idle-goods (second-hand) order screen: each suspend method builds request
 * parameters, calls the matching method on getApiService(), and passes the result to dataConvert
 * together with the shared loadState and a caller-supplied LiveData. Most calls send a
 * LinkedHashMap of string fields. The two upload methods instead build OkHttp multipart parts from
 * a File. No method keeps state between calls, so they can be called in any order from a
 * coroutine.
 */
package com.lib.jiabao.view.main.order.Idleorders.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.IdleDetailResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.SelfGoodsResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * loadState is taken at construction and handed to every dataConvert call, so all requests from
 * one instance report through the same State LiveData.
 */
class IdleRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun getSelfGoods(page: String, status: String, liveData: MutableLiveData<SelfGoodsResponse>) {
        // LinkedHashMap keeps insertion order, so page is placed before status; both are sent as
        // strings exactly as given, with no checks.
        val map = LinkedHashMap<String, String>()
        map["page"] = page
        map["status"] = status
        dataConvert(getApiService().getSelfGoods(map), loadState, liveData)
    }
    /**
     * Sends the same page/status map as getSelfGoods, to the sell-order endpoint instead.
     */
    suspend fun getSellOrder(page: String, status: String, liveData: MutableLiveData<SelfGoodsResponse>) {
        val map = LinkedHashMap<String, String>()
        map["page"] = page
        map["status"] = status
        dataConvert(getApiService().getSellOrder(map), loadState, liveData)
    }
    /**
     * Sends the same page/status map again, to the buy-order endpoint.
     */
    suspend fun getBuyOrder(page: String, status: String, liveData: MutableLiveData<SelfGoodsResponse>) {
        val map = LinkedHashMap<String, String>()
        map["page"] = page
        map["status"] = status
        dataConvert(getApiService().getBuyOrder(map), loadState, liveData)
    }

    /**
     * Both orderId and type are forwarded unchanged under order_id and type.
     */
    suspend fun idleDetail(orderId: String, type: String, liveData: MutableLiveData<IdleDetailResponse>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        map["type"] = type
        dataConvert(getApiService().idleDetail(map), loadState, liveData)
    }

    /**
     * The code is sent under the key pick_up_code, next to order_id.
     */
    suspend fun pickUpGoods(orderId: String, code: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        map["pick_up_code"] = code
        dataConvert(getApiService().pickUpGoods(map), loadState, liveData)
    }
    /**
     * Only goods_id is sent.
     */
    suspend fun changeGoodsStatus(goodsId: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["goods_id"] = goodsId
        dataConvert(getApiService().changeGoodsStatus(map), loadState, liveData)
    }
    suspend fun delGoods(goodsId: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["goods_id"] = goodsId
        dataConvert(getApiService().delGoods(map), loadState, liveData)
    }
    suspend fun cancelRefund(orderId: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        dataConvert(getApiService().cancelRefund(map), loadState, liveData)
    }
    suspend fun agreeRefund(orderId: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        dataConvert(getApiService().agreeRefund(map), loadState, liveData)
    }
    suspend fun rejectRefund(orderId: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        dataConvert(getApiService().rejectRefund(map), loadState, liveData)
    }
    /**
     * imgs is one string sent under the singular key img, so several images must already be
     * combined into that string by the caller.
     */
    suspend fun applyRefund(orderId: String,reason: String,desc: String,imgs: String, liveData: MutableLiveData<Any>) {
        val map = LinkedHashMap<String, String>()
        map["order_id"] = orderId
        map["refund_reason"] = reason
        map["refund_desc"] = desc
        map["img"] = imgs
        dataConvert(getApiService().applyRefund(map), loadState, liveData)
    }

    /**
     * Sends the file as one part named file, using the local file name as the part's filename.
     */
    suspend fun uploadImg(file: File, liveData: MutableLiveData<UploadImgResponse>){
        // The part's media type is multipart/form-data, not an image type.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val image = MultipartBody.Part.createFormData("file", file.name, requestFile)
        dataConvert(getApiService().uploadImage(image), loadState, liveData)
    }
    suspend fun getOssToken(type: String, liveData: MutableLiveData<OssTokenResponse>) {
        val map = LinkedHashMap<String, String>()
        map["type"] = type
        dataConvert(getApiService().getOssToken(map), loadState, liveData)
    }
    /**
     * The policy, OSSAccessKeyId, signature, key and callback values are all passed in by the
     * caller; this method only packs them into form fields.
     */
    suspend fun uploadOssImage(file: File,type: String,name: String,policy: String,OSSAccessKeyId: String,signature: String,key: String,callback: String,base_url: String,user_id: String, liveData: MutableLiveData<UploadImgResponse>) {
        val builder: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        //把文件按照表单的格式添加到RequestBody中
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        builder.addFormDataPart("name", name)
        builder.addFormDataPart("policy", policy)
        builder.addFormDataPart("OSSAccessKeyId", OSSAccessKeyId)
        builder.addFormDataPart("signature", signature)
        builder.addFormDataPart("key", key)
        builder.addFormDataPart("callback", callback)
        // Fields with the x: prefix carry type, base_url and user_id; x:user_type is always the
        // literal "1".
        builder.addFormDataPart("x:type", type)
        builder.addFormDataPart("x:base_url", base_url)
        builder.addFormDataPart("x:user_type", "1")
        builder.addFormDataPart("x:user_id", user_id)
        //多参数传递 一个file将被传送
        builder.addFormDataPart("file", file.name, fileBody)
        val requestBody: MultipartBody = builder.build()
        // Only parts() is passed on, so the boundary and FORM type set on this builder are not
        // sent with it.
        dataConvert(getApiService().uploadOssImage3(requestBody.parts()), loadState, liveData)
    }
}
