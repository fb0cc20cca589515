/*
 * A screen for editing which permission keys a role holds. It receives the role ("role") and a
 * menu ("menu") of PowerBean groups, each holding action nodes. The left list shows the groups,
 * and a three-column grid on the right shows the actions of the highlighted group. selectPowerArr
 * is the single list of chosen keys; both adapters get the same list object, so toggles and
 * select-all appear after notifyDataSetChanged. Confirm returns the list as "powerArr" with
 * RESULT_OK, while close finishes without setting a result.
 */
package com.pritatec.mlmanager.module.home.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PowerBean;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.module.home.place.adapter.LeftPermissionAdapter;
import com.pritatec.mlmanager.module.home.place.adapter.RightPermissionAdapter;
import com.pritatec.mlmanager.utils.ToastUtils;

import java.util.ArrayList;

/*角色权限*/
public class RolePermissionActivity extends Activity {
    private ImageView ivClose;
    private TextView tvTitle;

    private RecyclerView leftRecycleView;
    private RecyclerView rightRecycleView;
    private LeftPermissionAdapter leftAdapter;
    private RightPermissionAdapter rightAdapter;

    private TextView tvSelectAll;//全选
    private TextView tvSure;//确定

     /**
      * Its roleName becomes the title, and its power list seeds the selection.
      */
     RoleBean receiveRole;
     //权限目录
     ArrayList<PowerBean> powerMenuArr = new ArrayList<>();
     //右边目录展示
     ArrayList<PowerBean.PowerActionBean> rightDisplayArr = new ArrayList<>();
    //已选的数据
     ArrayList<String> selectPowerArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_place_permission);
        initView();
    }

    private void initView() {
        receiveRole = (RoleBean) getIntent().getSerializableExtra("role");
        // Copying into a separate list means toggles never change receiveRole.power.
        selectPowerArr.addAll(receiveRole.power);
        powerMenuArr = (ArrayList<PowerBean>) getIntent().getSerializableExtra("menu");
        ivClose = this.findViewById(R.id.iv_close);
        tvTitle = this.findViewById(R.id.tv_title);
        leftRecycleView = this.findViewById(R.id.left_recycle);
        rightRecycleView = this.findViewById(R.id.right_recycle);
        tvSelectAll = this.findViewById(R.id.tv_select_all);
        tvSure = this.findViewById(R.id.tv_sure);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(receiveRole.roleName);

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared first so earlier keys are not doubled. Afterwards it holds
                // every node key of every group; for example, groups with 3 and 2 nodes give 5
                // keys.
                selectPowerArr.clear();

                for (int i = 0;i < powerMenuArr.size();i++) {
                    PowerBean m = powerMenuArr.get(i);
                    for (int j = 0;j < m.nodes.size() ;j++) {
                        PowerBean.PowerActionBean a = m.nodes.get(j);
                        selectPowerArr.add(a.key);
                    }
                }
                // rightAdapter is assigned later in initView, but the button can only be clicked
                // after initView has finished.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // An ArrayList of String, passed as a serializable extra.
                intent.putExtra("powerArr",selectPowerArr);
                setResult(RESULT_OK,intent);
                finish();
            }
        });


        //左边列表
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new LeftPermissionAdapter();
        leftAdapter.bindToRecyclerView(leftRecycleView);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              PowerBean bean = (PowerBean) adapter.getData().get(position);
                // Every group is first cleared so exactly one stays highlighted: the group whose
                // key matches the tapped one. That group's nodes become the grid data.
                for (PowerBean temp: powerMenuArr) {
                    temp.isSelect = false;
                    if (temp.key.equals(bean.key)) {
                        temp.isSelect = true;
                        rightDisplayArr = temp.nodes;
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // setNewData swaps the grid to the tapped group's nodes.
                rightAdapter.setNewData(rightDisplayArr);
            }
        });
        //默认选中第一个目录
        if (powerMenuArr.size() > 0) {
            PowerBean defaultPower = powerMenuArr.get(0);
            defaultPower.isSelect = true;
            rightDisplayArr = defaultPower.nodes;
        }
        // This is set before setNewData so the first bind already sees the current selection.
        leftAdapter.setSelectPower(selectPowerArr);//设置当前已经选中的权限

        leftAdapter.setNewData(powerMenuArr);

        //右边权限
        GridLayoutManager rightManager = new GridLayoutManager(this,3);
        // Every item spans one of the three columns, so actions lay out three per row.
        rightManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;

            }
        });
        rightRecycleView.setLayoutManager(rightManager);
        rightAdapter = new RightPermissionAdapter();
        rightAdapter.bindToRecyclerView(rightRecycleView);
        rightAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               PowerBean.PowerActionBean bean = (PowerBean.PowerActionBean) adapter.getData().get(position);
               //添加删除对应action
                if (selectPowerArr.contains(bean.key)) {
                    selectPowerArr.remove(bean.key);
                } else {
                    selectPowerArr.add(bean.key);
                }
                // Both adapters are redrawn because both hold this same selection list.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setSelectPower(selectPowerArr);
        // Uses the nodes chosen by the default-selection step above, so the grid opens on the
        // first group.
        rightAdapter.setNewData(rightDisplayArr);
    }



     /**
      * This screen extends Activity directly, so it carries its own toast helper.
      */
     public void showMsg(String msg){
        ToastUtils.showMessage(this,msg);
    }

}
