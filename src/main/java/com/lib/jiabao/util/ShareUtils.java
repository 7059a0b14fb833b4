/*
 * Shows a share dialog anchored to the bottom of the screen, with WeChat chat, WeChat Moments and
 * QQ buttons, and posts a web-page share through ShareSDK when one is tapped. shareAlert builds
 * the dialog, stores it in the dialog field and wires each button. Each share button first checks
 * through isAppAvilible that the target client is installed, and otherwise shows a toast asking
 * the user to install it. This object is also the platform listener, so onComplete closes the
 * dialog stored by the most recent shareAlert call, and shareAlert must run before any share
 * result arrives.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.lib.jiabao.R;
import com.lib.jiabao.ui.CustomDialog;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {

    /**
     * Set by shareAlert and read by the cancel button and onComplete; it is null until shareAlert
     * runs, and each later call replaces it.
     */
    private CustomDialog dialog;

    public void shareAlert(final Context context, View view, final String shareTile, final String shareDes, final String shareImg, final String shareUrl) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        //自定义弹出窗布局、动画、背景、尺寸、位置
        dialog = builder
                .view(R.layout.share_app_pop)
                .style(R.style.dialog)
                .widthpx(-1)
                .heightpx(-2)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .build();

        dialog.show();
        // Each id must exist in R.layout.share_app_pop, or findViewById gives null and setting the
        // listener throws.
        dialog.findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed-package check runs on every tap, and the share parameters are
                // rebuilt each time from the strings captured by shareAlert.
                if (isAppAvilible(context, "com.tencent.mm")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareTile);//分享标题
                    sp.setText(shareDes);   //分享文本
                    sp.setImageUrl(shareImg);//网络图片rul
                    sp.setUrl(shareUrl);   //网友点进链接后，可以看到分享的详情

                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    // Registering this object sends the result to onComplete, onError or onCancel
                    // below.
                    weixin.setPlatformActionListener(ShareUtils.this);
                    // Only this chat branch enables SSOSetting(true); the Moments branch leaves
                    // the platform's default.
                    weixin.SSOSetting(true);
                    weixin.share(sp);
                } else {
                    ToastUtils.showShort("请安装微信客户端");
                }
            }
        });

        dialog.findViewById(R.id.share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppAvilible(context, "com.tencent.mm")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareTile);//分享标题
                    sp.setText(shareDes);   //分享文本
                    sp.setImageUrl(shareImg);//网络图片rul
                    sp.setUrl(shareUrl);   //网友点进链接后，可以看到分享的详情

                    // Same parameters as the chat branch, sent to the Moments platform instead.
                    Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                    weixin.setPlatformActionListener(ShareUtils.this);
                    weixin.share(sp);
                } else {
                    ToastUtils.showShort("请安装微信客户端");
                }
            }
        });

        dialog.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppAvilible(context, "com.tencent.mobileqq")) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareTile);//分享标题
                    sp.setText(shareDes);   //分享文本
                    sp.setImageUrl(shareImg);//网络图片rul
                    // QQ receives the link through setTitleUrl, where the WeChat branches use
                    // setUrl.
                    sp.setTitleUrl(shareUrl);   //网友点进链接后，可以看到分享的详情

                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(ShareUtils.this);
                    qq.share(sp);
                } else {
                    ToastUtils.showShort("请安装QQ客户端");
                }
            }
        });

        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only a completed share closes the dialog; after an error or a cancel it stays open, so
        // the user can pick another target.
        dialog.dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Appending an empty string turns a null message into the text "null" rather than passing
        // null to Log.e.
        Log.e("share", throwable.getMessage() + "");
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * 检测某ApP是否安装
     */
    public boolean isAppAvilible(Context context, String packagename) {
        PackageInfo packageInfo;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // catch maps that to null, so the method returns true only when the lookup succeeds.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
