/*
 * Shows the withdrawal review layout and binds only its title bar, with no further behaviour.
 */
package com.lib.jiabao.view.personal.money;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * 申请提现
 */
public class WithdrawReviewActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_review);
        // The binding is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

    }
}
