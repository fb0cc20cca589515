/*
 * Text view that sizes itself, its padding and its text from fractions of the screen read from the
 * JST styleable in init, which every constructor calls after super. onMeasure forces nonzero
 * computed sizes as exact specs and, once a listener is set, reports changes in line count after
 * each measure. onTouchEvent tints the background while a clickable view is pressed.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritatec.mlmanager.R;

public class MTextView extends AppCompatTextView {
    /**
     * Zero in either means the parent's spec is kept for that side.
     */
    private int mWidth, mHeight;
    public int mPadding, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    // 行数
    private OnLineChangedListener mOnLineChangedListener;
    /**
     * Last reported line count; starting at 0 means the first measure with text reports its count.
     */
    private int mLineCount = 0;

    public MTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JST);
        float mViewWidth = ta.getFloat(R.styleable.JST_widthWeight, 0);
        float mViewHeight = ta.getFloat(R.styleable.JST_heightWeight, 0);
        float mViewPaddingLeft = ta.getFloat(R.styleable.JST_paddingLeftWeight, 0);
        float mViewPaddingTop = ta.getFloat(R.styleable.JST_paddingTopWeight, 0);
        float mViewPaddingRight = ta.getFloat(R.styleable.JST_paddingRightWeight, 0);
        float mViewPaddingBottom = ta.getFloat(R.styleable.JST_paddingBottomWeight, 0);
        float mViewTextSize = ta.getFloat(R.styleable.JST_textSizeWeight, 0);
        float mViewPadding = ta.getFloat(R.styleable.JST_paddingWeight, 0);
        boolean isHeightMode = ta.getBoolean(R.styleable.JST_isHeightMode, false); // 高按屏幕高
        ta.recycle();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float mPortraitWidth = dm.widthPixels;
        float mScreenWidth = mPortraitWidth ;
        float mScreenHeight = dm.heightPixels;

        // Only height follows this switch: width, padding and text size always scale from screen
        // width.
        if (isHeightMode){ // 如果是根据高度自适应
            mScreenWidth = mScreenHeight;
        }

        mWidth = (int) (mPortraitWidth * mViewWidth);
        // On a 1080x1920 screen heightWeight 0.05 gives 54, or 96 with isHeightMode.
        mHeight = (int) (mScreenWidth * mViewHeight); // 默认基于 宽

        // paddingWeight sets all sides, then each nonzero side weight overrides its own side.
        mPadding = (int) (mPortraitWidth * mViewPadding);
        mPaddingLeft = mPaddingTop = mPaddingRight = mPaddingBottom = mPadding;

        if (mViewPaddingLeft != 0) mPaddingLeft = (int) (mPortraitWidth * mViewPaddingLeft);
        if (mViewPaddingTop != 0) mPaddingTop = (int) (mPortraitWidth * mViewPaddingTop);
        if (mViewPaddingRight != 0) mPaddingRight = (int) (mPortraitWidth * mViewPaddingRight);
        if (mViewPaddingBottom != 0) mPaddingBottom = (int) (mPortraitWidth * mViewPaddingBottom);
        float densityScale = dm.density;

        // Text size is set in pixels from screen width and truncated: weight 0.04 on a 1080-wide
        // screen gives 43.
        if (mViewTextSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mPortraitWidth * mViewTextSize));

        // Skipped when every side is zero, so padding from layout attributes stays.
        if (!(mPaddingBottom == 0 && mPaddingLeft == 0 && mPaddingRight == 0 && mPaddingTop == 0)){ // 如果有外边距
            setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);

        }
    }


    /**
     * Line counting runs only while a listener is set; passing null stops it.
     */
    public void setOnLineChangedListener(OnLineChangedListener l){
        mOnLineChangedListener = l;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMeasureSpec2 = widthMeasureSpec;
        int heightMeasureSpec2 = heightMeasureSpec;


        if (mWidth != 0){
            widthMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY);
        }
        if (mHeight != 0){
            heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
        // The line count is read after super.onMeasure so it reflects the layout just measured;
        // the listener fires only when the count differs from the last one reported.
        if (mOnLineChangedListener != null){ // 如果设置有文字行数改变的监听
            int mTempLine = getLineCount();
            if (mTempLine != mLineCount){
                mLineCount = mTempLine;
                mOnLineChangedListener.onLineChanged(mTempLine);
            }
        }
    }


    /**
     * 按下时压在背景上的颜色
     */
    private final ColorFilter PRESSED = new PorterDuffColorFilter(0xFFE8E8E8, PorterDuff.Mode.MULTIPLY);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tinting needs a click listener, a background and the enabled state; the event always
        // goes on to super.
        if (hasOnClickListeners()) { // 如果有onclick监听
            Drawable background = getBackground();
            if (background != null && isEnabled()) { // 如果可以有点击事件
                float mX = event.getX();
                float mY = event.getY();

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    background.setColorFilter(PRESSED);
                } else if (action == MotionEvent.ACTION_MOVE && (mX <= 0 || mX >= getWidth() || mY <= 0 || mY >= getHeight())) {// 移出范围就清除颜色
                    background.setColorFilter(null);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    background.setColorFilter(null);
                }

                setBackgroundDrawable(background);
                invalidate();

            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnLineChangedListener{
        public void onLineChanged(int pLineCount);
    }
}
