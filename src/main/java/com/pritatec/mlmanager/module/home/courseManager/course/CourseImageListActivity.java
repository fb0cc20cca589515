/*
 * Lets the user pick a course background image from sections returned by course.getBgImageList.
 * The left list shows the sections, and the right two-column grid shows the images of the selected
 * section. selectSection keeps the left highlight and the right grid in step. Tapping an image
 * returns its URL as "bg" with RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CourseBgSectionBean;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CourseBgLeftAdapter;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CourseBgRightAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.List;

/**
 * 课程背景图库：左侧分类，右侧图片，点选后以 "bg" 返回图片地址
 */
public class CourseImageListActivity extends BaseActivity {

    private CourseBgLeftAdapter leftAdapter;
    private CourseBgRightAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_bg);
        initTitleLayout("选择背景图");
        RecyclerView leftRecycle = findViewById(R.id.left_recycle);
        RecyclerView rightRecycle = findViewById(R.id.right_recycle);
        leftRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The images are laid out two per row.
        rightRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        leftAdapter = new CourseBgLeftAdapter();
        leftAdapter.bindToRecyclerView(leftRecycle);
        rightAdapter = new CourseBgRightAdapter();
        rightAdapter.bindToRecyclerView(rightRecycle);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectSection(position));
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The grid's current data is always the selected section's list, so the position
            // indexes into that section's images.
            intent.putExtra("bg", rightAdapter.getData().get(position).imageUrl);
            setResult(RESULT_OK, intent);
            finish();
        });
        requestBgList();
    }

    /**
     * Marks only the given section as selected, redraws the left list, and replaces the grid with
     * that section's images. The position must be inside the current section list.
     */
    private void selectSection(int position) {
        List<CourseBgSectionBean> sections = leftAdapter.getData();
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).isSelect = i == position;
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.setNewData(sections.get(position).list);
    }

    private void requestBgList() {
        NetTools.shared().post(this, "course.getBgImageList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<CourseBgSectionBean> list = JSON.parseArray(response.getString("retData"), CourseBgSectionBean.class);
                    leftAdapter.setNewData(list);
                    // The first section is selected automatically, so the grid is filled on
                    // arrival. An empty result leaves both lists empty.
                    if (list.size() > 0) {
                        selectSection(0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
