/*
 * Shows withdrawal records and the available balance like the brand withdrawal screen, but uses
 * brandMerchant endpoints for the list and the balance. The header button always opens the new
 * withdrawal screen with the balance as allMoney, without checking any account. isEmp only changes
 * the endpoint of requestEarnAccount, which stores the default account in earnAccountBean.
 * onResume refreshes the balance. Returning from any screen, except with a successful code-100
 * result, reloads the list from page 1.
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
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌-提现记录
 */
public class BrandEarnExportNewActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SpringView springView;
    private int pageIndex = 1;
    private int pageSize = 20;
    private BrandExportEarnAdater adater;
    View headerView;
    /**
     * Balance text from availableAmount in the getBalance response, "0.00" until that request
     * succeeds.
     */
    String canMoney = "0.00";
    /**
     * Filled by requestEarnAccount when the response parses to a non-null bean. A failure keeps
     * the earlier value.
     */
    EarnAccountBean earnAccountBean;
    boolean isEmp = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        // Read before the first requests because the endpoint of requestEarnAccount depends on it.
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
     * Only the balance is passed. Request code 1000 makes the return land in the else branch of
     * onActivityResult, which reloads the list.
     */
    void jumpExportMoney() {
        Intent intent = new Intent(this,ExportMoneyNewActivity.class);
        intent.putExtra("allMoney",canMoney);
        pushNextWithResult(intent,1000);
    }

    private void initView() {
        initTitleLayout("提现");
        initRefreshLayout();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        headerView = getLayoutInflater().inflate(R.layout.layout_earn_export_header,null);
        TextView tv_export = (TextView) headerView.findViewById(R.id.tv_export);
        tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpExportMoney();

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adater = new BrandExportEarnAdater(null);
        adater.setHeaderView(headerView);
        // Keeps the header visible when the list is empty, so the balance and withdraw button
        // still show.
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
        // A successful code-100 result reloads the account. Every other result, including any
        // return from the withdrawal screen, reloads the list from page 1.
        if (resultCode == RESULT_OK &&requestCode ==100) {
            requestEarnAccount();
        }else{
            pageIndex = 1;
            requestEarnExportRecordList();
        }
    }

    /**
     * Fetches the default account from the employee or brand endpoint chosen by isEmp. Non-200
     * codes and failures leave earnAccountBean unchanged.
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
     * Pages through brandMerchant.getWithdrawList with the shared pageIndex, and retData is the
     * record array itself. Page 1 replaces the rows and later pages append. A page shorter than
     * pageSize (say 7 of 20) ends load-more, while a full one advances pageIndex.
     */
    public void requestEarnExportRecordList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex",pageIndex+"");
        paramsMap.put("pageSize",pageSize+"");
        NetTools.shared().post(this, "brandMerchant.getWithdrawList", paramsMap, null, false,new FastResponseHandler() {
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
     * Reads availableAmount from brandMerchant.getBalance into canMoney and the header. Its paging
     * parameters are fixed at page 1 of 20, and it does not touch the list.
     */
    public void requestGetTrueMoney() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex","1");
        paramsMap.put("pageSize","20");
        NetTools.shared().post(this, "brandMerchant.getBalance", paramsMap, null, false,new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    String arrStr = response.getJSONObject("retData").getString("availableAmount");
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
