/*
 * Shows one category of knowledge articles: a featured top item with cover, title and synopsis
 * above a scrolling list. The category number comes from the fragment arguments, and the presenter
 * is asked for the list on every resume and whenever the network connects. Results come back
 * through updateListData, which refills the list the RecyclerView adapter reads and scrolls both
 * the list and the outer scroll view back to the top. Tapping the featured image opens the detail
 * screen once a top item has arrived.
 */
package com.lib.jiabao.view.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.lanlatro.httplib.model.KnowledgeBean;
import com.lanlatro.niv.NiceImageView;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.InformationDataAdapter;
import com.lib.jiabao.presenter.main.home.InformationDataPresenter;
import com.lib.jiabao.util.BuryingUtil;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(InformationDataPresenter.class)
public class InformationDataFragment extends BaseFragment<InformationDataPresenter> {

    @BindView(R.id.img_info_pic)
    NiceImageView imgInfoPic;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.sl_out)
    NestedScrollView slOut;
    /**
     * Created here and handed to the adapter by reference; updateListData clears and refills this
     * same list so the adapter sees the new items.
     */
    List<KnowledgeBean.DataBean.ListBean> dataBean;
    private int type_id;//值1代表最新，值2代表百科，3是教程
    InformationDataAdapter adapter;
    KnowledgeBean.DataBean.TopBean topBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads the argument generically and parses its string form, so it accepts either an int,
        // as InformationFragment stores it, or a numeric string; the argument must be present.
        type_id = Integer.parseInt(getArguments().get("type_id").toString());
        dataBean = new ArrayList<>();
        adapter = new InformationDataAdapter(context, dataBean);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        BuryingUtil.addLog(context, "knowledge_read");
        return view;
    }


    @Override
    public void onConnected(NetworkUtils.NetworkType type) {
        super.onConnected(type);
        // Refetches when connectivity returns, so a page first opened offline fills in.
        getPresenter().netKnowlegeList(type_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().netKnowlegeList(type_id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible page resets both scroll positions to the top; the presenter check
        // skips calls that come before the presenter exists.
        if (isVisibleToUser && getPresenter()!=null) {
            recycleView.smoothScrollToPosition(0);
            slOut.smoothScrollTo(0, 0);
        }
    }

    @OnClick(R.id.img_info_pic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_info_pic:
                // Until the first response sets topBean there is nothing to open, so the user gets
                // a toast instead.
                if (topBean == null) {
                    ToastTools.showToast("请等待数据加载");
                    return;
                }
                Intent intent1 = new Intent(context, InformationDetailActivity.class);
                intent1.putExtra("id", topBean.getId());
                // The top item's url is a path appended to a fixed host; because the result starts
                // with http, the detail screen loads it unchanged.
                intent1.putExtra("url", "https://apis.example" + topBean.getUrl());
                intent1.putExtra("title", "");//为空，不能分享
                startActivity(intent1);
                break;
        }
    }

    /**
     * Called with the presenter's response. The featured block is replaced only when the response
     * carries a top item, so an earlier featured item stays if a later response has none.
     */
    public void updateListData(KnowledgeBean.DataBean dataBean1) {
        try {
            //UI
            if (dataBean1.getTop() != null) {
                topBean = dataBean1.getTop();
                txtTitle.setText(dataBean1.getTop().getTitle());
                txtSubtitle.setText(dataBean1.getTop().getSynopsis());
                MyImageLoader.loadImage(context, dataBean1.getTop().getCover(), imgInfoPic);
            }

            dataBean.clear();
            // Refilling the same list object in place, then notifying, keeps the adapter's
            // reference pointing at the current data.
            dataBean.addAll(dataBean1.getList());
            adapter.notifyDataSetChanged();

            recycleView.smoothScrollToPosition(0);
            slOut.smoothScrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
