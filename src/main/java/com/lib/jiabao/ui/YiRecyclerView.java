/*
 * A vertical picker list that keeps one entry centered and styles each row by its distance from
 * the list's middle. The adapter pads the data with two blank rows at each end so that the first
 * and last real entries can reach the center. setAdapterForThis installs a linear layout manager,
 * the adapter and a scroll listener, then brings the first real row into view. While scrolling,
 * the listener compares the third and fourth attached rows with the list's vertical center, stores
 * the centered data index in centerItemPosition and notifies the change listener. When scrolling
 * stops, it smooth-scrolls the nearer of those two rows to the center.
 */
package com.lib.jiabao.ui;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.R;

import java.util.List;

/**
 * "年月日"自定义View
 *
 */

public class YiRecyclerView extends RecyclerView {
    public YiRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnCenterItemChangeListener onCenterItemChangeListener;

    /**
     * Data index of the centered entry, meaning the adapter position minus the two leading blanks.
     * getSelection reads it, and only onScrolled changes it, firing the listener on each change.
     */
    private int centerItemPosition = 2;

    public interface OnCenterItemChangeListener {
        void onCenterItemChange(int centerItemPosition);
    }

    /**
     * 设置中心item发生变化的listener
     *
     * @param onCenterItemChangeListener
     */
    public void setOnCenterItemChangeListener(OnCenterItemChangeListener onCenterItemChangeListener) {
        this.onCenterItemChangeListener = onCenterItemChangeListener;
    }

    /**
     * Created with the view's context and installed by setAdapterForThis. onScrolled casts the
     * current layout manager to LinearLayoutManager, so any other kind of layout manager would
     * throw ClassCastException there.
     */
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

    public YiRecyclerView(Context context) {
        this(context, null);
    }

    public YiRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 为RecyclerView设置适配器，方便操作
     *
     * @param adapter for YiRecyclerView
     */
    public void setAdapterForThis(MyAdapter adapter) {
        setLayoutManager(mLayoutManager);
        setAdapter(adapter);
        addOnScrollListener(new YiScrollListener(adapter));
        // Adapter position 2 is the first real data row, just after the two blank rows.
        YiRecyclerView.this.scrollToPosition(2);
    }

    /**
     * 获取当前居中选项的位置
     *
     * @return int
     */
    public int getSelection() {
        return centerItemPosition;
    }

    /**
     * Wraps a raw list and adds two blank rows before it and two after it. Subclasses only fill
     * the text of real rows through setData.
     */
    public static abstract class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List list;
        private Activity mActivity;

        public MyAdapter(Activity activity, List list) {
            this.list = list;
            this.mActivity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.itemview_select_time_date, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            //头部两个、尾部2个
            return list.size() + 4;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // setView only registers a layout callback, so the color and scale are applied after
            // the next layout, using the text written below.
            holder.setView(position);
            // With a list of 10 items the count is 14. Positions 0, 1, 12 and 13 are blank, and
            // positions 2 to 11 map to data indices 0 to 9.
            if (position == 0 || position == 1 || position == list.size() + 3 || position == list.size() + 2) {
                holder.tvDate.setText("");
            } else {
                setData(holder.tvDate, position - 2);
            }
        }

