/*
 * Offers the same single-choice course list, but the courses come from the launching intent's
 * courseArr extra instead of the network. There is no paging or search. Tapping a row returns its
 * CourseBean under the extra bean with RESULT_OK and closes the activity.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.module.home.schedule.adapter.CourseChooseAdapter;

import java.util.ArrayList;

public class ChooseCourseNameInputActivity extends BaseActivity {

    private CourseChooseAdapter leftAdapter;
    private RecyclerView leftRecycleView;
    /**
     * Starts empty and is replaced in onCreate by the list passed in the intent.
     */
    ArrayList<CourseBean> courseArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course_name);
        // The caller must put an ArrayList of CourseBean under courseArr, or this cast fails.
        courseArr = (ArrayList<CourseBean>) getIntent().getSerializableExtra("courseArr");
        init();
    }

    private void init() {
        initTitleLayout("选择课程");
        leftRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new CourseChooseAdapter(this);
        leftAdapter.bindToRecyclerView(leftRecycleView);

        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean bean = leftAdapter.getData().get(position);
                Intent intent = new Intent();
                // 返回数据
                intent.putExtra("bean", bean);
                ChooseCourseNameInputActivity.this.setResult(RESULT_OK, intent);
                ChooseCourseNameInputActivity.this.finish();
            }
        });

        // The list is loaded only after the click listener is attached, so every row is selectable
        // as soon as it is shown.
        leftAdapter.setNewData(courseArr);
    }
}
