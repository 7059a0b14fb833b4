/*
 * Shows a user's orders in four swipeable pages, each with a pull-to-refresh list that loads more
 * rows as it scrolls, under a tab strip. The pages are built once in initPersonListView and kept
 * in listViews, in the order that matches both the pager positions and the cases in
 * refreshRequest. Requests go through the presenter, and results come back through the update
 * methods: page "1" replaces a list and any other page appends to it. The refresh methods then
 * stop that page's spinners. refreshRequest reloads page one of the current tab whenever the tab
 * changes, a filter changes, the fragment resumes or it becomes visible.
 */
package com.lib.jiabao.view.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeWasteOrderListBean;
import com.lanlatro.httplib.model.NormalWasteOrderListBean;
import com.lanlatro.httplib.model.SelfRecyclerBean;
import com.lanlatro.httplib.utils.ArouterUrl;
import com.lanlatro.httplib.utils.ArouterUtil;
import com.lanlatro.httplib.utils.HAccountManager;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.BigDoorDirectoryAdapter;
import com.lib.jiabao.constans.GlobalEnv;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.presenter.main.order.OrderFragmentPresenter;
import com.lib.jiabao.ui.LoadingProgressDialog;
import com.lib.jiabao.view.base.BaseFragment;
import com.lib.jiabao.view.main.order.large.LargeWasteDirectoryAdapter;
import com.lib.jiabao.view.main.order.normal.OrderWasteRecycleAdapter;
import com.lib.jiabao.view.main.order.selfrecycle.SelfRecyclingAdapter;
import com.lib.jiabao.view.main.order.selfrecycle.SelfRecyclingDetailActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

@RequiresPresenter(OrderFragmentPresenter.class)
public class OrderFragment extends BaseFragment<OrderFragmentPresenter> {
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    /**
     * One list view per page, each wrapped by the matching SwipeRefreshLayout below.
     */
    private RecyclerView pullRefreshListViewNormalWaste,pullRefreshListViewLargeWaste,pullRefreshListViewBigDoor,selfRecyclerView;
    /**
     * Copied from the visibility hint. onCreateView reads it to decide whether to start the first
     * load itself.
     */
    private boolean isVisible;
    private SwipeRefreshLayout normalWasteLayout,largeWasteLayout,bigDoorLayout,selfRefreshLayout;
    private HomePagerAdapter homePagerAdapter;
    private OrderWasteRecycleAdapter orderWasteRecycleAdapter;
    private LargeWasteDirectoryAdapter largeWasteDirectoryAdapter;
    private BigDoorDirectoryAdapter bigDoorDirectoryAdapter;
    private SelfRecyclingAdapter selfRecyclingAdapter;
    private RadioGroup top_tab;
    private ViewPager viewPager;
    private final int TAB_WASTE = 0;
    private final int TAB_BULK = 1;
    /**
     * The four page views. Their index is the pager position, which refreshRequest switches on.
     */
    private List<View> listViews = new ArrayList<>();
    /**
     * Set to mTitle1 in initPersonListView. Its length sets the page count and the offscreen
     * limit, so it must be set before the adapter is used.
     */
    private String[] mTitle;
    private String[] mTitle1 = new String[]{MainApplication.sharedInstance().
            getString(R.string.home_label_waste_recovery), "预约上门","大件上门", "自助回收"};
    private View viewNormalWaste,viewLargeWaste,viewBigDoor,selfRecycling;
    //废品回收
    private List<NormalWasteOrderListBean.DataBean.ListBean> listNormalWaste = new ArrayList<>();
    /**
     * Holds the last response for this page. onLoadingMoreNormalWaste reads its current page to
     * work out the next one.
     */
    private NormalWasteOrderListBean normalWasteOrderListBean = new NormalWasteOrderListBean();

