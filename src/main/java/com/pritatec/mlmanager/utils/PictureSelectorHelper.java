/*
 * Wraps PictureSelector gallery flows behind an album-permission prompt: multi-select,
 * multi-select with cropping, and a single square avatar pick. Each flow builds a new
 * PictureSelector with Glide previews and a four-column grid, and attaches crop and compress
 * engines defined as inner classes. For the crop flow, chooseClipPic stores the aspect ratio in
 * clip1Width and clip1Height; ImageFileCropEngine reads it only when cropping starts, so the last
 * stored ratio wins. General images are compressed with Luban, and avatars with MBitmapUtil on an
 * IO thread. Results go to the Activity under a request code, or to a listener.
 */
package com.pritatec.mlmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 专门调用公共方法的类
 */
public class PictureSelectorHelper {
    //单例模式.
    private static PictureSelector selector;
    /**
     * Single shared helper, so the crop ratio fields below are shared by every caller.
     */
    private static PictureSelectorHelper pictureSelector;
    /**
     * Matches the literal 188 passed to forResult by choosePic, chooseClipPic and chooseFacePic,
     * so onActivityResult can compare against it.
     */
    public static int REQUEST_CODE_PICK_PIC = 188;
    public static int REQUEST_CODE_PICK_VEDIO = 111;
    PictureSelectionModel dragFrame;

    /**
     * Default 1:1 ratio; chooseClipPic overwrites both before the gallery opens, and
     * ImageFileCropEngine reads them when a crop starts.
     */
    private int clip1Width = 1;
    private int clip1Height = 1;

    private PictureSelectorHelper() {
    }

    /**
     * synchronized so that two threads cannot both create the helper; selector is bound to the
     * Activity of the first call, and later calls with other activities leave it unchanged.
     */
    public static synchronized PictureSelectorHelper getInstance(Activity activity) {
        if (pictureSelector == null) {
            pictureSelector = new PictureSelectorHelper();
            selector = PictureSelector.create(activity);
        }
        return pictureSelector;
    }

