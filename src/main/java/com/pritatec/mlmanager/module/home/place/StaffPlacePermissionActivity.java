/*
 * Lets the user choose which permission keys a place grants, using a left list of permission
 * groups and a right three-column grid showing the actions of the highlighted group. The place and
 * the group menu arrive as serializable intent extras. The place's current keys seed
 * selectPowerArr, a list handed by reference to both adapters so they can read it when they draw.
 * Every toggle or select-all changes that list and then refreshes both panes. Confirming returns
 * the list under "powerArr" with RESULT_OK, and the close icon finishes without setting a result.
 */
package com.pritatec.mlmanager.module.home.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.PowerBean;
import com.pritatec.mlmanager.module.home.place.adapter.LeftPermissionAdapter;
import com.pritatec.mlmanager.module.home.place.adapter.RightPermissionAdapter;

import java.util.ArrayList;

public class StaffPlacePermissionActivity extends Activity {

    private RelativeLayout llTop;
    private ImageView ivClose;
    private TextView tvTitle;
    private LinearLayout llCenter;
    private RecyclerView leftRecycleView;
    private RecyclerView rightRecycleView;
    private LinearLayout llBottom;
    private TextView tvSelectAll;
    private TextView tvSure;

    /**
     * Place being edited, read from the "place" extra; its power list seeds the selection and its
     * placeName becomes the title.
     */
    PlaceBean receivePlace;

    private LeftPermissionAdapter leftAdapter;
    private RightPermissionAdapter rightAdapter;

    /**
     * Permission groups from the "menu" extra; each group's isSelect flag marks the one
     * highlighted in the left list.
     */
    ArrayList<PowerBean> powerMenuArr = new ArrayList<>();
    /**
     * Actions of the highlighted group; it is reassigned to that group's own nodes list rather
     * than filled, so the grid shows that list object.
     */
    ArrayList<PowerBean.PowerActionBean> rightDisplayArr = new ArrayList<>();
    /**
     * Selected action keys; both adapters get this same list through setSelectPower, so a change
     * shows up after notifyDataSetChanged.
     */
    ArrayList<String> selectPowerArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_place_permission);

        initView();
    }

    private void initView() {
        receivePlace = (PlaceBean) getIntent().getSerializableExtra("place");
        // The place must carry a non-null power list, since addAll on null throws
        // NullPointerException.
        selectPowerArr.addAll(receivePlace.power);
        powerMenuArr = (ArrayList<PowerBean>) getIntent().getSerializableExtra("menu");

        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        leftRecycleView = findViewById(R.id.left_recycle);
        rightRecycleView = findViewById(R.id.right_recycle);
        tvSelectAll = findViewById(R.id.tv_select_all);
        tvSure = findViewById(R.id.tv_sure);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle.setText(receivePlace.placeName);

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps keys from being added twice; afterwards the list holds
                // exactly every action key across all groups, in menu order, and any key not
                // present in the menu is dropped.
                selectPowerArr.clear();
                for (PowerBean powerBean : powerMenuArr) {
                    for (PowerBean.PowerActionBean actionBean : powerBean.nodes) {
                        selectPowerArr.add(actionBean.key);
                    }
                }
                // The left adapter was given the same selection list, so it is refreshed as well
                // as the grid.
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // An ArrayList is Serializable, so the caller reads it back with
                // getSerializableExtra.
                intent.putExtra("powerArr", selectPowerArr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new LeftPermissionAdapter();
        leftAdapter.bindToRecyclerView(leftRecycleView);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PowerBean powerBean = (PowerBean) adapter.getData().get(position);
                // Every group is un-highlighted, and only groups whose key equals the clicked one
                // are set, so matching goes by key, not by object. If two groups shared a key, the
                // last one's actions would be shown.
                for (PowerBean bean : powerMenuArr) {
                    bean.isSelect = false;
                    if (bean.key.equals(powerBean.key)) {
                        bean.isSelect = true;
                        rightDisplayArr = bean.nodes;
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // Replaces the grid's data with the newly chosen group's actions.
                rightAdapter.setNewData(rightDisplayArr);
            }
        });

        // The first group is highlighted up front so the grid is not empty on open; with an empty
        // menu, rightDisplayArr stays the initial empty list.
        if (powerMenuArr.size() > 0) {
            PowerBean powerBean = powerMenuArr.get(0);
            powerBean.isSelect = true;
            rightDisplayArr = powerBean.nodes;
        }
        // The selection is set before the data, so the first render already sees which keys are
        // checked.
        leftAdapter.setSelectPower(selectPowerArr);
        leftAdapter.setNewData(powerMenuArr);

        // Three columns; both span lookups return 1, so each action takes one cell and a row holds
        // three actions.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rightRecycleView.setLayoutManager(layoutManager);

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
                PowerBean.PowerActionBean actionBean = (PowerBean.PowerActionBean) adapter.getData().get(position);
                // Toggle by key: for example, with [a, b] selected, clicking b leaves [a] and
                // clicking c gives [a, c]; remove(Object) drops the first matching entry.
                if (selectPowerArr.contains(actionBean.key)) {
                    selectPowerArr.remove(actionBean.key);
                } else {
                    selectPowerArr.add(actionBean.key);
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });
        rightAdapter.setSelectPower(selectPowerArr);
        rightAdapter.setNewData(rightDisplayArr);
    }

}
