/*
 * Lets the user tick one or more roles from the server's role list and return them to the caller.
 * Roles passed in as "selectRoles" are pre-ticked when the list arrives. Tapping a row toggles
 * isSelected on the adapter's own bean, and the confirm text collects the ticked beans into the
 * "roles" result with isCustom=false. The extra right-hand text instead returns isCustom=true with
 * no roles, so the caller can tell the two outcomes apart.
 */
package com.pritatec.mlmanager.module.home.place.role;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.module.home.place.adapter.ChooseRoleAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择角色(可多选)：返回 "roles"；点"自定义"返回 isCustom=true
 */
public class ChooseRoleActivity extends BaseActivity {

    private ChooseRoleAdapter mAdapter;
    /**
     * Roles the caller already chose. Only their roleId is read, to pre-tick matching rows of the
     * fetched list. The list stays empty when the extra is absent.
     */
    private ArrayList<RoleBean> selectRoles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocah_list);
        ArrayList<RoleBean> temp = (ArrayList<RoleBean>) getIntent().getSerializableExtra("selectRoles");
        if (temp != null) {
            selectRoles = temp;
        }
        initTitleAndRightText("选择角色", "确定");
        TextView tvCustom = findViewById(R.id.tv_right_0);
        // findViewById returns null when the layout has no tv_right_0. In that case the custom
        // option is simply not offered.
        if (tvCustom != null) {
            tvCustom.setText("自定义");
            tvCustom.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("isCustom", true);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseRoleAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoleBean bean = mAdapter.getData().get(position);
            // Selection state lives on the bean itself, so onRightTextClick can read it straight
            // from getData() without a separate selection set.
            bean.isSelected = !bean.isSelected;
            adapter.notifyDataSetChanged();
        });
        requestRoleList();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        ArrayList<RoleBean> roles = new ArrayList<>();
        for (RoleBean bean : mAdapter.getData()) {
            if (bean.isSelected) {
                roles.add(bean);
            }
        }
        // Confirming with nothing ticked only shows a message. The screen stays open and no result
        // is set.
        if (roles.size() == 0) {
            showMsg("请至少选择一个角色");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("isCustom", false);
        intent.putExtra("roles", roles);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void requestRoleList() {
        NetTools.shared().post(this, "placeRole.getRoleList", new HashMap<>(), null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<RoleBean> list = JSON.parseArray(response.getString("retData"), RoleBean.class);
                    // Matches every fetched role against every preselected role by roleId. A
                    // fetched role with a null roleId is never pre-ticked, and duplicate entries
                    // in selectRoles just set the same flag again.
                    for (RoleBean bean : list) {
                        for (RoleBean select : selectRoles) {
                            if (bean.roleId != null && bean.roleId.equals(select.roleId)) {
                                bean.isSelected = true;
                            }
                        }
                    }
                    // The fetched list, with its pre-ticked flags, replaces the adapter data in
                    // one step.
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
