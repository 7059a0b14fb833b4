package com.lib.jiabao.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.lib.jiabao.view.main.business.TrashDetailChildFragment;

import java.util.List;

/**
 * One TrashDetailChildFragment page per second-level category of a garbage type; the tab title is
 * the category name. The fragment reads "type_id" and "parent_id" from its arguments.
 */
public class TrashDetailAdapter extends FragmentStatePagerAdapter {
    private final List<WasteCateGoryBean.DataBean.ListBean> listData;
    private final int typeId;

    public TrashDetailAdapter(FragmentManager fm, List<WasteCateGoryBean.DataBean.ListBean> listData, int typeId) {
        // Only the page on screen reaches RESUMED; the others stop at STARTED, so a page's
        // onResume runs only when it becomes the visible tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listData = listData;
        this.typeId = typeId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called again each time a page is rebuilt, so a page keeps no state of its own beyond
        // these two arguments.
        Bundle args = new Bundle();
        args.putString("type_id", String.valueOf(typeId));
        // position must be below listData.size(), which getCount reports.
        args.putString("parent_id", listData.get(position).getId());
        TrashDetailChildFragment fragment = new TrashDetailChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listData.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The list is refilled in place, so every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
