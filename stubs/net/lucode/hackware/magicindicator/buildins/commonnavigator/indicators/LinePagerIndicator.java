// Stand-in for MagicIndicator's commonnavigator.indicators.LinePagerIndicator (library not served): a rounded line at
// the bottom of the title row under the selected title, sliding with the pager. MODE_MATCH_EDGE spans the title,
// MODE_WRAP_CONTENT its text, MODE_EXACTLY lineWidth pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's LinePagerIndicator also has x and y offsets and start and end interpolators. This
 * one has none of them, so the line always sits on the view's bottom edge and both of its ends
 * move linearly with the scroll offset.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<RectF> titleBounds = new ArrayList<>();
    private List<RectF> contentBounds = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        colors.add(0xFF000000);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per title (cycled); the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        this.colors.clear();
        if (colors != null) this.colors.addAll(Arrays.asList(colors));
        if (this.colors.isEmpty()) this.colors.add(0xFF000000);
        invalidate();
    }

    /** Single-colour form, so that Kotlin callers can write {@code colors = color}. */
    public void setColors(Integer color) {
        setColors(new Integer[]{color});
    }

    /** The first colour; pairs with {@link #setColors(Integer)} for Kotlin's property syntax. */
    public Integer getColors() {
        // The library's getColors returns the whole List<Integer>, not a single colour.
        return colors.get(0);
    }

    @Override
    public void onTitlesLaidOut(List<RectF> titleBounds, List<RectF> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private boolean edges(int index, float[] out) {
        if (index < 0 || index >= titleBounds.size()) return false;
        RectF r = mode == MODE_WRAP_CONTENT && index < contentBounds.size() ? contentBounds.get(index) : titleBounds.get(index);
        if (mode == MODE_EXACTLY) {
            float c = r.centerX();
            out[0] = c - lineWidth / 2;
            out[1] = c + lineWidth / 2;
        } else {
            out[0] = r.left;
            out[1] = r.right;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] cur = new float[2];
        float[] next = new float[2];
        if (!edges(position, cur)) return;
        if (!edges(position + 1, next)) {
            next[0] = cur[0];
            next[1] = cur[1];
        }
        float left = cur[0] + (next[0] - cur[0]) * offset;
        float right = cur[1] + (next[1] - cur[1]) * offset;
        int c1 = colors.get(position % colors.size());
        int c2 = colors.get((position + 1) % colors.size());
        paint.setColor(ArgbEvaluatorHolder.eval(offset, c1, c2));
        float bottom = getHeight();
        lineRect.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
