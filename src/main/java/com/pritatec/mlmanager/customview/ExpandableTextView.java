/*
 * Builds two children in code and stacks them vertically: a TextView for the content and an
 * ImageView holding a drawn triangle. setText and setMaxLines reset or apply the folded line
 * limit, then ask updateArrow to check after layout whether the text was cut. The arrow is shown
 * only when the text was cut, and taps toggle expansion only while the arrow is shown. Expanding
 * lifts the line limit and turns the arrow upside down.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Text folded to maxLines with an arrow under it; tapping the text or the arrow unfolds or
 * folds it. The arrow shows only when the text needs more lines than maxLines.
 */
public class ExpandableTextView extends LinearLayout {

    private final TextView tvContent;
    private final ImageView ivArrow;
    private int maxLines = 3;
    /**
     * Set back to false by every setText, so new text always starts folded.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setMaxLines(maxLines);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int size = SizeUtils.dp2px(12);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        // Closes a downward-pointing triangle across the top half of a size-by-size box.
        path.lineTo(size / 2f, size / 2f);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, size, size));
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        arrow.getPaint().setColor(Color.GRAY);
        ivArrow = new ImageView(context);
        ivArrow.setImageDrawable(arrow);
        ivArrow.setVisibility(GONE);
        // The view is twice as wide as the arrow, which widens the tap area.
        LayoutParams lp = new LayoutParams(size * 2, size);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(ivArrow, lp);

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the text fits, the arrow is hidden and taps on the text do nothing.
                if (ivArrow.getVisibility() == VISIBLE) {
                    setExpanded(!expanded);
                }
            }
        };
        tvContent.setOnClickListener(toggle);
        ivArrow.setOnClickListener(toggle);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // While expanded, the new limit is only stored; folding applies it later.
        if (!expanded) {
            tvContent.setMaxLines(maxLines);
        }
        updateArrow();
    }

    public void setArrowColor(int color) {
        ((ShapeDrawable) ivArrow.getDrawable()).getPaint().setColor(color);
        ivArrow.invalidate();
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public void setText(CharSequence text) {
        expanded = false;
        tvContent.setMaxLines(maxLines);
        ivArrow.setRotation(0);
        tvContent.setText(text);
        updateArrow();
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        ivArrow.setRotation(expanded ? 180 : 0);
    }

    private void updateArrow() {
        // Posting waits until the TextView has laid out the new text or limit, since getLayout may
        // be null or stale straight away.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // A posted check that runs after the user has expanded the text leaves the arrow
                // as it is.
                if (expanded) {
                    return;
                }
                android.text.Layout layout = tvContent.getLayout();
                // Either more lines than the limit or an ellipsis on the last line counts as cut;
                // a null or empty layout leaves the arrow hidden.
                boolean folded = layout != null && layout.getLineCount() > 0
                        && (layout.getLineCount() > maxLines || layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
                ivArrow.setVisibility(folded ? VISIBLE : GONE);
            }
        });
    }
}