    //大件回收
    private List<LargeWasteOrderListBean.DataBean.ListBean> listLargeWaste = new ArrayList<>();
    private LargeWasteOrderListBean largeWasteOrderListBean = new LargeWasteOrderListBean();
    //回收大门
    private List<LargeOrderBean.DataBean.ListBean> listBigDoor = new ArrayList<>();
    private LargeOrderBean bigDoorOrderListBean = new LargeOrderBean();
    //自助回收
    private List<SelfRecyclerBean.DataBean.ListBean> selfList = new ArrayList<>();
    private SelfRecyclerBean selfRecyclerBean = new SelfRecyclerBean();
    /**
     * Starts at -100, so the first updateUI call builds the pages unless the account status is
     * itself -100.
     */
    private int currentStatus = -100;
    /**
     * Set to true at the end of onCreateView and to false in onDestroyView. setUserVisibleHint
     * only reloads while it is true, because only then do the views and adapters exist.
     */
    private boolean isInit = false;
    /**
     * Labels and count for the tab strip. They are loaded separately from mTitle, which sets the
     * number of pages.
     */
    String[] orderStatusTitle;
    /**
     * Filter for the bulk tab, written by its radio group.
     */
    private String status = ""; //大件回收tab状态
    /**
     * Filter for the self-recycling page, written by that page's radio group: "" for all,
     * otherwise "5", "6" or "8". It is sent with both refreshes and load-more requests.
     */
    private String selfStatus = ""; //自助回收tab状态

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * The order of steps matters here: the strip labels must be loaded before setIndicator, and
     * updateUI must run before the adapter and the offscreen limit because both read mTitle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        orderStatusTitle = getResources().getStringArray(R.array.order_status);
        updateUI();
        viewPager = view.findViewById(R.id.viewPager);

        homePagerAdapter = new HomePagerAdapter();
        viewPager.setAdapter(homePagerAdapter);
        // A limit equal to the page count keeps every page attached, so swiping never destroys and
        // re-adds a list.
        viewPager.setOffscreenPageLimit(mTitle.length);
        addListener();

        // Starts the first load only when the fragment is already visible on its first creation.
        // Otherwise setUserVisibleHint or onResume starts it.
        if (!isInit && isVisible) {
            getPresenter().getWasteList("1");
        }
        isInit = true;
        // Binding here fills mIndicator, which setIndicator uses next.
        unbinder = ButterKnife.bind(this, view);
        setIndicator();

