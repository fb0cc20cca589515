/*
 * Shows, adds or edits one staff member, with the mode chosen by the "type" extra. onCreate reads
 * the extras, initView finds and wires the views, and switchType then sets up each mode. ADD
 * starts from a fresh StaffBean, EDIT loads the record from the server through requestStaffDetail,
 * and SHOW binds the bean it was handed through bindView. Switches, child-screen results and
 * dialogs all write into the shared memberBean, and getParamsMap reads it back when saving. Saving
 * runs requestSaveStaff, then upPic if a new local avatar was picked, then addPlaceStaff; after an
 * add, bindCourseDataToEmploye can follow.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.dialog.SyncCourseDataDialog;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.accesscontrol.UserFaceManagerActivity;
import com.pritatec.mlmanager.module.home.bookCourse.SelectLeavePlacesDialog;
import com.pritatec.mlmanager.module.home.bookCourse.SelectLeavePlacesListener;
import com.pritatec.mlmanager.utils.AlertHandler;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Child screens report back through onActivityResult by request code: 10 for place permissions, 11
 * for the edit screen opened from SHOW, REQUEST_REMARK for the profile text, 1000 and 1001 for the
 * two image lists, and 1002 for face capture.
 */
public class StaffMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The staff record being shown or edited. requestStaffDetail replaces it with a freshly parsed
     * object, so any reference taken before a refresh points to the old record.
     */
    private StaffBean memberBean;
    /**
     * Mode read from the "type" extra; switchType, bindView, getParamsMap and addPlaceStaff all
     * branch on it, so the extra must be supplied.
     */
    private HandleType handleType;
    private CircularImage ivUser;
    private EditText edUserName, edUserTag,edMobile;
    private TextView tvSex, tvBirthday, tvRole, tvWx, tvCoachRemark;
    ArrayList<CheckBean> dataList = new ArrayList<>();
    private Button btnDel;
    private ImageView arrow0, arrow1, arrow2;
    private ImageView ivArrowRemark;
    private RelativeLayout rlManager;
    private MRelativeLayout layoutSex, layoutBirthday, layoutRole, layoutWx;
    /**
     * Birthday picker, built once on first use in showTimeSelectior and reused on later taps.
     */
    DatePickDialog dialog;
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * Local path of a newly picked avatar. An empty value means no new avatar, and
     * requestSaveStaff then saves without uploading.
     */
    private String imageUrl = "";
    private RelativeLayout layoutAccountOpen , layoutPhone;
    private SwitchCompat switchOpen;
    private SwitchCompat switchIsManager;
    private String roleIds = "";
    private RelativeLayout rlRemark;
    /**
     * Request code for the profile-text editor; its result only updates tvCoachRemark, which
     * getParamsMap reads as "remark".
     */
    public static final int REQUEST_REMARK = 14;
    private MRelativeLayout layoutApprove;
    /**
     * Only forwarded to StaffApproveActivity by jumpStaffApprove; nothing else in this screen
     * reads it.
     */
    private Boolean isFromCoach;
    private LinearLayout layoutWarn;

    /**
     * Decides btnDel's label and colour, whether EDIT shows a delete action, and whether btnDel
     * sets status to "1" or "0".
     */
    private Boolean isLeaveStatus;//是否是离职状态

    private RelativeLayout layoutRoyalImage , layoutDetailImage;
    private TextView tvRoyalImageCount , tvDetailImageCount;

    private TextView tvFaceStatus;
    private View layoutUserFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_msg);

        isLeaveStatus = getIntent().getBooleanExtra("isLeaveStatus" , false);
        isFromCoach = getIntent().getBooleanExtra("isFromCoach", false);
        handleType = (HandleType) getIntent().getSerializableExtra("type");
        memberBean = (StaffBean) getIntent().getSerializableExtra("bean");

        // btnDel must be found before initView runs, because initView sets its text and
        // background.
        btnDel = findViewById(R.id.btn_del);
        initView();
        // initView runs first because every branch of switchType uses the views it assigns.
        switchType();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        layoutUserFace  = findViewById(R.id.layoutUserFace);
        tvFaceStatus = findViewById(R.id.tvFaceStatus);
        layoutWarn = findViewById(R.id.layout_warn);

        layoutRoyalImage = findViewById(R.id.layout_royal_image);
        tvRoyalImageCount = findViewById(R.id.tv_royal_image_count);
        layoutDetailImage = findViewById(R.id.layout_detail_image);
        tvDetailImageCount = findViewById(R.id.tv_detail_image_count);

        layoutApprove = findViewById(R.id.layout_approve);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        edUserTag = findViewById(R.id.ed_user_tag);

        layoutPhone = findViewById(R.id.layout_phone);
        layoutAccountOpen = findViewById(R.id.layout_account_open);
        switchOpen = findViewById(R.id.switch_open);
        // Mirrors the account switch into memberBean.status as "1" or "0". When memberBean is
        // still null, the change is dropped, which is why ADD sets status itself after creating
        // the bean.
        switchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (memberBean != null) {
                memberBean.status = isChecked ? "1" : "0";
            }
        });

        ivUser = findViewById(R.id.iv_user);
        edUserName = findViewById(R.id.ed_user_name);

        edMobile = findViewById(R.id.ed_mobile);

        tvSex = findViewById(R.id.tv_sex);
        arrow0 = findViewById(R.id.arrow_0);
        layoutSex = findViewById(R.id.layout_sex);


        tvBirthday = findViewById(R.id.tv_birthday);
        arrow1 = findViewById(R.id.arrow_1);
        layoutBirthday = findViewById(R.id.layout_birthday);

        tvRole = findViewById(R.id.tv_role);
        arrow2 = findViewById(R.id.arrow_2);

        rlManager = findViewById(R.id.rlManager);

        layoutRole = findViewById(R.id.layout_role);

        rlRemark = findViewById(R.id.rl_remark);
        tvCoachRemark = findViewById(R.id.tv_coach_remark);
        ivArrowRemark = findViewById(R.id.iv_arrow_remark);

        layoutWx = findViewById(R.id.layout_wx);
        tvWx = findViewById(R.id.tv_wx);

        //事件
        layoutWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A test shop cannot start WeChat authorisation, so the share dialog is never
                // shown for it.
                if (MyApplication.isTestShop()){
                    showMsg("测试店铺，无法授权");
                    return;
                }
                showCancelAlert("开启微信上课提醒",
                        "分享链接给 教练/老师，通过授权后，微信自动发送上课提醒",
                        new AlertHandler() {
                            @Override
                            public void success() {

                                String title = MyApplication.getBrand().brandName + "-邀请你完成认证，以通知上课提醒";
                                String des = "认证后即可通过微信获取上课通知";
                                int imgRes = R.drawable.logo_white;

                                // The shared link is the record's wxauthUrl. The row is only
                                // visible in EDIT, where memberBean has come from the intent or
                                // from requestStaffDetail.
                                String contentUrl = memberBean.wxauthUrl;
                                WXShareUtil.share(true,title,des, imgRes,contentUrl);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        });

        rlRemark.setOnClickListener(this);
        layoutApprove.setOnClickListener(this);

        // Leave-status staff get a restore action with the theme background; other staff get a
        // leave action with the red background.
        btnDel.setText(isLeaveStatus ? "恢复员工" : "离职");
        btnDel.setBackgroundResource(isLeaveStatus ? R.drawable.corner4_theme : R.drawable.corne4_red);

        //图片详情
        layoutDetailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the intro-image editor with the current albumsImgs, a limit of 6 images
                // and a 1:1 ratio; the result returns under code 1000.
                Intent intent = new Intent(StaffMsgActivity.this , RoyalDetailImageActivity2.class);

                intent.putExtra("imageArr", memberBean.albumsImgs);
                intent.putExtra("maxCount", 6);
                intent.putExtra("imageRatio", 1);
                intent.putExtra("displayTitle", "图片介绍");
                pushNextWithResult(intent, 1000);
            }
        });

        //荣誉证书
        layoutRoyalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the certificate editor with certImgs, a limit of 9 images and a 1:1 ratio;
                // the result returns under code 1001.
                Intent intent = new Intent(StaffMsgActivity.this , RoyalDetailImageActivity.class);

                intent.putExtra("imageArr", memberBean.certImgs);
                intent.putExtra("maxCount", 9);
                intent.putExtra("imageRatio", 1);
                intent.putExtra("displayTitle", "荣誉证书");
                pushNextWithResult(intent, 1001);
            }
        });

        //管理员开关
        switchIsManager = findViewById(R.id.switchIsManager);
    }

    /**
     * Sets the title, listeners and visibility for the current mode. Only ADD and EDIT make the
     * editable rows clickable through initListener.
     */
    private void switchType() {
        switch (handleType) {
            case ADD:
                initTitleAndRightText("新增员工", "保存");
                initListener();
                //是否可以登陆
                switchOpen.setChecked(true);
                rlRemark.setVisibility(View.VISIBLE);
                layoutApprove.setVisibility(View.GONE);
                layoutWarn.setVisibility(View.GONE);
                layoutWx.setVisibility(View.GONE);

                // ADD always starts from a fresh StaffBean, replacing any bean that was passed in.
                memberBean = new StaffBean();
                memberBean.status = "1";//默认可用状态

                switchIsManager.setChecked(false);
                layoutRole.setVisibility(View.VISIBLE);

                // Only a founder can toggle the manager switch. Checking it hides the role row and
                // unchecking it shows the row again. For anyone else the switch is made inert and
                // tapping its row only shows a message.
                if (MyApplication.isFounder()){
                    switchIsManager.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked){
                            layoutRole.setVisibility(View.GONE);
                        } else {
                            layoutRole.setVisibility(View.VISIBLE);
                        }
                    });
                }else {
                    switchIsManager.setClickable(false);
                    switchIsManager.setFocusable(false);
                    switchIsManager.setFocusableInTouchMode(false);

                    rlManager.setOnClickListener(v -> showMsg("权限不足"));
                }
                break;
            case EDIT:
                //离职员工编辑时显示右侧删除按钮，点击后删除员工
                initTitleAndRightText("编辑员工", "保存");

                // For a staff member who has left, the second top-right text becomes a delete
                // action. After confirmation it calls removePlaceUser.
                if (isLeaveStatus){
                    TextView tvRight_0 = findViewById(R.id.tv_right_0);
                    tvRight_0.setText("删除");
                    ComClickUtils.setOnClickListener(tvRight_0, v -> {
                        new CircleDialog.Builder().setTitle("删除员工").setWidth(0.7f)
                                .setText("删除员工后，员工将从品牌下中移除，且将不再保留员工的信息")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removePlaceUser();
                                    }
                                }).show(getSupportFragmentManager());

                    });
                }

                // The listeners are wired before the detail request, and bindView fills the fields
                // asynchronously once requestStaffDetail returns.
                initListener();
                //获取详情
                requestStaffDetail();
                // This local variable hides the field but refers to the same view id.
                Button btnDel = findViewById(R.id.btn_del);
                btnDel.setVisibility(View.VISIBLE);

                layoutWx.setVisibility(View.VISIBLE);
                //删除，设置离职
                ComClickUtils.setOnClickListener(btnDel, v -> {

                    String dialogTitile = isLeaveStatus ? "恢复员工" : "离职";
                    String dialogMsg = isLeaveStatus ? "": "设置离职后，员工将无法再登录场馆，是否确认离职?";

                    new CircleDialog.Builder().setTitle(dialogTitile).setWidth(0.7f)
                            .setText(dialogMsg)
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    memberBean.status = isLeaveStatus ? "1" : "0";
                                    requestSaveStaff();
                                }
                            }).show(getSupportFragmentManager());
                });

                //点击录入人脸
                layoutUserFace.setOnClickListener(v -> {

                    // With no face data, the user goes straight to face capture under code 1002.
                    // Otherwise a menu offers three actions: set places, capture again, or delete
                    // the face data.
                    if (!memberBean.faceVerify){
                        UserFaceManagerActivity.Companion.startStaffActivity(this,memberBean.employeId ,memberBean.trueName , 1002);
                    }else {
                        String[] items = new String[] {"设置场馆","重新录入", "删除数据"};
                        //选择按钮
                        new CircleDialog.Builder()
                                .configDialog(params -> params.animStyle = R.style.anim_bottom_enter_exit)
                                .setItems(items, (parent, view, position, id) -> {

                                    if (position == 0){//设置通行场馆
                                        //获取当前员工已经设置的通行场馆
                                        ArrayList<PlaceBean> selectPlaceList = new ArrayList<>();
                                        if (!memberBean.allowPlaceIds.isEmpty()){
                                            for (String placeId : memberBean.allowPlaceIds) {
                                                PlaceBean allowPlaceBean = new PlaceBean();
                                                allowPlaceBean.placeId = placeId;
                                                selectPlaceList.add(allowPlaceBean);
                                            }
                                        }
                                        SelectLeavePlacesDialog dialog = new SelectLeavePlacesDialog(this, "门禁场馆选择", false, selectPlaceList, new SelectLeavePlacesListener() {
                                            @Override
                                            public void onSelectPlaces(ArrayList<PlaceBean> selectPlaces) {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("employeId",memberBean.employeId);

                                                // Joins the chosen place ids with commas, so places
                                                // "a" and "b" give "a,b" and an empty selection
                                                // gives "".
                                                StringBuilder placeIdsStringBuffer = new StringBuilder();
                                                for (PlaceBean item : selectPlaces){
                                                    if (placeIdsStringBuffer.length() > 0){
                                                        placeIdsStringBuffer.append(",");
                                                    }
                                                    placeIdsStringBuffer.append(item.placeId);
                                                }
                                                params.put("allowPlaces" , placeIdsStringBuffer.toString());
                                                NetTools.shared().post(StaffMsgActivity.this, "place.accesscontrol.setEmployeAllow", params, null, true, new FastResponseHandler() {
                                                    @Override
                                                    public void onSuccess(int code, JSONObject object) {
                                                        // The detail is reloaded only when retCode is "200"
                                                        // and retData is present, so the record picks up the
                                                        // new allowed places.
                                                        if (object.getString("retCode").equals("200")) {
                                                            if (object.containsKey("retData")) {
                                                                requestStaffDetail();
                                                            }
                                                        }
                                                    }
                                                    @Override
                                                    public void onFailure(int code, String errorStr) {
                                                    }
                                                });
                                            }
                                        });
                                        dialog.showDialog();
                                    }else if (position == 1){
                                        UserFaceManagerActivity.Companion.startStaffActivity(this,memberBean.employeId ,memberBean.trueName , 1002);
                                    }
                                    else if (position == 2){
                                        //删除数据
                                        new CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                                                .setText("确认删除员工人脸数据?")
                                                .setNegative("取消", null)
                                                .setPositive("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        deleteStaffFaceData();
                                                    }
                                                }).show(getSupportFragmentManager());
                                    }
                                    return true;
                                })
                                .configItems(params -> params.textColor = Color.parseColor("#aab0ed"))
                                .setNegative("取消", null)
                                //配置取消按钮
                                .configNegative(new ConfigButton() {@Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = Color.parseColor("#aab0ed");
                                }
                                })
                                .show(getSupportFragmentManager());
                    }
                });

                //获取场馆开通设置
                getAccesscontrolDetail();
                break;
            // SHOW makes the text fields read-only and hides the arrows. It never calls
            // initListener, so avatar, sex, birthday and role do not react to taps, while remark
            // and approval stay clickable from initView.
            case SHOW:
                //详情
                initTitleLayout("员工详情");
                //内容控制
                edMobile.setFocusableInTouchMode(false);
                edMobile.setFocusable(false);

                edUserName.setFocusableInTouchMode(false);
                edUserName.setFocusable(false);

                //箭头去掉
                arrow0.setVisibility(View.GONE);
                arrow1.setVisibility(View.GONE);
                arrow2.setVisibility(View.GONE);

                ivArrowRemark.setVisibility(View.GONE);
                //编辑还是要显示的
                ImageView imageView = findViewById(R.id.top_right_btn);
                imageView.setImageResource(R.drawable.icon_edit_bi);
                imageView.setVisibility(View.VISIBLE);
                imageView.setPadding(5,5,5,5);
                // Opens this same screen in EDIT mode under code 11. When that screen returns OK,
                // onActivityResult finishes this one with OK as well.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到编辑
                        Intent intent = new Intent(StaffMsgActivity.this, StaffMsgActivity.class);
                        intent.putExtra("bean", memberBean);
                        intent.putExtra("type", HandleType.EDIT);
                        pushNextWithResult(intent, 11);
                    }
                });
                //获取场馆开通设置
                getAccesscontrolDetail();
                // SHOW binds the bean from the intent directly, without fetching the detail first.
                bindView();
                break;
        }
    }

    /**
     * Makes the four editable rows clickable; their taps are dispatched in onClick.
     */
    private void initListener() {
        layoutRole.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
    }

    /**
     * Copies memberBean into the views. It runs once in SHOW and after every successful
     * requestStaffDetail, so it also overwrites any field text the user typed but had not saved.
     */
    private void bindView() {

        if (memberBean != null) {
            edUserName.setText(memberBean.trueName);

            edUserTag.setText(memberBean.tags);
            edMobile.setText(memberBean.userMobile);
            // Flag fields are strings compared with "1": wxauthStatus "1" reads as enabled, and
            // gender "1" shows male while any other value shows female.
            tvWx.setText(memberBean.wxauthStatus.equals("1") ? "已开启" : "未开启");
            tvSex.setText(memberBean.gender.equals("1") ? "男" : "女");
            tvBirthday.setText(memberBean.birthday);
            if (!StringUtil.isEmpty(memberBean.avatarUrl)) {
                ImageLoaderManager.loadImage(this, memberBean.avatarUrl, ivUser);
            }
            // Shows a count of configured places; for example, three powerList entries give
            // "已设置3个场馆".
            if (memberBean.powerList == null || memberBean.powerList.size() == 0) {
                tvRole.setText("未设置");
            } else {
                tvRole.setText("已设置" + memberBean.powerList.size() + "个场馆");
            }

            if (memberBean.albumsImgs == null || memberBean.albumsImgs.size() == 0){
                tvDetailImageCount.setText("未设置");
            } else {
                tvDetailImageCount.setText("共"+memberBean.albumsImgs.size() + "张");
            }

            if (memberBean.certImgs == null || memberBean.certImgs.size() == 0){
                tvRoyalImageCount.setText("未设置");
            } else {
                tvRoyalImageCount.setText("共"+memberBean.certImgs.size() + "张");
            }

            //请求返回的是字符串
            switchOpen.setChecked(memberBean.status.equals("1"));

            // isFounder refers to the record being shown, not to the signed-in user. isManage is
            // true when the record is a manager and the signed-in user is not a founder. Either
            // case hides the account switch, locks the mobile field and hides btnDel.
            boolean isFounder = !StringUtil.isEmpty(memberBean.employeId) && memberBean.isFounder.equals("1");
            boolean isManage = memberBean.isManage.equals("1") && !MyApplication.isFounder();

            if (isFounder || isManage) {
                layoutAccountOpen.setVisibility(View.GONE);
                layoutPhone.setBackgroundResource(R.color.page_bg);
                edMobile.setEnabled(false);
                btnDel.setVisibility(View.GONE);
            }
            tvCoachRemark.setText(memberBean.remark);

            // The approval row and its warning only appear while the record's isApprove is not
            // "1".
            if (memberBean.isApprove.equals("1")) {
                layoutApprove.setVisibility(View.GONE);
                layoutWarn.setVisibility(View.GONE);
            } else {
                layoutApprove.setVisibility(View.VISIBLE);
                layoutWarn.setVisibility(View.VISIBLE);
            }

            tvFaceStatus.setText(memberBean.faceVerify ? "已录入" : "未录入");

            //权限获取
            switch (handleType) {
                case ADD:
                    break;
                case EDIT:
                    if (memberBean.isFounder.equals("1")){
                        rlManager.setVisibility(View.GONE);
                        layoutRole.setVisibility(View.GONE);
                    }
                    else if (memberBean.isManage.equals("1")){
                        switchIsManager.setChecked(true);
                        layoutRole.setVisibility(View.GONE);
                    }else {
                        switchIsManager.setChecked(false);
                        layoutRole.setVisibility(View.VISIBLE);
                    }

                    // In EDIT, bindView can run several times. Each time the manager listener is
                    // set again, which replaces the previous one rather than adding another.
                    if (MyApplication.isFounder()){
                        switchIsManager.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked){
                                layoutRole.setVisibility(View.GONE);
                            } else {
                                layoutRole.setVisibility(View.VISIBLE);
                            }
                        });
                    }else {
                        switchIsManager.setClickable(false);
                        switchIsManager.setFocusable(false);
                        switchIsManager.setFocusableInTouchMode(false);

                        rlManager.setOnClickListener(v -> showMsg("权限不足"));
                    }

                    break;
                case SHOW:

                    // In SHOW the manager switch is always inert, whoever is signed in.
                    switchIsManager.setClickable(false);
                    switchIsManager.setFocusable(false);
                    switchIsManager.setFocusableInTouchMode(false);

                    if (memberBean.isFounder.equals("1")){
                        rlManager.setVisibility(View.GONE);
                        layoutRole.setVisibility(View.GONE);
                    }
                    else if (memberBean.isManage.equals("1")){
                        switchIsManager.setChecked(true);
                        layoutRole.setVisibility(View.GONE);
                    }else {
                        switchIsManager.setChecked(false);
                        layoutRole.setVisibility(View.VISIBLE);
                    }

                    break;
            }

        }
    }

    /**
     * Single click handler for the views registered with this; views are told apart by id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_user) {
            // The picked image comes back under PictureSelectorHelper.REQUEST_CODE_PICK_PIC and is
            // only stored locally until a save uploads it.
            pictureSelectorHelper.chooseClipPic(this, 1, 1 , 1);
        } else if (v.getId() == R.id.layout_birthday) {
            showTimeSelectior();
        } else if (v.getId() == R.id.layout_role) {
            // Compares the signed-in user's id with the record's employeId, so staff cannot open
            // their own permission settings.
            if (MyApplication.getUserId_2().equals(memberBean.employeId)) {
                showMsg("员工无法修改自己的权限");
                return;
            }
            Intent intent = new Intent(this, StaffPlaceSetActivity.class);
            // Passes the current powerList, when present, to StaffPlaceSetActivity; the edited
            // list returns under code 10.
            if (memberBean != null && memberBean.powerList != null) {
                intent.putExtra("powerList", memberBean.powerList);
            }
            pushNextWithResult(intent, 10);
        } else if (v.getId() == R.id.layout_sex) {
            showSexDialog();
        } else if (v.getId() == R.id.layout_approve) {
            // 跳转到员工认证页面
            if (memberBean != null) {
                // Approval uses the saved userMobile. If the mobile field differs after trimming,
                // the user must save first and the approval screen is not opened.
                if (!memberBean.userMobile.equals(edMobile.getText().toString().trim())) {
                    new CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                            .setText("手机号已经变更，需要先保存后再进行认证")
                            .setPositive("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show(getSupportFragmentManager());
                    return;
                }
            }
            jumpStaffApprove(memberBean.employeId, memberBean.userMobile);
        } else if (v.getId() == R.id.rl_remark) {

            //跳转员工备注
            Intent intent0 = new Intent(this, InputActivity.class);
            intent0.putExtra("title", "员工简介");
            intent0.putExtra("content", tvCoachRemark.getText().toString());
            intent0.putExtra("limit", 800);
            startActivityForResult(intent0, REQUEST_REMARK);
        }
    }

    /**
     * The "保存" text set by initTitleAndRightText in ADD and EDIT routes here.
     */
    @Override
    protected void onRightTextClick(View v) {
        requestSaveStaff();
    }

    void requestSaveStaff() {
        // This call only validates the form: the map is thrown away, and addPlaceStaff builds and
        // validates it again.
        Map params = getParamsMap();
        if (params == null) return;

        // With no new avatar, the save goes straight through; the empty path is ignored by
        // addPlaceStaff, so avatarUrl stays the old value from getParamsMap. Otherwise the image
        // is uploaded first.
        if (StringUtil.isEmpty(imageUrl)) {
            addPlaceStaff(imageUrl);
        } else {
            upPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick-image branch does not check resultCode; it relies on obtainSelectorList
        // returning an empty or null list when nothing was chosen.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            if (resultList != null && resultList.size() > 0) {
                LocalMedia media = resultList.get(0);
                // Uses the compressed file when one exists and the original path otherwise.
                String picUrl = TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath();
                imageUrl = picUrl;
                //获取资源 , 返回的是 imagePath
                ImageLoaderManager.loadImage(this, picUrl, ivUser);
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // The returned list replaces powerList entirely; a null or empty list shows the
            // not-set text.
            ArrayList<StaffBean.PlacePowerModel> powerList = (ArrayList<StaffBean.PlacePowerModel>) data.getSerializableExtra("power");
            memberBean.powerList = powerList;
            if (memberBean.powerList == null || memberBean.powerList.size() == 0) {
                tvRole.setText("未设置");
            } else {
                tvRole.setText("已设置" + memberBean.powerList.size() + "个场馆");
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_REMARK && resultCode == RESULT_OK) {
            String inputStr = data.getStringExtra("inputStr");
            tvCoachRemark.setText(inputStr);
        } else if (requestCode == 1000 && resultCode == RESULT_OK){
            //相册更新
            ArrayList<String> arr = data.getStringArrayListExtra("imageUrlArr");
            if (arr != null){
                tvDetailImageCount.setText("共"+arr.size() + "张");
                memberBean.albumsImgs = arr;
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK){
            //荣誉证书更新
            ArrayList<String> arr = data.getStringArrayListExtra("imageUrlArr");
            if (arr != null){
                tvRoyalImageCount.setText("共"+arr.size() + "张");
                memberBean.certImgs = arr;
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK){
            // After face capture the detail is reloaded so faceVerify and the face-status label
            // are refreshed.
            requestStaffDetail();
        }
    }


    /**
     * The picker is set to year-month-day and built only once, so its sure-listener is attached a
     * single time.
     */
    private void showTimeSelectior() {
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
            // The start date is DateUtil.getNextDay with an offset of 0 in "yyyy-MM-dd HH:mm:ss"
            // format, parsed back into a Date.
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The birthday is kept only as "yyyy-MM-dd" text in tvBirthday, and
                    // getParamsMap sends that text as is.
                    tvBirthday.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();
    }

    /**
     * The item order is female, then male, and position indexes items. getParamsMap turns "女" into
     * gender "2" and anything else into "1", so picking position 1 ("男") saves "1".
     */
    private void showSexDialog() {
        String[] items = new String[]{"女", "男"};
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.anim_bottom_enter_exit;
                    }
                })
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvSex.setText(items[position]);
                        return true;
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor =Color.parseColor("#aab0ed");
                    }
                })
                .setNegative("取消", null)
                //配置取消按钮
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#aab0ed");
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Uploads the local avatar under a generated key and reads the remote path back with the same
     * key before saving. Saving continues only from the success callback.
     */
    private void upPic() {
        Map<String,String> map = new HashMap<>();
        final String key = MBitmapUtil.generateFileName();
        map.put(key, imageUrl);
        QNImage.shared().uploadImages(this, map, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> fileNetPaths) {

                String imagePath = fileNetPaths.get(key);
                addPlaceStaff(imagePath);
            }
        });
    }

    /**
     * Passes the saved mobile, not the field text; onClick has already blocked the jump when the
     * two differ.
     */
    private void jumpStaffApprove(String coachId, String phone) {
        Intent intent = new Intent(this, StaffApproveActivity.class);
        intent.putExtra("employeId", coachId);
        intent.putExtra("phone", phone);
        intent.putExtra("isFromCoach", isFromCoach);
        pushNext(intent);
    }

    /**
     * Builds the save request from the form and memberBean. It returns null after showing a
     * message if the name or mobile is empty, and each caller stops on null. employeId is only
     * added in EDIT, which tells the server to edit an existing record.
     */
    private Map getParamsMap() {
        Map params = new HashMap();
        params.put("placeId", MyApplication.getPlaceId());
        if (handleType == HandleType.EDIT) {
            params.put("employeId", memberBean.employeId);
        }

        String name = edUserName.getText().toString();
        if (StringUtil.isEmpty(name)) {
            showMsg("请输入姓名");
            return null;
        }

        String mobileNum = edMobile.getText().toString();
        if (StringUtil.isEmpty(mobileNum)) {
            showMsg("请输入手机号");
            return null;
        }

        params.put("trueName", name);
        params.put("mobile", mobileNum);
        params.put("tags", edUserTag.getText().toString());
        params.put("remark", tvCoachRemark.getText().toString());
        // The sex label maps back to a code: "女" becomes "2" and any other text becomes "1".
        params.put("gender", tvSex.getText().equals("女") ? "2" : "1");
        params.put("birthday", tvBirthday.getText().toString());

        // ADD always sends isManage. EDIT sends it only for a record that is not a founder, so a
        // founder's flag is never changed from here. SHOW never reaches a save.
        switch (handleType){
            case EDIT:
                //编辑
                if (!memberBean.isFounder.equals("1")){
                    //不是创始人的编辑模式，才需要判断是否是是管理员了，创始人的权限会覆盖这个
                    if (switchIsManager.isChecked()){
                        params.put("isManage", "1");//是管理员
                    } else {
                        params.put("isManage", "0");//不是管理员
                    }
                }

                break;
            case ADD:
                //新建
                //设置是否是管理员
                if (switchIsManager.isChecked()){
                    params.put("isManage", "1");//是管理员
                } else {
                    params.put("isManage", "0");//不是管理员
                }
                break;
        }

        // Sends permissions as a JSON list with one object per place, holding placeId, power and a
        // roleId array. For example, one place with roles r1 and r2 gives a roleId of ["r1","r2"],
        // and a null powerList gives "[]".
        List<Map> mapDataList = new ArrayList<>();
        if (memberBean.powerList != null) {

            for (StaffBean.PlacePowerModel powerModel : memberBean.powerList) {
                Map<String, Object> map = new HashMap<>();
                map.put("placeId", powerModel.placeId);
                map.put("power", powerModel.power);

                List<Object> mapList = new ArrayList<>();

                if (powerModel.roleList != null) {
                    for (RoleBean roleBean : powerModel.roleList) {
                        mapList.add(roleBean.roleId);
                    }
                }
                map.put("roleId", mapList);
                mapDataList.add(map);
            }
        }
        String powerData = JSON.toJSONString(mapDataList);
        if (powerData != null) {
            params.put("powerData", powerData);
        }

        // status comes from memberBean, which the account switch and the leave/restore button both
        // write.
        params.put("status",memberBean.status);
        //如果没有新的 图片地址，就使用之前的地址
        if (memberBean != null && StringUtil.isEmpty(imageUrl)){
            params.put("avatarUrl",memberBean.avatarUrl);
        }

        if (memberBean.albumsImgs != null && memberBean.albumsImgs.size() > 0) {
            // Turns the URL list into JSON array text, such as ["u1","u2"]. An empty or null list
            // adds no "albums" key at all.
            String albums = JSONArray.parseArray(JSON.toJSONString(memberBean.albumsImgs)).toJSONString();
            params.put("albums", albums);
        }

        // Same encoding as albums, sent under "certImgs" only when at least one certificate
        // exists.
        if (memberBean.certImgs != null && memberBean.certImgs.size() > 0) {
            String albums = JSONArray.parseArray(JSON.toJSONString(memberBean.certImgs)).toJSONString();
            params.put("certImgs", albums);
        }

        return params;
    }

    /**
     * The parameter hides the imageUrl field and holds the uploaded remote path, or an empty
     * string when there was no upload.
     */
    private void addPlaceStaff(String imageUrl) {

        Map params = getParamsMap();
        if (params == null) return;

        if (!StringUtil.isEmpty(imageUrl)) {
            params.put("avatarUrl", imageUrl);
        }
        //更新权限
        if (handleType != HandleType.ADD){
            // Any save other than an add also asks the server to apply powerData.
            params.put("isUpdatePower" , "1");
        }
        // ADD posts to the add endpoint and every other mode to the edit endpoint.
        String url = handleType == HandleType.ADD ? "placeStaff.addPlaceStaff" : "placeStaff.editPlaceStaff";

        NetTools.shared().post(this, url, params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // An edit finishes with OK at once. An add needs the new employeId from retData to
                // go on to course binding.
                if (object.getString("retCode").equals("200")) {
                    if (handleType == HandleType.EDIT) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        //新增员工，需要进行下一步设置可上课程
                        if (object.getJSONObject("retData").containsKey("employeId")) {
                            String employeId = object.getJSONObject("retData").getString("employeId");
                            //弹出课程列表进行,批量选中,设置
                            SyncCourseDataDialog dialog = new SyncCourseDataDialog(StaffMsgActivity.this);
                            dialog.showDialog();
                            dialog.setOnSelectedListener(new SyncCourseDataDialog.OnSelectedListener() {
                                @Override
                                public void onSelected(List<SyncCourseDataDialog.CourseData> selectCourseDatas, String courseMode) {
                                    // Choosing courses binds them to the new employeId, while
                                    // cancelling still finishes with OK because the staff member
                                    // is already created.
                                    bindCourseDataToEmploye(employeId, selectCourseDatas, courseMode);
                                }
                                @Override
                                public void onCancel() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else {
                            showAlert("JError:新增完成后未获取员工Id");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorStr) {
            }
        });
    }

    /**
     * Joins each selected courseTypes value with commas, such as "x" and "y" giving "x,y".
     * courseMode "1" also sends the current placeId.
     */
    private void bindCourseDataToEmploye(String employeId, List<SyncCourseDataDialog.CourseData> selectCourseDatas, String courseMode) {
        Map<String, String> params = new HashMap<>();
        params.put("employeId", employeId);
        StringBuilder courseTypeStringBuilder = new StringBuilder();

        for (SyncCourseDataDialog.CourseData item : selectCourseDatas) {
            if (courseTypeStringBuilder.length() > 0) {
                courseTypeStringBuilder.append(",");
            }
            courseTypeStringBuilder.append(item.courseTypes);
        }
        params.put("courseTypeList", courseTypeStringBuilder.toString());
        //设置规则模式
        params.put("courseMode" , courseMode);
        if (courseMode.equals("1")){
            params.put("placeId" , MyApplication.getPlaceId());
        }

        NetTools.shared().post(this, "brand.employeBatchBindCourse", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // Success finishes only when retCode is "200" and retData is present, while
                // failure also finishes with OK, since the staff record exists either way.
                if (object.getString("retCode").equals("200")) {
                    if (object.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorStr) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Posts a removal with rmType "1" for this record at the current place, and closes with OK
     * once the server confirms with retData.
     */
    private void removePlaceUser() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("employeId", memberBean.employeId);
        params.put("rmType", "1");

        NetTools.shared().post(this, "placeStaff.removePlaceStaff", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (object.getString("retCode").equals("200")) {
                    if (object.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorStr) {
            }
        });
    }

    /**
     * Reloads the record and replaces memberBean with the parsed retData before rebinding. Local
     * changes held only in the old bean, such as an edited powerList or image lists, are replaced
     * by the server copy; imageUrl is left as it was.
     */
    private void requestStaffDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("employeId", memberBean.employeId);

        NetTools.shared().post(this, "placeStaff.getPlaceStaffDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (object.getString("retCode").equals("200")) {
                    StaffBean bean = JSON.parseObject(object.getString("retData"), StaffBean.class);
                    memberBean = bean;
                    bindView();
                }
            }

            @Override
            public void onFailure(int code, String errorStr) {

            }
        });
    }

    private void deleteStaffFaceData() {
        Map<String, String> params = new HashMap<>();
        params.put("employeId", memberBean.employeId);

        NetTools.shared().post(this, "place.accesscontrol.employeRemoveFace", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // A successful delete reloads the detail so the face-status label and the face
                // menu reflect the removal.
                if (object.getString("retCode").equals("200")) {
                    //刷新用户人脸录入状态
                    requestStaffDetail();
                }
            }

            @Override
            public void onFailure(int code, String errorStr) {
            }
        });
    }

    /**
     * Sends no parameters; the face row is shown unless the server reports orgOpen as "0".
     */
    private void getAccesscontrolDetail() {
        HashMap<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "place.accesscontrol.detail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                if (object.getString("retCode").equals("200")) {
                    JSONObject dataObj = object.getJSONObject("retData");
                    String orgOpen = dataObj.getString("orgOpen");//品牌开通状态
                    String deviceOpen = dataObj.getString("deviceOpen");//设备开通状态
                    if (!orgOpen.equals("0")){
                        layoutUserFace.setVisibility(View.VISIBLE);
                    }else {
                        layoutUserFace.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(int code, String errorStr) {
            }
        });
    }


}
