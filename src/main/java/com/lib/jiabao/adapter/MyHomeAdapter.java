/*
 * Plain RecyclerView adapter for knowledge items, each shown as a cover image and a title from the
 * home_info_item_adapter layout. onCreateViewHolder inflates the row, and onBindViewHolder hands
 * the position to MyHolder.setData. setData loads the image through MyImageLoader with the
 * application context and installs a click handler. That handler forwards the row view and
 * position to the optional OnItemClickListener.
 */
package com.lib.jiabao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.model.KnowledgeBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class MyHomeAdapter extends RecyclerView.Adapter<MyHomeAdapter.MyHolder> {


    private List<KnowledgeBean.DataBean.ListBean> listGridItems;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyHomeAdapter(List<KnowledgeBean.DataBean.ListBean> list) {
        // Keeps the caller's list reference, so later edits to that list appear once the adapter
        // is notified.
        this.listGridItems = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        View viewGridItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_info_item_adapter, parent, false
        );
        return new MyHolder(viewGridItem);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows instead of failing.
        return listGridItems != null && listGridItems.size() > 0 ? listGridItems.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView txtTitle;

        public MyHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_info_pic);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_info_title);
        }

        public void setData(final int position) {

            KnowledgeBean.DataBean.ListBean bean = listGridItems.get(position);
            MyImageLoader.loadImage(MainApplication.mContext, bean.getCover(), imageView);
            // Concatenating "" turns a null title into the text "null" instead of passing null to
            // setText.
            txtTitle.setText(bean.getTitle()+"");

            // The handler is replaced on every bind and captures the position from that bind. The
            // listener field is read at click time, so it may be set after rows are bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
