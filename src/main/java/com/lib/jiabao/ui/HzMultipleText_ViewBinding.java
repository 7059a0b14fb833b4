/*
 * ButterKnife binding for HzMultipleText, created by the ButterKnife.bind(this, view) call in its
 * constructor. The constructor assigns the five annotated view fields from the given source view.
 * unbind clears them again.
 */
package com.lib.jiabao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class HzMultipleText_ViewBinding implements Unbinder {
    private HzMultipleText target;

    public HzMultipleText_ViewBinding(HzMultipleText target) {
        // The view itself is the source, since the layout is inflated into it.
        this(target, target);
    }

    public HzMultipleText_ViewBinding(HzMultipleText target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.mymultipleIv = Utils.findRequiredViewAsType(source, R.id.mymultiple_iv, "field 'mymultipleIv'", ImageView.class);
        target.mymultipleLinkman = Utils.findRequiredViewAsType(source, R.id.mymultiple_linkman, "field 'mymultipleLinkman'", TextView.class);
        target.mymultipleLinkmanTv = Utils.findRequiredViewAsType(source, R.id.mymultiple_linkman_tv, "field 'mymultipleLinkmanTv'", TextView.class);
        target.mymultipleLinkmanEt = Utils.findRequiredViewAsType(source, R.id.mymultiple_linkman_et, "field 'mymultipleLinkmanEt'", EditText.class);
        target.mymultipleRightIv = Utils.findRequiredViewAsType(source, R.id.mymultiple_right_iv, "field 'mymultipleRightIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        HzMultipleText target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mymultipleIv = null;
        target.mymultipleLinkman = null;
        target.mymultipleLinkmanTv = null;
        target.mymultipleLinkmanEt = null;
        target.mymultipleRightIv = null;
    }
}
