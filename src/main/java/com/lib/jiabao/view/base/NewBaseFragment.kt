package com.lib.jiabao.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment twin of NewBaseActivity: inflates getLayoutId() and, once the view exists, runs
 * initView then initData.
 */
abstract class NewBaseFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first so the views are set up before initData fills them.
        initView()
        initData()
    }

    /**
     * This is a layout resource id. It is inflated on every onCreateView, so initView and initData
     * run again each time the view is recreated.
     */
    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}
}
