/*
 * Draws an arc progress bar on a circle derived from a chord width and a height. The bar has
 * labelled anchor dots and a ball that moves with the progress. onMeasure computes the radius and
 * the horizontal shift, sizes the view, and places mRectF, the square that both arcs are drawn in.
 * onDraw paints, in order: the background arc, the anchor dots with their labels, the gradient
 * progress arc, and the ball at the progress end. setProgress starts CircleBarAnim, which grows
 * progressSweepAngle on each frame and requests a redraw. setList supplies parallel angle, value
 * and title lists that the dot loop reads by the same index.
 */
package com.lib.jiabao.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.lib.jiabao.R;

import java.util.ArrayList;
import java.util.List;

public class CircleBarView extends View {

    private static final String TAG = "circle_bar";

    private CircleBarAnim anim;
    private Paint rPaint;
    //进度条画笔
    private Paint progressPaint;
    //背景色
    private Paint bgPaint;
    private Paint textPaint;

    /**
     * The amount the circle's centre is moved left so that the chord of width circleWidth fits
     * inside the view. It is set in onMeasure as the radius minus half the chord.
     */
    private float xDiff;

    private float barWidth;
    //绘制进度条的矩形
    private RectF mRectF;
    //控件默认宽高
    private int defaultSize;
    //最大进度
    private float maxProgress;
    //当前进度
    private float progress;
    //进度对应的扇形角度
    private float progressSweepAngle;
    //进度条的起始位置
    private int startAngle;
    //进度条扫过的角度
    private float sweepAngle;
    //进度条颜色
    private int[] progressColors;
    //进度条背景色
    private int bgColor;
    private LinearGradient linearGradient;
    //渐变
    private SweepGradient sweepGradient;

    //圆宽度
    private float circleWidth;
    //圆高度
    private float circleHeight;

    //锚点半径，也就是小圆球的大小
    private float anchorRadius;
    //锚点背景
    private float anchorBgRadius;
    //锚点颜色
    private int anchorColor;

    //锚点背景颜色
    private int anchorBgColor;
    //锚点画笔
    private Paint anchorPaint;
    //默认锚点的画笔
    private Paint anchorDefaultPaint;
    //锚点背景画笔
    private Paint anchorBgPaint;

    //动态文字
    private TextView textView;
    //文字修改监听
    private OnAnimationListener onAnimationListener;

