/*
 * Repository for the second-hand listing screens. Each method puts its arguments into a string map
 * or a multipart body and awaits the matching apiService call. It then passes the result to
 * dataConvert with the shared loadState and the LiveData the caller supplied. Because one
 * loadState backs every method, concurrent requests report progress into the same state. Every
 * method is a suspend function, so it must be called from a coroutine.
 */
package com.allavik.sort.app.ui.mine.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.HeaderBanner
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.PayResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.model.address.AddressResponse
import com.lanlatro.httplib.model.aside.AsideCategoryResponse
import com.lanlatro.httplib.model.aside.AsideDetailResponse
import com.lanlatro.httplib.model.aside.AsideListResponse
import com.lanlatro.httplib.model.aside.AsideSellerResponse
import com.lanlatro.httplib.model.splash.GoodIdResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The caller owns loadState and passes it in at construction. apiService is inherited from
 * BaseRepository, and every method here hands its response to dataConvert along with this same
 * loadState.
 */
class AsideRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    //banner图
    suspend fun getBanners(area_name: String?, liveData: MutableLiveData<List<HeaderBanner>>) {
        val map = mutableMapOf<String, String?>()
        // The key is added even when area_name is null, so the map always holds exactly one entry.
        map["area_name"] = area_name
        val result = apiService.getBanners(map)
        result.dataConvert(loadState, liveData)
    }

    //获取闲置列表
    suspend fun getAsideHome(
        longitude: String?,
        latitude: String?,
        keywords: String?,
        query_type: String?,
        page: String,
        liveData: MutableLiveData<AsideListResponse>
    ) {
        // All six keys are always present, and any of the nullable location or keyword values may
        // go in as null.
        val map = mutableMapOf<String, String?>()
        map["longitude"] = longitude
        map["latitude"] = latitude
        map["keywords"] = keywords
        map["query_type"] = query_type
        map["page"] = page
        // The page size is fixed at 10 per request, and callers change only page. For example,
        // page "3" is sent with limit "10".
        map["limit"] = 10.toString()
        val result = apiService.getAsideHome(map)
        result.dataConvert(loadState, liveData)
    }

    //闲置详情
    suspend fun asideDetail(goods_id: String?, liveData: MutableLiveData<AsideDetailResponse>) {
        val map = mutableMapOf<String, String?>()
        map["goods_id"] = goods_id
        val result = apiService.asideDetail(map)
        result.dataConvert(loadState, liveData)
    }

    //闲置分类
    suspend fun asideCategory(liveData: MutableLiveData<List<AsideCategoryResponse>>) {
        // This endpoint takes no parameters, so an empty map is sent.
        val result = apiService.asideCategory(mutableMapOf())
        result.dataConvert(loadState, liveData)
    }

    //闲置卖家主页
    suspend fun sellHomeList(
        seller_id: String?,
        longitude: String?,
        latitude: String?,
        page: String,
        liveData: MutableLiveData<AsideListResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        map["seller_id"] = seller_id
        map["longitude"] = longitude
        map["latitude"] = latitude
        map["page"] = page
        // This uses the same fixed limit of 10 as getAsideHome, so both lists page the same way.
        map["limit"] = 10.toString()
        val result = apiService.sellHomeList(map)
        result.dataConvert(loadState, liveData)
    }

    //闲置卖家信息
    suspend fun asideSeller(seller_id: String?, liveData: MutableLiveData<AsideSellerResponse>) {
        val map = mutableMapOf<String, String?>()
        map["seller_id"] = seller_id
        val result = apiService.asideSeller(map)
        result.dataConvert(loadState, liveData)
    }

    //闲置支付
    suspend fun orderSubmit(
        goods_id: String?,
        pay_type: String?,
        pay_pwd: String?,
        liveData: MutableLiveData<PayResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        map["goods_id"] = goods_id
        map["pay_type"] = pay_type
        map["pay_pwd"] = pay_pwd
        val result = apiService.orderSubmit(map)
        result.dataConvert(loadState, liveData)
    }

    //获取我的绿色银行
    suspend fun getMyGreenBin(liveData: MutableLiveData<MyGreenResponse>) {
        // No filters are sent; the request carries an empty map.
        val map = mutableMapOf<String, String?>()
        val result = apiService.myGreenBin(map)
        result.dataConvert(loadState, liveData)
    }

    //获取默认地址
    suspend fun getDefaultAddress(liveData: MutableLiveData<AddressResponse.ListBean>) {
        // The request carries an empty map, and the single address object is delivered to
        // liveData.
        val map = mutableMapOf<String, String?>()
        val result = apiService.getDefaultAddress(map)
        result.dataConvert(loadState, liveData)
    }

    //闲置发布
    suspend fun publishAside(
        goods_id: String? = "",
        goods_name: String?,
        goods_desc: String?,
        cate_id: String?,
        sale_price: String?,
        original_price: String?,
        address_id: String?,
        img: String?,
        liveData: MutableLiveData<GoodIdResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        // goods_id defaults to "". TextUtils.isEmpty is true for both "" and null, so in those
        // cases the key is left out of the map entirely rather than sent empty. A non-empty id
        // such as "57" is included.
        if (!TextUtils.isEmpty(goods_id)) map["goods_id"] = goods_id
        map["goods_name"] = goods_name
        map["goods_desc"] = goods_desc
        map["cate_id"] = cate_id
        map["sale_price"] = sale_price
        map["original_price"] = original_price
        map["address_id"] = address_id
        map["img"] = img
        val result = apiService.publishAside(map)
        result.dataConvert(loadState, liveData)
    }

    //上传图片
    suspend fun uploadImg(file: File, liveData: MutableLiveData<UploadImgResponse>) {
        // The whole file becomes the request body with a multipart/form-data media type.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The form field is named "file", and the part keeps the file's own name as its filename.
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val result = apiService.uploadImage(filePart)
        result.dataConvert(loadState, liveData)
    }

    //获取Oss TOKEN
    suspend fun getOssToken(type: String?, liveData: MutableLiveData<OssTokenResponse>) {
        val map = mutableMapOf<String, String?>()
        map["type"] = type
        val result = apiService.getOssToken(map)
        result.dataConvert(loadState, liveData)
    }

    //阿里OSS
    suspend fun uploadOssImage(
        file: File,
        type: String?,
        name: String?,
        policy: String?,
        OSSAccessKeyId: String?,
        signature: String?,
        key: String?,
        callback: String?,
        base_url: String?,
        user_id: String?,
        liveData: MutableLiveData<UploadImgResponse>
    ) {
        // FORM makes the builder produce a multipart/form-data body, and parts are kept in the
        // order they are added.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The order of the calls below is the order the fields appear in the upload.
        builder.addFormDataPart("name", name)
        builder.addFormDataPart("policy", policy)
        builder.addFormDataPart("OSSAccessKeyId", OSSAccessKeyId)
        builder.addFormDataPart("signature", signature)
        builder.addFormDataPart("key", key)
        builder.addFormDataPart("callback", callback)
        // On OSS, the "x:" prefix marks custom variables that are passed through to the upload
        // callback.
        builder.addFormDataPart("x:type", type)
        builder.addFormDataPart("x:base_url", base_url)
        // user_type is always sent as "1" and is not taken from the arguments.
        builder.addFormDataPart("x:user_type", 1.toString())
        builder.addFormDataPart("x:user_id", user_id)
        // OSS form uploads expect the file field to come after all the other fields, which is why
        // it is added last.
        builder.addFormDataPart("file", file.name, requestFile)
        // builder.build() is used only to obtain the ordered list of parts, and that list is
        // passed to uploadOssImage3.
        val result = apiService.uploadOssImage3(builder.build().parts())
        result.dataConvert(loadState, liveData)
    }
}
