/*
 * Builds the list of bookable courses for a membership card across the chosen venues
 * ("placeBeans"), grouped under course-type headers. requestNextPlace fetches each venue's courses
 * one request at a time. addPlaceCourses appends headers and course rows to items, restoring
 * earlier selections and fees from "courseData". Only after the last venue is fetched is the
 * adapter filled. Header taps toggle or fill their whole group; course taps toggle one course.
 * Confirming rebuilds one entry per venue from the selected rows, requires a fee unless the card
 * type is "期限卡", and returns the result as "courseData".
 */
package com.pritatec.mlmanager.module.home.courseManager.course.vipCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员卡可约课程：按场馆、课程类型分组勾选课程并设置每节扣次/收费；
 * 确认后以 "courseData"（场馆及其课程）返回
 */
public class VipCardSupportCourseActivity extends BaseActivity {

    private CardSupportCourseAdapter mAdapter;
    private String cardType;
    private ArrayList<CheckBean> placeBeans;
    /**
     * Earlier selections, keyed by "placeId_courseId", used to pre-check courses and restore their
     * fee.
     */
    private final Map<String, CardNameBean.CourseBean> oldCourses = new HashMap<>();
    /**
     * Rows gathered across all venues; they are handed to the adapter only after every venue has
     * loaded.
     */
    private final List<MExpandItem> items = new ArrayList<>();
    /**
     * Index of the next venue to fetch; it advances after each successful response.
     */
    private int placeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_support_course);
        cardType = getIntent().getStringExtra("cardType");
        String cardName = getIntent().getStringExtra("cardName");
        initTitleAndRightText(StringUtil.isEmpty(cardName) ? "可约课程" : cardName + "-可约课程", "确认");
        placeBeans = (ArrayList<CheckBean>) getIntent().getSerializableExtra("placeBeans");
        if (placeBeans == null) {
            placeBeans = new ArrayList<>();
        }
        ArrayList<CardNameBean.PlaceListBean> courseData = (ArrayList<CardNameBean.PlaceListBean>) getIntent().getSerializableExtra("courseData");
        if (courseData != null) {
            for (CardNameBean.PlaceListBean place : courseData) {
                if (place.courseList == null) continue;
                for (CardNameBean.CourseBean course : place.courseList) {
                    // For example, course "c9" at venue "p1" is stored under "p1_c9".
                    oldCourses.put(place.placeId + "_" + course.courseId, course);
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardSupportCourseAdapter(this, new ArrayList<>());
        mAdapter.setCardType(cardType == null ? "" : cardType);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MExpandItem item = mAdapter.getData().get(position);
            // Header taps either toggle the whole group or copy one fee across it; any other row's
            // tap toggles just that course.
            if (item.getItemType() == CardSupportCourseAdapter.Header) {
                CheckBean header = (CheckBean) item.getData();
                if (view.getId() == R.id.box_course_name) {
                    // Each course in the group is set to the header's new state, so the header
                    // overrides any individual choices.
                    header.isChecked = !header.isChecked;
                    for (MExpandItem body : groupOf(position)) {
                        ((CourseBean) body.getData()).isSelected = header.isChecked;
                    }
                } else if (view.getId() == R.id.tv_set_all) {
                    // 统一设置：组内课程都用第一门已填的数值
                    String value = "";
                    for (MExpandItem body : groupOf(position)) {
                        CourseBean bean = (CourseBean) body.getData();
                        if (!StringUtil.isEmpty(bean.value)) {
                            value = bean.value;
                            break;
                        }
                    }
                    // If no course in the group has a fee yet, a message is shown and the list is
                    // not redrawn.
                    if (StringUtil.isEmpty(value)) {
                        showMsg("请先填写一门课程");
                        return;
                    }
                    for (MExpandItem body : groupOf(position)) {
                        ((CourseBean) body.getData()).value = value;
                    }
                }
            } else {
                CourseBean bean = (CourseBean) item.getData();
                bean.isSelected = !bean.isSelected;
            }
            // A full redraw is used because header actions change several rows at once.
            mAdapter.notifyDataSetChanged();
        });
        requestNextPlace();
    }

    /**
     * Returns the rows after a header, up to the next header or the end of the list. For example,
     * data [H, B, B, H, B] with position 0 gives the rows at positions 1 and 2.
     */
    private List<MExpandItem> groupOf(int headerPosition) {
        List<MExpandItem> list = new ArrayList<>();
        List<MExpandItem> data = mAdapter.getData();
        for (int i = headerPosition + 1; i < data.size() && data.get(i).getItemType() != CardSupportCourseAdapter.Header; i++) {
            list.add(data.get(i));
        }
        return list;
    }

    /**
     * 逐个场馆拉取课程，全部完成后显示
     */
    private void requestNextPlace() {
        // Ends the chain once every venue has been fetched. With no venues, the empty list is
        // shown at once.
        if (placeIndex >= placeBeans.size()) {
            mAdapter.setNewData(items);
            return;
        }
        CheckBean place = placeBeans.get(placeIndex);
        Map<String, String> params = new HashMap<>();
        params.put("placeId", place.id);
        params.put("pageIndex", "1");
        params.put("pageSize", "1000");
        params.put("formatPc", "1");
        NetTools.shared().post(this, "course.getCourseList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A non-200 response adds nothing for that venue, but the chain still moves on to
                // the next one.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    addPlaceCourses(place, JSON.parseArray(response.getString("retData"), CourseBean.class));
                }
                placeIndex++;
                requestNextPlace();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // Any request failure closes the screen, and courses already gathered are dropped.
                showMsg("课程加载失败，请重试");
                finish();
            }
        });
    }

    /**
     * Starts a new header whenever a course's type text differs from the previous course's.
     * Grouping therefore follows the order the server returns: a type that reappears after another
     * type gets a second header.
     */
    private void addPlaceCourses(CheckBean place, List<CourseBean> courses) {
        String lastType = null;
        for (CourseBean course : courses) {
            if (!course.courseTypeStr.equals(lastType)) {
                lastType = course.courseTypeStr;
                MExpandItem header = new MExpandItem();
                header.type = CardSupportCourseAdapter.Header;
                // The venue name is added before the type only when several venues are being
                // edited.
                String text = placeBeans.size() > 1 ? place.text + " · " + lastType : lastType;
                header.setData(new CheckBean(text, place.id));
                items.add(header);
            }
            course.placeId = place.id;
            // Restores the earlier selection and fee; courses not chosen before start unchecked
            // with an empty fee.
            CardNameBean.CourseBean old = oldCourses.get(place.id + "_" + course.id);
            course.isSelected = old != null;
            course.value = old == null ? "" : old.feeValue;
            MExpandItem body = new MExpandItem();
            body.type = CardSupportCourseAdapter.Body;
            body.setData(course);
            items.add(body);
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Cards of type "期限卡" carry no per-course fee, so the fee is neither required nor sent for
        // them.
        boolean needValue = !"期限卡".equals(cardType);
        ArrayList<CardNameBean.PlaceListBean> result = new ArrayList<>();
        // Every venue gets an entry, marked isSelect, even when none of its courses are selected.
        for (CheckBean place : placeBeans) {
            CardNameBean.PlaceListBean placeListBean = new CardNameBean.PlaceListBean();
            placeListBean.placeId = place.id;
            placeListBean.placeName = place.text;
            placeListBean.isSelect = true;
            placeListBean.courseList = new ArrayList<>();
            for (MExpandItem item : mAdapter.getData()) {
                if (item.getItemType() != CardSupportCourseAdapter.Body) continue;
                CourseBean course = (CourseBean) item.getData();
                // Matching on placeId keeps each course under the venue it was fetched for.
                if (!course.isSelected || !place.id.equals(course.placeId)) continue;
                // The first selected course with no fee stops the confirmation with a message
                // naming it, and no result is set.
                if (needValue && StringUtil.isEmpty(course.value)) {
                    showMsg("请填写" + course.courseName + "的扣费");
                    return;
                }
                CardNameBean.CourseBean bean = new CardNameBean.CourseBean();
                bean.courseId = course.id;
                bean.courseName = course.courseName;
                bean.placeId = place.id;
                bean.placeName = place.text;
                bean.courseType = course.courseType;
                bean.courseTypeStr = course.courseTypeStr;
                bean.feeValue = needValue ? course.value : "";
                placeListBean.courseList.add(bean);
            }
            result.add(placeListBean);
        }
        Intent intent = new Intent();
        intent.putExtra("courseData", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
