/*
 * Lists the places a staff member can hold permissions in, lets the user tick places and set each
 * place's permission keys or roles, and returns what was ticked. Earlier assignments come in as
 * "powerList" and the place list and permission menu come from the server. Places matching an
 * earlier assignment get its power and roles and start ticked. Tapping a row's permission or role
 * button remembers that place in selectPlace and opens the permission screen (request 1000) or
 * role chooser (request 1001). onActivityResult writes the result into that place, and the right
 * title text packs the ticked places into PlacePowerModel objects returned under "power".
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.PowerBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.place.adapter.StaffPlaceAdapter;
import com.pritatec.mlmanager.module.home.place.role.ChooseRoleActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.List;

public class StaffPlaceSetActivity extends BaseActivity {

    /**
     * Earlier assignments; replaced by the intent's list when present, otherwise empty, so no
     * place starts ticked.
     */
    ArrayList<StaffBean.PlacePowerModel> powerList = new ArrayList<>();

    private RecyclerView mRecycleView;

    private StaffPlaceAdapter mAdapter;

    /**
     * Place whose row last opened a sub-screen; onActivityResult writes results into it, so it has
     * to be set before each startActivityForResult.
     */
    private PlaceBean selectPlace;

    /**
     * Permission groups from the server, passed as "menu" to the permission screen; empty until
     * the request succeeds.
     */
    ArrayList<PowerBean> powerMenuArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        ArrayList<StaffBean.PlacePowerModel> arr = (ArrayList<StaffBean.PlacePowerModel>) getIntent().getSerializableExtra("powerList");
        if (arr != null) {
            powerList = arr;
        }
        initTitleAndRightText("权限设置","确定");

        requestPlacePermission();

        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StaffPlaceAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlaceBean placeBean = (PlaceBean) adapter.getData().get(position);
                // Non-super users may only act on the row whose placeId equals the app's current
                // place; this runs before any button check, so it blocks ticking other places as
                // well as editing them.
                if (!MyApplication.isSuper() && !MyApplication.getPlaceId().equals(placeBean.placeId)) {
                    showMsg("非管理员只可编辑本馆权限");
                    return;
                }
                if (view.getId() == R.id.tv_power) {
                    // The net effect is that selectPlace always points at the tapped place object,
                    // which is the one the later result updates.
                    if (selectPlace == null || !selectPlace.placeId.equals(placeBean.placeId)) {
                        selectPlace = placeBean;
                    }
                    Intent intent = new Intent(StaffPlaceSetActivity.this, StaffPlacePermissionActivity.class);
                    intent.putExtra("place", placeBean);
                    intent.putExtra("menu", powerMenuArr);
                    startActivityForResult(intent, 1000);
                    StaffPlaceSetActivity.this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
                }
                // Separate if after the permission branch; the view ids differ, so only one branch
                // acts, and the checkbox is handled in this if's else.
                if (view.getId() == R.id.tv_role_type) {
                    if (selectPlace == null || !selectPlace.placeId.equals(placeBean.placeId)) {
                        selectPlace = placeBean;
                    }
                    Intent intent = new Intent(StaffPlaceSetActivity.this, ChooseRoleActivity.class);
                    intent.putExtra("selectRoles", placeBean.roleList);
                    startActivityForResult(intent, 1001);
                } else if (view.getId() == R.id.box_select) {
                    // isSelect decides whether this place is included in the list returned on
                    // confirm.
                    placeBean.isSelect = !placeBean.isSelect;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        ArrayList<PlaceBean> list = (ArrayList<PlaceBean>) mAdapter.getData();
        ArrayList<StaffBean.PlacePowerModel> tempArr = new ArrayList<>();
        // Only ticked places become models; for example, with three places and only the second
        // ticked, one model is returned. The model's power and roleList point at the place's own
        // lists.
        for (PlaceBean placeBean : list) {
            if (placeBean.isSelect) {
                StaffBean.PlacePowerModel model = new StaffBean.PlacePowerModel();
                model.placeId = placeBean.placeId;
                model.power = placeBean.power;
                model.roleList = placeBean.roleList;
                tempArr.add(model);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("power", tempArr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission result: the returned keys replace the place's power list and its roles are
        // cleared, so the place ends up with explicit keys only.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            ArrayList list = (ArrayList) data.getSerializableExtra("powerArr");
            selectPlace.power = list;
            if (selectPlace.roleList != null) {
                selectPlace.roleList.clear();
            }
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // isCustom defaults to false when the extra is absent, which takes the role-list
            // branch.
            boolean isCustom = data.getBooleanExtra("isCustom",false);
            if (isCustom) {
                selectPlace.isRoleCustom = true;
                if (selectPlace.roleList != null) {
                    selectPlace.roleList.clear();
                }
            } else {
                selectPlace.isRoleCustom = false;
                ArrayList roleArr = (ArrayList) data.getSerializableExtra("roles");
                selectPlace.roleList = roleArr;
                // Choosing preset roles clears the explicit keys; power must be non-null here.
                selectPlace.power.clear();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    //-----------Request----------
    private void requestPlacePermission() {
        NetTools.shared().post(this, "place.getPowerList", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Only retCode "200" with retData is processed; otherwise the list keeps its
                // current content.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List list = JSON.parseArray(response.getJSONObject("retData").getString("placeList"),PlaceBean.class);
                        // For each server place, every earlier assignment with the same placeId
                        // copies its power and roles over and ticks the place; a later duplicate
                        // overwrites an earlier one.
                        for (PlaceBean placeBean : (List<PlaceBean>)list) {
                            for (StaffBean.PlacePowerModel model : powerList) {
                                if (placeBean.placeId.equals(model.placeId)) {
                                    placeBean.power = model.power;
                                    placeBean.roleList = model.roleList;
                                    placeBean.isSelect = true;
                                }
                            }
                        }
                        mAdapter.setNewData(list);
                        // Groups are appended to powerMenuArr, not swapped in.
                        List menuList = JSON.parseArray(response.getJSONObject("retData").getString("powerList"),PowerBean.class);
                        powerMenuArr.addAll(menuList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                endRefresh();
            }
        });
    }

}
