/*
 * Shows the booking settings for one category ("common", "group" or "coach", given by the "type"
 * extra) and sends a tap on a row to the editor screen that fits that row. onCreate reads the
 * type, and initView sets the title and wires the adapter's click handler. onResume calls
 * getPlaceConfigList, which loads the grouped settings from the server and flattens them into one
 * list, marking the first item of each group as a header. Every editor is opened with request code
 * 10, and the list reloads from the server whenever this screen resumes.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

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
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.module.home.bookCourse.PlaceLeaveActivity;
import com.pritatec.mlmanager.module.home.place.PrivateTimeSetActivity;
import com.pritatec.mlmanager.module.home.systemSetting.adapter.BookSetAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 预约设置-通用设置 设置
 * */

public class BookSetActivity extends BaseActivity {

    RecyclerView recyclerView;
    BookSetAdapter mAdapter;

    /**
     * Starts as "common" but onCreate overwrites it with the "type" extra, so callers must supply
     * that extra; it is also sent as the "type" parameter when the list is loaded.
     */
    String type = "common";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set);

        type = getIntent().getStringExtra("type");

        initView();
    }

    void initView() {

        // The title depends on the type; a value other than the three listed leaves the title
        // layout unset.
        if (type.equals("common")) {
            initTitleLayout("通用设置");
        } else if (type.equals("group")) {
            initTitleLayout("团课/小班 预约设置");
        } else if (type.equals("coach")) {
            initTitleLayout("私教预约设置");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_book_set);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookSetAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows come from the flattened list built in getPlaceConfigList, so each position
                // maps to exactly one setting item, header rows included.
                BookSetBean.BookSetItemBean bean = (BookSetBean.BookSetItemBean) adapter.getData().get(position);

                //权限判断
                if (bean.vip.equals("1")) {
                    // Items whose vip is "1" need a VIP shop, and all others need only a paid
                    // user; when the check fails, a prompt is shown and the click returns before
                    // any editor opens.
                    if (!MyApplication.isVipShop()) {
                        MyApplication.app.showVipMsg("预约_高级设置");
                        return;
                    }

                } else {
                    if (!MyApplication.isPaidUser()) {
                        MyApplication.getInstance().showPaidUser("预约设置");
                        return;
                    }

                }

                // Items are routed first by their generic type: status/input, single time, time
                // range or single date, each with its own editor.
                if (bean.type.equals("single_status") || bean.type.equals("single_input")) {
                    Intent intent = new Intent(BookSetActivity.this, RemindItemSetActivity.class);
                    intent.putExtra("bean", mAdapter.getData().get(position));
                    pushNextWithResult(intent, 10);

                } else if (bean.type.equals("single_time")) {
                    Intent intent = new Intent(BookSetActivity.this, BookSetSelectTimeActivity.class);
                    intent.putExtra("bean", mAdapter.getData().get(position));
                    pushNextWithResult(intent, 10);

                } else if (bean.type.equals("range_time")) {
                    Intent intent = new Intent(BookSetActivity.this, PrivateTimeSetActivity.class);
                    // This is the only branch that passes no "bean" extra, so
                    // PrivateTimeSetActivity opens without the tapped item.
                    pushNextWithResult(intent, 10);
                } else if (bean.type.equals("single_date")) {
                    Intent intent = new Intent(BookSetActivity.this, PlaceLeaveActivity.class);
                    intent.putExtra("bean", mAdapter.getData().get(position));
                    pushNextWithResult(intent, 10);
                } else {
                    // Items of any other type are routed by configKey; a key that matches none of
                    // the branches below does nothing when tapped.
                    if (bean.configKey.equals("wehcat_reserve_ide_limit")) {
                        // 入会限制

                        Intent intent = new Intent(BookSetActivity.this, BookSetSelectActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        ArrayList<String> titleArray = new ArrayList<>();
                        titleArray.add("不限制");
                        titleArray.add("仅会员");
                        titleArray.add("会员及访客");

                        // Options are built here rather than taken from the server: each value is
                        // the index as a string, "0" to "2", and the option equal to the current
                        // configValue is pre-selected. For example, configValue "1" marks "仅会员";
                        // if the value matches none of them, nothing is selected.
                        ArrayList<CommonBean> arr = new ArrayList<>();
                        for (int i = 0; i < titleArray.size(); i++) {
                            CommonBean item = new CommonBean();
                            item.text = titleArray.get(i);
                            item.value = "" + i;
                            if (item.value.equals(bean.configValue)) {
                                item.isSelected = true;
                            }

                            arr.add(item);
                        }
                        intent.putExtra("arr", arr);
                        pushNextWithResult(intent, 10);

                    } else if (bean.configKey.equals("reserve_group_page_show")) {
                        //团课小班展示设置
                        Intent intent = new Intent(BookSetActivity.this, BookSetSelectActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));

                        ArrayList<String> titleArray = new ArrayList<>();
                        titleArray.add("显示 - 还可预约几人");
                        titleArray.add("显示 - 已约人数/容纳人数");
                        titleArray.add("显示 - 预约满几人开课");

                        ArrayList<CommonBean> arr = new ArrayList<>();
                        for (int i = 0; i < titleArray.size(); i++) {
                            CommonBean item = new CommonBean();
                            item.text = titleArray.get(i);
                            // Values here are offset by one, "1" to "3", so configValue "3"
                            // pre-selects the third option and "0" selects none.
                            item.value = "" + (i + 1);
                            if (item.value.equals(bean.configValue)) {
                                item.isSelected = true;
                            }

                            arr.add(item);
                        }
                        intent.putExtra("arr", arr);
                        pushNextWithResult(intent, 10);

                    } else if (bean.configKey.equals("reserve_common_penalty_term_card")) {
                        //期限卡处罚设置
                        Intent intent = new Intent(BookSetActivity.this, BookSetPenaltyActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_coach_time_adjust")) {
                        //私教选择调整颗粒度
                        Intent intent = new Intent(BookSetActivity.this, BookSetCoachSplitTimeActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_group_sign_new_oneself") || bean.configKey.equals("reserve_group_sign_new_scan")
                            || bean.configKey.equals("reserve_coach_sign_new_oneself") || bean.configKey.equals("reserve_coach_sign_new_scan")) {

                        // All four sign-in keys share one editor, which tells them apart through
                        // the configKey inside the passed bean.
                        Intent intent = new Intent(BookSetActivity.this, BookSetSignActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_coach_daily_way_time")) {
                        //私教预约设置模版
                        Intent intent = new Intent(BookSetActivity.this, BookCoachSetActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_group_lineup_open")) {
                        //团课排队设置模版
                        Intent intent = new Intent(BookSetActivity.this, BookSetQueueActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_group_daily_way_time")) {
                        //团课预约设置模版
                        Intent intent = new Intent(BookSetActivity.this, BookGroupSetActivity.class);
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    } else if (bean.configKey.equals("reserve_coach_cancel_way_time") || bean.configKey.equals("reserve_group_cancel_way_time")) {
                        //取消预约设置模板
                        Intent intent = new Intent(BookSetActivity.this, BookSetCancelActivity.class);
                        // The coach and group cancel settings share BookSetCancelActivity, which
                        // saves under the bean's own configKey.
                        intent.putExtra("bean", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume also picks up any value an editor saved before it finished.
        getPlaceConfigList();
    }

    //预约设置 获取设置列表
    private void getPlaceConfigList() {
        Map params = new HashMap();
        params.put("type", type);

        NetTools.shared().post(BookSetActivity.this, "place.getPlaceConfigListV3", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The list is replaced only on a "200" retCode with retData; any other reply or a
                // failure leaves the rows already shown.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {

                    List<BookSetBean> arr = JSON.parseArray(response.getString("retData"), BookSetBean.class);

                    List<BookSetBean.BookSetItemBean> allList = new ArrayList<>();
                    for (BookSetBean item : arr) {
                        // i records whether the group's first item has been seen. The first item
                        // gets hasHeader true and the group name as its headTitle, and later items
                        // are set false explicitly. For example, group A with two items and group
                        // B with one give three rows, with headers on rows 0 and 2.
                        int i = 0;
                        for (BookSetBean.BookSetItemBean obj : item.list) {
                            if (i == 0) {
                                i = 1;
                                obj.hasHeader = true;
                                obj.headTitle = item.group;
                            } else {
                                obj.hasHeader = false;
                            }

                            allList.add(obj);
                        }
                    }

                    // setNewData replaces the whole adapter list, so repeated resumes do not add
                    // duplicates.
                    mAdapter.setNewData(allList);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }
}
