/*
 * Builds a poster image for one activity record passed in the launching Intent, fills its views
 * according to the product category, and lets the user save the poster or hand it to an external
 * app's share screens. onCreate must set selectActivity before initView and
 * bindActivityPosterData, since both read it, and then asks the server for a code image. Only a
 * successful reply with a non-empty codeImg triggers makePosterActivity, which shows a progress
 * dialog and, after a delay, draws scrollActivity into picBitMap. The save and share buttons first
 * pass a storage permission check; when it fails, onRequestPermissionsResult reruns the same
 * action once the permission is granted, matched by request codes 123, 124 and 125.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.ObjectUtils;
import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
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

public class QuicklyPosterActivity extends BaseActivity {

    /**
     * Activity record read from the "activity" extra. Most methods dereference it without a null
     * check; only makePosterActivity returns early when it is null.
     */
    ActivityBean selectActivity;

    private int imageRate;
    private ScrollView scrollActivity;
    private ImageView ivActivity;
    private SelectableRoundedImageView ivUser;
    private TextView tvUserName;
    private TextView tvDesp;
    private TextView tvProductName;
    private ImageView ivProduct;
    private TextView tvMarketPrice;
    private TextView tvPrice;
    private TextView tvPriceTag;
    private TextView tvTime;
    private TextView tvMsg;
    private ImageView ivAcitivityQr;
    private ImageView ivIcon;
    private LinearLayout layoutBottom;
    private ImageView btnDown;
    private ImageView btnFriend;
    private ImageView btnPyq;

    /**
     * Progress dialog shown by makePosterActivity and closed by the delayed capture, which uses
     * dismissAllowingStateLoss so the dismiss doesn't throw if the activity state was already
     * saved.
     */
    private BaseCircleDialog dialogFragment;

    /**
     * Captured poster. It stays null until the delayed capture in makePosterActivity has run, so
     * pressing save before then only brings up the error alert in downPic.
     */
    private Bitmap picBitMap = null;

    private ConstraintLayout layoutImage;
    /**
     * codeImg string from the server reply, which MBitmapUtil.stringToBitmap turns into the QR
     * image before the capture.
     */
    private String qrImageUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_poster);
        selectActivity = (ActivityBean) getIntent().getSerializableExtra("activity");
        initView();
        bindActivityPosterData();
        getPlaceSignMPCode();
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncating, which rounds positive values to the nearest pixel: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Fills the poster views from selectActivity and the brand values in MyApplication. The shared
     * lines set default texts, and the category switch then overrides them; for example, the
     * group-buy case replaces tvPrice with the cheapest tier.
     */
    void bindActivityPosterData() {
        String avatarUrl = MyApplication.getBrandValue("avatarUrl");
        ImageLoaderManager.loadImage(this,avatarUrl,ivUser,R.drawable.default_mili);

        ImageLoaderManager.loadImage(this, selectActivity.imageUrl, ivProduct, R.drawable.default_mili_5_2);

        tvUserName.setText(MyApplication.getBrandValue("trueName"));
        // substring(0, 10) throws StringIndexOutOfBoundsException when sellEndDate is shorter than
        // ten characters, and NullPointerException when it is null.
        tvTime.setText("活动截止:" + selectActivity.sellEndDate.substring(0, 10));

        tvMarketPrice.setText("原价:¥" + selectActivity.marketPrice);
        // setFlags replaces every existing paint flag, so anti-aliasing has to be set again
        // alongside the strike-through.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvMsg.setText("限量" + selectActivity.stockNum + "份|" + selectActivity.sellNum + "人已参与");
        tvPrice.setText("¥" + selectActivity.price);

        // Categories not listed here keep the generic price and count texts set above. A null
        // productCategory throws in the string switch.
        switch (selectActivity.productCategory){
            case "1":
                tvDesp.setText("");
                tvPriceTag.setText("");
                break;
            //秒杀
            case "2":
                tvDesp.setText("我参加了这个秒杀活动！赶快抢！超划算！");
                tvPriceTag.setText("秒杀价:");
                tvProductName.setText("限时秒杀·" + selectActivity.productName);
                break;
            //拼团
            case "4":
                tvDesp.setText("我参加了这个团购！一起拼着买更划算！");
                // Without tiers, tvPriceTag and tvProductName keep their layout values and tvPrice
                // keeps selectActivity.price.
                if (ObjectUtils.isNotEmpty(selectActivity.tuanDataList)){
                    ActivityBean.GroupDataModel minPriceModel = selectActivity.tuanDataList.get(0);
                    Double minPriceDouble = Double.valueOf(minPriceModel.tuanPrice);
                    String peopleNum = minPriceModel.peopleNum;
                    // Linear scan for the cheapest tier, in which the strict comparison keeps the
                    // first tier on ties. For example, tiers (39.9, 2 people) and (29.9, 5 people)
                    // give "5人拼团价:" and "¥29.9". Double.valueOf throws NumberFormatException on a
                    // non-numeric tuanPrice.
                    for (ActivityBean.GroupDataModel item : selectActivity.tuanDataList){
                        if (Double.valueOf(item.tuanPrice) < minPriceDouble){
                            minPriceDouble = Double.valueOf(item.tuanPrice);
                            peopleNum = item.peopleNum;
                        }
                    }
                    tvPriceTag.setText(peopleNum+ "人拼团价:");
                    tvPrice.setText("¥" + minPriceDouble);
                    tvProductName.setText("多人拼团·" + selectActivity.productName);
                }
                break;
            //助力砍价
            case "3":
                tvDesp.setText("我正在参与砍价，和我一起砍，享受最低价！");
                tvPriceTag.setText("目标最低价:");
                tvProductName.setText("助力砍价·" + selectActivity.productName);
                break;
            //名额活动
            case "5":
                tvDesp.setText("我刚参与了一个超棒的活动！邀请你一起！");
                tvProductName.setText(selectActivity.productName);

                if (selectActivity.applyStatus.equals("1")){
                    // With stockNum "50" and applyNum "12" this shows "限量50人|12人已报名". An empty
                    // stockNum drops the prefix and leaves "12人已报名".
                    String limit = !StringUtil.isEmpty(selectActivity.stockNum) ? "限量" + selectActivity.stockNum + "人|" : "";
                    tvMsg.setText(limit + selectActivity.applyNum + "人已报名");
                }
                else{
                    tvMsg.setText("");
                }
                break;
            //投票活动
            case "7":
                tvDesp.setText("我发起了一个投票活动，快来参与！");
                tvProductName.setText("投票活动·" + selectActivity.productName);
                tvMsg.setText("已有" + selectActivity.votesNum + "人参与投票");
                tvPrice.setVisibility(View.GONE);
                tvPriceTag.setVisibility(View.GONE);
                tvMarketPrice.setVisibility(View.GONE);
                break;
            //众筹活动
            case "9":
                tvDesp.setText("邀请你一起参与众筹，享受众筹福利价！");
                tvProductName.setText( "众筹活动·" + selectActivity.productName);
                String sellnum9 = selectActivity.sellNum;
                // An empty sellNum is shown as "0" instead of blank or "null".
                sellnum9 = ObjectUtils.isEmpty(sellnum9) ? "0" : sellnum9;
                tvMsg.setText("每人限购" +selectActivity.stockNum + "份|"+sellnum9+"人已参与");
                tvPriceTag.setText("众筹价：");
                break;
                //盲盒活动
            case "8":
                tvDesp.setText("快来拆开你的专属盲盒，解锁惊喜！");
                tvProductName.setText("盲盒活动·" + selectActivity.productName);
                int stockNum = 0;
                if (ObjectUtils.isNotEmpty(selectActivity.blindboxsList)){
                    for (ActivityBean.PrizeBean item : selectActivity.blindboxsList){
                        try{
                            // An entry whose stockNum fails to parse is logged and skipped, so the
                            // other entries are still added up.
                            stockNum += Integer.valueOf(item.stockNum);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                String sellnum8 = selectActivity.sellNum;
                sellnum8 = ObjectUtils.isEmpty(sellnum8) ? "0" : sellnum8;
                tvMsg.setText(sellnum8 + "人已参与");
                tvPriceTag.setText("盲盒价：");
                // Builds the price from money and points, adding each part only when
                // priceStringToDouble gives a positive value. Price "9.9" with sellPoints "100"
                // gives "¥9.9+积分100", price "0" gives "积分100", and both zero leave tvPrice empty.
                StringBuilder priceSb = new StringBuilder();
                if (StringUtil.priceStringToDouble(selectActivity.price) > 0){
                    priceSb.append("¥");
                    priceSb.append(selectActivity.price);
                }
                if (StringUtil.priceStringToDouble(selectActivity.sellPoints) > 0){
                    if (priceSb.length() > 0){
                        priceSb.append("+");
                    }
                    priceSb.append("积分");
                    priceSb.append(selectActivity.sellPoints);
                }
                tvPrice.setText(priceSb);
                break;
        }
    }

    /**
     * Binds the layout views and the three button listeners. It reads
     * selectActivity.productCategory, so it must run after onCreate has set selectActivity.
     */
    private void initView() {
        initTitleLayout("海报分享");
        imageRate = 0;

        scrollActivity = (ScrollView) findViewById(R.id.scroll_activity);
        ivActivity = (ImageView) findViewById(R.id.iv_activity);
        ivUser = (SelectableRoundedImageView) findViewById(R.id.iv_user);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvDesp = (TextView) findViewById(R.id.tv_desp);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        ivProduct = (ImageView) findViewById(R.id.iv_product);
        tvMarketPrice = (TextView) findViewById(R.id.tv_market_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvPriceTag = findViewById(R.id.tv_price_tag);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        ivAcitivityQr = (ImageView) findViewById(R.id.iv_acitivity_qr);
        layoutImage = (ConstraintLayout) findViewById(R.id.layout_image);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        btnDown = (ImageView) findViewById(R.id.btn_down);
        btnFriend = (ImageView) findViewById(R.id.btn_friend);
        btnPyq = (ImageView) findViewById(R.id.btn_pyq);

        // Category "5" hides all the price views here, before binding, whereas category "7" hides
        // them in bindActivityPosterData.
        if (selectActivity.productCategory.equals("5")){
            tvMarketPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPriceTag.setVisibility(View.GONE);
        }

        // Each button's request code comes back through onRequestPermissionsResult, which reruns
        // the same action once storage access is granted.
        btnDown.setOnClickListener(
                (view) -> {
                    if (checkWritePermissionOK(123)) {
                        downPic(true);
                    }
                });
        btnFriend.setOnClickListener(
                (view) -> {
                    if (checkWritePermissionOK(124)) {
                        shareWxFriend();
                    }
                });
        btnPyq.setOnClickListener(
                (view) -> {
                    if (checkWritePermissionOK(125)) {
                        shareWxPyq();
                    }
                });
    }

    /**
     * Path returned by MBitmapUtil.saveBitmap. shareWx reads it right after downPic sets it.
     */
    String picPath;

    /**
     * 下载到相册
     */
    void downPic(boolean showMsg) {
        // When the poster hasn't been captured yet, only an alert is shown and picPath keeps its
        // previous value.
        if (picBitMap == null) {
            showAlert("照片生成错误");
        } else {
            picPath = MBitmapUtil.saveBitmap(picBitMap, this);
            if (showMsg) {
                // The toast and the gallery notification are posted to handler instead of running
                // inline. The share paths pass false, so they skip both.
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created by the no-argument constructor while the activity is being constructed, so it is
     * bound to the Looper of the creating thread, the main thread. handleMessage ignores msg.what.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showMsg("图片已下载到相册");
            MBitmapUtil.notifyPic(QuicklyPosterActivity.this, picPath);
        }
    };

    private void shareWxPyq() {
        downPic(false);
        shareWx(picPath, false);
    }

    private void shareWxFriend() {
        downPic(false);
        shareWx(picPath, true);
    }

    private void shareWx(String picPath, boolean isFriend) {
        try {
            if (isFriend) {
                Uri imageUri1 = FileProvider.getUriForFile(
                        QuicklyPosterActivity.this,
                        getPackageName() + ".fileProvider",
                        new File(picPath));
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri1);
                shareIntent.setType("image/*");
                shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                startActivityForResult(shareIntent, 101);
            } else {
                Uri uri = FileProvider.getUriForFile(QuicklyPosterActivity.this, getPackageName() + ".fileProvider", new File(picPath));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                startActivityForResult(intent, 101);
            }
        } catch (Exception e) {
            LogUtils.d("zzz" +e.getLocalizedMessage());
        }
    }

    /**
     * Shows a non-cancelable progress dialog and sets the QR image. A new Handler on the calling
     * thread's Looper then waits 1500 ms before drawing scrollActivity into picBitMap, previewing
     * the result in ivIcon and dismissing the dialog. It is called only from the success path of
     * getPlaceSignMPCode.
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

        // The QR bitmap is set before the delayed capture so that it appears in the drawn poster.
        if (qrImageUrl != null) {
            Bitmap bitMap = MBitmapUtil.stringToBitmap(qrImageUrl);
            ivAcitivityQr.setImageBitmap(bitMap);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitMap = getScrollScreenShot(scrollActivity);
                picBitMap = bitMap;
                ivIcon.setImageBitmap(bitMap);
                dialogFragment.dismissAllowingStateLoss();
            }
        }, 1500);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
    }

    /**
     * Draws the whole ScrollView into an RGB_565 bitmap, which has no alpha channel and uses two
     * bytes per pixel. The size comes from the display width, not from the view: a width of 1080
     * gives a height of 1080 * 720 / 375 = 2073 after integer division. Returns null for a null
     * view or a non-positive height.
     */
    public Bitmap getScrollScreenShot(ScrollView scrollView) {
        if (scrollView != null) {
            int width = getWindowManager().getDefaultDisplay().getWidth();
            // poster height keeps a 375:720 width-to-height ratio
            int height = getWindowManager().getDefaultDisplay().getWidth() * 720 / 375;
            if (height > 0) {
                Bitmap bitmap = Bitmap.createBitmap(width,
                        height, Bitmap.Config.RGB_565);
                Canvas cas = new Canvas(bitmap);
                scrollView.draw(cas);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Results of the share intents, sent with request code 101, get no handling beyond
     * BaseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the category and id to "place.getWxaCode" through NetTools. Only retCode "200" with a
     * non-empty codeImg leads to the poster capture; any other reply, or a failure, leaves
     * picBitMap null, and downPic then shows its error alert.
     */
    private void getPlaceSignMPCode() {
        Map<String, String> params = new HashMap<>();
        params.put("category", selectActivity.productCategory);
        params.put("id", selectActivity.id);
        NetTools.shared().post(this, "place.getWxaCode", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                String retCode = result.getString("retCode");
                if (retCode.equals("200")) {
                    JSONObject jsonObject = result.getJSONObject("retData");
                    String imagePath = jsonObject.getString("codeImg");
                    if (!StringUtils.isNullOrEmpty(imagePath)) {
                        qrImageUrl = imagePath;
                        makePosterActivity();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorInfo) {

            }
        });
    }

    /**
     * On API 23 and above, returns true only when WRITE_EXTERNAL_STORAGE is already granted;
     * otherwise it shows the explanation dialog and returns false, so the caller's action runs
     * later from onRequestPermissionsResult. Below API 23 it always returns true.
     */
    private boolean checkWritePermissionOK(int requestCode) {
        //版本问题
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // explain the storage permission first, then request it when the dialog closes
                PermissionsExplainDialog dialog = new PermissionsExplainDialog();
                dialog.addExplain("存储权限", "该功能海报会保存到手机本地，需要使用存储权限").setDismissListener(view -> {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }).showDialog(this);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each code maps back to the button that asked: 123 saves and shows the toast, 124 runs
        // shareWxFriend and 125 runs shareWxPyq. An empty grantResults, which the platform
        // delivers when the request is interrupted, counts as denied. Other codes are ignored.
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downPic(true);
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 124: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxFriend();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 125: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxPyq();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
        }
    }

}
