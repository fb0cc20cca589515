/*
 * Shows the place's members whose leave has ended, all in one request, and lets staff call or text
 * each one and then add a return-visit record. requestGetBirthday posts the place id, keeps the
 * whole response in receiveList and hands it to setData. setData copies either every row, or only
 * rows whose isReturnVisit is "0" when the header switch is on, into displayList for the adapter.
 * Tapping a row's phone or message icon stores that member in selectViper before another app
 * opens. When the user comes back, onActivityResult offers the visit-record screen after a
 * one-second delay, and a result under request code 2000 reloads the list.
 */
package com.pritatec.mlmanager.module.msg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.ViperCallBackActivity;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.msg.adapter.RemindLeaveOverAdater;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindLeaveActivity extends BaseActivity {

    RecyclerView recyclerView;
    SpringView springView;
    View headerView;

    private RemindLeaveOverAdater adater;
    List<ViperBean> displayList = new ArrayList<>();
    /**
     * Replaced by each successful response, not appended to, because this list is not paged;
     * setData always filters from it.
     */
    List<ViperBean> receiveList = new ArrayList<>();

    /** 当前选择会员 */
    ViperBean selectViper;
    /**
     * Remembers the switch state so that a reload applies the same filter again.
     */
    private Boolean onlyShowNoVisited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout("请假结束");
        initView();
        requestGetBirthday();
    }

    private void initView() {
        springView = findViewById(R.id.remind_no_class_spring);
        recyclerView = findViewById(R.id.remind_no_class_recycler);

        headerView = getLayoutInflater().inflate(R.layout.layout_remind_header, null);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        Switch switchVisit = headerView.findViewById(R.id.switch_remind_header);
        switchVisit.setChecked(onlyShowNoVisited);
        switchVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only refilters the rows already loaded; no request is sent.
                setData(isChecked);
            }
        });

        // 定义一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置布局管理器
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // 设置SpringView下拉刷新
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {
            }
        });
        adater = new RemindLeaveOverAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(headerView);
        adater.bindToRecyclerView(recyclerView);
        // Keeps the header, and so the filter switch, visible while the list is empty, so the
        // switch can still be turned off when the filter hides every row.
        adater.setHeaderAndEmpty(true);
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() is the list currently shown, which may be filtered, so the bean is
                // looked up from the displayed data rather than from receiveList.
                ViperBean bean = (ViperBean) adapter.getData().get(position);
                // Stored before leaving the app so that addRemindCall can pass this member to the
                // visit-record screen once the call or message ends.
                selectViper = bean;
                if (view.getId() == R.id.remind_iv_msg) {
                    RemindLeaveActivity.this.sendMsg(bean.userMobile);
                } else if (view.getId() == R.id.remind_iv_phone) {
                    RemindLeaveActivity.this.callPhone(bean.userMobile);
                }
            }
        });
        // 设置RecyclerView点击事件
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean bean = (ViperBean) adapter.getData().get(position);
                Intent intent = new Intent(RemindLeaveActivity.this, ViperDetailActivity.class);
                intent.putExtra("id", bean.puserId);
                intent.putExtra("isGuest", "0");
                pushNext(intent);
            }
        });
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phoneNum) {
        LogUtils.d("callPhone");
        // A null or empty number shows a message instead of launching anything.
        if (phoneNum != null && !phoneNum.isEmpty()) {
            // 检查电话权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // 已经拥有电话权限
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                // Request code 1001 marks the return from the dialer in onActivityResult.
                startActivityForResult(intent, 1001);
            } else {
                // 未获得电话权限
                Toast.makeText(this, "请到设置，开启咪哩约课->拨打电话权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            showMsg("未设置电话号码");
        }
    }

    /**
     * 发送短信
     */
    private void sendMsg(String mobile) {
        LogUtils.d("sendMsg");
        if (mobile != null && !mobile.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The smsto: URI opens a message composer addressed to the number; request code 1000
            // marks the return from it.
            intent.setData(Uri.parse("smsto:" + mobile));
            intent.putExtra("address", mobile);//设置默认电话号码
            intent.putExtra("sms_body", "");
            intent.putExtra("exit_on_sent", true);//设置短信发送完成是否进入短信详情界面
            startActivityForResult(intent, 1000);
        } else {
            showMsg("未设置电话号码");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 means the visit-record screen closed, so the list is reloaded to show the new visit
        // state. Every other code, 1000, 1001 or any other, leads to the delayed prompt.
        if (requestCode == 2000) {
            requestGetBirthday();
        } else {
            if (requestCode == 1000) {
                LogUtils.d("发送短信完毕");
            } else if (requestCode == 1001) {
                LogUtils.d("打电话完毕");
            }

            // The prompt is posted on the main looper with a 1000 ms delay instead of being shown
            // directly inside the result callback.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RemindLeaveActivity.this.addRemindCall();
                }
            }, 1000);
        }
    }

    /**
     * 电话按钮与短信按钮完成后提示用户添加回访记录
     */
    public void addRemindCall() {
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7F)
                .setText("添加回访记录")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RemindLeaveActivity.this, ViperCallBackActivity.class);
                        // selectViper is the last member whose phone or message icon was tapped,
                        // so the record is added for that member.
                        intent.putExtra("bean", selectViper);
                        pushNextWithResult(intent, 2000);
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    public void onSmsSendEvent(boolean permitted) {
        Toast.makeText(this, permitted ? "Message was sent" : "Timed out", Toast.LENGTH_SHORT).show();
    }

    public void onCallPhoneEvent(boolean permitted) {
        Toast.makeText(this, permitted ? "call" : "nocall", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置RecyclerView数据，并做筛选处理
     */
    private void setData(boolean onlyShowNoVisited) {
        // The flag is stored so that a later reload keeps the same filter.
        this.onlyShowNoVisited = onlyShowNoVisited;
        displayList.clear();
        if (!this.onlyShowNoVisited) {
            displayList.addAll(receiveList);
        } else {
            for (ViperBean bean : receiveList) {
                // Example: received A "0", B "1", C "0" with the switch on gives displayList A, C;
                // with it off, all three.
                if (bean.isReturnVisit.equals("0")) {
                    displayList.add(bean);
                }
            }
        }

        adater.setNewData(displayList);
    }

    /**
     * 请假结束会员列表
     */
    public void requestGetBirthday() {

        Map<String, String> params = new HashMap<>();
        // Only placeId is sent; there are no paging parameters.
        params.put("placeId", MyApplication.getPlaceId());

        NetTools.shared().post(this,
                "placeNeedDealt.getLeaveOverList",
                params,
                null,
                false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // The refresh indicator stops on any successful reply, before retCode is
                        // checked.
                        springView.onFinishFreshAndLoad();
                        // Only retCode "200" changes the data; any other code leaves the current
                        // rows in place.
                        if (response.getString("retCode").equals("200")) {
                            String json = response.getString("retData");
                            receiveList = JSONObject.parseArray(json, ViperBean.class);
                            setData(onlyShowNoVisited);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
    }
}
