/*
 * Shows a list of CheckBean options passed in by the caller and lets the user tick them, in single
 * or multiple choice mode as requested. On save it returns the ticked beans to the caller. The
 * title, the single-choice flag and the option list all come from intent extras. The ticked beans
 * go back as the "selectedBeanList" extra with RESULT_OK, and saving is refused while nothing is
 * ticked.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CheckAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义菜单选择
 */
public class CheckActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private CheckAdapter mAdapter;
    private ArrayList<CheckBean> dataList;
    private String title;
    //是否单选 true-单选  false-多选
    private boolean singleChoose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        title = getIntent().getStringExtra("title");
        // Defaults to multi-select. This screen only passes the flag along to CheckAdapter, which
        // enforces it.
        singleChoose = getIntent().getBooleanExtra("singleChoose",false);
        // The caller must pass an ArrayList of CheckBean; the adapter edits these same beans'
        // isChecked flags as the user ticks rows.
        dataList = (ArrayList<CheckBean>) getIntent().getSerializableExtra("dataList");
        initTitleAndRightText(title,"保存");
        initRecycler();
    }

    private void initRecycler() {
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new CheckAdapter();
        // The mode is set before the data is bound, so the first rendering already follows single
        // or multiple choice rules.
        mAdapter.singleChoose = singleChoose;
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setNewData(dataList);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The adapter's data is the same list received from the intent, now carrying the user's
        // ticks.
        List<CheckBean> data = mAdapter.getData();
        ArrayList<CheckBean> selectedBeanList = new ArrayList<CheckBean>();
        if (data!=null){
            for (CheckBean checkBean : data) {
                if (checkBean.isChecked){
                    selectedBeanList.add(checkBean);
                }
            }
        }
        // An empty or missing option list also ends up here, so the screen cannot return an empty
        // result.
        if (selectedBeanList.isEmpty()){
            showMsg("请至少选择一项");
            return;
        }
        Intent intent = new Intent();
        // The returned beans keep the caller's order, and each has isChecked set to true.
        intent.putExtra("selectedBeanList",selectedBeanList);
        setResult(RESULT_OK,intent);
        finish();

    }
}
