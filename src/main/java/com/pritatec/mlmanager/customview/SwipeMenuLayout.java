/*
 * Lays out the first child in the normal position and the menu children beside it, outside the
 * visible area. The menus are shown by scrolling the whole layout: scrollX runs from 0 (closed) to
 * menuWidth for right-hand menus, or to -menuWidth for left-hand ones. Touch handling turns a
 * horizontal drag into scrolling, then snaps open or closed on release with a 250 ms animation. A
 * static field shared by all instances holds the one open row; smoothExpand and smoothClose keep
 * it current, and a new touch on another row closes it.
 */
package com.pritatec.mlmanager.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pritatec.mlmanager.R;

/**
 * List row whose first child is the content and whose other children are menu buttons hidden on
 * the right (leftSwipe, default) or on the left. Swiping or smoothExpand() shows them,
 * smoothClose() hides them. Only one row is open at a time; with ios (default) a touch on another
 * row while one is open only closes that one.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Shared by every instance. It is cleared when its row closes, snaps shut or leaves the
     * window.
     */
    private static SwipeMenuLayout sOpenLayout;

    /**
     * Holds the target state. It is set at the start of smoothExpand or smoothClose, before the
     * animation ends, and onLayout reads it to restore the offset.
     */
    public boolean isExpand;

    private boolean swipeEnable;
    private boolean ios;
    private boolean leftSwipe;

    private final int touchSlop;
    private final int maxVelocity;
    /**
     * Total width of the visible menus plus their horizontal margins, recomputed in every
     * onMeasure; it is the full scroll distance.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Set on a DOWN that, in ios mode, only closed another open row; it swallows the rest of that
     * gesture.
     */
    private boolean blockGesture;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        ios = a.getBoolean(R.styleable.SwipeMenuLayout_ios, true);
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        a.recycle();
        // Clickable, so super.onTouchEvent treats a release without a swipe as a click.
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Turning swiping off while the row is open snaps it shut at once, without animation.
        if (!swipeEnable && isExpand) {
            quickClose();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int contentHeight = 0;
        menuWidth = 0;
        if (count > 0) {
            View content = getChildAt(0);
            if (content.getVisibility() != GONE) {
                // The content is measured against the parent's specs and alone decides this
                // layout's size; the menus add nothing to it.
                measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // Each menu is forced to the row's inner height minus its vertical margins. Its width
            // comes from its own layout width, so the menus together may be wider than the visible
            // area.
            int hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin),
                    MeasureSpec.EXACTLY);
            int wSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(wSpec, hSpec);
            menuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        View content = getChildAt(0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + clp.leftMargin;
        content.layout(left, top + clp.topMargin, left + content.getMeasuredWidth(),
                top + clp.topMargin + content.getMeasuredHeight());
        if (leftSwipe) {
            // Menus are placed left to right, starting just past the content's right margin.
            // Example: content 400 wide at x 0 with menus 100 and 150 wide puts the menus at
            // 400–500 and 500–650, and menuWidth is 250.
            int x = left + content.getMeasuredWidth() + clp.rightMargin;
            for (int i = 1; i < count; i++) {
                View menu = getChildAt(i);
                if (menu.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
                x += lp.leftMargin;
                menu.layout(x, top + lp.topMargin, x + menu.getMeasuredWidth(), top + lp.topMargin + menu.getMeasuredHeight());
                x += menu.getMeasuredWidth() + lp.rightMargin;
            }
        } else {
            // Menus go leftwards from the left padding into negative x, with the first menu child
            // nearest the content, so a negative scrollX reveals them.
            int x = getPaddingLeft();
            for (int i = 1; i < count; i++) {
                View menu = getChildAt(i);
                if (menu.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
                x -= lp.rightMargin + menu.getMeasuredWidth();
                menu.layout(x, top + lp.topMargin, x + menu.getMeasuredWidth(), top + lp.topMargin + menu.getMeasuredHeight());
                x -= lp.leftMargin;
            }
        }
        // 布局变化后保持展开/收起的位置
        scrollTo(isExpand ? openScrollX() : 0, 0);
    }

    private int openScrollX() {
        return leftSwipe ? menuWidth : -menuWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A DOWN on this row while another row is open starts closing that row. In ios mode the
        // whole gesture is then swallowed, so that tap neither clicks nor swipes here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blockGesture = false;
            if (sOpenLayout != null && sOpenLayout != this) {
                sOpenLayout.smoothClose();
                if (ios) {
                    blockGesture = true;
                    return true;
                }
            }
        }
        // The block is reset only on the next DOWN, so it lasts for the whole current gesture.
        if (blockGesture) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                // Touching a row mid-animation stops it where it is, so the drag continues from
                // the current offset.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // The gesture is taken from the children only for a mainly horizontal move past
                // the touch slop. Asking the parent not to intercept keeps a scrolling list from
                // taking over the drag.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                super.onTouchEvent(ev); // pressed, so a release without a swipe is a click
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                // Unlike onInterceptTouchEvent, this check ignores vertical distance. Starting a
                // drag clears the pressed state and any pending long press, so the release is not
                // taken as a click.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                    cancelLongPress();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX by the same amount, and the result is
                    // clamped to the range for the menu side. Example with leftSwipe and menuWidth
                    // 250: scrollX 240 moved 30 px left targets 270 and stops at 250.
                    int target = (int) (getScrollX() + lastX - x);
                    int min = leftSwipe ? 0 : -menuWidth;
                    int max = leftSwipe ? menuWidth : 0;
                    scrollTo(Math.max(min, Math.min(max, target)), 0);
                }
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    float vx = velocityTracker.getXVelocity();
                    boolean open;
                    // After computeCurrentVelocity(1000, ...) the velocity is in pixels per
                    // second. A fling faster than 1000 decides by direction; a leftward fling
                    // opens right-hand menus. Otherwise the row opens when more than half of the
                    // menu shows: with menuWidth 300, scrollX 160 opens and 150 closes.
                    if (Math.abs(vx) > 1000) {
                        open = leftSwipe ? vx < 0 : vx > 0;
                    } else {
                        open = Math.abs(getScrollX()) > menuWidth / 2;
                    }
                    if (open) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    releaseVelocity();
                    // Returning without calling super means the release that ends a drag never
                    // becomes a click.
                    return true;
                }
                releaseVelocity();
                break;
            default:
                break;
        }
        // A release without a drag reaches View's own handling, which can fire the click.
        return super.onTouchEvent(ev);
    }

    /**
     * One tracker serves each gesture. It is obtained lazily, cleared on DOWN, and recycled on UP
     * or CANCEL.
     */
    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void smoothExpand() {
        // Opening this row first closes any other open row, so at most one row is open.
        if (sOpenLayout != null && sOpenLayout != this) {
            sOpenLayout.smoothClose();
        }
        sOpenLayout = this;
        isExpand = true;
        animateTo(openScrollX());
    }

    public void smoothClose() {
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        isExpand = false;
        animateTo(0);
    }

    private void quickClose() {
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        isExpand = false;
        scrollTo(0, 0);
    }

    /**
     * Cancelling the running animation fires its cancel listener, which nulls the field before the
     * new animator is stored. After a normal end, the field keeps the finished animator.
     */
    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row is reset to closed at once and dropped from the shared field, so it shows
        // closed if it is attached again.
        if (sOpenLayout == this) {
            sOpenLayout = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        isExpand = false;
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children always get MarginLayoutParams, which measuring and layout cast to without
        // checking.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
