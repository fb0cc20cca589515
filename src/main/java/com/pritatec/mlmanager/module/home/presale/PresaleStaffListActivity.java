/*
 * Lets the user pick staff members for a presale and hands them back to the caller through
 * setResult. The "index" extra chooses the mode: CHOOSE returns the one tapped StaffBean as
 * "coachBean", while MUTI_SELECT, the default, toggles rows and returns the checked ones as
 * "coachList" when the right-hand title text is tapped. Staff come from getCoachList, unless
 * CHOOSE mode receives a non-empty "coachs" list with isRequestCoach false. Click handlers,
 * select-all and confirm all read and change the isSelected flags in place on the adapter's data
 * list.
 */
package com.pritatec.mlmanager.module.home.presale;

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
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CoachListAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresaleStaffListActivity extends BaseActivity {

    private CoachListAdapter mAdapter;
    private RecyclerView mRecyclerView;


    public static final int MUTI_SELECT = 0;
    public static final int CHOOSE = 1;
    /**
     * Mode taken from the "index" extra; any value other than CHOOSE takes the multi-select
     * branch.
     */
    private int STATUS_INDEX = MUTI_SELECT;


    /**
     * Sent as courseId in the staff request; it stays empty when the extra is missing or empty.
     */
    String courseId = "";
    private ArrayList<StaffBean> coachs = new ArrayList<>();
    /**
     * Employee ids to preselect in multi-select mode, read only after a staff list is fetched;
     * when it is null, only founders start selected.
     */
    ArrayList<String> selectedCoachIds;
    /**
     * Only CHOOSE mode can set this to false; multi-select always fetches the list.
     */
    boolean isRequestCoach = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocah_list);

        STATUS_INDEX = getIntent().getIntExtra("index",MUTI_SELECT);

        String tempCid = getIntent().getStringExtra("courseId");
        if (!StringUtil.isEmpty(tempCid)) {
            this.courseId = tempCid;
        }


        mAdapter = new CoachListAdapter(this);



        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.bindToRecyclerView(mRecyclerView);



        if (STATUS_INDEX == CHOOSE) {
            ArrayList<StaffBean> beans = (ArrayList<StaffBean>) getIntent().getSerializableExtra("coachs");
            if (beans != null) {
                this.coachs = beans;
            }
            isRequestCoach = getIntent().getBooleanExtra("isRequestCoach",true);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<StaffBean> items = mAdapter.getData();

                    Intent intent = new Intent();
                    // The position indexes the adapter's current data, so the returned bean is the
                    // one displayed in the tapped row.
                    intent.putExtra("coachBean",items.get(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });

            initTitleLayout("选择员工");

            // The passed list is shown only when the fetch is skipped; if isRequestCoach is false
            // and the list is empty, no rows appear.
            if (coachs.size() > 0 && !isRequestCoach) {
                mAdapter.setNewData(coachs);
            }
        }else {
            mAdapter.setIsMuti(true);
            selectedCoachIds = (ArrayList<String>) getIntent().getSerializableExtra("selectedCoachIds");
            initTitleAndRightText("选择员工(多选)","确认");

            TextView tvRight0 = findViewById(R.id.tv_right_0);
            // Select-all marks every loaded row, including those already selected, and makes no
            // request.
            tvRight0.setText("全选");
            tvRight0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<StaffBean> beans = mAdapter.getData();
                    for (StaffBean info: beans) {
                        info.isSelected = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });


            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Example: a founder row, preselected by getCoachList, shows the message on
                    // tap and stays selected; a manager row can be toggled on but not back off.
                    // isFounder and isManage must be non-null here.
                    StaffBean dataBean = (StaffBean) adapter.getData().get(position);
                    // founders and managers cannot be deselected
                    if ((dataBean.isFounder.equals("1") || dataBean.isManage.equals("1")) && dataBean.isSelected) {
                        showMsg("预售必须添加管理员");
                    }else {
                        dataBean.isSelected = !dataBean.isSelected;
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }


        if (isRequestCoach) {
            getCoachList();
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 reloads the list, replacing the current rows and any selections made
        // here with fresh beans and the default preselection.
        if (requestCode == 10) {
            getCoachList();
        }
    }

    @Override
    protected void onRightTextClick(View view) {


        List<StaffBean> dataList = mAdapter.getData();
        // With no rows loaded, tapping confirm does nothing and the screen stays open.
        if (dataList!=null && dataList.size() > 0) {
            ArrayList<StaffBean> list = new ArrayList<>();
            for (StaffBean dataBean : dataList) {
                if (dataBean.isSelected) {
                    list.add(dataBean);
                }
            }
            if (list.size() == 0) {
                showMsg("请至少选择一位员工");
            }else {
                Intent intent = new Intent();
                intent.putExtra("coachList",list);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    private void getCoachList() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId",this.courseId);
        NetTools.shared().post(this, "placeStaff.getPlaceStaffList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<StaffBean> dataBeans = JSON.parseArray(response.getString("retData"), StaffBean.class);
                        List<StaffBean> dataList = new ArrayList<>();
                        for (StaffBean dataBean: dataBeans) {
                            // Only staff with status "1" are kept, and founders among them start
                            // selected.
                            if (dataBean.status.equals("1")) {

                                if (dataBean.isFounder.equals("1")) {
                                    dataBean.isSelected = true;
                                }

                                dataList.add(dataBean);
                            }
                        }

                        // Each id marks every kept row with a matching employeId; ids with no
                        // match are ignored, and no row is deselected here.
                        if (selectedCoachIds != null) {

                            for (String cid : selectedCoachIds) {
                                for (StaffBean dataBean: dataList) {
                                    if (cid.equals(dataBean.employeId)) {
                                        dataBean.isSelected = true;
                                    }
                                }
                            }
                        }

                        // Selection lives on the beans, so each fetch replaces the adapter data
                        // and resets selections to these rules.
                        mAdapter.setNewData(dataList);
                    }
                }
            }


            // A failed request leaves the current rows unchanged and shows no message.
            @Override
            public void onFailure(int statusCode, String content) {


            }
        });

    }
}
