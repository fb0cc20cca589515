/*
 * Shows the reply thread of one feedback entry and lets the merchant add a reply. The FeedbackBean
 * passed under the "detail" extra supplies the title and the feedbackId and puserId sent with both
 * requests. requestFeedBackDetail fetches the thread and replaces the adapter's data.
 * requestFeedBackReply posts the typed text and, on success, calls requestFeedBackDetail again so
 * the new reply appears. Failures, and responses whose retCode is not "200", leave the screen
 * unchanged.
 */
package com.pritatec.mlmanager.module.home.place;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.FeedbackBean;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.module.home.place.adapter.FeedBackDetailAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户端-我的门店-意见反馈详情
 */
public class FeedBackDetailActivity extends BaseActivity {

    /**
     * Read once in onCreate; the title and every request depend on it, so a launch without the
     * extra fails on first use.
     */
    FeedbackBean  receiveData;
    FeedBackDetailAdapter adapter;

    private RecyclerView recyclerView;
    private EditText etReply;
    private TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);
        // Must run before initView and the first request, which both read receiveData.
        receiveData=(FeedbackBean) getIntent().getSerializableExtra("detail");
        initView();
        requestFeedBackDetail();
    }

    void initView(){
        initTitleLayout(receiveData.trueName);
        etReply=(EditText)findViewById(R.id.et_reply);
        tvSend=(TextView)findViewById(R.id.tvSend);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isEmpty(etReply.getText().toString())){
                    return;
                }
                requestFeedBackReply(etReply.getText().toString());
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.feed_back_recycleview);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
         // Starts with no data; the list is filled only by setNewData once the detail response
         // arrives.
         adapter = new FeedBackDetailAdapter(FeedBackDetailActivity.this,null);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 意见反馈详情
     */
    public void requestFeedBackDetail() {

        Map<String, String> param = new HashMap<>();
        param.put("feedbackId",receiveData.id);
        param.put("puserId",receiveData.puserId);

        NetTools.shared().post(this, "placeFeedback.getFeedbackDetail", param, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject entity) {
                String code = entity.getString("retCode");
                if (code.equals("200")) {

                    String string = entity.getString("retData");

                    JSONObject object = entity.getJSONObject("retData");
                    // The thread is the replyList array inside retData; its JSON text is parsed
                    // into FeedbackBean objects below.
                    String infoArray = object.getString("replyList");

                    List<FeedbackBean> list = JSON.parseArray(infoArray, FeedbackBean.class);

                    List<MultiItemEntity> result = new ArrayList<>();
                    for (FeedbackBean feedbackBean : list) {
                        // replyType "0" becomes a GroupItem and any other value a ChildItem, in
                        // the same order; for example, replies typed 0, 1, 0 yield Group, Child,
                        // Group.
                        if(feedbackBean.replyType.equals("0")){
                            GroupItem  groupItem = new GroupItem();
                            groupItem.setData(feedbackBean);
                            result.add(groupItem);
                        }else {
                            ChildItem childItem = new ChildItem();
                            childItem.setData(feedbackBean);
                            result.add(childItem);
                        }
                    }

                    // Replaces the whole list rather than appending, so a refetch after a reply
                    // does not duplicate entries.
                    adapter.setNewData(result);


                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 添加意见回复
     * */
    public void requestFeedBackReply(String content){
        Map<String, String> param = new HashMap<>();
        param.put("feedbackId",receiveData.id);
        param.put("puserId",receiveData.puserId);
        // Sends the same feedbackId and puserId as the detail request, plus the reply text.
        param.put("content",content);

        NetTools.shared().post(this, "placeFeedback.addFeedbackReply", param, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject entity) {
                String code = entity.getString("retCode");
                if (code.equals("200")) {
                    // Reloads the thread, then clears and unfocuses the input; on failure the
                    // typed text stays so it can be sent again.
                    requestFeedBackDetail();
                    etReply.setText("");
                    etReply.clearFocus();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
