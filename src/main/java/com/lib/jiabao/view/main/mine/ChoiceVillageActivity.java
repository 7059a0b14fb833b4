/*
 * Searches the blocks of the area held on MainApplication (province, city, district) by the typed
 * name and lets the user pick one. A search runs on opening, after every edit of the name field
 * and on pull-to-refresh. ChoiceVillagePresenter answers through setAdapter, which replaces the
 * list and drops any earlier choice. A row tap stores the row in chosen and enables the submit
 * text, and submit returns that block's id and name.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.address.SearchVillageBean;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.MySearchVillageAdapter;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.presenter.main.mine.ChoiceVillagePresenter;
import com.lib.jiabao.view.base.BaseActivity;

import java.util.ArrayList;

//选择小区: search the blocks of the current area and hand the chosen one back (BLOCK_ID, BLOCK_NAME)
@RequiresPresenter(ChoiceVillagePresenter.class)
public class ChoiceVillageActivity extends BaseActivity<ChoiceVillagePresenter> {
    @BindView(R.id.et_village_name)
    EditText etVillageName;
    @BindView(R.id.rv_search_village)
    RecyclerView rvSearchVillage;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_village)
    TextView tvAllVillage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @BindView(R.id.empty_view_msg)
    TextView emptyViewMsg;
    @BindView(R.id.empty_view_normal)
    LinearLayout emptyViewNormal;

    private MySearchVillageAdapter adapter;
    /**
     * The tapped row of the list now shown, or null once a new result has arrived.
     */
    private SearchVillageBean.DataBean.ListBean chosen;
    /**
     * Sent to the presenter as the string "20", beside a fixed "1", on every search.
     */
    private int pageNumber = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_village);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout; the result is kept in unbinder.
        unbinder = ButterKnife.bind(this);
        adapter = new MySearchVillageAdapter(R.layout.item_search_village, new ArrayList<>());
        rvSearchVillage.setLayoutManager(new LinearLayoutManager(context));
        rvSearchVillage.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            chosen = adapter.getData().get(position);
            // The adapter gets the tapped position and is fully redrawn, so every row is rebound
            // against the new position.
            adapter.setmPosition(position);
            adapter.notifyDataSetChanged();
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
        });
        ivBack.setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("BLOCK_ID", chosen.getId());
            intent.putExtra("BLOCK_NAME", chosen.getBlock());
            setResult(RESULT_OK, intent);
            finish();
        });
        // 全部小区 clears the name, so the whole area is listed again.
        tvAllVillage.setOnClickListener(v -> etVillageName.setText(""));
        etVillageName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires on each edit, so typing a name runs one search per character entered.
            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        refreshLayout.setOnRefreshListener(this::search);
        search();
    }

    private void search() {
        MainApplication app = MainApplication.sharedInstance();
        // The area is read from MainApplication at call time, so a changed location applies to the
        // next search.
        getPresenter().searchBlock(etVillageName.getText().toString().trim(), app.province, app.city, app.district,
                String.valueOf(pageNumber), "1");
    }

    /**
     * The presenter hands each search result here; a new list drops the previous choice.
     */
    public void setAdapter(SearchVillageBean response) {
        // Stops the pull-to-refresh spinner however the search was started.
        refreshLayout.setRefreshing(false);
        chosen = null;
        // Positions in the new list need not match the old ones, so the mark and the submit state
        // are reset along with the choice.
        adapter.setmPosition(-1);
        tvSubmit.setEnabled(false);
        tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.primary_noclick_color));
        adapter.setNewData(response.getData().getList());
        // Checked after setNewData, so the empty view reflects the list now shown.
        emptyViewNormal.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
