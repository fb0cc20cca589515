/*
 * Lists the reservations for the date that DateUtil gives with offset 0, filtered by an optional
 * keyword, and lets staff sign in a reservation. requestReserveList pages through
 * reserve.getSignList using pageIndex, which onRefresh resets to 1 and each successful page
 * advances. The search key, pull-to-refresh and a successful sign-in all go through onRefresh.
 * Tapping a row's sign button asks for confirmation and then calls requestSign, which picks the
 * coach or group endpoint by course type.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到：今日预约列表，按会员姓名/手机号搜索，对有效预约签到
 */
public class SignInActivity extends BaseActivity {

    private SignInAdapter mAdapter;
    private EditText edSearch;
    /**
     * The next page to request, starting at 1; only a successful reply advances it, so a failed
     * page is requested again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * A reply with fewer rows than this marks the end of the data.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        initTitleLayout("签到");
        edSearch = findViewById(R.id.ed_search);
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Both the IME search action and an Enter key event restart the list from page 1 with
            // the current keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isKeyEnter(actionId, event)) {
                onRefresh();
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignInAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // Load-more calls requestReserveList directly, so it requests the pageIndex left by the
        // previous successful page.
        mAdapter.setOnLoadMoreListener(this::requestReserveList, recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReserveRecordBean bean = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_sign) {
                // The dialog names the member; only the positive button sends the sign request,
                // and cancelling does nothing.
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText(bean.trueName + "签到？")
                        .setPositive("确定", v -> requestSign(bean))
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            }
        });
        initRefreshLayout();
        requestReserveList();
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        requestReserveList();
    }

    private void requestReserveList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveDate", DateUtil.getNextDay("yyyy-MM-dd", 0));
        // The keyword is trimmed, so input made only of spaces searches as an empty keyword.
        params.put("keyword", edSearch.getText().toString().trim());
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        NetTools.shared().post(this, "reserve.getSignList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ReserveRecordBean> list = JSON.parseArray(response.getString("retData"), ReserveRecordBean.class);
                    // Example with pageSize 20: page 1 returns 20 rows, which replace the data,
                    // and pageIndex becomes 2. Page 2 returns 7 rows, which are appended; since 7
                    // < 20, load-more ends and pageIndex becomes 3. A full first page neither ends
                    // nor completes load-more.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else if (pageIndex > 1) {
                        mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
                // Load-more is marked failed only for later pages; a failed first page just stops
                // the refresh.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 团课与私教分别用各自的签到方法，status 2 为签到
     */
    private void requestSign(ReserveRecordBean bean) {
        // Sends the place, the reservation, its member and the logged-in operator. courseType "1"
        // uses the coach endpoint, and any other value uses the group one.
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("status", "2");
        params.put("puserId", bean.puserId);
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("reserveId", bean.reserveId);
        String method = "1".equals(bean.courseType) ? "reserve.cancelOrSignCoach" : "reserve.cancelOrSignGroup";
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    showMsg("签到成功");
                    // Reloading from page 1 brings in the new status, which hides this row's sign
                    // button.
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * 一行一条预约：会员、课程与时间、状态；有效预约显示签到按钮
     */
    static class SignInAdapter extends BaseQuickAdapter<ReserveRecordBean, BaseViewHolder> {
        SignInAdapter() {
            super(R.layout.item_sign_in);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReserveRecordBean item) {
            // A null mobile number or start time shows as empty text rather than "null".
            helper.setText(R.id.tv_name, item.trueName + "  " + (item.userMobile == null ? "" : item.userMobile));
            helper.setText(R.id.tv_course, item.courseName + "  " + (item.scheduleStartTime == null ? "" : item.scheduleStartTime));
            helper.setText(R.id.tv_status, item.statusStr);
            // The sign button is visible only for status "1". It is registered as a child click so
            // that taps reach the activity's child listener.
            helper.setGone(R.id.tv_sign, "1".equals(item.status));
            helper.addOnClickListener(R.id.tv_sign);
        }
    }
}
