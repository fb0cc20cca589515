/*
 * Sizes a RelativeLayout from fractions of the screen read from the JST styleable, computing pixel
 * width, height and padding once in the constructor and clamping width and height by optional min
 * and max dimensions. onMeasure turns any nonzero computed size into an exact spec. mFrontIndex
 * links bringChildToFront to getChildDrawingOrder so one child is drawn on top while keeping its
 * index, and onTouchEvent tints the background during a press on a clickable view.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritatec.mlmanager.R;

public class MRelativeLayout extends RelativeLayout {


    /**
     * Filled by the constructor in pixels; zero in mWidth or mHeight means the parent's spec is
     * used for that side.
     */
    public int mWidth, mHeight, mPadding, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;


    /**
     * Child index to draw last, or -1 for natural order.
     */
    private int mFrontIndex = -1;

    public MRelativeLayout(Context context) {
        this(context, null);
    }

    public MRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.JST);
        // 比例参数
        float mViewWidth = a.getFloat(R.styleable.JST_widthWeight, 0);
        float mViewHeight = a.getFloat(R.styleable.JST_heightWeight, 0);
        float mViewPaddingLeft = a.getFloat(R.styleable.JST_paddingLeftWeight, 0);
        float mViewPaddingTop = a.getFloat(R.styleable.JST_paddingTopWeight, 0);
        float mViewPaddingRight = a.getFloat(R.styleable.JST_paddingRightWeight, 0);
        float mViewPaddingBottom = a.getFloat(R.styleable.JST_paddingBottomWeight, 0);
        float mViewPadding = a.getFloat(R.styleable.JST_paddingWeight, 0);

        // 这块是控制最大最小高度、宽度
        float maxHeight = a.getDimension(R.styleable.JST_maxHeight, 0);
        float minHeight = a.getDimension(R.styleable.JST_minHeight, 0);
        float maxWidth = a.getDimension(R.styleable.JST_maxWidth, 0);
        float minWidth = a.getDimension(R.styleable.JST_minWidth, 0);

        boolean isHeightMode = a.getBoolean(R.styleable.JST_isHeightMode,false); // 高按屏幕高
        // By default both sizes scale from screen width; isHeightMode switches height to screen
        // height, and isAllHeightMode switches width and padding to screen height as well.
        boolean isAllHeightMode = a.getBoolean(R.styleable.JST_isAllHeightMode, false); // 全部按高长度

        a.recycle();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float mScreenWidth = dm.widthPixels; // 宽
        float mScreenHeight = dm.heightPixels; // 高

        if (!isHeightMode && !isAllHeightMode){ // 默认高也按屏幕宽计算
            mScreenHeight = mScreenWidth;
        }

        if (isAllHeightMode){ // 宽也按屏幕高计算
            mScreenWidth = mScreenHeight;
        }

        mWidth = (int) (mScreenWidth * mViewWidth);
        // Unlike width, height here is not reduced by padding weights: on a 1080x1920 screen in
        // default mode, heightWeight 0.25 gives 270, and with isHeightMode 480.
        mHeight = (int) (mScreenHeight * mViewHeight);

        // 如果没有限制范围，就输入0,如果值是0，就不走限制范围了
        if (maxHeight != 0 && minHeight != 0 && maxHeight < minHeight){ // 如果输入的 最大高度 小于最小高度 默认最大限制变0
            // A zero limit means none; when max is below a nonzero min, max is discarded so min
            // applies alone.
            maxHeight = 0;
        }


        if (maxWidth != 0 && minWidth != 0 && maxWidth < minWidth){ // 如果输入的 最大宽度 小于 最小宽度 默认最大限制变0
            maxWidth = 0;
        }

        // 如果有限制性范围，就重新设置宽高
        if (maxHeight != 0){ // maxheight不为0
            // Max is checked first and min last, so min decides any conflict; a computed 270 with
            // max 200 and min 100 becomes 200.
            if (maxHeight < mHeight){ // 如果最大值 小于默认值 就按照最大值设置 如果大于计算后的限制高度就按计算后的设置
                mHeight = (int) maxHeight;
            }
        }

        if (minHeight != 0){ // minheight不为0
            if (minHeight > mHeight){ // 如果最小值 大于默认值 就直接按照最小限制 如果小于计算后的限制高度就按计算后的设置
                mHeight = (int) minHeight;
            }
        }

        if (maxWidth != 0){ // maxWidth不为0
            if (maxWidth < mWidth){
                mWidth = (int) maxWidth;
            }
        }

        if (minWidth != 0){ // minWidth不为0
            if (minWidth > mWidth){
                mWidth = (int) minWidth;
            }
        }

        // paddingWeight sets all four sides, then each nonzero side weight overrides its side, all
        // multiplied by the width reference.
        mPadding = (int) (mScreenWidth * mViewPadding);
        mPaddingLeft = mPaddingTop = mPaddingRight = mPaddingBottom = mPadding;

        if (mViewPaddingLeft != 0) mPaddingLeft = (int) (mScreenWidth * mViewPaddingLeft);
        if (mViewPaddingTop != 0) mPaddingTop = (int) (mScreenWidth * mViewPaddingTop);
        if (mViewPaddingRight != 0) mPaddingRight = (int) (mScreenWidth * mViewPaddingRight);
        if (mViewPaddingBottom != 0) mPaddingBottom = (int) (mScreenWidth * mViewPaddingBottom);

        // Only called when some side is nonzero, so padding from normal layout attributes is
        // otherwise kept.
        if (!(mPaddingBottom == 0 && mPaddingLeft == 0 && mPaddingRight == 0 && mPaddingTop == 0)){ // 如果有外边距
            setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
        }

        // Lets children draw beyond the layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        // Without this flag getChildDrawingOrder is not used.
        setChildrenDrawingOrderEnabled(true);
    }



    /**
     * Skips super, so children keep their positions in the list and in layout; only the drawing
     * order changes, and an absent child keeps the previous mFrontIndex.
     */
    @Override
    public void bringChildToFront(View child) {

        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i) == child) {
                mFrontIndex = i;
                break;
            }
        }
        invalidate();
    }



    @Override
    protected int getChildDrawingOrder(int childCount, int i) {

        // Step i draws child i until mFrontIndex is reached, then child i + 1, and the last step
        // draws mFrontIndex: with 3 children and index 0, steps 0,1,2 give 1,2,0.
        if (mFrontIndex < 0 || mFrontIndex >= childCount)
            return i;
        else if (i == childCount - 1)
            return mFrontIndex;
        else if (i >= mFrontIndex)
            return i + 1;
        return i;
    }


    /**
     * 有计算出的宽高时按精确尺寸测量
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec2 = widthMeasureSpec;
        int heightMeasureSpec2 = heightMeasureSpec;

        // Each nonzero computed size overrides the parent's spec with an exact one.
        if (mWidth != 0){
            widthMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY);
        }
        if (mHeight != 0){
            heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
    }


    /**
     * 按下时压在背景上的颜色
     */
    private final ColorFilter PRESSED = new PorterDuffColorFilter(0xFFE8E8E8, PorterDuff.Mode.MULTIPLY);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a clickable, enabled view with a background is tinted; super still receives every
        // event.
        if (hasOnClickListeners()) { // 如果有onclick监听
            Drawable background = getBackground();
            if (background != null && isEnabled()) { // 如果可以有点击事件
                float mX = event.getX();
                float mY = event.getY();

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Multiplying by a fixed colour can only darken the background.
                    background.setColorFilter(PRESSED);

                } else if (action == MotionEvent.ACTION_MOVE && (mX <= 0 || mX >= getWidth() || mY <= 0 || mY >= getHeight())) {// 移出范围就清除颜色
                    // A move outside the bounds clears the tint; it returns only on the next down.
                    background.setColorFilter(null);

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    background.setColorFilter(null);

                }

                // The same drawable is set again and redrawn so the filter change appears.
                setBackgroundDrawable(background);
                invalidate();

            }
        }
        return super.onTouchEvent(event);
    }

}
