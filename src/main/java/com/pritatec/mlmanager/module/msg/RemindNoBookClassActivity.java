/*
 * Lists members who have not attended class for several days, 20 per page, with the same call,
 * message and return-visit flow as the leave-over list. pageIndex names the next page to fetch.
 * Each full page advances it, and pull-down refresh or a return from the visit-record screen
 * resets it to 1, so the next response replaces the rows instead of appending. requestGetBirthday
 * adds each page unfiltered to receiveList and passes the adapter only the rows that match the
 * switch. setData rebuilds the shown rows from every loaded page when the switch is toggled.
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
import com.pritatec.mlmanager.module.msg.adapter.RemindNoBookClassAdater;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindNoBookClassActivity extends BaseActivity {

    RecyclerView recyclerView;
    SpringView springView;
    View headerView;

    private RemindNoBookClassAdater adater;
    List<ViperBean> displayList = new ArrayList<>();
    /**
     * This is the union of all pages loaded so far. It holds every bean of each page, whatever
     * the filter, so turning the switch off afterwards brings back all rows.
     */
    List<ViperBean> receiveList = new ArrayList<>();

    /** 当前选择会员 */
    ViperBean selectViper;
    /**
     * Set back to 1 before any reload, and advanced only after a page comes back full.
     */
    int pageIndex = 1;
    private Boolean onlyShowNoVisited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout("多天未上课");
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
                // Resetting here makes the response take the page-1 branch, which clears
                // receiveList and replaces the adapter data.
                pageIndex = 1;
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {
            }
        });
        adater = new RemindNoBookClassAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(headerView);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);
        // Fires as the list scrolls near its end and requests pageIndex, which the last full page
        // has already advanced.
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetBirthday();
            }
        }, recyclerView);
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean bean = (ViperBean) adapter.getData().get(position);
                // Stored before leaving the app so that addRemindCall can pass this member to the
                // visit-record screen.
                selectViper = bean;
                if (view.getId() == R.id.remind_iv_msg) {
                    RemindNoBookClassActivity.this.sendMsg(bean.userMobile);
                } else if (view.getId() == R.id.remind_iv_phone) {
                    RemindNoBookClassActivity.this.callPhone(bean.userMobile);
                }
            }
        });
        // 设置RecyclerView点击事件
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() is the list currently shown, which may be filtered, so the bean
                // matches the row that was tapped.
                ViperBean bean = (ViperBean) adapter.getData().get(position);
                Intent intent = new Intent(RemindNoBookClassActivity.this, ViperDetailActivity.class);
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
        // A null or empty number shows a message instead of launching a call.
        if (phoneNum != null && !phoneNum.isEmpty()) {
            // 检查电话权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // 已经拥有电话权限
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                // Request code 1001 marks the return from the dialer.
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
            intent.setData(Uri.parse("smsto:" + mobile));
            intent.putExtra("address", mobile);//设置默认电话号码
            intent.putExtra("sms_body", "");
            intent.putExtra("exit_on_sent", true);//设置短信发送完成是否进入短信详情界面
            // Request code 1000 marks the return from the message composer; both 1000 and 1001
            // lead to the visit-record prompt.
            startActivityForResult(intent, 1000);
        } else {
            showMsg("未设置电话号码");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            // Returning from the visit-record screen reloads from page 1, and that response
            // replaces the list so the shown visit states refresh.
            pageIndex = 1;
            requestGetBirthday();
        } else {
            if (requestCode == 1000) {
                LogUtils.d("发送短信完毕");
            } else if (requestCode == 1001) {
                LogUtils.d("打电话完毕");
            }

            // The prompt is posted on the main looper after a 1000 ms delay.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RemindNoBookClassActivity.this.addRemindCall();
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
                        Intent intent = new Intent(RemindNoBookClassActivity.this, ViperCallBackActivity.class);
                        // The record is added for the member whose icon was tapped last.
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
        // Stored so that pages fetched later by requestGetBirthday are filtered the same way.
        this.onlyShowNoVisited = onlyShowNoVisited;
        displayList.clear();
        if (!this.onlyShowNoVisited) {
            // receiveList holds every page loaded so far, so switching the filter off restores
            // rows from all pages, not just the last one.
            displayList.addAll(receiveList);
        } else {
            for (ViperBean bean : receiveList) {
                // Only rows whose isReturnVisit equals "0" stay when the switch is on.
                if (bean.isReturnVisit.equals("0")) {
                    displayList.add(bean);
                }
            }
        }

        adater.setNewData(displayList);
    }

    /**
     * 多天未上课会员列表（分页）
     */
    public void requestGetBirthday() {

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        // The page size of 20 must match the 20 in the end-of-data check below; if they differ,
        // the load-more state is misjudged.
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));

        NetTools.shared().post(this,
                "placeNeedDealt.getAttendClassList",
                params,
                null,
                false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        springView.onFinishFreshAndLoad();
                        if (response.getString("retCode").equals("200")) {
                            String json = response.getString("retData");
                            List<ViperBean> beans = JSONObject.parseArray(json, ViperBean.class);
                            List<ViperBean> filtBeans = new ArrayList<>();
                            // The same rule as setData is applied to the new page alone, so
                            // appended rows follow the current switch state.
                            if (onlyShowNoVisited) {
                                for (ViperBean b : beans) {
                                    if (b.isReturnVisit.equals("0")) {
                                        filtBeans.add(b);
                                    }
                                }
                            } else {
                                filtBeans.addAll(beans);
                            }
                            // Example: page 1 returns 20 beans, so pageIndex becomes 2; page 2
                            // returns 7, so receiveList holds 27 beans, loading ends and pageIndex
                            // stays 2.
                            if (pageIndex == 1) {
                                receiveList.clear();
                                receiveList.addAll(beans);
                                adater.setNewData(filtBeans);
                            } else {
                                receiveList.addAll(beans);
                                adater.addData(filtBeans);
                            }
                            // 返回不足一页时表示没有更多数据
                            if (beans.size() < 20){
                                adater.loadMoreEnd();
                            } else {
                                adater.loadMoreComplete();
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        // Both the refresh and load-more indicators stop; pageIndex is unchanged,
                        // so a retry asks for the same page.
                        springView.onFinishFreshAndLoad();
                        adater.loadMoreFail();
                    }
                });
    }
}
