// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.indicator.TransIndicator: a row of page dots
// whose highlight slides with the pager.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TransIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private final float gap;
    private int count;
    private float position;

    public TransIndicator(Context context) {
        this(context, null);
    }

    public TransIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dot = 8 * density;
        gap = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /** position plus the fraction towards the next page, e.g. 1.5 halfway from page 1 to 2. */
    public void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * dot + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(dot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float total = count * dot + (count - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float r = dot / 2f;
        paint.setColor(0xFFCCCCCC);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + r + i * (dot + gap), cy, r, paint);
        }
        paint.setColor(0xFFFF6A3C);
        canvas.drawCircle(left + r + position * (dot + gap), cy, r, paint);
    }
}
