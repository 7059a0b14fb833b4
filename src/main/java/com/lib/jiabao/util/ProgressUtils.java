/*
 * Shows and removes a single loading overlay inflated from common_progress_bar and laid over an
 * activity's content. The static progressBar field tracks the overlay now shown. showLoading
 * clears any earlier overlay, inflates a new one and adds it. closeProgress detaches it and resets
 * the field, so the next show starts from a fresh view.
 */
package com.lib.jiabao.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;

public class ProgressUtils {
    public static View progressBar;

    /**
     * 展示转圈界面
     * @param context Activity
     */
    public static void showLoading(Activity context) {
        // Removing first keeps two overlays from stacking, and it also nulls the field, so
        // getCommonView below always inflates a new view.
        closeProgress();
        progressBar = getCommonView(progressBar, R.layout.common_progress_bar);
        ProgressBar pc = progressBar.findViewById(R.id.common_page_progressBar);
        // The top margin is title_bar_height, so the overlay starts below a strip of that height
        // and leaves it uncovered.
        addCommonView(context, progressBar, MainApplication.sharedInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.title_bar_height));
    }

    /**
     * 获取加载弹窗
     * @param commonView
     * @param resource
     */
    public static View getCommonView(View commonView, @LayoutRes int resource) {
        // A view is inflated only when none is passed; a non-null view comes back unchanged.
        if (commonView == null) {
            commonView = View.inflate(MainApplication.sharedInstance().getApplicationContext(), resource, null);
        }
        return commonView;
    }

    /**
     * 显示加载弹窗
     * @param context Activity
     * @param commonView
     * @param marginTop
     */
    public static void addCommonView(Activity context,  View commonView, int marginTop) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A marginTop of -1 means the dp_45 dimension is used in its place.
        layoutParams.topMargin = marginTop == -1 ? MainApplication.sharedInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dp_45) : marginTop;
        context.addContentView(commonView, layoutParams);
    }

    /**
     * 关闭加载弹窗
     */
    public static void closeProgress() {
        if (null != progressBar) {
            // The parent is the content container that addCommonView attached the view to.
            ViewGroup parent = (ViewGroup) progressBar.getParent();
            parent.removeView(progressBar);
            progressBar = null;
        }
    }
}
