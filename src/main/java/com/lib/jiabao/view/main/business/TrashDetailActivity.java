/*
 * Shows the detail page for one waste category, chosen by the integer read from the intent extra
 * "id". onCreate binds the views, builds the pager and tab strip over an empty list, styles the
 * tab indicator, and only then asks the presenter for the category detail and its sub-list.
 * updateCateGoryDetail fills the header views. updateTrashDetailAdapter refills the list the pager
 * adapter was built with, which changes the pages and tabs. Both update methods use views and the
 * adapter, so they only work after onCreate has set them up.
 */
package com.lib.jiabao.view.main.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.httplib.model.CateGoryDetailBean;
import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.TrashDetailAdapter;
import com.lib.jiabao.presenter.main.business.TrashDetailPresenter;
import com.lib.jiabao.ui.dachshundtablayout.DachshundTabLayout;
import com.lib.jiabao.ui.dachshundtablayout.HelperUtils;
import com.lib.jiabao.ui.dachshundtablayout.indicators.LineFadeIndicator;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 废品分类详情
 *
 */
@RequiresPresenter(TrashDetailPresenter.class)
public class TrashDetailActivity extends BaseActivity<TrashDetailPresenter> {

    @BindView(R.id.big_titlebar)
    TitleBar bigTitlebar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    DachshundTabLayout tabLayout;

    TrashDetailAdapter pagerAdapter;


    @BindView(R.id.img_appointment)
    ImageView img_appointment;

    @BindView(R.id.img_appointment_bg)
    ImageView img_appointment_bg;

    @BindView(R.id.tv_appointment)
    TextView tv_appointment;

    @BindView(R.id.txt_desc)
    TextView txt_desc;


    /**
     * The same list object is handed to TrashDetailAdapter in initView, so updates clear and
     * refill it in place and then notify the adapter, rather than assigning a new list.
     */
    private List<WasteCateGoryBean.DataBean.ListBean> listData;

    /**
     * Parsed once in onCreate and passed to both the adapter and the presenter requests.
     */
    private int type_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trash_detail);
        unbinder = ButterKnife.bind(this);
        // A missing "id" extra makes get return null, so toString throws NullPointerException. A
        // value whose text is not an integer throws NumberFormatException.
        type_id = Integer.parseInt(getIntent().getExtras().get("id").toString());
        // Must run before the presenter calls: updateTrashDetailAdapter needs listData and
        // pagerAdapter, and initTitleBar needs the bound title bar.
        initView();
        setTabLayoutType();
        getPresenter().getCategoryDetail(type_id);
        getPresenter().getCategoryNewList(type_id,0,1);
    }

    private void setTabLayoutType() {
        LineFadeIndicator indicator = new LineFadeIndicator(tabLayout);
        tabLayout.setAnimatedIndicator(indicator);
        indicator.setSelectedTabIndicatorHeight(HelperUtils.dpToPx(2));
        indicator.setEdgeRadius(0);
    }

    public void updateCateGoryDetail(CateGoryDetailBean.DataBean resultBean) {
        bigTitlebar.setTitle(resultBean.getName());
        tv_appointment.setText(resultBean.getName());
        txt_desc.setText(resultBean.getDesc());
        MyImageLoader.loadImage(context,resultBean.getIcon(),img_appointment);
        MyImageLoader.loadImage(context,resultBean.getBg_image(),img_appointment_bg);
    }

    private void initView() {
        listData = new ArrayList<>();
        initTitleBar();
        pagerAdapter = new TrashDetailAdapter(getSupportFragmentManager(), listData,type_id);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * An empty result hides the tabs and adds one placeholder item (id "0", name "无"), so the
     * pager still has one page. For example, an empty list becomes a list of size 1. The
     * placeholder is added to the caller's list itself before it is copied.
     */
    public void updateTrashDetailAdapter(List<WasteCateGoryBean.DataBean.ListBean> resultList) {
        if (resultList.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            WasteCateGoryBean.DataBean.ListBean bean = new WasteCateGoryBean.DataBean.ListBean();
            bean.setId("0");
            bean.setName("无");
            resultList.add(bean);
        }
        listData.clear();
        listData.addAll(resultList);
        // The adapter must be told after the refill, otherwise the pager keeps the old page count.
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Clears the left text but keeps it visible, and makes the back action close this screen.
     */
    private void initTitleBar() {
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

}
