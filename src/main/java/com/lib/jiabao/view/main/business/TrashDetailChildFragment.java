/*
 * Fragment for one pager page, listing sub-items in a vertical RecyclerView. onCreateView inflates
 * and binds the layout, reads the integer "type_id" and "parent_id" arguments, and builds the
 * adapter over an empty list. It then asks the presenter for the list, passing the two ids with a
 * third argument of 2. updateTrashDetailAdapter replaces the list contents and refreshes the
 * adapter.
 */
package com.lib.jiabao.view.main.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.CateGoryAdapter;
import com.lib.jiabao.presenter.main.business.TrashDetailChildPresenter;
import com.lib.jiabao.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(TrashDetailChildPresenter.class)
public class TrashDetailChildFragment extends BaseFragment<TrashDetailChildPresenter> {


    @BindView(R.id.recycle_category)
    RecyclerView recycle_category;

    CateGoryAdapter cateGoryAdapter;

    /**
     * Shared with cateGoryAdapter. It is refilled in place rather than reassigned, so the adapter
     * keeps using the same object.
     */
    List<WasteCateGoryBean.DataBean.ListBean> listData;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trash_detail_item_adapter, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Both arguments must be present and hold integer text. A missing key gives null and a
        // NullPointerException, and non-numeric text gives a NumberFormatException.
        int typeId = Integer.parseInt(getArguments().get("type_id").toString());
        int id = Integer.parseInt(getArguments().get("parent_id").toString());
        // Runs before the request so that listData and cateGoryAdapter exist when
        // updateTrashDetailAdapter is called.
        initView();
        getPresenter().getCategoryNewList(typeId, id,2);
        return view;
    }

    private void initView() {
        listData = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        cateGoryAdapter = new CateGoryAdapter(getActivity(),R.layout.item_category,listData);

        recycle_category.setLayoutManager(manager);

        recycle_category.setAdapter(cateGoryAdapter);



    }

    /**
     * An empty result clears the list and shows no rows. Unlike the activity's version, it adds no
     * placeholder.
     */
    public void updateTrashDetailAdapter(List<WasteCateGoryBean.DataBean.ListBean> resultList) {

        listData.clear();
        listData.addAll(resultList);
        cateGoryAdapter.notifyDataSetChanged();



    }


}
