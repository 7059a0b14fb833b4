package com.allavik.sort.app.ui.mine.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.ExchangeRecordResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

/**
 * Exchange records a page at a time: the gifts taken at nearby mall points, or the online mall's.
 */
class ExchangeRecordRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun exchangeList(online: Boolean, page: Int, liveData: MutableLiveData<ExchangeRecordResponse>) {
        // Ten records per request; page goes to the server as given, so the caller decides where
        // numbering starts.
        val params = mutableMapOf("page" to page.toString(), "size" to "10")
        // Both lists take the same parameters; only the endpoint differs.
        val response = if (online) getApiService().onLineList(params) else getApiService().exchangeList(params)
        dataConvert(response, loadState, liveData)
    }
}
