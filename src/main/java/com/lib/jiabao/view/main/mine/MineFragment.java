package com.lib.jiabao.view.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.lanlatro.httplib.model.BalanceBean;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.PhoneQuickLoginBean;
import com.lanlatro.httplib.model.UnReadMsgNumberBean;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.niv.NiceImageView;
import com.infrastructure.utils.ActivityJumpHelper;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.presenter.main.mine.MineFragmentPresenter;
import com.lib.jiabao.util.BuryingUtil;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.view.base.BaseFragment;
import com.lib.jiabao.view.login.view.BindAreaActivity;
import com.lib.jiabao.view.main.home.UserQrCodeActivity;
import com.lib.jiabao.view.main.home.WebActivity;
import com.lib.jiabao.view.main.mine.address.AddressManageActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity;

import org.greenrobot.eventbus.EventBus;

@Deprecated
@RequiresPresenter(MineFragmentPresenter.class)
public class MineFragment extends BaseFragment<MineFragmentPresenter> {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.iv_user_photo)
    NiceImageView iv_user_photo;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.ll_address_manager)
    LinearLayout llAddressManager;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.rl_msg_unread)
    RelativeLayout rlMsgUnread;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;//主要用来更新数据
    @BindView(R.id.tv_password_state)
    TextView tvPasswordState;
    @BindView(R.id.tv_bind_village_state)
    TextView tvBindVillageState;
    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.tv_recovery_num)
    TextView tvRecoveryNum;
    @BindView(R.id.tv_recovery_weight)
    TextView tvRecoveryWeight;
    @BindView(R.id.txt_msg_num)
    TextView txtMsgNum;

    private String avatar;
    private String nicknameString;
    private boolean isVisible;
    private boolean isInit = false;

    private static final int REQUEST_CODE_APPLYFORCOMPANYUSERACTIVITY = 0x120;//申请公司员工请求码


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        isInit = true;
        unbinder = ButterKnife.bind(this, view);
        nicknameString = HAccountManager.sharedInstance().getNickname();
        if (nicknameString.length() > 0) {
            txtName.setText(nicknameString);
            if (!NetworkConfig.SERVER.equals("https://apis.greenrecycle.example")) {
                txtName.append("(测试)");
            }
        }
        txtPhoneNumber.setText("手机号：" + HAccountManager.sharedInstance().getPhone());
        if (isVisible) initData();
        /**
         * 响应下滑刷新事件
         */
        refreshLayout.setOnRefreshListener(() -> getPresenter().getMyBalance());
        return view;
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType type) {
        super.onConnected(type);
        getPresenter().getUserInformation();
        getPresenter().getPayPassWord();
        getPresenter().getMyBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnReadMessage();
        getPresenter().getUserInformation();
        getPresenter().getPayPassWord();
        getPresenter().getMyBalance();
    }


    public void initData() {
        setAvatar();
        getUnReadMessage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //性质对应于 UserVisibleHint
        isVisible = getUserVisibleHint();
        if (isVisibleToUser && isInit) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }


    @OnClick({R.id.ll_set, R.id.txtName, R.id.rl_message, R.id.iv_user_photo, R.id.ll_help, R.id.iv_qr_code, R.id.ll_address_manager,
            R.id.ll_balance, R.id.ll_password, R.id.ll_bind_village, R.id.ll_about})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_set:
                ActivityJumpHelper.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.txtName:
                ActivityJumpHelper.startActivityForResult(this, MineDataActivity.class, 0x02);
                break;
            case R.id.rl_message:
                startActivity(new Intent(activity, MessageCenterActivity.class));
                break;
            case R.id.iv_user_photo:
                ActivityJumpHelper.startActivityForResult(this, MineDataActivity.class, 0x02);
                break;
            case R.id.iv_qr_code:
                startActivity(new Intent(requireActivity(), UserQrCodeActivity.class));
                break;
            case R.id.ll_balance:
                ActivityJumpHelper.startActivity(getActivity(), GreenMoneyActivity.class);
                BuryingUtil.addLog(context, "assets");
                break;
            case R.id.ll_password://密码设置
                startActivity(new Intent(activity, WithdrawPasswordSettingActivity.class));
                break;
            case R.id.ll_help:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://www.greenrecycle.example/h5/www/helpcenter/helpcenter.html");
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
            case R.id.ll_about:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://www.greenrecycle.example/h5/www/aboutus/aboutus.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.ll_bind_village:
                intent = new Intent(context, BindAreaActivity.class);
                intent.putExtra("origin", "2");
                startActivity(intent);
                break;
            case R.id.ll_address_manager://地址管理
                intent = new Intent(getActivity(), AddressManageActivity.class);
                intent.putExtra("origin", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void updatePayPassWord(DefaultResponse resultContent) {
        if (tvPasswordState != null) {
            if (resultContent.getData().getPay_password() == 0) {
                tvPasswordState.setText("未设置");
            } else {
                tvPasswordState.setText("已设置");
            }
        }
    }

    public void updateBindVillageState(PhoneQuickLoginBean resultContent) {
        if (requireActivity() != null) {
            if (tvBindVillageState != null) {
                if (resultContent.getData().getBlock_id().equals("0")) {
                    tvBindVillageState.setText("未设置");
                } else {
                    tvBindVillageState.setText(resultContent.getData().getBlock_name());
                }
                //存储用户的认证信息
                HAccountManager.sharedInstance().setAuthentication(resultContent.getData().getAuthentication_status());
            }
        }
    }

    /**
     * 设置头像
     */
    public void setAvatar() {
        avatar = HAccountManager.sharedInstance().getAvatar();
        MyImageLoader.loadImage(context, avatar, iv_user_photo);
        iv_user_photo.isCircle(true);
    }

    public void getUnReadMessage() {
        refreshLayout.setRefreshing(false);
        getPresenter().getTabBar();
    }

    public void updateUnMessage(UnReadMsgNumberBean resultContent) {
        if (requireContext() != null) {
            if (rlMsgUnread != null) {
                if (resultContent.getData().getMessage_unread() > 0) {
                    rlMsgUnread.setVisibility(View.VISIBLE);//显示tip红点
                    if (resultContent.getData().getMessage_unread() > 99) {//如果大于99 就显并打...
                        txtMsgNum.setText("...");
                    } else {
                        txtMsgNum.setText(resultContent.getData().getMessage_unread() + "");
                    }
                } else {
                    rlMsgUnread.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x02) {//从个人信息界面回来后要更新数据
            if (avatar != null) {
                String avatarNew = HAccountManager.sharedInstance().getAvatar();
                if (!avatar.equals(avatarNew)) {//头像不相等是再加载
                    setAvatar();
                }
            }

            if (nicknameString != null) {
                String nicknameNew = HAccountManager.sharedInstance().getNickname();
                if (!nicknameString.equals(nicknameNew)) {//不相等再加载
                    nicknameString = nicknameNew;
                    txtName.setText(nicknameNew);
                    if (!NetworkConfig.SERVER.equals("https://apis.greenrecycle.example")) {
                        txtName.append("(测试)");
                    }
                }
            }

        } else if (requestCode == REQUEST_CODE_APPLYFORCOMPANYUSERACTIVITY) {
            //申请员工资格
            getActivity();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String blockName = bundle.getString("BLOCK_NAME");
            EventBus.getDefault().post(blockName);
            startActivity(new Intent(requireActivity(), UserQrCodeActivity.class));
        }
    }

    public void updateBalanceData(BalanceBean resultContent) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);//动画停止
        }
        if (resultContent.getData() != null) {
            if (tvRecoveryNum != null) {
                tvRecoveryNum.setText(resultContent.getData().getRecovery_num() + "次");
                tvRecoveryWeight.setText(resultContent.getData().getRecovery_weight() + "公斤");
                /**
                 * 转换绿钱的数据
                 */
                if (TextUtils.isEmpty(resultContent.getData().getBalance())) {
                    txtBalance.setText("--");
                } else {
                    txtBalance.setText(ConvertRateUtils.execute(resultContent.getData().getBalance()));
                }

            }
        }
    }

}
