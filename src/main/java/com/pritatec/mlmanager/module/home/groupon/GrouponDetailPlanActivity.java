/*
 * Edits a list of GroupDataModel tiers in a RecyclerView. The starting list comes from the "data"
 * extra, rows are added blank or removed by their delete button, and the right-hand action checks
 * every tier before sending the list back.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

/**
 * 团购阶梯价方案：每档 人数/团购价/会员卡，确认后以 "data" 返回整个列表
 */
public class GrouponDetailPlanActivity extends BaseActivity {

    private GrouponPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_plan);
        initTitleAndRightText("阶梯价设置", "确认");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GrouponPlanAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        ArrayList<ActivityBean.GroupDataModel> list = new ArrayList<>();
        // The extra must be an ArrayList of GroupDataModel or absent; when absent, the list starts
        // empty.
        ArrayList<ActivityBean.GroupDataModel> data = (ArrayList<ActivityBean.GroupDataModel>) getIntent().getSerializableExtra("data");
        if (data != null) {
            list.addAll(data);
        }
        mAdapter.setNewData(list);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_del) {
                mAdapter.remove(position);
            }
        });
        // New tiers start blank and must be filled in before confirming.
        findViewById(R.id.tv_add).setOnClickListener(v -> mAdapter.addData(new ActivityBean.GroupDataModel()));
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        ArrayList<ActivityBean.GroupDataModel> list = new ArrayList<>(mAdapter.getData());
        // An empty plan is refused rather than returned.
        if (list.size() == 0) {
            showMsg("请添加方案");
            return;
        }
        for (ActivityBean.GroupDataModel model : list) {
            // Every tier needs a people count and a group price; the first incomplete tier stops
            // the whole confirm, and no other field is checked.
            if (StringUtil.isEmpty(model.peopleNum) || StringUtil.isEmpty(model.tuanPrice)) {
                showMsg("请填写成团人数和团购价");
                return;
            }
        }
        Intent intent = new Intent();
        // Returned under the same "data" key the screen reads on entry.
        intent.putExtra("data", list);
        setResult(RESULT_OK, intent);
        finish();
    }
}
