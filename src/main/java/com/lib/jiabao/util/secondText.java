/*
 * Compound view that inflates R.layout.second_text into this FrameLayout and shows a left and a
 * right TextView. The texts and colors can come from the raw XML attributes left_text, right_text,
 * left_text_color and right_text_color, which are read once in the constructor, or later from the
 * two setters.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao.R;

public class secondText extends FrameLayout {

    /**
     * Attributes are looked up in the res-auto namespace, so a layout must write them with the
     * prefix bound to that namespace.
     */
    private final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    /**
     * textLeft and textRight hold only what the setters received; text from XML attributes is not
     * stored here, so the getters return null until a setter runs.
     */
    private String textLeft;
    private String textRight;
    @BindView(R.id.second_text_left)
    TextView secendTextLeft;
    @BindView(R.id.second_text_right)
    TextView secendTextRight;

    public secondText(Context context) {
        // The one-argument constructor passes null attrs, which makes the main constructor stop
        // right after binding.
        this(context, null);
    }

    public secondText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public secondText(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout. Binding must come before the
        // attribute handling below, because that code uses the bound TextViews.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.second_text, this));

        // created from code without XML attributes
        if (attrs == null) {
            return;
        }

        // getAttributeValue returns the attribute's raw string, or null when the attribute is
        // absent; a missing or empty value leaves the layout's own text or color in place.
        String left = attrs.getAttributeValue(NAMESPACE, "left_text");
        String right = attrs.getAttributeValue(NAMESPACE, "right_text");
        String leftColor = attrs.getAttributeValue(NAMESPACE, "left_text_color");
        String rightColor = attrs.getAttributeValue(NAMESPACE, "right_text_color");

        if (!TextUtils.isEmpty(left)) {
            secendTextLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            secendTextRight.setText(right);
        }

        if (!TextUtils.isEmpty(leftColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and
            // throws IllegalArgumentException for anything else, which makes inflation of the
            // enclosing layout fail.
            secendTextLeft.setTextColor(Color.parseColor(leftColor));
        }

        if (!TextUtils.isEmpty(rightColor)) {
            secendTextRight.setTextColor(Color.parseColor(rightColor));
        }
    }

    public String getSecendTextLeft() {
        return textLeft;
    }

    public void setSecendTextLeft(String leftText) {
        textLeft = leftText;
        secendTextLeft.setText(leftText);
    }

    public String getSecendTextRight() {
        return textRight;
    }

    public void setSecendTextRight(String rightText) {
        textRight = rightText;
        secendTextRight.setText(rightText);
    }
}
