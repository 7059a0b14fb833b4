/*
 * Shows a paged, pull-to-refresh list of residential blocks fetched through the presenter, lets
 * the user tap one, and returns that block's id and name as the activity result. onCreate requests
 * the first page, and updateAdressList takes each response, replacing the list for page 1 and
 * appending it for any other page. The page field is shared by the refresh listener, the load-more
 * callback and updateAdressList, so each request sets page before calling getVillageList.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlatro.httplib.model.MyHousingEstateBean;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.MyHousingEstateListAdapter;
import com.lib.jiabao.presenter.main.home.MyHousingEstatePresenter;
import com.lib.jiabao.view.base.BaseActivity;

//我的小区
@RequiresPresenter(MyHousingEstatePresenter.class)
public class MyHousingEstateActivity extends BaseActivity<MyHousingEstatePresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MyHousingEstateListAdapter myHousingEstateListAdapter;
    /**
     * page starts at 1, so the first request in onCreate asks for page "1"; a pull-to-refresh
     * resets it to 1. Only page 1 replaces the list, so any other page number appends.
     */
    private int page = 1, totalPage;
    //每页条数
    private int pageNumber = 20;
    /**
     * The row last tapped, which stays null until the first item click; the confirm text is
     * enabled only after that click sets it.
     */
    MyHousingEstateBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_housing_estate);
        unbinder = ButterKnife.bind(this);
        // Confirm starts disabled and greyed because its click handler reads listBean's id and
        // name.
        titleBar.getRightText().setEnabled(false);
        titleBar.getRightText().setTextColor(ContextCompat.getColor(context, R.color.primary_noclick_color));
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the chosen block under the keys BLOCK_ID and BLOCK_NAME with
                // RESULT_OK, then closes.
                Intent intent = new Intent();
                intent.putExtra("BLOCK_ID", listBean.getBlock_id());
                intent.putExtra("BLOCK_NAME", listBean.getBlock_name());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initView();
        // Page is still 1 here, so this response replaces the adapter's data.
        getPresenter().getVillageList(String.valueOf(page), String.valueOf(pageNumber));
    }

    private void initView() {
        myHousingEstateListAdapter = new MyHousingEstateListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myHousingEstateListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(myHousingEstateListAdapter);
        // Keeps load-more from firing when the first page does not fill the screen.
        myHousingEstateListAdapter.disableLoadMoreIfNotFullPage();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_1FA463);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off during a refresh so a scroll to the end cannot raise page past
                // 1 before page 1 returns; updateAdressList turns it back on.
                myHousingEstateListAdapter.setEnableLoadMore(false);
                page = 1;
                getPresenter().getVillageList(String.valueOf(page), String.valueOf(pageNumber));
            }
        });
        myHousingEstateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row from the adapter's data at the tapped position, then rebinds every
                // row after the selected position changes.
                listBean = (MyHousingEstateBean.DataBean.ListBean) adapter.getData().get(position);
                myHousingEstateListAdapter.setSelectPosition(position);
                myHousingEstateListAdapter.notifyDataSetChanged();
                titleBar.getRightText().setEnabled(true);
                titleBar.getRightText().setTextColor(ContextCompat.getColor(context, R.color.primary_color));
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // totalPage comes from the last response: with totalPage 3 and page 2 this asks for page
        // 3, and the next call at page 3 ends loading. Before any response totalPage is 0, so the
        // else branch runs.
        if (page < totalPage) {
            // Refresh is blocked while a further page loads so a pull cannot reset page
            // mid-request.
            mSwipeRefreshLayout.setEnabled(false);
            page = page + 1;
            getPresenter().getVillageList(String.valueOf(page), String.valueOf(pageNumber));
        } else {
            myHousingEstateListAdapter.loadMoreEnd();
            myHousingEstateListAdapter.setEnableLoadMore(false);
        }
    }

    public void updateAdressList(MyHousingEstateBean resultBean) {
        // Resets refresh and load-more state before adding rows, so after a refresh the swipe
        // spinner stops and scrolling can load again.
        totalPage = resultBean.getTotalPage();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        myHousingEstateListAdapter.setEnableLoadMore(true);
        // Only page 1 replaces the data. Every other page is appended.
        if (page == 1) {
            myHousingEstateListAdapter.setNewData(resultBean.getData().getList());
        } else {
            myHousingEstateListAdapter.addData(resultBean.getData().getList());
        }
        myHousingEstateListAdapter.notifyDataSetChanged();
        // Clears the loading footer so the next scroll to the end can call onLoadMoreRequested
        // again.
        myHousingEstateListAdapter.loadMoreComplete();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
