package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.ChangeNicknamePresenter;
import com.lib.jiabao.view.base.BaseActivity;

/**
 * Edits the nickname; on success the new name is stored and returned under "NICKNAME" (what
 * MineDataActivity reads for request code 2).
 */
@RequiresPresenter(ChangeNicknamePresenter.class)
public class ChangeNicknameActivity extends BaseActivity<ChangeNicknamePresenter> {
    private EditText etNickname;
    /** The name sent, kept because the presenter's callback does not carry it. */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        TitleBar titleBar = findViewById(R.id.titleBar);
        etNickname = findViewById(R.id.et_nickname);
        // The field starts with the stored name.
        etNickname.setText(HAccountManager.sharedInstance().getNickname());
        titleBar.setBackOnClickListener(v -> finish());
        titleBar.setRigntOnClickListener(v -> {
            // The text is trimmed, so a blank entry is sent as an empty name.
            nickname = etNickname.getText().toString().trim();
            // nickname is overwritten on every tap, and updateNickName stores whatever was sent
            // last.
            getPresenter().modifyNickName(nickname);
        });
    }

    public void updateNickName() {
        // The name is stored locally before returning, so screens reading HAccountManager see it
        // at once.
        HAccountManager.sharedInstance().setNickname(nickname);
        setResult(RESULT_OK, new Intent().putExtra("NICKNAME", nickname));
        finish();
    }
}
