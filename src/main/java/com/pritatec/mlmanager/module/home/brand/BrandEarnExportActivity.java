/*
 * Lists a brand's past withdrawals in pages below a header showing the withdrawable balance, and
 * lets the user withdraw or manage the withdrawal account. Three requests feed shared state:
 * requestEarnExportRecordList fills the list, requestEarnAccount stores the default account in
 * earnAccountBean, and requestGetTrueMoney, run on each resume, stores canMoney and shows it. The
 * header button reads earnAccountBean to choose between the account screen (request code 100) and
 * the withdrawal screen (request code 1000). onActivityResult uses those codes to pick what to
 * reload. isEmp picks the employee or brand endpoint for every request and is passed on to both
 * child screens.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.EarnAccountBean;
import com.pritatec.mlmanager.bean.EarnExportBean;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandExportEarnAdater;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌-提现记录
 */
public class BrandEarnExportActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SpringView springView;
    private int pageIndex = 1;
    private int pageSize = 20;
    private BrandExportEarnAdater adater;
    View headerView;
    /**
     * Balance text from the index endpoint. It is "0.00" until the first successful response and
     * is sent to the withdrawal screen as allMoney.
     */
    String canMoney = "0.00";
    /**
     * Default withdrawal account. It is null until requestEarnAccount succeeds with a body that
     * parses, and after that it is only replaced, never cleared.
     */
    EarnAccountBean earnAccountBean;
    boolean isEmp = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        // Read before initView and the first requests because every endpoint name depends on it.
        isEmp = getIntent().getBooleanExtra("isEmp",false);
        setContentView(R.layout.activity_recycle_white);
        initView();
        requestEarnExportRecordList();
        requestEarnAccount();


    }



    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        requestEarnExportRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestGetTrueMoney();
    }

    /**
     * The title's right text opens the account screen.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        jumpExportAccount();
    }

    void jumpExportAccount() {
        Intent intent = new Intent(this,EarnAccountActivity.class);
        intent.putExtra("isEmp",isEmp);
        pushNextWithResult(intent,100);
    }

    /**
     * Passes the account, balance and isEmp to the withdrawal screen. This is only reached when
     * earnAccountBean has a non-empty id.
     */
    void jumpExportMoney() {
        Intent intent = new Intent(this,ExportMoneyActivity.class);
        intent.putExtra("account",earnAccountBean);
        intent.putExtra("allMoney",canMoney);
        intent.putExtra("isEmp",isEmp);
        pushNextWithResult(intent,1000);
    }

    private void initView() {
        initTitleAndRightText("提现","提现账户");
        initRefreshLayout();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        headerView = getLayoutInflater().inflate(R.layout.layout_earn_export_header,null);
        TextView tv_export = (TextView) headerView.findViewById(R.id.tv_export);
        tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a known account (none loaded yet, or an empty id) the user is sent to
                // set one up first. An account whose atType is neither null nor "3" gets a dialog
                // whose confirm button opens the account screen instead of withdrawing. A null
                // atType goes straight to withdrawal.
                if (earnAccountBean!=null&&!StringUtil.isEmpty(earnAccountBean.id)) {
                    if (earnAccountBean.atType!=null&&!earnAccountBean.atType.equals("3")) {
                        //不再支持提现到微信零钱，让去设置银行卡账户
                        new CircleDialog.Builder()
                                .setTitle("绑定银行卡")
                                .setWidth(0.7f)
                                .setText("因微信政策调整，不再支持提现到微信零钱，更换为提现到银行卡")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpExportAccount();
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                        // Returning here stops the withdrawal screen from opening once the dialog
                        // is shown.
                        return;
                    }
                    jumpExportMoney();
                } else {
                    jumpExportAccount();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adater = new BrandExportEarnAdater(null);
        adater.setHeaderView(headerView);
        // Keeps the header with the balance and button visible even when there are no withdrawal
        // records.
        adater.setHeaderAndEmpty(true);
        adater.bindToRecyclerView(recyclerView);
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestEarnExportRecordList();
            }
        }, recyclerView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the account screen reloads only the account. Every other
        // result, including a cancelled account screen and any return from the withdrawal screen,
        // reloads the list from page 1. The balance is refreshed separately by onResume.
        if (resultCode == RESULT_OK &&requestCode ==100) {
            requestEarnAccount();
        }else{
            pageIndex = 1;
            requestEarnExportRecordList();
        }
    }

    /**
     * Fetches the default account. On a failure or a non-200 code earnAccountBean keeps its
     * previous value, so the button keeps routing by the old account.
     */
    private void requestEarnAccount() {
        String priUrl = isEmp?"brand.employe.transaction.accountDef":"brand.transaction.accountDef";
        NetTools.shared().post(this, priUrl, null, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            EarnAccountBean bean = JSON.parseObject(response.getString("retData"), EarnAccountBean.class);
                            if (bean!=null) {
                                earnAccountBean = bean;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
    }

    /**
     * retData is parsed directly as an array of withdrawal records. Page 1 replaces the rows and
     * later pages append. Fewer than pageSize records (for example 7 of 20) ends load-more, while
     * a full 20 advances pageIndex for the next scroll.
     */
    public void requestEarnExportRecordList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex",pageIndex+"");
        paramsMap.put("pageSize",pageSize+"");
        String priUrl = isEmp?"brand.employe.transaction.withdrawLists":"brand.transaction.withdrawLists";
        NetTools.shared().post(this, priUrl, paramsMap, null, false,new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        endRefresh();
                        if (response.getString("retCode").equals("200")) {
                            String arrStr = response.getString("retData");
                            List<EarnExportBean> dataList = JSON.parseArray(response.getString("retData"), EarnExportBean.class);
                            if (pageIndex == 1) {
                                adater.setNewData(dataList);
                            } else {
                                adater.addData(dataList);
                            }
                            if (dataList.size() < pageSize) {
                                adater.loadMoreEnd();
                            } else {
                                pageIndex++;
                                if (pageIndex > 1) {
                                    adater.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        endRefresh();

                    }
                });
    }
    /**
     * Requests page 1 of the index endpoint only for its canMoney, updating the field and the
     * header text while leaving the rows untouched.
     */
    public void requestGetTrueMoney() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex","1");
        paramsMap.put("pageSize","20");
        String priUrl = isEmp?"brand.employe.transaction.index":"brand.transaction.index";
        NetTools.shared().post(this, priUrl, paramsMap, null, false,new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    String arrStr = response.getJSONObject("retData").getString("canMoney");
                    canMoney = arrStr;
                    TextView tv_account = (TextView) headerView.findViewById(R.id.tv_account);
                    tv_account.setText(arrStr);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();

            }
        });
    }
}
