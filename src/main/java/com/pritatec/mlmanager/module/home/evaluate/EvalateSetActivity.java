/*
 * Edits the evaluation settings: an on/off switch and two lists of questions, one about courses
 * and one about coaches. On start it loads the settings from the server and splits the questions
 * by rlType into courseArr and coachArr. handleData then turns both lists into one flat adapter
 * list of header, question and footer rows. Footer taps add a question, row taps edit one, and the
 * delete button removes one; adding and editing go through InputActivity and come back in
 * onActivityResult. Saving posts the switch value and both lists, course questions first, and
 * leaves the screen on success.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.evaluate.adapter.EvaSetMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvalateSetActivity extends BaseActivity {

    private TextView tvTitle;
    private Switch mSwitch;
    RecyclerView recyclerView;
    /**
     * The swipe row whose menu is open, kept so it can be closed before another row opens; null
     * when none is tracked.
     */
    SwipeMenuLayout rightEditLayout;
    /**
     * Mirrors the switch, and is sent as "1" or "0" on save.
     */
    private Boolean evaIsOpen = false;

    private EvaSetMutiAdapter adater;

    /**
     * These two lists are what gets saved and what handleData rebuilds the adapter from, so every
     * add, edit or delete must end with them in step with the adapter.
     */
    ArrayList<EvaluateBean.EvaLibBean> courseArr = new ArrayList<>();
    ArrayList<EvaluateBean.EvaLibBean> coachArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_set);
        initTitleAndRightText("评价设置", "保存");
        initView();

        // Runs after initView because the response handler uses mSwitch, recyclerView and the
        // adapter.
        requestQuestionSet();

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        requestQuestionSave();
    }


    private void initView() {


        recyclerView = findViewById(R.id.remind_no_class_recycler);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mSwitch = (Switch) findViewById(R.id.switch_remind_header);

        LinearLayout llHeadContainer = findViewById(R.id.remind_header);


        llHeadContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        mSwitch.setChecked(evaIsOpen);
        tvTitle.setText("开启评论");

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSwitchOpen(b);
            }
        });

        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        ((LinearLayoutManager) managerTwo).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(managerTwo);
        // Starts with no data; rows appear only once handleData calls setNewData.
        adater = new EvaSetMutiAdapter(this, null);
        adater.bindToRecyclerView(recyclerView);

        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MExpandItem item = (MExpandItem) adapter.getData().get(position);

                // Footer items (type 2) add a new question to their section
                if (item.type == 2) {

                    String type = (String) item.getData();
                    if (type.equals("course")) {

                        // A section holding exactly ten questions refuses another; otherwise the
                        // add input screen opens with no bean.
                        if (courseArr.size() == 10) {
                            showMsg("课程最多添加10个问题");
                            return;
                        }


                        jumpAddOrEditQuestion(true, null);

                    } else {

                        if (coachArr.size() == 10) {
                            showMsg("教练最多添加10个问题");
                            return;
                        }

                        jumpAddOrEditQuestion(false, null);

                    }


                }
            }
        });
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                // A RelativeLayout child is taken as the row body: any open menu is closed, then
                // the tapped row's menu is expanded unless that row reports itself already
                // expanded.
                if (view instanceof RelativeLayout) {

                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                        rightEditLayout = null;
                    }

                    SwipeMenuLayout layout = (SwipeMenuLayout) view.getParent();

                    if (!layout.isExpand) {
                        rightEditLayout = layout;
                        layout.smoothExpand();
                    }

                    return;
                }

                // Any other child click first closes the open menu; rightEditLayout keeps pointing
                // at it.
                if (rightEditLayout != null) {
                    rightEditLayout.smoothClose();
                }

                if (view.getId() == R.id.btn_del) {

                    MExpandItem item = (MExpandItem) adapter.getData().get(position);
                    EvaluateBean.EvaLibBean data = (EvaluateBean.EvaLibBean) item.getData();

                    CircleDialog.Builder builder = new CircleDialog.Builder()
                            .setTitle("是否删除-" + data.content)
                            .setWidth((float) 0.7)
                            .setText("删除后,关于该问题的统计将同样删除")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // After the row leaves the adapter, updateData rebuilds both
                                    // lists from the remaining rows, so the removed question is
                                    // not sent on save.
                                    adapter.remove(position);
                                    adapter.notifyDataSetChanged();

                                    updateData();
                                }
                            }).setNegative("取消", null);
                    builder.show(getSupportFragmentManager());

                } else {
                    MExpandItem item = (MExpandItem) adapter.getData().get(position);
                    EvaluateBean.EvaLibBean data = (EvaluateBean.EvaLibBean) item.getData();
                    // rlType "1" marks a course question; anything else goes down the coach path.
                    Boolean iscourse = data.rlType.equals("1");

                    jumpAddOrEditQuestion(iscourse, data);

                }


            }
        });


    }

    /**
     * Rebuilds courseArr and coachArr from the adapter's question rows (type 1) in display order;
     * header and footer rows are skipped.
     */
    private void updateData() {

        courseArr.clear();
        coachArr.clear();

        ArrayList<MExpandItem> data = (ArrayList<MExpandItem>) adater.getData();

        for (MExpandItem item :
                data) {

            if (item.type == 1) {
                EvaluateBean.EvaLibBean databean = (EvaluateBean.EvaLibBean) item.getData();
                if (databean.rlType.equals("1")) {
                    courseArr.add(databean);
                } else {
                    coachArr.add(databean);
                }
            }
        }

    }

    /**
     * Request codes encode the case: 10 edits a course question, 20 edits a coach question, 30
     * adds a course question, 40 adds a coach question; "limit" 16 goes to the input screen with
     * each.
     */
    private void jumpAddOrEditQuestion(Boolean iscourse, EvaluateBean.EvaLibBean bean) {

        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("limit", 16);

        if (bean != null) {
            intent.putExtra("title", "编辑问题");
            intent.putExtra("content", bean.content);
            // The bean is kept by reference so the result handler can change its content in place.
            this.selectBean = bean;
            if (iscourse) {
                pushNextWithResult(intent, 10);
            } else {
                pushNextWithResult(intent, 20);
            }

        } else {
            intent.putExtra("title", "新增问题");
            if (iscourse) {
                pushNextWithResult(intent, 30);
            } else {
                pushNextWithResult(intent, 40);
            }
        }

    }

    EvaluateBean.EvaLibBean selectBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled input changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        String inputString = data.getStringExtra("inputStr");

        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Editing changes the shared bean, which is the same object held in the list and in
            // the adapter row, so a redraw is enough and no rebuild is needed.
            selectBean.content = inputString;
            adater.notifyDataSetChanged();
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            selectBean.content = inputString;
            adater.notifyDataSetChanged();
        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            // A new question carries only rlType and content; handleData then rebuilds the whole
            // adapter list, so it appears last in its section.
            EvaluateBean.EvaLibBean bean = new EvaluateBean.EvaLibBean();
            bean.rlType = "1";
            bean.content = inputString;
            courseArr.add(bean);
            handleData();

        } else if (requestCode == 40 && resultCode == RESULT_OK) {
            EvaluateBean.EvaLibBean bean = new EvaluateBean.EvaLibBean();
            bean.rlType = "2";
            bean.content = inputString;
            coachArr.add(bean);
            handleData();
        }
    }


    /**
     * Only hides or shows the list; the questions stay in memory and are still sent on save.
     */
    void setSwitchOpen(Boolean isOpen) {

        evaIsOpen = isOpen;

        if (evaIsOpen) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void requestQuestionSet() {

        Map<String, String> params = new HashMap<>();
        params.put("rlType", "");

        NetTools.shared().post(this, "place.reviewLibDetail", params,
                null, false, new FastResponseHandler() {

                    @Override
                    public void onSuccess(int code, JSONObject jsonObject) {
                        // Only retCode "200" is applied; any other code, or onFailure, leaves the
                        // screen with the switch off and no rows.
                        if (jsonObject.getString("retCode").equals("200")) {


                            String ret = jsonObject.getString("retData");
                            EvaluateBean model = JSON.parseObject(ret, EvaluateBean.class);


                            evaIsOpen = model.isOpen.equals("1");
                            // setChecked fires the change listener only when the value changes, so
                            // setSwitchOpen is also called directly to set the list's visibility
                            // when the value stays the same.
                            mSwitch.setChecked(evaIsOpen);
                            setSwitchOpen(evaIsOpen);


                            coachArr.clear();
                            courseArr.clear();

                            // Same split as elsewhere: rlType "1" goes to courses, every other
                            // value to coaches.
                            for (EvaluateBean.EvaLibBean bean : model.libList) {
                                if (bean.rlType.equals("1")) {
                                    courseArr.add(bean);
                                } else {
                                    coachArr.add(bean);
                                }
                            }

                            handleData();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                });
    }


    public void requestQuestionSave() {

        Map<String, String> params = new HashMap<>();
        params.put("isOpen", evaIsOpen ? "1" : "0");


        // Saving with both lists empty shows a message and sends nothing.
        if (coachArr.size() == 0 && courseArr.size() == 0) {
            showMsg("至少添加一个问题");
            return;
        }


        // Course questions come first, then coach questions, in one array.
        ArrayList<EvaluateBean.EvaLibBean> libBeans = new ArrayList<>();
        for (EvaluateBean.EvaLibBean bean : courseArr) {
            libBeans.add(bean);
        }
        for (EvaluateBean.EvaLibBean bean : coachArr) {
            libBeans.add(bean);
        }


        // The beans are serialized with fastjson and sent as one JSON array string in the
        // contentData parameter.
        params.put("contentData", JSONArray.parseArray(JSON.toJSONString(libBeans)).toJSONString());

        NetTools.shared().post(this, "place.reviewLibBatch", params,
                null, false, new FastResponseHandler() {

                    @Override
                    public void onSuccess(int code, JSONObject jsonObject) {
                        if (jsonObject.getString("retCode").equals("200")) {

                            // The screen is left only on retCode "200"; on any other code or on
                            // failure it stays open with the edits intact.
                            goPop();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                });
    }


    private MExpandItem addHeader(String headName) {
        MExpandItem header1 = new MExpandItem();
        header1.setData(headName);
        header1.type = 0;
        return header1;
    }

    private MExpandItem addFooter(String headName) {
        MExpandItem header1 = new MExpandItem();
        header1.setData(headName);
        header1.type = 2;
        return header1;
    }

    /**
     * Builds the whole list anew from the two arrays: for 2 course questions and 1 coach question
     * the rows are a course header, 2 questions, the "course" footer, a coach header, 1 question
     * and the "coach" footer, 7 in all.
     */
    private void handleData() {

        List<MExpandItem> data = new ArrayList<MExpandItem>();
        MExpandItem header1 = addHeader("关于课程");
        data.add(header1);

        for (EvaluateBean.EvaLibBean bean : courseArr) {
            MExpandItem item = new MExpandItem();
            item.setData(bean);//此处可传入一个复杂的数据类型
            item.type = 1;
            data.add(item);
        }
        MExpandItem header2 = addFooter("course");
        data.add(header2);

        MExpandItem header3 = addHeader("关于教练");
        data.add(header3);
        for (EvaluateBean.EvaLibBean bean : coachArr) {
            MExpandItem item = new MExpandItem();
            item.setData(bean);//此处可传入一个复杂的数据类型
            item.type = 1;
            data.add(item);
        }
        MExpandItem header4 = addFooter("coach");
        data.add(header4);


        // setNewData replaces every row, so positions from before this call no longer match.
        adater.setNewData(data);
    }


}
