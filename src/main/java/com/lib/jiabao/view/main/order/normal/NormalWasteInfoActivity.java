/*
 * Shows one normal waste order, identified by the "SERIAL" intent extra. It fetches the order from
 * the server and fills in the recycler contact, station, amount, times and scrap lines, and lets
 * the user cancel the order while it is waiting. onCreate reads the serial first, then builds the
 * views, which starts the first detail request. Each successful detail response replaces the
 * stored bean and runs setData. setData refills the shared scrap list that NormalWasteInfoAdapter
 * reads. A pull-down refresh and a successful cancel both request the detail again.
 */
package com.lib.jiabao.view.main.order.normal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.NormalWasteOrderInfoBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ReboundScrollView;
import com.infrastructure.utils.StringHelper;
import com.infrastructure.utils.TimeUtils;
import com.infrastructure.utils.UITools;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.engine.ZHStringCallback;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理--普通订单--详情
 */
public class NormalWasteInfoActivity extends BaseActivity {
    private TextView txtTitle;
    private TextView txtContactsName;
    private TextView txtContactsPhone;
    private TextView txtLocation;
    private TextView txtAddress;
    private ListView listView;
    private TextView txtMoney;
    private TextView txtOrderNum;
    private TextView txtCreateTime;
    /**
     * These rows start hidden; setData shows them only for the status they belong to.
     */
    private LinearLayout llayoutPaySerialNum;
    private TextView txtPaySerialNum;
    private LinearLayout llayoutFinishTime;
    private TextView txtFinishTime;
    private LinearLayout llayoutCancelTime;
    private TextView txtCancelTime;
    private Button btnCancel;

    private NormalWasteInfoAdapter normalWasteInfoAdapter;
    /**
     * Starts as an empty bean and is replaced whole by each successful detail response before
     * setData reads it.
     */
    private NormalWasteOrderInfoBean normalWasteOrderInfoBean = new NormalWasteOrderInfoBean();
    /**
     * Looked up by status minus 4, the same mapping the list adapter uses.
     */
    private String[] statusName = {
            MainApplication.sharedInstance().getString(R.string.order_label_receivable),//待接单
            MainApplication.sharedInstance().getString(R.string.order_label_canceled),//已取消
            MainApplication.sharedInstance().getString(R.string.order_label_completed)//已完成
    };

    /**
     * The same list instance is handed to NormalWasteInfoAdapter, so it must be cleared and
     * refilled, never reassigned.
     */
    private List<NormalWasteOrderInfoBean.DataBean.ScrapInfoBean> listScrapInfo = new ArrayList<>();