        // Runs last, once the pager and strip exist. Moving to item 1 fires onPageSelected, which
        // loads that page's list.
        judeFunction();
        return view;
    }

    /**
     * 若全局功能标记为bulk，切换到第二页并打开对应订单详情，然后清除标记*/
    private void judeFunction() {
        // Both global fields are cleared after use, so the detail screen opens only once and not
        // again on later view creation.
        if (TextUtils.equals(GlobalEnv.function,"bulk")) {
            viewPager.setCurrentItem(1);
            ArouterUtil.navigation(ArouterUrl.LARGEORDERDETAIL,"serial",GlobalEnv.serial);
            GlobalEnv.function = "";
            GlobalEnv.serial = "";
        }


    }

    /**
     * Builds the tab strip. Its titles come from orderStatusTitle, a tap on a title moves the
     * pager, and ViewPagerHelper.bind moves the indicator when the user swipes.
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return orderStatusTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The title's color fades between the normal and selected colors as the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.auxiliary_font_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.primary_color));
                simplePagerTitleView.setText(orderStatusTitle[index]);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Wraps the title in a badge container. No badge is set here, so only the inner
                // title shows.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(getContext());
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(UIUtil.dip2px(context, 22));

                indicator.setColors(getResources().getColor(R.color.primary_color));
                // In exact mode the underline keeps the fixed 60dp width set below instead of
                // following the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, (float) 60));
                indicator.setLineHeight(UIUtil.dip2px(getActivity().getApplicationContext(), 3));
                return indicator;
            }
        });
        // Adjust mode spreads the titles to fill the strip's width.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    /**
     * Page "1" empties the list first, and any other page appends. Load-more stays on while the
     * page number is below the top-level total. For example, page "2" of 3 enables it and page "3"
     * of 3 disables it. A page string that is not a number makes parseInt throw.
     */
    public void updateNormalWaste(String page, NormalWasteOrderListBean resultContent) {
        if (page.equals("1")) {
            listNormalWaste.clear();
        }
        // Stored before the list is read, so the next load-more counts from this response.
        normalWasteOrderListBean = resultContent;
        // A null list adds no rows, but the empty view, the adapter and load-more are still
        // updated.
        List<NormalWasteOrderListBean.DataBean.ListBean> list = resultContent.getData().getList();
        if (list != null)
            listNormalWaste.addAll(list);
        viewNormalWaste.findViewById(R.id.rlayoutEmpty).setVisibility(listNormalWaste.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        orderWasteRecycleAdapter.notifyDataSetChanged();
        if (Integer.parseInt(page) < resultContent.getTotalPage()) {
            orderWasteRecycleAdapter.setEnableLoadMore(true);
        } else {
            orderWasteRecycleAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Closes the loading dialog first, so it closes even when the list is null. A null list
     * returns before the empty view, the adapter and load-more are updated, so those keep their
     * previous state.
     */
    public void updateLargeWaste(String page, LargeWasteOrderListBean resultContent) {
        LoadingProgressDialog.close();
        if (page.equals("1")) {
            listLargeWaste.clear();
        }
        // onLoadingMoreLargeWaste reads the page number from this stored response.
        largeWasteOrderListBean = resultContent;
        List<LargeWasteOrderListBean.DataBean.ListBean> list = resultContent.getData().getList();
        if (list == null) return;
        listLargeWaste.addAll(list);
        viewLargeWaste.findViewById(R.id.rlayoutEmpty).setVisibility(listLargeWaste.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        largeWasteDirectoryAdapter.notifyDataSetChanged();
        // The total here is read from the data section. For example, page "1" with a total of 1
        // turns load-more off.
        if (Integer.parseInt(page) < resultContent.getData().getTotalPage()) {
            largeWasteDirectoryAdapter.setEnableLoadMore(true);
        } else {
            largeWasteDirectoryAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Works like updateLargeWaste, but the empty view uses a different id and the total comes from
     * getTotal_page. A null list also returns early.
     */
    public void updateSelfRecycling(String page, SelfRecyclerBean resultContent){
        LoadingProgressDialog.close();
        if (page.equals("1")) {
            selfList.clear();
        }
        selfRecyclerBean = resultContent;
        List<SelfRecyclerBean.DataBean.ListBean> list = resultContent.getData().getList();
        if (list == null) return;
        selfList.addAll(list);
        selfRecycling.findViewById(R.id.empty_rv).setVisibility(selfList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        selfRecyclingAdapter.notifyDataSetChanged();
        if (Integer.parseInt(page) < resultContent.getData().getTotal_page()) {
            selfRecyclingAdapter.setEnableLoadMore(true);
        } else {
            selfRecyclingAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Only closes the dialog that refreshRequest shows for tabs 1 and 3. It does not stop any
     * swipe spinner.
     */
    public void loadFail() {
        LoadingProgressDialog.close();
    }

    /**
     * Shows no dialog to close, because refreshRequest opens none for this tab. Otherwise it
     * follows the same clear-or-append and load-more rule.
     */
    public void updateBigDoor(String page, LargeOrderBean resultContent) {
        if (page.equals("1")) {
            listBigDoor.clear();
        }
        bigDoorOrderListBean = resultContent;
        List<LargeOrderBean.DataBean.ListBean> list = resultContent.getData().getList();
        if (list == null) return;
        listBigDoor.addAll(list);
        viewBigDoor.findViewById(R.id.rlayoutEmpty).setVisibility(listBigDoor.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        bigDoorDirectoryAdapter.notifyDataSetChanged();
        if (Integer.parseInt(page) < resultContent.getData().getTotal_page()) {
            bigDoorDirectoryAdapter.setEnableLoadMore(true);
        } else {
            bigDoorDirectoryAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Stops both the load-more footer and the pull-down spinner of the first page. The three
     * methods below do the same for their own pages.
     */
    public void refreshWasterList() {
        orderWasteRecycleAdapter.loadMoreComplete();
        normalWasteLayout.setRefreshing(false);
    }

    public void refreshLargeWasteList() {
        largeWasteDirectoryAdapter.loadMoreComplete();
        largeWasteLayout.setRefreshing(false);
    }

    public void refreshBigDoorList() {
        bigDoorDirectoryAdapter.loadMoreComplete();
        bigDoorLayout.setRefreshing(false);
    }

    public void refreshSelfList(){
        selfRecyclingAdapter.loadMoreComplete();
        selfRefreshLayout.setRefreshing(false);
    }

    /**
     * The next page is the stored current page plus one; if the stored response or its page is
     * null, it asks for "0". For example, a current page of 2 requests "3".
     */
    private void onLoadingMoreNormalWaste() {
        int page = 0;
        if (normalWasteOrderListBean != null && normalWasteOrderListBean.getCurrPage() != null) {
            page = normalWasteOrderListBean.getCurrPage() + 1;
        }
        getPresenter().getWasteList(String.valueOf(page));

    }

    /**
     * A stored page of 0 is treated like no page and requests "0". The current status filter is
     * passed so that appended rows match the rows already shown.
     */
    private void onLoadingMoreLargeWaste() {
        int page = 0;
        if (largeWasteOrderListBean != null && largeWasteOrderListBean.getData().getPage() != 0) {
            page = largeWasteOrderListBean.getData().getPage() + 1;
        }
        getPresenter().getBulkList(String.valueOf(page), status);
    }

    /**
     * Same rule as the bulk page, but it passes selfStatus as the filter.
     */
    private void onLoadingMoreSelfRecyling() {
        int page = 0;
        if (selfRecyclerBean != null && selfRecyclerBean.getData().getPage() != 0) {
            page = selfRecyclerBean.getData().getPage() + 1;
        }
        getPresenter().getSelfRecyclingList(String.valueOf(page), selfStatus);
    }

    /**
     * Has no zero check, so a stored page of 0 requests "1" and a page of 3 requests "4".
     */
    private void onLoadingMoreBigDoor() {
        int page = 0;
        if (bigDoorOrderListBean != null) {
            page = bigDoorOrderListBean.getData().getPage() + 1;
        }
        getPresenter().getLargeOrderList(String.valueOf(page));
    }


    /**
     * Only onPageSelected does work: each tab switch reloads page one of the newly selected tab.
     */
    private void addListener() {
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshRequest();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Clearing isInit stops setUserVisibleHint from reloading into a view that is gone. It also
     * lets the next onCreateView start the first load again. The page views stay in their fields
     * and are reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

    /**
     * Serves the prebuilt views from listViews instead of inflating a view for each position.
     */
    private class HomePagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return mTitle.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in listViews so it can be added again.
            container.removeView((View) object);
        }

        /**
         * A page view can still belong to the container of an earlier view hierarchy, because the
         * same objects are reused after the view is recreated. It is detached first because adding
         * a view that already has a parent throws an IllegalStateException.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = listViews.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * 返回POSITION_NONE，notifyDataSetChanged时所有页面都会重新加载
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The object returned by instantiateItem is the view itself, so comparing references
            // is enough.
            return arg0 == arg1;
        }
    }

    /**
     * Inflates and wires the four pages only while viewNormalWaste is null. Later calls just
     * refill listViews and tell the pager to rebind. Each adapter keeps the list field it is
     * given, so the update methods change those lists in place and then notify.
     */
    private void initPersonListView() {
        mTitle = mTitle1;

        if (viewNormalWaste == null) {
            viewNormalWaste = LayoutInflater.from(getActivity()).inflate(R.layout.view_normal_waste, null);
            viewLargeWaste = LayoutInflater.from(getActivity()).inflate(R.layout.view_large_waste, null);
            viewBigDoor = LayoutInflater.from(getActivity()).inflate(R.layout.view_big_door, null);
            selfRecycling = LayoutInflater.from(getActivity()).inflate(R.layout.view_self_recycling,null);


            pullRefreshListViewNormalWaste = viewNormalWaste.findViewById(R.id.pullRefreshListViewNormalWaste);
            normalWasteLayout = viewNormalWaste.findViewById(R.id.swipeRefreshLayout);
            pullRefreshListViewNormalWaste.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is handed listNormalWaste itself, and the update methods clear and add
            // to that same list.
            orderWasteRecycleAdapter = new OrderWasteRecycleAdapter(context, listNormalWaste);
            pullRefreshListViewNormalWaste.setAdapter(orderWasteRecycleAdapter);

            normalWasteLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPresenter().getWasteList("1");
                }
            });
            orderWasteRecycleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadingMoreNormalWaste();
                }
            });

            pullRefreshListViewLargeWaste = viewLargeWaste.findViewById(R.id.pullRefreshListViewLargeWaste);
            largeWasteLayout = viewLargeWaste.findViewById(R.id.swipeRefreshLayout);
            // This group is stored in top_tab, and its listener is set before the field is pointed
            // at the self-recycling page's group further down.
            top_tab = viewLargeWaste.findViewById(R.id.top_tab);
            largeWasteDirectoryAdapter = new LargeWasteDirectoryAdapter(context, listLargeWaste);
            pullRefreshListViewLargeWaste.setLayoutManager(new LinearLayoutManager(getActivity()));
            pullRefreshListViewLargeWaste.setAdapter(largeWasteDirectoryAdapter);
            // Maps each radio button to a bulk status code, where "" means all. refreshRequest
            // then reloads page one of this tab with the new filter, and an id with no case leaves
            // status unchanged.
            top_tab.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId){
                    case R.id.radio_all:
                        status = "";
                        refreshRequest();
                        break;
                    case R.id.radio_cancel:
                        status = "5";
                        refreshRequest();
                        break;
                    case R.id.radio_finish:
                        status = "6";
                        refreshRequest();
                        break;
                    case R.id.radio_pend_order:
                        status = "1";
                        refreshRequest();
                        break;
                    case R.id.radio_to_come:
                        status = "2";
                        refreshRequest();
                        break;
                }
            });
            largeWasteLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPresenter().getBulkList("1", status);
                }
            });
            largeWasteDirectoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadingMoreLargeWaste();
                }
            });
            largeWasteDirectoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes listLargeWaste directly, because the adapter shows that
                    // same list.
                    LargeWasteOrderListBean.DataBean.ListBean bean = listLargeWaste.get(position);
                    ArouterUtil.navigation(ArouterUrl.LARGEORDERDETAIL,"serial",bean.getSerial());
                }
            });

            pullRefreshListViewBigDoor = viewBigDoor.findViewById(R.id.pullRefreshListViewBigDoor);
            bigDoorLayout = viewBigDoor.findViewById(R.id.swipeRefreshLayout);
            bigDoorDirectoryAdapter = new BigDoorDirectoryAdapter(context, listBigDoor);
            pullRefreshListViewBigDoor.setLayoutManager(new LinearLayoutManager(getActivity()));
            pullRefreshListViewBigDoor.setAdapter(bigDoorDirectoryAdapter);
            bigDoorLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPresenter().getLargeOrderList("1");
                }
            });
            bigDoorDirectoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadingMoreBigDoor();
                }
            });
            bigDoorDirectoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LargeOrderBean.DataBean.ListBean bean = listBigDoor.get(position);
                    ArouterUtil.navigation(ArouterUrl.BIGDOORDETIAL,"serial",bean.getSerial());
                }
            });

            //自助回收
            selfRecyclerView = selfRecycling.findViewById(R.id.self_recyclerview);
            selfRefreshLayout = selfRecycling.findViewById(R.id.swipeRefreshLayout);
            top_tab = selfRecycling.findViewById(R.id.top_tab);
            selfRecyclingAdapter = new SelfRecyclingAdapter(context,selfList);
            selfRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            selfRecyclerView.setAdapter(selfRecyclingAdapter);

            // Same pattern for the self-recycling page, with its own codes: "", "5", "6" or "8".
            top_tab.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId){
                    case R.id.radio_all:
                        selfStatus = "";
                        refreshRequest();
                        break;
                    case R.id.radio_cancel:
                        selfStatus = "5";
                        refreshRequest();
                        break;
                    case R.id.radio_finish:
                        selfStatus = "6";
                        refreshRequest();
                        break;
                    case R.id.radio_pay:
                        selfStatus = "8";
                        refreshRequest();
                        break;
                }
            });
            selfRefreshLayout.setOnRefreshListener(() -> getPresenter().getSelfRecyclingList("1", selfStatus));
            selfRecyclingAdapter.setOnLoadMoreListener(() -> onLoadingMoreSelfRecyling());
            selfRecyclingAdapter.setOnItemClickListener((adapter, view, position) -> {
                SelfRecyclerBean.DataBean.ListBean bean = selfList.get(position);
                // Opens the detail screen with an Intent that carries the serial and the modify
                // status, while the other pages navigate through ArouterUtil.
                Intent intent = new Intent(requireActivity(),SelfRecyclingDetailActivity.class);
                intent.putExtra("serial",bean.getSerial());
                intent.putExtra("modifyStatus",bean.getModifyStatus());
                startActivity(intent);

            });
        }
        // This order sets which page sits at pager positions 0 to 3.
        listViews.clear();
        listViews.add(viewNormalWaste);
        listViews.add(viewLargeWaste);
        listViews.add(viewBigDoor);
        listViews.add(selfRecycling);
        // The adapter is still null on the call from onCreateView, because it is created after
        // updateUI.
        if(homePagerAdapter!=null){
            homePagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Rebuilds the pages only when the account status differs from the last one seen, then jumps
     * back to the first page. For example, the first call moves currentStatus from -100 to the
     * account's value, and a later call with the same value does nothing.
     */
    public void updateUI() {
        int status = HAccountManager.sharedInstance().getStatus();
        if(currentStatus!=status){
            currentStatus = status;
            initPersonListView();
            if(viewPager!=null){
                viewPager.setCurrentItem(0);
            }

        }
    }

    /**
     * Reloads page one of the current tab using that tab's filter. Only tabs 1 and 3 show the
     * loading dialog, which updateLargeWaste, updateSelfRecycling or loadFail close. Any position
     * outside 0 to 3 does nothing.
     */
    private void refreshRequest() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                getPresenter().getWasteList("1");
                break;
            case 1:
                LoadingProgressDialog.show(requireActivity(), false, null);
                getPresenter().getBulkList("1", status);
                break;
            case 2:
                getPresenter().getLargeOrderList("1");
                break;
            case 3:
                LoadingProgressDialog.show(requireActivity(),false,null);
                getPresenter().getSelfRecyclingList("1",selfStatus);
                break;
        }
    }

    /**
     * Saves the visibility for onCreateView. Once the view exists and the fragment becomes
     * visible, it rechecks the account status and reloads the current tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("====================OrderFragment setUserVisibleHint" + isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isInit && isVisibleToUser) {
            updateUI();
            refreshRequest();
        }
    }

    /**
     * Each resume reloads page one of whichever tab is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshRequest();
    }

}
