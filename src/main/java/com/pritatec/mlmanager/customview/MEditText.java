/*
 * Edit text with the same screen-relative sizing as the other custom views, plus caret handling
 * and change callbacks. init computes sizes and padding and installs a touch listener that
 * forwards to onTouchEvent and moves a caret at position 0 to the end. It also sets the cursor
 * drawable by reflection. onMeasure forces the computed sizes and reports line-count changes to an
 * OnLineChangedListener. setOnTextChangedListener adds a TextWatcher reporting the text before and
 * after each edit, and onSelectionChanged collapses any selection to a single caret.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.utils.StringUtil;

import java.lang.reflect.Field;

public class MEditText extends AppCompatEditText {

    /**
     * Last line count reported to mOnLineChangedListener; because it starts at 0, the first
     * measure with at least one line fires the callback.
     */
    private int mLineCount = 0;

    /**
     * Cleared by onMeasure once the text is non-empty and never set back to true.
     */
    private boolean isInit = true;

    private int mWidth;

    private int mHeight;

    public int mPaddingLeft;

    public int mPaddingTop;

    public int mPaddingRight;

    public int mPaddingBottom;

    public int mPadding;

    /**
     * Set to this in init so the anonymous touch listener can reach the view.
     */
    MEditText mEditText;

    private OnLineChangedListener mOnLineChangedListener;

    public MEditText(Context context) {
        super(context);
        init(context,null);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);

    }

    /**
     * Same sizing, clamping and padding steps as the other custom views, but no needChangeBg
     * attribute is read.
     */
    private void init(Context context, AttributeSet attrs) {
        mEditText = this;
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
        a.recycle();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float base = 0;
        base = dm.widthPixels;
        float heightBase = dm.heightPixels;
        // Base choice: screen width for both sizes by default, screen height for height in
        // isHeightMode, and screen height for everything in isAllHeightMode.
        if (!isHeightMode && !isAllHeightMode) {
            heightBase = base;
        }
        if (isAllHeightMode) {
            base = heightBase;
        }
        mWidth = (int) (base * mWidthWeight);
        mHeight = (int) (heightBase * mHeightWeight);
        // A max smaller than its min is dropped; max clamps before min, and a min alone forces a
        // size even when the weight is 0.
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


        // Uniform padding comes from paddingWeight and is overridden per side by any non-zero side
        // weight; setPadding runs only if some side is non-zero.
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

        if (mSizeWeight != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (base * mSizeWeight));
        }

        if (mPaddingBottom != 0 || mPaddingLeft != 0 || mPaddingRight != 0 || mPaddingTop != 0) {
            setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        }

        // Returning true consumes the event, so the view's own dispatch does not call onTouchEvent
        // again. The listener calls it once itself, then moves a caret sitting at 0 to the end, so
        // tapping the start of "abc" puts the caret at 3.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mEditText.onTouchEvent(event);

                if (mEditText.getSelectionStart() == 0)
                    mEditText.setSelection(mEditText.getText().length());
                return true;

            }
        });
        //反射改变cursor颜色
        try {
            // Points TextView's private cursor drawable field at the theme shape; any exception is
            // swallowed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(mEditText, R.drawable.shape_edittext_cursor_theme);
        } catch (Exception e) {
        }
    }

    public void setOnLineChangedListener(OnLineChangedListener l) {
        this.mOnLineChangedListener = l;
    }

    OnTextChangedListener listener;

    /**
     * Each call stores the listener and adds another TextWatcher, and every watcher reads the
     * field when it fires, so two calls make the latest listener hear each change twice.
     */
    public void setOnTextChangedListener(OnTextChangedListener li){
        listener=li;
        addTextChangedListener(new TextWatcher() {
            // Text captured before the edit; typing c after "ab" reports ("ab", "abc").
            String befStr="";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                befStr=s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                listener.onTextChanged(MEditText.this,befStr,s.toString());

            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!StringUtil.isEmpty(getText().toString())) {
            isInit = false;
        }

        int widthSpec, heightSpec;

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

        // Line count is read after super.onMeasure so it reflects the current text and width; the
        // listener fires only when the count differs from the last one reported.
        if (mOnLineChangedListener != null) {
            int lineCount = getLineCount();
            if (lineCount != mLineCount) {
                mLineCount = lineCount;
                mOnLineChangedListener.onLineChanged(lineCount);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);


        // Any range collapses to a caret: at selEnd while the view is enabled and focused,
        // otherwise at the text end, so selecting 2..5 leaves the caret at 5.
        if (this.isEnabled() && this.hasFocus() && this.hasFocusable())
            setSelection(selEnd);
        else
            setSelection(getText().length());
    }

    /**
     * Callback from onMeasure whenever the laid-out line count changes.
     */
    public interface OnLineChangedListener {
        /**
         * 行数发生改变
         *
         * @param lineCount 当前总行数
         */
        void onLineChanged(int lineCount);

    }

    /**
     * Receives the view, the text before the edit and the text after it.
     */
    public interface OnTextChangedListener {
        void onTextChanged(EditText view, String befText, String afText);

    }


}
