/*
 * Shows each normal waste-recycling order as one list row, with its icon, status tag, update time,
 * joined waste names, detail count, amount and an unread dot. The list passed to the constructor
 * is read directly by getCount, getItem and getView. getView inflates a row layout only when the
 * ListView has no recycled row to reuse; the row's views are cached in a ViewHolder stored as the
 * row's tag, and then filled from the order at that position.
 */
package com.lib.jiabao.view.main.order.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.httplib.model.NormalWasteOrderListBean;
import com.infrastructure.utils.TimeUtils;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

/**
 * * 用于显示废品回收--普通订单--列表 listview的适配器
 *
 */

public class NormalWasteDirectoryAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference, so the caller's changes show after the adapter is
     * notified; a null list gives a count of zero.
     */
    private List<NormalWasteOrderListBean.DataBean.ListBean> listGridItems;
    private Context context;
    /**
     * Looked up by status minus 4, so statuses 4, 5 and 6 map to indexes 0, 1 and 2.
     */
    private String[] statusName = {
            MainApplication.sharedInstance().getString(R.string.order_label_receivable),//待接单
            MainApplication.sharedInstance().getString(R.string.order_label_canceled),//已取消
            MainApplication.sharedInstance().getString(R.string.order_label_completed)//已完成
    };

    public NormalWasteDirectoryAdapter(Context context, List<NormalWasteOrderListBean.DataBean.ListBean> listItems) {
        this.listGridItems = listItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (listGridItems != null) {
            return listGridItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return listGridItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View itemView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null itemView means a new row: inflate it and cache its child views in the tag.
        // Otherwise reuse the cached holder and skip the findViewById lookups.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.listview_normal_waste_item, null);
            holder = new ViewHolder();
            holder.imgWaste = (ImageView) itemView.findViewById(R.id.imgWaste);
            holder.txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            holder.txtUpdateTime = (TextView) itemView.findViewById(R.id.txtUpdateTime);
            holder.txtWasteNames = (TextView) itemView.findViewById(R.id.txtWasteNames);
            holder.txtWasteTypes = (TextView) itemView.findViewById(R.id.txtWasteTypes);
            holder.txtMoney = (TextView) itemView.findViewById(R.id.txtMoney);
            holder.imgRed = (ImageView) itemView.findViewById(R.id.imgRed);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        NormalWasteOrderListBean.DataBean.ListBean listItem = listGridItems.get(pos);
        MyImageLoader.loadImage(context, listItem.getIcon(), holder.imgWaste);
        // Only statuses 4 to 6 set the tag text and background; for example status 5 gives index 1
        // and the tag_6_bg background. Any other status leaves the tag as it was.
        if (listItem.getStatus() >= 4 && listItem.getStatus() <= 6) {
            holder.txtStatus.setText(statusName[listItem.getStatus() - 4]);
            if (listItem.getStatus() == 5) {
                holder.txtStatus.setBackgroundResource(R.drawable.tag_6_bg);
            } else {
                holder.txtStatus.setBackgroundResource(R.mipmap.tag_2_bg);
            }
        }

        holder.txtUpdateTime.setText("" + TimeUtils.stampedConvert(listItem.getUpdated_at()));
        List<NormalWasteOrderListBean.DataBean.ListBean.DetailsBean> details = listItem.getDetails();
        // Joins every detail's second name with "、", so names A, B and C give "A、B、C". While the
        // text built so far is still empty, the next name is added with no separator in front of
        // it.
        String wasteStr="";
        for(int i=0;i<details.size();i++){
            if(wasteStr.length()<=0){
                wasteStr=details.get(i).getSecond_name();
            }else{
                wasteStr+="、"+details.get(i).getSecond_name();
            }
        }
        holder.txtWasteNames.setText(wasteStr);
        // Shows how many detail entries the order has, not a sum of them.
        holder.txtWasteTypes.setText("" + details.size());
        holder.txtMoney.setText("" + listItem.getActual_amount());
        // A read time of 0 means the customer has not opened the order yet, so the red dot is
        // shown.
        if (listItem.getCustomer_read_at() == 0) {
            holder.imgRed.setVisibility(View.VISIBLE);
        } else {
            holder.imgRed.setVisibility(View.GONE);
        }

        return itemView;
    }

    public class ViewHolder {
        public ImageView imgWaste;
        public TextView txtStatus;
        public TextView txtUpdateTime;
        public TextView txtWasteNames;
        public TextView txtWasteTypes;
        public TextView txtMoney;
        public ImageView imgRed;
    }
}
