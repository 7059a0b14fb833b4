package com.lib.jiabao.view.main.mall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.lanlatro.httplib.model.OssTokenResponse

/**
 * Passes the next OSS token update on to the given callback, once: each photo asks for its own
 * token, so an observer left in place would upload its photo again with every later token.
 */
internal class OssTokenObserver(private val data: LiveData<OssTokenResponse>, private val block: (OssTokenResponse)->Unit) : Observer<OssTokenResponse> {
    /**
     * LiveData calls this on the main thread once the owner is at least started, so the callback
     * may touch views.
     */
    override fun onChanged(response: OssTokenResponse) {
        data.removeObserver(this)
        block(response)
    }
}
