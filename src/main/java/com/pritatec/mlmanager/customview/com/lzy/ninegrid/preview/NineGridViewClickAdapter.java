/*
 * Opens a full-screen black Dialog built in code, with a ViewPager over the whole screen and a
 * page counter at the top. Each page is a new ImageView that loads its picture through
 * NineGridView.displayImage, so the grid's loader is used here too. Tapping any page dismisses the
 * dialog. The pager is moved to the tapped index before the dialog is shown.
 */
package com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * Nine-grid adapter whose tap opens a full-screen preview of the big pictures, starting at the
 * tapped one; swipe to page, tap to close.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<NGImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, final List<NGImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The 40dp top margin is converted to pixels with the screen density.
        ilp.topMargin = (int) (40 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, ilp);

        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity is the match test, and
                // destroyItem can cast the key back to a View.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(close);
                NGImageInfo info = imageInfo.get(position);
                // TextUtils.isEmpty treats null as empty, so a missing big url also falls back to
                // the thumbnail.
                String url = TextUtils.isEmpty(info.getBigImageUrl()) ? info.getThumbnailUrl() : info.getBigImageUrl();
                NineGridView.displayImage(container.getContext(), imageView, url);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + imageInfo.size());
            }
        });
        // Jumps to the tapped page without animation. The counter is set directly afterwards so it
        // is right for the starting page: index 2 of 5 shows "3/5".
        pager.setCurrentItem(index, false);
        indicator.setText((index + 1) + "/" + imageInfo.size());
        // A single picture gets no counter.
        indicator.setVisibility(imageInfo.size() > 1 ? View.VISIBLE : View.GONE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // The window background is made black as well as the root view.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
    }
}
