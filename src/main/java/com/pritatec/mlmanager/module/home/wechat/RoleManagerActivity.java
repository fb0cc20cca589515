/*
 * Lets the user pick a role, toggle that role's action permissions for the current place and
 * submit them. Roles are loaded once and drawn as tappable rows in roleLayout, with the first one
 * selected. Each role's RolePermission is fetched the first time the role is selected, cached in
 * allRolePermissionMap by roleId and flattened by handleData into header and switch rows for
 * PermissionAdapter. Switch toggles edit the cached beans directly, so the commit button only has
 * to serialize the selected role's cached list and post it. lastSelectedView, whose tag holds the
 * roleId, is the current role as seen by the click handler, the detail reply and the commit
 * dialog.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.bean.RolePermission;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleManagerActivity extends BaseActivity implements View.OnClickListener {
    private List<RoleBean> roleList;
    private LinearLayout roleLayout;
    /**
     * The selected role row; its tag is the roleId string set in initRole. It stays null until the
     * role list arrives, which is why commit returns early.
     */
    private View lastSelectedView;
    private RecyclerView mRecycleView;
    private PermissionAdapter mAdapter;
    /**
     * Sticky header over the list that shows the current group's name; it is made visible when a
     * permission list arrives.
     */
    private TextView nameText;
    /**
     * Maps roleId to fetched permissions. These same objects hold any unsaved switch edits, so
     * switching to another role and back keeps them.
     */
    private Map<String,RolePermission>allRolePermissionMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_manager);
        initView();
        getRoleList();


    }

    private void initView() {
        initTitleLayout("权限管理");
        nameText = findViewById(R.id.tv_name);
        roleLayout = findViewById(R.id.layout_place);
        mRecycleView = findViewById(R.id.choose_place_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecycleView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive through handleData.
        mAdapter = new PermissionAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps nameText as a sticky header: its text follows the group of the first
                // visible row, and it is moved when the last child of a group scrolls under it.
                int position = layoutManager.findFirstVisibleItemPosition();
                MExpandItem expandItem = mAdapter.getData().get(position);
                Object o = expandItem.getData();
                // Only group rows carry a PermissionBean, so while a child row is on top the
                // header keeps the name set when its group was last on top.
                if (o instanceof RolePermission.PermissionBean) {
                    RolePermission.PermissionBean bean = (RolePermission.PermissionBean) o;
                    nameText.setText(bean.name);
                }
                // With a group row at the top no push is needed, so Animator.translate gets zero
                // for every offset.
                if (expandItem.type == 0) {
                    Animator.translate(nameText, 0, 0, 0, 0, 0);
                } else if (expandItem.type == 1) {
                    // The push applies only when the top child is the last one in its group, that
                    // is, when the next row is a new header; the size check keeps position + 1
                    // inside the list.
                    if (mAdapter.getData().size() > position + 1) {
                        expandItem = mAdapter.getData().get(position + 1);
                        if (expandItem.type == 0) {
                            View view = mAdapter.getViewByPosition(position, R.id.layout_2);
                            // Once that row's layout_2 bottom reaches the header's bottom,
                            // view.getBottom() - nameText.getHeight() is passed as the target. For
                            // example, a row bottom of 40 and a header height of 50 give -10.
                            if (view.getBottom() <= nameText.getBottom()) {
                                Animator.translate(nameText, 0, 0, nameText.getTop(), view.getBottom() - nameText.getHeight(), 0);
                            }
                        }
                    }

                }

            }
        });

        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted until a role is selected.
                if (lastSelectedView == null) return;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The confirmation names the role by reading tv_place from the selected
                        // row at the moment the dialog is built.
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("确认修改" + ((TextView) (lastSelectedView.findViewById(R.id.tv_place))).getText().toString() + "权限")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // lastSelectedView is read when the positive button is
                                        // tapped, not when the dialog opened. Its roleId tag picks
                                        // the cached permissions, and a role with no cached reply
                                        // sends nothing.
                                        String roleId = (String)lastSelectedView.getTag();
                                        RolePermission permission = allRolePermissionMap.get(roleId);
                                        if (permission == null) return;
                                        List<RolePermission.PermissionBean> permissionBeans = permission.permission;
                                        // The role's whole permission list is serialized, so each
                                        // action carries the status last set by its switch.
                                        String jsonString = JSON.toJSONString(permissionBeans);
                                        getPlaceRoleEdit(roleId,jsonString);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                });


            }
        });


    }

    /**
     * Loads all roles. Only a 200 retCode with retData builds the role rows; a failure leaves the
     * screen without roles.
     */
    private void getRoleList() {
        HashMap<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "placeRole.getRoleList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        String s = response.getString("retData");
                        roleList = JSON.parseArray(s, RoleBean.class);
                        initRole();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Fetches one role's permissions for the place id stored in SPSingleton.
     */
    private void getPlaceRoleDetail(String roleId) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("placeId", SPSingleton.get().getPlaceValue("id"));
        parameters.put("roleId", roleId);
        NetTools.shared().post(this, "placeRole.getPlaceRoleDetail", parameters, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        String s = response.getString("retData");
                        RolePermission permission = JSON.parseObject(s,RolePermission.class);
                        // Only a reply with a permission list is cached, and it is shown only while
                        // its role is still selected; the cache key is the roleId from the reply.
                        if (permission.permission != null) {

                            nameText.setVisibility(View.VISIBLE);
                            allRolePermissionMap.put(permission.roleId,permission);
                            // roleId here is this method's argument, so a reply that arrives after
                            // the user has moved to another role is cached but not drawn.
                            if (lastSelectedView != null && roleId.equals(lastSelectedView.getTag())) {
                                handleData(permission);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Posts the edited permission JSON for the role and place. The reply is checked but nothing on
     * screen changes, since the cache already holds the values that were sent.
     */
    private void getPlaceRoleEdit(String roleId,String permissionData) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("placeId", SPSingleton.get().getPlaceValue("id"));
        parameters.put("roleId", roleId);
        parameters.put("permissionData", permissionData);
        NetTools.shared().post(this, "placeRole.getPlaceRoleEdit", parameters, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
    /**
     * Flattens permissions into adapter rows: each PermissionBean becomes a type 0 row followed by
     * one type 1 row per action. For example, groups with 2 and 0 actions give G1, A, A, G2. A
     * null action list yields a header with no children.
     */
    private void handleData(RolePermission permission) {
        List<MExpandItem> list = new ArrayList<>();
        for (RolePermission.PermissionBean bean : permission.permission) {
            MExpandItem item = new MExpandItem();
            item.type = 0;
            item.setData(bean);
            list.add(item);
            if (bean.action != null) {
                for (RolePermission.ActionBean actionBean : bean.action) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 1;
                    childItem.setData(actionBean);
                    list.add(childItem);
                }
            }

        }
        mAdapter.setNewData(list);
    }
    /**
     * Builds one selectable row per role, with the roleId as its tag. The first role is selected
     * and its details are requested; an empty list selects nothing.
     */
    private void initRole() {
        for (int i = 0; i < roleList.size(); i++) {
            RoleBean role = roleList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_left_course_select, null);
            TextView textView = view.findViewById(R.id.tv_place);
            textView.setText(role.roleName);
            view.setTag(role.roleId);
            view.setOnClickListener(this);
            roleLayout.addView(view);
            if (i == 0) {
                lastSelectedView = view;
                view.setSelected(true);
                getPlaceRoleDetail(role.roleId);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing, so there is no redraw or refetch.
        if (lastSelectedView != null && lastSelectedView == v) {
            return;
        }
        lastSelectedView.setSelected(false);
        v.setSelected(true);

        // A cached role is redrawn at once and any other role is fetched. lastSelectedView is
        // updated only after that call has been issued.
        String id = (String) v.getTag();
        if (allRolePermissionMap.containsKey(id)) {
            handleData(allRolePermissionMap.get(id));
        } else {
            getPlaceRoleDetail(id);
        }
        lastSelectedView = v;

    }
}
