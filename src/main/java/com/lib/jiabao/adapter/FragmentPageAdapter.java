/*
 * Pages over a fixed list of fragments. The page count and each page come straight from the list
 * that was passed in.
 */
package com.lib.jiabao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pager over a fixed list of fragments, one page each. */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list reference is stored as is, not copied.
     */
    private final List<Fragment> fragmentList;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // With this behaviour only the visible page is resumed, while the other pages stay only
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
