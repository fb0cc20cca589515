/*
 * Shows a paged list of cancelled-course entries from placeNeedDealt.getCourseCancelList, with no
 * header or filter. Pull-to-refresh resets pageIndex to 1, and the adapter's load-more calls
 * requestGetBirthday again. A reply replaces the rows on page 1 and is appended on later pages.
 * callPhone and sendMsg start the dialer or SMS app under request codes 1001 and 1000, and
 * onActivityResult then shows a prompt dialog one second later.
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
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.module.msg.adapter.RemindCourseCancelAdater;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindCourseCancelActivity extends BaseActivity {
    private RemindCourseCancelAdater adater;

    List<CourseBean> displayList = new ArrayList<>();
    List<CourseBean> receiveList = new ArrayList<>();
    /**
     * Next page to fetch; set to 1 before a refresh and advanced only after a full page of 20
     * rows.
     */
    int pageIndex = 1;
    RecyclerView recyclerView;
    SpringView springView;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout("课程取消提醒");
        initView();
        // The first load runs with pageIndex 1, so its reply replaces the adapter's data.
        requestGetBirthday();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        springView = (SpringView) findViewById(R.id.remind_no_class_spring);
        recyclerView = (RecyclerView) findViewById(R.id.remind_no_class_recycler);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting so the reply takes the setNewData branch.
                pageIndex = 1;
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {
            }
        });
        adater = new RemindCourseCancelAdater(this);
        // Layout the adapter shows while it has no rows.
        adater.setEmptyView(emptyView);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page that pageIndex already points to after the last full page.
                requestGetBirthday();
            }
        }, recyclerView);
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
        // When CALL_PHONE is not granted the user only sees a toast; nothing requests the
        // permission here.
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // 检查是否有拨打电话权限
        if (result == PackageManager.PERMISSION_GRANTED) {
            Intent it = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);//传一个电话号
            it.setData(data);
            // Code 1001 separates a returned call from a returned SMS (1000) in onActivityResult.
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
        // Recipient, empty prefilled body, and a request that the messaging app exit once the
        // message is sent.
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", "");
        intent.putExtra("exit_on_sent",true);
        this.startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Every request code, not only 1000 or 1001, falls through to the delayed dialog below.
       if (requestCode == 1000) {
            LogUtils.d("发送短信完毕");
        } else if (requestCode == 1001) {
            LogUtils.d("打电话完毕");
        }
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
        // Prompt dialog asking to add a return-visit record, built with a width factor of 0.7.
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("添加回访记录")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * 短信发送结果
     */
    public void onSmsSendEvent(boolean success) {
        // Toast with "Message was sent" for true and "Timed out" for false.
        Toast.makeText(this, success ? "Message was sent" : "Timed out", Toast.LENGTH_SHORT).show();
    }

    /**
     * 电话拨打结果
     */
    public void onCallPhoneEvent(boolean success) {
        Toast.makeText(this, success ? "call" : "nocall", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取需要取消课程回访列表
     */
    public void requestGetBirthday() {
        Map<String, String> params = new HashMap<>();
        // The place id here comes from MyApplication.getPlaceId.
        params.put("placeId", MyApplication.getPlaceId());
        // Must stay in step with the 20 in the size check below, which ends paging on a shorter
        // page.
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post(this, "placeNeedDealt.getCourseCancelList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh spinner before retCode is checked, so it stops on every
                // successful reply.
                springView.onFinishFreshAndLoad();
                if (response.getString("retCode").equals("200")) {
                    String datas = response.getString("retData");
                    List<CourseBean> beans = JSONObject.parseArray(datas, CourseBean.class);
                    // pageIndex is read at reply time, so a reply after a refresh replaces the
                    // rows instead of appending them.
                    if (pageIndex == 1){
                        adater.setNewData(beans);
                    }else {
                        adater.addData(beans);
                    }
                    // Example: 20 rows on page 3 moves pageIndex to 4; 12 rows ends load-more and
                    // keeps it at 3.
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
                // pageIndex is left as is, so retrying load-more asks for the same page.
                adater.loadMoreFail();
            }
        });
    }
}
