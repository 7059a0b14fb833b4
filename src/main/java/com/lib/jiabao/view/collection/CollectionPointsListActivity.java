/*
 * Shows the collection points handed over by the launching intent as a vertical list, and passes a
 * tapped point to MapCoordinateConvert. onCreate inflates the layout, binds the title bar and
 * recycler view, reads the "list" extra and only then calls initView, because initView needs both
 * the bound views and the list. If the extra is missing, the adapter stays empty instead of
 * failing.
 */
package com.lib.jiabao.view.collection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MapCoordinateConvert;
import com.lib.jiabao.view.base.BaseActivity;

import java.util.ArrayList;

public class CollectionPointsListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CollectionPointsListAdapter collectionPointsListAdapter;
    private ArrayList<NearbyCollectionPointsBean.DataBean.ListBean> listBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_points_list);
        unbinder = ButterKnife.bind(this);

        // This is an unchecked cast: the extra must be an ArrayList of ListBean put as a
        // Serializable. An extra of another type throws ClassCastException here, and a missing
        // extra gives null.
        listBeanList = (ArrayList<NearbyCollectionPointsBean.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        initView();
    }

    private void initView() {
        collectionPointsListAdapter = new CollectionPointsListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (listBeanList != null) {
            collectionPointsListAdapter.setNewData(listBeanList);
        }
        recyclerView.setAdapter(collectionPointsListAdapter);
        collectionPointsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, so position matches the row as
                // shown. Its address detail, longitude and latitude go to MapCoordinateConvert,
                // with the title bar as the view argument.
                NearbyCollectionPointsBean.DataBean.ListBean item = (NearbyCollectionPointsBean.DataBean.ListBean) adapter.getData().get(position);
                MapCoordinateConvert.onClick(context, titleBar, item.getAddress_detail(), item.getLongitude(), item.getLatitude());
            }
        });
    }
}
