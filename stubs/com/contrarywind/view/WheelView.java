// Stand-in for Android-PickerView's com.contrarywind.view.WheelView: a self-drawn vertical wheel of text
// items; drag or fling to turn it, tap a row to move to it. The stand-in TimePickerView fills it.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** Told the new index once the wheel has settled on it. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 7;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSizePx;
    private float lineSpacing = 2f;
    private int selected;
    /** Continuous position in items; equals selected when at rest. */
    private float position;
    private OnItemSelectedListener listener;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> labels, int index) {
        items.clear();
        items.addAll(labels);
        cancelAnimation();
        selected = clamp(index);
        position = selected;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCurrentItem(int index) {
        cancelAnimation();
        selected = clamp(index);
        position = selected;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSizeSp(int sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    private int clamp(int index) {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
    }

    private float itemHeight() {
        return textSizePx * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx);
        float widest = 0;
        for (String s : items) {
            widest = Math.max(widest, textPaint.measureText(s));
        }
        int w = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight() + (int) textSizePx;
        int h = (int) Math.ceil(itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, linePaint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int first = (int) Math.floor(position) - VISIBLE_ROWS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ROWS / 2 + 1;
        for (int k = Math.max(0, first); k <= Math.min(items.size() - 1, last); k++) {
            float distance = Math.abs(k - position);
            float y = centerY + (k - position) * ih;
            boolean center = distance < 0.5f;
            textPaint.setTextSize(center ? textSizePx : textSizePx * 0.9f);
            textPaint.setColor(center ? 0xFF2A2A2A : 0xFFA8A8A8);
            textPaint.setAlpha(Math.max(40, 255 - (int) (distance * 55)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(items.get(k), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position -= (event.getY() - lastY) / itemHeight();
                    position = Math.max(-0.5f, Math.min(items.size() - 0.5f, position));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vy = velocityTracker.getYVelocity();
                    target = Math.round(position - vy * 0.15f / itemHeight());
                } else {
                    target = Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settleTo(clamp((int) target));
                return true;
            default:
                return true;
        }
    }

    private void settleTo(final int index) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, index);
        animator.setDuration(Math.min(600, 120 + (long) (Math.abs(position - index) * 40)));
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    select(index);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (cancelAnimation()) {
            // An interrupted turn stops on the nearest item.
            select(clamp(Math.round(position)));
        }
    }

    private boolean cancelAnimation() {
        if (animator == null) {
            return false;
        }
        ValueAnimator running = animator;
        animator = null;
        running.cancel();
        return true;
    }

    private void select(int index) {
        position = index;
        invalidate();
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}
