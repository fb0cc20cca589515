/*
 * Lists course combines fetched from "card.getCardSetmealList" and lets the user add, edit, delete
 * or send them. In normal use, tapping a card opens its swipe menu; the delete button asks for
 * confirmation, then removes the combine on the server and in the list, and the edit button opens
 * CourseCombineDetailActivity with the bean, while the top-right button opens that screen empty.
 * When started with isSelectAndGoSend, a tap on a card instead opens SendCourseCombineActivity
 * with that card and the "viper" member. Any screen returning RESULT_OK triggers a reload.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.vip.SendCourseCombineActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.CardNameListAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCombineListActivity extends BaseActivity {
    private CardNameListAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * The swipe menu last opened, so a tap on any card first closes it.
     */
    SwipeMenuLayout rightEditLayout;
    private View root;
    boolean canMeasure = true;
    View addImg;
    /**
     * Set from the intent; switches card taps from opening the swipe menu to sending the card.
     */
    boolean isSelectAndGoSend = false;
    /**
     * Member handed on to SendCourseCombineActivity; an empty ViperBean when the extra is missing.
     */
    ViperBean receiveViper = new ViperBean();
    ArrayList<CardNameBean> receiveCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_recycler);
        isSelectAndGoSend = getIntent().getBooleanExtra("isSelectAndGoSend", false);
        ViperBean v = (ViperBean) getIntent().getSerializableExtra("viper");
        if (v != null) {
            receiveViper = v;
        }
        initView();
        getCardList();
    }

    private void initView() {
        initTitleLayout("课程套餐");
        root = findViewById(R.id.layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new CardNameListAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseCombineListActivity.this, CourseCombineDetailActivity.class);
                pushNextWithResult(intent, 10);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A RelativeLayout child is the card body; any other child is treated as a menu
                // button, and only btn_del means delete, so every other button acts as edit.
                if (view instanceof RelativeLayout) {
                    //是卡片
                    if (isSelectAndGoSend) {
                        // Combines with status "2" cannot be sent; the tap shows a message and
                        // nothing opens.
                        if (mAdapter.getData().get(position).status.equals("2")) {
                            showMsg("卡已停售，禁止发卡");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(CourseCombineListActivity.this, SendCourseCombineActivity.class);
                        intent.putExtra("card", mAdapter.getData().get(position));
                        intent.putExtra("viper", receiveViper);
                        pushNextWithResult(intent, 100);
                        return;
                    }
                    // Closes whichever menu was open, then opens the tapped card's menu only if it
                    // was not already expanded. Example: tapping A opens A; tapping B then closes
                    // A and opens B.
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                        rightEditLayout = null;
                    }
                    // Relies on the card body being a direct child of a SwipeMenuLayout in the
                    // item layout; otherwise this cast fails.
                    SwipeMenuLayout swipeLayout = (SwipeMenuLayout) view.getParent();
                    if (!swipeLayout.isExpand) {
                        rightEditLayout = swipeLayout;
                        swipeLayout.smoothExpand();
                    }
                } else {
                    //点击了删除或编辑
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }
                    if (view.getId() == R.id.btn_del) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("确认删除？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the position captured when the delete button was
                                        // tapped; the row goes only after the server accepts.
                                        removeCard(position);
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(CourseCombineListActivity.this, CourseCombineDetailActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    }
                }
            }
        });
    }

    private void doSearch(String k) {
        List<CardNameBean> matched = new ArrayList<>();
        if (!StringUtil.isEmpty(k)) {
            for (CardNameBean b : receiveCards) {
                if (!StringUtil.isEmpty(b.cardName)) {
                    if (b.cardName.contains(k)) {
                        matched.add(b);
                    }
                }
            }
            mAdapter.setNewData(matched);
        } else {
            mAdapter.setNewData(receiveCards);
        }


    }


    /**
     * Requests the combines with an empty keyword; only a "200" reply with retData replaces the
     * rows, and a failure is ignored, so the old rows stay.
     */
    private void getCardList() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        NetTools.shared().post(this, "card.getCardSetmealList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200") && res.containsKey("retData")) {
                    List<CardNameBean> datas = JSON.parseArray(res.getString("retData"), CardNameBean.class);
                    receiveCards.clear();
                    receiveCards.addAll(datas);
                    mAdapter.setNewData(datas);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }


    /**
     * Sends the card's id to removeCardSetmeal and removes the row at the same position on a "200"
     * reply with retData; any other reply leaves the row in place.
     */
    private void removeCard(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("cardId", mAdapter.getData().get(position).id);
        NetTools.shared().post(this, "card.removeCardSetmeal", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200") && res.containsKey("retData")) {
                    mAdapter.remove(position);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Covers both request codes used here, 10 for add and edit and 100 for sending; any result
        // other than RESULT_OK, such as backing out, causes no reload.
        super.onActivityResult(requestCode, resultCode, data);
        //成功添加卡后获取最新的列表
        if (resultCode == RESULT_OK) {
            getCardList();
        }

    }
}
