/*
 * Shows the current place's feedback entries as a paged list and opens FeedBackDetailActivity for
 * the tapped one. pageIndex is the shared cursor: pull-to-refresh and a RESULT_OK return from the
 * detail screen reset it to 1, and each successful response advances it by one. A response for
 * page 1 replaces the adapter's data and later pages are appended. The page size decides whether
 * the adapter's load-more footer is ended or completed.
 */
package com.pritatec.mlmanager.module.home.place;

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
import com.pritatec.mlmanager.bean.FeedbackBean;
import com.pritatec.mlmanager.module.home.place.adapter.FeedBackListAdatper;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户端-我的门店-意见反馈
 */
public class FeedBackListActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private SpringView springView;
    private FeedBackListAdatper adater;


    View addImg;
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for detecting the last
     * page.
     */
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_list);
        initView();
        requestFeedBackList();
    }

    private void initView() {
        initTitleLayout("意见受理");
        springView = (SpringView) findViewById(R.id.refresh_spring);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page instead of the next one.
                pageIndex = 1;
                requestFeedBackList();
            }

            @Override
            public void onLoadmore() {

            }
        });

        adater = new FeedBackListAdatper();


        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is this list's adapter, so its data at position is a
                // FeedbackBean.
                FeedbackBean item = (FeedbackBean) adapter.getData().get(position);
                jumpDetailVC(item);
            }
        });
        adater.bindToRecyclerView(recyclerView);

    }

    void jumpDetailVC(FeedbackBean  data){

        Intent intent=new Intent(this,FeedBackDetailActivity.class);
        // Passed as the "detail" extra; FeedBackDetailActivity reads it back with
        // getSerializableExtra.
        intent.putExtra("detail",data);

        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK return triggers a reload.
        if (resultCode==RESULT_OK){//刷新数据
            // Restart from page 1 so the response replaces the list.
            pageIndex = 1;
            requestFeedBackList();
        }
    }

    /**
     * 意见反馈列表
     */
    public void requestFeedBackList() {
        Map<String, String> param = new HashMap<>();
        param.put("placeId",MyApplication.getPlaceId());
        param.put("pageIndex", "" + pageIndex);
        param.put("pageSize", "" + pageSize);
        NetTools.shared().post(this, "placeFeedback.getFeedbackList", param, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject entity) {
                // Stops the refresh indicator before checking retCode, so it also stops for
                // non-200 responses.
                springView.onFinishFreshAndLoad();

                String code = entity.getString("retCode");
                if (code.equals("200")) {

                    String string = entity.getString("retData");

                    // Here retData is the list itself, unlike the detail endpoint, which nests it
                    // inside an object.
                    List<FeedbackBean> retObject = JSON.parseArray(string, FeedbackBean.class);

                    if (pageIndex == 1) {
                        endRefresh();
                        adater.setNewData(retObject);

                    } else
                        adater.addData(retObject);

                    // Example with pageSize 20: 12 items means no more pages, so loading ends. 20
                    // items on page 2 or later marks that load as complete, and 20 items on page 1
                    // calls neither.
                    if (retObject.size() < pageSize)
                        adater.loadMoreEnd();
                    else if (pageIndex >1)
                        adater.loadMoreComplete();

                    // Advanced even when loading has ended, so the next refresh must reset it to
                    // 1.
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Only a failed later page marks the load-more footer as failed; a failed first
                // page leaves the list as it was.
                endRefresh();

                // pageIndex moves only on success, so a retry asks for the same page again.
                if (pageIndex > 1) {
                    adater.loadMoreFail();
                }
            }
        });
    }

}
