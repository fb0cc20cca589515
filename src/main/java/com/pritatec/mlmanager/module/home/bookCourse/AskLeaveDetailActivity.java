/*
 * Lets the user create or edit one rest period for a coach. A rest period has a date range, a
 * daily time window, a set of weekdays and a set of places. The intent extra "coach" is required,
 * and "bean" is null for a new record. A new record defaults to all seven weekdays and loads its
 * places from the server. An edited record is prefilled from the bean. The picker dialogs write
 * into the text fields, `selectDayArr` and `placeBeans`. The save button checks these values, then
 * posts either an add or an edit request, sets RESULT_OK and finishes on success.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.LeaveTimeBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.utils.CheckedAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskLeaveDetailActivity extends BaseActivity {

    public List<LeaveTimeBean> displayArr = new ArrayList<>();

    /**
     * Hold "HH:mm" strings written by the time picker. The click listeners below make them act as
     * picker buttons rather than typed input.
     */
    private EditText tvDayStart;
    private EditText tvDayEnd;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvDays;
    private TextView tvPlaces;

    private MRelativeLayout layoutStart;
    private MRelativeLayout layoutEnd;
    private MRelativeLayout layoutFilter;

    /**
     * Lazily created time picker (hours and minutes), reused for both the start and end field;
     * `dialogYMD` is the same for dates.
     */
    DatePickDialog dialog;
    DatePickDialog dialogYMD;
    /**
     * Null when creating a record. When editing, its leaveId is sent and the edit endpoint is used
     * instead of the add endpoint.
     */
    private LeaveTimeBean timeBean;
    /**
     * Required: its name builds the title and its employeId is sent on save, so the caller must
     * put "coach" in the intent.
     */
    private StaffBean receiveCoach;

    /**
     * Selected weekdays as strings "1" to "7", where "1" is Monday (周一) and "7" is Sunday (周日).
     */
    private ArrayList<String> selectDayArr = new ArrayList<>();
    /**
     * Current place selection. `setPlaceList` replaces it as a whole rather than merging, and
     * saving is blocked while it is empty.
     */
    private ArrayList<PlaceBean> placeBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_leave_detail);

        initView();

    }

    private void initView(){

        layoutStart = findViewById(R.id.layout_start);
        tvStart = findViewById(R.id.tv_start);
        layoutEnd = findViewById(R.id.layout_end);
        tvEnd = findViewById(R.id.tv_end);
        tvDayStart = findViewById(R.id.tv_day_start);
        tvDayEnd = findViewById(R.id.tv_day_end);
        layoutFilter = findViewById(R.id.layout_filter);
        tvDays = findViewById(R.id.tv_days);
        tvPlaces = findViewById(R.id.tvPlaces);

        timeBean = (LeaveTimeBean) getIntent().getSerializableExtra("bean");
        receiveCoach = (StaffBean)getIntent().getSerializableExtra("coach");
        if (timeBean == null){
            initTitleAndRightText(receiveCoach.coachTrueName + "-新增休息","保存");
            // A new record starts with every weekday selected, so the label shows nothing until
            // the filter is changed.
            selectDayArr.add("1");
            selectDayArr.add("2");
            selectDayArr.add("3");
            selectDayArr.add("4");
            selectDayArr.add("5");
            selectDayArr.add("6");
            selectDayArr.add("7");
            // Only new records fetch a default place list; an edited record keeps the places saved
            // with it.
            getSelfHavePlaces();
        }else {
            // Takes the bean's own list object rather than a copy, so the clear and refill in
            // `showFilter` also change `timeBean.timeWeek`.
            selectDayArr = timeBean.timeWeek;
            // Seven entries are shown as "every day" (每天). Otherwise the names are joined below.
            if (selectDayArr.size() == 7){
                tvDays.setText("每天");
            }else {
                // Names are appended in Monday-to-Sunday order whatever the list order is, e.g.
                // ["5","1"] gives "周一,周五". The trailing comma is then cut off, and an empty list
                // leaves an empty label.
                String string = "";
                if (selectDayArr.contains("1")){
                    string +="周一,";
                }
                if (selectDayArr.contains("2")){
                    string +="周二,";
                }
                if (selectDayArr.contains("3")){
                    string +="周三,";
                }
                if (selectDayArr.contains("4")){
                    string +="周四,";
                }
                if (selectDayArr.contains("5")){
                    string +="周五,";
                }
                if (selectDayArr.contains("6")){
                    string +="周六,";
                }
                if (selectDayArr.contains("7")){
                    string +="周日,";
                }
                if (string.endsWith(",")){
                    string = string.substring(0,string.length() - 1);
                }
                tvDays.setText(string);
            }

            tvStart.setText(timeBean.startDate);
            tvEnd.setText(timeBean.endDate);
            tvDayStart.setText(timeBean.startTime);
            tvDayEnd.setText(timeBean.endTime);
            initTitleAndRightText(receiveCoach.coachTrueName + "-编辑休息","保存");

            setPlaceList(timeBean.placeList);

        }



        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYMDtime(true);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date is checked against the start date in `showYMDTimeSelectior`, so a
                // start date must exist first.
                if (StringUtil.isEmpty(tvStart.getText().toString())){
                    showMsg("请选择开始日期");
                    return;
                }
                showYMDtime(false);
            }
        });

        tvDayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHMtime(true);
            }
        });
        tvDayEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end time is compared with the start time when picked, so the start time is
                // required first.
                if (StringUtil.isEmpty(tvDayStart.getText().toString())){
                    showMsg("请选择开始时间");
                    return;
                }
                showHMtime(false);
            }
        });

        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });


        // The place dialog gets the current selection, and its callback replaces that selection
        // and the displayed names.
        findViewById(R.id.layoutPlace).setOnClickListener(view -> {
            SelectLeavePlacesDialog dialog1 = new SelectLeavePlacesDialog(this, "选择场馆", true, placeBeans, new SelectLeavePlacesListener() {
                @Override
                public void onSelectPlaces(ArrayList<PlaceBean> datas) {
                    setPlaceList(datas);
                }
            });
            dialog1.showDialog();
        });

    }

    /**
     * Replaces the selection and shows one place name per line, e.g. places A and B give "A\nB".
     * An empty list clears the text.
     */
    private void setPlaceList(ArrayList<PlaceBean> datas){
        placeBeans = datas;

        StringBuffer stringBuffer = new StringBuffer();
        for (PlaceBean placeBean:placeBeans){
            if (stringBuffer.length() > 0){
                stringBuffer.append("\n");
            }
            stringBuffer.append(placeBean.placeName);
        }
        tvPlaces.setText(stringBuffer);
    }

    /**
     * Fetches the places of the current user's brands and makes them the default selection.
     * `retData` is parsed as a brand list, and only the brand whose brandId equals
     * `MyApplication.getBrand().brandId` is used. A code other than "200", no matching brand, or
     * an empty place list leaves the selection empty, so the user must pick places by hand.
     * Loading is shown, and both callbacks stop it.
     */
    public void getSelfHavePlaces(){

        Map<String,String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());

        NetTools.shared().post(
                this,
                "place.getSelfHavePlaces",
                params,
                null,
                true,
                new FastResponseHandler(){

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        stopLoading();
                        if (response.getString("retCode").equals("200")){
                            String data = response.getJSONArray("retData").toJSONString();
                            List<BrandBean> brands = JSONObject.parseArray(data, BrandBean.class);
                            if (brands!=null && brands.size() > 0){
                                for (BrandBean brandBean:brands){
                                    // The first matching brand ends the search, even when its
                                    // place list is empty.
                                    if (brandBean.brandId.equals(MyApplication.getBrand().brandId)){
                                        if (ObjectUtils.isNotEmpty(brandBean.placeList)){
                                            AskLeaveDetailActivity.this.setPlaceList(brandBean.placeList);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        stopLoading();
                    }

                }
        );

    }

    /**
     * Maps the boolean to the "start"/"end" tag that the date picker callback checks.
     */
    void showYMDtime(boolean type){
        showYMDTimeSelectior(type?"start":"end");
    }

    void showHMtime(boolean type){
        showTimeSelectior(type?"start":"end");
    }

    /**
     * Opens a multi-select weekday dialog. Before showing, it marks the current selection as
     * checked by turning each 1-based day into a 0-based row, e.g. "3" becomes row 2 (周三). Values
     * below 1 are skipped.
     */
    void showFilter(){
        String[]  items = new String[]{ "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        CheckedAdapter adapter = new CheckedAdapter(this, items);

        for (String str : selectDayArr) {
            if (Integer.parseInt(str) >= 1){
                adapter.saveChecked.append(Integer.parseInt(str) - 1,"");
            }

        }


        new CircleDialog.Builder()
                .configDialog(params -> params.backgroundColorPress = Color.CYAN)
                .setTitle("星期筛选")
                .setSubTitle("可多选")
                .setItems(adapter, (parent, view, position, id) -> {
                    // Tapping a row only flips its checked state; `selectDayArr` is not changed
                    // until the positive button is pressed.
                    adapter.toggle(position,items[position]);
                    return false;
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On confirm, the day list is rebuilt from the checked rows. Each key k
                        // becomes day k+1, e.g. the Sunday row 6 becomes "7". The label is then
                        // rebuilt the same way as in `initView`.
                        selectDayArr.clear();

                        for (int i = 0; i < adapter.getSaveChecked().size(); i++) {

                            int key = adapter.getSaveChecked().keyAt(i);
                            selectDayArr.add((key+1)+"");
                        }

                        if (selectDayArr.size() == 7){
                            tvDays.setText("每天");
                        }else {
                            String string = "";
                            if (selectDayArr.contains("1")){
                                string +="周一,";
                            }
                            if (selectDayArr.contains("2")){
                                string +="周二,";
                            }
                            if (selectDayArr.contains("3")){
                                string +="周三,";
                            }
                            if (selectDayArr.contains("4")){
                                string +="周四,";
                            }
                            if (selectDayArr.contains("5")){
                                string +="周五,";
                            }
                            if (selectDayArr.contains("6")){
                                string +="周六,";
                            }
                            if (selectDayArr.contains("7")){
                                string +="周日,";
                            }
                            if (string.endsWith(",")){
                                string = string.substring(0,string.length() - 1);
                            }
                            tvDays.setText(string);
                        }


                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The time picker for the daily window; `tp` chooses which field the picked time fills. The
     * end field can't be opened while the start field is empty.
     */
    private void showTimeSelectior(final String tp){

        if (tp.equals("end") && StringUtil.isEmpty(tvDayStart.getText().toString())){
            showMsg("请先输入开放时间");
            return;
        }

        if (dialog==null){
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_HM);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
        }

        // The listener is set on every open, not only at creation, because the dialog is reused
        // and each call captures its own `tp`.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                if (tp.equals("start")) {
                    tvDayStart.setText(DateUtil.dateToStr(date,"HH:mm"));
                }else{
                    // An end time that `DateUtil.compareDate` rejects against the start time shows
                    // the message, and the end field keeps its old value.
                    if (!DateUtil.compareDate(DateUtil.dateToStr(date,"HH:mm"),tvDayStart.getText().toString(),"HH:mm")){
                        showMsg("时间段：开始需小于结束");
                        return;
                    }
                    tvDayEnd.setText(DateUtil.dateToStr(date,"HH:mm"));
                }
            }
        });
        dialog.show();

    }

    /**
     * Same flow as `showTimeSelectior`, but for the "yyyy-MM-dd" start and end dates and using
     * `dialogYMD`.
     */
    private void showYMDTimeSelectior(final String tp){

        if (tp.equals("end") && StringUtil.isEmpty(tvStart.getText().toString())){
            showMsg("请先输入开放时间");
            return;
        }

        if (dialogYMD==null){
            dialogYMD = new DatePickDialog(this);
            //设置上下年分限制
            dialogYMD.setYearLimt(5);
            //设置标题
            dialogYMD.setTitle("选择时间");
            //设置类型
            dialogYMD.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialogYMD.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialogYMD.setOnChangeLisener(null);
            dialogYMD.setYearLimt(100);
        }

        dialogYMD.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                if (tp.equals("start")) {
                    tvStart.setText(DateUtil.dateToStr(date,"yyyy-MM-dd"));
                }else{
                    // A picked end date that `DateUtil.compareDate` rejects against the start date
                    // is refused, and the end date keeps its old value.
                    if (!DateUtil.compareDate(DateUtil.dateToStr(date,"yyyy-MM-dd"),tvStart.getText().toString(),"yyyy-MM-dd")){
                        showMsg("时间段：开始需小于结束");
                        return;
                    }
                    tvEnd.setText(DateUtil.dateToStr(date,"yyyy-MM-dd"));
                }
            }
        });
        dialogYMD.show();

    }


    /**
     * The title bar's save (保存) button. Users who are not paid users get the paid-user prompt, and
     * no request is sent.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        if (!MyApplication.isPaidUser()){
            MyApplication.getInstance().showPaidUser("新增休息");
            return;
        }

        requestAddCoachPlan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Checks the fields in order: start date, end date, start time, end time, then places. Only
     * the first missing field gets a message, and nothing is sent. It then builds the request,
     * sets `leaveId` and switches to the edit endpoint when a bean is present, and posts with a
     * loading indicator.
     */
    private void requestAddCoachPlan(){

        if (StringUtil.isEmpty(tvStart.getText().toString())){
            showMsg("请选择开始日期");
            return;
        }
        if (StringUtil.isEmpty(tvEnd.getText().toString())){
            showMsg("请选择结束日期");
            return;
        }
        if (StringUtil.isEmpty(tvDayStart.getText().toString())){
            showMsg("请选择开始时间");
            return;
        }
        if (StringUtil.isEmpty(tvDayEnd.getText().toString())){
            showMsg("请选择结束时间");
            return;
        }

        if (ObjectUtils.isEmpty(placeBeans)){
            showMsg("请选择场馆");
            return;
        }

        String pathStr = "place.employeLeaveAdd";
        Map<String,String> params = new HashMap<>();
        //添加参数
        if (timeBean != null){
            params.put("leaveId",timeBean.leaveId);
            pathStr = "place.employeLeaveEdit";
        }
        params.put("startDate",tvStart.getText().toString());
        params.put("startTime",tvDayStart.getText().toString());
        params.put("endDate",tvEnd.getText().toString());
        params.put("endTime",tvDayEnd.getText().toString());
        // Sent in `ArrayList.toString` form, e.g. ["1","3","5"] is sent as "[1, 3, 5]".
        params.put("timeWeek",selectDayArr.toString());
        params.put("employeId",receiveCoach.employeId);

        List<String> placeIds = new ArrayList<>();
        for (PlaceBean placeBean:placeBeans){
            placeIds.add(placeBean.placeId);
        }
        // Place ids are sent as a JSON string array, e.g. ids 11 and 12 give ["11","12"].
        params.put("placeIds", JSON.toJSONString(placeIds));

        NetTools.shared().post(
                this,
                pathStr,
                params,
                null,
                true, //是否显示loading
                new FastResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        stopLoading();
                        // Saving counts as successful only when retCode is "200" and the response
                        // also has a retData key. Only then does RESULT_OK make the list screen
                        // reload. Every other outcome shows "save failed" (保存失败) and stays on this
                        // screen.
                        if (response.getString("retCode").equals("200")){
                            if (response.containsKey("retData")){
                                setResult(RESULT_OK);
                                finish();
                                return;
                            }

                        }
                        showMsg("保存失败");
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        stopLoading();
                        showMsg("保存失败");
                    }

                }
        );
    }

}
