/*
 * Shows a brand's earnings detail as a paged, grouped list under a header that carries the
 * withdrawable balance and a button to the withdrawal screen. The isEmp intent extra chooses
 * between the employee and the brand variant of the same index endpoint, and both requests use it,
 * so it must be read in initView before the first request. requestFeedBackList pages through
 * records and also refreshes the balance, while requestGetTrueMoney, run on every resume,
 * refreshes only the balance. canMoney holds the last balance string and is handed to the
 * withdrawal screen.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.EarnArrBean;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandEarnMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌-收益明细
 */
public class BrandEarnActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SpringView springView;
    /**
     * Next page to request, counting from 1. It is reset to 1 by pull-to-refresh or a returning
     * result, and is advanced only after a full page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private BrandEarnMutiAdapter adater;
    View headerView;
    boolean isEmp = false;
    /**
     * Last withdrawable balance exactly as the server returned it, kept as text. It stays "0.00"
     * until a balance response succeeds.
     */
    String canMoney = "0.00";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteTheme();
        setContentView(R.layout.activity_recycle_white);
        initView();
        requestFeedBackList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestGetTrueMoney();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        requestFeedBackList();
    }

    /**
     * Builds the header and the list. The header is attached through the adapter, and
     * setHeaderAndEmpty(true) keeps it visible when there are no records, so the balance and
     * export button still show on an empty list.
     */
    private void initView() {
        initTitleLayout("收益明细");
        isEmp = getIntent().getBooleanExtra("isEmp",false);
        initRefreshLayout();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        headerView = getLayoutInflater().inflate(R.layout.layout_earn_header,null);
        TextView tv_export = (TextView) headerView.findViewById(R.id.tv_export);
        tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEarnExportVC();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adater = new BrandEarnMutiAdapter(null);
        adater.setHeaderView(headerView);
        adater.setHeaderAndEmpty(true);
        adater.bindToRecyclerView(recyclerView);
        // Scrolling to the end requests pageIndex as it stands, which onSuccess has already moved
        // past the last page loaded.
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFeedBackList();
            }
        }, recyclerView);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result reloads the list from page 1, replacing the rows already shown.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            requestFeedBackList();
        }
    }
    /**
     * Opens the withdrawal screen with the balance as currently known and the same isEmp flag, so
     * that screen uses the matching set of endpoints.
     */
    private void jumpEarnExportVC() {
        Intent intent = new Intent(this,BrandEarnExportActivity.class);
        intent.putExtra("canMoney",canMoney);
        intent.putExtra("isEmp",isEmp);
        pushNext(intent);
    }

    /**
     * Fetches page 1 only to read canMoney from retData and write it into the header. The record
     * list in the same response is ignored, so the rows shown do not change.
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

    /**
     * Loads page pageIndex. On retCode 200 it updates the balance, flattens recordList into group
     * and child rows, and either replaces the list (page 1) or appends to it. Any other retCode,
     * or a failure, only ends the refresh animation and leaves pageIndex and the rows as they
     * were.
     */
    public void requestFeedBackList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex",pageIndex+"");
        paramsMap.put("pageSize",pageSize+"");
        String priUrl = isEmp?"brand.employe.transaction.index":"brand.transaction.index";
        NetTools.shared().post(this, priUrl, paramsMap, null, false, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        endRefresh();
                        if (response.getString("retCode").equals("200")) {
                            String arrStr = response.getJSONObject("retData").getString("canMoney");
                            canMoney = arrStr;
                            TextView tv_account = (TextView) headerView.findViewById(R.id.tv_account);
                            tv_account.setText(arrStr);
                            List<EarnArrBean> dataList = JSON.parseArray(response.getJSONObject("retData").getString("recordList"), EarnArrBean.class);
                            ArrayList<MultiItemEntity> items = new ArrayList<>();
                            int dataItemCount = 0;
                            // Each record's childs become one GroupItem built from the first
                            // child, followed by a ChildItem for every child, so a record with 3
                            // childs yields 4 rows. Records with null childs add nothing and are
                            // not counted.
                            for (EarnArrBean bean : dataList) {
                                if (bean.childs==null) {
                                    continue;
                                }
                                // Paging counts child entries, not rows. Records with 12 and 5
                                // childs give dataItemCount 17 but 19 rows, and 17 < 20 ends
                                // loading.
                                dataItemCount += bean.childs.size();
                                for (int i = 0; i < bean.childs.size(); i++) {
                                    EarnArrBean.EarnBean earnBean = bean.childs.get(i);
                                    if (i==0) {
                                        GroupItem groupItem = new GroupItem();
                                        groupItem.setData(earnBean);
                                        items.add(groupItem);
                                    }
                                    ChildItem childItem = new ChildItem();
                                    childItem.setData(earnBean);
                                    items.add(childItem);
                                }
                            }
                            if (pageIndex == 1) {
                                adater.setNewData(items);
                            } else {
                                adater.addData(items);
                            }
                            // Expands all group rows, including those appended from later pages,
                            // so children show without tapping.
                            adater.expandAll();
                            // A page shorter than pageSize means the server has no more, so
                            // load-more is switched off. A full page advances pageIndex for the
                            // next scroll request.
                            if (dataItemCount < pageSize) {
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

}
