/*
 * Uploads a batch of local image files to Qiniu storage one at a time and reports a map from each
 * caller key to its resulting URL. uploadImages resets the batch state and fetches an upload token
 * through NetTools. uploadImageToQiniu then shows a progress HUD and starts upPic, which runs
 * again from each upload's completion callback until no keys remain. All batch state lives in the
 * single shared instance, and each uploadImages call overwrites it. HUD work is posted to the
 * main-looper handler created in shared().
 */
package com.pritatec.mlmanager.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QNImage {
    /**
     * Created together with the instance in shared(). showProgressHud and hiddenHud post to it, so
     * shared() must have run first.
     */
    private static Handler mainHandler;
    private static QNImage instance;
    private String qn_base_url = "http://media.example/";

    //已上传的图片 key:对应请求时的key，value:上传后的url
    private Map<String, String> _imageUrlArr = new LinkedHashMap<>();
    //要上传的图片 key:对应请求时的key，value:图片绝对路径
    private Map<String, String> _fileMap = new LinkedHashMap<>();

    /**
     * Keys still waiting, in the map's iteration order. The head is the image in flight and is
     * removed only when its outcome is final.
     */
    private List<String> _receiveImageKeyArr = new ArrayList<>();
    //七牛上传token，由接口获取
    private String token = "";
    /**
     * When true, a failed upload keeps its key at the head so that it is retried, instead of being
     * recorded with an empty URL.
     */
    private boolean isCheckEmpty = false;

    private KProgressHUD hud;
    /**
     * Replaced on every uploadImages call. upPic reports through this field, not through its
     * caller's parameter.
     */
    private static QNImageHandler qnImageHandler;
    /**
     * Counts failures across the whole batch, not per image, and only when isCheckEmpty is set.
     */
    private int upLoadErrorCount = 0;

    public interface NetResult extends QNImageHandler {
        void result(Map<String, String> resultDic);

        default void success(Map<String, String> imageUrls) { result(imageUrls); }
    }

    public static QNImage shared() {
        if (instance == null) {
            instance = new QNImage();
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return instance;
    }

    /**
     * The imageMap keys become the keys of the result map. If the token request fails, only a
     * QNImageNewHandler hears about it.
     */
    public void uploadImages(final Activity activity, final Map<String, String> imageMap, boolean isCheckEmpty, final QNImageHandler imageHandler) {
        if (_imageUrlArr != null) {
            _imageUrlArr.clear();
        }
        qnImageHandler = imageHandler;
        upLoadErrorCount = 0;
        this.isCheckEmpty = isCheckEmpty;

        _receiveImageKeyArr.clear();
        _fileMap.clear();
        _receiveImageKeyArr.addAll(imageMap.keySet());
        _fileMap.putAll(imageMap);

        NetTools.shared().post("public.getQiniuToken", null, null, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The token comes from retData.token and is reused for every upload in this batch.
                token = response.getJSONObject("retData").getString("token");
                uploadImageToQiniu(activity, imageMap, imageHandler);
            }

            @Override
            public void onFailure(int retCode, String errorMsg) {
                if (imageHandler instanceof QNImageNewHandler) {
                    ((QNImageNewHandler) imageHandler).error("错误码:" + retCode + "\n" + errorMsg);
                }
            }
        });

    }

    private void uploadImageToQiniu(final Activity activity, final Map<String, String> imageMap, final QNImageHandler imageHandler) {
        // 计算完有token再显示
        showProgressHud(activity, 100 * imageMap.size());

        upPic();
    }

    private void upPic() {
        // This is the end condition. An empty imageMap reaches it at once and reports success with
        // an empty map.
        if (_receiveImageKeyArr.isEmpty()) {
            LogUtils.d("上传完毕");
            hiddenHud();
            qnImageHandler.success(_imageUrlArr);
            return;
        }

        // The head is always uploaded. It stays at the head until the completion callback decides
        // to drop it.
        final String imagekey = _receiveImageKeyArr.get(0);
        String filePath = _fileMap.get(imagekey);

        File file = new File(filePath);
        Configuration configuration = new Configuration.Builder()
                .responseTimeout(30) // 服务器响应超时
                .build();

        UploadManager uploadManager = new UploadManager(configuration);

        // The storage key is the current time to the millisecond under upload/android/, so every
        // attempt, retries included, gets its own key.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date();//获取当前时间
        String str = formatter.format(curDate);
        //这个可以简单的设计成日期，但是不要加中文
        String key = "upload/android/" + str;

        UploadOptions uploadOptions = new UploadOptions(null, "", true, new UpProgressHandler() {
            @Override
            public void progress(String s, double percent) {
                // percent runs from 0 to 1. It is scaled and added to 100 per finished entry, so
                // two done plus 0.45 of the third shows 245.
                double p = percent * 100;

                DecimalFormat df = new DecimalFormat("0.00");
                String str = df.format(p);
                LogUtils.d("进度 ===" + Double.toString(p));
                // 进度要分配
                if (hud != null) {
                    hud.setProgress(_imageUrlArr.size() * 100 + (int) p);
                }

            }
        }, null);

        // put runs asynchronously, and its completion starts the next upload, so images go
        // strictly one after another.
        uploadManager.put(file.getPath(), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                // The public URL is qn_base_url followed by this storage key.
                String imageUrl = key;
                if (info.isOK()) {
                    LogUtils.e("imageUrl ===" + imageUrl);
                    if (ObjectUtils.isNotEmpty(_receiveImageKeyArr)) {
                        _receiveImageKeyArr.remove(0);
                    }
                    _imageUrlArr.put(imagekey, qn_base_url + imageUrl);
                } else {
                    LogUtils.e("imageErrorUrl ===" + imageUrl);
                    // A failure is stored as an empty string, so the result still holds every
                    // requested key.
                    if (!isCheckEmpty) {
                        if (ObjectUtils.isNotEmpty(_receiveImageKeyArr)) {
                            _receiveImageKeyArr.remove(0);
                        }
                        _imageUrlArr.put(imagekey, "");
                    }
                    else {
                        // The key stays at the head, so the next upPic call retries the same file.
                        upLoadErrorCount++;
                    }
                }

                LogUtils.d(String.format("已上传数量 %d", _imageUrlArr.size()));

                // After three failures success is never called. The error goes only to a
                // QNImageNewHandler.
                if (upLoadErrorCount >= 3) {
                    LogUtils.d("上传终止");
                    hiddenHud();
                    if (qnImageHandler instanceof QNImageNewHandler) {
                        ((QNImageNewHandler)qnImageHandler).error("错误码:" + info.statusCode + "\n" + info.error);
                    }
                    return;
                }

                // Continues with the new head, or with the same head on a retry.
                upPic();
            }
        },uploadOptions);
    }

    private void showProgressHud(final Activity activity, final int maxProgress) {
        if (activity == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any previous HUD is dismissed first, so only one is shown at a time.
                if (hud != null) {
                    hud.dismiss();
                    hud = null;
                }
                hud = KProgressHUD.create(activity)
                        .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                        .setLabel("上传中")
                        .setMaxProgress(maxProgress)
                        .show();
            }
        });

    }

    private void hiddenHud() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hud != null) {
                    hud.dismiss();
                }
            }
        });
    }
}
