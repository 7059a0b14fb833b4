/*
 * Category browser with two linked lists: a left list of categories and a right list of the
 * selected category's children. It also shows a random tip text and a search entry. onCreate sets
 * up the views and empty adapters, then requests the category list and tip page 1. updateCateGory
 * fills the left list, shows the first category's children, and then moves the selection to any
 * category whose name contains the "currentPos" extra. Tapping a left item swaps the right list's
 * contents and requests a fresh tip.
 */
package com.lib.jiabao.view.main.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.CateGoryBean;
import com.lanlatro.httplib.model.LittleKnowledgeBean;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.MyRecycleLeftAdapter;
import com.lib.jiabao.adapter.TreasureRightAdapter;
import com.lib.jiabao.listener.LeftCategoryListener;
import com.lib.jiabao.presenter.main.business.TreasurePresenter;
import com.lib.jiabao.ui.searchbox.SearchFragment;
import com.lib.jiabao.util.MathTool;
import com.lib.jiabao.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(TreasurePresenter.class)
public class TreasureActivity extends BaseActivity<TreasurePresenter> {

    @BindView(R.id.big_titlebar)
    TitleBar bigTitlebar;

    @BindView(R.id.recycle_left)
    RecyclerView recycleLeft;

    @BindView(R.id.recycle_right)
    RecyclerView recycleRight;

    @BindView(R.id.tv_little_knowledge)
    TextView tvLittleKnowLedge;

    private SearchFragment searchFragment;


    MyRecycleLeftAdapter leftAdapter;
    TreasureRightAdapter rightAdapter;

    /**
     * Both lists are shared with their adapters, and they are only cleared and refilled, never
     * reassigned.
     */
    private List<CateGoryBean.DataBean.ListBean> leftData;
    private List<CateGoryBean.DataBean.ListBean.ChildBean> rightData;

    /**
     * Holds a text fragment matched against category names, not an index. It may be null when the
     * extra is absent.
     */
    private String currentPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_treasure);
        unbinder = ButterKnife.bind(this);
        initView();
        getPresenter().getCategoryList();
        getPresenter().getLittleKnowLedgeList(1);
    }

    private void initView() {
        initTitleBar();
        searchFragment = SearchFragment.newInstance();
        currentPos = getIntent().getStringExtra("currentPos");


        leftData = new ArrayList<>();
        rightData = new ArrayList<>();
        recycleLeft.setLayoutManager(new LinearLayoutManager(this));

        // onConvert writes each category's name into its row. onLeftCLick updates the right list
        // for the tapped position and reloads tip page 1.
        leftAdapter = new MyRecycleLeftAdapter<CateGoryBean.DataBean.ListBean>(R.layout.recycle_left_item, leftData, new LeftCategoryListener<CateGoryBean.DataBean.ListBean>() {
            @Override
            public void onConvert(BaseViewHolder baseViewHolder, CateGoryBean.DataBean.ListBean dataBean) {
                baseViewHolder.setText(R.id.category_name, dataBean.getName());
            }

            @Override
            public void onLeftCLick(int position) {
                requestRightRecycle(position);
                getPresenter().getLittleKnowLedgeList(1);
            }
        });
        recycleLeft.setAdapter(leftAdapter);

        recycleRight.setLayoutManager(new LinearLayoutManager(this));

        rightAdapter = new TreasureRightAdapter(R.layout.activity_treasure_right_item, rightData, this);
        recycleRight.setAdapter(rightAdapter);
    }

    /**
     * When the category's child list is null, nothing changes, so the right list keeps the entries
     * it showed before. The position must be within leftData.
     */
    private void requestRightRecycle(int position) {
        if (null != leftData.get(position).getChild()) {
            rightData.clear();
            rightData.addAll(leftData.get(position).getChild());
            rightAdapter.notifyDataSetChanged();
        }
    }


    /**
     * An empty tip list returns early and leaves the current text. Otherwise the value from
     * MathTool.getRandom(size) is used directly as an index into the list.
     */
    public void updateLittleKnowLedge(LittleKnowledgeBean.DataBean resultBean) {
        if(resultBean.getList().size() == 0){
            return;
        }
        int rdom = MathTool.getRandom(resultBean.getList().size());
        tvLittleKnowLedge.setText(resultBean.getList().get(rdom).getContent());
    }

    /**
     * Example: categories "Paper", "Metal", "Paper box" with currentPos "Paper". The first
     * category's children are shown, then the loop matches index 0 and then index 2. The last
     * match wins, so index 2 ends up selected and its children are shown.
     */
    public void updateCateGory(CateGoryBean.DataBean resultBean) {
        leftData.clear();
        leftData.addAll(resultBean.getList());
        // Skipping index 0 on an empty list avoids an IndexOutOfBoundsException in
        // requestRightRecycle.
        if (resultBean.getList().size() != 0) {
            requestRightRecycle(0);
        }
        if (!TextUtils.isEmpty(currentPos)) {
            for (int i = 0; i < resultBean.getList().size(); i++) {
                if (resultBean.getList().get(i).getName().contains(currentPos)) {
                    leftAdapter.setCurrentPos(i);
                    requestRightRecycle(i);
                }
            }
        }

        // The left adapter is notified once, after the data and any current position are set.
        leftAdapter.notifyDataSetChanged();
    }
    private void initTitleBar(){
        bigTitlebar.setTitle(R.string.treasure_text);
        bigTitlebar.setLeftText("");
        bigTitlebar.getLeftText().setVisibility(View.VISIBLE);
        bigTitlebar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The search fragment is created once in initView, and each tap on the search bar shows that
     * same instance.
     */
    @OnClick({R.id.ll_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment");
                break;
        }

    }


}
