package com.lib.jiabao.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lib.jiabao.util.ShareUtils;
import com.lib.jiabao.view.main.mine.GrowUpDetailActivity;

public class AndroidtoJs{
    private Context context;
    private View view;
    private ShareUtils utils;


    /**
     * The view is only handed on as the anchor for the share popup.
     */
    public AndroidtoJs(Context context, View view){
        this.context = context;
        this.view = view;
        utils = new ShareUtils();
    }


    /**
     * Called from page JavaScript through the WebView bridge, off the UI thread, so the share
     * sheet is built on the UI thread.
     */
    @JavascriptInterface
    public void inviteFriendFun(String shareTitle,String shareText,String imgUrl,String linkUrl){
        view.post(() -> utils.shareAlert(context,view,shareTitle,shareText,imgUrl,linkUrl));
    }

    @JavascriptInterface
    public void jumpToGrowUpDetail(){
        // Starting from a non-Activity context with no NEW_TASK flag fails on Android.
        Intent intent = new Intent(context, GrowUpDetailActivity.class);
        context.startActivity(intent);
    }

}
