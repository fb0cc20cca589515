/*
 * Shows received money per payment method for a date range, loaded from
 * "placeStatistics.getLedgerData". A header of radio buttons picks today, yesterday, this week,
 * this month or a custom range. startDate and endDate are shared state: initTime derives them from
 * receiveTimeType, the filter screen's result overwrites them, and requestAccountList and
 * jumpDetailVC read them. The header also shows the sum of paidMoney over the returned rows.
 * Tapping a row opens AccountDetailActivity for that payment method and range.
 */
package com.pritatec.mlmanager.module.home.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.module.home.report.ReportFilterActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListActivity extends BaseActivity {

    private SpringView springView;
    private RecyclerView recyclerView;
    private AccountListAdatper adater;
    private String startDate;
    private String endDate;
    /**
     * initTime recognises "today", "yesterday", "week" and "month". Any other value leaves the
     * dates unchanged.
     */
    private String receiveTimeType = "today"; //默认今日
    View headerView;
    RadioGroup group;
    Float totalMoney = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        initView();
        requestAccountList();
    }

    private void initView() {
        initTitleLayout("记账本");
        // The month range is set first but is replaced by initTime right away, because the default
        // type is "today".
        startDate = DateUtil.getMonthFirstDay(0);
        endDate = DateUtil.getMonthEndDay(0);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        headerView = this.getLayoutInflater().inflate(R.layout.layout_time_filter, null);
        group = headerView.findViewById(R.id.group);
        initTime();
        // The radio button is checked before the listener is attached, so this initial check does
        // not start a second request alongside the one in onCreate.
        initChecked();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yesterday is tested before today in initChecked. A one-day range on any other
                // date falls through to radio_4.
                if (i == R.id.radio_0) {
                    receiveTimeType = "today";
                } else if (i == R.id.radio_1) {
                    receiveTimeType = "yesterday";
                } else if (i == R.id.radio_2) {
                    receiveTimeType = "week";
                } else if (i == R.id.radio_3) {
                    receiveTimeType = "month";
                } else if (i == R.id.radio_4) {
                    // Returns before initTime so that the current range, not a recomputed one, is
                    // passed to the filter screen.
                    jumpFilterVC();
                    return;
                }
                initTime();
                requestAccountList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adater = new AccountListAdatper();
        adater.setHeaderAndEmpty(true);
        adater.addHeaderView(headerView);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentBean data = (PaymentBean) adapter.getData().get(position);
                jumpDetailVC(data);
            }
        });
        adater.bindToRecyclerView(recyclerView);
    }

    private void initTime() {
        if (receiveTimeType.equals("month")) {
            startDate = DateUtil.getMonthFirstDay(0);
            endDate = DateUtil.getMonthEndDay(0);
        } else if (receiveTimeType.equals("week")) {
            startDate = DateUtil.getWeekStartDate("yyyy-MM-dd");
            endDate = DateUtil.getWeekEndDate("yyyy-MM-dd");
        } else if (receiveTimeType.equals("today")) {
            startDate = DateUtil.getNowDateStr();
            endDate = DateUtil.getNowDateStr();
        } else if (receiveTimeType.equals("yesterday")) {
            startDate = DateUtil.getYesterdayStr();
            endDate = DateUtil.getYesterdayStr();
        }
    }

    private void initChecked() {
        if (startDate.equals(endDate) && startDate.equals(DateUtil.getYesterdayStr())) {
            group.check(R.id.radio_1);
        } else if (startDate.equals(endDate) && startDate.equals(DateUtil.getNowDateStr())) {
            group.check(R.id.radio_0);
        } else if (startDate.equals(DateUtil.getWeekStartDate("yyyy-MM-dd")) && endDate.equals(DateUtil.getWeekEndDate("yyyy-MM-dd"))) {
            group.check(R.id.radio_2);
        } else if (startDate.equals(DateUtil.getMonthFirstDay(0)) && endDate.equals(DateUtil.getMonthEndDay(0))) {
            group.check(R.id.radio_3);
        } else {
            group.check(R.id.radio_4);
        }
    }

    void jumpDetailVC(PaymentBean payType) {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        // Copies the current range into the bean so the detail screen queries the same period.
        // This changes the bean held by the list.
        payType.startDate = startDate;
        payType.endDate = endDate;
        intent.putExtra("pay", payType);
        pushNext(intent);

    }


    /**
     * 筛选
     */
    private void jumpFilterVC() {
        Intent intent = new Intent(this, ReportFilterActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        // Request code 10. onActivityResult reads any RESULT_OK result as a date range, whatever
        // its request code.
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The custom range replaces the dates directly, and receiveTimeType keeps its old
            // value.
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            requestAccountList();
        }
    }

    public void requestAccountList() {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        NetTools.shared().post(this, "placeStatistics.getLedgerData", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    List<PaymentBean> accountBeans = JSONObject.parseArray(jsonObject.getString("retData"), PaymentBean.class);
                    // Reset before summing, so repeated requests do not add to the previous total.
                    totalMoney = 0f;
                    for (PaymentBean bean : accountBeans) {
                        // paidMoney must parse as a number, or Float.valueOf throws. For example,
                        // rows with "12.5" and "7.5" give "共 ¥20.00".
                        Float money = Float.valueOf(bean.paidMoney);
                        totalMoney += money;
                    }
                    TextView textView = (TextView) headerView.findViewById(R.id.tv_title);
                    textView.setText("共 ¥" + String.format("%.2f", totalMoney));
                    adater.setNewData(accountBeans);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }
}
