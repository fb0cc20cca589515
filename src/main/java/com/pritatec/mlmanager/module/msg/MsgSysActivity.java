/*
 * Shows the paged list of system messages (msgType "0") in a pull-to-refresh list, and opens a
 * message's link in WebViewActivity when it is tapped. onCreate builds the views and loads page 1.
 * Pulling down resets pageIndex to 1 and reloads, while the adapter's load-more callback fetches
 * the next page. requestGetBirthday is the one request path: its success callback replaces or
 * appends rows depending on pageIndex, then either ends paging or advances pageIndex. pageIndex is
 * the only paging state, and refresh, load-more and the result callback all share it.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.msg.adapter.MsgSysAdater;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class MsgSysActivity extends BaseActivity {

    RecyclerView recyclerView;
    SpringView springView;
    private MsgSysAdater adater;
    /**
     * pageIndex is the next page to request, starting at 1; pageSize is only compared with the
     * size of each returned page to decide whether more pages exist.
     */
    private int pageIndex = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);

        initTitleLayout("系统消息");
        initView();
        requestGetBirthday();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        springView = findViewById(R.id.remind_no_class_spring);
        recyclerView = findViewById(R.id.remind_no_class_recycler);

        // The adapter shows this view in place of rows when its data list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        springView.setHeader(new DefaultHeader(this));
        // SpringView only drives pull-down refresh here; its load-more callback is empty, and
        // paging comes from the adapter's load-more listener below.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback replace the list with setNewData
                // instead of appending to it.
                pageIndex = 1;
                requestGetBirthday();

            }

            @Override
            public void onLoadmore() {

            }
        });

        adater = new MsgSysAdater(this);
        adater.setEmptyView(emptyView);
        adater.bindToRecyclerView(recyclerView);
        // setHeaderAndEmpty(true) lets header views show at the same time as the empty view.
        adater.setHeaderAndEmpty(true);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter gives the position within its data list, so this is the tapped
                // message; an empty msgParams.linkUrl only shows an alert and opens nothing.
                RemindBean birthday = (RemindBean) adapter.getData().get(position);
                if (StringUtil.isEmpty(birthday.msgParams.linkUrl)) {
                    showAlert("ji linkUrl 为空");
                } else {
                    jumpWebUrl(birthday.msgParams.linkUrl, null);
                }
            }
        });
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the list nears its end while load-more is enabled;
                // it requests whatever pageIndex the last full page advanced it to.
                requestGetBirthday();
            }
        }, recyclerView);
    }

    /**
     * 跳转到webView
     */
    void jumpWebUrl(String url, String title) {
        // Returns without navigating for a null url; the title extra is added only when non-empty,
        // so a caller passing null, as the item click does, sends only "url".
        if (url == null || url == "") {
            return;
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!StringUtil.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        pushNext(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 2000 reloads the list with the current pageIndex.
        if (requestCode == 2000) {
            requestGetBirthday();
        }
    }

    /**
     * 消息列表请求
     */
    public void requestGetBirthday() {
        final Map<String, String> parmas = new HashMap<>();
        // msgType "0" selects system messages; pageSize is sent as the literal "20", which matches
        // the pageSize field used to detect the last page.
        parmas.put("msgType", "0");
        parmas.put("pageSize", "20");
        parmas.put("pageIndex", pageIndex + "");        //页数
        NetTools.shared().post(this, "brand.message.getMessageList", parmas, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh animation before retCode is checked, so it ends even when the
                // code isn't "200" and the list stays unchanged.
                springView.onFinishFreshAndLoad();
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    List<RemindBean> list = JSON.parseArray(response.getString("retData"), RemindBean.class);

                    // Page 1 replaces the adapter's data (first load or refresh); later pages
                    // append.
                    if (pageIndex == 1) {
                        adater.setNewData(list);
                    } else {
                        adater.addData(list);
                    }

                    // Example: page 1 returns 20 rows, so loadMoreComplete runs and pageIndex
                    // becomes 2; page 2 returns 7 rows, so loadMoreEnd stops further load-more
                    // calls. A page of exactly 20 rows always leads to one more request, which may
                    // come back empty.
                    if (list.size() < pageSize) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                // Stops the refresh animation and puts the adapter into its load-more failure
                // state; pageIndex is unchanged, so a retry asks for the same page again.
                springView.onFinishFreshAndLoad();
                adater.loadMoreFail();
            }
        });

    }

}
