/*
 * Image view sized from the screen's pixel dimensions, with a darkened background while pressed.
 * The constructor reads JST weight attributes, scales them by display width or height, clamps to
 * optional min/max dimensions and sets padding. onMeasure forces any non-zero size exactly. When a
 * click listener is set, onTouchEvent applies a multiply filter to the background during a press.
 * Unlike the button, it has no text tint and no needChangeBg switch.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.pritatec.mlmanager.R;

public class MImageView extends AppCompatImageView {
    /**
     * Multiply filter laid over the background during a press; only the background is tinted, not
     * the image.
     */
    private final ColorFilter PRESSED = new PorterDuffColorFilter(0xffe8e8e8, PorterDuff.Mode.MULTIPLY);

    /**
     * Public pixel sizes set by the constructor; 0 leaves the parent's spec in onMeasure.
     */
    public int mWidth;

    public int mHeight;

    public int mPadding;

    public int mPaddingLeft;

    public int mPaddingTop;

    public int mPaddingRight;

    public int mPaddingBottom;

    /**
     * Both shorter constructors chain to the three-argument one, where all sizing happens.
     */
    public MImageView(Context context) {
        this(context,null);
    }

    public MImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes default to 0 or false, so each unset one disables its feature.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JST);
        float mWidthWeight = a.getFloat(R.styleable.JST_widthWeight, 0);
        float mHeightWeight = a.getFloat(R.styleable.JST_heightWeight, 0);
        float mPaddingWeight = a.getFloat(R.styleable.JST_paddingWeight, 0);
        float mPaddingLeftWeight = a.getFloat(R.styleable.JST_paddingLeftWeight, 0);
        float mPaddingTopWeight = a.getFloat(R.styleable.JST_paddingTopWeight, 0);
        float mPaddingRightWeight = a.getFloat(R.styleable.JST_paddingRightWeight, 0);
        float mPaddingBottomWeight = a.getFloat(R.styleable.JST_paddingBottomWeight, 0);
        float mMaxHeight = a.getDimension(R.styleable.JST_maxHeight, 0);
        float mMinHeight = a.getDimension(R.styleable.JST_minHeight, 0);
        float mMaxWidth = a.getDimension(R.styleable.JST_maxWidth, 0);
        float mMinWidth = a.getDimension(R.styleable.JST_minWidth, 0);
        boolean isHeightMode = a.getBoolean(R.styleable.JST_isHeightMode, false);
        boolean isAllHeightMode = a.getBoolean(R.styleable.JST_isAllHeightMode, false);
        a.recycle();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float base = 0;
        // Width and height both scale by screen width unless isHeightMode (height by screen
        // height) or isAllHeightMode (both by screen height) is set. For example, heightWeight 0.1
        // on a 1080x1920 screen gives 108 or 192.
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
        // A max below its min is discarded; max clamps before min, and a min alone sets the size
        // even with weight 0.
        if (mMaxHeight != 0 && mMinHeight != 0 && mMaxHeight < mMinHeight) {
            mMaxHeight = 0;
        }
        if (mMaxWidth != 0 && mMinWidth != 0 && mMaxWidth < mMinWidth) {
            mMaxWidth = 0;
        }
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

        
        // Padding scales by base, and non-zero side weights replace the uniform padding per side.
        // XML padding is kept if every side is 0.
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


        if (mPaddingBottom != 0 || mPaddingLeft != 0 || mPaddingRight != 0 || mPaddingTop != 0) {
            setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec, heightSpec;

        // A non-zero computed size becomes an EXACTLY spec, overriding the parent.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tint only with a click listener, an existing background and the view enabled.
        if (hasOnClickListeners()) {

            Drawable bg = getBackground();
            if (bg != null && isEnabled()) {
                float hspace = event.getX();
                float vspace = event.getY();

                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    bg.setColorFilter(PRESSED);

                } else if (action == MotionEvent.ACTION_MOVE
                        && (hspace <= 0 || hspace >= getWidth() || vspace <= 0 || vspace >= getHeight())) {
                    // Reached when a move is at or past any edge; only DOWN sets the tint again.
                    bg.setColorFilter(null);


                } else if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_CANCEL) {
                    bg.setColorFilter(null);
                }
                // Re-setting and invalidating redraws with the new filter; super still handles the
                // event and its result is returned.
                this.setBackgroundDrawable(bg);
                this.invalidate();
            }
        }

        return super.onTouchEvent(event);
    }
}
