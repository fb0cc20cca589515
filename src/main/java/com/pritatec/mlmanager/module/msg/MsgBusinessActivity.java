/*
 * Shows a paged list of messages of type "2" from brand.message.getMessageList, with
 * pull-to-refresh and scroll-to-load-more. initView wires the SpringView and the adapter, then
 * onCreate sends the first request. requestGetBirthday reads the shared pageIndex, and its
 * callback either replaces or appends the adapter data and advances the page. Tapping a row opens
 * MsgBusinessDetailActivity with that RemindBean.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.module.msg.adapter.MsgBusinessAdater;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgBusinessActivity extends BaseActivity {

    SpringView springView;
    RecyclerView recyclerView;

    private MsgBusinessAdater adater;
    /**
     * The page the next request fetches; refresh resets it to 1 and each full page advances it by
     * one.
     */
    private int pageIndex = 1;
    /**
     * Threshold for spotting the last page: a response shorter than this ends load-more.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout("经营日报");
        initView();
        requestGetBirthday();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        springView = (SpringView)findViewById(R.id.remind_no_class_spring);
        recyclerView = (RecyclerView)findViewById(R.id.remind_no_class_recycler);

        // Inflated with a null parent and attached below as the adapter header;
        // setHeaderAndEmpty(true) keeps it shown together with the empty view when there are no
        // rows.
        View happyFooter = getLayoutInflater().inflate(R.layout.item_default_header, null);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the callback replace the current rows instead of
                // appending to them.
                pageIndex = 1;
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {

            }
        });

        adater = new MsgBusinessAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(happyFooter);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);

        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyApplication.clearPlace();
                RemindBean placeItem = (RemindBean) adapter.getData().get(position);
                Intent intent = new Intent(MsgBusinessActivity.this, MsgBusinessDetailActivity.class);
                intent.putExtra("msg", placeItem);
                pushNext(intent);
            }
        });

        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the same request; the previous full page already advanced
                // pageIndex, so this fetches the following page.
                requestGetBirthday();
            }
        }, recyclerView);

    }

    /**
     * Posts msgType, page size and pageIndex. In the callback it stops the SpringView animation
     * first, then parses retData into RemindBean rows only when retCode is "200".
     */
    public void requestGetBirthday() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("msgType", "2");
        // Sent as a literal that must stay equal to pageSize, since a page shorter than pageSize
        // is treated as the last one.
        params.put("pageSize", "20");
        params.put("pageIndex", "" + pageIndex);
        NetTools.shared().post(MsgBusinessActivity.this, "brand.message.getMessageList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject content) {
                springView.onFinishFreshAndLoad();
                String code = content.getString("retCode");
                if (code.equals("200")) {
                    List<RemindBean> dataList = JSON.parseArray(content.getString("retData"),RemindBean.class);

                    // Page 1 means the first load or a refresh, so the rows are replaced; later
                    // pages are appended.
                    if (pageIndex == 1) {
                        adater.setNewData(dataList);
                    } else {
                        adater.addData(dataList);
                    }

                    // Example: page 1 returns 20 rows, so loadMoreComplete runs and pageIndex
                    // becomes 2. Page 2 then returns 7 rows, which are appended; loadMoreEnd runs
                    // and pageIndex stays 2. An empty list also ends loading.
                    if (dataList.size() < pageSize) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // Stops the refresh animation and puts the load-more footer in its failed state;
                // pageIndex is unchanged, so a retry asks for the same page.
                springView.onFinishFreshAndLoad();
                adater.loadMoreFail();
            }
        });
    }

}
