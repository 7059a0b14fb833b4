/*
 * Lists the user's bank cards for selection, showing the bank name, the card number's last four
 * digits, the bank icon and a radio button. The radio button is driven by the bean's isSelected
 * flag.
 */
package com.lib.jiabao.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.MyBankCardBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<MyBankCardBean.DataBean.ListBean, BaseViewHolder> {


    public SelectBankCardAdapter(int layoutResId, List<MyBankCardBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_bank_name, item.getBank_name());

        String number = item.getBank_number();
        // Shows only the last four characters, so "123456" becomes "3456". A number shorter than
        // four characters shows empty text, avoiding a negative substring index.
        if (number.length() < 4) {
            helper.setText(R.id.tv_bank_number, "");
        } else {
            helper.setText(R.id.tv_bank_number, number.substring(number.length() - 4));
        }

        RadioButton radioButton = helper.getView(R.id.rb_choiced);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_bank);
        MyImageLoader.loadImage(MainApplication.mContext, item.getBank_icon(), imageView);



        // The radio state is set in both branches so recycled rows follow the current bean, not
        // the previous one.
        if (item.isSelected()) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

    }

}
