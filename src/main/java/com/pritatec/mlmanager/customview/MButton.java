/*
 * Button that sizes itself from the screen's pixel dimensions and darkens while pressed. At
 * construction, init reads weight attributes from the JST styleable and multiplies them by the
 * display width or height. It clamps width and height to optional min/max dimensions and applies
 * padding and text size. onMeasure then forces any non-zero width or height as an exact size. When
 * a click listener is set, onTouchEvent tints the background and text from DOWN until the finger
 * leaves, lifts or cancels.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.pritatec.mlmanager.R;

public class MButton extends AppCompatButton {
    /**
     * Multiply filters laid over the background and the text paint during a press; onTouchEvent
     * clears both on leaving, up or cancel.
     */
    private final ColorFilter PRESSED = new PorterDuffColorFilter(0xffe8e8e8, PorterDuff.Mode.MULTIPLY);
    private final ColorFilter PRESSED_TEXT = new PorterDuffColorFilter(0xa0000000, PorterDuff.Mode.MULTIPLY);
    /**
     * Read from the needChangeBg attribute, default true; false turns off the pressed tint
     * entirely.
     */
    private boolean needChangeBg = true;
    /**
     * Pixel width and height are computed in init; 0 leaves the parent's measure spec untouched in
     * onMeasure.
     */
    private int mWidth;
    private int mHeight;
    public int mPaddingLeft;
    public int mPaddingTop;
    public int mPaddingRight;
    public int mPaddingBottom;
    public int mPadding;

    public MButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MButton(Context context) {
        this(context, null);
    }

    /**
     * Every attribute defaults to 0 or false, so an absent attribute switches its feature off; the
     * TypedArray is recycled once read.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JST);
        float mWidthWeight = a.getFloat(R.styleable.JST_widthWeight, 0);
        float mHeightWeight = a.getFloat(R.styleable.JST_heightWeight, 0);
        float mPaddingLeftWeight = a.getFloat(R.styleable.JST_paddingLeftWeight, 0);
        float mPaddingTopWeight = a.getFloat(R.styleable.JST_paddingTopWeight, 0);
        float mPaddingRightWeight = a.getFloat(R.styleable.JST_paddingRightWeight, 0);
        float mPaddingBottomWeight = a.getFloat(R.styleable.JST_paddingBottomWeight, 0);
        float mSizeWeight = a.getFloat(R.styleable.JST_textSizeWeight, 0);
        float mPaddingWeight = a.getFloat(R.styleable.JST_paddingWeight, 0);
        float mMaxHeight = a.getDimension(R.styleable.JST_maxHeight, 0);
        float mMinHeight = a.getDimension(R.styleable.JST_minHeight, 0);
        float mMaxWidth = a.getDimension(R.styleable.JST_maxWidth, 0);
        float mMinWidth = a.getDimension(R.styleable.JST_minWidth, 0);
        boolean isHeightMode = a.getBoolean(R.styleable.JST_isHeightMode, false);
        boolean isAllHeightMode = a.getBoolean(R.styleable.JST_isAllHeightMode, false);
        needChangeBg = a.getBoolean(R.styleable.JST_needChangeBg, true);
        a.recycle();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float base = 0;
        // Both bases start as screen width, so by default height is also a fraction of width. For
        // example, on a 1080x1920 screen with widthWeight 0.5 and heightWeight 0.1, the plain case
        // gives 540x108, isHeightMode gives 540x192 and isAllHeightMode gives 960x192.
        base = dm.widthPixels;
        float heightBase = dm.heightPixels;
        if (!isHeightMode && !isAllHeightMode) {
            heightBase = base;
        }
        if (isAllHeightMode) {
            base = heightBase;
        }
        mWidth = (int) (base * mWidthWeight);
        mHeight = (int) (heightBase * mHeightWeight);
        // A maximum below its minimum is discarded, so the minimum wins.
        if (mMaxHeight != 0 && mMinHeight != 0 && mMaxHeight < mMinHeight) {
            mMaxHeight = 0;
        }
        if (mMaxWidth != 0 && mMinWidth != 0 && mMaxWidth < mMinWidth) {
            mMaxWidth = 0;
        }
        // Max is applied before min, and min also applies when the weight is 0: minHeight alone
        // makes mHeight equal to it, and onMeasure then forces that size as exact.
        if (mMaxHeight != 0 && mMaxHeight < mHeight) {
            mHeight = (int) mMaxHeight;
        }
        if (mMinHeight != 0 && mMinHeight > mHeight) {
            mHeight = (int) mMinHeight;
        }
        if (mMaxWidth != 0 && mMaxWidth < mWidth) {
            mWidth = (int) mMaxWidth;
        }
        if (mMinWidth != 0 && mMinWidth > mWidth) {
            mWidth = (int) mMinWidth;
        }


        // Padding scales by base, so it follows screen width unless isAllHeightMode is set; each
        // non-zero per-side weight replaces the uniform value for that side.
        mPadding = (int) (base * mPaddingWeight);
        mPaddingLeft = mPadding;
        mPaddingTop = mPadding;
        mPaddingRight = mPadding;
        mPaddingBottom = mPadding;

        if (mPaddingLeftWeight != 0) {
            mPaddingLeft = (int) (base * mPaddingLeftWeight);
        }
        if (mPaddingTopWeight != 0) {
            mPaddingTop = (int) (base * mPaddingTopWeight);
        }
        if (mPaddingRightWeight != 0) {
            mPaddingRight = (int) (base * mPaddingRightWeight);
        }
        if (mPaddingBottomWeight != 0) {
            mPaddingBottom = (int) (base * mPaddingBottomWeight);
        }
        float density = dm.density;
        // Text size is set in raw pixels, truncated to int.
        if (mSizeWeight != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (base * mSizeWeight));
        }

        // When all four sides compute to 0, padding from XML or the style is kept.
        if (mPaddingBottom != 0 || mPaddingLeft != 0 || mPaddingRight != 0 || mPaddingTop != 0) {
            setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        }



    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pressed feedback runs only with a click listener attached and needChangeBg true; the
        // background must also exist and the view be enabled.
        if (hasOnClickListeners() && needChangeBg) {

            Drawable bg = getBackground();
            if (bg != null && isEnabled()) {
                float hspace = event.getX();

                float vspace = event.getY();

                int action = event.getAction();
                TextPaint tp = this.getPaint();
                if (action == MotionEvent.ACTION_DOWN) {
                    bg.setColorFilter(PRESSED);
                    tp.setColorFilter(PRESSED_TEXT);

                } else if (action == MotionEvent.ACTION_MOVE
                        && (hspace <= 0 || hspace >= getWidth() || vspace <= 0 || vspace >= getHeight())) {



                    // Reached when a move is at or beyond any edge; the tint is not restored if
                    // the finger comes back in, since only DOWN sets it.
                    bg.setColorFilter(null);
                    tp.setColorFilter(null);


                } else if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_CANCEL) {

                    bg.setColorFilter(null);
                    tp.setColorFilter(null);
                }
                // Re-setting the background and invalidating redraws with the changed filter.
                this.setBackgroundDrawable(bg);
                this.invalidate();
            }
        }

        // Super always runs, so click handling and its return value are unaffected by the tint
        // logic.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec, heightSpec;

        // A computed non-zero size overrides whatever the parent asked for with an EXACTLY spec.
        if (mWidth != 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        } else {
            widthSpec = widthMeasureSpec;
        }

        if (mHeight != 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthSpec, heightSpec);
    }



}
