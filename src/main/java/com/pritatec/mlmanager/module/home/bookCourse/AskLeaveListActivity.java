/*
 * Shows the rest records of one coach and lets the user add, open or delete them. The list comes
 * from place.employeLeaveDates for the coach's employeId. It is loaded on create, on
 * pull-to-refresh, after the detail screen returns RESULT_OK, and after a successful delete. The
 * add button and row taps open `AskLeaveDetailActivity` with the row's bean, or null for a new
 * record. Rows use a swipe menu whose open instance is tracked so it can be closed before another
 * child action.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.LeaveTimeBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.AskLeaveListAdatper;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskLeaveListActivity extends BaseActivity {

    private SpringView springView;
    private RecyclerView recyclerView;
    private AskLeaveListAdatper adater;

    /**
     * Required intent extra "coach"; its name builds the title and its employeId is sent to load
     * the list.
     */
    private StaffBean receiveCoach;

    View addImg;

    /**
     * The swipe row most recently expanded by a tap, closed when another child view is clicked.
     */
    SwipeMenuLayout rightEditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_list);

        initView();

        requestAskLeaveList();

    }

    private void initView(){

        receiveCoach = (StaffBean) getIntent().getSerializableExtra("coach");
        initTitleLayout(receiveCoach.coachTrueName + "-休息记录");

        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean makes the detail screen create a new record instead of editing.
                jumpDetailVC(null);
            }
        });

        springView = findViewById(R.id.refresh_spring);

        recyclerView = findViewById(R.id.recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestAskLeaveList();
            }

            // Only pull-to-refresh is handled; the whole list arrives in one request, so load-more
            // does nothing.
            @Override
            public void onLoadmore() {

            }
        });

        adater = new AskLeaveListAdatper();
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveTimeBean bean = (LeaveTimeBean)adapter.getData().get(position);
                jumpDetailVC(bean);
            }
        });
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A RelativeLayout child is treated as the row body inside a SwipeMenuLayout.
                // Tapping it expands a collapsed row and remembers it. An already expanded row is
                // left as it is.
                if( view instanceof RelativeLayout){
                    SwipeMenuLayout relativeLayout = (SwipeMenuLayout)view.getParent();
                    if (!relativeLayout.isExpand) {
                        rightEditLayout = relativeLayout;
                        relativeLayout.smoothExpand();
                    }
                }else{
                    // Any other child click first closes the remembered open row, then either
                    // confirms a delete or opens the record.
                    if (rightEditLayout != null){
                        rightEditLayout.smoothClose();
                    }

                    if (view.getId() == R.id.btn_del){
                        LeaveTimeBean bean = (LeaveTimeBean)adapter.getData().get(position);
                        // Delete happens only after the user confirms in this dialog; cancel does
                        // nothing.
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除此条记录")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestDelLeave(bean);
                                    }
                                })
                                .setNegative("取消",null)
                                .show(getSupportFragmentManager());
                    }else{
                        LeaveTimeBean bean = (LeaveTimeBean)adapter.getData().get(position);
                        jumpDetailVC(bean);
                    }
                }
            }
        });
        adater.bindToRecyclerView(recyclerView);

    }

    /**
     * Opens the detail screen with request code 10. `onActivityResult` ignores the code and
     * reloads on any RESULT_OK.
     */
    void jumpDetailVC(LeaveTimeBean bean){
        Intent noticeIntent = new Intent(AskLeaveListActivity.this,AskLeaveDetailActivity.class);
        noticeIntent.putExtra("bean",bean);
        noticeIntent.putExtra("coach",receiveCoach);
        pushNextWithResult(noticeIntent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            requestAskLeaveList();
        }
    }

    /**
     * Loads all records without a loading indicator. Both callbacks end the refresh animation.
     * Only a "200" response replaces the adapter data with the parsed retData, so a failure keeps
     * the list shown before.
     */
    public void requestAskLeaveList(){

        Map<String,String> params = new HashMap<>();
        params.put("employeId",receiveCoach.employeId);

        NetTools.shared().post(
                this,
                "place.employeLeaveDates",
                params,
                null,
                false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        springView.onFinishFreshAndLoad();
                        if (response.getString("retCode").equals("200")){
                            String data1 = response.getString("retData");
                            List<LeaveTimeBean> groups = JSONObject.parseArray(data1, LeaveTimeBean.class);
                            adater.setNewData(groups);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        springView.onFinishFreshAndLoad();


                    }
                }
        );

    }


    /**
     * Deletes one record by leaveId and reloads the list on "200". Any other result leaves the
     * list unchanged and shows no message.
     */
    public void requestDelLeave(LeaveTimeBean bean){

        Map<String,String> params = new HashMap<>();
        params.put("leaveId",bean.leaveId);

        NetTools.shared().post(
                this,
                "place.employeLeaveRemove",
                params,
                null,
                false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        springView.onFinishFreshAndLoad();
                        if (response.getString("retCode").equals("200")){
                            requestAskLeaveList();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {


                    }
                }
        );

    }


}
