/*
 * Shows the reviews for one course or coach, passed in as the "detail" extra. A header lists up to
 * three rated questions, and a paged list below it holds individual reviews. Data is loaded in a
 * set order: getEvaluateQuestion fetches the questions, fills the header, hands the questions to
 * the adapter, and only then starts getEvaluateDetail for page 1. Load-more, pull refresh, a
 * display toggle on each row and a date filter all go back through getEvaluateDetail. Those paths
 * share pageIndex, which decides whether results replace the list or are appended, along with the
 * startDate/endDate range.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.module.home.evaluate.adapter.EvaluateDetailAdapter;
import com.pritatec.mlmanager.module.home.report.ReportFilterActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateDetailActivity extends BaseActivity{

    private EvaluateBean evaluateBean;
    private RecyclerView mRecyclerView;
    private EvaluateDetailAdapter mAdapter;
    /**
     * This one list instance is passed to the adapter and then cleared and refilled on each
     * question load.
     */
    ArrayList<EvaluateBean.EvaLibBean> displayQuestionArr = new ArrayList<>();
    View headerView;
    private TextView dateText;
    /**
     * startDate and endDate are null until a range comes back from the filter screen. Until then
     * the review list request carries null for both date parameters.
     */
    private String startDate;
    private String endDate;

    /**
     * The next page to request. It moves forward only after a full page arrives and is reset to 1
     * by refresh and by the display toggle.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        initView();
        initRefreshLayout();
        getEvaluateQuestion();
    }

    private void initView(){
        // This screen relies on the caller putting an EvaluateBean under "detail", with
        // diaplayTitle, requestId and isCourse filled in as the list screen does.
        evaluateBean = (EvaluateBean)getIntent().getSerializableExtra("detail");
        String title = evaluateBean.diaplayTitle;
        initTitleLayout(title);
        // The chosen date range is shown in the title bar's right text.
        dateText = findViewById(R.id.right_title_text_view);
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EvaluateDetailAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        headerView = getLayoutInflater().inflate(R.layout.header_evaluate_detail, null);
        mAdapter.addHeaderView(headerView);
        // Keeps the header visible even when the adapter shows its empty view, so the question
        // summary still appears when there are no reviews.
        mAdapter.setHeaderAndEmpty(true);
         mAdapter.isCourse = evaluateBean.isCourse;

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests whatever pageIndex currently holds, which getEvaluateDetail
                // advanced after the last full page.
                getEvaluateDetail();
            }
        },mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EvaluateBean item = (EvaluateBean) adapter.getData().get(position);
                // Flips the row's display flag by sending "0" when it is "1" and "1" for any other
                // value. The row itself is not changed locally, and the list updates only through
                // the reload that follows success.
                if(item.isDisplay.equals("1")){
                    requestSetDisplay(item,"0");
                }else{
                    requestSetDisplay(item,"1");
                }
            }
        });

    }

    /**
     * Picks rlType from isCourse ("1" for a course, "2" for a coach), which matches the values the
     * list screen uses to fetch these beans.
     */
    private void getEvaluateQuestion() {
        Map<String,String> param = new HashMap<>();
        if(evaluateBean.isCourse){
            param.put("rlType","1");
        }else{
            param.put("rlType","2");
        }
        param.put("rlValId",evaluateBean.requestId);
        NetTools.shared().post(this, "place.reviewDetail", param,  null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject successJson) {
                endRefresh();
                if (successJson.getString("retCode").equals("200")) {
                    if(successJson.getJSONObject("retData").containsKey("items")) {
                        List<EvaluateBean.EvaLibBean> qList = JSON.parseArray(successJson.getJSONObject("retData").getString("items"), EvaluateBean.EvaLibBean.class);
                        displayQuestionArr.clear();
                        displayQuestionArr.addAll(qList);
                        // All three header rows are hidden first so that a shorter result does not
                        // leave stale rows showing. For example, two items make layout_0 and
                        // layout_1 visible and leave layout_2 hidden.
                        headerView.findViewById(R.id.layout_0).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_1).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_2).setVisibility(View.GONE);
                        if(displayQuestionArr.size()>0){
                            headerView.findViewById(R.id.layout_0).setVisibility(View.VISIBLE);
                            EvaluateBean.EvaLibBean bean = displayQuestionArr.get(0);
                            ((TextView)headerView.findViewById(R.id.tv_name)).setText(bean.content);
                            ((TextView)headerView.findViewById(R.id.tv_count)).setText(bean.scoreNum+"次评价"+"  平均");
                            ((TextView)headerView.findViewById(R.id.tv_start)).setText(bean.compoundScore+"☆");
                        }

                        if(displayQuestionArr.size()>1){
                            headerView.findViewById(R.id.layout_1).setVisibility(View.VISIBLE);
                            EvaluateBean.EvaLibBean bean = displayQuestionArr.get(1);
                            ((TextView)headerView.findViewById(R.id.tv_name1)).setText(bean.content);
                            ((TextView)headerView.findViewById(R.id.tv_count1)).setText(bean.scoreNum+"次评价"+"  平均");
                            ((TextView)headerView.findViewById(R.id.tv_start1)).setText(bean.compoundScore+"☆");
                        }

                        if(displayQuestionArr.size()>2){
                            headerView.findViewById(R.id.layout_2).setVisibility(View.VISIBLE);
                            EvaluateBean.EvaLibBean bean = displayQuestionArr.get(2);
                            ((TextView)headerView.findViewById(R.id.tv_name2)).setText(bean.content);
                            ((TextView)headerView.findViewById(R.id.tv_count2)).setText(bean.scoreNum+"次评价"+"  平均");
                            ((TextView)headerView.findViewById(R.id.tv_start2)).setText(bean.compoundScore+"☆");
                        }

                        // The adapter gets the questions before any review rows arrive, because
                        // the review list is requested only after this line.
                        mAdapter.setQuestionArr(displayQuestionArr);
                        // Review rows are fetched only when the response contains "items". With no
                        // items the list stays unloaded until a refresh or load-more.
                        getEvaluateDetail();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                endRefresh();
            }
        });
    }

    private void requestSetDisplay(EvaluateBean bean,String status){
        Map<String,String> param = new HashMap<>();
        param.put("reviewId",bean.id);
        param.put("isDisplay",status);
        NetTools.shared().post(this, "place.reviewSetDisplay", param,  null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject successJson) {
                if (successJson.getString("retCode").equals("200")) {
                    // This reloads from the first page, so the list is replaced with fresh rows
                    // instead of having the next page appended.
                    pageIndex = 1;
                    getEvaluateDetail();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    /**
     * Sends the current pageIndex and pageSize along with the date range. Page 1 replaces the
     * adapter's data and later pages are appended.
     */
    private void getEvaluateDetail() {
        Map<String,String> param = new HashMap<>();
        if(evaluateBean.isCourse){
            param.put("rlType","1");
        }else{
            param.put("rlType","2");
        }
        param.put("rlValId",evaluateBean.requestId);
        param.put("pageIndex",pageIndex+"");
        param.put("pageSize",pageSize+"");
        param.put("scheduleDateStart",startDate);
        param.put("scheduleDateEnd",endDate);
        NetTools.shared().post(this, "place.reviewContentList", param,  null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject successJson) {
                endRefresh();
                if (successJson.getString("retCode").equals("200")) {
                    if(successJson.containsKey("retData")){

                        List<EvaluateBean> courses = JSON.parseArray(successJson.getString("retData"),EvaluateBean.class);

                        if(pageIndex == 1){
                            mAdapter.setNewData(courses);
                        }else{
                            mAdapter.addData(courses);
                        }

                        // A short page means there is nothing more to load. With pageSize 20, a
                        // reply of 20 rows moves pageIndex from 1 to 2 and keeps load-more open. A
                        // reply of 7 ends load-more and leaves pageIndex where it was.
                        if(courses.size()<pageSize){
                            mAdapter.loadMoreEnd();
                        }else{
                            pageIndex++;
                            mAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                endRefresh();
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes the next response go through setNewData, so the list is rebuilt
        // rather than extended.
        pageIndex = 1;
        getEvaluateDetail();

    }


    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, ReportFilterActivity.class);
        // Passes the current range so the filter screen can start from it. On the first open both
        // values are null.
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode 10. The reply is expected to carry both
        // "startDate" and "endDate".
        if(resultCode == RESULT_OK){
            startDate = data.getStringExtra("startDate");
            endDate= data.getStringExtra("endDate");
            // The chosen dates are sent with the review list request that onRefresh makes.
            dateText.setText(startDate +"至"+endDate);
            onRefresh();
        }
    }

    public static class ReportBean{
        public String totalPrice;
        public String totalPaidMoney;
        public String cardNum;
    }
}
