/*
 * Shows one course, fetched by the "id" extra, and opens the editor from the title's right text.
 * requestCourseDetail posts the id, parses retData into courseBean and calls setData. setData
 * fills the cover, name, type, duration, people count, coaches, labels, bookable cards and
 * summary. The editor runs under request code 10. When it returns RESULT_OK, this screen passes
 * RESULT_OK up to its own caller and fetches the detail again.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情：基本信息、上课老师、可约卡种；右上角编辑
 */
public class CourseDetailActivity extends BaseActivity {

    private String courseId;
    /**
     * Stays null until the first successful load; both setData and the edit button depend on it.
     */
    private CourseBean courseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        initTitleAndRightText("课程详情", "编辑");
        courseId = getIntent().getStringExtra("id");
        requestCourseDetail();
    }

    private void requestCourseDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        // The same request serves the first load and the reload after editing, so the views are
        // always rewritten from the newest response.
        NetTools.shared().post(this, "course.getCourseDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    CourseBean bean = JSON.parseObject(response.getString("retData"), CourseBean.class);
                    if (bean != null) {
                        // The stored bean is replaced only when parsing yields an object, so a
                        // failed reload keeps the previous data on screen.
                        courseBean = bean;
                        setData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    private void setData() {
        ImageLoaderManager.loadImage(this, courseBean.listImgUrl, (ImageView) findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_course_name)).setText(courseBean.courseName);
        ((TextView) findViewById(R.id.tv_course_type)).setText(courseBean.courseTypeStr);
        ((TextView) findViewById(R.id.tv_course_time)).setText(courseBean.lessonTime + "分钟");
        ((TextView) findViewById(R.id.tv_people_num)).setText(courseBean.peopleNum);
        // Coach names are joined one per line; an empty or missing list shows "未设置".
        StringBuilder coaches = new StringBuilder();
        if (courseBean.coachList != null) {
            for (CourseBean.CoachListBean coach : courseBean.coachList) {
                if (coaches.length() > 0) coaches.append("\n");
                coaches.append(coach.trueName);
            }
        }
        ((TextView) findViewById(R.id.tv_course_teacher)).setText(coaches.length() == 0 ? "未设置" : coaches);
        // Label names are joined with "、"; for example, two labels "A" and "B" show "A、B".
        StringBuilder labels = new StringBuilder();
        if (courseBean.lableList != null) {
            for (CourseBean.LableListBean label : courseBean.lableList) {
                if (labels.length() > 0) labels.append("、");
                labels.append(label.lableName);
            }
        }
        ((TextView) findViewById(R.id.tv_course_label)).setText(labels.length() == 0 ? "未设置" : labels);
        // 可约卡种：次数卡扣次，储值/支付卡扣金额
        StringBuilder cards = new StringBuilder();
        if (courseBean.cardList != null) {
            for (CourseBean.CardListBean card : courseBean.cardList) {
                if (cards.length() > 0) cards.append("\n");
                cards.append(card.cardName);
                // Card types "0" and "1" get a per-person count suffix, and "3" and "4" get a
                // per-person yuan suffix. For example, card "X" of type "1" with feeValue 2 shows
                // "X  2次/人". Any other type shows the card name alone.
                if ("1".equals(card.cardType) || "0".equals(card.cardType)) {
                    cards.append("  ").append(card.feeValue).append("次/人");
                } else if ("3".equals(card.cardType) || "4".equals(card.cardType)) {
                    cards.append("  ").append(card.feeValue).append("元/人");
                }
            }
        }
        ((TextView) findViewById(R.id.tv_course_card)).setText(cards.length() == 0 ? "暂无可约卡种" : cards);
        ((TextView) findViewById(R.id.tv_course_summary)).setText(courseBean.courseExplain);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Before the detail has loaded, the edit action does nothing.
        if (courseBean == null) {
            return;
        }
        Intent intent = new Intent(this, CourseEditActivity.class);
        intent.putExtra("bean", courseBean);
        intent.putExtra("courseType", courseBean.courseType);
        // Request code 10 is the one onActivityResult checks for.
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // 编辑或删除后通知列表刷新
            setResult(RESULT_OK);
            // Fetches again so the screen reflects what the editor saved.
            requestCourseDetail();
        }
    }
}
