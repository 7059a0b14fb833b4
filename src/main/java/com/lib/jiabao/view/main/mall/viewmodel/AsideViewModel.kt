/*
 * Each public method hands one AsideRepository call to initiateRequest, together with this view
 * model and getLoadState(), and passes the repository the matching MutableLiveData field to fill.
 * Callers observe those fields rather than reading return values, so the field each method passes
 * decides where its answer appears. getOssToken instead makes a new LiveData for each call and
 * observes it once through OssTokenObserver. uploadImg2 is the only method that suspends: it calls
 * the repository directly instead of going through initiateRequest.
 */
package com.lib.jiabao.view.main.mall.viewmodel

import androidx.lifecycle.LifecycleOwner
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
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.AsideRepository

import java.io.File

/**
 * The repository receives these LiveData fields, and the UI observes them; a LiveData holds only
 * its latest value, so a repeated request replaces the earlier answer.
 */
class AsideViewModel : BaseViewModel<AsideRepository>() {
    var bannerData = MutableLiveData<List<HeaderBanner>>()
    var homeData = MutableLiveData<AsideListResponse>()
    var detailData = MutableLiveData<AsideDetailResponse>()
    var sellHomeData = MutableLiveData<AsideListResponse>()
    var sellData = MutableLiveData<AsideSellerResponse>()
    var payData = MutableLiveData<PayResponse>()
    var addressData = MutableLiveData<AddressResponse.ListBean>()
    var publishData = MutableLiveData<GoodIdResponse>()
    /**
     * uploadImg, uploadImg2 and uploadOssImage all pass this same field, so an observer of
     * uploadData cannot tell which of the three produced a given response.
     */
    var uploadData = MutableLiveData<UploadImgResponse>()
    var greenData = MutableLiveData<MyGreenResponse>()
    var ossTokenData = MutableLiveData<OssTokenResponse>()
    var categoryData = MutableLiveData<List<AsideCategoryResponse>>()


    fun getBanners(area_name: String) {
        initiateRequest(
            this,
            {
                mRepository.getBanners(
                    area_name,
                    bannerData
                )
            },
            getLoadState()
        )
    }

    /**
     * homeData keeps a single value, so each page fetched replaces the page before it; a list that
     * shows several pages must keep the earlier ones itself.
     */
    fun getAsideHome(
        longitude: String, latitude: String, keywords: String, query_type: String, page: String
    ) {
        initiateRequest(
            this,
            {
                mRepository.getAsideHome(
                    longitude,
                    latitude,
                    keywords,
                    query_type,
                    page,
                    homeData
                )
            },
            getLoadState()
        )
    }

    fun asideDetail(goods_id: String) {
        initiateRequest(this, { mRepository.asideDetail(goods_id, detailData) }, getLoadState())
    }

    fun asideCategory() {
        initiateRequest(this, { mRepository.asideCategory(categoryData) }, getLoadState())
    }

    fun asideSeller(seller_id: String) {
        initiateRequest(this, { mRepository.asideSeller(seller_id, sellData) }, getLoadState())
    }

    /**
     * The answer goes to sellHomeData, which is kept apart from homeData, so this seller's list
     * and the home list can be observed at the same time without overwriting each other.
     */
    fun sellHomeList(seller_id: String, longitude: String, latitude: String, page: String) {
        initiateRequest(
            this,
            {
                mRepository.sellHomeList(
                    seller_id, longitude, latitude, page, sellHomeData
                )
            },
            getLoadState()
        )
    }

    /**
     * The payment password is passed to the repository along with the goods id and pay type, and
     * the PayResponse arrives in payData.
     */
    fun orderSubmit(goods_id: String, pay_type: String, pay_pwd: String) {
        initiateRequest(
            this,
            { mRepository.orderSubmit(goods_id, pay_type, pay_pwd, payData) },
            getLoadState()
        )
    }

    fun getMyGreenBin() {
        initiateRequest(this, { mRepository.getMyGreenBin(greenData) }, getLoadState())
    }

     fun getDefaultAddress() {
        initiateRequest(this, { mRepository.getDefaultAddress(addressData) }, getLoadState())
    }

    fun publishAside(
        goods_id: String="", goods_name: String, goods_desc: String, cate_id: String,
        sale_price: String, original_price: String, address_id: String,
        img: String
    ) {
        initiateRequest(
            this,
            {
                mRepository.publishAside(
                    goods_id,
                    goods_name,
                    goods_desc,
                    cate_id,
                    sale_price,
                    original_price,
                    address_id,
                    img,
                    publishData
                )
            },
            getLoadState()
        )
    }

    fun uploadImg(file: File) {
        initiateRequest(this, {
            mRepository.uploadImg(file, uploadData)
        }, getLoadState())
    }

    /**
     * Runs in the caller's coroutine and returns only when the repository call does, with no
     * initiateRequest and no getLoadState() updates.
     */
    suspend fun uploadImg2(file: File) {

            mRepository.uploadImg(file, uploadData)
    }


    /**
     * Every call adds an observer tied to the owner's lifecycle, which hands block one token and
     * then leaves.
     */
    fun getOssToken(context:LifecycleOwner,type:String,block: (OssTokenResponse)->Unit) {
        val tokenData = MutableLiveData<OssTokenResponse>()
        // The request starts before the observer is attached; this order still works because a
        // LiveData gives its current value to an observer that becomes active after the value was
        // set.
        initiateRequest(this, { mRepository.getOssToken(type, tokenData) }, getLoadState())
        // Each call uses its own LiveData, so block only sees the token fetched by this call.
        tokenData.observe(context, OssTokenObserver(tokenData, block))
    }

    /**
     * The policy, OSSAccessKeyId, signature, key and callback arguments come from an OSS token, so
     * they should come from a getOssToken result. The upload response goes to uploadData, the same
     * field uploadImg uses.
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
        user_id: String,
    ) {
        initiateRequest(
            this,
            {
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
            },
            getLoadState()
        )
    }


}
