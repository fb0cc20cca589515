/*
 * Sizes a LinearLayout from fractions of the screen read from the JST styleable: the constructor
 * turns width, height and padding weights into pixels, clamps width and height by optional min and
 * max dimensions, and applies the padding. onMeasure then forces any nonzero computed size as an
 * exact spec. bringChildToFront and getChildDrawingOrder share mFrontIndex so one child is drawn
 * last without being moved in the child list. onTouchEvent tints the background while a clickable
 * view is pressed.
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
import android.widget.LinearLayout;

import com.pritatec.mlmanager.R;

public class MLinearLayout extends LinearLayout {


    /**
     * Pixel results of the constructor; a zero mWidth or mHeight leaves that dimension to the
     * parent's measure spec.
     */
    public int mWidth, mHeight, mPadding, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    public float maxHeight,minHeight, maxWidth,minWidth;



    /**
     * Index of the child drawn last; -1 keeps the natural drawing order.
     */
    private int mFrontIndex = -1;

    public MLinearLayout(Context context) {
        this(context, null);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // 最大最小高度、宽度
        float maxHeight = a.getDimension(R.styleable.JST_maxHeight, 0);
        float minHeight = a.getDimension(R.styleable.JST_minHeight, 0);
        float maxWidth = a.getDimension(R.styleable.JST_maxWidth, 0);
        float minWidth = a.getDimension(R.styleable.JST_minWidth, 0);

        // With neither flag, width and height both scale from screen width; isHeightMode takes
        // height from screen height, and isAllHeightMode takes every value, paddings included,
        // from screen height.
        boolean isHeightMode = a.getBoolean(R.styleable.JST_isHeightMode,false); // 高按屏幕高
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
        // Height is also reduced by the left and right padding weights: on a 1080-wide screen in
        // default mode, heightWeight 0.5 with both padding weights 0.1 gives 1080 * 0.5 * 0.8 =
        // 432.
        mHeight = (int) (mScreenHeight * mViewHeight * (1 - mViewPaddingLeft - mViewPaddingRight));

        // 如果没有限制范围，就输入0,如果值是0，就不走限制范围了
        if (maxHeight != 0 && minHeight != 0 && maxHeight < minHeight){ // 如果输入的 最大高度 小于最小高度 默认最大限制变0
            // A max below a nonzero min is dropped so the min alone applies; a zero from
            // getDimension means that limit is unset.
            maxHeight = 0;
        }

        if (maxWidth != 0 && minWidth != 0 && maxWidth < minWidth){ // 如果输入的 最大宽度 小于 最小宽度 默认最大限制变0
            maxWidth = 0;
        }


        // 如果有限制性范围，就重新设置宽高
        if (maxHeight != 0){ // maxheight不为0
            // Max is applied before min, and getDimension values are already pixels: with max 400
            // and min 100, a computed 432 ends at 400 and a computed 50 ends at 100.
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


        // Uniform padding comes from paddingWeight, then each nonzero per-side weight overrides
        // its side; all scale by mScreenWidth, which holds screen height in isAllHeightMode.
        mPadding = (int) (mScreenWidth * mViewPadding);
        mPaddingLeft = mPaddingTop = mPaddingRight = mPaddingBottom = mPadding;

        if (mViewPaddingLeft != 0) mPaddingLeft = (int) (mScreenWidth * mViewPaddingLeft);
        if (mViewPaddingTop != 0) mPaddingTop = (int) (mScreenWidth * mViewPaddingTop);
        if (mViewPaddingRight != 0) mPaddingRight = (int) (mScreenWidth * mViewPaddingRight);
        if (mViewPaddingBottom != 0) mPaddingBottom = (int) (mScreenWidth * mViewPaddingBottom);

        // Skipped when every side is zero, so padding from ordinary layout attributes stays.
        if (!(mPaddingBottom == 0 && mPaddingLeft == 0 && mPaddingRight == 0 && mPaddingTop == 0)){ // 如果有外边距
            setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
        }

        // Children may draw past this view's bounds and into its padding without being clipped.
        setClipChildren(false);
        setClipToPadding(false);

        setChildrenDrawingOrderEnabled(true);
    }



    /**
     * Does not call super, so the child list and layout stay unchanged and only mFrontIndex moves;
     * a child that is not found leaves the previous index in place.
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

        // Maps drawing step i to a child index, skipping mFrontIndex and giving it the last step.
        // With 4 children and mFrontIndex 1, steps 0,1,2,3 return 0,2,3,1. An index outside the
        // current child count falls back to natural order.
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

        // A computed size replaces whatever spec the parent passed.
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
        // Tinting needs a click listener, a background and the enabled state; the event still
        // reaches super, so click handling itself is unchanged.
        if (hasOnClickListeners()) { // 如果有onclick监听
            Drawable background = getBackground();
            if (background != null && isEnabled()) { // 如果可以有点击事件

                float mX = event.getX();
                float mY = event.getY();

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // MULTIPLY scales each background channel by a fixed colour, so the pressed
                    // tint never brightens it.
                    background.setColorFilter(PRESSED);
                } else if (action == MotionEvent.ACTION_MOVE && (mX <= 0 || mX >= getWidth() || mY <= 0 || mY >= getHeight())) {// 移出范围就清除颜色
                    // Leaving the bounds during a move clears the tint; moving back in does not
                    // restore it before the next down.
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

}
