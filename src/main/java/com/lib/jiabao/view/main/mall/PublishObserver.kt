package com.lib.jiabao.view.main.mall

import android.app.Activity
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.splash.GoodIdResponse
import unnamed.showToast

/** Closes the publish screen once the server has taken the item. */
class PublishObserver(private val activity: Activity) : Observer<GoodIdResponse> {
    /**
     * Any answer, even null, counts as success. Nothing in it is read, and RESULT_OK lets the
     * caller react.
     */
    override fun onChanged(response: GoodIdResponse?) {
        "发布成功".showToast()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
