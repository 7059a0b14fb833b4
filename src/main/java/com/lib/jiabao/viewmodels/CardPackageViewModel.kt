package com.lib.jiabao.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.CardResponse
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.viewmodels.repository.CardPackageRepository

/**
 * ViewModel of the card package: the bound green card (CardPackageFragment), a page of usable
 * coupons of one type (CouponPackageFragment) and the coupon record (CardHistoryFragment);
 * mTotalData holds the page count of the last coupon page.
 */
class CardPackageViewModel : BaseViewModel<CardPackageRepository>() {

    /**
     * Each LiveData holds only the latest answer of its kind.
     */
    val mBindCardInfo: MutableLiveData<CardResponse> = MutableLiveData()//已绑定的卡

    val mCouponData: MutableLiveData<CouponHistoryResponse> = MutableLiveData()//可用的券

    val mCouponHistoryData: MutableLiveData<CouponHistoryResponse> = MutableLiveData()//券的使用记录

    /**
     * Shared by couponList and couponHistoryList, so it holds the count of whichever of the two
     * answered last.
     */
    val mTotalData: MutableLiveData<String> = MutableLiveData()//总页数

    fun getBindCardInfo() {
        // loadState is the same one the repository reports into.
        initiateRequest({ mRepository.getBindCard(mBindCardInfo) }, loadState)
    }

    fun couponList(page: String, type: String) {
        // page and type are passed on as text, unchanged.
        initiateRequest({ mRepository.couponList(page, type, mCouponData, mTotalData) }, loadState)
    }

    fun couponHistoryList(page: String) {
        initiateRequest({ mRepository.couponHistoryList(page, mCouponHistoryData, mTotalData) }, loadState)
    }
}
