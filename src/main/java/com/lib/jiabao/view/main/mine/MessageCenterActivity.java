/*
 * Hosts four message list pages in a ViewPager under a tab indicator, one MessageFragment per
 * page, each told its page index through a "type" argument. onCreate loads the tab titles, builds
 * the fragments through updateUI, attaches them with FragmentPageAdapter and then builds the
 * indicator, whose tab count comes from the titles array, so that array should hold as many
 * entries as updateUI creates fragments. The title bar's right action asks the presenter to mark
 * everything read. updateUI rebuilds the fragment list only when the account status from
 * HAccountManager differs from the last one it saw.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.httplib.utils.HAccountManager;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.FragmentPageAdapter;
import com.lib.jiabao.presenter.main.mine.MessageCenterPresenter;
import com.lib.jiabao.view.base.BaseActivity;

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

@RequiresPresenter(MessageCenterPresenter.class)
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Starts at -100 so the first updateUI call builds the fragment list, as long as the account
     * status is never -100 itself.
     */
    private int currentStatus = -100;

    private FragmentPageAdapter adapter;
    private List<Fragment> fragmentList;

    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        unbinder = ButterKnife.bind(this);
        // Titles must be loaded before setOffscreenPageLimit and initIndicator read titles.length.
        titles = getResources().getStringArray(R.array.message_center_title);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一键已读
                getPresenter().oneClickRead();
            }
        });
        // updateUI has to run before the adapter is created, because it is what fills
        // fragmentList.
        updateUI();
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // With four titles the limit is four, which keeps every other page alive around the
        // current one instead of letting the pager destroy distant pages.
        viewPager.setOffscreenPageLimit(titles.length);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls, so the tab text fades rather than switching abruptly.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_auxiliary));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.primary_color));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; the indicator then follows through the
                        // ViewPagerHelper binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                // The title is wrapped in a badge container so a badge can sit on the tab; none is
                // attached here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(UIUtil.dip2px(context, 22d));
                indicator.setColors(getResources().getColor(R.color.primary_color));
                // MODE_EXACTLY draws the line at the fixed 64dp width set below instead of sizing
                // it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the line and title
        // colours track swipes.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    /**
     * Also callable after onCreate; when the status has changed it creates four fresh fragments
     * and moves the pager back to the first page.
     */
    public void updateUI() {
        int status = HAccountManager.sharedInstance().getStatus();
        if (currentStatus != status) {
            currentStatus = status;
            fragmentList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                MessageFragment messageFragment = new MessageFragment();
                Bundle bundle = new Bundle();
                // The page index 0 to 3 is passed as "type"; MessageFragment swaps 2 and 3 before
                // querying.
                bundle.putInt("type", i);
                messageFragment.setArguments(bundle);
                fragmentList.add(messageFragment);
            }
            // Guards calls made while the view fields are not bound.
            if (viewPager!=null){
                viewPager.setCurrentItem(0);
            }
        }
    }
}
