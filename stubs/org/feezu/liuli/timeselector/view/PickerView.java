// Stand-in for TimeSelector's org.feezu.liuli.timeselector.view.PickerView: a self-drawn vertical text
// wheel; drag or tap to move, optionally looping, and onSelect is told the text it settles on.
package org.feezu.liuli.timeselector.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float rowHeight;
    private final int touchSlop;
    private boolean loop = true;
    private int selected;
    /** Continuous position in rows; equals selected when at rest (may leave 0..n-1 when looping). */
    private float position;
    private onSelectListener listener;
    private ValueAnimator animator;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        rowHeight = textSize * 2.2f;
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<String> datas) {
        cancelAnimation();
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        selected = data.isEmpty() ? 0 : Math.min(data.size() / 2, data.size() - 1);
        position = selected;
        invalidate();
    }

    public void setSelected(int index) {
        cancelAnimation();
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(data.size() - 1, index));
        position = selected;
        invalidate();
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (String s : data) {
            widest = Math.max(widest, paint.measureText(s));
        }
        int w = (int) Math.ceil(widest + textSize * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        if (n == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = (int) Math.floor(position) - VISIBLE_ROWS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ROWS / 2 + 1;
        for (int k = first; k <= last; k++) {
            if (!loop && (k < 0 || k >= n)) {
                continue;
            }
            if (loop && last - first + 1 > n && (k < position - n / 2f || k >= position + n / 2f)) {
                continue; // a short list is drawn once, not repeated
            }
            float distance = Math.abs(k - position);
            float scale = Math.max(0.6f, 1f - distance * 0.15f);
            paint.setTextSize(textSize * scale);
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            paint.setAlpha(Math.max(40, 255 - (int) (distance * 70)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = centerY + (k - position) * rowHeight;
            canvas.drawText(data.get(Math.floorMod(k, n)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position -= (event.getY() - lastY) / rowHeight;
                    if (!loop) {
                        position = Math.max(-0.5f, Math.min(data.size() - 0.5f, position));
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // In the library's PickerView, a touch that ends without moving the wheel changes
                // nothing. Here a tap selects the row under the finger: with position 3, a tap 2.2
                // row heights below the centre settles at round(3 + 2.2) = 5.
                int target = dragging ? Math.round(position)
                        : Math.round(position + (event.getY() - getHeight() / 2f) / rowHeight);
                if (!loop) {
                    target = Math.max(0, Math.min(data.size() - 1, target));
                }
                settleTo(target);
                return true;
            default:
                return true;
        }
    }

    private void settleTo(final int target) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    select(target);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            if (!data.isEmpty()) {
                select(Math.round(position));
            }
        }
    }

    private void select(int row) {
        int index = Math.floorMod(row, data.size());
        position = index;
        invalidate();
        // The library calls onSelect every time a scroll settles, even when it settles on the same
        // item. This one stays silent unless the index changes.
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSelect(data.get(index));
            }
        }
    }
}
