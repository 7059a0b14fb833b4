/*
 * Lists banks to choose from, binding each bank's name and icon. The icon is loaded through
 * MyImageLoader with the application context. The selection mark is read from the bean's
 * isSelected flag, so the selection lives in the data rather than in the adapter.
 */
package com.lib.jiabao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.BankListBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<BankListBean.DataBean.ListBean, BaseViewHolder> {


    public SelectBankAdapter(int layoutResId, List<BankListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_bank_name, item.getName());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_bank);
        MyImageLoader.loadImage(MainApplication.mContext, item.getIcon(), imageView);
        ImageView selectView = (ImageView) helper.getView(R.id.iv_bank_select);
        // Setting the image in both branches clears the mark a recycled row showed for another
        // bank.
        if (item.isSelected()) {
            selectView.setImageResource(R.mipmap.ic_selected);
        } else {
            selectView.setImageResource(R.mipmap.ic_unselected);
        }

    }

}
