/*
 * Draws a white bottom bar with a raised arc bump in its centre, behind the tab views it inflates
 * into itself. It also turns tab taps into page changes or callbacks. The home, aside and mine
 * tabs move the attached ViewPager to pages 0, 1 and 2 and update their selected look. The
 * shopping and centre code tabs only call the optional listener. setUpWithViewPager must be called
 * before a page tab is tapped, because onClick uses the pager without a null check.
 * currentPosition changes only through these taps, so a swipe on the pager does not update it.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lib.jiabao.R;

/**
 * 圆弧bottom navigation bar
 */
public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {
    private Paint paint;
    private Path path;
    /**
     * Holds the screen width in pixels, not this view's width, and is read once in init. The bump
     * is centred on it, so the shape is only centred when the bar spans the whole screen.
     */
    private float width;

    private RelativeLayout rv_home;
    private TextView tv_home;
    private ImageView iv_home;
    private TextView tv_shopping;
    private TextView tv_code;
    private TextView tv_aside;
    private TextView tv_mine;

    private ViewPager viewPager;
    private int currentPosition = 0;
    private onBottomNavClickListener listener;

    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xffffffff);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.main_bottom_tab, this);

        rv_home = view.findViewById(R.id.rv_home);
        tv_home = view.findViewById(R.id.tv_home);
        iv_home = view.findViewById(R.id.iv_home);
        tv_shopping = view.findViewById(R.id.tv_shopping);
        tv_code = view.findViewById(R.id.tv_code);
        tv_aside = view.findViewById(R.id.tv_aside);
        tv_mine = view.findViewById(R.id.tv_mine);

        // LinearLayout, as a ViewGroup, skips onDraw by default. Without this call the curved
        // background would never be painted.
        setWillNotDraw(false);

        width = getResources().getDisplayMetrics().widthPixels;

        rv_home.setOnClickListener(this);
        tv_shopping.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_aside.setOnClickListener(this);
        tv_mine.setOnClickListener(this);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.white));//设置背景色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//设置填满

        paint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.BLACK);
        // Traces a flat top edge at 28 dp, then a bump rising between 150 dp from each side, then
        // down to a bottom edge at 78 dp. For example, on a 1080 px wide screen at density 3, the
        // top edge is at y=84. The curve starts at x=450, rises to (465, 54), and peaks toward the
        // control point (540, -20) above the view. It comes down at (615, 54) and returns to y=84
        // at x=630.
        path.moveTo(0, dip2px(28));
        path.lineTo(dip2px(150), dip2px(28));
        path.quadTo(width / 2 - dip2px(33), dip2px(28), width / 2 - dip2px(25), dip2px(18));
        path.quadTo(width / 2, -20, width / 2 + dip2px(25), dip2px(18));
        path.quadTo(width / 2 + dip2px(33), dip2px(28), width - dip2px(150), dip2px(28));
        path.lineTo(width, dip2px(28));
        path.lineTo(width, dip2px(78));
        path.lineTo(0, dip2px(78));
        path.close();

        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    /**
     * Rounds to the nearest pixel. For example, 28 dp at density 3 gives 84 + 0.5, which truncates
     * to 84.
     */
    private int dip2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_home:
                // Tapping the tab that is already current returns early, so the pager is not reset
                // and the visuals are not toggled.
                if (currentPosition == 0) break;
                setUnSelect();
                currentPosition = 0;
                viewPager.setCurrentItem(0, true);
                // The home tab shows its selection by swapping its text for an icon, while the
                // other tabs use the selected state.
                tv_home.setVisibility(View.GONE);
                iv_home.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_shopping:
                // The shopping and code tabs never change currentPosition or the page. With no
                // listener set, these taps do nothing.
                if (listener != null) listener.onShopIconClick();
                break;
            case R.id.tv_code:
                if (listener != null) listener.onCenterIconClick();
                break;
            case R.id.tv_aside:
                if (currentPosition == 1) break;
                setUnSelect();
                currentPosition = 1;
                viewPager.setCurrentItem(1, true);
                tv_aside.setSelected(true);
                break;
            case R.id.tv_mine:
                if (currentPosition == 2) break;
                setUnSelect();
                currentPosition = 2;
                viewPager.setCurrentItem(2, true);
                tv_mine.setSelected(true);
                break;
        }
    }

    /**
     * Clears every page tab's selected look before the new tab marks itself. This keeps at most
     * one of home, aside and mine highlighted.
     */
    private void setUnSelect() {
        tv_aside.setSelected(false);
        tv_mine.setSelected(false);
        iv_home.setVisibility(View.GONE);
        tv_home.setVisibility(View.VISIBLE);
    }

    public interface onBottomNavClickListener {
        void onCenterIconClick();
        void onShopIconClick();
    }
    
    public void setOnListener(onBottomNavClickListener listener) {
        this.listener = listener;
    }
}
