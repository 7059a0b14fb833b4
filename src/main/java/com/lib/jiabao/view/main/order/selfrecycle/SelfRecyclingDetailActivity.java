/*
 * Shows one self-recycling order and lets the user cancel it, call the recycler or a fixed
 * complaint line, and copy the order serial. onCreate reads the serial and modifyStatus extras,
 * binds views, attaches the material list adapter and asks the presenter for the detail by serial.
 * updateDetail fills the header, totals and list and stores the recycler phone used by the call
 * buttons. Cancelling goes through a confirmation dialog that asks the presenter to cancel by
 * serial, and cancelOrderSuccess closes the screen on code 200. The permission callback picks the
 * number to dial from the request code.
 */
package com.lib.jiabao.view.main.order.selfrecycle;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.SelfRecyclingDetailBean;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.order.SelfDetailsPresenter;
import com.lib.jiabao.ui.CustomDialog;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.util.statusbar.StatusBarUtil;
import com.lib.jiabao.view.base.BaseActivity;

@RequiresPresenter(SelfDetailsPresenter.class)
public class SelfRecyclingDetailActivity extends BaseActivity<SelfDetailsPresenter> {

  @BindView(R.id.status_img)
  ImageView status_img;
  @BindView(R.id.tv_order_status)
  TextView tv_order_status;
  @BindView(R.id.block_name)
  TextView block_name;
  @BindView(R.id.recycling_name)
  TextView recycling_name;
  @BindView(R.id.waster_recycler)
  RecyclerView waster_recycler;
  @BindView(R.id.total_weight)
  TextView total_weight;
  @BindView(R.id.total_price)
  TextView total_price;
  @BindView(R.id.addressTv)
  TextView addressTv;
  @BindView(R.id.serialTv)
  TextView serialTv;
  @BindView(R.id.dateTv)
  TextView dateTv;
  @BindView(R.id.finish_date)
  TextView finish_date;
  @BindView(R.id.finish_date_rv)
  RelativeLayout finish_date_rv;
  @BindView(R.id.cancel_date)
  TextView cancel_date;
  @BindView(R.id.cancel_date_rv)
  RelativeLayout cancel_date_rv;
  @BindView(R.id.cancel_tv)
  TextView cancel_tv;
  @BindView(R.id.tip_rv)
  RelativeLayout tip_rv;
  private SelfRecyDetailAdapter adapter;


