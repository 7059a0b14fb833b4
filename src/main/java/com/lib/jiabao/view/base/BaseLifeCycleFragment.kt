/*
 * Fragment version of the same base. initView shows loading, sets the shared no-more-data footer
 * text and gets the ViewModel. It then subscribes one lazily built observer to loadState with the
 * fragment as lifecycle owner and calls the subclass's initDataObserver. Each state code maps to
 * an overridable hook, and showError and showTip toast only a non-empty message.
 */
package com.lib.jiabao.view.base

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnevik.modulebase.util.LoadingUIHelper
import com.lanlatro.httplib.utils.CommonUtil
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.StateType
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.scwang.smart.refresh.footer.ClassicsFooter

abstract class BaseLifeCycleFragment<VM : BaseViewModel<*>> : NewBaseFragment() {
    /**
     * Assigned in initView; any access before then throws.
     */
    lateinit var mViewModel: VM
        protected set

    var loading = LoadingUIHelper()

    override fun initView() {
        showLoading()
        // Set on the ClassicsFooter class, not an instance, so the text applies to every such
        // footer shown in the app afterwards.
        ClassicsFooter.REFRESH_FOOTER_NOTHING =
            getString(R.string.refresh_finish)
        /*获取与当前Fragment关联的ViewModel*/
        mViewModel = ViewModelProvider(this).get(CommonUtil.getClass(this))

        /*在Fragment中监听ViewModel的LivaData状态并分发各状态对应的方法*/
        mViewModel.loadState.observe(this, observer)

        // Last, so mViewModel is ready when the subclass registers its observers.
        initDataObserver()
    }


    open fun reload(){

    }
    open fun showLoading() {}
    open fun showSuccess() {

    }
    open fun showError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.show(msg)
        }
    }

    /**
     * The default -1 is what TIP states get; ERROR states pass their own tip.
     */
    open fun showTip(msg: String, tip: Int = -1) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.show(msg)
        }
    }


    open fun showEmpty(){

    }


    /*** 在Fragment中初始化NetState数据观察者方法*/
    abstract fun initDataObserver()

    /*** 返回目标对象，默认为当前fragment*/
    open fun getTargetView(): Any {
        // The qualified this names the fragment itself; subclasses override to return another
        // object.
        return this@BaseLifeCycleFragment
    }

    /*根据加载状态分发到对应的方法*/
    private val observer: Observer<State> by lazy {
        // Declared below initView but built on first access, so it already exists when initView
        // subscribes it; null states are ignored.
        Observer<State> {
            it?.let { state ->
                when (state.code) {
                    StateType.SUCCESS -> showSuccess()
                    StateType.LOADING -> showLoading()
                    StateType.ERROR -> showTip(state.message, state.tip)
                    StateType.NETWORK_ERROR -> showError("网络异常")
                    StateType.TIP -> showTip(state.message)
                    StateType.EMPTY -> showEmpty()
                    else -> {}
                }
            }
        }
    }

}
