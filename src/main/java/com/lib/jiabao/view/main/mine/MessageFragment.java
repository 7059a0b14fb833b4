/*
 * Shows one page of the message center as a paged list, asking MessagePresenter for 20 messages at
 * a time of one type and receiving each reply in updateMessageData. refreshSatus tells setAdapter
 * whether a reply replaces the list (1, from first load, pull-to-refresh or an EventBus
 * MessageEvent) or appends a further page (2, from load-more). mPageNum is compared with the
 * reply's total page count to decide whether load-more stays enabled. The fragment registers with
 * EventBus when its view is created and unregisters when the view is destroyed.
 */
package com.lib.jiabao.view.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.httplib.model.MessageListBean;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.MessageCenterAdapter;
import com.lib.jiabao.event.MessageEvent;
import com.lib.jiabao.presenter.main.mine.MessagePresenter;
import com.lib.jiabao.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends BaseFragment<MessagePresenter> {
    @BindView(R.id.recyclerview_message)
    RecyclerView recyclerviewMessage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Message type sent to the presenter, derived from the page index with 2 and 3 swapped.
     */
    private int type;
    private List<MessageListBean.DataBean.ListBean> mMessageList = new ArrayList<>();
    private MessageCenterAdapter mAdapter;
    /**
     * 1 means the next reply replaces the list, 2 means it appends; every trigger sets it before
     * calling initData.
     */
    private int refreshSatus = 1;
    /**
     * Page number starting at 1, sent with each request.
     */
    private int mPageNum=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments must be non-null and hold "type", as MessageCenterActivity sets it; the
        // value goes through toString and parseInt.
        type = Integer.parseInt(getArguments().get("type").toString());
        // Page 2 requests type 3 and page 3 requests type 2, while pages 0 and 1 keep their index.
        if (type == 2) {
            type = 3;
        } else if (type == 3) {
            type = 2;
        }
        initData();
        // Paired with unregister in onDestroyView, since EventBus rejects registering the same
        // subscriber twice when the view is recreated.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 1 and replaces the list.
                refreshSatus = 1;
                mPageNum=1;
                initData();
            }
        });
        return rootView;
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //接收通知，刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Any MessageEvent reloads page 1, for example after messages are marked read elsewhere.
        refreshSatus=1;
        mPageNum=1;
        initData();
    }


    public void updateMessageData(MessageListBean resultBean) {
        // Stops the refresh spinner for both replace and append replies.
        refreshLayout.setRefreshing(false);
        setAdapter(resultBean);
    }

    private void setAdapter(MessageListBean t) {
        switch (refreshSatus){
            case 1:
                // Expects getData() and getList() to be non-null in every reply.
                if (t.getData().getList().size()>0){
                    ll_empty.setVisibility(View.GONE);
                    recyclerviewMessage.setVisibility(View.VISIBLE);
                    mMessageList.clear();
                    mMessageList.addAll(t.getData().getList());

                    // A new adapter and layout manager are set on each replace reply; the append
                    // branch reuses the mAdapter created here.
                    mAdapter=new MessageCenterAdapter(R.layout.itemview_message_center,mMessageList);
                    recyclerviewMessage.setLayoutManager(new LinearLayoutManager(context));
                    recyclerviewMessage.setAdapter(mAdapter);
                    // For example, with totalPage 3, page 1 enables load-more; after two appends
                    // mPageNum reaches 3 and load-more is switched off.
                    if (mPageNum<t.getTotalPage()){
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.setOnLoadMoreListener(() -> {
                            refreshSatus=2;
                            // The page is advanced before the request so the reply is the next
                            // page.
                            mPageNum++;
                            initData();
                        });
                    }else {
                        mAdapter.setEnableLoadMore(false);
                    }
                }else {
                    // An empty first page shows the empty view and hides the list.
                    ll_empty.setVisibility(View.VISIBLE);
                    recyclerviewMessage.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Ends the adapter's loading state before the new page's items are added.
                mAdapter.loadMoreComplete();
                // Appends to the same list the adapter holds, then redraws it.
                mMessageList.addAll(t.getData().getList());
                mAdapter.notifyDataSetChanged();
                if (mPageNum<t.getTotalPage()){//是否还有下一页
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.setOnLoadMoreListener(() -> {
                        refreshSatus=2;
                        mPageNum++;
                        initData();
                    });
                }else {
                    mAdapter.setEnableLoadMore(false);
                }
                break;
        }

    }


    private void initData() {
        // Page size is fixed at 20 and both numbers are sent as strings.
        getPresenter().getMessageList(type,"20",String.valueOf(mPageNum));
    }

}
