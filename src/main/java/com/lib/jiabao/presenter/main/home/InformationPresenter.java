package com.lib.jiabao.presenter.main.home;

import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.home.InformationFragment;

/**
 * Presenter of the news tabs; each tab's list is loaded by its own InformationDataPresenter.
 */
public class InformationPresenter extends FragmentBasePresenter<InformationFragment> {
}
