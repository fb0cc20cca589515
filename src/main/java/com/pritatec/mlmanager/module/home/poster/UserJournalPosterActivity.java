/*
 * Builds a shareable poster from one journal record passed in the intent, then lets the user save
 * it to the gallery or send it to another app. onCreate binds the views, fills them from the
 * record and brand settings, and requests a code image from the server. Only a successful response
 * starts makePosterActivity, which shows a progress dialog, sets the code image and later draws
 * the ScrollView into a bitmap held in picBitMap. The download and share buttons first check
 * storage permission; if it is missing they request it, and onRequestPermissionsResult replays the
 * same action under request codes 123, 124 and 125. Saving writes picBitMap to a file whose path
 * lands in picPath, which the gallery notice and both share paths then read.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.ProgressParams;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserJournalPosterActivity extends BaseActivity {


    private ScrollView scrollActivity;

    private ImageView ivActivity;

    private SelectableRoundedImageView ivUser;


    private TextView tvUserName;

    private TextView tvDesp;

    private TextView tvContent;

    private TextView tvTime;

    private ImageView ivDefault;

    private NineGridView imageLayout;

    private ImageView ivAcitivityQr;

    private SelectableRoundedImageView ivBrand;

    private TextView tvBrandName;

    private TextView tvPhone;

    private ConstraintLayout layoutImage;

    private ImageView ivIcon;

    private LinearLayout layoutBottom;

    private ImageView btnDown;

    private ImageView btnFriend;

    private ImageView btnPyq;

    private Bitmap picBitMap = null;

    private TextView tvCourseName;

    private BaseCircleDialog dialogFragment;

    private String qrImageUrl = null;

    /**
     * Record shown on the poster, read from the "data" extra in onCreate; initView and
     * bindActivityPosterData read its fields without a null check, so it must be set before either
     * runs.
     */
    JournalRecordBean selectActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_journal_poster);
        // The order matters: the record is read first, initView binds the views that
        // bindActivityPosterData fills, and the network request comes last because its callback
        // draws the filled layout.
        selectActivity = (JournalRecordBean) getIntent().getSerializableExtra("data");
        initView();
        bindActivityPosterData();
        getPlaceSignMPCode();

    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncating, which rounds to the nearest pixel; at density 3.0, 15 dp gives 45.5, stored as
     * 45.
     */
    public static int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }


    /**
     * Fills the poster views from the record and the brand and place values held by MyApplication;
     * the grid gets at most six images, chosen by the rules in the loop below.
     */
    void bindActivityPosterData() {
        ImageLoaderManager.loadImage(this, MyApplication.getBrandValue("logoImage"), this.ivBrand, R.drawable.default_mili);
        ImageLoaderManager.loadImage(this, selectActivity.avatarUrl, this.ivUser, R.drawable.default_mili);
        this.tvUserName.setText(selectActivity.trueName);
        this.tvBrandName.setText(MyApplication.getBrand().brandName);
        this.tvPhone.setText(MyApplication.getPlaceValue("mobilePhone"));
        this.tvContent.setText(selectActivity.remark);
        this.tvDesp.setText("这是我的练习日记，一起来见证我的蜕变！");

        // Concatenating with an empty string turns createDate into text, whatever its type.
        this.tvTime.setText(selectActivity.createDate + "");
        tvCourseName.setText("#" + selectActivity.courseName + "#");

        if (selectActivity.imageList != null && selectActivity.imageList.size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
            for (String url : selectActivity.imageList) {

                // The number of images kept depends on how many the record has: with 6 or more the
                // loop stops after 6, with 4 or 5 it stops after 4, and with 1 to 3 it keeps only
                // the first. For example, 7 URLs give 6 cells, 5 give 4, and 3 give 1.
                if ((selectActivity.imageList.size() >= 6 && imageInfo.size() == 6)
                        || (selectActivity.imageList.size() >= 4 && selectActivity.imageList.size() < 6 && imageInfo.size() == 4)
                        || (selectActivity.imageList.size() < 4 && imageInfo.size() == 1)) {
                    break;
                }
                NGImageInfo info = new NGImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
            // Four images get 15 dp padding on both sides and a single image gets 15 dp on the
            // left only; six images keep the layout's own padding.
            if (imageInfo.size() == 4) {
                imageLayout.setPadding(dp2px(this, 15), 0, dp2px(this, 15), 0);
            } else if (imageInfo.size() == 1) {
                imageLayout.setPadding(dp2px(this, 15), 0, 0, 0);
            }
            imageLayout.setAdapter(new NineGridViewClickAdapter(this, imageInfo));


        }
    }

    /**
     * Binds every view by id, picks either the placeholder image or the grid depending on whether
     * the record has images, and wires the three action buttons.
     */
    private void initView() {

        initTitleLayout("海报分享");
        scrollActivity = this.findViewById(R.id.scroll_activity);

        ivActivity = this.findViewById(R.id.iv_activity);
        ivUser = this.findViewById(R.id.iv_user);
        tvUserName = this.findViewById(R.id.tv_user_name);
        tvDesp = this.findViewById(R.id.tv_desp);
        tvContent = this.findViewById(R.id.tv_content);
        tvTime = this.findViewById(R.id.tv_time);
        ivDefault = this.findViewById(R.id.iv_default);
        imageLayout = this.findViewById(R.id.imageLayout);
        ivAcitivityQr = this.findViewById(R.id.iv_acitivity_qr);
        ivBrand = this.findViewById(R.id.iv_brand);
        tvBrandName = this.findViewById(R.id.tv_brand_name);
        tvPhone = this.findViewById(R.id.tv_phone);
        layoutImage = this.findViewById(R.id.layout_image);
        ivIcon = this.findViewById(R.id.iv_icon);
        layoutBottom = this.findViewById(R.id.layout_bottom);
        btnDown = this.findViewById(R.id.btn_down);
        btnFriend = this.findViewById(R.id.btn_friend);
        btnPyq = this.findViewById(R.id.btn_pyq);
        tvCourseName = this.findViewById(R.id.tv_course_name);


        if (selectActivity.imageList != null && selectActivity.imageList.size() > 0) {
            ivDefault.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its own request code so that, if permission has to be asked
                // for, onRequestPermissionsResult can run the same action once it is granted.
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


    /**
     * Path of the last saved poster file, set by downPic and read by the gallery notice in handler
     * and by both share methods.
     */
    String picPath;


    /**
     * Saves picBitMap through MBitmapUtil.saveBitmap and records the path; needSave is true only
     * for the download button, and only then is the gallery notice posted. The share buttons reuse
     * the same save but skip the notice.
     */
    void downPic(boolean needSave) {
        if (picBitMap == null) {
            showAlert("照片生成错误");
            return;
        }
        // Each call saves the bitmap again, so every save or share click writes a file.
        picPath = MBitmapUtil.saveBitmap(picBitMap, this);
        if (needSave) {
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Any message sent here shows the saved notice and asks MBitmapUtil to add picPath to the
     * gallery. The delayed Runnable in makePosterActivity also goes through this Handler, but a
     * posted Runnable runs on its own and does not reach handleMessage, so it does not trigger the
     * notice.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showMsg("图片已下载到相册");
            //更新相册
            MBitmapUtil.notifyPic(UserJournalPosterActivity.this, picPath);
        }
    };


    /**
     * Saves the poster without the gallery notice, then shares the saved file to the timeline
     * target.
     */
    private void shareWxPyq() {
        downPic(false);
        shareWx(picPath, false);

    }

    /**
     * Saves the poster without the gallery notice, then shares the saved file to the friend
     * target.
     */
    private void shareWxFriend() {
        downPic(false);
        shareWx(picPath, true);

    }


    /**
     * Wraps the file in a FileProvider content URI under the authority package name plus
     * ".fileProvider" and starts an ACTION_SEND image intent aimed at a fixed component; the two
     * branches differ only in the target activity class. Any exception, such as the target app not
     * being installed, is only logged.
     */
    private void shareWx(String path, boolean isFriend) {

        try {
            if (isFriend) {

                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // 设置分享的文件的uri
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // 分享到好友页面的ShareImgUI，分享到朋友圈：ShareToTimeLineUI
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                startActivityForResult(intent, 101);
            } else {

                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // 设置分享的文件的uri
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // 分享到好友页面的ShareImgUI，分享到朋友圈：ShareToTimeLineUI
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                startActivityForResult(intent, 101);
            }


        } catch (Exception e) {
            LogUtils.d("zzz" + e.getLocalizedMessage());
        }

    }


    /**
     * Shows a modal progress dialog that cannot be cancelled, sets the code image, and schedules
     * the capture; it is called only from the successful code-image response, so if that request
     * fails no poster is ever drawn.
     */
    void makePosterActivity() {

        if (selectActivity == null) {
            return;
        }

        dialogFragment = new CircleDialog
                .Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setWidth(0.6f)
                .setProgressText("海报生成中...")
                .configProgress(new ConfigProgress() {
                    @Override
                    public void onConfig(ProgressParams params) {
                    }
                })
                //指定进度条的样式
                .setProgressStyle(1)
                .setCloseGravity(353)
                .setClosePadding(new int[]{0, 0, 3, 3})
                .setOnCancelListener(null)
                .show(getSupportFragmentManager());


        if (qrImageUrl != null) {
            // The stored value is turned into a bitmap by MBitmapUtil.stringToBitmap rather than
            // being loaded as a remote image.
            ivAcitivityQr.setImageBitmap(MBitmapUtil.stringToBitmap(qrImageUrl));
        }

        // 延迟截图，等待页面内容绘制完成
        // The capture waits 1500 ms so that the images and the QR code set above can be drawn
        // first. Until this runs, picBitMap stays null, and the save or share buttons only show
        // the error alert.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap picBitmap = getScrollScreenShot(scrollActivity);
                // The capture is stored in the field read by downPic and also shown in ivIcon.
                picBitMap = picBitmap;
                ivIcon.setImageBitmap(picBitmap);

                // dismissAllowingStateLoss lets the dialog close even if the activity state has
                // already been saved when the delayed task runs.
                dialogFragment.dismissAllowingStateLoss();


            }
        }, 1500);


    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
    }

    /**
     * 截取ScrollView生成海报图片
     *
     * @param scrollView
     * @return
     */
    public Bitmap getScrollScreenShot(ScrollView scrollView) {
        // Draws the whole ScrollView, including content scrolled out of view, into a bitmap as
        // wide as the screen with a height in the ratio 720:375. For example, a 1080 px wide
        // screen gives 1080 * 720 / 375 = 2073 px, since integer division drops the fraction.
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        if (scrollView != null) {
            //宽度取屏幕宽度，高度按720:375的比例计算
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getWidth() * 720 / 375;

            if (height > 0) {
                //按照计算出的宽高创建bitmap
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                //再将获取的内容像素都绘制到bitmap中
                Canvas canvas = new Canvas(bitmap);
                scrollView.draw(canvas);

                return bitmap;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a pending delayed capture or gallery notice
        // from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取小程序码
     */
    private void getPlaceSignMPCode() {
        // The callback continues only when retCode is "200" and retData.codeImg is not empty; it
        // then stores the value and builds the poster. A failure response is ignored, so no poster
        // is drawn.
        Map<String, String> params = new HashMap<>();
        params.put("type", "home ");
        NetTools.shared().post(this, "place.getWxaCode", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {


                if (response.getString("retCode").equals("200")) {
                    String imageUrl = response.getJSONObject("retData").getString("codeImg");

                    if (!StringUtils.isNullOrEmpty(imageUrl)) {
                        qrImageUrl = imageUrl;
                        makePosterActivity();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    /**
     * Returns true when write-storage permission is already held, or always on API levels below
     * 23. Otherwise it shows an explanation dialog, requests the permission with the given code
     * when that dialog is dismissed, and returns false so the caller does nothing until the result
     * arrives.
     */
    private boolean checkWritePermissionOK(int code) {

        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            //验证是否许可权限
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    new PermissionsExplainDialog().addExplain("存储权限", "该功能海报会保存到手机本地，需要使用存储权限").setDismissListener((dialog) -> {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
                    }).showDialog(this);
                    return false;
                }
            }
            return true;
        } else {

            return true;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request code replays the action of the button that asked for permission: 123 saves
        // with the gallery notice, 124 shares to a friend and 125 shares to the timeline. An empty
        // result array, which occurs when the request is interrupted, counts as a denial and shows
        // the settings hint.
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downPic(true);
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 124: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxFriend();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
            case 125: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareWxPyq();
                } else {
                    showMsg("请在系统设置里面打开app读写权限");
                }
                return;
            }
        }
    }

}
