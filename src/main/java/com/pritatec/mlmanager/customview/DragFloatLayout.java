/*
 * Moves itself by setting X and Y from the finger's raw screen movement since the press, clamped
 * inside the parent, and on release animates X to the left or right edge. onInterceptTouchEvent
 * watches touches first, so a press on a clickable child still becomes a drag once it passes the
 * touch slop. After that, onTouchEvent drives the movement. startDrag runs on every press and
 * resets the start values that both paths share.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating layout the user can drag inside its parent; on release it slides to the nearer side.
 * A touch that does not move counts as a click.
 */
public class DragFloatLayout extends FrameLayout {

    /**
     * System touch slop in pixels; movement within this on both axes still counts as a tap.
     */
    private final int touchSlop;
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;

    public DragFloatLayout(Context context) {
        this(context, null);
    }

    public DragFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子view有点击时，拖动仍由本布局处理
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop on either axis, the gesture is taken from the
                // child; the next move in onTouchEvent is also past the slop and starts the drag.
                return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Raw screen coordinates are used because setX and setY move the view, which would
                // shift view-local coordinates under the finger.
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToSide();
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stickToSide();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps to the range from 0 to the parent size minus the view's own size; a 100-wide
            // view in a 400-wide parent stays within x 0 to 300.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void stickToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Only X is animated; Y stays where the drag left it.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
