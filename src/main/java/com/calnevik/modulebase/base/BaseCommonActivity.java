package com.calnevik.modulebase.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnevik.modulebase.util.statebar.StatusBarUtil;

/**
 * Base screen of the common module: sets the layout from getLayoutID(), then runs initView,
 * initData and onViewClick in that order.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initView can look up its views; initData and onViewClick then
        // always run on a built view.
        setContentView(getLayoutID());
        initView();
        initData();
        onViewClick();
    }

    public abstract int getLayoutID();

    public abstract void initView();

    public void initData() {
    }

    public void onViewClick() {
    }

    /** Lets the page draw under a transparent status bar. */
    public void setBarTransparent() {
        StatusBarUtil.setTranslucentStatus(this);
    }
}
