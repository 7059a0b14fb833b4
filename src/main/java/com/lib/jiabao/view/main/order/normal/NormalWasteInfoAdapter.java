/*
 * Shows the scrap lines of one normal waste order in the detail screen: an icon, a name, and the
 * weight, unit price and amount. It reads the list that NormalWasteInfoActivity refills, and rows
 * are reused through a ViewHolder stored in each row's tag.
 */
package com.lib.jiabao.view.main.order.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.httplib.model.NormalWasteOrderInfoBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

/**
 * 用于显示废品回收--普通订单--详情--listview的适配器
 *
 */

public class NormalWasteInfoAdapter extends BaseAdapter {
    /**
     * Shared by reference with the activity; it holds the new data only after the activity refills
     * it and calls notifyDataSetChanged.
     */
    private List<NormalWasteOrderInfoBean.DataBean.ScrapInfoBean> listItems;
    private Context context;
    private String[] statusName = {
            MainApplication.sharedInstance().getString(R.string.order_label_receivable),//待接单
            MainApplication.sharedInstance().getString(R.string.order_label_canceled),//已取消
            MainApplication.sharedInstance().getString(R.string.order_label_completed)//已完成
    };

    public NormalWasteInfoAdapter(Context context, List<NormalWasteOrderInfoBean.DataBean.ScrapInfoBean> listItems) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (listItems != null) {
            return listItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View itemView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and caches the child views only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.listview_normal_waste_info_item, null);
            holder = new ViewHolder();
            holder.imgWaste = (ImageView) itemView.findViewById(R.id.imgWaste);
            holder.txtWasteName = (TextView) itemView.findViewById(R.id.txtWasteName);
            holder.txtWasteWeight = (TextView) itemView.findViewById(R.id.txtWasteWeight);
            holder.txtUnitPrice = (TextView) itemView.findViewById(R.id.txtUnitPrice);
            holder.txtTotalMoney = (TextView) itemView.findViewById(R.id.txtTotalMoney);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        NormalWasteOrderInfoBean.DataBean.ScrapInfoBean listItem = listItems.get(pos);

        MyImageLoader.loadImage(context, listItem.getIcon(), holder.imgWaste);
        holder.txtWasteName.setText(listItem.getSecond_name());
        // Joining with an empty string turns the value into text, so setText never receives a bare
        // int, which TextView would read as a resource id.
        holder.txtWasteWeight.setText(""+listItem.getWeight());
        holder.txtUnitPrice.setText(""+listItem.getPrice());
        holder.txtTotalMoney.setText(""+listItem.getAmount());
        return itemView;
    }

    public class ViewHolder {
        public ImageView imgWaste;
        public TextView txtWasteName;
        public TextView txtWasteWeight;
        public TextView txtUnitPrice;
        public TextView txtTotalMoney;
    }
}
