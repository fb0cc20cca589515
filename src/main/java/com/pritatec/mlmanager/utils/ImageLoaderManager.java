/*
 * Loads images into ImageViews with Glide. Every overload first runs canLoad, then builds a
 * request whose options grow with the parameters: none, then a placeholder, then optionally a
 * rounded-corner crop.
 */
package com.pritatec.mlmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderManager {

    /** 页面已关闭时不再加载 */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A null view has nothing to load into, and Glide.with throws for a destroyed Activity.
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * url is an Object, so any model Glide accepts, such as a String, Uri, File or resource id,
     * can be passed.
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param placeholder 加载中和加载失败时显示的图片
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * @param radius 圆角（dp）
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // A radius of 0 or less skips the transform. Otherwise, for example, 8 dp at density 2
        // gives 16-pixel corners, applied after CenterCrop fills the view.
        if (radius > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(DeviceUtil.dp2px(radius)));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
