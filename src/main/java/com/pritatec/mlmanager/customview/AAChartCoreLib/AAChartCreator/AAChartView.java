/*
 * Draws an AAChartModel straight onto the Canvas. aa_drawChartWithChartModel stores the model,
 * applies its background and starts an 800 ms animation. The animation's 0 to 1 progress scales
 * point distance from the zero line, or a pie's total sweep, and every frame calls invalidate.
 * onDraw stacks the title and subtitle from the top and the legend from the bottom, then hands the
 * remaining rectangle to drawPie or drawAxisChart. Series entries are AASeriesElement or AAPie,
 * read through dataOf and nameOf, and their values may be numbers or numeric strings.
 */
package com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel.AAPie;

import java.util.Locale;

/**
 * Draws an AAChartModel on a Canvas: line/area/column charts with category x axis and value y
 * axis, or a pie (ring when innerSize is set) with labels.
 */
public class AAChartView extends View {

    private AAChartModel model;
    /**
     * Starts at 1, so a draw before any animation shows full values; each animation moves it from
     * 0 to 1.
     */
    private float animProgress = 1f;
    private ValueAnimator animator;

    /**
     * The three paints are shared, and each drawing step changes their style, colour, alignment or
     * size, so every step sets what it needs before it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every dp size below is multiplied by this.
     */
    private final float density;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * density);
        gridPaint.setColor(Color.parseColor("#E6E6E6"));
        gridPaint.setStrokeWidth(Math.max(1f, density / 2));
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.model = chartModel;
        applyBackground();
        startAnimation();
    }

    /**
     * Replaces the data of the drawn series; names and labels of the first draw are kept.
     */
    public void aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(AASeriesElement[] seriesArray) {
        // Does nothing before the first full draw has set a model.
        if (model == null || seriesArray == null) {
            return;
        }
        Object[] old = model.series;
        Object[] merged = new Object[seriesArray.length];
        for (int i = 0; i < seriesArray.length; i++) {
            AASeriesElement element = seriesArray[i];
            // New entry i is matched with old entry i; new entries beyond the old length are used
            // as given.
            Object prev = old != null && i < old.length ? old[i] : null;
            if (prev instanceof AAPie) {
                ((AAPie) prev).data = element.data;
                if (element.name != null) {
                    ((AAPie) prev).name = element.name;
                }
                merged[i] = prev;
            } else if (prev instanceof AASeriesElement) {
                ((AASeriesElement) prev).data = element.data;
                if (element.name != null) {
                    ((AASeriesElement) prev).name = element.name;
                }
                merged[i] = prev;
            } else {
                merged[i] = element;
            }
        }
        model.series = merged;
        startAnimation();
    }

    private void applyBackground() {
        Object bg = model.backgroundColor;
        int color = Color.TRANSPARENT;
        if (bg instanceof Integer) {
            // An Integer is tried first as a colour resource id; if no such resource exists, it is
            // used as a colour int.
            int value = (Integer) bg;
            try {
                color = getResources().getColor(value);
            } catch (Resources.NotFoundException e) {
                color = value;
            }
        } else if (bg instanceof String) {
            // A string that is not a valid colour leaves the background transparent.
            color = parseColor((String) bg, Color.TRANSPARENT);
        }
        setBackgroundColor(color);
    }

    private void startAnimation() {
        // Cancels a running animation so two animators never write animProgress at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator("bounce".equals(model.animationType) ? new BounceInterpolator() : new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cancelling stops progress part-way, so it is set back to 1 to show full values if
            // the view is attached again.
            animProgress = 1f;
        }
        super.onDetachedFromWindow();
    }

    private static int parseColor(String s, int def) {
        try {
            return Color.parseColor(s);
        } catch (Exception e) {
            return def;
        }
    }

    private int colorAt(int i) {
        Object[] theme = model.colorsTheme;
        if (theme == null || theme.length == 0) {
            return Color.parseColor("#1e90ff");
        }
        // The index wraps: with five colours, index 6 uses theme[1].
        Object c = theme[i % theme.length];
        if (c instanceof Integer) {
            return (Integer) c;
        }
        // Strings that are not valid colours fall back to the same colour as the model's first
        // default.
        return parseColor(String.valueOf(c), Color.parseColor("#1e90ff"));
    }

    private static double toDouble(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o != null) {
            try {
                return Double.parseDouble(o.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        // NaN marks null or non-numeric values, and callers skip those points.
        return Double.NaN;
    }

    private static Object[] dataOf(Object series) {
        if (series instanceof AASeriesElement) {
            return ((AASeriesElement) series).data;
        }
        if (series instanceof AAPie) {
            return ((AAPie) series).data;
        }
        return null;
    }

    private static String nameOf(Object series) {
        if (series instanceof AASeriesElement) {
            return ((AASeriesElement) series).name;
        }
        if (series instanceof AAPie) {
            return ((AAPie) series).name;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a model with series is set and layout has given the view a size.
        if (model == null || model.series == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float top = getPaddingTop() + 8 * density;
        top = drawTitles(canvas, top);
        float bottom = getHeight() - getPaddingBottom() - 8 * density;
        if (Boolean.TRUE.equals(model.legendEnabled)) {
            bottom = drawLegend(canvas, bottom);
        }
        // Adds an 8 dp inset on each side on top of the padding.
        RectF area = new RectF(getPaddingLeft() + 8 * density, top, getWidth() - getPaddingRight() - 8 * density, bottom);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        // A chart whose first series is an AAPie is drawn as a pie even when chartType says
        // otherwise.
        if ("pie".equals(model.chartType) || (model.series.length > 0 && model.series[0] instanceof AAPie)) {
            drawPie(canvas, area);
        } else {
            drawAxisChart(canvas, area);
        }
    }

    private float drawTitles(Canvas canvas, float top) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (model.title != null && !model.title.isEmpty()) {
            // The title is drawn larger and darker; its size and colour are then restored because
            // textPaint is shared with axis and label text.
            float size = textPaint.getTextSize();
            textPaint.setTextSize(15 * density);
            textPaint.setColor(Color.parseColor("#333333"));
            // The text size is added first to move the baseline down, so the text sits below top.
            top += textPaint.getTextSize();
            canvas.drawText(model.title, getWidth() / 2f, top, textPaint);
            top += 4 * density;
            textPaint.setTextSize(size);
            textPaint.setColor(Color.parseColor("#666666"));
        }
        if (model.subtitle != null && !model.subtitle.isEmpty()) {
            top += textPaint.getTextSize();
            canvas.drawText(model.subtitle, getWidth() / 2f, top, textPaint);
            top += 4 * density;
        }
        return top;
    }

    private float drawLegend(Canvas canvas, float bottom) {
        Object[] series = model.series;
        // With chartType "pie", no legend is drawn and the full height stays for the chart; slice
        // names appear in the labels instead.
        if ("pie".equals(model.chartType) && series.length > 0) {
            return bottom;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = 8 * density;
        float x = getPaddingLeft() + 12 * density;
        float baseline = bottom;
        for (int i = 0; i < series.length; i++) {
            String name = nameOf(series[i]);
            // Series without a name get no legend entry, but later entries still take their colour
            // from their own index.
            if (name == null) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorAt(i));
            // Legend items run left to right on a single row, with no wrapping.
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + 4 * density;
            canvas.drawText(name, x, baseline, textPaint);
            x += textPaint.measureText(name) + 12 * density;
        }
        // Reserves one text row plus 6 dp above the legend.
        return bottom - textPaint.getTextSize() - 6 * density;
    }

    private void drawAxisChart(Canvas canvas, RectF area) {
        Object[] series = model.series;
        int points = 0;
        // Scans all series for the value range, ignoring NaN values.
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        for (Object s : series) {
            Object[] data = dataOf(s);
            if (data == null) {
                continue;
            }
            points = Math.max(points, data.length);
            for (Object o : data) {
                double v = toDouble(o);
                if (!Double.isNaN(v)) {
                    max = Math.max(max, v);
                    min = Math.min(min, v);
                }
            }
        }
        // Categories can add empty slots beyond the data length.
        if (model.categories != null) {
            points = Math.max(points, model.categories.length);
        }
        if (points == 0) {
            return;
        }
        // With no numeric value at all, the axis runs from 0 to 1.
        if (max == Double.NEGATIVE_INFINITY) {
            max = 1;
            min = 0;
        }
        // The axis always includes zero, so bars and area fills have a baseline.
        min = Math.min(0, min);
        // If all values are zero, max equals min, so the range is widened by one.
        if (max <= min) {
            max = min + 1;
        }
        // 刻度取整
        int ticks = 5;
        // Example: values from 0 to 37 give a raw step of 7.4, which niceStep turns into 10. Max
        // becomes 40 and min 0, and ticks is recomputed as 4, so labels 0 to 40 are drawn.
        double step = niceStep((max - min) / ticks);
        max = Math.ceil(max / step) * step;
        min = Math.floor(min / step) * step;
        ticks = (int) Math.round((max - min) / step);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        float labelWidth = 0;
        for (int i = 0; i <= ticks; i++) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(formatNumber(min + step * i)));
        }
        // The plot starts after the widest tick label plus 6 dp.
        float left = area.left + labelWidth + 6 * density;
        // Leaves room at the bottom for one row of category labels.
        float bottom = area.bottom - textPaint.getTextSize() - 6 * density;
        float top = area.top + textPaint.getTextSize();
        if (model.yAxisTitle != null && !model.yAxisTitle.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(model.yAxisTitle, area.left, area.top + textPaint.getTextSize(), textPaint);
            top += textPaint.getTextSize() + 4 * density;
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        float right = area.right;
        if (bottom <= top || right <= left) {
            return;
        }
        for (int i = 0; i <= ticks; i++) {
            double value = min + step * i;
            // Linear map from value to pixel: min lands on bottom and max on top.
            float y = (float) (bottom - (value - min) / (max - min) * (bottom - top));
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(formatNumber(value), left - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
        // Each point gets an equal slot; point i is centred at left + slot * (i + 0.5).
        float slot = (right - left) / points;
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (model.categories != null) {
            int every = 1;
            float widest = 0;
            for (String c : model.categories) {
                widest = Math.max(widest, textPaint.measureText(c == null ? "" : c));
            }
            // Labels every Nth category so the widest label plus 4 dp fits. At density 1, labels
            // 40 px wide in 30 px slots need 44 px, so every becomes 2 (60 px).
            while (every < points && widest + 4 * density > slot * every) {
                every++;
            }
            for (int i = 0; i < model.categories.length; i += every) {
                String c = model.categories[i] == null ? "" : model.categories[i];
                canvas.drawText(c, left + slot * (i + 0.5f), area.bottom - 2 * density, textPaint);
            }
        }

        // "bar" is drawn exactly like "column", with vertical bars.
        boolean column = "column".equals(model.chartType) || "bar".equals(model.chartType);
        // Only these two types get a fill under the line; "spline" and "areaspline" use straight
        // segments, like "line".
        boolean area2 = "area".equals(model.chartType) || "areaspline".equals(model.chartType);
        // Pixel y of value zero: the base for bars, for area fills and for the grow animation.
        float zeroY = (float) (bottom - (0 - min) / (max - min) * (bottom - top));
        int seriesCount = series.length;
        for (int s = 0; s < seriesCount; s++) {
            Object[] data = dataOf(series[s]);
            if (data == null) {
                continue;
            }
            int color = colorAt(s);
            paint.setColor(color);
            Path path = new Path();
            boolean started = false;
            float firstX = 0;
            float lastX = 0;
            for (int i = 0; i < data.length; i++) {
                double v = toDouble(data[i]);
                if (Double.isNaN(v)) {
                    // A skipped point leaves no gap; the line joins its neighbours on either side.
                    continue;
                }
                float y = (float) (bottom - (v - min) / (max - min) * (bottom - top));
                // Moves each point from the zero line toward its value: at progress 0.5, a point
                // 100 px above zero is drawn 50 px above.
                y = zeroY + (y - zeroY) * animProgress;
                if (column) {
                    // Bars of all series share the middle 60% of the slot side by side, leaving
                    // 20% on each side; with a 50 px slot and 2 series, each bar is 15 px wide.
                    float barWidth = slot * 0.6f / seriesCount;
                    float x0 = left + slot * i + slot * 0.2f + barWidth * s;
                    paint.setStyle(Paint.Style.FILL);
                    // Taking min and max lets negative values hang down from the zero line.
                    canvas.drawRect(x0, Math.min(y, zeroY), x0 + barWidth, Math.max(y, zeroY), paint);
                    drawPointLabel(canvas, v, x0 + barWidth / 2, Math.min(y, zeroY));
                    continue;
                }
                float x = left + slot * (i + 0.5f);
                if (!started) {
                    path.moveTo(x, y);
                    firstX = x;
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 3 * density, paint);
                drawPointLabel(canvas, v, x, y);
            }
            if (!column && started) {
                if (area2) {
                    // The fill copies the line and closes it down to the zero line between the
                    // first and last drawn points.
                    Path fill = new Path(path);
                    fill.lineTo(lastX, zeroY);
                    fill.lineTo(firstX, zeroY);
                    fill.close();
                    paint.setStyle(Paint.Style.FILL);
                    // The fill uses the series colour at low alpha; alpha is then reset so the
                    // stroke draws opaque.
                    paint.setAlpha(60);
                    canvas.drawPath(fill, paint);
                    paint.setAlpha(255);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                canvas.drawPath(path, paint);
            }
        }
    }

    private void drawPointLabel(Canvas canvas, double value, float x, float y) {
        if (!Boolean.TRUE.equals(model.dataLabelsEnabled)) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatNumber(value), x, y - 5 * density, textPaint);
    }

    private static double niceStep(double raw) {
        // A zero or negative span gets a step of 1.
        if (raw <= 0) {
            return 1;
        }
        // Rounds the raw step up to 1, 2, 5 or 10 times a power of ten. For example, 7.4 becomes
        // 10, and 0.034 (exp 0.01, f 3.4) becomes 0.05.
        double exp = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / exp;
        double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10;
        return nice * exp;
    }

    private static String formatNumber(double v) {
        // Whole values print without a decimal point; others print two decimals with trailing
        // zeros removed, so 2.50 shows as 2.5.
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(Locale.getDefault(), "%.2f", v).replaceAll("0+$", "");
    }

    private void drawPie(Canvas canvas, RectF area) {
        Object first = model.series.length > 0 ? model.series[0] : null;
        Object[] data = dataOf(first);
        if (data == null || data.length == 0) {
            return;
        }
        int n = data.length;
        String[] names = new String[n];
        double[] values = new double[n];
        double total = 0;
        for (int i = 0; i < n; i++) {
            Object row = data[i];
            // A row may be a [name, value] pair; otherwise it is a bare value, named by the
            // category at the same index or "".
            if (row instanceof Object[] && ((Object[]) row).length >= 2) {
                names[i] = String.valueOf(((Object[]) row)[0]);
                values[i] = toDouble(((Object[]) row)[1]);
            } else {
                names[i] = model.categories != null && i < model.categories.length ? model.categories[i] : "";
                values[i] = toDouble(row);
            }
            // Missing or negative values count as zero, so they take no angle.
            if (Double.isNaN(values[i]) || values[i] < 0) {
                values[i] = 0;
            }
            total += values[i];
        }
        AADataLabels labels = first instanceof AAPie ? ((AAPie) first).dataLabels : null;
        // AAPie labels show unless enabled is explicitly false; without AAPie labels, the model's
        // dataLabelsEnabled decides.
        boolean showLabels = labels != null ? !Boolean.FALSE.equals(labels.enabled) : Boolean.TRUE.equals(model.dataLabelsEnabled);
        // Distance is given in dp and defaults to 10.
        float distance = labels != null && labels.distance != null ? labels.distance.floatValue() * density : 10 * density;
        float labelSpace = showLabels ? textPaint.getTextSize() * 2 + distance + 4 * density : 0;
        // Leaves 1.8 times the label space on each side horizontally and once vertically. If that
        // leaves under 10 dp, the label room is dropped and the pie fills the area less 4 dp.
        float radius = Math.min(area.width() / 2 - labelSpace * 1.8f, area.height() / 2 - labelSpace);
        if (radius < 10 * density) {
            radius = Math.min(area.width(), area.height()) / 2 - 4 * density;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // The animation grows the total sweep from 0 to 360 degrees, and each slice keeps its
        // share of it.
        float sweepTotal = 360f * animProgress;
        // Starting at -90 puts the first slice at the top, running clockwise.
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            // Example: values 30 and 10 give 270 and 90 degrees at full progress.
            float sweep = total > 0 ? (float) (values[i] / total * sweepTotal) : 0;
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            // Labels appear only once the animation has finished, and never for empty slices.
            if (showLabels && total > 0 && animProgress >= 1f && values[i] > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                float lx = (float) (cx + (radius + distance) * Math.cos(mid));
                float ly = (float) (cy + (radius + distance) * Math.sin(mid));
                // Right-half labels are left-aligned and left-half labels right-aligned, so text
                // runs away from the pie.
                textPaint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                String text = formatLabel(labels != null ? labels.format : null, names[i], values[i], values[i] * 100 / total);
                String[] lines = text.split("\n");
                // Centres the block of lines vertically on the label point.
                float y = ly - (lines.length - 1) * textPaint.getTextSize() / 2 + textPaint.getTextSize() / 3;
                for (String line : lines) {
                    canvas.drawText(line, lx, y, textPaint);
                    y += textPaint.getTextSize();
                }
            }
            start += sweep;
        }
        // A ring is made by painting a background-coloured circle over the centre; innerSize "60%"
        // covers 0.6 of the radius.
        float inner = parseInnerSize(first instanceof AAPie ? ((AAPie) first).innerSize : null);
        if (inner > 0) {
            int bg = Color.WHITE;
            if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                int c = ((android.graphics.drawable.ColorDrawable) getBackground()).getColor();
                // Only an opaque background colour is used; otherwise the centre is painted white.
                if (Color.alpha(c) == 255) {
                    bg = c;
                }
            }
            paint.setColor(bg);
            canvas.drawCircle(cx, cy, radius * inner, paint);
        }
    }

    private static float parseInnerSize(String innerSize) {
        if (innerSize == null) {
            return 0;
        }
        try {
            String s = innerSize.trim();
            // Only percentage strings are read, clamped to 0 to 100%; anything else gives 0, a
            // solid pie.
            if (s.endsWith("%")) {
                return Math.max(0, Math.min(1, Float.parseFloat(s.substring(0, s.length() - 1)) / 100f));
            }
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    /**
     * Fills {point.name}, {point.y}, {point.percentage:.1f} of the format; "<br />" breaks lines.
     */
    private static String formatLabel(String format, String name, double y, double percentage) {
        if (format == null || format.isEmpty()) {
            // Default label: the name, then a new line with the percentage to one decimal.
            return name + "\n" + String.format(Locale.getDefault(), "%.1f %%", percentage);
        }
        // <br>, <br/> and <br /> become newlines, then every other HTML tag is removed.
        String s = format.replaceAll("<br\\s*/?>", "\n").replaceAll("<[^>]+>", "");
        s = s.replace("{point.name}", name == null ? "" : name);
        // Replaces {point.y} and {point.percentage}, with an optional ":.Nf" for N decimals from 0
        // to 9; without it, formatNumber is used. For example, "{point.percentage:.1f}%" with
        // 12.34 gives "12.3%".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{point\\.(percentage|y)(?::\\.(\\d)f)?\\}").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            double v = "percentage".equals(m.group(1)) ? percentage : y;
            String text = m.group(2) != null
                    ? String.format(Locale.getDefault(), "%." + m.group(2) + "f", v)
                    : formatNumber(v);
            // quoteReplacement keeps "$" or "\" in the text from being read as group references.
            m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(text));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
