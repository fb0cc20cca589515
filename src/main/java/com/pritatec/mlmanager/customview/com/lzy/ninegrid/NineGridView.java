/*
 * Shows a list of pictures as a grid of equal square cells, or shows one picture sized by a limit
 * and a ratio. setAdapter plans the grid: it caps the count, works out rows and columns, fills the
 * children from a per-view cache of cells, and starts loading each thumbnail. onMeasure then sizes
 * the cells from the available width, and onLayout places them row by row. Pictures load through a
 * static loader shared by every grid and by the preview.
 */
package com.pritatec.mlmanager.customview.com.lzy.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pritatec.mlmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to maxSize pictures in a grid of 3 columns (fill mode: 4 pictures as 2 x 2); one picture at
 * singleImageSize. When there are more pictures the last cell shows "+n". Pictures are loaded by
 * the ImageLoader set with setImageLoader (Glide when none is set).
 */
public class NineGridView extends ViewGroup {

    public static final int MODE_FILL = 0;
    public static final int MODE_GRID = 1;

    /**
     * Static, so one call to setImageLoader applies to every grid and to every displayImage
     * caller.
     */
    private static ImageLoader mImageLoader;

    private int gridSpacing;
    private int maxImageSize;
    private int singleImageSize;
    private float singleImageRatio;
    private int mode;

    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;

    private NineGridViewAdapter mAdapter;
    private List<NGImageInfo> mImageInfo;
    private final List<ImageView> imageViews = new ArrayList<>();

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        if (mImageLoader != null) {
            mImageLoader.onDisplayImage(context, imageView, url);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        // Defaults are 3dp spacing, a 250dp single-picture limit, ratio 1, at most 9 pictures, and
        // fill mode.
        gridSpacing = a.getDimensionPixelSize(R.styleable.NineGridView_ngv_gridSpacing, (int) (3 * density));
        singleImageSize = a.getDimensionPixelSize(R.styleable.NineGridView_ngv_singleImageSize, (int) (250 * density));
        singleImageRatio = a.getFloat(R.styleable.NineGridView_ngv_singleImageRatio, 1.0f);
        maxImageSize = a.getInt(R.styleable.NineGridView_ngv_maxSize, 9);
        mode = a.getInt(R.styleable.NineGridView_ngv_mode, MODE_FILL);
        a.recycle();
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
        requestLayout();
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<NGImageInfo> imageInfo = adapter == null ? new ArrayList<NGImageInfo>() : adapter.getImageInfo();
        int count = imageInfo.size();
        // An empty or missing list hides the grid and removes all of its cells.
        if (count == 0) {
            setVisibility(GONE);
            mImageInfo = imageInfo;
            removeAllViews();
            return;
        }
        setVisibility(VISIBLE);
        // A max size of zero or less means no cap.
        if (maxImageSize > 0 && count > maxImageSize) {
            count = maxImageSize;
        }
        // Rows round up, so 5 pictures give 2 rows of 3 columns. Four pictures take 2 rows of 3
        // columns in grid mode and 2 rows of 2 in fill mode.
        rowCount = count / 3 + (count % 3 == 0 ? 0 : 1);
        columnCount = Math.min(count, 3);
        if (mode == MODE_FILL && count == 4) {
            rowCount = 2;
            columnCount = 2;
        }

        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            if (imageView instanceof GridImageView) {
                // Only the last cell gets the count of pictures left out; the other cells are
                // reset to 0 because cached cells may still hold an earlier count. Example: 12
                // pictures with max 9 show "+3" on the ninth cell.
                int more = imageInfo.size() - count;
                ((GridImageView) imageView).setMoreNum(i == count - 1 ? more : 0);
            }
            addView(imageView, generateDefaultLayoutParams());
            displayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
        }
        mImageInfo = imageInfo;
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        ImageView imageView;
        // Cells are cached by position and reused on later setAdapter calls. Only new positions
        // are built, by the current adapter.
        if (position < imageViews.size()) {
            imageView = imageViews.get(position);
        } else {
            imageView = mAdapter.generateImageView(getContext());
            // The listener keeps its position but reads mAdapter at tap time, so a reused cell
            // reports to the current adapter and passes its full, uncapped list.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        mAdapter.onImageItemClick(getContext(), NineGridView.this, position, mAdapter.getImageInfo());
                    }
                }
            });
            imageViews.add(imageView);
        }
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        // With no pictures or no usable width, the grid measures to the spec width and zero
        // height.
        if (mImageInfo != null && mImageInfo.size() > 0 && totalWidth > 0) {
            if (mImageInfo.size() == 1) {
                // For a single picture, the width is the limit or the available width, whichever
                // is smaller, and the height follows the ratio. A result taller than the limit is
                // scaled down: limit 500, width 1000 and ratio 0.5 give 500 x 1000, then 250 x
                // 500.
                gridWidth = Math.min(singleImageSize, totalWidth);
                gridHeight = (int) (gridWidth / singleImageRatio);
                if (gridHeight > singleImageSize) {
                    float ratio = singleImageSize * 1.0f / gridHeight;
                    gridWidth = (int) (gridWidth * ratio);
                    gridHeight = singleImageSize;
                }
            } else {
                // Several pictures always use a third of the width left after two gaps, even in
                // the 2 x 2 layout, so all cells keep one size. Example: 906 px with 3 px spacing
                // gives 300 px cells.
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            // The measured width covers only the columns in use plus padding, not the whole
            // available width.
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int childW = MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY);
            int childH = MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childW, childH);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageInfo == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed row by row: in a 2 x 2 grid, the third child goes to row 1,
            // column 0.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridWidth + gridSpacing) * column + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * row + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    /**
     * Grid cell that can show "+n" for the pictures left out.
     */
    public static class GridImageView extends AppCompatImageView {

        private int moreNum;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public GridImageView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35,
                    context.getResources().getDisplayMetrics()));
        }

        public void setMoreNum(int moreNum) {
            this.moreNum = moreNum;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Covers the picture with a color layer and draws the count over it. Subtracting the
            // mean of ascent and descent from the center puts the middle of the text on the middle
            // of the view.
            if (moreNum > 0) {
                canvas.drawColor(0x88000000);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText("+" + moreNum, getWidth() / 2f,
                        getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }
}
