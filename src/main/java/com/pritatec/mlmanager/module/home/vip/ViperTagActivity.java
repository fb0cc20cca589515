/*
 * Shows all venue labels grouped under titles in a three-column grid and lets the user toggle
 * them. With a "viper" extra, saving sends the selected ids to placeUser.setLabel and then returns
 * them. Without it, saving returns the selection at once as "tagList". Edit mode, switched by the
 * left title text, turns a tap on a deletable label into a server delete followed by a reload. The
 * add button opens AddVipTagActivity, and any RESULT_OK reloads the labels. Every reload rebuilds
 * the shared items list from the server and resets selections.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.databinding.ActivityViperTagBinding;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperTagAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员标签：带 "viper" 时保存为该会员的标签，否则以 "tagList" 返回所选标签
 */
public class ViperTagActivity extends ViewBindingActivity<ActivityViperTagBinding> {

    /**
     * Null means selection-only mode: labels are returned to the caller and nothing is saved.
     */
    private ViperBean viperBean;
    private ViperTagAdapter mAdapter;
    /**
     * The same list instance backs the adapter, the span lookup and the click handler, so it is
     * cleared and refilled in place rather than replaced.
     */
    private final List<MExpandItem> items = new ArrayList<>();
    /**
     * Toggled by the left title text; when on, tapping a deletable label removes it instead of
     * toggling it.
     */
    private boolean isEdit = false;

    @Override
    public ActivityViperTagBinding getViewBinding() {
        return ActivityViperTagBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        initTitleAndText("会员标签", "编辑", "保存");
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // A label item, type 1, takes one of the three columns, so three labels share a row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group titles take the whole line.
                return items.get(position).getItemType() == 1 ? 1 : 3;
            }
        });
        mViewBinding.choosePlaceRecycler.setLayoutManager(manager);
        mAdapter = new ViperTagAdapter(items);
        mAdapter.bindToRecyclerView(mViewBinding.choosePlaceRecycler);
        // Items stay empty until this request returns; after that, setLabels fills them.
        getLabelList();
    }

    @Override
    protected void initEvent() {
        // The title bar's add button opens the add-tag screen; a saved tag reloads the list.
        View addBtn = findViewById(R.id.top_right_btn);
        // The button is set up only if the layout has it.
        if (addBtn != null) {
            addBtn.setVisibility(View.VISIBLE);
            // onActivityResult does not check request code 10; any RESULT_OK reloads the list.
            addBtn.setOnClickListener(v -> pushNextWithResult(new Intent(ViperTagActivity.this, AddVipTagActivity.class), 10));
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = items.get(position);
                // Group titles ignore taps.
                if (item.getItemType() != 1) {
                    return;
                }
                ViperBean.LabelBean label = (ViperBean.LabelBean) item.getData();
                // A label is deleted only when its labelType is not "0" and it has an id; any
                // other label just toggles even in edit mode.
                if (isEdit && !"0".equals(label.labelType) && !StringUtil.isEmpty(label.labelId)) {
                    removeLabel(label);
                    return;
                }
                // The toggle is local only and is sent to the server when the save button is
                // pressed.
                item.isSelected = !item.isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onLeftTextClick(View v) {
        // The left title text shows "完成" while editing and "编辑" otherwise, and the adapter redraws
        // to show or hide the delete marks.
        isEdit = !isEdit;
        mAdapter.setIsShowDelete(isEdit);
        mAdapter.notifyDataSetChanged();
        setText(R.id.tv_right_0, isEdit ? "完成" : "编辑");
    }

    @Override
    protected void onRightTextClick(View v) {
        // The selection is gathered in display order, group by group.
        ArrayList<ViperBean.LabelBean> selected = new ArrayList<>();
        for (MExpandItem item : items) {
            if (item.getItemType() == 1 && item.isSelected) {
                selected.add((ViperBean.LabelBean) item.getData());
            }
        }
        // Selection-only mode returns the labels without any network call.
        if (viperBean == null) {
            Intent intent = new Intent();
            intent.putExtra("tagList", selected);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ViperBean.LabelBean bean : selected) {
            ids.add(bean.labelId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("puserId", viperBean.puserId);
        // Ids are joined with "," in display order; an empty selection sends the result of an
        // empty list.
        map.put("labelIds", StringUtil.listToString(ids, ","));
        NetTools.shared().post(this, "placeUser.setLabel", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    Intent intent = new Intent();
                    // The same list is returned after a save, so the caller can update its display
                    // without reloading.
                    intent.putExtra("tagList", selected);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    private void getLabelList() {
        // Takes no parameters and shows a loading dialog; on failure the current items stay as
        // they are.
        NetTools.shared().post(this, "place.getLabelList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ViperBean.LabelBean> list = JSON.parseArray(response.getString("retData"), ViperBean.LabelBean.class);
                    setLabels(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Groups the labels under their group name; the member's own labels start selected.
     */
    private void setLabels(List<ViperBean.LabelBean> list) {
        // Ids of the member's saved labels; any fetched label with one of these ids starts
        // selected.
        List<String> own = new ArrayList<>();
        if (viperBean != null && viperBean.labelList != null) {
            for (ViperBean.LabelBean bean : viperBean.labelList) {
                own.add(bean.labelId);
            }
        }
        // LinkedHashMap keeps groups in order of first appearance. Labels in groups A, B, A become
        // A with two labels, then B.
        LinkedHashMap<String, List<ViperBean.LabelBean>> groups = new LinkedHashMap<>();
        for (ViperBean.LabelBean bean : list) {
            // A label without a group is listed under "自定义标签".
            String group = StringUtil.isEmpty(bean.group) ? "自定义标签" : bean.group;
            if (!groups.containsKey(group)) {
                groups.put(group, new ArrayList<>());
            }
            groups.get(group).add(bean);
        }
        // The list is rebuilt from scratch, so after an add or delete the selection goes back to
        // the member's saved labels and unsaved toggles are lost.
        items.clear();
        for (Map.Entry<String, List<ViperBean.LabelBean>> entry : groups.entrySet()) {
            MExpandItem title = new MExpandItem();
            // Type 0 marks a group title and type 1 a label; the span lookup and the click handler
            // both test for 1.
            title.type = 0;
            title.setData(entry.getKey());
            items.add(title);
            for (ViperBean.LabelBean bean : entry.getValue()) {
                MExpandItem item = new MExpandItem();
                item.type = 1;
                item.setData(bean);
                item.isSelected = own.contains(bean.labelId);
                items.add(item);
            }
        }
        // Passes the same items instance, so the adapter and the span lookup keep sharing one
        // list.
        mAdapter.setNewData(items);
    }

    private void removeLabel(ViperBean.LabelBean label) {
        Map<String, String> map = new HashMap<>();
        map.put("labelId", label.labelId);
        NetTools.shared().post(this, "place.removeLabel", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // A deleted label disappears only after this reload, which also clears unsaved
                    // toggles.
                    getLabelList();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from the add screen reloads every label.
        if (resultCode == RESULT_OK) {
            getLabelList();
        }
    }
}