    //控制锚点
    //角度
    private List<Float> angles=new ArrayList<>();
    //值
    private List<Integer> values= new ArrayList<>();
    //title
    private List<String> titles= new ArrayList<>();
    //文字范围
    private Rect textRect= new Rect();
    private Rect valueRect= new Rect();

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);


        // Reads colours and sizes from the CircleBarView styleable by index, with a default for
        // each. The second and third gradient colours fall back to the one before, so with a
        // single colour set the whole bar has that colour.
        int color1 = typedArray.getColor(8, Color.RED);
        int color2 = typedArray.getColor(9, color1);
        progressColors = new int[]{color1, color1, color2, typedArray.getColor(10, color2)};
        bgColor = typedArray.getColor(5, Color.GRAY);
        circleWidth = typedArray.getDimension(7, dip2px(context,200));
        circleHeight = typedArray.getDimension(6, dip2px(context,80));
        barWidth = typedArray.getDimension(4, dip2px(context,10));
        anchorRadius = typedArray.getDimension(3, dip2px(context,5));
        anchorBgRadius = typedArray.getDimension(1, dip2px(context,8.5f));
        anchorColor = typedArray.getColor(2, Color.RED);
        anchorBgColor = typedArray.getColor(0, Color.GREEN);
        //最大值
        maxProgress = (float) typedArray.getInt(11, 100);
        typedArray.recycle();

        rPaint = new Paint();
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(Color.RED);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
        textPaint.setTextSize(dip2px(context,10));

        anchorPaint = new Paint();
        anchorPaint.setAntiAlias(true);
        anchorPaint.setColor(anchorColor);

        anchorBgPaint = new Paint();
        anchorBgPaint.setAntiAlias(true);
        // Splits the anchor background colour into alpha and RGB and applies them separately. The
        // result is the same colour, including its transparency.
        int alpha1 = Color.alpha(anchorBgColor);
        //获取后六位颜色值
        int red1 = Color.red(anchorBgColor);
        int green1 = Color.green(anchorBgColor);
        int blue1 = Color.blue(anchorBgColor);
        //合成颜色值（不包含透明度）
        anchorBgPaint.setColor(Color.rgb(red1, green1, blue1));
        //自定义透明度
        anchorBgPaint.setAlpha(alpha1);

        anchorDefaultPaint = new Paint();
        anchorDefaultPaint.setAntiAlias(true);
        anchorDefaultPaint.setColor(bgColor);
        anim = new CircleBarAnim();
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
        defaultSize = dip2px(context,200);
        // A fixed three-character sample string is measured once. Every title is then centred on
        // this same width and height instead of its own width.
        textPaint.getTextBounds("幼年兔",0,3,textRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);


        //设置渐变和需要显示的大小
        float cricelR = mRectF.width() / 2;

        // The gradient is built on the first draw only and captures the progress at that moment.
        // If that is 0, the second and third stops coincide, and later setProgress calls do not
        // rebuild it.
        if (sweepGradient == null) {
            float cx = (mRectF.left + mRectF.right) / 2;
            float cy = (mRectF.top + mRectF.bottom) / 2;
            // 开始角度，旋转角度
            int rotateSweep = startAngle - 30;
            float startSweepPosition = 30 * 1.0f / 360 * 1.0f;
            float sweepEndPosition = (30 * 1.0f + sweepAngle * progress / maxProgress * 1.0f) / 360 * 1.0f;
            Log.i(TAG, "startAngle=" + startAngle + ",sweepEndPosition=" + sweepEndPosition);
            float[] pos = new float[]{0f, startSweepPosition, sweepEndPosition, 1.0f};
            sweepGradient = new SweepGradient(cx, cy, progressColors, pos);

            Matrix matrix = new Matrix();
            matrix.setRotate(rotateSweep, cx, cy);
            sweepGradient.setLocalMatrix(matrix);

            progressPaint.setShader(sweepGradient);
        }
        //控制小圆点图标和文字
        for (int i = 0; i < angles.size(); i++) {
            float cr=cricelR;
            // Converts an anchor angle, measured from the left end of the arc, to a point on the
            // circle inside the anchorBgRadius margin. Angle 0 gives (anchorBgRadius,
            // cr+anchorBgRadius) and angle 90 gives (cr+anchorBgRadius, anchorBgRadius), the top
            // centre. values and titles must hold at least as many items as angles.
            float cx = (float) (cr - cr* Math.cos(Math.toRadians(angles.get(i)))+anchorBgRadius);
            float cy = (float) (cr - cr * Math.sin(Math.toRadians(angles.get(i)))+anchorBgRadius);
            // A dot takes the anchor colour once the animated sweep has passed its angle, and the
            // background colour otherwise. The shared paint is recoloured for each dot.
            if (angles.get(i)<progressSweepAngle) {
                anchorDefaultPaint.setColor(anchorColor);
                canvas.drawCircle(cx - xDiff + getPaddingLeft(), cy + getPaddingTop(), anchorRadius, anchorDefaultPaint);
            }else {
                anchorDefaultPaint.setColor(bgColor);
                canvas.drawCircle(cx - xDiff + getPaddingLeft(), cy + getPaddingTop(), anchorRadius, anchorDefaultPaint);
            }
            textPaint.getTextBounds(values.get(i).toString(),0,values.get(i).toString().length(),valueRect);
            //0和180根据angle修改对齐方式
            if (angles.get(i)==0||angles.get(i)==180) {
                canvas.drawText(titles.get(i), cx - textRect.width()/2 + getPaddingLeft(), cy +textRect.height()+ getPaddingTop()+anchorBgRadius, textPaint);
                canvas.drawText(values.get(i).toString(), cx - valueRect.width()/2 + getPaddingLeft(), cy +textRect.height()*2+ getPaddingTop()+anchorBgRadius, textPaint);
            }else if (angles.get(i)==90){
                canvas.drawText(titles.get(i), cx - textRect.width()/2 + getPaddingLeft(), cy -textRect.height()+ getPaddingTop()-anchorBgRadius, textPaint);
                canvas.drawText(values.get(i).toString(), cx - valueRect.width()/2 + getPaddingLeft(), cy + getPaddingTop()-anchorBgRadius, textPaint);
            }else {
                //大于90 小于90
                //控制文字x方向偏移量
                int offx=20;
                if (angles.get(i)<90) {
                    canvas.drawText(titles.get(i), cx - textRect.width() + getPaddingLeft()-anchorBgRadius-offx, cy+ getPaddingTop(), textPaint);
                    canvas.drawText(values.get(i).toString(), cx - textRect.width() + getPaddingLeft()-anchorBgRadius+textRect.width()/2-valueRect.width()/2-offx, cy +textRect.height()+ getPaddingTop(), textPaint);
                }else {
                    canvas.drawText(titles.get(i), cx + getPaddingLeft()+anchorRadius+offx, cy+ getPaddingTop(), textPaint);
                    canvas.drawText(values.get(i).toString(), cx + getPaddingLeft()+anchorRadius+textRect.width()/2-valueRect.width()/2+offx, cy +textRect.height()+ getPaddingTop(), textPaint);
                }
            }

        }

        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);//画进度圆弧

        //小圆点随动画旋转
        float coordA = progressSweepAngle+(startAngle-180);
        float cr=cricelR;
        double cos = Math.cos(Math.toRadians(coordA));
        double sin = Math.sin(Math.toRadians(coordA));
        float cx = (float) (cr - cr*cos+anchorBgRadius);
        float cy = (float) (cr - cr * sin+anchorBgRadius);
        Log.e("kkkkb",cos+"===="+sin+"===="+coordA+"===="+cx+"===="+cy);
        canvas.drawCircle(cx-xDiff+getPaddingLeft(), cy+getPaddingTop(), anchorRadius, anchorPaint);
        canvas.drawCircle(cx-xDiff+getPaddingLeft(), cy+getPaddingTop(), anchorBgRadius, anchorBgPaint);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //计算可以閉合圓的半径r
        float r = (circleWidth*circleWidth-4*circleHeight*circleHeight)/(8*circleHeight)+circleHeight;
        //a为以圆心为原点建立坐标系，边线点与x轴夹角
        float a = (float) Math.toDegrees(Math.asin(circleWidth / 2 / r));
        //控件最上面居中两点间为弧方向
        startAngle=180;
        sweepAngle=180;
        double m = Math.sqrt(Math.pow((r+anchorBgRadius),2)-Math.pow((r - circleHeight),2));

        // Adds anchorBgRadius on both sides and top and bottom, plus padding, so the ball is never
        // clipped at the arc ends or the top. For example, 200 + 2×8.5 gives 217 before padding.
        int w = (int) ((circleWidth / 2 + anchorBgRadius) * 2 + 0.5f + getPaddingLeft() + getPaddingRight());

        int h = (int) (circleHeight + anchorBgRadius + 0.5f + anchorBgRadius + getPaddingTop() + getPaddingBottom());

        xDiff=r-circleWidth/2;
        Log.i(TAG,"xDiff="+xDiff);

        setMeasuredDimension(w, h);

        // mRectF is the 2r square of the full circle, inset by anchorBgRadius and shifted left by
        // xDiff. It is left unchanged if the measured view is smaller than twice the bar width.
        if (Math.min(w,h)>=barWidth*2) {
            float radius=anchorBgRadius-barWidth/2;
            mRectF.set(radius+barWidth/2-xDiff+getPaddingLeft(), radius+barWidth/2+getPaddingTop(), radius+barWidth/2+(r*2)-xDiff+getPaddingLeft(), radius+barWidth/2+(r*2)+getPaddingTop());
        }
        Log.e("lllcccc",startAngle+"====="+sweepAngle);
    }

    /**
     * 测量控件大小
     *
     * @param defaultSize     控件默认大小
     * @param measureSpec     测量值
     * @return size
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // match_parent , accurate
            Log.i(TAG, "=EXACTLY");
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // wrap_content
            Log.i(TAG, "=AT_MOST");
            result = Math.min(result, specSize);
        } else {
            Log.i(TAG, "=defaultSize");
        }
        return result;
    }

    public class CircleBarAnim extends Animation {

        @Override
        protected void applyTransformation(
                float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The arc grows linearly with interpolatedTime toward the target fraction. For
            // example, at t=0.5 with progress 60 of 100 and a sweep of 180, it is 54 degrees.
            progressSweepAngle = (sweepAngle * interpolatedTime * progress / maxProgress);
            postInvalidate();
            // The text is updated only when both a TextView and a listener are set.
            if (textView != null && onAnimationListener != null) {
                //百分比
                String percentString = onAnimationListener.howToChangeText(interpolatedTime, progress, maxProgress);
                textView.setText(percentString);
            }
        }
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * 设置进度，此为修改进度后的进度，其效果会有进度条加载动画
     *
     * @param progress 修改的进度
     */
    public void setProgress(float progress, int borderTime) {
        //设置动画的执行时间
        anim.setDuration(borderTime);
        startAnimation(anim);
        //记录新的进度
        this.progress = progress;
    }


    /**
     * Keeps the caller's lists by reference, so later changes to them show on the next redraw. The
     * three lists are read by the same index.
     */
    public void setList(List<Float> angles,List<Integer> values,List<String> titles){
        this.angles=angles;
        this.values=values;
        this.titles=titles;
        this.invalidate();
    }

    /**
     * Rounds to the nearest pixel. For example, 8.5 dp at density 2 gives 17.5, which truncates to
     * 17.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 监听动画形式并改变Text的方法
     */
    public interface OnAnimationListener {
        /**
         * 如何更改控件文本
         *
         * @param interpolatedTime 如果我们要通过动画来改变进度条的进度，那么interpolatedTime就可以看作当前的进度
         * @param progress         加载的百分百
         * @param maxProgress        最大进度
         * @return String
         */
        String howToChangeText(float interpolatedTime, float progress, float maxProgress);
    }

    /**
     * Returns the x, without padding, of a point at the given fraction of the sweep. The point
     * lies on a circle reaching the outer edge of the bar plus extraDistance dp. Fraction 0 gives
     * the left end and 0.5 the top. It depends on mRectF from onMeasure, so it is only meaningful
     * after measuring.
     */
    public float getAngleX(float sweepAnglePercent, int extraDistance){
        float cricelR = mRectF.width() / 2+barWidth/2;
        float r = cricelR+dip2px(getContext(),extraDistance);
        float result = (float) (anchorBgRadius-barWidth/2 + cricelR - Math.cos(Math.toRadians(startAngle-180 + sweepAnglePercent * sweepAngle)) * r - xDiff);
        return result;
    }
    /**
     * tempR equals anchorBgRadius plus the circle radius, which is the circle centre's y without
     * padding. Subtracting the sine term gives the matching y for getAngleX, valid only after
     * onMeasure.
     */
    public float getAngleY(float sweepAnglePercent, int extraDistance){
        float cricelR = mRectF.width() / 2+barWidth/2;
        float r = cricelR+dip2px(getContext(),extraDistance);
        float result = r * (float) Math.sin (Math.toRadians( startAngle-180 + sweepAnglePercent * sweepAngle));
        Log.i(TAG,"coordA="+(startAngle-180 + sweepAnglePercent * sweepAngle));
        Log.i(TAG,"coordY="+(result));
        float tempR = anchorBgRadius-barWidth/2+cricelR;
        Log.i(TAG,"tempR="+tempR+",="+circleWidth);
        Log.i(TAG,"mRectF.width()/2="+mRectF.width() / 2);
        return  tempR-result;
    }
}