    /**
     * 打开图库多选
     */
    public void choosePic(Activity activity, int maxNum) {
        PermissionsExplainDialog.requestAlbumPermissions(activity, () -> {
            // Allows between 1 and maxNum images; the result arrives in the Activity's
            // onActivityResult with request code 188.
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxNum).setImageEngine(GlideEngine.createGlideEngine())
                    .setMinSelectNum(1).setSelectionMode(SelectModeConfig.MULTIPLE).setImageSpanCount(4)
                    .isPreviewImage(true).isSelectZoomAnim(true).setCompressEngine(getCompressFileEngine())
                    .forResult(188);
        });

    }

    /**
     * 打开图库多选
     */
    public void choosePic(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        PermissionsExplainDialog.requestAlbumPermissions(activity, () -> {
            // Same picker as above, but the result goes to listener instead of onActivityResult.
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxNum).setImageEngine(GlideEngine.createGlideEngine())
                    .setMinSelectNum(1).setSelectionMode(SelectModeConfig.MULTIPLE).setImageSpanCount(4)
                    .isPreviewImage(true).isSelectZoomAnim(true).setCompressEngine(getCompressFileEngine())
                    .forResult(listener);
        });
    }

    /**
     * 打开图库选择并裁剪
     */
    public void chooseClipPic(Activity activity, int maxNum, int clip_widht, int clip_height) {
        PermissionsExplainDialog.requestAlbumPermissions(activity, () -> {
            UCrop.Options options = new UCrop.Options();
            options.withAspectRatio(clip_widht, clip_height);
            // ImageFileCropEngine is created without arguments, so the ratio reaches it through
            // these fields; passing 16 and 9 gives a 16:9 crop frame.
            this.clip1Width = clip_widht;
            this.clip1Height = clip_height;
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(maxNum)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMinSelectNum(1).setSelectionMode(SelectModeConfig.MULTIPLE).setImageSpanCount(4)
                    .isPreviewImage(true).isSelectZoomAnim(true)
                    .setCropEngine(getCropFileEngine())
                    .setCompressEngine(getCompressFileEngine())
                    .forResult(188);
        });
    }

    /**
     * 打开图库选择并裁剪
     */
    public void chooseClipPic(Activity activity, int maxNum, int clip_widht, int clip_height, int requestCode) {
        // Same as the overload above, but the result comes back under the caller's requestCode
        // instead of 188.
        PermissionsExplainDialog.requestAlbumPermissions(activity, () -> {
            UCrop.Options options = new UCrop.Options();
            options.withAspectRatio(clip_widht, clip_height);
            this.clip1Width = clip_widht;
            this.clip1Height = clip_height;
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(maxNum)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMinSelectNum(1).setSelectionMode(SelectModeConfig.MULTIPLE).setImageSpanCount(4)
                    .isPreviewImage(true).isSelectZoomAnim(true)
                    .setCropEngine(getCropFileEngine())
                    .setCompressEngine(getCompressFileEngine())
                    .forResult(requestCode);
        });
    }

    /**
     * Returns a new engine on every call, so no compression state carries over between picks.
     */
    private ImageFileCompressEngine getCompressFileEngine() {
        return new ImageFileCompressEngine();
    }

    private ImageFileCropEngine getCropFileEngine() {
        return new ImageFileCropEngine();
    }

    /**
     * 打开图库选择照片(头像)
     */
    public void chooseFacePic(Activity activity) {
        PermissionsExplainDialog.requestAlbumPermissions(activity, () -> {
            // Avatar flow: exactly one image, cropped square and compressed by the Face engines
            // rather than the general ones.
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE)
                    .setMaxSelectNum(1).setMinSelectNum(1).setImageEngine(GlideEngine.createGlideEngine()).setImageSpanCount(4)
                    .isPreviewImage(true).isSelectZoomAnim(true)
                    .setCropEngine(new FaceFileCropEngine()).setCompressEngine(new FaceFileCompressEngine())
                    .forResult(188);
        });
    }

    /**
     * Non-static so it can read the helper's clip1Width and clip1Height at crop time.
     */
    private class ImageFileCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            options.withAspectRatio(clip1Width, clip1Height);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails in the crop screen are loaded at 180×180 px; the load is skipped
                    // when the context's Activity is finishing or destroyed.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes the bitmap no larger than the size UCrop asks for; when Glide clears
                    // the target, the callback gets null.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // Starting through the fragment sends the crop result back to it under requestCode.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 图片压缩
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) makes Luban leave files of 100 KB or less uncompressed.
            Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source extension: "photo.png" becomes a CMP_-prefixed name
                            // from DateUtils with ".png"; a path with no dot gets ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Local image paths are always compressed; any other path is
                            // compressed unless it has a GIF extension, so a remote path ending in
                            // .gif is passed over.
                            if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                                return true;
                            }
                            return !PictureMimeType.isUrlHasGif(path);
                        }
                    }).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                // A null compressed path reports failure for that source.
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * 单独裁剪图片(头像)
     */
    private class FaceFileCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            // Fixed square crop, saved as PNG at quality 100 and capped at 1080×1080.
            options.withAspectRatio(1.0f, 1.0f);
            //图片压缩比
            options.setCompressionQuality(100);
            // 图片输出格式
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            // 设置最大输出尺寸
            options.withMaxResultSize(1080, 1080);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.withMaxResultSize(1080, 1080);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Unlike ImageFileCropEngine, this preview has no size override.
                    Glide.with(context).load(url).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 单独压缩图片(头像)
     */
    private static class FaceFileCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
            // With no source, the listener is answered at once with empty strings and nothing is
            // compressed.
            if (ObjectUtils.isEmpty(source)) {
                listener.onCallback("", "");
                return;
            }
            // Only the first Uri is handled, which fits the single-selection avatar flow.
            Uri uri = source.get(0);
            // Compression runs on the IO scheduler, and the listener is called on the main thread.
            Observable.fromCallable(() -> MBitmapUtil.compressImageByQuality(context, uri, 250))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            value -> {
                                // The key is uri.getPath(), not the full Uri string.
                                listener.onCallback(uri.getPath(), value);
                            },
                            error -> {
                                // On failure, the compressed path is reported as an empty string.
                                listener.onCallback(uri.getPath(), "");
                            }
                    );
        }
    }

    /**
     * Loader helper
     */
    public static class ImageLoaderUtils {

        /**
         * Returns false when context is a finishing or destroyed Activity, or wraps one as its
         * direct base context; any other context returns true. This guard matters because Glide
         * rejects loads started for a destroyed Activity.
         */
        public static boolean assertValidRequest(Context context) {
            if (context instanceof Activity) {
                return !isDestroy((Activity) context);
            } else if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                // Only one wrapper level is unwrapped; an Activity nested deeper is not detected.
                if (contextWrapper.getBaseContext() instanceof Activity) {
                    Activity activity = (Activity) contextWrapper.getBaseContext();
                    return !isDestroy(activity);
                }
            }
            return true;
        }

        private static boolean isDestroy(Activity activity) {
            if (activity == null) {
                return true;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
            return false;
        }

    }
}
