/*
 * Builds a follow-up record for one member or a batch of members and posts it to
 * "place.getFollowCreate". The follow-up type comes from the "place.getFollowTypeList" list,
 * fetched at creation and shown in a PickerWindow. The staff come from TaskStaffListActivity,
 * opened in multi mode with request code 100, and onActivityResult stores them in
 * displayCoachList. The save button first checks paid status, then validates type, remark and
 * staff before sending comma-joined member and employee ids.
 */
package com.pritatec.mlmanager.module.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 给会员添加跟进
 *
 */
public class ViperAddTaskVC extends BaseActivity {

    private MRelativeLayout layoutType;
    private TextView tvType;
    private MRelativeLayout layoutUser;
    private TextView tvUser;
    private MEditText edRemark;
    private MRelativeLayout layoutStaff;
    private TextView tvStaff;
    /**
     * Replaced as a whole by each staff pick result; it is read both to pre-check the next pick
     * and to build employeIds.
     */
    ArrayList<StaffBean> displayCoachList=new ArrayList<>();//选中的员工
    /**
     * True when the screen was opened for many members through the "puserIds" extra.
     */
    boolean isBatchModel = false;
    List<String> displayUserIds = new ArrayList<>();

    CommonBean selectType = new CommonBean();
    /**
     * Matches displayTypeTextList index for index; the picker works on the names and maps back to
     * beans through this list.
     */
    List<CommonBean> displayTypeList = new ArrayList<>();
    List<String> displayTypeTextList = new ArrayList<>();
    private PickerWindow payStylePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);

        initView();

        // Loads the types quietly in advance (show false) so a later tap can open the picker
        // without waiting.
        getTaskType(false);
    }

    private void initView(){
        ViperBean bean=(ViperBean)getIntent().getSerializableExtra("bean");

        layoutType=(MRelativeLayout)findViewById(R.id.layout_type);
        tvType=(TextView)findViewById(R.id.tv_type);

        layoutUser=(MRelativeLayout)findViewById(R.id.layout_user);
        tvUser=(TextView)findViewById(R.id.tv_user);

        edRemark=(MEditText)findViewById(R.id.ed_remark);

        layoutStaff=(MRelativeLayout)findViewById(R.id.layout_staff);
        tvStaff=(TextView)findViewById(R.id.tv_staff);

        // A missing bean, or one without a puserId, means batch mode; the member ids then come
        // from the "puserIds" string list and the count is shown, so three ids give "共3名会员".
        if(bean==null || StringUtil.isEmpty(bean.puserId)){//批量的时候
            displayUserIds=getIntent().getStringArrayListExtra("puserIds");
            tvUser.setText("共" + displayUserIds.size() + "名会员");
            layoutUser.setVisibility(View.VISIBLE);
            isBatchModel = true;
        }else{
            // Single mode sends just this member's id and hides the member row.
            displayUserIds.add(bean.puserId);
            isBatchModel = false;
            layoutUser.setVisibility(View.GONE);
        }

        initTitleAndRightText("添加跟进", "保存");

        layoutType.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showPayStyleSelect();
            }
        });
        layoutUser.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        layoutStaff.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                jumpChooseCoachVC();
            }
        });
    }

    void jumpChooseCoachVC(){
        // The current staff ids are sent so the list screen can pre-check them; the extra is left
        // out when nothing is selected yet.
        ArrayList<String> selectedList = new ArrayList<>();
        if(displayCoachList!=null){
            for (StaffBean displayCoachBean:displayCoachList){
                selectedList.add(displayCoachBean.employeId);
            }
        }
        Intent intent = new Intent(this, TaskStaffListActivity.class);
        intent.putExtra(TaskStaffListActivity.KEY_SELECTED_MODEL,TaskStaffListActivity.MODEL_SELECTED_MULTI);//多选
        if(selectedList.size()>0){
            intent.putExtra(TaskStaffListActivity.KEY_SELECT_STAFF_IDS,selectedList);//选中的
        }
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent,100);
    }

    /**
     * 获取跟进类型列表
     */
    private void getTaskType(final boolean show){

        HashMap<String,String> paraMap = new HashMap<String,String>();

        NetTools.shared().post(this, "place.getFollowTypeList", paraMap, null, true, new FastResponseHandler(){
            @Override
            public void onSuccess(int reqId, JSONObject response) {
                endRefresh();

                if(response.getString("retCode").equals("200") && response.containsKey("retData")){

                    displayTypeList = JSON.parseArray(response.getString("retData"), CommonBean.class);
                    displayTypeTextList = new ArrayList<>();
                    for(CommonBean bean:displayTypeList){
                        displayTypeTextList.add(bean.name);
                    }
                    // When show is true the picker opens as soon as the types arrive, completing a
                    // tap made before the first load finished; an empty list opens nothing.
                    if(show && displayTypeList.size()>0){
                        showPayStyleSelect();
                    }
                }
            }
            @Override
            public void onFailure(int reqId, String errorMsg) {
                endRefresh();
            }
        });
    }

    private void showPayStyleSelect() {
        // With no types loaded yet, this fetches them and lets getTaskType open the picker
        // afterwards.
        if(displayTypeList==null || displayTypeList.size()==0){
            getTaskType(true);
            return;
        }
        // The picker is built once and reused, and each call passes it the current text list.
        if(payStylePicker == null){
            payStylePicker = new PickerWindow(this,new PickerWindow.OnTextSelectedListener(){
                @Override
                public void onTextSelected(String item, int pos) {
                    // Maps the chosen text back to its bean with indexOf, so if two types share a
                    // name the first of them is always picked.
                    selectType=displayTypeList.get(displayTypeTextList.indexOf(item));
                    tvType.setText(item);
                }
            });
        }
        payStylePicker.showData(displayTypeTextList);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Non-paid users get the paid prompt and no request is made.
        if(!MyApplication.isPaidUser()){
            MyApplication.getInstance().showPaidUser("添加跟进");
            return;
        }
        addPlaceUserReturnVisit();//不管批量不批量都调用这个接口
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == RESULT_OK){

            // Clearing first makes the new result replace the earlier selection instead of adding
            // to it.
            displayCoachList.clear();
            ArrayList<StaffBean> coachListRspArrayList=(ArrayList<StaffBean>)data.getSerializableExtra(TaskStaffListActivity.KEY_SELECT_RESULT_LIST);
            displayCoachList.addAll(coachListRspArrayList);
            String showName="";
            if(displayCoachList!=null && displayCoachList.size()>0){
                // Joins names with a newline between them and none after the last, so staff A, B
                // and C show as three lines, "A\nB\nC".
                for(int i=0;i<displayCoachList.size();i++){
                    if(i==displayCoachList.size()-1){
                        showName+=displayCoachList.get(i).trueName;
                    }else{
                        showName+=displayCoachList.get(i).trueName+"\n";
                    }
                }
            }
            tvStaff.setText(showName);
        }
    }

    private void addPlaceUserReturnVisit() {
        // Checks run in the order type, remark, staff; the first that fails shows its message and
        // stops the save.
        if(StringUtil.isEmpty(selectType.id)){
            showMsg("请选择类目");
            return;
        }
        String remark = edRemark.getText().toString();
        if(StringUtil.isEmpty(remark)){
            showMsg("请输入跟进内容");
            return;
        }
        if(displayCoachList==null || displayCoachList.size()==0){
            showMsg("请选择员工");
            return;
        }
        ArrayList<String> displayCoachIds = new ArrayList<>();
        if(displayCoachList!=null) {
            for (StaffBean bean:displayCoachList){
                displayCoachIds.add(bean.employeId);
            }
        }

        Map<String, String> paraMap = new HashMap<String,String>();
        paraMap.put("typeId", selectType.id);
        paraMap.put("remark", remark);
        // List.toString gives "[12, 34]", and removing the brackets leaves "12, 34", so ids are
        // sent comma and space separated; one id gives just "12".
        paraMap.put("puserIds", displayUserIds.toString().replace("[","").replace("]",""));
        paraMap.put("employeIds", displayCoachIds.toString().replace("[","").replace("]",""));

        NetTools.shared().post(this, "place.getFollowCreate", paraMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int reqId, JSONObject response) {
                endRefresh();
                // Only a 200 response with retData closes the screen, with RESULT_OK and no data;
                // other responses leave the form filled in for another try.
                if(response.getString("retCode").equals("200") && response.containsKey("retData")){
                    //添加成功
                    setResult(RESULT_OK);
                    finish();
                }
            }
            @Override
            public void onFailure(int reqId, String errorMsg) {
                endRefresh();
            }
        });
    }
}
