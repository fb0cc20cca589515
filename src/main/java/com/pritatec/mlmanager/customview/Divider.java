/*
 * Sets each child's gaps in getItemOffsets, then fills those same gaps with the paint colour in
 * onDraw, so the space reserved and the space painted always match. The layout manager decides the
 * shape: a horizontal LinearLayoutManager gets only right gaps, a grid splits the column gap
 * across its spans, and anything else gets only bottom gaps. Instances are immutable and are built
 * through Builder.
 */
package com.pritatec.mlmanager.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider: height is the gap under each row, width the gap between columns (grid or
 * horizontal list), both filled with color. No gap after the last row/column.
 * Divider.builder().height(1).color(c).build()
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int height;
    private final int width;
    private final Paint paint;

    private Divider(Builder builder) {
        this.height = builder.height;
        this.width = builder.width;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Any manager that is not a grid counts as one column, so vertical lists take the
     * single-column path in getItemOffsets.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager is excluded because it extends LinearLayoutManager; a horizontal grid
        // is therefore handled like a vertical grid.
        return lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets no offset from this
        // method.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        if (isHorizontal(parent)) {
            if (position < count - 1) {
                outRect.set(0, 0, width, 0);
            }
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Start index of the last row, counting one span per item: 7 items in 3 spans give 7-0-1 =
        // 6, and 6 items give 6-2-1 = 3, the row holding items 3 to 5.
        int lastRowStart = count - ((count - 1) % spanCount) - 1;
        int bottom = position < lastRowStart ? height : 0;
        int right = 0;
        if (spanCount > 1) {
            // 每列分担相同的间距，列宽保持一致
            int left = column * width / spanCount;
            right = width - (column + 1) * width / spanCount;
            outRect.set(left, 0, right, bottom);
            return;
        }
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is the Builder default when color is never set; it skips painting, so the gaps
        // stay see-through.
        if (paint.getColor() == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reads back the offsets given to this child so the painted rectangles match the
            // reserved gaps.
            lm.calculateItemDecorationsForChild(child, offsets);
            int l = lm.getDecoratedLeft(child);
            int t = lm.getDecoratedTop(child);
            int r = lm.getDecoratedRight(child);
            int b = lm.getDecoratedBottom(child);
            if (offsets.bottom > 0) {
                c.drawRect(l, b - offsets.bottom, r, b, paint);
            }
            if (offsets.right > 0) {
                // The side strips stop above the bottom strip so the corner is not painted twice.
                c.drawRect(r - offsets.right, t, r, b - offsets.bottom, paint);
            }
            if (offsets.left > 0) {
                c.drawRect(l, t, l + offsets.left, b - offsets.bottom, paint);
            }
        }
    }

    public static class Builder {
        private int height;
        private int width;
        private int color;

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
