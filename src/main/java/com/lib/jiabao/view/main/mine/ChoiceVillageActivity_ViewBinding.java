/*
 * Binds nine view fields of ChoiceVillageActivity (search box, list, refresh layout, header texts,
 * back and submit controls, empty-state views) to the layout views with matching ids, and nulls
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when
 * an id is missing or its view has another type, so a layout that drops or retypes one of these
 * ids fails at bind time rather than later.
 */
package com.lib.jiabao.view.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class ChoiceVillageActivity_ViewBinding implements Unbinder {
  private ChoiceVillageActivity target;

  public ChoiceVillageActivity_ViewBinding(ChoiceVillageActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceVillageActivity_ViewBinding(ChoiceVillageActivity target, View source) {
    this.target = target;

    target.etVillageName = Utils.findRequiredViewAsType(source, R.id.et_village_name, "field 'etVillageName'", EditText.class);
    target.rvSearchVillage = Utils.findRequiredViewAsType(source, R.id.rv_search_village, "field 'rvSearchVillage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvAllVillage = Utils.findRequiredViewAsType(source, R.id.tv_all_village, "field 'tvAllVillage'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.emptyViewIv = Utils.findRequiredViewAsType(source, R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
    target.emptyViewMsg = Utils.findRequiredViewAsType(source, R.id.empty_view_msg, "field 'emptyViewMsg'", TextView.class);
    target.emptyViewNormal = Utils.findRequiredViewAsType(source, R.id.empty_view_normal, "field 'emptyViewNormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceVillageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of silently nulling fields
    // again.
    this.target = null;

    // Nulling every field lets the views be released once the activity's views are gone.
    target.etVillageName = null;
    target.rvSearchVillage = null;
    target.refreshLayout = null;
    target.tvAllVillage = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.emptyViewIv = null;
    target.emptyViewMsg = null;
    target.emptyViewNormal = null;
  }
}
