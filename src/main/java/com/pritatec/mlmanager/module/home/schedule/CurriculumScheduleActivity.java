/*
 * Shows one week of a place's class schedule as a grid of start-time rows against seven day
 * columns, and turns that grid into shareable images. Loading runs in a fixed order: initDateText
 * fixes the week from weekIndex, getScheduleInfo fetches it, and handleData, compareTime and
 * initLeftList build the time column and the per-row bean lists for ScheduleAdapter. The export
 * paths capture views into bitmaps, join them with add2Bitmap and addBitmap, and save the result.
 * Each save then signals handler, which reads the shared path field to open the share popup. Week
 * navigation, copying, clearing, type switching and permission prompts all lead back to a new
 * fetch or a new run of handleData.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.king.zxing.util.CodeUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.PlaceCofigBean;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.customview.SyncHorizontalScrollView;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.dialog.SelectCourseTypeDialog;
import com.pritatec.mlmanager.module.home.courseManager.adapter.ScheduleAdapter;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.DeviceUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.IntToSmallChineseNumber;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CurriculumScheduleActivity extends BaseActivity {

    private String TAG = "Curriculum";

    private NestedScrollView layoutPoster;
    private ImageView addSchedule;
    /**
     * Holds the seven yyyy-MM-dd dates of the displayed week. initDateText fills it, and the
     * adapter, the clear dialog and the copy dialog read it.
     */
    private String[] dateArray = new String[7];
    /**
     * Day labels paired with dateArray by index; initDateText writes weekStrArray[i] above the
     * date at the same i.
     */
    private String[] weekStrArray = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private TextView dateTextViews[] = new TextView[7];
    /**
     * Per-day add buttons, index-aligned with btnAddPlanIds and dateTextViews. Each carries its
     * day's MM.dd tag, which becomes mAddPlanDate when tapped.
     */
    private QMUIRoundLinearLayout btnAddPlanList[] = new QMUIRoundLinearLayout[7];
    private int btnAddPlanIds[] = new int[]{R.id.btnAddPlan0, R.id.btnAddPlan1
            , R.id.btnAddPlan2, R.id.btnAddPlan3, R.id.btnAddPlan4, R.id.btnAddPlan5, R.id.btnAddPlan6};
    /**
     * The header row and the grid body are separate horizontal scroll views; initView passes each
     * one to the other's setScrollView, and exports capture them one at a time.
     */
    private SyncHorizontalScrollView contentHorScv, titleHorScv;
    /**
     * Hidden before every grid capture so the add row does not appear in the exported image, and
     * shown again once the body bitmaps have been taken.
     */
    private LinearLayout llBottomAddPlan;//海报添加按钮
    private ListView leftListView, rightListView;
    private ScheduleAdapter mAdapter;
    private ArrayList<String> timeArray = new ArrayList<>();
    /**
     * Last full fetch for the week. It is kept so that switching course type can filter again
     * locally through handleData without another request.
     */
    private List<ScheduleBean> allScheduleBeanList;
    /**
     * Working copy after the type filter. initLeftList removes entries as it places them in rows,
     * so after a load it holds only beans that were not placed.
     */
    private List<ScheduleBean> displayScheduleBeanList = new ArrayList<>();
    /**
     * One list per time row, in the order of the sorted time column; each list holds at most one
     * bean per date.
     */
    private ArrayList<ArrayList<ScheduleBean>> sortScheduleBeanList;

    /**
     * 0 shows every course; any other value is compared as a string with each bean's courseType.
     */
    private int scheduleCourseType = 0;
    /**
     * Week offset from the current week: 0 is this week, -1 the week before, 1 the week after.
     */
    private int weekIndex = 0;

    private EasyPopup chooseDateWindow;//上下方选择周
    private TextView centerText, toNextWeekText, toCurrentMonth, toNextMonth, cancelText, titleText;//日期选择
    private View leftBtn, rightBtn;
    private EasyPopup rightWidow;//顶部弹出框
    /**
     * startDate and endDate bound the week sent to the server. The arrow listener changes them as
     * soon as weekIndex moves, before initDateText refreshes dateArray on dismiss.
     */
    private String nowDate, startDate, endDate;

    /**
     * Default title for exported images. onCreate replaces it with the place name, prefixed with
     * the brand name when the brand has more than one place; a non-empty exportTopTitle takes
     * precedence over it.
     */
    String topTitle = "测试名称";

    private EasyPopup copyWindow, shareWindow;
    private ImageView ivAiSc;
    /**
     * Path of the most recently saved image. Each save flow writes it before signalling handler,
     * and handleMessage reads it.
     */
    private String path;
    /**
     * Brand logo decoded on a background thread by getBitmap. It stays null until that finishes,
     * or for good if it fails, and getTopTitleBitmap then draws no logo.
     */
    private Bitmap bitMapLogo;

    /**
     * MM.dd tag of the day whose add button was tapped, or empty when adding from the general
     * button; it is passed to ScheduleEditActivity after a course is picked.
     */
    private String mAddPlanDate = "";//用户正在为哪一天添加排课

    /**
     * The message's what value is ignored: any message means a save has finished. It shows a
     * toast, opens the share popup for path and passes the file to MBitmapUtil.notifyPic, so
     * senders must set path first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showMsg("图片已下载到相册");
            showShareWindow(path);
            MBitmapUtil.notifyPic(CurriculumScheduleActivity.this, path);
        }
    };

    /**
     * Site link used for QR codes, filled by requestGetPlaceDetail. While it is still empty, the
     * export flows fall back to the stored place value placeSiteUrl.
     */
    private String placeSiteUrl;

    /**
     * Poster settings from getPlaceScheduleConfig; these defaults apply until that request
     * succeeds.
     */
    private Boolean exportShowLogo = true;
    private String exportRemark = "";
    private String exportTopTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_schedule);

        initTitleLayout("全部课程表");

        // initView has to run first, because initDateText writes into dateTextViews and
        // btnAddPlanList, which are only looked up there.
        initView();

        initDateText();

        // Sends nowDate, startDate and endDate, so it has to follow initDateText.
        getScheduleInfo();

        if (MyApplication.getBrand() != null) {
            //获取logo bitmap
            getBitmap(MyApplication.getBrand().logoImage);
            ImageLoaderManager.loadImage(this,
                    MyApplication.getBrand().logoImage, findViewById(R.id.ivPosterLogo));
        }

        getPlaceScheduleConfig();

        //设置更多按钮
        ImageView moreActionImage = findViewById(R.id.top_right_btn_2);
        moreActionImage.setVisibility(View.VISIBLE);
        moreActionImage.setImageResource(R.drawable.menu_dot);
        moreActionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightWindow();
            }
        });

        ImageView downImage = findViewById(R.id.top_right_btn);
        downImage.setVisibility(View.VISIBLE);
        downImage.setImageResource(R.drawable.menu_down);
        downImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downCoursePic();
            }
        });

        if (MyApplication.getBrand() != null && MyApplication.getBrand().placeList.size() > 1) {
            topTitle = MyApplication.getPlaceValue("brandName") + "-" + MyApplication.getPlaceValue("placeName") + "课程表";
        } else {
            topTitle = MyApplication.getPlaceValue("placeName") + "课程表";
        }

        // ivAiSc has already been looked up by initView when it is handed over here.
        AiCsGuideUtils.checkAiCsGuide(this, ivAiSc);

        // Until this answers, placeSiteUrl is null and exports use the stored place value instead.
        requestGetPlaceDetail();
    }

    @Override
    protected void onBackClick() {
        back();
    }

    /**
     * Fetches the place detail only to keep its placeSiteUrl for the QR code paths.
     */
    private void requestGetPlaceDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post(this, "place.getPlaceDetail",
                params, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject obj) {
                        // Only a retCode of 200 that also has a retData entry updates
                        // placeSiteUrl; any other answer, and onFailure, leave it unchanged.
                        if (obj.getString("retCode").equals("200")) {
                            if (obj.containsKey("retData")) {
                                PlaceBean b = JSON.parseObject(obj.getString("retData"), PlaceBean.class);
                                placeSiteUrl = b.placeSiteUrl;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
    }

    /**
     * 打开下载弹框  选择下载
     */
    void showDownDialog() {
        // Download sheet with three options: the plain weekly table through makePic, the poster
        // through downloadPoster, and the code image on its own through downQrImage.
        new UIActionSheet.Builder(this)
                .addOption("下载周课表", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // mAdapter is created in initView, so in practice this checks the row
                        // count; zero rows stops the export with a message.
                        if (mAdapter != null && mAdapter.getCount() <= 0) {
                            showMsg("当前没有课程数据");
                            return;
                        }
                        // When isOpenMP is on, the code image is fetched first and the capture
                        // runs from getPlaceSignMPCode with type 0; otherwise the site link is
                        // used straight away.
                        if (MyApplication.isOpenMP()) {
                            getPlaceSignMPCode(false, 0);
                        } else {
                            llBottomAddPlan.setVisibility(View.GONE);
                            // Posting delays the capture until after the layout pass that drops
                            // the hidden add row, so the grid is measured without it.
                            llBottomAddPlan.post(new Runnable() {
                                @Override
                                public void run() {
                                    makePic(false, "");
                                }
                            });
                        }

                    }
                })
                .addOption("下载课表海报", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // Only paid users can export the poster; the other two options in this
                        // sheet have no such check.
                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("下载课表海报");
                            return;
                        }

                        if (mAdapter != null && mAdapter.getCount() <= 0) {
                            showMsg("当前没有课程数据");
                            return;
                        }
                        if (MyApplication.isOpenMP()) {
                            // Type 1 makes getPlaceSignMPCode continue with downloadPoster instead
                            // of makePic.
                            getPlaceSignMPCode(false, 1);
                        } else {
                            llBottomAddPlan.setVisibility(View.GONE);
                            llBottomAddPlan.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadPoster(false, "");
                                }
                            });
                        }
                    }
                })
                .addOption("下载单独约课码", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // Uses its own request code 124, so after a grant
                        // onRequestPermissionsResult continues with downQrImage rather than
                        // reopening the sheet.
                        if (checkWritePermissionOK(124)) {
                            downQrImage();
                        }
                    }
                })
                .create().show();
    }

    /**
     * Builds the poster variant. It fills the poster layout with the logo, title, remark, the
     * joined table and a QR code, then snapshots the whole layout and redraws the table over it at
     * full resolution. isMpWXCode chooses the fetched code image in content over the site link.
     * The capture order matters: the date strip and header are taken with today's highlight
     * cleared, and initDateText restores the highlight before the body is captured.
     */
    private void downloadPoster(boolean isMpWXCode, String content) {
        showLoading("下载课程表中...");
        //2. logo和标题
        //显示logo
        ImageView ivLogo = findViewById(R.id.ivPosterLogo);
        if (exportShowLogo) {
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }

        String title = topTitle;
        if (!StringUtil.isEmpty(exportTopTitle)) {
            title = exportTopTitle;
        }
        TextView tvTitle = findViewById(R.id.tvPosterTitle);
        tvTitle.setText(title);


        TextView tvRemark = findViewById(R.id.tvExportRemark);
        tvRemark.setText(exportRemark);

        //3.日期的长图
        Bitmap bitmapDate = getViewBp(findViewById(R.id.layout_choose_date));

        //4.隐藏当前选中日期 需要加回来.
        for (int i = 0; i < 7; i++) {
            dateTextViews[i].setBackgroundResource(R.drawable.corner4_theme_alpha);
            dateTextViews[i].setTextColor(Color.parseColor("#aab0ed"));
        }


        //5. 课程表顶部的长图
        Bitmap bitmapCourseTimeTitle = getBitmapByView(titleHorScv);
        //恢复选中状态.
        initDateText();

        //6.组装课程表头部
        Bitmap scheduleHeaderBp = add2Bitmap(bitmapDate, bitmapCourseTimeTitle);

        //7.1组装课程信息体.课程时间
        Bitmap bitmapCourseBodyTime = shotListView(leftListView);
        //7. 组装课程信息体.课程内容
        Bitmap bitmapCourseBody = getBitmapByView(contentHorScv);
        //8组装课程信息
        llBottomAddPlan.setVisibility(View.VISIBLE);
        // The time column is joined to the left of the grid body; the result is then stacked under
        // the header to give the full table bitmap.
        Bitmap scheduleBodyBp = add2Bitmap(bitmapCourseBodyTime, bitmapCourseBody);

        //9. 课程表信息区
        Bitmap newbitmap = addBitmap(scheduleHeaderBp, scheduleBodyBp);

        ImageView ivContent = findViewById(R.id.ivPosterContent);
        ivContent.setImageBitmap(newbitmap);

        //底部二维码
        ImageView ivQrCode = findViewById(R.id.ivQrCode);
        String url;

        // MBitmapUtil converts the fetched code image string into a bitmap; an empty string stops
        // the export here.
        if (isMpWXCode) {
            if (ObjectUtils.isEmpty(content)) {
                showMsg("请求延迟失效，可重新登录");
                return;
            }
            url = content;
            ivQrCode.setImageBitmap(MBitmapUtil.stringToBitmap(url));
        } else {
            // The link comes first from the detail response and then from the stored place value.
            // With neither, the export stops and the loading dialog is closed.
            url = placeSiteUrl;
            if (ObjectUtils.isEmpty(url)) {
                url = MyApplication.getPlaceValue("placeSiteUrl");
            }
            if (ObjectUtils.isEmpty(url)) {
                showMsg("请求延迟失效，可重新登录");
                stopLoading();
                return;
            }
            if (ObjectUtils.isNotEmpty(url)) {
                // CodeUtils generates a QR code for the link at size 60.
                Bitmap qrQode = CodeUtils.createQRCode("" + url, 60);
                ivQrCode.setImageBitmap(qrQode);
            }

        }


        //截取海报区域, 按课程表图片宽度缩放后保存
        layoutPoster.post(() -> {
            //获取截取滚动区的mBitmap
            Bitmap bitmap = MBitmapUtil.snapshotByScrollView(layoutPoster, Bitmap.Config.ARGB_8888);

            //最终图片宽度
            float finalWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
            // k maps screen pixels to table pixels. For example, a 1080 px screen less 30 dp (90
            // px at 3x density) gives 990; a table 1980 px wide then gives k = 2, so the snapshot
            // is drawn twice as large.
            float k = newbitmap.getWidth() / finalWidth;
            Canvas canvas = new Canvas();
            Bitmap save = Bitmap.createBitmap((int) (bitmap.getWidth() * k), (int) (bitmap.getHeight() * k), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(save);
            Matrix matrix = new Matrix();
            matrix.postScale(k, k);
            canvas.drawBitmap(bitmap, matrix, null);
            LinearLayout ld = findViewById(R.id.layoutPosterContent);
            // Draws the full-size table where ivPosterContent sits: the content layout's position
            // plus a 5 dp inset, scaled by k. It covers the scaled-down copy that came with the
            // snapshot.
            canvas.drawBitmap(newbitmap, (ld.getX() + SizeUtils.dp2px(5)) * k, (ld.getY() + SizeUtils.dp2px(5)) * k, null);

            // Saving runs on the io scheduler and the result is checked on the main thread;
            // doFinally closes the loading dialog whether the save completes or throws.
            Observable.just(save)
                    .doFinally(() -> stopLoading())
                    .subscribeOn(Schedulers.io())
                    .map(saveBitmap -> {
                        path = MBitmapUtil.saveBitmap(saveBitmap, this);
                        return path;
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                // Reads the path field written inside map. A null result is reported to the crash
                // service instead of opening the share popup.
                if (path == null) {
                    showMsg("图片保存失败");
                    CrashReport.postCatchedException(new Exception("课程表保存失败 path为null"));
                } else {
                    handler.sendEmptyMessage(0);
                }

            });

        });

    }

    /**
     * Asks the server for the place's code image and routes it on. With isDownQr set it is saved
     * alone through downMpQrCodeImage; otherwise type 0 runs makePic and any other type runs
     * downloadPoster, each after hiding the add row for one layout pass. An empty image, a non-200
     * code or a failure ends without any further action.
     */
    private void getPlaceSignMPCode(boolean isDownQr, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "share");
        NetTools.shared().post(this, "place.getWxaCode",
                params, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject obj) {
                        if (obj.getString("retCode").equals("200")) {
                            String content = obj.getJSONObject("retData").getString("codeImg");
                            if (!StringUtils.isNullOrEmpty(content)) {
                                if (isDownQr) {
                                    downMpQrCodeImage(content);
                                } else if (type == 0) {
                                    llBottomAddPlan.setVisibility(View.GONE);
                                    llBottomAddPlan.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            makePic(true, content);
                                        }
                                    });
                                } else {
                                    llBottomAddPlan.setVisibility(View.GONE);
                                    llBottomAddPlan.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadPoster(true, content);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
    }


    /**
     * 保存小程序码图片
     *
     * @param content 小程序码图片数据
     */
    private void downMpQrCodeImage(String content) {
        // Converts the code image string with MBitmapUtil.stringToBitmap, saves it on the calling
        // thread and signals handler to open the share popup.
        if (ObjectUtils.isEmpty(content)) {
            showMsg("请求延迟失效，可重新登录");
            return;
        }

        Bitmap bitmap = MBitmapUtil.stringToBitmap(content);
        path = MBitmapUtil.saveBitmap(bitmap, this);
        handler.sendEmptyMessage(0);

    }

    /**
     * 下载图片
     *
     * @param isMpWXCode true 使用小程序码
     */
    private void makePic(boolean isMpWXCode, String content) {
        // Builds the weekly table image in four steps: the date strip with the time header, then
        // the time column with the grid body, then a footer from MBitmapUtil.createImage, and
        // finally a 120 dp title strip on top. The footer takes the code or link, the remark and
        // the table width. The work is posted to leftListView so it runs after layout, and any
        // exception inside closes the loading dialog and is reported.
        showLoading("下载课程表中...");
        leftListView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //1.周时间长图
                    Bitmap bitmapDate = getViewBp(findViewById(R.id.layout_choose_date));

                    //2.隐藏当前选中日期 需要加回来
                    for (int i = 0; i < 7; i++) {
                        // Clears the highlight the same way as downloadPoster does; the
                        // initDateText call below puts it back.
                        dateTextViews[i].setBackgroundResource(R.drawable.corner4_theme_alpha);
                        dateTextViews[i].setTextColor(Color.parseColor("#aab0ed"));
                    }

                    //2. 课程表顶部的长图
                    Bitmap bitmapCourseTimeTitle = getBitmapByView(titleHorScv);

                    //恢复选中状态.
                    initDateText();

                    //3.组装课程表头部
                    Bitmap scheduleHeaderBp = add2Bitmap(bitmapDate, bitmapCourseTimeTitle);

                    //5.组装课程表体.课程时间
                    Bitmap bitmapCourseBodyTime = shotListView(leftListView);
                    //4.组装课程表体.课程内容
                    Bitmap bitmapCourseBody = getBitmapByView(contentHorScv);

                    // Shown again only after the body has been captured, since the capture reads
                    // the layout as it stands.
                    llBottomAddPlan.setVisibility(View.VISIBLE);
                    //5.组装课程表体
                    Bitmap scheduleBodyBp = add2Bitmap(bitmapCourseBodyTime, bitmapCourseBody);

                    //6. 组装课程表信息
                    Bitmap newbitmap = addBitmap(scheduleHeaderBp, scheduleBodyBp);

                    //7.额外加的信息,
                    Bitmap newbitmap2;
                    String url;
                    if (isMpWXCode) {
                        if (ObjectUtils.isEmpty(content)) {
                            showMsg("请求延迟失效，可重新登录");
                            return;
                        }
                        url = content;
                        //wx
                        newbitmap2 = MBitmapUtil.createImage(url, "示例平台-技术支持", exportRemark, newbitmap.getWidth(), isMpWXCode);
                    } else {
                        url = placeSiteUrl;
                        if (ObjectUtils.isEmpty(url)) {
                            url = MyApplication.getPlaceValue("placeSiteUrl");
                        }
                        if (ObjectUtils.isEmpty(url)) {
                            showMsg("请求延迟失效，可重新登录");
                            stopLoading();
                            return;
                        }
                        newbitmap2 = MBitmapUtil.createImage(url, "示例平台-技术支持", exportRemark, newbitmap.getWidth(), isMpWXCode);
                    }

                    //上边部分 下边部分
                    Bitmap newbitmap3 = addBitmap(newbitmap, newbitmap2);
                    // The title strip is as wide as the stacked image, so getTopTitleBitmap
                    // centres the title across the full export.
                    Bitmap titleBitmap = getTopTitleBitmap(newbitmap3.getWidth(), (int) DeviceUtil.dp2px(120));
                    Bitmap newbitmap4 = addBitmap(titleBitmap, newbitmap3);

                    // Saves off the main thread in the same way as downloadPoster; doFinally
                    // closes the loading dialog.
                    Observable.just(newbitmap4)
                            .doFinally(() -> stopLoading())
                            .subscribeOn(Schedulers.io())
                            .map(saveBitmap -> {
                                path = MBitmapUtil.saveBitmap(saveBitmap, CurriculumScheduleActivity.this);
                                return path;
                            })
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                        if (path == null) {
                            showMsg("图片保存失败");
                            CrashReport.postCatchedException(new Exception("课程表保存失败 path为null"));
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    });

                } catch (Exception e) {
                    // The loading dialog is closed here because an exception skips the save chain
                    // and its doFinally.
                    stopLoading();
                    CrashReport.postCatchedException(e);
                    showMsg("发生错误");
                    LogUtils.e("zzz" + e.toString());
                }
            }
        });


    }

    /**
     * 获取标题的bitmap
     */
    private Bitmap getTopTitleBitmap(int newBimapWidth, int newBimapHeight) {

        /**
         *创建一个空的bitmap,将文字画在bitmap上  字体的长度和高度
         */
        Bitmap bmp = Bitmap.createBitmap(newBimapWidth, newBimapHeight, Bitmap.Config.ARGB_8888);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#f8f8f8"));
        Canvas canvas = new Canvas(bmp);
        // 绘制背景
        canvas.drawRect(0, 0, newBimapWidth, newBimapHeight, mPaint);


        Rect bounds = new Rect();
        mPaint.setColor(getResources().getColor(R.color.text_black));
        mPaint.setTextSize(DeviceUtil.dp2px(20));
        mPaint.setAntiAlias(true);
        //文字
        String title = topTitle;
        if (!StringUtil.isEmpty(exportTopTitle)) {
            title = exportTopTitle;
        }
        mPaint.getTextBounds(title, 0, title.length(), bounds);

        //文字的起始距离
        int x = (newBimapWidth / 2) - (bounds.width() / 2);
        int logoWidth = MyApplication.dp2px(45);
        //绘制课程边上的logo  距离
        float logoRight = DeviceUtil.dp2px(20);
        Bitmap logo = null;
        if (exportShowLogo && bitMapLogo != null) {
            logo = MBitmapUtil.bimapRound(bitMapLogo, bitMapLogo.getWidth() / 2);
        }
        if (logo != null) {
            // Shifts the text by half the logo width plus half the gap, so that logo, gap and text
            // are centred as one group. For example, a width of 1000 and a text 300 wide give x =
            // 350. With a 135 px logo and a 60 px gap, x becomes 350 + 67 + 30 = 447. The logo
            // then spans 252 to 387, and the group spans 252 to 747, centred near 500.
            x = x + logoWidth / 2 + (int) logoRight / 2;
        }

        int y = (newBimapHeight / 2) - (bounds.height() / 2);
        LogUtils.d(bounds.width() + "-----width");
        LogUtils.d(bounds.height() + "-----height");
        // drawText takes a baseline, and bounds.top is the glyph top measured from it, usually
        // negative. For example, a strip 360 tall with bounds top -45 and height 60 gives a
        // baseline of 180 - 30 + 45 = 195. The glyphs then span 150 to 210, centred on 180.
        if (bounds.top < 0) {
            //y轴偏移距离
            canvas.drawText(title, x, newBimapHeight / 2 - bounds.height() / 2 - bounds.top, mPaint);
        } else {
            canvas.drawText(title, x, y, mPaint);
        }

        if (logo != null) {
            Rect mSrcRect = new Rect();
            // The logo square sits one gap to the left of the text and is centred vertically on
            // the strip.
            mSrcRect.left = x - logoWidth - (int) logoRight;
            mSrcRect.top = newBimapHeight / 2 - logoWidth / 2;
            mSrcRect.right = mSrcRect.left + logoWidth;
            mSrcRect.bottom = mSrcRect.top + logoWidth;
            LogUtils.d("======== i am image");
            canvas.drawBitmap(logo, null, mSrcRect, mPaint);
        }

        return bmp;
    }


    /**
     * 分享
     *
     * @param path 图片路径
     */
    private void showShareWindow(String path) {
        // Shows a share popup at the bottom whose two buttons send the saved image to two fixed
        // share screens of an external app. The popup is built once, but the listeners are set
        // again on every call so that they capture the current path parameter, which shadows the
        // field.
        if (shareWindow == null) {
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.layout_share)
                    .apply();
        }
        shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The file is sent as a content URI from the FileProvider whose authority is
                    // the package name plus .fileProvider; getUriForFile throws if that provider's
                    // paths do not cover the file.
                    Uri uri = FileProvider.getUriForFile(CurriculumScheduleActivity.this, getPackageName() + ".fileProvider", new File(path));
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/*");
                    //微信好友
                    share.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    // Request code 101 has no branch of its own: a RESULT_OK return reaches the
                    // refetch branch of onActivityResult.
                    startActivityForResult(share, 101);
                    shareWindow.dismiss();
                } catch (Exception e) {
                    LogUtils.d("zzz" + e.getMessage());
                }

            }
        });
        shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Uri uri = FileProvider.getUriForFile(CurriculumScheduleActivity.this, getPackageName() + ".fileProvider", new File(path));

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/*");
                    //微信朋友圈
                    share.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    startActivityForResult(share, 101);
                    shareWindow.dismiss();
                } catch (Exception e) {
                    LogUtils.d("zzz" + e.getLocalizedMessage());
                }
            }
        });
        shareWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取view的长图
     */
    public static Bitmap getViewBp(View view) {
        // Copies a view's current appearance through its drawing cache. It measures the view again
        // at exactly its present width and height and lays it out in place, so the bitmap matches
        // the screen; a null view gives null.
        if (null == view) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getMeasuredWidth(),
                (int) view.getY() + view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * @param listView 截取listview 位bitmap
     */
    public Bitmap shotListView(ListView listView) {
        // Draws every adapter row, not only the visible ones. Each row view is created fresh,
        // measured at the list width with free height, laid out and read from its cache, and the
        // rows are then stacked. For example, rows 120, 120 and 200 px tall give a 440 px bitmap.
        // The list needs an adapter, which initLeftList sets, and a total height of zero makes
        // Bitmap.createBitmap throw.
        ListAdapter listadapter = listView.getAdapter();
        int itemscount = listadapter.getCount();
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<>();
        for (int i = 0; i < itemscount; i++) {
            View childView = listadapter.getView(i, null, listView);
            childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bmps.add(childView.getDrawingCache());
            allitemsheight += childView.getMeasuredHeight();
        }

        Bitmap bigbitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), allitemsheight, Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bigbitmap);

        Paint paint = new Paint();
        int iHeight = 0;

        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            bmp.recycle();
        }

        return bigbitmap;
    }


    /**
     * 截取scrollview里面的图片
     */
    public static Bitmap getBitmapByView(SyncHorizontalScrollView scrollView) {
        // Captures the scroll view's single child at its full size rather than the visible window.
        // It first gives that child a #f8f8f8 background, which stays set afterwards.
        int height = 0;
        //    获取scrollview实际高度
        height = scrollView.getChildAt(0).getHeight();
        int width = scrollView.getChildAt(0).getWidth();
        //   创建对应大小的bitmap
        scrollView.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 纵向 把两个bitmap拼在一起
     */
    private Bitmap addBitmap(Bitmap title, Bitmap content) {
        // Stacks content under title. The result is as wide as the wider input and as tall as both
        // together. For example, 1000x200 over 800x500 gives 1000x700, with the narrower image
        // left-aligned and transparent to its right.
        Bitmap newBitmap = Bitmap.createBitmap(Math.max(title.getWidth(), content.getWidth()), title.getHeight() + content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(title, 0, 0, null);
        canvas.drawBitmap(content, 0, title.getHeight(), null);
        return newBitmap;
    }

    /**
     * 横向 把两个bitmap拼在一起
     */
    private Bitmap add2Bitmap(Bitmap titleBp, Bitmap contentBp) {
        // Places contentBp to the right of titleBp. The width is the sum of both and the height is
        // that of the taller, so the shorter image leaves a transparent band below it.
        Bitmap newBitMap2 = Bitmap.createBitmap(titleBp.getWidth() + contentBp.getWidth(), Math.max(titleBp.getHeight(), contentBp.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(newBitMap2);
        canvas2.drawBitmap(titleBp, 0, 0, null);
        canvas2.drawBitmap(contentBp, titleBp.getWidth(), 0, null);
        return newBitMap2;
    }

    /**
     * Looks up the views and wires the add, week and AI buttons. It must run before initDateText,
     * which fills the views looked up here.
     */
    private void initView() {
        layoutPoster = findViewById(R.id.layoutPoster);
        addSchedule = (ImageView) findViewById(R.id.add_schedule);
        dateTextViews[0] = findViewById(R.id.tv_date_0);
        dateTextViews[1] = findViewById(R.id.tv_date_1);
        dateTextViews[2] = findViewById(R.id.tv_date_2);
        dateTextViews[3] = findViewById(R.id.tv_date_3);
        dateTextViews[4] = findViewById(R.id.tv_date_4);
        dateTextViews[5] = findViewById(R.id.tv_date_5);
        dateTextViews[6] = findViewById(R.id.tv_date_6);

        for (int i = 0; i < btnAddPlanIds.length; i++) {
            btnAddPlanList[i] = findViewById(btnAddPlanIds[i]);
            // The tag read here is the MM.dd label set by initDateText, so initDateText must have
            // run before any tap.
            btnAddPlanList[i].setOnClickListener(v -> {
                mAddPlanDate = v.getTag().toString();
                Intent intent = new Intent(this, AllCourseActivityKT.class);
                intent.putExtra(AllCourseActivityKT.KEY_PAGE_MODEL, AllCourseActivityKT.PAGE_MODEL_SINGLE_SELECTION);
                intent.putExtra("KEY_IS_REMOVE_PRIVATE_COURSE", true);
                startActivityForResult(intent, 102);
            });
        }
        leftListView = findViewById(R.id.left_container_listview);
        rightListView = findViewById(R.id.right_container_listview);
        titleHorScv = findViewById(R.id.title_horsv);
        contentHorScv = findViewById(R.id.content_horsv);
        llBottomAddPlan = findViewById(R.id.llBottomAddPlan);
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
        mAdapter = new ScheduleAdapter(this);
        rightListView.setAdapter(mAdapter);
        findViewById(R.id.layout_choose_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDateWindow();
            }
        });

        addSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding requires the courses_arranging power. This general button clears
                // mAddPlanDate, so no day is preselected in the editor.
                if (MyApplication.placeHasPower("courses_arranging")) {
                    mAddPlanDate = "";

                    Intent intent = new Intent(CurriculumScheduleActivity.this, AllCourseActivityKT.class);
                    intent.putExtra(AllCourseActivityKT.KEY_PAGE_MODEL, AllCourseActivityKT.PAGE_MODEL_SINGLE_SELECTION);
                    intent.putExtra("KEY_IS_REMOVE_PRIVATE_COURSE", true);
                    startActivityForResult(intent, 102);
                } else {
                    showMsg("没有权限");
                }
            }
        });

        ivAiSc = findViewById(R.id.ivAiSc);
        findViewById(R.id.ivAiScOnClick).setOnClickListener(v -> {
            if (MyApplication.placeHasPower("courses_arranging")) {
                mAddPlanDate = "";
                // The AI screen receives the current week's bounds; its request code 103 falls
                // into the refetch branch of onActivityResult.
                Intent intentAi = new Intent(this, AIScheduleActivity.class);
                intentAi.putExtra("startDate", startDate);
                intentAi.putExtra("endDate", endDate);
                startActivityForResult(intentAi, 103);
            } else {
                showMsg("没有权限");
            }
        });

    }

    /**
     * Map key shared by the row maps and the SimpleAdapter's from array.
     */
    private static final String KEY = "time";

    /**
     * Builds the time column and the row model from the sorted times. For each time, it takes at
     * most one bean per date with that start time from what remains of displayScheduleBeanList,
     * then removes them from that list. A time listed twice therefore shows the first bean of a
     * given date on its first row and the next bean on its second.
     */
    private void initLeftList(String[] timearrays) {
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 0; i < timearrays.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY, timearrays[i]);
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
                R.layout.simple_item, new String[]{KEY}, new int[]{R.id.text});
        leftListView.setAdapter(simpleAdapter);

        sortScheduleBeanList = new ArrayList<>();
        for (String timearray : timearrays) {
            ArrayList<ScheduleBean> curList = new ArrayList<>();

            for (ScheduleBean scheduleBean : displayScheduleBeanList) {

                if (scheduleBean.scheduleStartTime.equals(timearray)) {
                    // containCurDateBean keeps a second bean with the same date and time out of
                    // this row; that bean stays in the working list for a later duplicate row.
                    if (!containCurDateBean(curList, scheduleBean)) {
                        curList.add(scheduleBean);
                    }
                }
            }
            displayScheduleBeanList.removeAll(curList);

            sortScheduleBeanList.add(curList);
        }

        // The adapter receives the rows together with dateArray for the displayed week.
        mAdapter.notifyData(sortScheduleBeanList, dateArray);

    }

    /**
     * 初始化日期的text
     */
    private void initDateText() {
        // Recomputes nowDate, startDate and endDate from weekIndex and fills dateArray with seven
        // consecutive dates. Each cell is labelled with its weekday and MM.dd, each add button is
        // tagged with the same MM.dd, and only the cell equal to today is highlighted.
        nowDate = DateUtil.getNowTime("yyyy-MM-dd");
        startDate = DateUtil.getSelectedWeekStartDate("yyyy-MM-dd", weekIndex);
        endDate = DateUtil.getSelectedWeekEndDate("yyyy-MM-dd", weekIndex);
        for (int i = 0; i < 7; i++) {
            dateArray[i] = DateUtil.getNextDayOfOneDay(startDate, "yyyy-MM-dd", i);
            // substring(5) drops the four-digit year and its dash, and the remaining dashes become
            // dots for both the label and the tag.
            String dateStr = dateArray[i].substring(5, dateArray[i].length()).replace("-", ".");
            dateTextViews[i].setText(weekStrArray[i] + "\n" + dateStr);
            btnAddPlanList[i].setTag(dateStr);
            if (dateArray[i].equals(DateUtil.getNextDay("yyyy-MM-dd", 0))) {
                dateTextViews[i].setBackgroundResource(R.drawable.corner4_theme);
                dateTextViews[i].setTextColor(Color.parseColor("#ffffff"));
            } else {
                dateTextViews[i].setBackgroundResource(R.drawable.corner4_theme_alpha);
                dateTextViews[i].setTextColor(Color.parseColor("#aab0ed"));
            }
        }
    }

    /**
     * True when the list already holds a bean with the same start time and the same date; other
     * fields are not compared.
     */
    private boolean containCurDateBean(ArrayList<ScheduleBean> arrayList, ScheduleBean scheduleBean) {
        for (ScheduleBean scheduleBeanCur : arrayList) {
            if (scheduleBeanCur.scheduleStartTime.equals(scheduleBean.scheduleStartTime) && scheduleBeanCur.scheduleDate.equals(scheduleBean.scheduleDate)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Fetches the week between startDate and endDate, keeps the full list in allScheduleBeanList
     * and rebuilds the grid through handleData with the current type filter. A finishing activity,
     * a non-200 code, an absent retData or a failure leaves the grid as it was.
     */
    private void getScheduleInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("nowDate", nowDate);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        NetTools.shared().post(this, "place.getScheduleInfo", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                if (isFinishing()) {//容错
                    return;
                }
                if (obj.getString("retCode").equals("200")) {
                    if (obj.containsKey("retData")) {
                        //新的课程list
                        allScheduleBeanList = JSON.parseArray(obj.getString("retData"), ScheduleBean.class);
                        handleData(allScheduleBeanList, scheduleCourseType);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * Turns beans into time rows. It filters by course type and collects the distinct start times.
     * For each time, it finds the largest number of beans sharing that time on any one date and
     * adds that many copies minus one, so each clash gets its own row. For example, 09:00 twice on
     * one day and three times on another gives three 09:00 rows.
     */
    private void handleData(List<ScheduleBean> allScheduleBeanList, int courseType) {
        timeArray.clear();
        displayScheduleBeanList.clear();
        // 0 means no filtering; otherwise the numeric type is compared as a string with each
        // bean's courseType.
        if (courseType == 0) {
            displayScheduleBeanList.addAll(allScheduleBeanList);
        } else {
            for (ScheduleBean scheduleBean : allScheduleBeanList) {
                if (scheduleBean.courseType.equals(String.valueOf(courseType))) {
                    displayScheduleBeanList.add(scheduleBean);
                }
            }
        }

        for (ScheduleBean scheduleBean : displayScheduleBeanList) {
            if (!timeArray.contains(scheduleBean.scheduleStartTime)) {
                timeArray.add(scheduleBean.scheduleStartTime);
            }
        }
        //按日期分组
        Map<String, List<ScheduleBean>> map = new HashMap<>();
        // Groups the filtered beans by scheduleDate, so that clashes are counted per day.
        List<ScheduleBean> curList;
        for (ScheduleBean scheduleBean : displayScheduleBeanList) {
            String scheduleDate = scheduleBean.scheduleDate;
            if (map.containsKey(scheduleDate)) {
                curList = map.get(scheduleDate);
            } else {
                curList = new ArrayList<>();
            }
            curList.add(scheduleBean);
            map.put(scheduleDate, curList);
        }

        ArrayList<String> list = new ArrayList<>();//用来排序显示重复的时间
        for (String timeStr : timeArray) {
            int longestDateCount = 0;
            Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                List<ScheduleBean> oneDayScheduleList = map.get(key);
                int sameTimeCount = 0;
                for (ScheduleBean scheduleBean : oneDayScheduleList) {
                    if (scheduleBean.scheduleStartTime.equals(timeStr)) {
                        sameTimeCount++;
                    }
                }
                if (longestDateCount < sameTimeCount) {
                    longestDateCount = sameTimeCount;
                }
            }
            // Starts at 1 because timeArray already holds this time once.
            for (int i = 1; i < longestDateCount; i++) {
                list.add(timeStr);
            }
        }

        // The extra copies are appended after the distinct times; compareTime then sorts them into
        // place.
        timeArray.addAll(list);

        compareTime(timeArray);
    }

    /**
     * Bubble-sorts the times, swapping neighbours whenever DateUtil.compareDate returns true for
     * the pair, so the final order is the one that comparison defines. The sorted array then
     * drives initLeftList.
     */
    private void compareTime(ArrayList<String> timeList) {
        String[] strings = timeList.toArray(new String[timeList.size()]);
        for (int i = 0; i < strings.length - 1; i++) {
            for (int j = 0; j < strings.length - 1 - i; j++) {
                if (DateUtil.compareDate(strings[j], strings[j + 1], "HH:ss")) {
                    String temp = strings[j];
                    strings[j] = strings[j + 1];
                    strings[j + 1] = temp;
                }
            }
        }
        initLeftList(strings);
    }


    /**
     * Shows the week picker below the title bar. It is built once, and its arrows only move
     * weekIndex and preview the week. Closing it by any means runs initDateText and a new fetch,
     * so the grid changes only on close.
     */
    private void showChooseDateWindow() {
        if (chooseDateWindow == null) {
            chooseDateWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimView((ViewGroup) findViewById(View.generateViewId()))
                    .setContentView(this, R.layout.popu_date_choose)
                    .apply();
            centerText = chooseDateWindow.findViewById(R.id.tv_center);
            leftBtn = chooseDateWindow.findViewById(R.id.iv_left);
            rightBtn = chooseDateWindow.findViewById(R.id.iv_right);
            leftBtn.setOnClickListener(listener);
            rightBtn.setOnClickListener(listener);

            chooseDateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    initDateText();
                    getScheduleInfo();
                }
            });
        }
        // Refreshes the label because weekIndex may have moved since the popup was built.
        centerText.setText(getWeekStr(weekIndex));
        chooseDateWindow.showAsDropDown(findViewById(R.id.layout_top_title), 0, 0);
    }

    /**
     * Labels the week as this week, or as a previous or following week with its distance written
     * by IntToSmallChineseNumber.ToCH, followed by the start and end dates without the year. It
     * reads the startDate and endDate fields, so callers must update them first.
     */
    private String getWeekStr(int weekIndex) {
        if (weekIndex == 0) {
            return "本周" + "\n" + startDate.substring(5, startDate.length()) + "至" + endDate.substring(5, endDate.length());
        } else {
            String s = weekIndex < 0 ? "上" : "下";
            return s + IntToSmallChineseNumber.ToCH(Math.abs(weekIndex)) + "周" + "\n" + startDate.substring(5, startDate.length()) + "至" + endDate.substring(5, endDate.length());
        }
    }

    /**
     * The left arrow steps one week back, and any other view this listener serves steps one week
     * forward. startDate and endDate change at once, while dateArray waits for initDateText on
     * dismiss.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == leftBtn) {
                weekIndex--;
            } else {
                weekIndex++;
            }
            startDate = DateUtil.getSelectedWeekStartDate("yyyy-MM-dd", weekIndex);
            endDate = DateUtil.getSelectedWeekEndDate("yyyy-MM-dd", weekIndex);
            centerText.setText(getWeekStr(weekIndex));
        }
    };

    /**
     * 添加课程信息/编辑课程信息
     */
    void jumpScheduleEditMsg() {
        // Opens the notice editor with request code 100; a RESULT_OK return reloads the poster
        // config in onActivityResult.
        Intent startScheduleMsgIntent = new Intent(CurriculumScheduleActivity.this, ScheduleMsgActivity.class);
        startActivityForResult(startScheduleMsgIntent, 100);
    }

    /**
     * 点击更多按钮弹出选择框
     */
    private void showRightWindow() {
        // Sheet of schedule actions. Copy and clear check the courses_arranging power themselves,
        // while the notice, timed-release and type-switch options are limited to VIP shops.
        new UIActionSheet.Builder(this)
                .addOption("复制课表", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        showCopyWindow();
                    }
                }).addOption("清空周课表", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {

                showClearWindow();
            }
        }).addOption("温馨提示", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                if (!MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("自定义课表");
                    return;
                }
                jumpScheduleEditMsg();

            }
        }).addOption("设置定时开放", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                if (!MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("设置定时开放");
                    return;
                }
                Intent intent = new Intent(CurriculumScheduleActivity.this, CourseRegularReleaseActivity.class);
                pushNext(intent);
            }
        }).addOption("切换课表", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                if (!MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("VIP - 切换课表");
                    return;
                }
                SelectCourseTypeDialog mSelectCourserTypeDialog = new SelectCourseTypeDialog(CurriculumScheduleActivity.this, false, true, true, new SelectCourseTypeDialog.IDialogListener() {
                    @Override
                    public void onDialogItemSelect(CourseTypeBean bean) {
                        try {
                            TextView tvTitleText = findViewById(R.id.top_title);
                            tvTitleText.setText(bean.title + "课程表");
                            // Integer.valueOf throws for a non-numeric type. The catch only prints
                            // it, leaving the new title shown while the previous filter stays.
                            // Filtering again uses the cached list, so no request is made.
                            scheduleCourseType = Integer.valueOf(bean.type);
                            handleData(allScheduleBeanList, scheduleCourseType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mSelectCourserTypeDialog.showDialog();
            }
        }).create().show();

    }

    /**
     * Saves the code image on its own. When isOpenMP is on, it hands over to getPlaceSignMPCode
     * with isDownQr set. Otherwise it builds an image from the site link with the one-argument
     * MBitmapUtil.createImage and saves it on the main thread; a null bitmap ends without any
     * further action.
     */
    private void downQrImage() {
        if (MyApplication.isOpenMP()) {
            getPlaceSignMPCode(true, -1);
        } else {

            String url = placeSiteUrl;
            if (ObjectUtils.isEmpty(url)) {
                url = MyApplication.getPlaceValue("placeSiteUrl");
            }
            if (ObjectUtils.isEmpty(url)) {
                showMsg("请求延迟失效，可重新登录");
                return;
            }
            Bitmap bitmap = MBitmapUtil.createImage(url);
            if (bitmap != null) {
                path = MBitmapUtil.saveBitmap(bitmap, this);

                if (path == null) {
                    showMsg("图片保存失败");
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * 下载课程表
     */
    private void downCoursePic() {
        // Entry point of the download button. The sheet opens at once when storage is already
        // allowed; otherwise onRequestPermissionsResult opens it after a grant under request code
        // 123.
        if (checkWritePermissionOK(123)) {
            showDownDialog();
        }

    }

    /**
     * 请求储存权限
     */
    private boolean checkWritePermissionOK(int requestCode) {
        // 上一个参数为requestCode  请求码
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // From API 23 on, storage must be granted at run time, and a current grant returns
            // true; below API 23 this method returns true straight away.
            int ret = ContextCompat.checkSelfPermission(CurriculumScheduleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // Otherwise an explanation dialog is shown, and its dismissal starts the system
            // request with requestCode. Returning false tells the caller to stop, and the action
            // continues in onRequestPermissionsResult.
            new PermissionsExplainDialog()
                    .addExplain("存储权限", "下载图片到手机本地需要使用存储权限")
                    .setDismissListener(v -> ActivityCompat.requestPermissions(CurriculumScheduleActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode))
                    .showDialog(this);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues the action that asked for the permission: 123 reopens the download sheet and
        // 124 saves the code image. Only the first result is checked, and any other request code
        // is ignored.
        switch (requestCode) {
            case 123:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showDownDialog();

                } else {
                    // Permission Denied
                    showMsg("请在系统设置里面打开app读写权限");
                }
                break;
            case 124:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downQrImage();
                } else {
                    // Permission Denied
                    showMsg("请在系统设置里面打开app读写权限");
                }
                break;
        }

    }

    /**
     * 弹出清空课表的弹窗
     */
    private void showClearWindow() {
        // Asks to confirm clearing the displayed week, showing its first and last dates without
        // the year. It requires the courses_arranging power.
        if (MyApplication.placeHasPower("courses_arranging")) {
            if (dateArray.length != 7) {
                return;
            }
            String start = dateArray[0];
            String end = dateArray[6];
            String s1 = start.substring(5, start.length());
            String s2 = end.substring(5, end.length());
            new CircleDialog.Builder()
                    .setTitle("是否清空" + s1 + "至" + s2 + "课表?")
                    .setWidth(0.7f)
                    .setText("已结束课程，如果有会员预约成功，将无法执行")
                    .setNegative("取消", null)
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestClearSchedule();
                        }
                    })
                    .show(getSupportFragmentManager());
        } else {
            showMsg("没有权限");
        }
    }

    /**
     * 弹出复制课程的弹窗
     */
    private void showCopyWindow() {
        // Builds the copy popup once, so its target labels for next week, next month and the rest
        // of this month are computed when it is first shown. The title with the current week is
        // refreshed on every show.
        if (MyApplication.placeHasPower("courses_arranging")) {
            if (copyWindow == null) {
                copyWindow = EasyPopup.create()
                        .setDimColor(Color.BLACK)
                        .setDimValue(0.5f)
                        .setBackgroundDimEnable(true)
                        .setContentView(this, R.layout.popu_copy_schedule)
                        .apply();
                titleText = copyWindow.findViewById(R.id.tv_title);
                toNextWeekText = copyWindow.findViewById(R.id.tv_to_next_week);
                toNextWeekText.setText("复制课表到下周(" + DateUtil.getSelectedWeekStartDate("yyyy-MM-dd", 1).substring(5) + "至" + DateUtil.getSelectedWeekEndDate("yyyy-MM-dd", 1).substring(5) + ")");
                toNextMonth = copyWindow.findViewById(R.id.tv_to_next_month);
                toNextMonth.setText("复制课表到下月(" + DateUtil.getMonth(DateUtil.getNextMonthDate("yyyy-MM-dd", 1)) + "月)");
                toCurrentMonth = copyWindow.findViewById(R.id.tv_to_current_month);
                toCurrentMonth.setText("复制课表到" + DateUtil.getMonth(DateUtil.getNextMonthDate("yyyy-MM-dd", 0)) + "月余下");
                cancelText = copyWindow.findViewById(R.id.tv_cancel);
                toNextWeekText.setOnClickListener(copyListener);
                toCurrentMonth.setOnClickListener(copyListener);
                toNextMonth.setOnClickListener(copyListener);
                cancelText.setOnClickListener(copyListener);
                copyWindow.findViewById(R.id.tv_custom).setOnClickListener(copyListener);
            }
            if (dateArray.length == 7) {
                String start = dateArray[0];
                String end = dateArray[6];
                titleText.setText("复制" + start.substring(5, start.length()) + "至" + end.substring(5, end.length()) + "课表");
            }

            copyWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            showMsg("没有权限");
        }
    }

    /**
     * Removes the schedule between startDate and endDate and reloads the grid when the server
     * answers 200.
     */
    private void requestClearSchedule() {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        NetTools.shared().post(this, "place.removeScheduleByDate",
                params, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject obj) {
                        if (obj.getString("retCode").equals("200")) {
                            getScheduleInfo();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
    }

    /**
     * Every option closes the popup first. Next week sends copy option 1, the rest of this month 2
     * and next month 3, each after a confirmation. The two month options and the custom screen
     * require a paid user. The cancel view matches no branch, so it only closes the popup.
     */
    View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            copyWindow.dismiss();
            if (dateArray.length != 7) {
                return;
            }
            String start = dateArray[0];
            String end = dateArray[6];
            String startStr = start.substring(5, start.length());
            String endStr = end.substring(5, end.length());

            if (v == toNextWeekText) {
                new CircleDialog.Builder()
                        .setTitle("复制" + startStr + "至" + endStr + "课表")
                        .setWidth(0.7f)
                        .setText("如果下周有课且有预约，需取消预约。有课而无预约，则覆盖旧课程")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copySchedule("1");
                            }
                        })
                        .show(getSupportFragmentManager());
            } else if (v == toNextMonth) {
                if (!MyApplication.isPaidUser()) {
                    MyApplication.getInstance().showPaidUser("复制课表");
                    return;
                }

                new CircleDialog.Builder()
                        .setTitle("复制" + startStr + "至" + endStr + "课表")
                        .setWidth(0.7f)
                        .setText("如果下月有课且有预约，需取消预约。有课而无预约，则覆盖旧课程")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copySchedule("3");
                            }
                        })
                        .show(getSupportFragmentManager());
            } else if (v == toCurrentMonth) {
                if (!MyApplication.isPaidUser()) {
                    MyApplication.getInstance().showPaidUser("复制课表");
                    return;
                }

                new CircleDialog.Builder()
                        .setTitle("复制" + startStr + "至" + endStr + "课表")
                        .setWidth(0.7f)
                        .setText("如果本月余下日期有课且有预约，需取消预约。有课而无预约，则覆盖旧课程")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copySchedule("2");
                            }
                        })
                        .show(getSupportFragmentManager());
            } else if (v.getId() == R.id.tv_custom) {
                if (!MyApplication.isPaidUser()) {
                    MyApplication.getInstance().showPaidUser("复制课表");
                } else {
                    Intent customIntent = new Intent(CurriculumScheduleActivity.this, ScheduleCopyActivity.class);
                    // Request code 10 reaches the refetch branch of onActivityResult on RESULT_OK.
                    startActivityForResult(customIntent, 10);
                }
            }

        }
    };

    /**
     * Sends the copy request for the week between startDate and endDate, with the chosen
     * copyOption and the current place.
     */
    private void copySchedule(String copyType) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("copyOption", copyType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        NetTools.shared().post(this, "place.copySchedule", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                if (obj.getString("retCode").equals("200")) {
                    if (obj.containsKey("retData")) {

                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * 拉取海报配置信息
     */
    private void getPlaceScheduleConfig() {
        // Loads the time_table config and reads the JSON in the first entry's configValue.
        // show_logo keeps its old value when absent, while remark and title_name are taken as they
        // come, and may be null. Any parse error, including an empty list, is logged and stops the
        // update at that point.
        Map<String, String> params = new HashMap<>();
        params.put("configType", "time_table");
        NetTools.shared().post(this, "place.getPlaceConfigListV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                if (obj.getString("retCode").equals("200")) {
                    try {
                        List<PlaceCofigBean> array = JSONObject.parseArray(obj.getString("retData"), PlaceCofigBean.class);
                        JSONObject pJson = JSONObject.parseObject(array.get(0).configValue);
                        exportShowLogo = pJson.getBoolean("show_logo") != null ? pJson.getBoolean("show_logo") : exportShowLogo;
                        exportRemark = pJson.getString("remark");
                        exportTopTitle = pJson.getString("title_name");
                    } catch (Exception e) {
                        LogUtils.d("app course_display 异常");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    /**
     * Acts only on RESULT_OK. Code 100 reloads the poster config. Code 102 passes the picked
     * course and mAddPlanDate to ScheduleEditActivity under request 103. Every other code,
     * including 101, 103 and 10, fetches the week again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                //编辑课表提示返回
                getPlaceScheduleConfig();
            } else if (requestCode == 102) {
                //选择课程返回
                CourseBean mSelect = (CourseBean) data.getSerializableExtra("KEY_SELECT_COURSE_DATA");
                if (mSelect != null) {
                    //跳转排课编辑
                    ScheduleEditActivity.startAtyForResult(this, 103, mSelect, mAddPlanDate);
                }
            } else {
                getScheduleInfo();
            }
        }
    }

    /**
     * 根据网络url 获取对应bitmap
     *
     * @param http  根据网络地址抓取图片 得到bitmap对象
     */
    public void getBitmap(String http) {

        // Downloads the logo on a new thread and decodes it into bitMapLogo. A known content
        // length sets the read buffer size; any failure is printed and leaves bitMapLogo null.
        String url = http;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL myFileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    int fileSize = conn.getContentLength();// 根据响应获取文件大小
                    conn.connect();
                    InputStream is = conn.getInputStream();

                    // 未知长度时使用默认缓冲大小
                    BufferedInputStream bis = fileSize > 0
                            ? new BufferedInputStream(is, (int) fileSize)
                            : new BufferedInputStream(is);
                    bitMapLogo = BitmapFactory.decodeStream(bis);

                    bis.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }
}
