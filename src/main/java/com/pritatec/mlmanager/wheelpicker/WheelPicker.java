/*
 * Keeps the whole wheel state in one pixel offset: drags change it directly, and flings and taps
 * animate it through a Scroller. Drawing, the current position and selection callbacks are all
 * derived from that offset. The constructor reads the styleable attributes and derives itemHeight
 * from the font; onMeasure sizes the view for visibleItemCount rows, and onDraw paints the rows
 * around the offset. Whenever an animation ends, computeScroll calls settle, which snaps to the
 * nearest row and lets notifySelected report a new position through onItemSelected.
 */
package com.pritatec.mlmanager.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pritatec.mlmanager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scroll wheel showing a list of items; the middle row is the selected one. Drag or fling to
 * move, the wheel settles on the nearest item. Settings come from the WheelPicker styleable.
 */
public class WheelPicker extends View implements IDebug {

    private static final String TAG = WheelPicker.class.getSimpleName();

    public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2;

    private List data = new ArrayList();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

    private int visibleItemCount;
    private int itemTextSize;
    private int itemTextColor;
    private int selectedItemTextColor;
    private int itemSpace;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor;
    private int indicatorSize;
    private boolean curtain;
    private int curtainColor;
    private boolean atmospheric;
    private boolean curved;
    private int itemAlign;
    private boolean sameWidth;
    private String maxWidthText;
    private int maxWidthTextPosition;
    private boolean isDebug;

