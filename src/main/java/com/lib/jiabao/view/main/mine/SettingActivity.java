/*
 * Settings screen that shows the app version, reflects whether the push SDK reports notifications
 * as enabled, keeps the environment row hidden and routes taps on feedback, filing, agreement,
 * privacy and log-out. The switch opens the system notification settings, and the icon is
 * refreshed in onResume, so coming back from those settings shows the current state. onCreate also
 * asks the presenter for the cid push state.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlatro.httplib.model.CidPushBean;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.SettingPresenter;
import com.lib.jiabao.ui.CustomDialog;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.main.home.WebActivity;
import com.umeng.message.PushAgent;

@RequiresPresenter(SettingPresenter.class)
public class SettingActivity extends BaseActivity<SettingPresenter> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.switchButton)
    ImageView switchButton;
    @BindView(R.id.txtFeedback)
    TextView txtFeedback;
    @BindView(R.id.txt_version_code)
    TextView txtVersionCode;
    @BindView(R.id.log_out_back)
    TextView log_out_back;
    @BindView(R.id.rv_env)
    RelativeLayout rv_env;
    @BindView(R.id.spinner_env)
    Spinner spinner_env;
    CustomDialog dialog;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bind = ButterKnife.bind(this);
        setVersionCode();
        getPresenter().getCidPush();
        initEnv();
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the system settings; the icon is not changed here but in onResume.
                PushAgent.getInstance(SettingActivity.this).openNotificationSettings();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, so the icon is set before the screen shows.
        boolean isOpen = PushAgent.getInstance(this).isNotificationEnabled();
        if (isOpen) {
            switchButton.setImageResource(R.mipmap.switch_yes);
        } else {
            switchButton.setImageResource(R.mipmap.switch_no);
        }
    }

    private void initEnv() {
        // The environment row is always hidden, so spinner_env is never visible.
        rv_env.setVisibility(View.GONE);
    }

    private void setVersionCode() {
        try {
            // A versionName of "1.2.0" is shown as "V1.2.0"; if the package lookup fails, the text
            // keeps its layout default.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            txtVersionCode.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setPushState(CidPushBean cidPushBean) {

    }

    @OnClick({R.id.log_out_back, R.id.txtFeedback, R.id.txt_agreement, R.id.txt_privacy, R.id.txtFiling})
    public void onViewClicked(View view) {
        // Built up front for every tap, but only the agreement and privacy cases start it; the
        // other cases open their own screens.
        Intent intent = new Intent(context, WebActivity.class);
        switch (view.getId()) {
            case R.id.log_out_back:
                // Dialog is 315dp wide and as tall as its content; cancel just closes it, and
                // confirm only shows a toast asking the user to wait for service staff, then
                // closes.
                dialog = new CustomDialog.Builder(SettingActivity.this)
                        .view(R.layout.dialog_log_out)
                        .style(R.style.dialog)
                        .widthdp(315)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.tv_cancel, v1 -> {
                            // The lambdas read the dialog field, which is assigned before show, so
                            // it is set by the time a button can be tapped.
                            dialog.dismiss();
                        })
                        .addViewOnclick(R.id.tv_confirm, v1 -> {
                            ToastTools.showToast("请耐心等待服务人员处理");
                            dialog.dismiss();
                        })
                        .build();
                dialog.show();
                break;
            case R.id.txtFeedback:
                ActivityJumpHelper.startActivity(activity, FeedbackActivity.class);
                break;
            case R.id.txtFiling:
                ActivityJumpHelper.startActivity(activity, FilingActivity.class);
                break;
            case R.id.txt_agreement:
                // Passes the page address and the heading text under the keys url and title.
                intent.putExtra("url", "http://www.service-host.example/h5/www/agreement/user/useragreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.txt_privacy:
                intent.putExtra("url", "https://apis.service-host.example/admin/privacy-policy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;

        }
    }
}
