/*
 * Screen for creating or editing a lottery activity. initView reads the "detail" extra: with no
 * extra it starts add mode with a new bean, and with one it enters edit mode, copies the prizes
 * and fills the form. The prize list and the rule text come back from child screens through
 * onActivityResult under request codes 1000 and 10. Any prize whose prizeType is "2" makes the
 * open-card row appear, and the usable-date row appears only for SPECIAL_TIME. Saving checks the
 * form, builds a parameter map and posts it to the add or edit endpoint.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.dialog.OpenOptionDialog;
import com.pritatec.mlmanager.dialog.TimeSelectDialog;
import com.pritatec.mlmanager.enums.OpenOptionEnum;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LuckDrawDetailActivity extends BaseActivity {

    /**
     * Mode values for STATU_INDEX. The mode picks the endpoint and decides whether lotteryId is
     * sent.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;

    private EditText edProductName;
    private SwitchCompat switchUp;

    private TextView tvStartTime;
    private TextView tvEndTime;

    private RelativeLayout layoutPrize;
    private TextView tvCount;

    private RelativeLayout layoutLimit;
    private TextView tvUserLimit;
    private EditText edDayNum;
    private EditText edTotalNum;

    private EditText edPoint;
    private EditText edSort;

    private RelativeLayout layoutRemark;
    private TextView tvRemark;

    /**
     * The activity being edited, or a new empty one. limitIde and openOption are kept here and are
     * not read back from views when saving.
     */
    ActivityBean goodBean;
    /**
     * The working prize list. It drives the count text, the open-card rows and the prizeData
     * parameter, and the prize screen's result replaces it whole.
     */
    private ArrayList<ActivityBean.PrizeBean> displayPrizeArr = new ArrayList<>();

    public int STATU_INDEX = ADD;
    /**
     * Built on the first showLimitPicker call, together with the picker.
     */
    ArrayList<String> userLimitList;
    private PickerWindow userLimitPicker;

    private PictureSelectorHelper pictureSelectorHelper;

    private RelativeLayout layoutStartTime;
    private RelativeLayout layoutEndTime;

    private RelativeLayout layoutOpencardSet;
    private TextView tvOpencardSet;
    private RelativeLayout layoutUsableDate;
    private TextView tvUsableDate;
    /**
     * Created on first use and then reused, so its settings are applied only once.
     */
    private DatePickDialog useDateDialog;
    private EditText edLimitNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_detail);
        // bindView must run first because initView shows and hides views that it looks up.
        bindView();
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        // With no "detail" extra the screen is in add mode.
        if (goodBean == null) {
            STATU_INDEX = ADD;
            goodBean = new ActivityBean();
            goodBean.limitIde = "0";//默认不限制用户的领取
            initTitleAndRightText("新增抽奖活动", "保存");
            // A new activity has no prizes yet, so neither card row applies.
            layoutOpencardSet.setVisibility(View.GONE);
            layoutUsableDate.setVisibility(View.GONE);
        } else {
            STATU_INDEX = EDIT;
            if (goodBean.prizeData != null) {
                // Prizes are copied into the working list before setData so the count text shows
                // them.
                displayPrizeArr.addAll(goodBean.prizeData);
                checkCardPrize();
            } else {
                layoutOpencardSet.setVisibility(View.GONE);
                layoutUsableDate.setVisibility(View.GONE);
            }
            initTitleAndRightText("编辑抽奖活动", "保存");
            setData();
        }
    }

    private void bindView() {
        layoutLimit = findViewById(R.id.layout_limit);
        layoutPrize = findViewById(R.id.layout_prize);
        edDayNum = findViewById(R.id.ed_day_num);
        edTotalNum = findViewById(R.id.ed_total_num);
        tvUserLimit = findViewById(R.id.tv_user_limit);
        tvCount = findViewById(R.id.tv_count);
        edPoint = findViewById(R.id.ed_point);
        edSort = findViewById(R.id.ed_sort);
        layoutRemark = findViewById(R.id.layout_remark);
        tvRemark = findViewById(R.id.tv_remark);
        edLimitNum = findViewById(R.id.ed_limit_num);
        edProductName = findViewById(R.id.ed_product_name);
        switchUp = findViewById(R.id.switch_up);
        layoutStartTime = findViewById(R.id.layout_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);

        layoutOpencardSet = findViewById(R.id.layout_opencard_set);
        tvOpencardSet = findViewById(R.id.tv_opencard_set);

        layoutUsableDate = findViewById(R.id.layout_usable_date);
        tvUsableDate = findViewById(R.id.tv_usable_date);

        layoutStartTime.setOnClickListener(new View.OnClickListener() {/** 时间选择 */

            @Override
            public void onClick(View v) {
                // The allowed time range comes from the app for the "module_lottery" scope. The
                // chosen text replaces the label directly, and start and end are not checked
                // against each other here.
                String timeInterval = MyApplication.getModuleOverDateByScope("module_lottery");
                TimeSelectDialog.getInstance().showTimeSelectior(LuckDrawDetailActivity.this, timeInterval, time -> {
                    tvStartTime.setText(time);
                });
            }
        });
        layoutEndTime.setOnClickListener(new View.OnClickListener() { // 时间选择

            @Override
            public void onClick(View v) {
                String timeInterval = MyApplication.getModuleOverDateByScope("module_lottery");
                TimeSelectDialog.getInstance().showTimeSelectior(LuckDrawDetailActivity.this, timeInterval, time -> {
                    tvEndTime.setText(time);
                });
            }
        });
        layoutPrize.setOnClickListener(new View.OnClickListener() {//设置奖品

            @Override
            public void onClick(View v) {
                jumpPrizeSetVC();
            }
        });
        layoutLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLimitPicker();
            }
        });

        layoutRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LuckDrawDetailActivity.this, InputActivity.class);
                intent.putExtra("title", "规则");
                intent.putExtra("content", tvRemark.getText().toString());
                // Request code 10 is matched in onActivityResult, which puts the returned text
                // into tvRemark.
                pushNextWithResult(intent, 10);
            }
        });

        layoutOpencardSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option's index goes into goodBean.openOption, and the usable-date row
                // is shown only when SPECIAL_TIME is chosen.
                OpenOptionDialog.showDialog(LuckDrawDetailActivity.this, ooe -> {
                    tvOpencardSet.setText(ooe.getName());
                    //index赋值
                    goodBean.openOption = ooe.getIndex();
                    layoutUsableDate.setVisibility(ooe == OpenOptionEnum.SPECIAL_TIME ? View.VISIBLE : View.GONE);
                });
            }
        });

        layoutUsableDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsableTimeSelectior();
            }
        });
    }

    private void jumpPrizeSetVC() {
        Intent intent = new Intent(this, LuckPrizeSetActivity.class);
        // The current list is sent to the prize screen under request code 1000.
        intent.putExtra("data", displayPrizeArr);
        pushNextWithResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            //编辑图片完成返回
            ArrayList<String> images = data.getStringArrayListExtra("imageUrlArr");

        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            //从奖品设置页面返回
            displayPrizeArr = (ArrayList<ActivityBean.PrizeBean>) data.getSerializableExtra("prizes");
            tvCount.setText("共" + displayPrizeArr.size() + "种奖品");
            checkCardPrize();
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // InputActivity returns the edited rule text under "inputStr".
            String result = data.getStringExtra("inputStr");
            tvRemark.setText(result);

        }
    }

    void setData() {
        tvCount.setText("共" + displayPrizeArr.size() + "种奖品");
        edProductName.setText(goodBean.title);
        edSort.setText(goodBean.sort);
        tvRemark.setText(goodBean.remark);//活动规则

        // status must not be null; only "1" turns the switch on.
        switchUp.setChecked(goodBean.status.equals("1"));

        tvStartTime.setText(goodBean.startDate);
        tvEndTime.setText(goodBean.endDate);

        edTotalNum.setText(goodBean.limitTotalNum);
        edDayNum.setText(goodBean.limitDayNum);
        // Maps limitIde back to a label: "0" is unlimited, "1" is member, and any other value is
        // visitor. This matches the codes written by showLimitPicker.
        if (goodBean.limitIde.equals("0")) {
            tvUserLimit.setText("不限制");
        } else if (goodBean.limitIde.equals("1")) {
            tvUserLimit.setText("会员");
        } else {
            tvUserLimit.setText("访客");
        }
        edPoint.setText(goodBean.point);

        if ("0".equals(goodBean.openOption)) {//openOption为0时按1处理
            goodBean.openOption = "1";
        }
        // The label shown is taken from the enum entry for the adjusted index.
        OpenOptionEnum ooe = OpenOptionEnum.valueOfIndex(goodBean.openOption);
        tvOpencardSet.setText(ooe.getName());

        // This works like checkCardPrize, but it also fills the usable-date text with
        // goodBean.openDate. It stops at the first card-type prize.
        for (ActivityBean.PrizeBean pBean : displayPrizeArr) {
            if (pBean.prizeType != null) {
                if (pBean.prizeType.equals("2")) {
                    //有卡券类型的奖品展示开卡设置
                    layoutOpencardSet.setVisibility(View.VISIBLE);
                    if (ooe == OpenOptionEnum.SPECIAL_TIME) {
                        layoutUsableDate.setVisibility(View.VISIBLE);
                        tvUsableDate.setText(goodBean.openDate);
                    } else {
                        layoutUsableDate.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        }
        // Reached only when no prize has prizeType "2".
        layoutOpencardSet.setVisibility(View.GONE);
        layoutUsableDate.setVisibility(View.GONE);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The save text in the title bar starts validation and the request.
        requestAddOrEditProduct();
    }

    private void showLimitPicker() {
        // The picker is built once. Its listener turns the chosen text back into the codes "0",
        // "1" or "2" for goodBean.limitIde.
        if (userLimitPicker == null) {
            userLimitList = new ArrayList<>();
            userLimitList.add("不限制");
            userLimitList.add("会员");
            userLimitList.add("访客");
            userLimitPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int index) {
                    tvUserLimit.setText(text);
                    if (text.equals("不限制")) {
                        goodBean.limitIde = "0";
                    } else if (text.equals("会员"))
                        goodBean.limitIde = "1";
                    else {
                        goodBean.limitIde = "2";
                    }
                }
            });
        }
        userLimitPicker.showData(userLimitList);
    }

    private void showUsableTimeSelectior() {
        if (useDateDialog == null) {
            useDateDialog = new DatePickDialog(this);
            //设置上下年分限制
            useDateDialog.setYearLimt(5);
            //设置标题
            useDateDialog.setTitle("选择时间");
            //设置类型
            useDateDialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            useDateDialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            useDateDialog.setOnChangeLisener(null);
            //设置年限
            useDateDialog.setYearLimt(100);
            // An offset of 0 gives today's date as yyyy-MM-dd, which is parsed back into a Date to
            // serve as the dialog's start date.
            String startTime = DateUtil.getNextDay("yyyy-MM-dd", 0);
            useDateDialog.setStartDate(DateUtil.String2Date(startTime));

            useDateDialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // Only the text view is updated. The save step reads the date from
                    // tvUsableDate, not from goodBean.openDate.
                    String day = DateUtil.dateToStr(date, "yyyy-MM-dd");
                    tvUsableDate.setText(day);
                }
            });

        }

        useDateDialog.show();
    }

    /**
     * Called after the prize list changes. The first prize of type "2" shows the open-card row,
     * sets openOption "0" to "1", and shows the usable-date row only for SPECIAL_TIME. If no prize
     * has that type, both rows are hidden.
     */
    private void checkCardPrize() {
        //有卡券的时候显示开卡设置
        for (ActivityBean.PrizeBean pBean : displayPrizeArr) {
            if (pBean.prizeType != null) {
                if (pBean.prizeType.equals("2")) {//有卡券类型的奖品
                    layoutOpencardSet.setVisibility(View.VISIBLE);
                    if ("0".equals(goodBean.openOption)) {//openOption为0时按1处理
                        goodBean.openOption = "1";
                    }
                    OpenOptionEnum ooe = OpenOptionEnum.valueOfIndex(goodBean.openOption);
                    if (ooe == OpenOptionEnum.SPECIAL_TIME) {
                        layoutUsableDate.setVisibility(View.VISIBLE);
                    } else {
                        layoutUsableDate.setVisibility(View.GONE);
                    }

                    return;
                }
            }
        }
        layoutOpencardSet.setVisibility(View.GONE);
        layoutUsableDate.setVisibility(View.GONE);
    }

    private void requestAddOrEditProductNext(Map map) {
        String url;
        // Add mode posts to place.activeLotteryAdd, and edit mode posts to
        // place.activeLotteryEdit.
        url = (STATU_INDEX == ADD) ? "place.activeLotteryAdd" : "place.activeLotteryEdit";
        NetTools.shared().post(this, url, map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a retCode of "200" returns RESULT_OK and closes the screen. Any other code
                // leaves the form open.
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
            }
        });
    }

    /**
     * Checks run in order: name, both times, the open-card date when needed, then at least one
     * prize. The first failure shows a message and returns without sending anything.
     */
    private void requestAddOrEditProduct() {
        Map map = new HashMap();
        if (STATU_INDEX == EDIT) {
            //编辑抽奖活动
            map.put("lotteryId", goodBean.lotteryId);
        }
        if (StringUtil.isEmpty(edProductName.getText().toString())) {
            showMsg("请输入活动名称");
            return;
        }
        map.put("title", edProductName.getText().toString());
        String status = switchUp.isChecked() ? "1" : "0";
        // When the app flag need_brand_bind_pay is set, status is sent as "0" whatever the switch
        // shows.
        map.put("status", MyApplication.app.need_brand_bind_pay ? "0" : status);
        // "未设置" is the placeholder label, so seeing it means no time was chosen.
        if (tvStartTime.getText().toString().equals("未设置") || tvEndTime.getText().toString().equals("未设置")) {
            showMsg("请选择时间");
            return;
        }
        map.put("startDate", tvStartTime.getText().toString());
        map.put("endDate", tvEndTime.getText().toString());
        map.put("sort", edSort.getText().toString());
        map.put("remark", tvRemark.getText().toString());
        map.put("limitIde", goodBean.limitIde);
        map.put("limitDayNum", edDayNum.getText().toString());
        map.put("limitTotalNum", edTotalNum.getText().toString());
        map.put("point", edPoint.getText().toString());

        // openOption, and openDate when needed, are sent only if some prize is card-type. The loop
        // stops at the first such prize.
        for (ActivityBean.PrizeBean pBean : displayPrizeArr) {
            if (pBean.prizeType != null) {
                if (pBean.prizeType.equals("2")) {//有卡券类型的奖品
                    if ("0".equals(goodBean.openOption)) {//openOption为0时按1处理
                        goodBean.openOption = "1";
                    }
                    map.put("openOption", goodBean.openOption);

                    // openOption is compared as a string with the SPECIAL_TIME index. In that case
                    // an empty usable date blocks the save.
                    if (goodBean.openOption.equals(OpenOptionEnum.SPECIAL_TIME.getIndex())) {
                        if (StringUtil.isEmpty(tvUsableDate.getText().toString())) {
                            showMsg("请选择开卡时间");
                            return;
                        }
                        map.put("openDate", tvUsableDate.getText().toString());
                    }
                    break;
                }
            }
        }
        // This check runs after the card-prize loop, so an empty list skips that loop and then
        // fails here.
        if (displayPrizeArr.size() == 0) {
            showMsg("至少添加一项奖品");
            return;
        }

        // The prize list is turned into JSON text and parsed back into an array, so prizeData is
        // sent as one JSON array string, for example "[{...},{...}]".
        map.put("prizeData", JSONArray.parseArray(JSON.toJSONString(displayPrizeArr)).toJSONString());

        requestAddOrEditProductNext(map);
    }


}
