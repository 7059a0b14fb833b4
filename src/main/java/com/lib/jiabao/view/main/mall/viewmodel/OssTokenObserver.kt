package com.lib.jiabao.view.main.mall.viewmodel

import androidx.lifecycle.Observer

import com.lanlatro.httplib.model.OssTokenResponse

/** Passes every OSS token update on to the given callback. */
internal class OssTokenObserver(private val block: (OssTokenResponse)->Unit) : Observer<OssTokenResponse> {
    /**
     * LiveData calls this on the main thread once the owner is at least started, so the callback
     * may touch views.
     */
    override fun onChanged(response: OssTokenResponse) {
        block(response)
    }
}
