/*
 * Collects free-text feedback and hands it to FeedbackPresenter.feedBack when the submit text is
 * tapped, while the back icon just finishes the activity. A text watcher updates an "n/200"
 * character counter and enables and recolours the submit text only while the field holds at least
 * one character.
 */
package com.lib.jiabao.view.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.FeedbackPresenter;
import com.lib.jiabao.util.TextWatcherAdapter;
import com.lib.jiabao.view.base.BaseActivity;

@RequiresPresenter(FeedbackPresenter.class)
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_words_number)
    TextView tvWordsNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        unbinder= ButterKnife.bind(this);

        // The field starts empty, so submit starts unclickable; the watcher flips it on as soon as
        // a character is typed.
        tvSubmit.setClickable(false);
        etFeedback.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 typed characters show "37/200".
                tvWordsNumber.setText(s.length() + "/200");
                // Deleting back to zero characters turns submit off again and greys it with the
                // no-click colour.
                if (etFeedback.getText().toString().length() > 0) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    tvSubmit.setClickable(false);
                    tvSubmit.setTextColor(getResources().getColor(R.color.primary_noclick_color));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The raw text is passed as typed, with no trimming here.
                String content=etFeedback.getText().toString();
                getPresenter().feedBack(content);
                break;
        }
    }
}
