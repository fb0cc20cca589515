/*
 * Screen that creates, edits or displays one venue record, chosen by the HandleType passed in the
 * "type" extra. onCreate reads the mode, initView wires the views, and handleType sets up the
 * mode: ADD starts an empty PlaceBean, EDIT binds a bean from the extras, and SHOW fetches the
 * record from the server before binding it. Saving runs onRightTextClick, then getRequestBean,
 * which copies and validates the form, then an optional image upload in upPic, then addPlace,
 * which posts the bean and finishes with RESULT_OK. All listeners share the placeBean field and
 * the province, city and area fields. SHOW mode can reopen this screen in EDIT mode and reloads
 * the record when that returns.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.pritatec.mlmanager.wheelpicker.CityPickerWindow;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆信息
 */
public class PlaceMsgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in onCreate. It decides the title, which rows get click listeners, whether the
     * fields are read-only, and which endpoint addPlace posts to.
     */
    private HandleType TYPE;
    private ImageView arrowStart, arrowEnd;

    private EditText edPlaceName, edMobile, edAddress;
    private MRelativeLayout layoutSite;    //场馆地址
    private RelativeLayout layoutRemark;    //场馆简介
    private TextView tvRemark, tvArea, tvAreaNum, tvPlaceUrl;
    private MRelativeLayout layoutArea;    //面积
    private ImageView arrow1, arrow2;
    private MRelativeLayout layoutPlaceStart;    //营业开始时间
    private TextView tvPlaceStart;
    private MRelativeLayout layoutPlaceEnd;    //营业结束时间
    private TextView tvPlaceEnd, tvPlaceTag;
    /**
     * When this is non-empty at save time, onRightTextClick goes through upPic, which uploads the
     * file first and stores the returned URL in qrcodeImage.
     */
    private String imageUrl = "";    //本地即将上传的二维码地址

    private SwitchCompat switchPlaceStatus;
    private TextView tvPlaceStatus;
    private PictureSelectorHelper pictureSelectorHelper;

    private CityPickerWindow cityPickerWindow;
    /**
     * Filled by the city picker or copied from the bean in bindData. getRequestBean writes them
     * into placeBean, and an empty province blocks saving.
     */
    private String provinceName, cityName, areaName;
    /**
     * Keys are the codes stored in placeBean.areaNum and values are the labels shown.
     * LinkedHashMap keeps insertion order, so the picker lists the ranges from smallest to
     * largest.
     */
    LinkedHashMap<String, String> areaMap = new LinkedHashMap<String, String>() {
        {
            put("1", "小于200m²");
            put("2", "200m²-300m²");
            put("3", "300m²-500m²");
            put("4", "大于500m²");
        }
    };
    private PickerCommonWindow pickerAreaWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_msg);
        TYPE = (HandleType) getIntent().getSerializableExtra("type");
        // initView must run before handleType, because handleType and bindData use the switch, the
        // status text and the other views it looks up.
        initView();
        handleType();

        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);

    }

    private void initView() {
        arrowStart = findViewById(R.id.arrow_start);
        arrowEnd = findViewById(R.id.arrow_end);
        edPlaceName = findViewById(R.id.ed_place_name);
        edMobile = findViewById(R.id.ed_mobile);
        layoutSite = findViewById(R.id.layout_site);
        edAddress = findViewById(R.id.ed_address);
        tvRemark = findViewById(R.id.tv_remark);
        layoutRemark = findViewById(R.id.layout_remark);
        tvArea = findViewById(R.id.tv_area);
        tvPlaceUrl = findViewById(R.id.tv_place_url);

        arrow1 = findViewById(R.id.arrow_1);
        arrow2 = findViewById(R.id.arrow_2);
        layoutPlaceStart = findViewById(R.id.layout_place_start);
        tvPlaceStart = findViewById(R.id.tv_place_start);
        layoutPlaceEnd = findViewById(R.id.layout_place_end);
        tvPlaceEnd = findViewById(R.id.tv_place_end);

        tvPlaceTag = findViewById(R.id.tv_place_tag);
        layoutArea = findViewById(R.id.layout_area);
        tvAreaNum = findViewById(R.id.tv_area_num);
        // In SHOW mode the hour rows get no listener, so the opening hours can't be changed.
        if (TYPE != HandleType.SHOW) {
            layoutPlaceStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimeSelectior("start");
                }
            });
            layoutPlaceEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimeSelectior("end");
                }
            });
        }


        switchPlaceStatus = findViewById(R.id.switch_place_status);
        // Clicks on the row drive the switch. Reopening the venue takes effect at once, while
        // closing it needs confirmation in a dialog. closed holds "1" for closed and "0" for open.
        findViewById(R.id.btn_switch_status).setOnClickListener(view -> {
            if (switchPlaceStatus.isChecked()) {
                switchPlaceStatus.setChecked(false);
                // setChecked also fires the checked-change listener below, which writes the same
                // value again.
                placeBean.closed = "0";
            } else {
                new CircleDialog.Builder().setTitle("提示")
                        .setWidth(0.7f)
                        .setText("开启闭馆状态后该场馆将不在约课端展示，是否确认闭馆？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchPlaceStatus.setChecked(true);
                                placeBean.closed = "1";
                            }
                        }).setNegative("否", null).show(getSupportFragmentManager());
            }

        });
        // Keeps placeBean.closed in step with every change to the switch, including the one
        // bindData makes when it loads a bean.
        switchPlaceStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                placeBean.closed = "1";
            } else {
                placeBean.closed = "0";
            }
        });
        tvPlaceStatus = findViewById(R.id.tv_place_status);//展示时的营业状态
    }

    /**
     * Configures the title, listeners and visibility for the mode read in onCreate. Only EDIT
     * binds data immediately; SHOW binds after its network request returns.
     */
    private void handleType() {
        switch (TYPE) {
            case ADD:
                initTitleAndRightText("新增场馆", "保存");
                layoutRemark.setOnClickListener(this);
                layoutSite.setOnClickListener(this);
                findViewById(R.id.layout_area).setOnClickListener(this);
                // Keeps a bean if one already exists, otherwise creates an empty one so
                // getRequestBean and the pickers have an object to write into.
                if (placeBean == null) {
                    placeBean = new PlaceBean();
                }
                switchPlaceStatus.setVisibility(View.VISIBLE);
                tvPlaceStatus.setVisibility(View.GONE);
                break;
            case EDIT:
                initTitleAndRightText("编辑场馆", "保存");
                layoutRemark.setOnClickListener(this);
                layoutSite.setOnClickListener(this);
                findViewById(R.id.layout_area).setOnClickListener(this);
                // The bean comes from the caller's extras. placeId is copied from id because
                // onActivityResult later reloads the record by placeId.
                placeBean = (PlaceBean) getIntent().getSerializableExtra("placeBean");
                placeBean.placeId = placeBean.id;
                switchPlaceStatus.setVisibility(View.VISIBLE);
                tvPlaceStatus.setVisibility(View.GONE);
                bindData();
                break;
            case SHOW:
                initTitleLayout("场馆详情");
                // Loads the current venue, using the id kept in MyApplication. bindData runs only
                // after a successful response.
                getPlaceDetail(MyApplication.getPlaceValue("id"));

                findViewById(R.id.arrow).setVisibility(View.GONE);
                arrow1.setVisibility(View.GONE);
                arrow2.setVisibility(View.GONE);
                arrowStart.setVisibility(View.GONE);
                arrowEnd.setVisibility(View.GONE);
                findViewById(R.id.layout_place_url).setVisibility(View.VISIBLE);
                // In SHOW mode the edit button in the top bar takes the place of the save text and
                // opens this screen in EDIT mode.
                setEditTextUnEditAble(edPlaceName, edMobile, edAddress);
                ImageView btnEdit = findViewById(R.id.top_right_btn_2);
                btnEdit.setPadding(5, 5, 5, 5);
                btnEdit.setImageResource(R.drawable.icon_edit_bi);
                btnEdit.setVisibility(View.VISIBLE);
                btnEdit.setOnClickListener(this);
                switchPlaceStatus.setVisibility(View.GONE);
                tvPlaceStatus.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 点右上角保存
     *
     * @param view
     */
    @Override
    protected void onRightTextClick(View view) {
        // getRequestBean returns null after showing a message when a required field is empty, so
        // nothing is sent in that case.
        super.onRightTextClick(view);
        PlaceBean requestBean = getRequestBean();
        if (requestBean != null) {
            if (!StringUtil.isEmpty(imageUrl)) {
                upPic(requestBean);
            } else {
                addPlace(requestBean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_site) {
            showCityPicker();
        } else if (view.getId() == R.id.layout_remark) {
            //场馆简介
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "场馆简介");
            if (placeBean != null && !StringUtil.isEmpty(placeBean.placeExplain)) {
                intent.putExtra("content", placeBean.placeExplain);
            }
            // Request code 10 returns the text in the "inputStr" extra, which onActivityResult
            // writes to tvRemark. getRequestBean later reads placeExplain back from that view.
            pushNextWithResult(intent, 10);
        } else if (view.getId() == R.id.top_right_btn_2) {
            if (placeBean == null) {
                return;
            }
            Intent intent = new Intent(this, PlaceMsgActivity.class);
            intent.putExtra("type", HandleType.EDIT);
            intent.putExtra("placeBean", placeBean);
            // Request code 11: on RESULT_OK, onActivityResult fetches the detail again so this
            // SHOW screen shows the saved changes.
            pushNextWithResult(intent, 11);
        } else if (view.getId() == R.id.layout_area) {
            showAreaNumWindow();
        }
    }

    /**
     * Builds the picker items with the label as text and the code as value. For example, choosing
     * the third item shows "300m²-500m²" and stores "3" in areaNum.
     */
    private void showAreaNumWindow() {
        List<CommonBean> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : areaMap.entrySet()) {
            list.add(new CommonBean(entry.getValue(), entry.getKey()));
        }
        PickerCommonWindow.shared().showWindow(this, list, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean object, int index) {
                tvAreaNum.setText(object.text);
                placeBean.areaNum = object.value;
            }
        });
    }

    /**
     * Copies placeBean into the views. It also seeds the region fields, so saving without
     * reopening the city picker keeps the stored region.
     */
    private void bindData() {
        edPlaceName.setText(placeBean.placeName);
        edMobile.setText(placeBean.mobilePhone);
        tvArea.setText(placeBean.provinceName + " " + placeBean.cityName + "  " + placeBean.areaName);
        edAddress.setText(placeBean.address);
        tvRemark.setText(placeBean.placeExplain);

        // MyApplication.isOpenMP picks mpHomeUrl when true and placeSiteUrl otherwise. The copy
        // button below follows the same choice.
        if (MyApplication.isOpenMP()) {
            tvPlaceUrl.setText(placeBean.mpHomeUrl);
        } else {
            tvPlaceUrl.setText(placeBean.placeSiteUrl);
        }

        // Only codes found in areaMap are displayed. Any other code leaves the area text
        // unchanged.
        if (!StringUtil.isEmpty(placeBean.areaNum) && areaMap.containsKey(placeBean.areaNum)) {
            String area = areaMap.get(placeBean.areaNum);
            tvAreaNum.setText(area);
        }
        provinceName = placeBean.provinceName;
        cityName = placeBean.cityName;
        areaName = placeBean.areaName;

        if (placeBean.dailyBusinessDate != null && !StringUtil.isEmpty(placeBean.dailyBusinessDate.start)) {
            tvPlaceStart.setText(placeBean.dailyBusinessDate.start);
        }
        if (placeBean.dailyBusinessDate != null && !StringUtil.isEmpty(placeBean.dailyBusinessDate.end)) {
            tvPlaceEnd.setText(placeBean.dailyBusinessDate.end);
        }

        // The copy button gets its listener only when placeSiteUrl is non-empty.
        if (!StringUtil.isEmpty(placeBean.placeSiteUrl)) {
            findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", MyApplication.isOpenMP() ? placeBean.mpHomeUrl : placeBean.placeSiteUrl);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    showMsg("复制成功");
                }
            });
        }

        // Any value other than "0" counts as closed: the switch turns on and the status text shows
        // the closed label.
        switchPlaceStatus.setChecked(!placeBean.closed.equals("0"));//确认之后的场馆状态
        tvPlaceStatus.setText(placeBean.closed.equals("0") ? "正常" : "关闭");
    }


    /**
     * 设置editText不可编辑
     *
     * @param editTexts
     */
    private void setEditTextUnEditAble(EditText... editTexts) {
        // Turning off focus and focus-in-touch-mode keeps the keyboard from opening, while the
        // text stays visible.
        for (EditText editText : editTexts) {
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            editText.setClickable(false);
        }
    }

    /**
     * Created on first use and reused afterwards, set to hour-and-minute mode.
     */
    DatePickDialog dialog;

    /**
     * "end" won't open until a start time has been chosen, because the end time is checked against
     * the start time.
     */
    private void showTimeSelectior(final String type) {
        if (type.equals("end") && StringUtil.isEmpty(tvPlaceStart.getText().toString())) {
            showMsg("请先输入开放时间");
            return;
        }
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");

            dialog.setType(DateType.TYPE_HM);
            dialog.setMessageFormat("HH:mm");
            //设置回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
        }
        // The listener is replaced on every call, so the shared dialog writes to the start or end
        // field according to the latest type.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type.equals("start")) {
                    tvPlaceStart.setText(DateUtil.dateToStr(date, "HH:mm"));
                } else {
                    // The end time is kept only when DateUtil.compareDate returns true for the
                    // pair (end, start) in HH:mm. For example, with start 09:00, choosing 21:00 is
                    // meant to be accepted; any rejected value leaves tvPlaceEnd unchanged.
                    if (!DateUtil.compareDate(DateUtil.dateToStr(date, "HH:mm"), tvPlaceStart.getText().toString(), "HH:mm")) {
                        showMsg("关闭时间需大于开放时间");
                        return;
                    }
                    tvPlaceEnd.setText(DateUtil.dateToStr(date, "HH:mm"));
                }
            }
        });
        dialog.show();

    }

    /**
     * Created once and reused. The callback updates the three region fields and tvArea only;
     * placeBean gets the region later in getRequestBean.
     */
    private void showCityPicker() {
        if (cityPickerWindow == null) {
            cityPickerWindow = new CityPickerWindow(this);
            cityPickerWindow.setOnCityChooseListener(new CityPickerWindow.OnCityChooseListener() {
                @Override
                public void onCityChoose(String provinceName, String cityName, String areaName) {
                    PlaceMsgActivity.this.provinceName = provinceName;
                    PlaceMsgActivity.this.cityName = cityName;
                    PlaceMsgActivity.this.areaName = areaName;
                    tvArea.setText(provinceName + " " + cityName + " " + areaName);
                }
            });
        }
        cityPickerWindow.show();
    }

    /**
     * Shared record for the screen. ADD creates it, EDIT takes it from the extras, and SHOW
     * replaces it with each server response. The listeners and getRequestBean write into it.
     */
    PlaceBean placeBean;

    /**
     * 获取请求对象
     *
     * @return
     */
    private PlaceBean getRequestBean() {
        // Writes the form into placeBean itself and returns that same object, so the fields are
        // updated even when validation fails. The checks run in order (name, phone, province,
        // address), and the first empty one shows a message and returns null. Hours, area and
        // remark are not checked.
        placeBean.placeName = edPlaceName.getText().toString();
        placeBean.placeExplain = tvRemark.getText().toString();
        placeBean.mobilePhone = edMobile.getText().toString();

        placeBean.provinceName = provinceName;
        placeBean.cityName = cityName;
        placeBean.areaName = areaName;

        placeBean.address = edAddress.getText().toString();

        if (StringUtil.isEmpty(placeBean.placeName)) {
            showMsg("请输入场馆名称");
            return null;
        }
        if (StringUtil.isEmpty(placeBean.mobilePhone)) {
            showMsg("请输入联系方式");
            return null;
        }

        if (StringUtil.isEmpty(placeBean.provinceName)) {
            showMsg("请选择地区");
            return null;
        }
        if (StringUtil.isEmpty(placeBean.address)) {
            showMsg("请输入详细地址");
            return null;
        }
        return placeBean;
    }

    /**
     * 添加或编辑场馆
     *
     * @param requestBean
     */
    private void addPlace(PlaceBean requestBean) {
        // Flattens the bean with fastjson and keeps each non-null value as a string, so null
        // fields are left out of the request.
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(requestBean);
        Map<String, String> params = new HashMap<>();
        for (String key : jsonObject.keySet()) {
            if (jsonObject.getString(key) != null) {
                params.put(key, jsonObject.getString(key));
            }
        }

        // Opening hours come from the text views, not from the bean. They are sent as a JSON
        // string such as {"start":"09:00","end":"21:00"} and replace any dailyBusinessDate taken
        // from the bean. Key order in the HashMap may vary.
        Map<String, String> temMap = new HashMap<>();
        temMap.put("start", tvPlaceStart.getText().toString());
        temMap.put("end", tvPlaceEnd.getText().toString());
        params.put("dailyBusinessDate", JSON.toJSONString(temMap));

        // ADD posts to place.addPlace, and every other mode posts to place.editPlace.
        NetTools.shared().post(PlaceMsgActivity.this, TYPE == HandleType.ADD ? "place.addPlace" : "place.editPlace", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultData) {
                endRefresh();
                // Only retCode "200" with retData present counts as success. It sets the
                // home-refresh flag, returns RESULT_OK to the caller (for example the SHOW screen
                // waiting on code 11) and closes. Otherwise the screen stays open.
                if (resultData.getString("retCode").equals("200") && resultData.containsKey("retData")) {
                    MyApplication.needUpdateHomePlaceMsg = true;
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the ones used in onClick: 10 for the remark editor and 11 for
        // the edit screen. Other results are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            //简介
            String output = data.getStringExtra("inputStr");
            tvRemark.setText(output);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            getPlaceDetail(placeBean.placeId);
        }
    }

    /**
     * 上传图片并添加场馆
     *
     * @param requestBean
     */
    private void upPic(PlaceBean requestBean) {
        // The generated file name is the key for both the upload and the lookup of the returned
        // URL. addPlace runs from the success callback, after qrcodeImage is set.
        Map<String, String> imgs = new HashMap<>();
        String imgName = MBitmapUtil.generateFileName();
        imgs.put(imgName, imageUrl);
        QNImage.shared().uploadImages(this, imgs, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> imgUrlMap) {
                requestBean.qrcodeImage = imgUrlMap.get(imgName);
                addPlace(requestBean);
            }
        });
    }

    /**
     * 获取场馆详情
     *
     * @param placeId
     */
    private void getPlaceDetail(String placeId) {
        // The request carries the user id from MyApplication.getUserId_2 and the venue id, and the
        // call is used both for the first SHOW load and for the reload after an edit.
        Map<String, String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());
        params.put("placeId", placeId);
        NetTools.shared().post(PlaceMsgActivity.this, "place.getPlaceDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultData) {
                endRefresh();
                if (resultData.getString("retCode").equals("200") && resultData.containsKey("retData")) {
                    // retData replaces placeBean. When needUpdateHomePlaceMsg is set, a separately
                    // parsed copy is also passed to MyApplication.savePlace, so the saved copy and
                    // the screen's bean are different objects.
                    placeBean = JSON.parseObject(resultData.getString("retData"), PlaceBean.class);
                    if (MyApplication.needUpdateHomePlaceMsg) {
                        MyApplication.savePlace(JSON.parseObject(resultData.getString("retData"), PlaceBean.class));
                    }
                    // id is mirrored into placeId so the edit screen and the later reload both
                    // have it.
                    placeBean.placeId = placeBean.id;
                    bindData();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

}
