/*
 * Holds one tab's exchange records. exchangeList runs the repository's request through
 * initiateRequest, which also reports progress on loadState; the repository puts the answer into
 * recordData.
 */
package com.lib.jiabao.view.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allavik.sort.app.ui.mine.repository.ExchangeRecordRepository
import com.lanlatro.httplib.model.ExchangeRecordResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel

/** ViewModel of one tab of the exchange records (ExchangeFragment). */
class ExchangeRecordViewModel : BaseViewModel<ExchangeRecordRepository>() {

    val recordData: MutableLiveData<ExchangeRecordResponse> = MutableLiveData()//兑换记录

    fun exchangeList(online: Boolean, page: Int) {
        // online selects the kind of records and page the page; both go to the repository
        // unchanged.
        initiateRequest({ mRepository.exchangeList(online, page, recordData) }, loadState)
    }
}
