/*
 * Edits the list of combinations (set meals) attached to the card passed in as "cardNameBean". The
 * card's setmealList is copied into receiveArr, which the adapter displays and every change
 * updates. Adding or editing goes through CombineContentEditActivity with request code 1000, and
 * selectIndex records whether the result is a new entry (999) or a row to update. The confirm
 * button returns receiveArr as "data" with RESULT_OK and is refused while the list is empty.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.cardType.adapter.CombineContentAdapter;
import com.pritatec.mlmanager.utils.LogUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;

public class CombineContentActivity extends BaseActivity {

    private CombineContentAdapter mAdapter;
    View headerView;

    /**
     * A new list holding the same combination objects, so deleting rows does not touch the card's
     * own list, but edits made in onActivityResult change the shared objects.
     */
    private ArrayList<CardNameBean.CombineBean> receiveArr = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        cardNameBean = (CardNameBean) getIntent().getSerializableExtra("cardNameBean");

        initTitleAndRightText("套餐组合", "确认");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CombineContentAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        // setmealList may be null, and in that case the list starts empty.
        if (cardNameBean.setmealList != null) {
            receiveArr.addAll(cardNameBean.setmealList);
        }

        headerView = getLayoutInflater().inflate(R.layout.layout_prize_set_header, null);
        headerView.findViewById(R.id.layout_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPrizeItme();
            }
        });

        mAdapter.addHeaderView(headerView);
        // Keeps the header, and with it the add button, visible while the list is empty.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A LinearLayout child is the row body and toggles the swipe menu; other children
                // are the menu's buttons.
                if (view instanceof LinearLayout) {
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                        rightEditLayout = null;
                    }
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();

                    if (!swipeMenuLayout.isExpand) {
                        rightEditLayout = swipeMenuLayout;
                        rightEditLayout.smoothExpand();
                    }

                } else {

                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }

                    if (view.getId() == R.id.btn_del) { //删除

                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setRadius(8)
                                .setWidth(0.7f)
                                .setText("确认删除？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override public void onClick(View v) {

                                        // The item is read when the user confirms, and
                                        // delCombineItem then removes the entry at position.
                                        delCombineItem((CardNameBean.CombineBean) mAdapter.getData().get(position), position);
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        jumpProductDetail((CardNameBean.CombineBean) mAdapter.getData().get(position), position);
                    }
                }
            }
        });

        setHeaderData();
        mAdapter.setNewData(receiveArr);
    }

    private void delCombineItem(CardNameBean.CombineBean combineBean, int position) {
        LogUtils.d("zzzzz" + position);

        receiveArr.remove(position);
        // receiveArr is passed back to the adapter again so the list redraws after the removal.
        mAdapter.setNewData(receiveArr);
    }

    private void addPrizeItme() {
        // 999 is the marker for "add" that onActivityResult checks; jumpProductDetail sets it
        // again.
        selectIndex = 999;
        jumpProductDetail(null, 999);
    }

    private void setHeaderData() {
        TextView count = (TextView) headerView.findViewById(R.id.tv_count);
        count.setText("不同组合课程不能重复");

        TextView addTV = (TextView) headerView.findViewById(R.id.tv_add);
        addTV.setText("添加组合");
    }

    @Override protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        saveData();
    }

    void saveData() {

        // An empty list cannot be saved, so the previous screen always gets at least one
        // combination.
        if (receiveArr.size() == 0) {
            showMsg("至少设置一个组合");
            return;
        }

        Intent intent = new Intent();
        // Returns the list held here, including deletions and in-place edits, as the result; -1 is
        // Activity.RESULT_OK.
        intent.putExtra("data", receiveArr);
        setResult(-1, intent);

        finish();
    }

    // index 999 means a new combination is being added
    private void jumpProductDetail(CardNameBean.CombineBean receive, int index) {
        // When adding (index 999) only the full list is sent; when editing, the chosen bean and
        // its position are sent as well.
        Intent intent = new Intent(this, CombineContentEditActivity.class);

        if (index != 999) {
            intent.putExtra("combineBean", receive);
            intent.putExtra("position", index);
        }

        // The index is remembered so the result can be matched to this row when the edit screen
        // returns.
        selectIndex = index;

        intent.putExtra("combineArr", receiveArr);

        startActivityForResult(intent, 1000);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the edit screen (request 1000) is applied; a cancelled edit leaves
        // the list unchanged.
        if (resultCode == -1 && requestCode == 1000) {
            CardNameBean.CombineBean combineBean = (CardNameBean.CombineBean) data.getSerializableExtra("data");

            if (selectIndex == 999) {
                receiveArr.add(combineBean);
            } else {
                // When editing, only name, validNum and placeList are copied into the existing
                // object. For example, after editing row 2, receiveArr.get(2) keeps its other
                // fields and takes the three new values.
                CardNameBean.CombineBean bean = receiveArr.get(selectIndex);
                bean.name = combineBean.name;
                bean.validNum = combineBean.validNum;
                bean.placeList = combineBean.placeList;
            }
            mAdapter.setNewData(receiveArr);
        }
    }

    CardNameBean cardNameBean;

    SwipeMenuLayout rightEditLayout;

    private RecyclerView mRecyclerView;

    /**
     * Starts at 9999, which is neither a real row index nor the 999 add marker; jumpProductDetail
     * sets it before any result can arrive.
     */
    int selectIndex = 9999;
}