  /**
   * Order serial from the launching intent; it is used to load the detail, to cancel and for the
   * copy button.
   */
  private String serial;
  private CustomDialog dialog;
  /**
   * Recycler's phone, null until updateDetail runs; a call tapped before then reaches callPhone
   * with null and only shows the empty-number toast.
   */
  private String phoneNumber;
  /**
   * Comes from the launching intent, not from the detail response; updateDetail compares it with
   * "1" for completed orders to decide whether the tip banner shows.
   */
  private String modifyStatus;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.transparencyBar(activity);
    setContentView(R.layout.activity_self_recyling_detail);
    // Binding must follow setContentView, because the views are looked up in the window's decor
    // view and a missing required view throws.
    unbinder = ButterKnife.bind(this);
    serial = getIntent().getStringExtra("serial");
    modifyStatus = getIntent().getStringExtra("modifyStatus");
    adapter = new SelfRecyDetailAdapter(this);
    waster_recycler.setLayoutManager(new LinearLayoutManager(this));
    waster_recycler.setAdapter(adapter);
    initData();
    // The dialog is built after the detail request starts; it is only needed once cancel_tv is
    // tapped.
    initDialog();

  }

  private void initDialog() {
    dialog = new CustomDialog.Builder(this)
        .view(R.layout.cancel_order_dialog)
        .style(R.style.dialog)
        .widthdp(315)
        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setText(R.id.infoTv, "取消回收订单")
        .setText(R.id.describe_tv, "您确认要取消本次自助回收的订单吗？\n取消后将不能恢复哦~")
        .setText(R.id.cancelTv, "取消订单")
        .addViewOnclick(R.id.cancelTv, view -> {
          // The lambda reads the dialog field at click time, after build() has assigned it, so
          // referring to it inside its own builder works.
          dialog.dismiss();
          getPresenter().cancelSelfRecycling(serial);
        })
        .build();
  }

  private void initData() {
    getPresenter().getSelfDetail(serial);
  }

  public void updateDetail(SelfRecyclingDetailBean response) {
    // Each of the three status codes sets the status image and label and toggles the finish-date,
    // cancel-date, cancel-button and tip rows; a code other than 8, 5 or 6 leaves those views as
    // laid out and only the fields below are filled.
    if (response.getData().getStatus().equals("8")) {
      status_img.setImageResource(R.mipmap.will_pay_icon);
      tv_order_status.setText("待支付");
      finish_date_rv.setVisibility(View.GONE);
      cancel_date_rv.setVisibility(View.GONE);
      cancel_tv.setVisibility(View.VISIBLE);
      tip_rv.setVisibility(View.GONE);
    } else if (response.getData().getStatus().equals("5")) {
      status_img.setImageResource(R.mipmap.cancel_icon);
      tv_order_status.setText("已取消");
      finish_date_rv.setVisibility(View.GONE);
      cancel_date_rv.setVisibility(View.VISIBLE);
      cancel_tv.setVisibility(View.GONE);
      tip_rv.setVisibility(View.GONE);
      cancel_date.setText(response.getData().getUpdatedAt());
    } else if (response.getData().getStatus().equals("6")) {
      status_img.setImageResource(R.mipmap.finish_yes_icon);
      tv_order_status.setText("已完成");
      finish_date_rv.setVisibility(View.VISIBLE);
      cancel_date_rv.setVisibility(View.GONE);
      cancel_tv.setVisibility(View.GONE);
      finish_date.setText(response.getData().getUpdatedAt());
      // The tip banner shows only when the intent passed modifyStatus "1"; tip_close can still
      // hide it.
      if (modifyStatus.equals("1")) {
        tip_rv.setVisibility(View.VISIBLE);
      } else {
        tip_rv.setVisibility(View.GONE);
      }
    }
    block_name.setText(response.getData().getBlock());
    recycling_name.setText(response.getData().getRecyclingName());
    // For example, an actual weight of 12.5 reads 共12.5公斤，
    total_weight.setText("共" + response.getData().getActualWeight() + "公斤，");
    total_price.setText(ConvertRateUtils.execute(
        response.getData().getActualAmount()));
    addressTv.setText(response.getData().getAddress());
    serialTv.setText(response.getData().getSerial());
    dateTv.setText(response.getData().getCreatedAt());

    // Kept in a field for the call buttons and the permission callback.
    phoneNumber = response.getData().getRecyclingPhone();

    // setNewData replaces the adapter's list with the order lines; notifyDataSetChanged then
    // redraws every row.
    adapter.setNewData(response.getData().getOrderList());
    adapter.notifyDataSetChanged();


  }

  public void cancelOrderSuccess(BaseBean response) {
    // Code 200 closes the screen; any other code shows the server's message and leaves the order
    // on screen.
    if (response.getCode() == 200) {
      finish();
    } else {
      ToastTools.showToast(response.getMsg());
    }
  }

  @OnClick({
      R.id.back, R.id.call_tv, R.id.call_iv, R.id.copyTv,
      R.id.tip_close, R.id.cancel_tv, R.id.complainTv
  })
  public void OnCLickView(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.call_tv:
      case R.id.call_iv:
        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED) {

          // Request code 222 is used by this call path; the complaint line uses its own code so the
          // result callback dials the right number.
          requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
              222);
        } else {
          callPhone(phoneNumber);
        }

        break;

      case R.id.copyTv:
        // Copies the serial received in the intent, not the text in serialTv, so this works before
        // the detail loads.
        copyContentToClipboard(serial, this);
        ToastTools.showToast("已复制到剪切板");
        break;
      case R.id.tip_close:
        tip_rv.setVisibility(View.GONE);
        break;
      case R.id.cancel_tv:
        // Only opens the confirmation; the cancel request is sent from the dialog's cancelTv
        // button.
        dialog.show();
        break;
      case R.id.complainTv:
        // The complaint line goes through the same permission gate, with its own request code so a
        // later grant dials this number.
        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED) {

          requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
              223);
        } else {
          callPhone("400-000-0000");
        }
        break;
    }
  }


  /**
   * Puts content on the system clipboard as plain text under the label "Label", replacing what was
   * there.
   */
  public void copyContentToClipboard(String content, Context context) {
    ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
    cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
  }

  //call_phone
  private void callPhone(String tel) {
    // TextUtils.isEmpty covers both null and "", so an unloaded phone number gives a toast instead
    // of a "tel:null" URI.
    if (!TextUtils.isEmpty(tel)) {
      // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
      Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
      startActivity(intent1);
    } else {
      ToastTools.showToast("手机号为空");
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Checks the permission itself rather than grantResults; requestCode only picks which number
    // is dialled.
    if (checkSelfPermission(Manifest.permission.CALL_PHONE)
        == PackageManager.PERMISSION_GRANTED) {
      callPhone(requestCode == 223 ? "400-000-0000" : phoneNumber);

    } else {
      // Reached whenever the permission is still not held after the request, whichever button
      // asked for it.
      ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用");
    }

  }

}
