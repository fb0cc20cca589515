/*
 * Shows a paged list of the merchant's transaction records below a header that holds two balance
 * amounts. onCreate loads page 1 of the records, and every onResume fetches the balances into the
 * header and into canMoney. Tapping the right title text opens the export screen and passes it
 * canMoney. Each record group in a response becomes one GroupItem built from its first child,
 * followed by one ChildItem per child. pageIndex is shared by pull-to-refresh, load-more and the
 * returned-result handler, and it only moves forward when a full page arrives.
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
import com.pritatec.mlmanager.module.home.brand.adapter.BrandEarnNewMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandEarnNewActivity extends BaseActivity {
    private BrandEarnNewMutiAdapter adapter;
    private RecyclerView recyclerView;
    private SpringView springView;
    /**
     * 1-based page sent to the server. Refresh and a RESULT_OK return reset it to 1, and a full
     * page response increments it, so load-more always asks for the page after the last one
     * received.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also compared with the number of child records received, to decide
     * whether more pages exist.
     */
    private int pageSize = 20;
    boolean isEmp = false;
    /**
     * Available amount from the latest balance response, kept as the server's string. It reads
     * "0.00" until the first response arrives and is handed to the export screen unchanged.
     */
    String canMoney = "0.00";
    /**
     * Inflated once in initView. Each balance response looks up its two amount TextViews here,
     * which works because onCreate runs before the first onResume.
     */
    View headerView;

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
        // Re-reads the balance each time the screen comes to the front, including on return from
        // the export screen.
        requestGetTrueMoney();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Going back to page 1 makes the response replace the adapter data instead of appending to
        // it.
        pageIndex = 1;
        requestFeedBackList();
    }

    private void initView(){
        initTitleAndRightText("账单","提现");
        // Read only so it can be forwarded to the export screen.
        isEmp = getIntent().getBooleanExtra("isEmp",false);
        initRefreshLayout();
        recyclerView = findViewById(R.id.recyclerView);
        headerView = getLayoutInflater().inflate(R.layout.layout_earn_header_new, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no rows; requestFeedBackList fills it.
        adapter = new BrandEarnNewMutiAdapter(null);
        adapter.setHeaderView(headerView);
        // Keeps the balance header visible even when the list shows its empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.bindToRecyclerView(recyclerView);
        // Asks for the current pageIndex, which the previous full-page response has already
        // advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestFeedBackList();
            }
        },recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // Reloads the list from page 1, replacing the rows already shown.
            pageIndex = 1;
            requestFeedBackList();
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        jumpEarnExportVC();
    }

    private void jumpEarnExportVC(){
        Intent intent = new Intent(this,BrandEarnExportNewActivity.class);
        intent.putExtra("canMoney",canMoney);
        intent.putExtra("isEmp",isEmp);
        pushNext(intent);
    }

    public void requestGetTrueMoney(){
        Map<String, String> params = new HashMap<>();
        // The balance request sends no parameters.
        NetTools.shared().post(this, "brandMerchant.getBalance", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int type,JSONObject result) {
                endRefresh();
                // Only retCode "200" updates the header; any other code just stops the refresh
                // indicator.
                if (result.getString("retCode").equals("200")){
                    String newMoney = result.getJSONObject("retData").getString("availableAmount");
                    String newMoney2 = result.getJSONObject("retData").getString("pendingAmount");
                    // Only the available amount is kept for the export screen; the pending amount
                    // is only displayed.
                    canMoney=newMoney;
                    ((TextView)headerView.findViewById(R.id.tv_account1)).setText(newMoney);
                    ((TextView)headerView.findViewById(R.id.tv_account2)).setText(newMoney2);

                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                endRefresh();
            }
        });
    }

    public void requestFeedBackList() {
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",pageIndex+"");
        map.put("pageSize",pageSize+"");
        NetTools.shared().post(this, "brand.transaction.merchantRecords", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int type,JSONObject result) {
                endRefresh();
                if (result.getString("retCode").equals("200")){
                    // retData is an array of groups, and each group carries its records in childs.
                    List<EarnArrBean> arr = JSON.parseArray(result.getString("retData"),EarnArrBean.class);
                    List<MultiItemEntity> rstrList = new ArrayList<>();
                    // nb counts child records, not groups. For example, groups of 8, 7 and 5
                    // children give nb = 20, which is not below pageSize, so another page is
                    // requested. A total of 19 ends loading.
                    int nb = 0;
                    for (EarnArrBean bean : arr){
                        if (bean.childs!=null){
                            nb+=bean.childs.size();
                            for(int i=0;i<bean.childs.size();i++){
                                EarnArrBean.EarnBean ebean = bean.childs.get(i);
                                // The first child also supplies the group row's data, so it is
                                // added twice: once as the GroupItem and once as a ChildItem.
                                // Groups with null childs add no rows.
                                if (i==0){
                                    GroupItem gitem = new GroupItem();
                                    gitem.setData(ebean);
                                    rstrList.add(gitem);
                                }
                                ChildItem citem = new ChildItem();
                                citem.setData(ebean);
                                rstrList.add(citem);
                            }
                        }
                    }
                    // Page 1 replaces every row; later pages are appended after the existing ones.
                    if (pageIndex==1){
                        adapter.setNewData(rstrList);
                    }else {
                        adapter.addData(rstrList);
                    }
                    // Runs after every load so that newly added groups show their children.
                    adapter.expandAll();
                    if (nb<pageSize){
                        //不足一页了
                        adapter.loadMoreEnd();
                    }else {
                        //加一页
                        pageIndex++;
                        if (pageIndex>1){
                            // Signals that this load finished so that scrolling to the end can
                            // trigger the next page.
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                endRefresh();
            }
        });
    }
}
