/*
 * Base activity that gets its ViewModel when initView runs and turns each State posted to the
 * ViewModel's loadState LiveData into a call on an overridable hook: showLoading, showSuccess,
 * showError, showTip or showEmpty. Subclasses supply initDataObserver, which runs only once
 * mViewModel is set.
 */
package com.lib.jiabao.view.base

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanlatro.httplib.utils.CommonUtil
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.StateType
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.util.CustomToast

abstract class BaseLifeCycleActivity<VM : BaseViewModel<*>> : NewBaseActivity() {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
        protected set

    /*根据加载状态分发到对应的方法*/
    private val observer: Observer<State> by lazy {
        // Built once on first access and reused for the subscription; null states are skipped, and
        // unlisted codes fall into the empty branch.
        Observer<State> {
            it?.let { state ->
                when (state.code) {
                    StateType.SUCCESS -> showSuccess()
                    StateType.LOADING -> showLoading()
                    StateType.ERROR -> showTip(state.message, state.tip)
                    StateType.NETWORK_ERROR -> showError("网络异常")
                    // TIP states always pass -1, while ERROR states above pass their own tip
                    // value.
                    StateType.TIP -> showTip(state.message, -1)
                    StateType.EMPTY -> showEmpty()
                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        // Runs before the ViewModel exists, so the loading hook fires before any state arrives.
        showLoading()
        /*获取与当前Activity关联的ViewModel*/
        mViewModel = ViewModelProvider(this).get(CommonUtil.getClass(this))


        /*在Activity中监听ViewModel的LivaData状态并分发各状态对应的方法*/
        mViewModel.loadState.observe(this, observer)


        // Called last so subclass observers can already use mViewModel.
        initDataObserver()
    }


    open fun showLoading() {}
    open fun showSuccess() {}
    /**
     * Only a non-empty message is toasted; an empty one shows nothing.
     */
    open fun showError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.show(msg)
        }
    }

    open fun showTip(msg: String, tip: Int) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.show(msg)
        }
    }

    open fun showEmpty() {}

    /*** 在Activity中初始化NetState数据观察者方法*/
    abstract fun initDataObserver()

}
