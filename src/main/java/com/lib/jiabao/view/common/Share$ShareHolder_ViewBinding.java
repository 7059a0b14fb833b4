/*
 * Attaches a share row's icon and label fields to the views with ids iv_share and tv_share inside
 * the row's view. A missing or mistyped view throws during construction. unbind nulls both fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.lib.jiabao.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class Share$ShareHolder_ViewBinding implements Unbinder {
    private Share.ShareHolder target;

    public Share$ShareHolder_ViewBinding(Share.ShareHolder target, View source) {
        this.target = target;

        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    }

    @Override
    public void unbind() {
        Share.ShareHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShare = null;
        target.mTvShare = null;
    }
}