        /**
         * pos is the data index (adapter position minus 2), ranging from 0 to list.size() - 1.
         */
        public abstract void setData(TextView tvDate, int pos);

    }

    /**
     * 滑动监听事件,根据滚动的不同状态去进行回调
     */
    public class YiScrollListener extends RecyclerView.OnScrollListener {
        private MyAdapter mMyAdapter;

        public YiScrollListener(MyAdapter adapter) {
            this.mMyAdapter = adapter;
        }

        /**
         * 滚动状态变化时的回调
         *
         * @param recyclerView recyclerView
         * @param newState     newState
         */
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            // Only the idle state is handled; dragging and settling do nothing here.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //停止滑动时，将离中心最近的item滚动到居中位置
                float recyclerY = 0;
                float item2CenterY = 0;
                float item3CenterY = 0;
                float distance1 = 0;
                float distance2 = 0;
                Rect recyclerRect = new Rect();
                Rect item2Rect = new Rect();
                Rect item3Rect = new Rect();


                // Global screen rectangles are used for the list and for both rows, so all three
                // centers are in one coordinate space.
                recyclerView.getGlobalVisibleRect(recyclerRect);
                //当前recyclerView的中心Y的坐标
                recyclerY = recyclerRect.top + recyclerRect.height() * 1.0f / 2;

                //获取当前要居中item布局
                View item2View = recyclerView.getChildAt(2);
                //获取下一个item的布局
                View item3View = recyclerView.getChildAt(3);

                //获得当前item2View的布局矩形
                item2View.getGlobalVisibleRect(item2Rect);
                //获得下一个item3View的布局矩形
                item3View.getGlobalVisibleRect(item3Rect);


                //得到要居中的item,和下一个item的中心点的Y
                item2CenterY = item2Rect.top + (item2Rect.bottom + 0f - item2Rect.top) / 2;
                // getChildAt indexes the currently attached views, not adapter positions. At least
                // four children must be attached, otherwise getChildAt returns null and the rect
                // calls throw.
                item3CenterY = item3Rect.top + (item3Rect.bottom + 0f - item3Rect.top) / 2;
                //两个item的中心点与recyclerView中心点的距离
                distance1 = Math.abs(item2CenterY - recyclerY);
                // Example: list center at y=500, row 2 center at 470, row 3 center at 550.
                // distance1=30 is less than distance2=50, so smoothScrollBy(0, -30) moves the
                // content down 30px and centers row 2. Equal distances cause no scroll.
                distance2 = Math.abs(item3CenterY - recyclerY);

                //当前item离中心更近，将它滚动到居中
                if (distance1 < distance2) {
                    //对当前的item2View向下滑动
                    recyclerView.smoothScrollBy(0, (int) -distance1);
                }
                //下一个item离中心更近，将它滚动到居中
                else if (distance1 > distance2) {//对下一个item，向上滑动distance2
                    // The int cast truncates, so a distance of 30.7px scrolls 30px.
                    recyclerView.smoothScrollBy(0, (int) distance2);
                }
            }
        }

        /**
         * 滚动时的回调
         *
         * @param recyclerView recyclerView
         * @param dx           dx
         * @param dy           dy
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Rebinding every visible holder on each scroll event re-runs setView, so each row's
            // color and scale follow its new offset.
            mMyAdapter.notifyDataSetChanged();
            // 获取当前RecyclerView显示的第一个item的position
            int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            float recyclerY = 0;
            float item2CenterY = 0;
            float item3CenterY = 0;
            float distance1 = 0;
            float distance2 = 0;
            Rect recyclerRect = new Rect();
            Rect item2Rect = new Rect();
            Rect item3Rect = new Rect();
            recyclerView.getGlobalVisibleRect(recyclerRect);
            //当前RecyclerView的中心Y的坐标
            recyclerY = recyclerRect.top + recyclerRect.height() * 1.0f / 2;

            //获取当前要居中的item2View布局
            View item2View = recyclerView.getChildAt(2);
            //获取下一个item3View的布局
            View item3View = recyclerView.getChildAt(3);

            //获得item2View的布局矩形
            item2View.getGlobalVisibleRect(item2Rect);
            //获得下一个item3View的布局矩形
            item3View.getGlobalVisibleRect(item3Rect);

            //得到要居中的item,和下一个item的中心点的Y
            item2CenterY = item2Rect.top + (item2Rect.bottom + 0f - item2Rect.top) / 2;
            item3CenterY = item3Rect.top + (item3Rect.bottom + 0f - item3Rect.top) / 2;

            //要居中的item中心点和recyclerView中心点之间的距离
            distance1 = Math.abs(item2CenterY - recyclerY);
            //下一个item中心点和居中的点之间的距离
            distance2 = Math.abs(item3CenterY - recyclerY);

            //实际要居中的item
            int tempPosition = 0;
            // Example: first visible position 5 with row 2 nearer gives tempPosition 7 and data
            // index 5. If row 3 is nearer, tempPosition is 8 and the data index is 6. The listener
            // fires only when the index differs from the stored one, so scrolling within one row
            // sends no repeat calls.
            if (distance1 < distance2) {
                tempPosition = firstItemPosition + 2;
                //减去头部的两个空白item，得到数据中的位置
                if (centerItemPosition != tempPosition - 2) {
                    centerItemPosition = tempPosition - 2;
                    if (onCenterItemChangeListener != null) {
                        onCenterItemChangeListener.onCenterItemChange(centerItemPosition);
                    }
                }
            } else {
                // Ties (equal distances) also land here and pick the fourth attached row.
                tempPosition = firstItemPosition + 3;
                if (centerItemPosition != tempPosition - 2) {
                    centerItemPosition = tempPosition - 2;
                    if (onCenterItemChangeListener != null) {
                        onCenterItemChangeListener.onCenterItemChange(centerItemPosition);
                    }
                }
            }
        }

    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every bind.
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public void setView(final int position) {
            // The listener removes itself on its first callback, so each setView call styles the
            // row once, after the next layout. The removal method is chosen by API level because
            // its name changed at JELLY_BEAN.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    //每次布局时从item的父View取得RecyclerView
                    RecyclerView recyclerView = null;
                    ViewParent parent = itemView.getParent();
                    // A detached row has no parent, and the callback then does nothing.
                    if (parent != null) {
                        recyclerView = (RecyclerView) parent;
                    }
                    if (recyclerView == null) {
                        return;
                    }
                    float rcY = 0;
                    float wvY = 0;
                    Rect rect1 = new Rect();
                    // Uses the RecyclerView that currently holds this item.
                    recyclerView.getGlobalVisibleRect(rect1);
                    rcY = rect1.top + rect1.height() / 2f;

                    Rect rect2 = new Rect();
                    // getGlobalVisibleRect covers only the visible part, so for a row clipped at
                    // an edge this center is that of its visible slice.
                    itemView.getGlobalVisibleRect(rect2);
                    //得到item中心点的Y
                    wvY = rect2.top + (rect2.bottom + 0f - rect2.top) / 2;


                    //item中心点距离recyclerView中心Y的偏移量,上方为负数，下方为正数
                    float offsetY = wvY + 0f - rcY;

                    int TopOffsetAlpha = itemView.getTop();
                    int BottomOffsetAlpha = itemView.getBottom();
                    float ItemHeightAlpha = BottomOffsetAlpha + 0f - TopOffsetAlpha;
                    // Example with item height 100: offset 0 gives 1, offset 150 gives 0.5, offset
                    // 300 gives 0. Beyond 300 the value goes negative.
                    float alpha2 = 1 - Math.abs(offsetY) / (ItemHeightAlpha * 3);


                    //颜色变化
                    int textColor = 0;
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    // Each band maps alpha2 to 0..1 by subtracting its lower bound and multiplying
                    // by 3. For example, alpha2 0.5 falls in the middle band at fraction 0.5. A
                    // negative alpha2 matches no band, so textColor stays 0, which is transparent.
                    if (alpha2 >= 2f / 3 && alpha2 <= 1) {

                        //(alpha2 - 2/3) * 3是归一化，0~1,当alpha2为2/3时为起始颜色，为1时结束颜色
                        textColor = (int) evaluator.evaluate((((alpha2 - 2f / 3) * 3)), 0xff1e1e1e, 0xff044473);
                    } else if (alpha2 >= 1f / 3 && alpha2 < 2f / 3) {
                        textColor = (int) evaluator.evaluate((((alpha2 - 1f / 3) * 3)), 0xffb4b4b4, 0xff1e1e1e);
                    } else if (alpha2 >= 0 && alpha2 < 1f / 3) {
                        // This band starts from a partly transparent color, so rows two to three
                        // heights away fade out.
                        textColor = (int) evaluator.evaluate(((alpha2 * 3)), 0x55b4b4b4, 0xffb4b4b4);
                    }

                    tvDate.setTextColor(textColor);
                    //缩放变化
                    FloatEvaluator floatEvaluator = new FloatEvaluator();
                    //按比例在0.7和1之间缩放
                    Float scaleAnim = floatEvaluator.evaluate(alpha2, 0.7, 1);
                    // FloatEvaluator returns 0.7 + alpha2 * 0.3: 1.0 at the center and 0.85 at
                    // alpha2 0.5. The value is not clamped, so a negative alpha2 shrinks the row
                    // below 0.7.
                    tvDate.setScaleX(scaleAnim);
                    tvDate.setScaleY(scaleAnim);
                }
            });
        }
    }

}
