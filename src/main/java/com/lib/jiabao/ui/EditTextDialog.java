/*
 * Dialog with a title, one text field and negative, positive and clear buttons. onCreate inflates
 * the layout, sizes the window to wrap its content and wires the buttons. Both action buttons hide
 * the keyboard and then call the OnClickBottomListener, and the positive one passes the field
 * text. Neither button dismisses the dialog, so closing is left to the listener.
 */
package com.lib.jiabao.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.jiabao.R;
import com.lib.jiabao.ui.searchbox.utils.KeyBoardUtils;

import java.util.Objects;

public class EditTextDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private EditText etInput;
    private TextView txtTitle;
    private Context mContext;

    public EditTextDialog(Context context) {
        super(context, R.style.EditDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        Window window = getWindow();
        // Fails fast with NullPointerException when the dialog has no window.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        initView();
    }

    /**
     * etInput is assigned in initView during onCreate, so this method and setTitle must follow
     * show() or create(); earlier calls dereference null.
     */
    public void setEditText(String content) {
        etInput.setText(content);
    }

    private void initView() {
        etInput = findViewById(R.id.et_input);
        txtTitle = findViewById(R.id.txt_title);
        findViewById(R.id.btn_negtive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(mContext, etInput);
                if (onClickBottomListener != null)
                    onClickBottomListener.onNegtiveClick();
            }
        });

        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(mContext, etInput);
                if (onClickBottomListener != null) {
                    // The text is passed untrimmed; an empty field yields "".
                    String s = etInput.getText().toString();
                    onClickBottomListener.onPositiveClick(s);
                }
            }
        });

        findViewById(R.id.img_clear_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field only; no listener is notified.
                etInput.setText("");
            }
        });
    }

    /**
     * As a String overload, a call with a String argument picks this method over
     * Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Returns this for chaining; the listener is read at click time, so it may be set before or
     * after showing.
     */
    public EditTextDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String content);

        void onNegtiveClick();
    }
}
