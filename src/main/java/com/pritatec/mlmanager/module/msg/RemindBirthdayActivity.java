/*
 * Shows a paged list of members with birthdays, fetched from placeNeedDealt.getUserBirthdayList,
 * with a header switch that narrows the view to rows whose isReturnVisit is "0". Pull-to-refresh
 * and the adapter's load-more both call requestGetBirthday, which reads the shared pageIndex to
 * decide whether a reply replaces or extends the list. Every fetched row is kept in receiveList,
 * so the switch can rebuild displayList without a new request. Tapping a row opens the member
 * detail. The message or phone icon stores the row in selectViper and hands off to the SMS or
 * dialer app. On return, a dialog offers the return-visit record screen, and its result reloads
 * page 1.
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
import com.pritatec.mlmanager.module.msg.adapter.RemindBirthdayAdater;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindBirthdayActivity extends BaseActivity {
    private RemindBirthdayAdater adater;
    /**
     * Rows last handed to the adapter by setData; rebuilt from receiveList each time the switch
     * changes.
     */
    List<ViperBean> displayList = new ArrayList<>();
    /**
     * Every row fetched since the last page-1 load, unfiltered; setData reads it so the switch can
     * change without refetching.
     */
    List<ViperBean> receiveList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; set back to 1 before a refresh and advanced only after
     * a full page of 20 rows arrives.
     */
    int pageIndex = 1;
    RecyclerView recyclerView;
    SpringView springView;
    View headerView;
    /**
     * Row whose message or phone icon was tapped last; addRemindCall passes it to the return-visit
     * screen once the SMS or call app returns.
     */
    ViperBean selectViper;
    /**
     * Switch state, read by both setData and the response handler so later pages follow the same
     * filter.
     */
    private Boolean onlyShowNoVisited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout("会员生日");
        initView();
        // The first load runs with pageIndex 1, so its reply replaces the adapter data.
        requestGetBirthday();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        springView = findViewById(R.id.remind_no_class_spring);
        recyclerView = findViewById(R.id.remind_no_class_recycler);
        // Header holding the filter switch; setHeaderView below places it above the rows.
        headerView = getLayoutInflater().inflate(R.layout.layout_remind_header, null);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        Switch remindSwitch = headerView.findViewById(R.id.switch_remind_header);
        remindSwitch.setChecked(onlyShowNoVisited);
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setData(isChecked);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the reply take the page-1 branch, clearing receiveList and
                // replacing the shown rows.
                pageIndex = 1;
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {
            }
        });
        adater = new RemindBirthdayAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(headerView);
        adater.bindToRecyclerView(recyclerView);
        // Keeps the header, and so the switch, visible while the empty view is shown.
        adater.setHeaderAndEmpty(true);
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageIndex, which the last full page already advanced.
                requestGetBirthday();
            }
        }, recyclerView);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ViperBean> data = adapter.getData();
                // position indexes the adapter's data, which may be filtered, not receiveList.
                ViperBean itemBean = data.get(position);
                Intent intent = new Intent(RemindBirthdayActivity.this, ViperDetailActivity.class);
                intent.putExtra("id", itemBean.puserId);
                intent.putExtra("isGuest", "0");
                pushNext(intent);
            }
        });
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ViperBean> beans = adapter.getData();
                ViperBean bean = beans.get(position);
                // Stored before leaving for the SMS or dialer app, because the return-visit dialog
                // shown later needs this row.
                selectViper = bean;
                if (view.getId() == R.id.remind_iv_msg) {
                    sendMsg(bean.userMobile);
                } else if (view.getId() == R.id.remind_iv_phone) {
                    callPhone(bean.userMobile);
                }
            }
        });
    }

    private void jumpViperDetail(ViperBean bean) {

    }

    /**
     * 打电话
     */
    private void callPhone(String phone) {
        LogUtils.d("callPhone");
        if (phone == null || phone.isEmpty()) {
            showMsg("未设置电话号码");
            return;
        }
        // Without the CALL_PHONE grant only a toast is shown; no permission request is made here.
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // 检查是否有拨打电话权限
        if (result == PackageManager.PERMISSION_GRANTED) {
            Intent it = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);//传一个电话号
            it.setData(data);
            // Request code 1001 lets onActivityResult tell a returned call apart from a returned
            // SMS (1000).
            this.startActivityForResult(it, 1001);
        } else {
            Toast.makeText(this, "请到设置，开启咪哩约课->拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送短信
     */
    private void sendMsg(String phone) {
        LogUtils.d("sendMsg");
        if (phone == null || phone.isEmpty()) {
            showMsg("未设置电话号码");
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:" + phone));
        // Extras for the messaging app: the recipient, an empty prefilled body, and a request to
        // exit once the message is sent.
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", "");
        intent.putExtra("exit_on_sent",true);
        this.startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 is the return from the return-visit screen; returning early keeps the prompt dialog
        // from opening again.
        if (requestCode == 2000) {
            // pageIndex is reset here, so this reload fetches page 1 again.
            pageIndex = 1;
            requestGetBirthday();
            return;
        } else if (requestCode == 1000) {
            LogUtils.d("发送短信完毕");
        } else if (requestCode == 1001) {
            LogUtils.d("打电话完毕");
        }
        // Every request code other than 2000 reaches this point, including 1000 and 1001.
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so the dialog is built on the UI thread one second later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addRemindCall();
            }
        }, 1000); //延迟打开，接收处理结果


    }

    /**
     * 添加回访记录
     */
    public void addRemindCall() {
        // Confirming opens ViperCallBackActivity with selectViper under request code 2000; the
        // cancel button has no listener.
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("添加回访记录")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RemindBirthdayActivity.this, ViperCallBackActivity.class);
                        intent.putExtra("bean", selectViper);
                        pushNextWithResult(intent, 2000);
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * 短信发送结果
     */
    public void onSmsSendEvent(boolean success) {
        // Short toast: "Message was sent" for true, "Timed out" for false.
        Toast.makeText(this, success ? "Message was sent" : "Timed out", Toast.LENGTH_SHORT).show();
    }

    /**
     * 电话拨打结果
     */
    public void onCallPhoneEvent(boolean success) {
        Toast.makeText(this, success ? "call" : "nocall", Toast.LENGTH_SHORT).show();
    }

    private void setData(boolean isCheck) {
        // Stored so pages that arrive later in requestGetBirthday use the same filter.
        onlyShowNoVisited = isCheck;
        displayList.clear();
        // Example: with receiveList rows whose isReturnVisit values are "0", "1", "0", switching
        // on shows two rows, and switching off shows all three again.
        if (!onlyShowNoVisited) {
            displayList.addAll(receiveList);
        } else {
            for (ViperBean bean : receiveList) {
                if (bean.isReturnVisit.equals("0")) {
                    displayList.add(bean);
                }
            }
        }
        // Replaces every adapter row, including appended pages, with the rebuilt list.
        adater.setNewData(displayList);
    }

    /**
     * 获取需要回访的生日会员
     */
    public void requestGetBirthday() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceValue("id"));
        // pageSize 20 must match the size check in onSuccess, which treats a shorter page as the
        // last one.
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post(this, "placeNeedDealt.getUserBirthdayList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh spinner whether or not retCode is "200".
                springView.onFinishFreshAndLoad();
                // Any other retCode leaves the rows, receiveList and the load-more state
                // unchanged.
                if (response.getString("retCode").equals("200")) {
                    String datas = response.getString("retData");
                    List<ViperBean> beans = JSONObject.parseArray(datas, ViperBean.class);
                    List<ViperBean> showlist = new ArrayList<>();
                    // The filter is also applied to incoming pages for display. receiveList still
                    // gets every fetched row, so turning the switch off later brings them back.
                    if (onlyShowNoVisited) {
                        for (ViperBean bean : beans) {
                            if (bean.isReturnVisit.equals("0")) {
                                showlist.add(bean);
                            }
                        }
                    } else {
                        showlist.addAll(beans);
                    }
                    // pageIndex is read when the reply arrives, so after a refresh has reset it to
                    // 1 this reply replaces everything.
                    if (pageIndex == 1) {
                        receiveList.clear();
                        receiveList.addAll(beans);
                        adater.setNewData(showlist);
                    } else {
                        receiveList.addAll(beans);
                        adater.addData(showlist);
                    }
                    // Counted on the unfiltered beans. Example: a page-1 reply with 20 rows sets
                    // pageIndex to 2 and keeps load-more on, even if the switch hides some of
                    // those rows. A reply with 7 rows ends load-more and leaves pageIndex at 1.
                    if (beans.size() < 20) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                springView.onFinishFreshAndLoad();
                // Marks load-more as failed; pageIndex is unchanged, so a retry asks for the same
                // page.
                adater.loadMoreFail();
            }
        });
    }
}