    /**
     * Text height plus itemSpace in pixels; onDraw and getCurrentItemPosition treat zero as
     * nothing to show.
     */
    private int itemHeight;
    /** scroll offset in pixels; item i is in the middle when offset == i * itemHeight */
    private int offset;
    /**
     * Last position passed to onItemSelected; -1 makes the next settled position get reported
     * whatever it is.
     */
    private int lastNotifiedPosition = -1;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    /**
     * downY is where the gesture began and decides when movement passes touchSlop; lastY is the
     * previous event's y and gives each drag step.
     */
    private float lastY;
    private float downY;
    /**
     * Set once the finger moves farther than touchSlop from downY; until then an up counts as a
     * tap.
     */
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Attributes missing from the layout fall back to the defaults given in each call, such as
        // 7 visible rows and 16sp text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int dataId = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        if (dataId != 0) {
            data = new ArrayList<>(Arrays.asList(getResources().getStringArray(dataId)));
        }
        itemTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        visibleItemCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 7);
        int selected = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
        sameWidth = a.getBoolean(R.styleable.WheelPicker_wheel_same_width, false);
        maxWidthTextPosition = a.getInt(R.styleable.WheelPicker_wheel_maximum_width_text_position, -1);
        maxWidthText = a.getString(R.styleable.WheelPicker_wheel_maximum_width_text);
        selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK);
        itemTextColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY);
        itemSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space, (int) (12 * density));
        cyclic = a.getBoolean(R.styleable.WheelPicker_wheel_cyclic, false);
        indicator = a.getBoolean(R.styleable.WheelPicker_wheel_indicator, false);
        indicatorColor = a.getColor(R.styleable.WheelPicker_wheel_indicator_color, 0xFFEE3333);
        indicatorSize = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_indicator_size, (int) density);
        curtain = a.getBoolean(R.styleable.WheelPicker_wheel_curtain, false);
        curtainColor = a.getColor(R.styleable.WheelPicker_wheel_curtain_color, 0x88FFFFFF);
        atmospheric = a.getBoolean(R.styleable.WheelPicker_wheel_atmospheric, false);
        curved = a.getBoolean(R.styleable.WheelPicker_wheel_curved, false);
        itemAlign = a.getInt(R.styleable.WheelPicker_wheel_item_align, ALIGN_CENTER);
        String fontPath = a.getString(R.styleable.WheelPicker_wheel_font_path);
        a.recycle();

        // Forces an odd count of at least 3 so one row sits exactly in the middle: 1 and 2 become
        // 3, and 4 becomes 5.
        if (visibleItemCount < 2) {
            visibleItemCount = 2;
        }
        if (visibleItemCount % 2 == 0) {
            visibleItemCount++;
        }
        paint.setTextSize(itemTextSize);
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
            } catch (RuntimeException e) {
                Log.w(TAG, "font not found: " + fontPath);
            }
        }
        // Must follow setTextSize and setTypeface because the height is read from the paint's font
        // metrics.
        computeItemHeight();
        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        minFling = conf.getScaledMinimumFlingVelocity();
        maxFling = conf.getScaledMaximumFlingVelocity();
        // Needs itemHeight, so it follows computeItemHeight. A position outside the wheel_data
        // items, or no wheel_data at all, leaves offset at 0, the first item, and no callback is
        // made.
        if (selected > 0 && selected < data.size()) {
            offset = selected * itemHeight;
        }
    }

    private void computeItemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Rounds the text height up and adds itemSpace, e.g. ascent -15.2 and descent 4.1 give
        // ceil(19.3) = 20, plus 12 of space makes 32 px per row.
        itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + itemSpace;
    }

    @Override
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Text shown for one item; subclasses may show a field of their beans.
     */
    protected String getItemText(Object item) {
        return String.valueOf(item);
    }

    /**
     * Called when the wheel comes to rest on an item.
     */
    protected void onItemSelected(int position) {
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // Stops a running fling first so computeScroll cannot overwrite the offset set below.
        scroller.forceFinished(true);
        // Read against the new list: a plain wheel keeps its index clamped to the last item, e.g.
        // index 7 becomes 2 with 3 items, while a cyclic one wraps it to 7 % 3 = 1.
        int position = getCurrentItemPosition();
        if (position >= this.data.size() || position < 0) {
            position = 0;
        }
        offset = position * itemHeight;
        lastNotifiedPosition = -1;
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        int size = data.size();
        if (size == 0 || itemHeight == 0) {
            return 0;
        }
        // Rounds to the nearest row, e.g. offset 70 with itemHeight 32 gives round(2.19) = 2.
        // Cyclic offsets can be any integer, so the index is wrapped, e.g. -1 with 5 items becomes
        // 4.
        int index = Math.round(offset * 1f / itemHeight);
        if (cyclic) {
            index %= size;
            if (index < 0) {
                index += size;
            }
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Jumps without animation and marks the position as already reported, so this change makes no
     * onItemSelected call and a later settle on the same row stays silent too.
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        int size = data.size();
        position = Math.max(0, Math.min(position, size - 1));
        offset = position * itemHeight;
        lastNotifiedPosition = position;
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setCurtain(boolean hasCurtain) {
        curtain = hasCurtain;
        invalidate();
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        atmospheric = hasAtmospheric;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text width comes, in priority order, from wheel_maximum_width_text, the item at
        // wheel_maximum_width_text_position, the first item when sameWidth is set, or else the
        // widest item.
        int textWidth = 0;
        if (!TextUtils.isEmpty(maxWidthText)) {
            textWidth = (int) paint.measureText(maxWidthText);
        } else if (maxWidthTextPosition >= 0 && maxWidthTextPosition < data.size()) {
            textWidth = (int) paint.measureText(getItemText(data.get(maxWidthTextPosition)));
        } else if (sameWidth && !data.isEmpty()) {
            textWidth = (int) paint.measureText(getItemText(data.get(0)));
        } else {
            for (Object item : data) {
                textWidth = Math.max(textWidth, (int) paint.measureText(getItemText(item)));
            }
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        // Fits visibleItemCount rows, e.g. 7 rows of 32 px are 224 px plus padding; resolveSize
        // then applies the parent's EXACTLY or AT_MOST limit.
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        int contentTop = getPaddingTop();
        int contentBottom = getHeight() - getPaddingBottom();
        float centerY = (contentTop + contentBottom) / 2f;
        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(),
                    centerY + itemHeight / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getPaddingLeft(), centerY - itemHeight / 2f - indicatorSize, getWidth() - getPaddingRight(),
                    centerY - itemHeight / 2f, paint);
            canvas.drawRect(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(),
                    centerY + itemHeight / 2f + indicatorSize, paint);
        }
        if (size == 0 || itemHeight == 0) {
            return;
        }
        float x;
        switch (itemAlign) {
            case ALIGN_LEFT:
                paint.setTextAlign(Paint.Align.LEFT);
                x = getPaddingLeft();
                break;
            case ALIGN_RIGHT:
                paint.setTextAlign(Paint.Align.RIGHT);
                x = getWidth() - getPaddingRight();
                break;
            default:
                paint.setTextAlign(Paint.Align.CENTER);
                x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
                break;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the text is centered on y; ascent is negative, so ascent -15 and
        // descent 5 give +5.
        float textCenter = -(fm.ascent + fm.descent) / 2f;
        // Covers one extra row past each visible end so partly shown edge rows are drawn. With
        // offset 70, itemHeight 32 and 7 visible rows, first = 2 - 3 - 1 = -2 and last = -2 + 7 +
        // 2 = 7.
        int first = (int) Math.floor(offset * 1f / itemHeight) - visibleItemCount / 2 - 1;
        int last = first + visibleItemCount + 2;
        float half = (contentBottom - contentTop) / 2f;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), contentTop, getWidth() - getPaddingRight(), contentBottom);
        paint.setStyle(Paint.Style.FILL);
        for (int i = first; i <= last; i++) {
            int index = i;
            // A cyclic wheel maps every row number onto the list, so items repeat above the first
            // and below the last; a plain wheel skips rows outside the list.
            if (cyclic) {
                index %= size;
                if (index < 0) {
                    index += size;
                }
            } else if (i < 0 || i >= size) {
                continue;
            }
            // With offset 70 and itemHeight 32, row 2 sits 64 - 70 = -6 px from the middle, within
            // half a row, so it gets selectedItemTextColor.
            float distance = i * itemHeight - offset;
            float y = centerY + distance;
            boolean selected = Math.abs(distance) < itemHeight / 2f;
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            // ratio grows from 0 at the middle to 1 at the content edge; the max with 1 keeps a
            // zero-height view from dividing by zero.
            float ratio = Math.min(1f, Math.abs(distance) / Math.max(1f, half));
            if (atmospheric) {
                // setColor above resets alpha on each row, so the fade never builds up; ratio 0.5
                // gives 255 * 0.6 = 153, and the edge keeps 20 percent.
                paint.setAlpha((int) (255 * (1f - ratio * 0.8f)));
            }
            canvas.save();
            if (curved) {
                // 曲面效果：离中心越远越扁
                float scale = (float) Math.cos(ratio * Math.PI / 2 * 0.9);
                // Scales around the row's own center; at the edge ratio 1 gives cos(0.45 pi),
                // about 0.156, which the floor raises to 0.2.
                canvas.scale(1f, Math.max(0.2f, scale), x, y);
            }
            canvas.drawText(getItemText(data.get(index)), x, y + textCenter, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up makes lastY - y positive and raises the offset,
                    // bringing later items to the middle; plain wheels are clamped to the first
                    // and last item.
                    offset = clampOffset(offset + (int) (lastY - y));
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    // 点击上下的行直接滚到该行
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // Rows between the tap and the middle: with itemHeight 32, a tap 70 px below
                    // center gives round(2.19) = 2, so the wheel scrolls two items on over 250 ms.
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    if (steps != 0) {
                        // Counts from the nearest whole row so a wheel resting between rows still
                        // lands on one.
                        int target = clampOffset(Math.round(offset * 1f / itemHeight + steps) * itemHeight);
                        scroller.startScroll(0, offset, 0, target - offset, 250);
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    int vy = (int) velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFling) {
                        // Cyclic wheels may fling across half the int range each way; plain ones
                        // stay between the first and last item.
                        int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
                        int maxY = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                        scroller.fling(0, offset, 0, -vy, 0, 0, minY, maxY);
                        // 停在整行上
                        int end = Math.round(scroller.getFinalY() * 1f / itemHeight) * itemHeight;
                        // For example, a final y of 300 with itemHeight 32 rounds to row 9, so the
                        // fling ends at 288.
                        scroller.setFinalY(clampOffset(end));
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                }
                releaseTracker();
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseTracker();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Plain wheels allow 0 to (size - 1) * itemHeight, e.g. 0 to 128 for 5 items of 32 px, and
     * only 0 for an empty list.
     */
    private int clampOffset(int value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, Math.max(0, data.size() - 1) * itemHeight));
    }

    /**
     * Snaps to the nearest row in 200 ms, or reports the selection when the offset is already on a
     * row. computeScroll calls it again whenever a scroll ends, so the chain stops exactly when
     * the offset lies on a row.
     */
    private void settle() {
        int target = clampOffset(Math.round(offset * 1f / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        } else {
            notifySelected();
        }
    }

    @Override
    public void computeScroll() {
        // True while an animation runs and on the step where it finishes, so the final offset is
        // applied before settle checks it.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void notifySelected() {
        if (data.isEmpty()) {
            return;
        }
        int position = getCurrentItemPosition();
        // For example, offset 224 with 5 items of 32 px is row 7, which folds to position 2 and
        // offset 64.
        if (cyclic) {
            // 回到第一圈，避免偏移越来越大
            offset = position * itemHeight;
        }
        if (position != lastNotifiedPosition) {
            lastNotifiedPosition = position;
            if (isDebug) {
                Log.d(TAG, "selected " + position);
            }
            onItemSelected(position);
        }
    }
}
