package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.infrastructure.utils.ActivityJumpHelper;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.mine.MineFragmentPresenter;
import com.lib.jiabao.view.base.BaseFragment;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.home.WebActivity;

@RequiresPresenter(MineFragmentPresenter.class)
public class MineUnLoginFragment extends BaseFragment<MineFragmentPresenter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_unlogin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_set, R.id.ll_help, R.id.btn_login, R.id.ll_about})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_set:
                ActivityJumpHelper.startActivity(getActivity(), SettingActivity.class);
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
            case R.id.btn_login:
                startActivity(new Intent(requireContext(), LoginActivity.class));
                break;
            default:
                break;
        }
    }
}
