/*
 * Lets the user split a presale target, a total count and a total price carried in the bean from
 * the "data" extra, across chosen staff, then returns the edited bean as this screen's result. A
 * header shows the totals, the chosen staff names and the split mode. Tapping the staff row opens
 * a multi-select staff picker, and its result rebuilds the people list. Tapping the mode row opens
 * a two-option picker. Both paths end in dealWithTarget, which refills each person's target before
 * the adapter is reset, and the confirm button validates the split before finishing.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleTargetAdapter;
import com.pritatec.mlmanager.module.home.task.TaskStaffListActivity;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

public class PresaleTargetActivity extends BaseActivity {

    private PresaleTargetAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ActivityBean goodBean = new ActivityBean();

    View headerView;
    TextView tvName;
    TextView tvType;
    private PickerWindow openCardSetPicker;
    ArrayList<String> openCardSetArray=new ArrayList<>() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // The bean from the launching screen replaces the empty one made at construction; it is
        // edited in place and sent back under the same key by saveData.
        goodBean = (ActivityBean) getIntent().getSerializableExtra("data");
        initTitleAndRightText("任务分配", "确认");
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PresaleTargetAdapter();
        // Unit price per counted person: a target price of 1000 over a target count of 4 gives
        // 250, which the adapter multiplies by each typed count to show that person's share.
        mAdapter.minPrice = Float.valueOf(goodBean.presaleTargetPrice) / Float.valueOf(goodBean.presaleTargetNum);
        mAdapter.bindToRecyclerView(mRecyclerView);
        headerView = getLayoutInflater().inflate(R.layout.layout_presale_task_header, null);


        tvName = headerView.findViewById(R.id.tv_task);
        tvType = headerView.findViewById(R.id.tv_type);
        TextView tvPrice = headerView.findViewById(R.id.tv_1);
        tvPrice.setText(goodBean.presaleTargetPrice);
        TextView tvNum = headerView.findViewById(R.id.tv_2);
        tvNum.setText(goodBean.presaleTargetNum);
        headerView.findViewById(R.id.layout_coach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpChooseCoachVC();
            }
        });
        headerView.findViewById(R.id.layout_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenCardSetSelect();
            }
        });
        // Names are joined with a line break between each pair and none after the last.
        if (goodBean.peopleList != null && goodBean.peopleList.size() > 0) {
            String name = "";
            for (int i = 0; i < goodBean.peopleList.size(); i++) {
                if (i == goodBean.peopleList.size() - 1) {
                    name += goodBean.peopleList.get(i).trueName;
                } else {
                    name += goodBean.peopleList.get(i).trueName + "\n";
                }
            }
            tvName.setText(name);
        }
        // An assign type of "1" means even split; every other value is shown as manual and also
        // makes the rows editable below.
        tvType.setText(goodBean.presaleAssignType.equals("1") ? "平均分配" : "手动分配");

        mAdapter.addHeaderView(headerView);
        // Keeps the header visible even while the people list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.isEdit = !goodBean.presaleAssignType.equals("1");
        mAdapter.setNewData(goodBean.peopleList);

    }

    /**
     * Recomputes every person's target after the staff list or the mode changes; it does nothing
     * when there are no people.
     */
    void dealWithTarget(){
        if (goodBean.peopleList==null||goodBean.peopleList.size()==0)return;
        if (goodBean.presaleAssignType.equals("1")){
            // The count is rounded up per person while the price is split to two decimals, so a
            // target of 10 across 3 people gives 4 each (12 in total) and a price of 1000 gives
            // "333.33" each.
            double avgNum=Math.ceil(Float.valueOf(goodBean.presaleTargetNum)/Float.valueOf(goodBean.peopleList.size()));
            String avgPrice=String.format("%.2f",Float.valueOf(goodBean.presaleTargetPrice)/Float.valueOf(goodBean.peopleList.size()));
            for (ActivityBean.PreSaleDataModel model:goodBean.peopleList){
                model.targetNum=""+(int) avgNum;
                model.targetPrice=avgPrice;
            }
        }else {
            // In manual mode counts are blanked, so each must be typed again before saveData
            // accepts them; prices keep their earlier values.
            for (ActivityBean.PreSaleDataModel model:goodBean.peopleList){
                model.targetNum="";
            }
        }
        mAdapter.setNewData(goodBean.peopleList);
    }

    private void showOpenCardSetSelect() {
        // The picker is created once, so the two options are added to the list only on the first
        // call and reused after that.
        if (openCardSetPicker == null) {
            openCardSetPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String message, int position) {
                    tvType.setText(message);
                    // Picker position 0 maps to "1" (even) and position 1 maps to "2" (manual),
                    // following the order in which the options are added below.
                    goodBean.presaleAssignType = position + 1 + "";
                    mAdapter.isEdit = !goodBean.presaleAssignType.equals("1");
                    dealWithTarget();
                }
            });
            openCardSetArray.add("平均分配");
            openCardSetArray.add("手动分配");
        }
        openCardSetPicker.showData(openCardSetArray);
    }
    void jumpChooseCoachVC() {

        // Ids of the people already chosen are passed so the picker can preselect them; no ids are
        // sent when the list is empty or null.
        ArrayList<String> ids=new ArrayList<>();
        if (goodBean.peopleList!=null){
            for (ActivityBean.PreSaleDataModel model:goodBean.peopleList){
                ids.add(model.employeId);
            }
        }

        Intent intent = new Intent(PresaleTargetActivity.this, TaskStaffListActivity.class);
        intent.putExtra(TaskStaffListActivity.KEY_SELECTED_MODEL, TaskStaffListActivity.MODEL_SELECTED_MULTI);
        if (ids.size()>0){
            intent.putExtra(TaskStaffListActivity.KEY_SELECT_STAFF_IDS,ids);
        }
        // Request code 100 is the one that onActivityResult checks.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        saveData();
    }

    void saveData(){
        if (goodBean.peopleList.size()==0){
            showMsg("请选择分配人员");
            return;
        }
        int totalNum=0;
        for (ActivityBean.PreSaleDataModel model:goodBean.peopleList){
            // Any blank count stops the save, so in manual mode every person needs a typed count.
            if (StringUtil.isEmpty(model.targetNum)){
                showMsg("员工目标人数不能为空");
                return;
            }
            totalNum+=Integer.valueOf(model.targetNum);
        }
        // Only manual mode requires the counts to add up to the target; rounded-up even counts may
        // exceed it.
        if (goodBean.presaleAssignType.equals("2")&&totalNum!=Integer.valueOf(goodBean.presaleTargetNum)){
            showMsg("目标人数和员工分配人数不一致");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", goodBean);
        setResult(RESULT_OK, intent);
        PresaleTargetActivity.this.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&resultCode==RESULT_OK){

            if (goodBean.peopleList == null) {
                goodBean.peopleList = new ArrayList<>();
            }
            // The previous people and their targets are dropped; each new model starts with only a
            // name and an id, which dealWithTarget then fills.
            goodBean.peopleList.clear();
            ArrayList<StaffBean> list=(ArrayList<StaffBean>) data.getSerializableExtra("KEY_SELECT_RESULT_LIST");
            if (list!=null&&list.size()>0){
                for (StaffBean bean:list){
                    ActivityBean.PreSaleDataModel model=new ActivityBean.PreSaleDataModel();
                    model.trueName=bean.trueName;
                    model.employeId=bean.employeId;
                    goodBean.peopleList.add(model);
                }

                if (goodBean.peopleList != null && goodBean.peopleList.size() > 0) {
                    String name = "";
                    for (int i = 0; i < goodBean.peopleList.size(); i++) {
                        if (i == goodBean.peopleList.size() - 1) {
                            name += goodBean.peopleList.get(i).trueName;
                        } else {
                            name += goodBean.peopleList.get(i).trueName + "\n";
                        }
                    }
                    tvName.setText(name);
                }

                dealWithTarget();
            }
        }
    }
}
