/*
 * Static bitmap helpers that render QR codes with ZXing, compose a labelled card around a QR code
 * or a Base64-decoded image, and convert bitmaps to and from Base64 JPEG text. They also round
 * corners, snapshot scrolling views, and write images to app storage, either registered with the
 * gallery or compressed toward a size limit. All fields are constants, so calls share no mutable
 * state. The card form of createImage relies on stringToBitmap and zoomImg, and saveBitmap and
 * compressImageByQuality name their files through generateFileName. Many helpers catch exceptions
 * and return null, so callers must check results.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.UUID;

public class MBitmapUtil {

    /**
     * 二维码尺寸
     */
    private static final int QRCODE_SIZE = 314;
    /**
     * 二维码的图片格式 JPG/PNG
     */
    private static final String FORMAT_NAME = "JPG";

    private static final String IN_PATH = "/DCIM/Camera/";

    private static final String SD_PATH = "/sdcard/DCIM/Camera/";
    /**
     * 二维码编码格式
     */
    private static final String CHARSET = "UTF-8";
    private static final int WIDTH = 60; // 条形码宽度
    private static final int HEIGHT = 60; // 条形码高度

    /**
     * @param content 内容
     * @param margin  边距
     * @return 二维码bitmap
     */
    public static Bitmap createImage(String content, int margin) {
        // H recovers about 30% of damaged codewords, and margin is the quiet zone measured in QR
        // modules rather than pixels.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        //容错率 此处是最高 H
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);

        Bitmap bitmap = null;
        try {
            // ZXing scales the code to fill 314x314, but the matrix grows past that when the
            // content needs more modules than fit; empty content makes encode throw, which leads
            // to a null return.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE, hints);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            // Fills a row-major array, so pixel (X, Y) sits at Y*width+X; with width 314, module
            // (2, 1) lands at index 316. Set modules become opaque black and all others opaque
            // white.
            for (int X = 0; X < width; X++) {
                for (int Y = 0; Y < height; Y++) {
                    if (bitMatrix.get(X, Y)) {
                        pixels[Y * width + X] = 0xff000000;
                    } else pixels[Y * width + X] = 0xffffffff;
                }
            }

            bitmap = Bitmap.createBitmap(pixels, width, height,
                    Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @return
     */
    public static Bitmap createImage(String content) {
        // Uses a quiet zone of 2 modules, narrower than ZXing's default of 4.
        return createImage(content, 2);
    }

    /**
     * Draws a w by 190dp card: a 110dp QR code or image near the right, the name centred below it,
     * a shaded "tips" strip on the left, and desc wrapped between them. When isbase64 is true,
     * content is treated as Base64 image data that is decoded and stretched to 110dp, not as text
     * to encode.
     */
    public static Bitmap createImage(String content,String name, String desc, int w,boolean isbase64) {

        int bw=w;

        int bh=(int)DeviceUtil.dp2px(190f);
        int qw=(int)DeviceUtil.dp2px(110f);
        int qh=(int)DeviceUtil.dp2px(110f);

        Bitmap bitmap=Bitmap.createBitmap(bw ,bh, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#f8f8f8"));
        Canvas canvas=new Canvas(bitmap);

        canvas. drawRect(0,0, bw, bh, paint);



        Bitmap bitmapQR=null;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        //容错率 此处是最高 H
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 5);

        if(isbase64){
            try {


                // Bad Base64 yields null here, zoomImg then throws on the null, and the catch
                // leaves bitmapQR null.
                bitmapQR=stringToBitmap(content);

                bitmapQR= zoomImg(bitmapQR,qw,qh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {

            try {
                BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                        BarcodeFormat.QR_CODE, qw,qh, hints);

                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();

                // Builds the QR bitmap pixel by pixel with setPixel; the colours match the
                // array-based version above.
                bitmapQR=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                for (int X = 0; X < width; X++) {
                    for (int Y = 0; Y < height; Y++) {
                        if (bitMatrix.get(X, Y)) {
                            bitmapQR.setPixel(X,Y,0xff000000);
                        }
                        else
                            bitmapQR.setPixel(X,Y,0xffffffff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        paint.setColor(Color.parseColor("#999999"));
        try {
            // x = bw - qw - 30dp puts the QR's right edge 30dp inside the card. With w=1080 at
            // density 3, x = 1080-330-90 = 660 and y = 75. A null bitmapQR makes drawBitmap throw,
            // so it is caught here and reported to Bugly together with the content.
            canvas.drawBitmap( bitmapQR, bw-qw- DeviceUtil.dp2px(30f),DeviceUtil.dp2px(25f),paint);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Exception("下载老版课程表 创建图片:\ncontent: "+content));
        }


        //画名字
        Rect bound = new Rect();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(DeviceUtil.dp2px(13f));
        paint.getTextBounds(name, 0, name.length(), bound);
        // Centres the name under the QR, whose centre is bw - 30dp - qw/2. In the example above
        // that centre is 825, so a 120px-wide name starts at 765.
        int startx= (int) (bw- DeviceUtil.dp2px(30f)-bound.width()/2-qw/2);

        // Puts the baseline 22dp below the QR's bottom edge (25dp + qh); at density 3 that is
        // 330+75+45+21 = 471.
        canvas.drawText(name, startx,qh+DeviceUtil.dp2px(25f)+DeviceUtil.dp2px(15f)+DeviceUtil.dp2px(7f), paint);

        //备注
        //tips

        Paint linePaint=new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#f1f1f2"));

        // A strip 50dp wide running from x 5dp to 55dp, inset 8dp from the top and bottom.
        RectF mrect=new RectF(DeviceUtil.dp2px(5),
                DeviceUtil.dp2px(8),

                DeviceUtil.dp2px(55),
                bh-DeviceUtil.dp2px(8));
        canvas.drawRect(mrect, linePaint);

        TextPaint  mpaintTips = new TextPaint();
        mpaintTips.setColor(Color.parseColor("#575757"));
        mpaintTips.setAntiAlias(true);
        mpaintTips.setTextSize(DeviceUtil.dp2px(13f));

        // The two caption lines have baselines 5dp above and 9dp below the strip's centre, so they
        // stack around the middle.
        canvas.drawText("温馨", mrect.left+DeviceUtil.dp2px(13f), mrect.centerY()-DeviceUtil.dp2px(5f), mpaintTips);
        canvas.drawText("提示", mrect.left+DeviceUtil.dp2px(13f), mrect.centerY()+DeviceUtil.dp2px(9f), mpaintTips);
        if(!StringUtil.isEmpty(desc)){
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(DeviceUtil.dp2px(13f));
            textPaint.setTextAlign(Paint.Align.LEFT);
            // The text box runs from x 75dp to 50dp left of the name's start, so a wider name or a
            // smaller w leaves less room for desc.
            Rect mrect1=new Rect((int)DeviceUtil.dp2px(75), (int)DeviceUtil.dp2px(30), startx-(int)DeviceUtil.dp2px(50),
                    bh-(int)DeviceUtil.dp2px(30));

            StaticLayout staticLayout = null;

            // The builder path caps the text at 6 lines and ellipsizes the end; the older
            // constructor sets no line limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                staticLayout = StaticLayout.Builder.obtain(desc, 0, desc.length(), textPaint, mrect1.width())
                        .setMaxLines(6)
                        .setLineSpacing(0f, 1.3f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            } else {
                //适配API23以下
                staticLayout = new StaticLayout(desc, textPaint, mrect1.width(),
                        Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, true);
            }
            // Centres the layout vertically with integer maths. StaticLayout draws from the
            // origin, so the canvas is translated to the box first. This is the last drawing step,
            // so the shift touches nothing else.
            float y = mrect1.top + mrect1.height() / 2 - staticLayout.getHeight() / 2;
            canvas.translate(mrect1.left,y);
            staticLayout.draw(canvas);
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    /**
     * Writes a full-quality JPEG with a UUID name into the app's external Pictures directory,
     * inserts a copy into MediaStore, and broadcasts a media scan. It returns the file's absolute
     * path, or null on failure. If getExternalFilesDir returns null, the NullPointerException is
     * not caught here.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {

        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            String filename = generateFileName() + ".jpg";
            File file = new File(appDir.getPath(), filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            try {
                // If the insert fails, null is returned but the JPEG already written stays on
                // disk.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtils.e("zzz==="+e.toString());
                return null;
            }
            System.out.println("发送广播通知系统图库刷新数据");
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("zzz==="+e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }


    /**
     * 读取本地图片
     *
     * @param path 图片路径
     * @return
     */
    public static Bitmap getDiskBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded, and silently swallows any
        // exception.
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Asks the media scanner to index one file; no callback is passed, so nothing signals when the
     * scan has finished.
     */
    public static void notifyPic(Context context, String path) {
        final String[] filePaths = new String[]{path};
        MediaScannerConnection.scanFile(context,
                filePaths,
                null,
                null);
    }


    public static String generateFileName() {
        // A random UUID gives a 36-character name, so repeated saves do not overwrite each other.
        return UUID.randomUUID().toString();
    }


    /**
     * Invalid Base64 throws and returns null; valid Base64 that is not an image makes
     * decodeByteArray return null.
     */
    public static Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param bitmap 源文件
     * @param newWidth    宽度
     * @param newHeight    长度
     * @return
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales each axis on its own, so aspect ratio is not kept: 200x100 stretched to 110x110
        // uses scales 0.55 and 1.1. A null bitmap throws here.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * The inverse of stringToBitmap. JPEG drops transparency, and Base64.DEFAULT inserts line
     * breaks in the output.
     */
    public static String bitmapToString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        String string;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }


    /**
     * Masks bm to rounded corners of radius roundPx pixels in a new ARGB_4444 bitmap; a radius of
     * 0 gives a plain copy at that lower colour depth.
     */
    public static Bitmap bimapRound(Bitmap bm, float roundPx) {


        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm
                .getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps bm's pixels only where the rounded rectangle was painted, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, rect, rect, paint);

        return output;


    }

    /**
     * 根据NestedScrollView截屏
     *
     * @param nestedScrollView
     * @param config
     * @return
     */
    public static Bitmap snapshotByScrollView(NestedScrollView nestedScrollView, Bitmap.Config config) {
        // Sizes the bitmap from the first child's full height, so content scrolled off screen is
        // captured too. A missing child or zero size throws, which is caught and returns null.
        if (nestedScrollView == null || config == null) {
            return null;
        }
        try {
            View child = nestedScrollView.getChildAt(0);
            Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), config);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            nestedScrollView.layout(0, 0, nestedScrollView.getMeasuredWidth(),
                    nestedScrollView.getMeasuredHeight());
            nestedScrollView.draw(canvas);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据ListView截屏
     *
     * @param listView
     * @param config
     * @return
     */
    public static Bitmap snapshotByListView(ListView listView, Bitmap.Config config) {
        if (listView == null || config == null) {
            return null;
        }
        try {
            // Uses the list's own on-screen size, so only the rows currently laid out are
            // captured.
            Bitmap bitmap = Bitmap.createBitmap(listView.getWidth(), listView.getHeight(), config);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            listView.layout(0, 0, listView.getMeasuredWidth(),
                    listView.getMeasuredHeight());
            listView.draw(canvas);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite its name, quality is a size limit in KB. The method re-encodes as JPEG from quality
     * 95 downward in steps of 5 until the output fits or quality reaches 10, then saves it as
     * MILI_<uuid>.jpg and returns the path, or null on any failure.
     */
    public static String compressImageByQuality(Context context, Uri sourceUri, int quality) {
        InputStream is = null;
        try {
            // 存储路径
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // Falls back to internal storage when external storage is unavailable.
                dir = new File(context.getFilesDir(), "Pictures");
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File destFile = new File(dir, "MILI_" + generateFileName() + ".jpg");
            
            // 读取原始图片
            is = context.getContentResolver().openInputStream(sourceUri);
            // Returns null when the URI cannot be opened or its data is not a decodable image.
            Bitmap originalBitmap = BitmapFactory.decodeStream(is);
            if (is != null) {
                is.close();
            }
            
            if (originalBitmap == null) {
                return null;
            }
            
            // 压缩处理
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            
            // 如果压缩后大小还是超过指定大小(KB)，继续降低质量
            int currentQuality = 95;
            // Integer KB division means a limit of 200 accepts up to 205,823 bytes. At most 18
            // encodings run (95 down to 10), and the final one is kept even if it is still too
            // large.
            while (out.toByteArray().length / 1024 > quality && currentQuality > 10) {
                out.reset();
                currentQuality -= 5;
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, out);
            }
            
            // 保存压缩后的图片
            try (FileOutputStream fos = new FileOutputStream(destFile)) {
                fos.write(out.toByteArray());
                fos.flush();
            }
            
            // The decoded bitmap is recycled only once the file has been written.
            originalBitmap.recycle();
            return destFile.getAbsolutePath();
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
