/*
 * Base screen for the member reminder lists. A subclass gives a title, a server method, a row
 * adapter and any extra request filters. requestList posts placeId plus those filters, keeps the
 * reply in receiveList, and passes it through setData, which fills displayList according to the
 * header switch. The message or phone icon on a row opens the SMS or dialer app for that member,
 * and on return a dialog offers the return-visit screen. Saving a visit there reloads the list.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mylhyl.circledialog.CircleDialog;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.ViperCallBackActivity;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member reminder lists (open card, card over date, recall, low value, trial class applications): each lists the members of one
 * server method, with call/message shortcuts that offer to record a return visit.
 */
public abstract class RemindMemberListActivity extends BaseActivity {

    /**
     * Fixed by each subclass's constructor. title heads the screen and method is the server call
     * requestList posts to.
     */
    private final String title;
    private final String method;

    SpringView springView;
    private BaseQuickAdapter<ViperBean, BaseViewHolder> adater;
    /**
     * displayList is rebuilt from receiveList by setData and is the list the adapter shows.
     * receiveList keeps the last reply unfiltered, so flipping the switch needs no new request.
     */
    List<ViperBean> displayList = new ArrayList<>();
    List<ViperBean> receiveList = new ArrayList<>();
    /**
     * Remembered on an icon tap so that the return-visit dialog, which opens only after the
     * outside app returns, knows which member to pass on.
     */
    ViperBean selectViper;
    /**
     * requestList reapplies this flag after each reply, so a pull-to-refresh keeps the switch's
     * filter.
     */
    private boolean onlyShowNoVisited = false;

    protected RemindMemberListActivity(String title, String method) {
        this.title = title;
        this.method = method;
    }

    /** The list's row adapter. */
    protected abstract BaseQuickAdapter<ViperBean, BaseViewHolder> newAdapter();

    /** The list's own filters beside the place, from the screen's extras. */
    protected void putParams(Map<String, String> params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        initTitleLayout(title);
        springView = findViewById(R.id.remind_no_class_spring);
        RecyclerView recyclerView = findViewById(R.id.remind_no_class_recycler);
        View headerView = getLayoutInflater().inflate(R.layout.layout_remind_header, null);
        Switch switchVisit = headerView.findViewById(R.id.switch_remind_header);
        // The switch starts unchecked, matching the field's default, so the first load shows every
        // member.
        switchVisit.setChecked(onlyShowNoVisited);
        switchVisit.setOnCheckedChangeListener((buttonView, isChecked) -> setData(isChecked));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestList();
            }

            @Override
            public void onLoadmore() {
            }
        });
        // Supplied by the subclass. The shortcuts below react only to the child ids remind_iv_msg
        // and remind_iv_phone.
        adater = newAdapter();
        adater.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        adater.setHeaderView(headerView);
        adater.bindToRecyclerView(recyclerView);
        // The switch header stays visible when the list is empty, so the filter can still be
        // turned off from an empty screen.
        adater.setHeaderAndEmpty(true);
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is displayList, so position indexes the filtered list, not
                // receiveList.
                selectViper = (ViperBean) adapter.getData().get(position);
                if (selectViper.userMobile == null || selectViper.userMobile.isEmpty()) {
                    showMsg("未设置电话号码");
                    return;
                }
                if (view.getId() == R.id.remind_iv_msg) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + selectViper.userMobile));
                    intent.putExtra("sms_body", "");
                    // Request codes 1000 and 1001 only mark the return. onActivityResult ignores
                    // resultCode, so the visit prompt appears whether or not a message was sent or
                    // a call was made.
                    startActivityForResult(intent, 1000);
                } else if (view.getId() == R.id.remind_iv_phone) {
                    startActivityForResult(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectViper.userMobile)), 1001);
                }
            }
        });
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean bean = (ViperBean) adapter.getData().get(position);
                Intent intent = new Intent(RemindMemberListActivity.this, ViperDetailActivity.class);
                intent.putExtra("id", bean.puserId);
                // Every row opens as a member with isGuest "0", never as a guest.
                intent.putExtra("isGuest", "0");
                pushNext(intent);
            }
        });
        requestList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the return-visit screen, and the list is fetched again so that fresh
        // isReturnVisit values come from the server.
        if (requestCode == 2000) {
            requestList();
        } else if (requestCode == 1000 || requestCode == 1001) {
            // After a call or a message, offer to record the return visit.
            new CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7F)
                    .setText("添加回访记录")
                    .setPositive("确定", v -> {
                        Intent intent = new Intent(RemindMemberListActivity.this, ViperCallBackActivity.class);
                        intent.putExtra("bean", selectViper);
                        pushNextWithResult(intent, 2000);
                    })
                    .setNegative("取消", null)
                    .show(getSupportFragmentManager());
        }
    }

    private void setData(boolean onlyShowNoVisited) {
        this.onlyShowNoVisited = onlyShowNoVisited;
        displayList.clear();
        for (ViperBean bean : receiveList) {
            // With the switch on, only members whose isReturnVisit is exactly "0" are kept, and
            // null or any other value is dropped. For example, values "0", "1" and null keep only
            // the first.
            if (!onlyShowNoVisited || "0".equals(bean.isReturnVisit)) {
                displayList.add(bean);
            }
        }
        // The same displayList object is cleared, refilled and handed to the adapter every time.
        adater.setNewData(displayList);
    }

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        putParams(params);
        NetTools.shared().post(this, method, params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh header is closed on success and on failure alike. A reply without
                // "200" or retData keeps the old lists on screen.
                springView.onFinishFreshAndLoad();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    receiveList = JSONObject.parseArray(response.getString("retData"), ViperBean.class);
                    setData(onlyShowNoVisited);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                springView.onFinishFreshAndLoad();
            }
        });
    }
}
