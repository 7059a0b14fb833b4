/*
 * Shows news articles in a RecyclerView. Each row loads its cover through MyImageLoader and shows
 * the title and synopsis, and a tap starts InformationDetailActivity with the article's id and
 * url. The adapter reads the caller's own list, so changes to it appear once the adapter is
 * notified.
 */
package com.lib.jiabao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.model.KnowledgeBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.view.main.home.InformationDetailActivity;

import java.util.List;

/**
 * News list over the fragment's own list instance; a tap opens the article with sharing offered.
 */
public class InformationDataAdapter extends RecyclerView.Adapter<InformationDataAdapter.MyHolder> {

    private Context context;
    /**
     * The caller's list reference is kept, not copied. A null list counts as zero rows.
     */
    private List<KnowledgeBean.DataBean.ListBean> list;

    public InformationDataAdapter(Context context, List<KnowledgeBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches rows itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_information_data, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Final so the click listener captures this row's article.
        final KnowledgeBean.DataBean.ListBean bean = list.get(position);
        MyImageLoader.loadImage(context, bean.getCover(), holder.ivCover);
        // Appending "" turns the value into text, so a null title shows as "null".
        holder.tvTitle.setText(bean.getTitle() + "");
        holder.tvSynopsis.setText(bean.getSynopsis() + "");
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row opens the article it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformationDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("url", bean.getUrl());
                // The knowledge label as title lets the detail screen offer sharing.
                intent.putExtra("title", context.getString(R.string.home_label_knowledge));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvSynopsis;

        MyHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSynopsis = itemView.findViewById(R.id.tv_synopsis);
        }
    }
}
