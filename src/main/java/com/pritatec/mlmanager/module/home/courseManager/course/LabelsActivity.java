/*
 * Shows course labels as group headers, each followed by its child labels, in a four-column grid,
 * and lets the user toggle children. The caller's already-chosen ids ("labels") only set the
 * starting checks when the list arrives. Tapping a child's checkbox flips its own isSelected flag.
 * Confirming gathers every selected child in list order and returns them as "beans".
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.LabelBean;
import com.pritatec.mlmanager.module.home.courseManager.adapter.LabelMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程标签：按分组多选，"labels" 为已选标签 id，确认后以 "beans" 返回选中的子标签
 */
public class LabelsActivity extends BaseActivity {

    private LabelMutiAdapter mAdapter;
    /**
     * Starts as a copy of the caller's ids. This class only reads it after onCreate; toggles
     * change the ChildItem flags, not this list.
     */
    private ArrayList<String> selectIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labels);
        initTitleAndRightText("课程标签", "确认");
        ArrayList<String> labels = (ArrayList<String>) getIntent().getSerializableExtra("labels");
        if (labels != null) {
            selectIds.addAll(labels);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // With four columns, a header spans 4 and takes a whole row, while each child takes 1, so
        // four children fit per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 分组标题占满一行
                return mAdapter.getItem(position) instanceof GroupItem ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        mAdapter = new LabelMutiAdapter(new ArrayList<>());
        mAdapter.setLabelData(selectIds);
        mAdapter.bindToRecyclerView(recyclerView);
        // The tapped checkbox carries its ChildItem as the view tag; only that row is redrawn
        // after its flag flips.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.box_label) {
                ChildItem childItem = (ChildItem) view.getTag();
                childItem.isSelected = !childItem.isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        requestLabelList();
    }

    private void requestLabelList() {
        NetTools.shared().post(this, "course.getLabelList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<LabelBean> list = JSON.parseArray(response.getString("retData"), LabelBean.class);
                    List<MultiItemEntity> items = new ArrayList<>();
                    // Flattens the groups in order: each header is followed by its children. A
                    // group whose childList is null still adds its header.
                    for (LabelBean bean : list) {
                        GroupItem groupItem = new GroupItem();
                        groupItem.setData(bean);
                        items.add(groupItem);
                        if (bean.childList == null) {
                            continue;
                        }
                        for (LabelBean.ChildListBean child : bean.childList) {
                            ChildItem childItem = new ChildItem();
                            childItem.setData(child);
                            // Restores prior choices by id; for example, if the caller passed
                            // ["5"], the child with id "5" starts checked.
                            childItem.isSelected = selectIds.contains(child.id);
                            items.add(childItem);
                        }
                    }
                    mAdapter.setNewData(items);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Collects selected children in list order. If nothing is selected, an empty list is still
        // returned with RESULT_OK.
        ArrayList<LabelBean.ChildListBean> beans = new ArrayList<>();
        for (MultiItemEntity item : mAdapter.getData()) {
            if (item instanceof ChildItem && ((ChildItem) item).isSelected) {
                beans.add((LabelBean.ChildListBean) ((ChildItem) item).getData());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("beans", beans);
        setResult(RESULT_OK, intent);
        finish();
    }
}
