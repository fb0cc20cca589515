/*
 * Lets the user pick a course color and returns it to the caller under "color" with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

public class CourseColorsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_colors);
        initTitleLayout("课程颜色");
    }

    /**
     * Each color view carries its color string as its tag; a view whose tag is empty or missing is
     * ignored and the screen stays open.
     */
    public void onColorClick(View v) {
        String colorStr = (String) v.getTag();
        if(!StringUtil.isEmpty(colorStr)) {
            Intent data = new Intent();
            data.putExtra("color", colorStr);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