    /**
     * Stays null unless the intent carried a non-empty serial; both requests check it before
     * sending.
     */
    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initVariables must run first, because initViews ends in loadData, which needs the
        // serial.
        initVariables();
        initViews();
    }

    private void initVariables() {
        // This local variable shadows the field; only a non-empty value is copied into it.
        String serial = getIntent().getStringExtra("SERIAL");
        if (serial != null && serial.length() > 0) {
            this.serial = serial;
        }
    }

    private void initViews() {
        // The layout has to be set before any findViewById call below can find its views.
        setContentView(R.layout.activity_normal_waste_info);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtContactsName = (TextView) findViewById(R.id.txtContactsName);
        txtContactsPhone = (TextView) findViewById(R.id.txtContactsPhone);
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        listView = (ListView) findViewById(R.id.listView);

        txtMoney = (TextView) findViewById(R.id.txtMoney);
        txtOrderNum = (TextView) findViewById(R.id.txtOrderNum);
        txtCreateTime = (TextView) findViewById(R.id.txtCreateTime);
        llayoutPaySerialNum = (LinearLayout) findViewById(R.id.llayoutPaySerialNum);
        txtPaySerialNum = (TextView) findViewById(R.id.txtPaySerialNum);
        llayoutFinishTime = (LinearLayout) findViewById(R.id.llayoutFinishTime);
        txtFinishTime = (TextView) findViewById(R.id.txtFinishTime);
        llayoutCancelTime = (LinearLayout) findViewById(R.id.llayoutCancelTime);
        txtCancelTime = (TextView) findViewById(R.id.txtCancelTime);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        // 下拉刷新控件
        final PullToRefreshScrollView pullToRefresh = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScroll);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ReboundScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ReboundScrollView> refreshView) {
                // Only a pull-down (header) refresh reloads the order. The indicator is closed at
                // once rather than when the response arrives.
                if (refreshView.isHeaderShown()) {
                    refreshView.onRefreshComplete();
                    requestWasteDetail();
                }
            }
        });
        txtContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString never returns null, so only the length check decides whether to dial.
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                if (txtContactsPhone.getText().toString() != null && txtContactsPhone.getText().toString().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txtContactsPhone.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on every tap. Its local txtTitle hides the
                // activity's title field inside this block.
                final Dialog dialog = new Dialog(context, R.style.dialog);
                dialog.setContentView(R.layout.dialog_waste_cancel);
                TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
                TextView txtInfo = (TextView) dialog.findViewById(R.id.txtInfo);
                TextView txtBtn = (TextView) dialog.findViewById(R.id.txtBtn);
                ImageView imgHead = (ImageView) dialog.findViewById(R.id.imgHead);
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
                txtTitle.setText(R.string.order_info_label_order_cancel);
                txtInfo.setText(R.string.order_info_label_order_cancel_info);
                txtBtn.setText(R.string.order_info_label_order_cancel);
                imgHead.setImageResource(R.mipmap.empty_error_icon);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                txtBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request runs asynchronously, so the dialog closes without
                        // waiting for the result.
                        requestCancelOrder();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Binds the adapter to the shared list while it is still empty; setData fills it later.
        normalWasteInfoAdapter = new NormalWasteInfoAdapter(context, listScrapInfo);
        listView.setAdapter(normalWasteInfoAdapter);

        loadData();
    }

    /**
     * 初始化展示的数据
     */
    private void loadData() {
        requestWasteDetail();
    }

    /**
     * 请求详情
     */
    private void requestWasteDetail() {
        // Sends no request unless StringHelper.checkString accepts the serial.
        if (!StringHelper.checkString(serial)) {
            return;
        }
        ((PostRequest) OkGo.post(NetworkConfig.SERVER + "/customer/order/waste-detail")
                .params("serial", serial, new boolean[0])
                .tag(context))
                .execute(new ZHStringCallback<NormalWasteOrderInfoBean>(activity) {
                    @Override
                    public void onCode0(NormalWasteOrderInfoBean t) {
                        normalWasteOrderInfoBean = t;
                        setData();
                    }
                });
    }

    /**
     * 显示详情数据
     */
    private void setData() {
        // The order status decides which rows, which title icon and which title text are shown.
        int status = normalWasteOrderInfoBean.getData().getOrder_info().getStatus();

        txtContactsName.setText(normalWasteOrderInfoBean.getData().getRecycling_user_info().getName());
        txtContactsPhone.setText(normalWasteOrderInfoBean.getData().getRecycling_user_info().getPhone());
        txtLocation.setText(normalWasteOrderInfoBean.getData().getRecycling_user_info().getStation_name());
        txtAddress.setText(normalWasteOrderInfoBean.getData().getRecycling_user_info().getStation_address());
        txtMoney.setText("" + normalWasteOrderInfoBean.getData().getAmount());
        txtOrderNum.setText(normalWasteOrderInfoBean.getData().getOrder_info().getSerial());
        txtCreateTime.setText(TimeUtils.stampedConvert(normalWasteOrderInfoBean.getData().getOrder_info().getCreated_at()));
        // 初始化全不显示
        llayoutPaySerialNum.setVisibility(View.GONE);
        llayoutFinishTime.setVisibility(View.GONE);
        llayoutCancelTime.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        // The unpaid icon is the default. Status 5 switches it to the canceled icon and status 6
        // to the completed icon; any other status keeps the default.
        Drawable drawable = getResources().getDrawable(R.mipmap.order_unpaid_icon);
        if (status == 4) {
            btnCancel.setVisibility(View.VISIBLE);
            drawable = getResources().getDrawable(R.mipmap.order_unpaid_icon);
        } else if (status == 5) {
            llayoutCancelTime.setVisibility(View.VISIBLE);
            drawable = getResources().getDrawable(R.mipmap.order_canceled_icon);
        } else if (status == 6) {
            llayoutPaySerialNum.setVisibility(View.VISIBLE);
            llayoutFinishTime.setVisibility(View.VISIBLE);
            drawable = getResources().getDrawable(R.mipmap.order_completed_icon);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them here
        // the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txtTitle.setCompoundDrawables(drawable, null, null, null);
        // Statuses outside 4 to 6 have no entry in the three-entry array and show no title text.
        txtTitle.setText(status >= 4 && status <= 6 ? statusName[status - 4] : "");
        txtPaySerialNum.setText(normalWasteOrderInfoBean.getData().getOrder_info().getFlow());
        // The finish time and the cancel time both come from updated_at; the status decides which
        // of the two rows is visible.
        txtFinishTime.setText(TimeUtils.stampedConvert(normalWasteOrderInfoBean.getData().getOrder_info().getUpdated_at()));

        txtCancelTime.setText(TimeUtils.stampedConvert(normalWasteOrderInfoBean.getData().getOrder_info().getUpdated_at()));

        // Refilling in place keeps the adapter's reference valid. The list view height is fitted
        // after the list is refilled, so the new items are the ones measured.
        listScrapInfo.clear();
        listScrapInfo.addAll(normalWasteOrderInfoBean.getData().getScrap_info());
        UITools.fitListviewHeight(normalWasteInfoAdapter, listView);
        normalWasteInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 取消订单
     */
    private void requestCancelOrder() {
        if (!StringHelper.checkString(serial)) {
            return;
        }
        ((PostRequest) OkGo.post(NetworkConfig.SERVER + "/customer/order/waste-cancel")
                .params("serial", serial, new boolean[0])
                .tag(context))
                .execute(new ZHStringCallback<BaseBean>(activity) {
                    @Override
                    public void onCode0(BaseBean t) {
                        // After a successful cancel, the server's message is shown and the detail
                        // is fetched again, so the page switches to the canceled layout.
                        ToastTools.showToast(t.getMsg());
                        requestWasteDetail();
                    }
                });
    }
}
