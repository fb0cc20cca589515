/*
 * Lists daily work report messages (msgType "3") with pull-to-refresh and paging driven by the
 * adapter, and opens MsgWorkDetailActivity for a tapped report. pageIndex is the shared paging
 * state: refresh resets it to 1, and the success callback of requestGetBirthday replaces or
 * appends rows, then either ends paging or advances pageIndex. Before opening a detail screen, it
 * clears the place stored in MyApplication and passes the whole RemindBean as the "msg" extra.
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
import com.pritatec.mlmanager.module.msg.adapter.MsgWorkAdater;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作日报
 */
public class MsgWorkActivity extends BaseActivity {

    RecyclerView recyclerView;
    SpringView springView;
    private MsgWorkAdater adater;
    /**
     * Next page to request, starting at 1, and the page size used to recognise the last page.
     */
    private int pageIndex = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);

        initTitleLayout("工作日报");
        initView();
        requestGetBirthday();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        springView = findViewById(R.id.remind_no_class_spring);
        recyclerView = findViewById(R.id.remind_no_class_recycler);

        // A fixed header row sits above the list; with setHeaderAndEmpty(true) it stays visible
        // while the empty view shows.
        View headerView = getLayoutInflater().inflate(R.layout.item_default_header, null);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        springView.setHeader(new DefaultHeader(this));
        // Only pull-down refresh is handled here; onLoadmore is empty, and paging uses the adapter
        // listener below.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the next success replaces rows instead of appending to them.
                pageIndex = 1;
                requestGetBirthday();

            }

            @Override
            public void onLoadmore() {

            }
        });

        adater = new MsgWorkAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(headerView);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the stored place so the detail screen starts without one; that screen
                // then stores the place it fetches, or, on a row click, a bean holding just the
                // message's placeId.
                MyApplication.clearPlace();
                // BaseQuickAdapter's item position excludes header views, so the header row
                // doesn't shift this index into the data list.
                RemindBean remindBean = (RemindBean) adapter.getData().get(position);

                Intent intent = new Intent(MsgWorkActivity.this, MsgWorkDetailActivity.class);
                // Passed as a Serializable extra; the detail screen reads it back with
                // getSerializableExtra("msg").
                intent.putExtra("msg", remindBean);
                pushNext(intent);
            }
        });
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the page held in pageIndex, which the last full page already advanced.
                requestGetBirthday();
            }
        }, recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 2000 reloads with the current pageIndex.
        if (requestCode == 2000) {
            requestGetBirthday();
        }
    }

    /**
     * 消息列表请求
     */
    public void requestGetBirthday() {
        final Map<String, String> parmas = new HashMap<>();
        // msgType "3" selects work report messages; the literal "20" matches the pageSize field.
        parmas.put("msgType", "3");
        parmas.put("pageSize", "20");
        parmas.put("pageIndex", pageIndex + "");        //页数
        NetTools.shared().post(this, "brand.message.getMessageList", parmas, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh animation before retCode is checked, so it ends on any
                // response.
                springView.onFinishFreshAndLoad();
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    List<RemindBean> list = JSON.parseArray(response.getString("retData"), RemindBean.class);
                    if (pageIndex == 1) {
                        adater.setNewData(list);
                    } else {
                        adater.addData(list);
                    }

                    // Example: 20 rows give loadMoreComplete and pageIndex goes from 1 to 2; 12
                    // rows give loadMoreEnd, and no further loads happen.
                    if (list.size() < pageSize) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                // pageIndex stays put, so a retry requests the failed page again.
                springView.onFinishFreshAndLoad();
                adater.loadMoreFail();
            }
        });

    }

}
