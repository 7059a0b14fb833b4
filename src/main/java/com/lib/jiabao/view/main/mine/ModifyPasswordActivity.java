/*
 * Changes the login password of the signed-in account. Confirm passes the presenter the phone
 * stored in HAccountManager, the old password and the new one; the layout and back button need no
 * other state.
 */
package com.lib.jiabao.view.main.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.ModifyPasswordPresenter;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * Changes the login password of the signed-in phone: old password, then the new one.
 */
@RequiresPresenter(ModifyPasswordPresenter.class)
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        TitleBar titleBar = findViewById(R.id.titleBar);
        EditText etOld = findViewById(R.id.et_old_password);
        EditText etNew = findViewById(R.id.et_new_password);
        titleBar.setBackOnClickListener(v -> finish());
        // Unlike the phone fields elsewhere, both passwords are sent exactly as typed, spaces
        // included, with no trimming.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> getPresenter().modifyPassword(
                HAccountManager.sharedInstance().getPhone(), etOld.getText().toString(), etNew.getText().toString()));
    }
}
