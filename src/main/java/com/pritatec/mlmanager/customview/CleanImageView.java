/*
 * Relative layout that holds an image with a delete icon pinned to its top-right corner, both
 * created in code. The image width and height come from the imageWidth and imageHeight attributes
 * of CustomImageViewLayout and fall back to wrap content.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritatec.mlmanager.R;

public class CleanImageView extends RelativeLayout {
    private ImageView deleteButton;
    private ImageView imageView;

    /**
     * Does not call initView, so a view built this way has no children; only the attribute-taking
     * constructors add the image and the delete icon.
     */
    public CleanImageView(Context context) {
        super(context);
    }

    public CleanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CleanImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // 创建图片控件
        imageView = new ImageView(getContext());
        imageView.setId(generateViewId());
        imageView.setImageResource(R.drawable.default_mili_5_2); // 设置默认图片

        // 创建删除按钮
        deleteButton = new ImageView(getContext());
        deleteButton.setImageResource(R.drawable.detail_image_del_2); // 设置删除按钮图片
        deleteButton.setId(View.generateViewId());

        // 设置删除按钮位置
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteButton.setLayoutParams(deleteParams);

        // 添加视图到布局中
        addView(imageView);
        // Added after the image, so it draws on top of the image where they overlap.
        addView(deleteButton);

        // 设置图片控件的大小
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageViewLayout);
            // Reads -1 when the attribute is absent. Any value that is not above 0 becomes
            // WRAP_CONTENT below, so imageWidth=80dp at 2x density gives 160px and a missing
            // imageHeight gives wrap content.
            int imageWidth = a.getDimensionPixelSize(R.styleable.CustomImageViewLayout_imageWidth, -1);
            int imageHeight = a.getDimensionPixelSize(R.styleable.CustomImageViewLayout_imageHeight, -1);

            // 设置自定义的宽度和高度
            LayoutParams params = new LayoutParams(
                    imageWidth > 0 ? imageWidth : LayoutParams.WRAP_CONTENT,
                    imageHeight > 0 ? imageHeight : LayoutParams.WRAP_CONTENT
            );
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true); // 保持图片宽高比
            // Returns the TypedArray to its pool; the values were already read into locals.
            a.recycle();
        }
    }
}
