/*
 * Looks up the two TextViews by id in a source view, assigns them to a secondText's fields, and
 * clears them again on unbind. ButterKnife.bind in secondText creates it by the class-name
 * convention.
 */
package com.lib.jiabao.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao.R;

public class secondText_ViewBinding implements Unbinder {
    private secondText target;

    public secondText_ViewBinding(secondText target) {
        // Uses the target itself as the view to search, because secondText inflates its layout
        // into itself.
        this(target, target);
    }

    public secondText_ViewBinding(secondText target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
        // quoted string names the field in that error message.
        target.secendTextLeft = Utils.findRequiredViewAsType(source, R.id.second_text_left, "field 'secendTextLeft'", TextView.class);
        target.secendTextRight = Utils.findRequiredViewAsType(source, R.id.second_text_right, "field 'secendTextRight'", TextView.class);
    }

    @Override public void unbind() {
        secondText target = this.target;
        // The target is cleared after this check, so a second unbind call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.secendTextLeft = null;
        target.secendTextRight = null;
    }
}
