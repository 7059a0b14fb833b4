package com.lib.jiabao.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lib.jiabao.R;

/**
 * Price dialog of a second-hand item: the selling price in green leaves and the original price.
 * Its views exist only after show, so init and the edit getters are called after show.
 */
public class AsideSetPriceDialog extends Dialog {
    private EditText edit_green;
    private EditText edit_origin_price;
    private ResultCallBack resultCallBack;

    public AsideSetPriceDialog(Context context) {
        super(context, R.style.EditDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the fields exist only after it.
        setContentView(R.layout.dialog_aside_set_price);
    }

    /** Binds the fields; the confirm button hands both prices, as typed, to the listener and closes. */
    public void init() {
        edit_green = findViewById(R.id.edit_green);
        edit_origin_price = findViewById(R.id.edit_origin_price);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (resultCallBack != null) {
                // Both values are trimmed text, possibly empty; nothing here checks that they are
                // numbers.
                resultCallBack.getResult(edit_green.getText().toString().trim(), edit_origin_price.getText().toString().trim());
            }
            // Closes on confirm even when no listener is set.
            dismiss();
        });
    }

    /**
     * Null until init has run.
     */
    public EditText getEdit_green() {
        return edit_green;
    }

    public EditText getEdit_origin_price() {
        return edit_origin_price;
    }

    public void setResultListener(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public interface ResultCallBack {
        /**
         * realPrice is the price in green leaves; originPrice is the original price.
         */
        void getResult(String realPrice, String originPrice);
    }
}
