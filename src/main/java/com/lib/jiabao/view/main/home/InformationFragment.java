/*
 * Hosts the knowledge section as swipeable tabs, each page an InformationDataFragment for one
 * category. onCreateView reads the tab titles from resources, builds the page list through
 * updateUI and hands it to the pager adapter. It then builds the tab strip, whose line indicator
 * follows the pager through ViewPagerHelper. Pages, titles and event tags are matched by index, so
 * page i shows titles[i] and reports buryingData[i] when selected. updateUI rebuilds the pages
 * only when the account status differs from the one they were last built for.
 */
package com.lib.jiabao.view.main.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.httplib.utils.HAccountManager;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.FragmentPageAdapter;
import com.lib.jiabao.presenter.main.home.InformationPresenter;
import com.lib.jiabao.util.BuryingUtil;
import com.lib.jiabao.view.base.BaseFragment;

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

@RequiresPresenter(InformationPresenter.class)
public class InformationFragment extends BaseFragment<InformationPresenter> {

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    private FragmentPageAdapter adapter;
    String[] titles;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * One event tag per page index; onPageSelected indexes this array by page position, so it
     * needs as many entries as there are pages.
     */
    private String[] buryingData = {"new_click", "wiki_click", "course_click"};

    /**
     * The account status the pages were last built for. The initial -100 makes the first updateUI
     * call build them unless the status itself is -100.
     */
    private int currentStatus = -100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        titles = getResources().getStringArray(R.array.information_title);
        // The pages are built before initView, so the adapter starts out with them.
        updateUI();
        initView();
        initIndicator();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryingUtil.addLog(context, "knowledge_pv");
    }

    private void initView() {
        titleName.setText("资讯");

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        adapter = new FragmentPageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of five is more than the three pages built here, so every category page keeps
        // its views once created while the user switches tabs.
        viewPager.setOffscreenPageLimit(5);

        // ViewPager does not fire onPageSelected for the page shown first, so that page's tag is
        // logged here.
        BuryingUtil.addLog(context, buryingData[0]);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the resource array, not fragmentList.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Tab titles blend between the normal and selected colours as the pager scrolls,
                // and each is wrapped in a badge view before being returned.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(16);
                titleView.setNormalColor(getResources().getColor(R.color.color_auxiliary));
                titleView.setSelectedColor(getResources().getColor(R.color.primary_color));
                titleView.setText(titles[i]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is final, so each listener selects the tab it was built for.
                        viewPager.setCurrentItem(i);

                    }
                });

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(getContext());
                badgePagerTitleView.setInnerPagerTitleView(titleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels: a 22dp corner radius, a fixed
                // 64dp line width and a 3dp line height.
                indicator.setRoundRadius(UIUtil.dip2px(context, 22));
                indicator.setColors(getResources().getColor(R.color.primary_color));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setLineHeight(UIUtil.dip2px(getActivity().getApplicationContext(), 3));
                return indicator;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers leave a 25dp gap between titles. A plain ColorDrawable has no intrinsic width,
        // so getIntrinsicWidth is overridden to supply one.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity().getApplicationContext(), 25);
            }
        });

        // Forwards the pager's scrolling and selection to the indicator, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(mIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BuryingUtil.addLog(context, buryingData[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Rebuilds the three pages with type_id 1, 2 and 3 whenever HAccountManager's status differs
     * from currentStatus. For example, a first call with status 0 builds them, and a repeat call
     * with 0 returns without changes. The list is cleared and refilled in place, so the adapter
     * holding it sees the new fragments.
     */
    public void updateUI() {
        int nStatus = HAccountManager.sharedInstance().getStatus();

        if (currentStatus != nStatus) {
            currentStatus = nStatus;

            fragmentList.clear();
            Bundle bundle1 = new Bundle();
            InformationDataFragment informationDataFragment1 = new InformationDataFragment();
            // Stored as an int; InformationDataFragment reads the argument generically and parses
            // its string form.
            bundle1.putInt("type_id", 1);
            informationDataFragment1.setArguments(bundle1);
            fragmentList.add(informationDataFragment1);
            InformationDataFragment informationDataFragment2 = new InformationDataFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type_id", 2);
            informationDataFragment2.setArguments(bundle2);
            fragmentList.add(informationDataFragment2);
            InformationDataFragment informationDataFragment3 = new InformationDataFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type_id", 3);
            informationDataFragment3.setArguments(bundle3);
            fragmentList.add(informationDataFragment3);

            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }

        }
    }

}
