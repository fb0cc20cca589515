/*
 * Shows the SMS settings screen: the remaining message count, a paged list of send records, and a
 * switch for the balance reminder. onCreate wires the views and then fires two separate requests:
 * brandSms.getRecordList fills the list and the count, and brandSms.getSmsBalance sets the switch.
 * Paging state lives in pageIndex, which load-more advances, refresh resets to 1, and a failed
 * later page rolls back. Toggling the switch posts brandSms.setSmsRemind, then reads the server
 * state back, or flips the switch back if the request fails. The title's right text opens recharge
 * records, the rule text opens the rules screen, and the recharge row starts an order screen with
 * the current count.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.SmsBean;
import com.pritatec.mlmanager.customview.MTextView;
import com.pritatec.mlmanager.module.home.sms.adapter.SmsAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//短信设置界面
public class SmsActivity extends BaseActivity {

    private TextView tvCount;

    private SwitchCompat switchOpen;//开启短信余额提醒

    private MTextView tvRule;//短信规则


    private SmsAdapter mAdapter;
    private RecyclerView mRecycleView;
    /**
     * 1-based page number for the record list. Load-more increments it before its request and the
     * callbacks decrement it if that page fails, so after a failure it names the last page that
     * loaded.
     */
    public int pageIndex = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for deciding whether
     * more pages exist.
     */
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms);

        initView();

        // The two requests update different views (list and count versus switch), so the order in
        // which their responses arrive does not matter.
        getUserPointRecordList();

        getSmsBalance();
    }

    private void initView() {
        initTitleAndRightText("短信设置", "充值记录");

        initRefreshLayout();

        tvCount = findViewById(R.id.tv_count);

        switchOpen = findViewById(R.id.switch_open);

        tvRule = findViewById(R.id.tv_rule);

        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SmsAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that the request asks for the next
                // page; the response handlers undo this on failure.
                pageIndex++;
                getUserPointRecordList();
            }
        }, mRecycleView);


        // Only a person's toggle (a pressed switch) calls setSmsRemind; setChecked in getSmsBalance
        // triggers no request.
        switchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    setSmsRemind(isChecked);
                }
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmsActivity.this, SmsRuleActivity.class);
                pushNext(intent);
            }
        });

        // Passes the count text currently shown, which comes from canNum in the latest record-list
        // response.
        findViewById(R.id.llRecharge).setOnClickListener(view -> CreateSmsOrderActivity.Companion.startAty(
            tvCount.getText().toString()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a reload. onRefresh reloads page 1 of the records and the count,
        // but not the reminder switch.
        if (resultCode == RESULT_OK) {
            //刷新数据
            onRefresh();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        // Resetting to 1 makes the response replace the adapter data instead of appending to it.
        pageIndex = 1;
        getUserPointRecordList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        //充值记录
        Intent intent = new Intent(this, SmsPayActivity.class);
        pushNext(intent);
    }


    private void getUserPointRecordList() {

        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("pageIndex", pageIndex + "");
        paramsMap.put("pageSize", pageSize + "");

        NetTools.shared().post(this, "brandSms.getRecordList", paramsMap, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject body) {
                        // endRefresh is called on every response path, so the pull-to-refresh
                        // indicator stops even when retCode is not "200".
                        endRefresh();
                        String code = body.getString("retCode");
                        if (code.equals("200")) {
                            if (body.containsKey("retData")) {
                                JSONObject item = body.getJSONObject("retData");
                                tvCount.setText(item.getString("canNum"));
                                List<SmsBean> tempList = JSON.parseArray(item.getString("recordList"),
                                        SmsBean.class);
                                //add data
                                if (pageIndex == 1) {
                                    // Page 1 replaces the list; later pages append to it.
                                    mAdapter.setNewData(tempList);
                                } else {
                                    mAdapter.addData(tempList);
                                }
                                //是否有更多的数据
                                if (tempList.size() < pageSize) {
                                    // Fewer rows than pageSize marks the last page. For example,
                                    // if page 3 returns 7 of 20 rows, loadMoreEnd stops further
                                    // requests. A page of exactly 20 keeps load-more on, so a
                                    // final full page leads to one more request that returns fewer
                                    // rows.
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else if (pageIndex > 1) {
                            // A failure on a later page undoes the increment, so a retry asks for
                            // the same page; a failure on page 1 leaves pageIndex at 1.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String pExceptionMsg) {
                        endRefresh();
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }


    //获取短信提醒开启状态
    private void getSmsBalance() {

        NetTools.shared().post(this, "brandSms.getSmsBalance", null, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject body) {

                        String code = body.getString("retCode");
                        if (code.equals("200")) {
                            if (body.containsKey("retData")) {
                                JSONObject item = body.getJSONObject("retData");
                                // Only the string "1" turns the switch on; any other value
                                // unchecks it.
                                boolean isOpen = item.getString("isEnable").equals("1");
                                switchOpen.setChecked(isOpen);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String pExceptionMsg) {
                    }
                });
    }

    //设置短信提醒开启状态
    private void setSmsRemind(boolean isOpen) {

        Map<String, String> paramsMap = new HashMap<>();

        // The server takes the flag as "1" or "0", the same encoding that getSmsBalance reads
        // back.
        String isOpenStatus = isOpen ? "1" : "0";

        paramsMap.put("isEnable", isOpenStatus);

        NetTools.shared().post(this, "brandSms.setSmsRemind", paramsMap, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject body) {

                        String code = body.getString("retCode");
                        if (code.equals("200")) {
                            // On success, the setting is read back so the switch shows the value
                            // the server stored.
                            getSmsBalance();
                        } else {
                            // Reverts the user's toggle. Because this change is not a press, it
                            // does not send another request.
                            switchOpen.setChecked(!isOpen);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String pExceptionMsg) {
                        // A transport failure reverts the switch the same way a non-"200" code
                        // does.
                        switchOpen.setChecked(!isOpen);
                    }
                });
    }
}
