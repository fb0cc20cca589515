/*
 * Builds a shareable product poster screen, snapshots it as a bitmap, and lets the user save it or
 * send it to an external app's share screens. onCreate fills the views from the GoodBean passed in
 * the intent, then requests a code image from the server. Only a successful reply triggers
 * makePosterActivity, which draws the code and, after a delay, captures the scroll view into
 * picBitMap. The save and share buttons all read picBitMap through downPic, after a storage
 * permission check whose result may come back later through onRequestPermissionsResult.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.GoodBean;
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

public class QuicklyGoodPosterActivity extends BaseActivity{

    private ScrollView scrollActivity;
    private ImageView ivActivity;
    private ImageView btnFriend,btnPyq,btnDown;
    private SelectableRoundedImageView ivUser;
    private TextView tvUserName;
    private TextView tvDesp;

    private TextView tvProductName,tvPrice,tvMarketPrice;
    private ImageView ivProduct;

    private TextView tvMsg,tvTime;
    private ImageView ivAcitivityQr;
    private int imageRate;
    private ConstraintLayout layoutImage;
    private ImageView ivIcon;
    private LinearLayout layoutBottom;
    /**
     * Stays null until the delayed screenshot in makePosterActivity runs, so downPic shows an
     * error if pressed before then.
     */
    private Bitmap picBitMap = null;
    /**
     * Holds the server's codeImg value, which makePosterActivity turns into a bitmap through
     * MBitmapUtil.stringToBitmap.
     */
    private String qrImageUrl = null;
    private BaseCircleDialog dialogFragment;
    private TextView tvPriceTag;//价格还是积分

    /**
     * Set by each downPic call, so sharing always uses the most recently saved file.
     */
    String picPath;
    /**
     * Read from the intent extra "detail"; every binding and the server request dereference it.
     */
    GoodBean selectActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_good_poster);

        selectActivity = (GoodBean) getIntent().getSerializableExtra("detail");

        // Views must be looked up before binding, and the server request comes last because its
        // reply starts poster generation.
        initView();
        bindActivityPosterData();
        getPlaceSignMPCode();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    void bindActivityPosterData(){
        ImageLoaderManager.loadImage(this, MyApplication.getBrandValue("avatarUrl"), ivUser, R.drawable.default_mili);
        ImageLoaderManager.loadImage(this, selectActivity.imageUrl, ivProduct, R.drawable.default_mili_5_2);

        tvUserName.setText(MyApplication.getBrandValue("trueName"));

        if(StringUtil.isEmpty(selectActivity.sellEndDate)){
            tvTime.setText("");
        }else{
            // Expects at least ten characters in sellEndDate and keeps only the first ten; a
            // shorter value throws.
            tvTime.setText("活动截止:"+selectActivity.sellEndDate.substring(0,10));
        }

        tvMarketPrice.setText("原价:¥"+selectActivity.marketPrice);
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置价格中间有一横线


        tvMsg.setText("限量"+selectActivity.stockNum+"份|"+selectActivity.sellNum+"人已参与");

        tvDesp.setText("我换购了这款超值商品，邀请你一起！");

        tvProductName.setText(selectActivity.productName);

        // Points are shown only when non-empty and not "0", and a price is appended after them,
        // e.g. points "50" and price "9.9" give "50积分 ¥9.9", points "0" gives "¥9.9", and both
        // empty leave the text blank.
        String priceStr = "";
        if(!StringUtil.isEmpty(selectActivity.sellPoints) && !selectActivity.sellPoints.equals("0")){
            priceStr = selectActivity.sellPoints+"积分 ";
        }
        if(!StringUtil.isEmpty(selectActivity.price))
            priceStr += "¥"+selectActivity.price;

        tvPrice.setText(priceStr);



    }

    private void initView(){

        initTitleLayout("海报分享");

        imageRate = 0;

        scrollActivity = (ScrollView) findViewById(R.id.scroll_activity);
        ivActivity = (ImageView) findViewById(R.id.iv_activity);
        ivUser = (SelectableRoundedImageView) findViewById(R.id.iv_user);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvDesp = (TextView) findViewById(R.id.tv_desp);

        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        ivProduct= (ImageView) findViewById(R.id.iv_product);
        tvMarketPrice = (TextView) findViewById(R.id.tv_market_price);

        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvPriceTag = (TextView) findViewById(R.id.tv_price_tag);
        tvTime = (TextView) findViewById(R.id.tv_time);

        tvMsg = (TextView) findViewById(R.id.tv_msg);
        ivAcitivityQr = (ImageView) findViewById(R.id.iv_acitivity_qr);

        layoutImage = (ConstraintLayout) findViewById(R.id.layout_image);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        btnDown = (ImageView) findViewById(R.id.btn_down);
        btnFriend = (ImageView) findViewById(R.id.btn_friend);
        btnPyq = (ImageView) findViewById(R.id.btn_pyq);



        // The request codes 123, 124 and 125 are matched in onRequestPermissionsResult to resume
        // the same action once permission is granted.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkWritePermissionOK(123)) {
                    downPic(true);
                }
            }
        });

        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkWritePermissionOK(124)) {
                    shareWxFriend();
                }
            }
        });

        btnPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkWritePermissionOK(125)) {
                    shareWxPyq();
                }
            }
        });

    }

    void downPic(boolean notify){
        // If the poster was never captured, the method returns without touching picPath, so a
        // later share still sees the previous path or null.
        if(picBitMap== null){
            showAlert("照片生成错误");
            return;
        }
        picPath = MBitmapUtil.saveBitmap(picBitMap, QuicklyGoodPosterActivity.this);
        // Saving alone does not confirm to the user; only the save button passes true, while the
        // share paths save silently.
        if(notify)
            handler.sendEmptyMessage(0);
    }

    /**
     * The default constructor binds to the looper of the thread creating the activity field; the
     * message content is ignored and every message shows the toast and registers picPath with
     * MBitmapUtil.notifyPic.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showMsg("图片已下载到相册");
            MBitmapUtil.notifyPic(QuicklyGoodPosterActivity.this, picPath);
        }
    };

    private void shareWxPyq(){
        downPic(false);
        shareWx(picPath, false);
    }

    private void shareWxFriend(){
        downPic(false);
        shareWx(picPath, true);
    }

    /**
     * Both branches build the same content URI and intent and differ only in the target activity
     * class inside the external package.
     */
    private void shareWx(String path, boolean isFriend){

        try {
            if(isFriend){
                // The authority is the package name plus ".fileProvider" and must match a provider
                // declared for this app, or getUriForFile throws.
                Uri imgUri = FileProvider.getUriForFile(this,getPackageName() + ".fileProvider", new File(path));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                intent.setType("image/*");
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                startActivityForResult(intent,101);
            }else{
                Uri imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                intent.setType("image/*");
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                startActivityForResult(intent,101);
            }
        } catch (Exception e) {
            LogUtils.d("zzz"+e.getLocalizedMessage());
        }

    }


    void makePosterActivity(){

        if(selectActivity == null)
            return;

        // The progress dialog cannot be cancelled by touch or back, so it stays until the delayed
        // screenshot dismisses it.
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
                .setClosePadding(new int[]{0,0,3,3})
                .setOnCancelListener(null)
                .show(getSupportFragmentManager());



        if(qrImageUrl != null){
            ivAcitivityQr.setImageBitmap(MBitmapUtil.stringToBitmap(qrImageUrl));
        }


        // 等待二维码和图片绘制完成后再截图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getScrollScreenShot(scrollActivity);
                picBitMap = bitmap;
                ivIcon.setImageBitmap(bitmap);
                // dismissAllowingStateLoss avoids an exception if the activity state was already
                // saved when the delay ends.
                dialogFragment.dismissAllowingStateLoss();
            }
        }, 1500);

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
    }

    /**
     * The bitmap size comes from the display width, not the view, with height fixed at width times
     * 800 over 375, e.g. width 1080 gives 1080 * 800 / 375 = 2304; content below that height is
     * cut off. Multiplying before dividing keeps integer precision.
     */
    public Bitmap getScrollScreenShot(ScrollView scrollView) {

        if(scrollView!=null) {

            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getWidth() * 800/375;
            if(height <= 0)
                return null;


            // RGB_565 has no alpha channel and uses two bytes per pixel, so transparent areas come
            // out opaque.
            Bitmap bitmap = Bitmap.createBitmap(width,
                    height, Bitmap.Config.RGB_565);


            final Canvas canvas = new Canvas(bitmap);

            scrollView.draw(canvas);

            return bitmap;

        } else {

            return null;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends category "1" with the product id; only retCode "200" with a non-empty retData.codeImg
     * stores the code and starts poster generation.
     */
    private void getPlaceSignMPCode(){
        Map<String,String> mmap=new HashMap<>();
        mmap.put("category", "1");
        mmap.put("id", selectActivity.id);

        NetTools.shared().post(this, "place.getWxaCode", mmap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String retCode = response.getString("retCode");
                if(retCode.equals("200")){
                    JSONObject retObj = response.getJSONObject("retData");
                    String qrUrl = retObj.getString("codeImg");
                    if(!StringUtils.isNullOrEmpty(qrUrl)){
                        qrImageUrl = qrUrl;
                        makePosterActivity();
                    }
                }
            }

            // Failures are ignored, so no poster is generated and the buttons later report the
            // missing bitmap.
            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });

    }


    /**
     * 检查写数据权限
     */
    private boolean checkWritePermissionOK(int requestCode) {

        // Below Android M, or when already granted, the action runs at once; otherwise an
        // explanation dialog is shown and the permission request is made only when that dialog is
        // dismissed, and the caller receives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                QuicklyGoodPosterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionsExplainDialog permDialog = new PermissionsExplainDialog();
            permDialog.addExplain("存储权限", "生成的海报保存到手机本地需要使用存储权限")
                    .setDismissListener(v ->
                            ActivityCompat.requestPermissions(QuicklyGoodPosterActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode))
                    .showDialog(QuicklyGoodPosterActivity.this);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty grantResults array, as after an interrupted request, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downPic(true);
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                break;
            case 124:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxFriend();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                break;
            case 125:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxPyq();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                break;

        }
    }

}
