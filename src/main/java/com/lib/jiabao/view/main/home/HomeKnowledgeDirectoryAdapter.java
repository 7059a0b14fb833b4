/*
 * Supplies grid cells for a list of knowledge items, each showing the item's cover image, title
 * and synopsis. Each newly inflated cell stores its looked-up child views in a ViewHolder set as
 * the view's tag, so a recycled cell skips the layout search. The adapter keeps the caller's list
 * by reference, so later changes to that list show only after the adapter is notified.
 */
package com.lib.jiabao.view.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.httplib.model.KnowledgeBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class HomeKnowledgeDirectoryAdapter extends BaseAdapter {

    private Context context;
    private List<KnowledgeBean.DataBean.ListBean> listGridItems;
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public HomeKnowledgeDirectoryAdapter(Context context, List<KnowledgeBean.DataBean.ListBean> sendGiftList) {
        this.listGridItems = sendGiftList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        if (listGridItems != null) {
            return listGridItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return listGridItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogManager.getLogger().e("getView,positoin:%s", position);
        ViewHolder viewHolder = null;

        // Only a freshly inflated cell pays for the findViewById lookups; a recycled one gets its
        // holder back from the tag set below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_home_knowledge_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageEdit);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            viewHolder.txtInfo = (TextView) convertView.findViewById(R.id.txtInfo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KnowledgeBean.DataBean.ListBean mGridItem = listGridItems.get(position);
        MyImageLoader.loadImage(context, mGridItem.getCover(), viewHolder.imageView);
        // Concatenating with an empty string makes a null title show as the text "null" rather
        // than passing null to setText.
        viewHolder.txtTitle.setText("" + mGridItem.getTitle());
        viewHolder.txtInfo.setText("" + mGridItem.getSynopsis());
        return convertView;
    }

    /**
     * Holds the three child views of one cell; it is attached with setTag and read back on reuse.
     */
    public class ViewHolder {
        public ImageView imageView;
        public TextView txtTitle;
        public TextView txtInfo;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
