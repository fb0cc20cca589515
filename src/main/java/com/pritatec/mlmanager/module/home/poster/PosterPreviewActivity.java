/*
 * Builds a shareable poster image for one poster template passed in the launching intent, and lets
 * the user save it or send it to another app. A typeId of "2" selects the activity poster, which
 * is filled from the intent's ActivityBean through posterContentBean; any other typeId selects the
 * plain poster. The QR image comes from a server request when MyApplication.isOpenMP() is true, or
 * from a locally encoded URL otherwise, and makePoster or makePosterActivity runs only once it is
 * set. Each of those shows a blocking progress dialog, waits 1500 ms, draws a ScrollView into
 * picBitMap and previews it in ivIcon. Save and share then read picBitMap, after a storage
 * permission check.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.bean.requestBean.PosterContentBean;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.ProgressParams;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PosterPreviewActivity extends BaseActivity {
    private ImageView btnDown;
    private ImageView btnFriend;
    private ImageView btnPyq;
    /**
     * Stays null until a delayed capture in makePoster or makePosterActivity has run. downPic
     * checks it, so saving before then, or after a failed QR request, shows an alert instead of
     * writing a file.
     */
    private Bitmap picBitMap = null;

    private ImageView ivDayLogo;
    private ImageView ivDayQr;
    private ImageView ivAcitivityQr;
    private ImageView ivIcon;
    private ImageView ivDay;

    private ScrollView scrollDay;

    /**
     * The template chosen on the previous screen. Its typeId picks the poster kind, and its
     * imageUrl and colours feed the layouts.
     */
    private PosterSectionBean.PosterBean selectPower;
    /**
     * Read only on the activity-poster path; makePosterActivity returns early when it is null.
     */
    ActivityBean selectActivity;

    private ScrollView scrollActivity;
    private ImageView ivActivity;
    private TextView tvPhoneAddress;
    private RelativeLayout layoutBg;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvType;
    private TextView tvBrandName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_preview);

        // The poster extra is assigned only when present; otherwise selectPower keeps its field
        // value.
        PosterSectionBean.PosterBean bean = (PosterSectionBean.PosterBean) getIntent().getSerializableExtra("poster");
        selectActivity = (ActivityBean) getIntent().getSerializableExtra("activity");
        if (bean != null) {
            selectPower = bean;
        }

        initView();

        // initView must run before this point, because both branches write into the views it looks
        // up. initView also reads selectPower.typeId to pick the title bar.
        if (selectPower.typeId.equals("2")) {
            //生成活动海报
            bindActivityPosterData();
            // With this flag set, the QR code is fetched asynchronously and the poster is built in
            // the response callback. Otherwise the poster is built right away from a locally
            // generated code.
            if (MyApplication.isOpenMP()) {
                ivAcitivityQr.setBackgroundResource(R.drawable.corner4_white);
                getPlaceSignMPCode();
            } else {
                String qrUrl = selectActivity.shareUrl;
                Bitmap qrB;
                try {
                    qrB = MBitmapUtil.createImage(qrUrl, 1);
                    // The code is kept as a string because makePosterActivity decodes qrImage with
                    // stringToBitmap, the same path used for a server-supplied code. If encoding
                    // throws, qrImage stays unset and the QR view is left as it was.
                    posterContentBean.qrImage = MBitmapUtil.bitmapToString(qrB);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                makePosterActivity();
            }
        } else {
            //生成普通海报
            if (MyApplication.isOpenMP()) {
                getPlaceBookMPCode();
            } else {
                // For the plain poster the QR bitmap goes straight into ivDayQr. If encoding
                // throws, the poster is still captured, just without a code.
                String qrUrl = MyApplication.getPlaceValue("placeSiteUrl");
                Bitmap qrB = null;
                try {
                    qrB = MBitmapUtil.createImage(qrUrl, 1);
                    ivDayQr.setImageBitmap(qrB);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                makePoster();
            }

        }


    }

    /**  
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)  
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. At
        // density 2.75, 320 dp gives 320 * 2.75 + 0.5 = 880.5, which is cast to 880.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Styles the activity layout and fills posterContentBean, which makePosterActivity later
     * copies into the text views, so it must run before the first makePosterActivity call.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so empty
     * colour values are skipped beforehand.
     */
    void bindActivityPosterData() {
        ImageLoaderManager.loadImage(this, selectPower.imageUrl, ivActivity, R.drawable.default_mili);
        if (!StringUtil.isEmpty(selectPower.textBackgroundColor)) {
            layoutBg.setBackgroundColor(Color.parseColor(selectPower.textBackgroundColor));
        }
        if (!StringUtil.isEmpty(selectPower.textColor)) {
            tvBrandName.setTextColor(Color.parseColor(selectPower.textColor));
            tvPhoneAddress.setTextColor(Color.parseColor(selectPower.textColor));
            tvName.setTextColor(Color.parseColor(selectPower.textColor));
            tvTime.setTextColor(Color.parseColor(selectPower.textColor));
            tvType.setTextColor(Color.parseColor(selectPower.textColor));
            tvPrice.setTextColor(Color.parseColor(selectPower.textColor));
        }
        tvBrandName.setText(MyApplication.getBrandValue("brandName"));

        posterContentBean.phoneNum = MyApplication.getPlaceValue("mobilePhone");
        posterContentBean.address = MyApplication.getPlaceValue("areaName") + " " + MyApplication.getPlaceValue("address");

        posterContentBean.leftTitle = selectActivity.productName;
        String start = "";
        String end = "";
        // Characters 5 to 9 of each date form the range text. A date that is missing, or has 10 or
        // fewer characters, leaves that side of the range empty.
        if (StringUtil.isNotEmpty(selectActivity.sellStartDate) && selectActivity.sellStartDate.length() > 10) {
            start = selectActivity.sellStartDate.substring(5, 10);
        }
        if (StringUtil.isNotEmpty(selectActivity.sellEndDate) && selectActivity.sellEndDate.length() > 10) {
            end = selectActivity.sellEndDate.substring(5, 10);
        }

        posterContentBean.rightTime = start + "至" + end;
        posterContentBean.rightSubTitle = "扫码开抢";

        // Each listed category sets the subtitle pair shown on the poster. An unlisted category
        // keeps leftSubTitle as it was and rightSubTitle as set just above.
        switch (selectActivity.productCategory) {
            case "2":
                //秒杀
                posterContentBean.leftSubTitle = "秒杀价" + selectActivity.price + "元";
                // For this category the time shows characters 5 to 15, which is "MM-dd HH:mm".
                // A missing sellStartDate, or one shorter than 16 characters, keeps the range set
                // above.
                if (StringUtil.isNotEmpty(selectActivity.sellStartDate) && selectActivity.sellStartDate.length() >= 16) {
                    posterContentBean.rightTime = selectActivity.sellStartDate.substring(5, 16);
                }

                break;
            case "3":
                //一口价
                posterContentBean.leftSubTitle = "最低售价" + selectActivity.price + "元";
                break;
            case "4":
                //拼团
                posterContentBean.leftSubTitle = "拼团更优惠";
                posterContentBean.rightSubTitle = "扫码开团";
                break;
            case "6":
                //单价定金
                posterContentBean.leftSubTitle = "预售定金膨胀";
                break;
            case "9":
                posterContentBean.leftSubTitle = "携手众筹新体验";
                posterContentBean.rightSubTitle = "扫码参与";
                break;
            case "7":
                posterContentBean.leftSubTitle = "投出你的热爱";
                posterContentBean.rightSubTitle = "扫码参与";
                break;
            case "8":
                //盲盒
                posterContentBean.leftSubTitle = "惊喜盲盒拆不停";
                posterContentBean.rightSubTitle = "扫码抽盲盒";
                break;
        }

    }

    private void initView() {

        // Only the activity poster gets a right-hand title action, which onRightTextClick turns
        // into the content editor.
        if (selectPower.typeId.equals("2")) {
            initTitleAndRightText("海报预览", "自定义海报");
        } else {
            initTitleLayout("海报预览");
        }

        scrollDay = (ScrollView) findViewById(R.id.scroll_day);
        ivDay = (ImageView) findViewById(R.id.iv_day);
        ivDayLogo = (ImageView) findViewById(R.id.iv_day_logo);
        ivDayQr = (ImageView) findViewById(R.id.iv_day_qr);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);

        btnDown = (ImageView) findViewById(R.id.btn_down);
        btnFriend = (ImageView) findViewById(R.id.btn_friend);
        btnPyq = (ImageView) findViewById(R.id.btn_pyq);


        scrollActivity = (ScrollView) findViewById(R.id.scroll_activity);
        ivActivity = (ImageView) findViewById(R.id.iv_activity);
        tvPhoneAddress = (TextView) findViewById(R.id.tv_phone_address);
        layoutBg = (RelativeLayout) findViewById(R.id.layout_bg_poster);
        ivAcitivityQr = (ImageView) findViewById(R.id.iv_acitivity_qr);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvBrandName = (TextView) findViewById(R.id.tv_brand_name);

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button uses its own request code: 123 for downPic, 124 for shareWxFriend
                // and 125 for shareWxPyq. This lets onRequestPermissionsResult resume the same
                // action once permission is granted.
                if (checkWritePermissionOK(123)) {
                    downPic(true);
                }
            }
        });

        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkWritePermissionOK(124)) {
                    shareWxFriend();
                }
            }
        });

        btnPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkWritePermissionOK(125)) {
                    shareWxPyq();
                }
            }
        });

    }

    /**
     * Holds the path returned by the last MBitmapUtil.saveBitmap call. The share methods read it
     * right after downPic(false) sets it.
     */
    String picPath;

    /**
     * Writes picBitMap to storage on every call, whether saving or sharing. Only isDownload adds
     * the confirmation toast and the gallery notification through handler.
     */
    void downPic(boolean isDownload) {
        if (picBitMap == null) {
            showAlert("照片生成错误");
            return;
        }
        PosterPreviewActivity.this.picPath = MBitmapUtil.saveBitmap(picBitMap, PosterPreviewActivity.this);
        if (isDownload) {
            // The message carries no data. Any message makes handler show the toast and pass
            // picPath to MBitmapUtil.notifyPic.
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Created without a Looper argument while the activity is constructed, so it handles messages
     * on that thread's looper. It ignores msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PosterPreviewActivity.this.showMsg("图片已下载到相册");
            MBitmapUtil.notifyPic(PosterPreviewActivity.this, picPath);
        }
    };

    /**
     * If picBitMap is null, downPic returns without saving and picPath keeps its earlier value,
     * possibly null. Whatever building the Uri from that path throws is caught and only logged in
     * shareWx.
     */
    private void shareWxPyq() {
        downPic(false);
        shareWx(picPath, false);
    }

    private void shareWxFriend() {
        downPic(false);
        shareWx(picPath, true);
    }

    /**
     * sheFriend chooses between the two target activity classes; the two branches are otherwise
     * identical. The authority is the package name plus ".fileProvider" and must match the
     * FileProvider declared in the manifest. If it does not, getUriForFile throws and the failure
     * is only logged.
     */
    private void shareWx(String imagePath, boolean sheFriend) {
        try {
            if (sheFriend) {
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(imagePath));
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_STREAM, imageUri);
                it.setType("image/*");
                it.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                startActivityForResult(it, 101);
            } else {
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(imagePath));
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_STREAM, imageUri);
                it.setType("image/*");
                it.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                startActivityForResult(it, 101);
            }

        } catch (Exception e) {
            LogUtils.d("zzz" + e.getLocalizedMessage());
        }
    }


    /**
     * Holds the most recent progress dialog, which each make call replaces. The delayed task
     * closes it with dismissAllowingStateLoss, so dismissing after the activity state is saved
     * does not throw.
     */
    private BaseCircleDialog dialogFragment;

    void makePoster() {
        // The dialog cannot be cancelled, so the user cannot act before picBitMap exists.
        dialogFragment = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setWidth(0.6f)
                .setProgressText("海报生成中...")
                .configProgress(new ConfigProgress() {
                    @Override
                    public void onConfig(ProgressParams params) {
                    }
                })
                .setProgressStyle(1)
                .setCloseGravity(353)
                .setClosePadding(new int[]{0, 0, 3, 3})
                .setOnCancelListener(null)
                .show(getSupportFragmentManager());

        ImageLoaderManager.loadImage(this, this.selectPower.imageUrl, ivDay, R.drawable.default_mili);
        String logoUrl = MyApplication.getBrandValue("logoImage");
        ImageLoaderManager.loadImage(this, logoUrl, ivDayLogo, R.drawable.default_mili);

        // Image loading is asynchronous, so the 1500 ms delay gives the banner and logo time to
        // appear. The capture records whatever is drawn at that moment, placeholders included.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap dayB = getScrollScreenShot(scrollDay);
                PosterPreviewActivity.this.picBitMap = dayB;

                PosterPreviewActivity.this.ivIcon.setImageBitmap(dayB);

                dialogFragment.dismissAllowingStateLoss();
            }
        }, 1500);

    }

    /**
     * Runs at start-up, after each server QR response and after each edit. Every call rebuilds
     * picBitMap from the current posterContentBean.
     */
    void makePosterActivity() {
        if (selectActivity == null) {
            return;
        }
        dialogFragment = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setWidth(0.6f)
                .setProgressText("海报生成中...")
                .configProgress(new ConfigProgress() {
                    @Override
                    public void onConfig(ProgressParams params) {
                    }
                })
                .setProgressStyle(1)
                .setCloseGravity(353)
                .setClosePadding(new int[]{0, 0, 3, 3})
                .setOnCancelListener(null)
                .show(getSupportFragmentManager());

        // Text comes only from posterContentBean, so edits returned by the editor appear here
        // without changing selectActivity.
        tvPhoneAddress.setText("咨询电话: " + posterContentBean.phoneNum + " 地址: " + posterContentBean.address);
        tvName.setText(posterContentBean.leftTitle);
        tvTime.setText(posterContentBean.rightTime);
        tvPrice.setText(posterContentBean.leftSubTitle);
        tvType.setText(posterContentBean.rightSubTitle);
        // qrImage stays null when local encoding failed; in that case the QR view keeps whatever
        // it already showed.
        if (posterContentBean.qrImage != null) {
            ivAcitivityQr.setImageBitmap(MBitmapUtil.stringToBitmap(posterContentBean.qrImage));
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap dayB = getScrollScreenShotActivity(scrollActivity);
                PosterPreviewActivity.this.picBitMap = dayB;

                PosterPreviewActivity.this.ivIcon.setImageBitmap(dayB);

                dialogFragment.dismissAllowingStateLoss();
            }
        }, 1500);

    }


    /**
     * Shared state of the activity poster. bindActivityPosterData and the QR paths fill it, the
     * editor receives it and returns a replacement in onActivityResult, and makePosterActivity
     * renders it.
     */
    PosterContentBean posterContentBean = new PosterContentBean();

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Request code 1000 is the one onActivityResult checks for the edited bean.
        Intent intent = new Intent(this, PosterContentEditActivity.class);
        intent.putExtra("bean", posterContentBean);
        pushNextWithResult(intent, 1000);
    }

    public Bitmap getScrollScreenShot(ScrollView view) {
        if (null == view) {
            return null;
        }
        // Uses a fixed 320 dp width whatever the screen size; at density 3 this is 960 px.
        int width = dp2px(this, 320);
        // Integer arithmetic keeps a fixed 375:667 proportion. At 960 px wide, 960 * 667 / 375 =
        // 640320 / 375, which truncates to 1707.
        int height = width * 667 / 375;
        if (height <= 0) {
            return null;
        }
        // RGB_565 uses 2 bytes per pixel and has no alpha channel. Anything the view draws beyond
        // the bitmap's fixed size is cut off.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    public Bitmap getScrollScreenShotActivity(ScrollView view) {
        if (null == view) {
            return null;
        }
        // Uses the full display width in pixels rather than a dp size. A 1080 px display gives
        // 1080 * 667 / 375 = 1920 px of height after truncation.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = width * 667 / 375;
        if (height <= 0) {
            return null;
        }
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's result is handled here. A cancelled edit leaves the current poster
        // unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The returned bean replaces the shared one entirely, so later edits start from it. A
            // missing extra leaves it null and skips the rebuild.
            posterContentBean = (PosterContentBean) data.getSerializableExtra("bean");
            if (posterContentBean != null) {
                makePosterActivity();
            }
        }
    }

    private void getPlaceSignMPCode() {
        Map<String, String> params = new HashMap<>();
        // Category and id identify the activity, so the server returns a code for that activity.
        params.put("category", selectActivity.productCategory);
        params.put("id", selectActivity.id);
        NetTools.shared().post(this, "place.getWxaCode", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retObject) {
                // The poster is built only when retCode is "200" and codeImg is non-empty. Any
                // other response, and onFailure, show no dialog and leave picBitMap null, so
                // saving then shows the error alert.
                if (retObject.getString("retCode").equals("200")) {
                    JSONObject dataObj = retObject.getJSONObject("retData");
                    String codeImg = dataObj.getString("codeImg");
                    if (!StringUtils.isNullOrEmpty(codeImg)) {
                        // Kept as a string and decoded in makePosterActivity, the same form as the
                        // locally generated code.
                        posterContentBean.qrImage = codeImg;
                        makePosterActivity();
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, String res) {
            }
        });
    }

    private void getPlaceBookMPCode() {
        Map<String, String> params = new HashMap<>();
        // Unlike the activity request, this one sends no activity id, only the type "share".
        params.put("type", "share");
        NetTools.shared().post(this, "place.getWxaCode", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retObject) {
                if (retObject.getString("retCode").equals("200")) {
                    JSONObject dataObj = retObject.getJSONObject("retData");
                    String codeImg = dataObj.getString("codeImg");
                    if (!StringUtils.isNullOrEmpty(codeImg)) {
                        // Decoded here and set directly on the plain layout, because makePoster
                        // reads no QR data of its own.
                        Bitmap qrBit = MBitmapUtil.stringToBitmap(codeImg);
                        ivDayQr.setImageBitmap(qrBit);
                        makePoster();
                    }
                }
            }


            @Override
            public void onFailure(int statusCode, String res) {
            }
        });
    }

    // 获取sd卡写权限
    private boolean checkWritePermissionOK(int flag) {
        // Below API 23, storage permission is granted at install time, so the check passes at
        // once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The system request is issued only after the explanation dialog is dismissed, and
                // flag is passed as the request code.
                new PermissionsExplainDialog()
                        .addExplain("存储权限", "该功能海报会保存到手机本地，需要使用存储权限")
                        .setDismissListener(view -> ActivityCompat.requestPermissions(PosterPreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, flag))
                        .showDialog(this);
                // Returning false makes the caller skip its action. onRequestPermissionsResult
                // runs it again if the user grants access.
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. An empty array, as when the request is
        // interrupted, counts as denied.
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downPic(true);
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 124:{
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxFriend();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 125:{
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxPyq();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }

            default:
        }
    }
}
