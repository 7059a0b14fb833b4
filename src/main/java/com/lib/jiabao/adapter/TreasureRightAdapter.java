/*
 * Right-hand pane of the category screen, with one section per child category. Each section shows
 * a header name and a nested three-column grid of that child's own children, drawn by the private
 * TreasureTrashAdapter. The divider below each section is shown on every row except the last.
 */
package com.lib.jiabao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.CateGoryBean;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class TreasureRightAdapter extends BaseQuickAdapter<CateGoryBean.DataBean.ListBean.ChildBean, BaseViewHolder> {

    /**
     * Used to build each nested grid's layout manager and to load the nested icons.
     */
    private Context context;


    public TreasureRightAdapter(int layoutResId, List<CateGoryBean.DataBean.ListBean.ChildBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CateGoryBean.DataBean.ListBean.ChildBean dataBean) {
        baseViewHolder.setText(R.id.tv_right_head_name, dataBean.getName());
        RecyclerView recycleTrash = baseViewHolder.getView(R.id.recycle_trash);
        // A new layout manager and adapter are created on every bind, so a recycled section always
        // shows the current child's items.
        recycleTrash.setLayoutManager(new GridLayoutManager(context, 3));
        recycleTrash.setAdapter(new TreasureTrashAdapter(R.layout.activity_treasure_right_child, dataBean.getChildren()));


        // Making the divider visible first undoes a GONE set when this view last held the final
        // section.
        baseViewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
        if (baseViewHolder.getPosition() == getData().size() - 1) {
            baseViewHolder.getView(R.id.view).setVisibility(View.GONE);
        }

    }

    //垃圾分类适配器
    private class TreasureTrashAdapter extends BaseQuickAdapter<CateGoryBean.DataBean.ListBean.ChildBean.ChildrenBean, BaseViewHolder> {
        /**
         * Nested adapter for one section's leaf items, binding a name and an icon into the given
         * layout.
         */
        public TreasureTrashAdapter(int layoutResId, List<CateGoryBean.DataBean.ListBean.ChildBean.ChildrenBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CateGoryBean.DataBean.ListBean.ChildBean.ChildrenBean item) {
            helper.setText(R.id.tv_trash_name, item.getName());
            ImageView imageView = helper.getView(R.id.img_trash);
            MyImageLoader.loadImage(context, item.getIcon(), imageView);
        }
    }
}
