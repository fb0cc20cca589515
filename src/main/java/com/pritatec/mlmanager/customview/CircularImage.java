/*
 * Clips the normal image drawing to a circle centred in the view, then strokes an optional border
 * ring over the edge. The border colour and width come from XML attributes and default to white
 * and 0; a width of 0 draws no border.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pritatec.mlmanager.R;

/**
 * Round image (head pictures) with an optional border (mBorderColor, mBorderWidth).
 */
public class CircularImage extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircularImage(Context context) {
        this(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        int borderColor = a.getColor(R.styleable.CircularImage_mBorderColor, Color.WHITE);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircularImage_mBorderWidth, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // Only the default FIT_CENTER is swapped for CENTER_CROP, so the image fills the circle;
        // any other scale type set in XML is kept.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved first and restored to that count afterwards, so it applies only to the
        // image and the border is drawn unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // The radius is pulled in by half the width so the whole stroke stays inside the
            // circle; with radius 50 and width 4, the ring is drawn at 48.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
