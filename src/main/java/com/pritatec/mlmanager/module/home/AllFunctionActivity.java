/*
 * Shows a four-column grid of function shortcuts grouped under section headers, built from a fixed
 * JSON description of sections and their actions. Each time the screen resumes, getPayStatus asks
 * the server for the brand's pay status. On success it stores newWithdrawStatus in payStatus and
 * sets a global flag, then getUserPermission parses the JSON and handleData flattens it into
 * header, action and filler items for HomeMutiAdapter. Tapping an action logs it and hands a
 * VipFuncItemBean built from its key to ActivityChangeCenter for navigation.
 */
package com.pritatec.mlmanager.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HomeItemBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.module.fragment.adapter.HomeMutiAdapter;
import com.pritatec.mlmanager.utils.ActivityChangeCenter;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.List;

public class AllFunctionActivity extends BaseActivity {
    private HomeMutiAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the section and action JSON that getUserPermission parses. It is assigned in onCreate,
     * which runs before onResume, so it is set before the first network callback can read it.
     */
    private static String COMPLEX_JSON_STR = "";
    /**
     * Starts at "1", which hides the brand_money action until the server reports another
     * newWithdrawStatus. handleData reads it, so it must be updated before getUserPermission runs,
     * as the success callback does.
     */
    String payStatus = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_function);
        initView();
        // A top-level "permission" array of sections, each with a name and an "action" list. Each
        // action has name, key, image and an optional isPro, read into HomeItemBean and its
        // ActionBean.
        COMPLEX_JSON_STR = "{\"permission\":[{\"name\":\"品牌\",\"action\":[ {\"name\":\"总上课统计\",\"key\":\"brand_course_stastics\",\"image\":\"all_course_fee\"},, {\"name\":\"排课查询\",\"key\":\"brand_course_arrange\",\"image\":\"func_brand_arrange\"},  {\"name\":\"多店通卡\",\"key\":\"brand_common_card\",\"image\":\"home_card_type\"},,{\"name\":\"线上收益\",\"key\":\"brand_money\",\"image\":\"func_brand_earn\"},{\"name\":\"线上收益(新)\",\"key\":\"brand_money_new\",\"image\":\"func_callback\",\"isPro\":false},{\"name\":\"短信设置\",\"key\":\"brand_sms\",\"image\":\"func_brand_sms\"}, {\"name\":\"积分系统\",\"key\":\"brand_point\",\"image\":\"func_brand_point\",\"isPro\":true}]}, {\"name\":\"服务\",\"action\":[{\"name\":\"待办中心\",\"key\":\"task\",\"image\":\"func_task\",\"isPro\":false},{\"name\":\"课时费\", \"key\":\"course_fees\",\"image\":\"func_course_fee\"},{\"name\":\"约课排行\",\"key\":\"report_deplete_card\",\"image\":\"func_rank_stastics\"},{\"name\":\"上课统计\",\"key\":\"report_class_fee\",\"image\":\"all_course_fee\"},{\"name\":\"报表导出\",\"key\":\"report_export\",\"image\":\"func_report_export\"},{\"name\":\"会员协议\",\"key\":\"protocol\",\"image\":\"func_callback\",\"isPro\":true},{\"name\":\"评价系统\",\"key\":\"evaluate_manage\",\"isPro\":true,\"image\":\"func_evaluate\"}]}, {\"name\":\"会员卡\",\"action\":[{\"name\":\"课程套餐\",\"key\":\"course_combine\",\"isPro\":true,\"image\":\"func_course_combine\"},{\"name\":\"支付卡\",\"key\":\"pay_card\",\"isPro\":true,\"image\":\"func_pay_card\"}{\"name\":\"所有冻结卡\",\"key\":\"frozen_card_all\",\"isPro\":false,\"image\":\"func_frozen_card\"}]}, {\"name\":\"营销\",\"action\":[{\"name\":\"商城\",\"key\":\"assist_shop\",\"isPro\":true,\"image\":\"func_point_shop\"},{\"name\":\"秒杀\",\"key\":\"second_kill\",\"isPro\":true,\"image\":\"func_second_kill\"},{\"name\":\"幸运大转盘\",\"key\":\"luck_draw\",\"isPro\":true,\"image\":\"func_luck\"},{\"name\":\"多人拼团\",\"key\":\"groupon\",\"isPro\":true,\"image\":\"func_groupon\"},{\"name\":\"助力砍价\",\"key\":\"cut_price\",\"isPro\":true,\"image\":\"func_cutprice\"},{\"name\":\"生成海报\",\"key\":\"poster\",\"isPro\":true,\"image\":\"func_poster\"},{\"name\":\"广告投放\",\"key\":\"ad\",\"image\":\"func_ad\",\"isPro\":true}, {\"name\":\"分享引流\",\"key\":\"share\",\"image\":\"func_share\",\"isPro\":true},{\"name\":\"预售\",\"key\":\"presale\",\"image\":\"func_presale\",\"isPro\":true}]}, {\"name\":\"其他\",\"action\":[{\"name\":\"意见受理\",\"key\":\"viper_option\",\"image\":\"func_option\"},{\"name\":\"回访提醒\",\"key\":\"callback_remind\",\"image\":\"func_callback\"},{\"name\":\"课程取消\",\"key\":\"course_cancel\",\"image\":\"func_course_cancel\"}, {\"name\":\"操作日志\",\"key\":\"place_operate\",\"image\":\"func_operate\"},{\"name\":\"短信功能\",\"key\":\"sms\",\"image\":\"func_sms\"}]}]}";
        initTitleLayout("更多");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the pay status and rebuilds the grid
        // each time the screen comes back to the front. The grid stays empty until a request
        // succeeds.
        getPayStatus();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        // Every item reports its own span: section headers use 4 and take a full row, actions use
        // 1 cell, and a filler item takes whatever is left of a section's last row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //根据你的条件返回单个条目占据的spanSize
                return ((MExpandItem) mAdapter.getData().get(position)).span;
            }
        });
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new HomeMutiAdapter(this, null);

        mAdapter.bindToRecyclerView(mRecyclerView);
        // Returns the same span as the layout manager's lookup, so both give one layout.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return ((MExpandItem) mAdapter.getData().get(position)).span;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        MExpandItem item = (MExpandItem) mAdapter.getData().get(i);
                        // Headers (type 0) are ignored. The filler cell is also skipped, because
                        // handleData gives it index 5 and sets no data, so getData would not hold
                        // an ActionBean.
                        if (item.type == 1 && item.index != 5) {
                            HomeItemBean.ActionBean itemBean = (HomeItemBean.ActionBean) item.getData();
                            if (itemBean.key == null) {
                                return;
                            }
                            AppLogUtil.insertLog(itemBean.name, itemBean.key,itemBean.isPro);
                            // The action key serves as both jumpKey and powerKey, and isPro
                            // becomes vip "1" or "0".
                            VipFuncSectionBean.VipFuncItemBean bean = new VipFuncSectionBean.VipFuncItemBean();
                            bean.jumpKey = itemBean.key;
                            bean.powerKey = itemBean.key;
                            bean.vip = itemBean.isPro?"1":"0";
                            ActivityChangeCenter.jumpActivity(AllFunctionActivity.this, bean, false);
                        }
                    }
                }
        );

    }

    private void getUserPermission() {
        // The list is built only when the parsed object has a "permission" key.
        JSONObject obj = JSONObject.parseObject(COMPLEX_JSON_STR);
        if (obj.containsKey("permission")) {
            handleData(JSONObject.parseArray(obj.getString("permission"), HomeItemBean.class));
        }
    }

    /**
     * Flattens each section into one header item followed by its visible actions and an optional
     * filler, then replaces the adapter's data in one call.
     */
    private void handleData(List<HomeItemBean> entities) {
        List<MExpandItem> expandItemList = new ArrayList<>();
        for (HomeItemBean entity : entities) {
            //添加一级列表
            MExpandItem mExpandItem = new MExpandItem();
            mExpandItem.setData(entity);
            mExpandItem.span = 4;
            mExpandItem.type = 0;
            expandItemList.add(mExpandItem);

            List<HomeItemBean.ActionBean> actionBeans = entity.action;
            List<HomeItemBean.ActionBean> realAction = new ArrayList<>();
            // When payStatus is "1", brand_money is dropped from the section. Every other action
            // is kept in its original order.
            for (HomeItemBean.ActionBean action : actionBeans) {
                //payStatus 为 1 时不显示 brand_money
                if (payStatus.equals("1") && action.key.equals("brand_money")) {
                    continue;
                }
                realAction.add(action);
            }

            int size = realAction.size();
            if (size == 0) {
                return;
            }
            float pageC = (float) size / 4;
            // c is the number of grid rows the section's actions fill. For example, 6 actions give
            // 6/4 = 1.5, which rounds up to 2 rows.
            int c = (int) Math.ceil(pageC);
            for (int i = 0; i < size; i++) {
                HomeItemBean.ActionBean actionBean = realAction.get(i);
                MExpandItem expandItem = new MExpandItem();
                expandItem.span = 1;
                expandItem.type = 1;
                expandItem.setData(actionBean);
                // Marks the first cell and the last possible cell of the final row. With 6 actions
                // and c = 2, index 4 gets the left corner. The right-corner index 7 is beyond the
                // list, so it is set only when size is a multiple of 4, for example index 7 when
                // there are 8 actions.
                if (i == (c - 1) * 4) {
                    expandItem.isLeftBottomCorner = true;
                } else if (i == c * 4 - 1) {
                    expandItem.isRightBottomCorner = true;
                }
                expandItemList.add(expandItem);
            }

            // Pads a partly filled last row. With 6 actions, 6 % 4 = 2, so the filler spans 2
            // cells. With 8 actions, no filler is added.
            int i = size % 4;
            if (i != 0) {
                MExpandItem expandItem = new MExpandItem();
                expandItem.type = 1;
                expandItem.index = 5;
                expandItem.span = 4 - i;
                expandItemList.add(expandItem);
            }

        }
        // Replacing rather than appending the data keeps repeated onResume rebuilds from
        // duplicating items.
        mAdapter.setNewData(expandItemList);
    }

    private void getPayStatus() {
        NetTools.shared().post(this, "brand.payCheckStatus", null, null, false, new FastResponseHandler() {

            @Override
            public void onFailure(int statusCode, String info) {
            }

            @Override
            public void onSuccess(int statusCode, JSONObject info) {
                String status = info.getString("retCode");
                // Any other retCode leaves payStatus and the grid as they were.
                if (status.equals("200")) {
                    // If retData or newPayStatus is missing, the exception skips
                    // getUserPermission. payStatus may already have been overwritten by that
                    // point.
                    try {
                        payStatus = info.getJSONObject("retData").getString("newWithdrawStatus");
                        // The flag becomes true only when newPayStatus is exactly "1".
                        MyApplication.app.need_brand_bind_pay = info.getJSONObject("retData").getString("newPayStatus").equals("1");
                        getUserPermission();
                    } catch (Exception e) {
                        LogUtils.d("app course_display 异常");
                    }
                }
            }
        });
    }

}
