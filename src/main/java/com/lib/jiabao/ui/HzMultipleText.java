/*
 * Form row with an icon, a left label and a right value. The value appears either as a read-only
 * clickable text with an arrow or as an editable field. The constructor inflates the layout into
 * itself, binds the child views through ButterKnife, then applies the custom attributes: input
 * mode, input type, icon, label, value and hint. Value and hint go into both the text view and the
 * field, so whichever is visible shows them, while each getter reads only one of the two.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao.R;

public class HzMultipleText extends RelativeLayout {

    @BindView(R.id.mymultiple_iv)
    ImageView mymultipleIv;
    @BindView(R.id.mymultiple_linkman)
    TextView mymultipleLinkman;
    @BindView(R.id.mymultiple_linkman_tv)
    TextView mymultipleLinkmanTv;
    @BindView(R.id.mymultiple_linkman_et)
    EditText mymultipleLinkmanEt;
    @BindView(R.id.mymultiple_right_iv)
    ImageView mymultipleRightIv;

    private OnMultipleClickListener mOnClickListener;

    public HzMultipleText(Context context) {
        this(context, null);
    }

    public HzMultipleText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HzMultipleText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.my_multiple_layout, this);
        ButterKnife.bind(this, view);
        // Attributes are read by position in the HzMultipleText styleable array, so indices 0 to 5
        // follow the order of the attributes declared there.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HzMultipleText);

        boolean isInput = typedArray.getBoolean(1, false);
        String inputType = typedArray.getString(0);
        int icon = typedArray.getResourceId(2, 0);
        String leftTxt = typedArray.getString(3);
        String rightTxt = typedArray.getString(4);
        String hint = typedArray.getString(5);
        // Only the read-only value forwards clicks; the listener is looked up at click time, so
        // setOnclick may come after construction.
        mymultipleLinkmanTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        // Only "number" is recognised; any other value leaves the field's input type as the layout
        // defines it.
        if (!TextUtils.isEmpty(inputType)) {
            switch (inputType) {
                case "number":
                    mymultipleLinkmanEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }
        }
        // getResourceId returns the default 0 when the attribute is absent, so no background is
        // set then.
        if (icon > 0) {
            mymultipleIv.setBackgroundResource(icon);
        }
        if (!TextUtils.isEmpty(hint)) {
            mymultipleLinkmanTv.setHint(hint);
            mymultipleLinkmanEt.setHint(hint);
        }
        // Input mode shows the edit field and hides the read-only value and its arrow; otherwise
        // the reverse.
        if (isInput) {
            mymultipleLinkmanEt.setVisibility(VISIBLE);
            mymultipleLinkmanTv.setVisibility(GONE);
            mymultipleRightIv.setVisibility(GONE);
        } else {
            mymultipleLinkmanEt.setVisibility(GONE);
            mymultipleLinkmanTv.setVisibility(VISIBLE);
            mymultipleRightIv.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(leftTxt)) {
            mymultipleLinkman.setText(leftTxt);
        }
        if (!TextUtils.isEmpty(rightTxt)) {
            mymultipleLinkmanTv.setText(rightTxt);
            mymultipleLinkmanEt.setText(rightTxt);
        }

    }

    public TextView getRightTv() {
        return mymultipleLinkmanTv;
    }

    public EditText getRightEt() {
        return mymultipleLinkmanEt;
    }

    /**
     * Writes both views, so the value shows in whichever mode the attributes chose.
     */
    public void setRightText(String text) {
        mymultipleLinkmanTv.setText(text);
        mymultipleLinkmanEt.setText(text);
    }

    /**
     * Reads the read-only view, trimmed; in input mode, text typed by the user is only in
     * getRightEtText.
     */
    public String getRightText() {
        return mymultipleLinkmanTv.getText().toString().trim();
    }

    public String getRightEtText() {
        return mymultipleLinkmanEt.getText().toString().trim();
    }


    public void setOnclick(OnMultipleClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnMultipleClickListener {
        void onClick(View v);
    }


}
