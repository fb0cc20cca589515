/*
 * Draws a full background ring, then an arc for the current value that starts at the top and runs
 * clockwise, then the value text centred inside. setProgress clamps the value and asks for a
 * redraw. onDraw recomputes the geometry from the current size and padding on every pass.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Ring showing a percentage (0 to 100) with the value written in the middle.
 */
public class CircleProgress extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setProgress always keeps this between 0 and 100; it starts at 0.
     */
    private float progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = SizeUtils.dp2px(4);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E90FF"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.sp2px(11));
    }

    public void setProgress(float progress) {
        // NaN and negative values become 0, and values above 100 become 100, so 150 draws a full
        // ring labelled "100%".
        if (Float.isNaN(progress) || progress < 0) {
            progress = 0;
        }
        this.progress = Math.min(progress, 100f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bgPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Drawing is skipped when the shorter inner side is no wider than the stroke, because that
        // would give a zero or negative radius.
        if (size <= stroke) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Subtracting the stroke keeps the ring inside the view, since half of the stroke lies
        // outside the radius.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // The arc starts at -90 degrees, the top; a value of 25 sweeps 90 degrees, a quarter of
        // the ring.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
        // Whole values print with no decimals, so 40 becomes "40%"; any other value gets one
        // decimal, so 33.33 becomes "33.3%".
        String text = (progress == (int) progress ? String.valueOf((int) progress) : String.format("%.1f", progress)) + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
