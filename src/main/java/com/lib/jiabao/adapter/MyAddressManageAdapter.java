/*
 * Binds each saved address to a row held by MyViewHolder, showing the address, a salutation line,
 * a default badge and three clickable areas. The salutation is built only when the name is
 * non-empty, from its first character, the gender and the phone. Missing gender or phone values
 * are written back into the bean itself before use. convert only registers the modify, delete and
 * outer-container ids, so the host must attach BaseQuickAdapter's child-click listener to react to
 * them. The divider is hidden on the row whose position equals the last data index.
 */
package com.lib.jiabao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.MyRecyleAddressBean;
import com.lib.jiabao.R;

import java.util.List;

public class MyAddressManageAdapter extends BaseQuickAdapter<MyRecyleAddressBean.DataBean.ListBean, MyAddressManageAdapter.MyViewHolder> {

    /**
     * Value of getDefaults() that marks the default address; it is shared by every instance
     * because it is static.
     */
    private static String mIsDefaultAddress = "1";

    public MyAddressManageAdapter(int layoutResId, List<MyRecyleAddressBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyViewHolder helper, MyRecyleAddressBean.DataBean.ListBean item) {

        helper.tvVillageAddress.setText(item.getAddress());
        //截取姓名当称呼
        if(item.getName()!=null&&!item.getName().equals("")){
            // Only the first character is kept, so the name "张三" with gender "1" shows as "张先生
            // " followed by the phone.
            String name = item.getName().substring(0, 1);

            if(item.getGender()==null)
                item.setGender("1");
            if(item.getPhone()==null)
                item.setPhone("");

            helper.tvAddressInformation.setText(name + (item.getGender().equals("1") ? "先生    ":"女士   ")+ item.getPhone() );
        }
        // TextUtils.equals treats a null getDefaults() as not equal, so the badge is then hidden.
        if (TextUtils.equals(item.getDefaults() , mIsDefaultAddress)) {
            helper.tvNormal.setVisibility(View.VISIBLE);
        }else {
            helper.tvNormal.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_out);
        if(helper.getPosition() == mData.size()-1){
            helper.viewLine.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends BaseViewHolder {

        TextView tvVillageAddress;
        TextView tvNormal;
        TextView tvAddressInformation;
        TextView tvModify;
        TextView tvDelete;
        View viewLine;
        LinearLayout ll_out;

        public MyViewHolder(View view) {
            super(view);

            // Views are looked up once per inflated row, so convert reads fields instead of
            // calling findViewById on each bind.
            tvVillageAddress = (TextView) view.findViewById(R.id.tv_village_address);
            tvNormal = (TextView) view.findViewById(R.id.tv_normal);
            tvAddressInformation = (TextView) view.findViewById(R.id.tv_addressee_information);
            tvModify = (TextView) view.findViewById(R.id.tv_modify);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            viewLine = (View) view.findViewById(R.id.view);
            ll_out= (LinearLayout) view.findViewById(R.id.ll_out);
        }

    }

}
