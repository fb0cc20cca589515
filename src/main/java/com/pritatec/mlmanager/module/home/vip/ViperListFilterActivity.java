/*
 * Searches members by keyword and shows them in a paged list, 20 per page. In select mode, set by
 * the "isSelectAndGoBack" extra, a tap returns the member as "viper" with RESULT_OK. Otherwise a
 * tap opens ViperDetailActivity with the member's puserId. Pressing enter and editing the text
 * both restart from page 1, and load-more reuses the current keyword with pageIndex. Replies for
 * an outdated keyword are ignored, so fast typing cannot mix lists.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperListAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员搜索：isSelectAndGoBack 时点击返回 "viper"，否则进入会员详情
 */
public class ViperListFilterActivity extends BaseActivity {

    private EditText searchEdit;
    private RecyclerView mRecycleView;
    private ViperListAdapter mAdapter;
    private boolean isSelectAndGoBack;
    /**
     * With false an empty keyword clears the list instead of loading all members.
     */
    private boolean isShowDataWhenKeyEmpty;
    /**
     * Next page to request: reset to 1 by each new search and incremented only after a page is
     * received.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_czk);
        isSelectAndGoBack = getIntent().getBooleanExtra("isSelectAndGoBack", false);
        // The default is true, so callers that omit the extra get a full member list as soon as
        // the screen opens.
        isShowDataWhenKeyEmpty = getIntent().getBooleanExtra("isShowDataWhenKeyEmpty", true);
        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setHint("搜索会员姓名/手机号");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter starts a fresh search with a loading dialog; returning false leaves the
                // key event to normal handling.
                if (isKeyEnter(actionId, event)) {
                    pageIndex = 1;
                    getPlaceUserList(true);
                }
                return false;
            }
        });
        // Each text change restarts at page 1 and reloads without a dialog, so typing is not
        // interrupted.
        searchEdit.addTextChangedListener(new FloatTextWatcher(100, 0) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageIndex = 1;
                getPlaceUserList(false);
            }
        });
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ViperListAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean bean = mAdapter.getData().get(position);
                // Select mode hands the whole member back to the caller, for example
                // SendTestCardActivity, and closes this screen.
                if (isSelectAndGoBack) {
                    Intent intent = new Intent();
                    intent.putExtra("viper", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(ViperListFilterActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", bean.puserId);
                    pushNext(intent);
                }
            }
        });
        // Load-more requests pageIndex for the current text; the success handler advances
        // pageIndex.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPlaceUserList(false);
            }
        }, mRecycleView);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Cancel closes with a slide-out-to-bottom exit, which pairs with the slide-in
                // used by SendTestCardActivity when it opens this screen.
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
            }
        });
        // Otherwise the list stays empty until the user types.
        if (isShowDataWhenKeyEmpty) {
            getPlaceUserList(true);
        }
    }

    private void getPlaceUserList(boolean isDialog) {
        final String key = searchEdit.getText().toString().trim();
        // An empty keyword with the flag off clears the list and sends no request.
        if (key.isEmpty() && !isShowDataWhenKeyEmpty) {
            mAdapter.setNewData(null);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        // The adapter receives the keyword when the request goes out, even if the reply is later
        // dropped as stale.
        mAdapter.setKey(key);
        NetTools.shared().post(this, "placeUser.getPlaceUserList", map, null, isDialog, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A reply for an older keyword is dropped.
                if (!key.equals(searchEdit.getText().toString().trim())) {
                    return;
                }
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ViperBean> list = JSON.parseArray(response.getString("retData"), ViperBean.class);
                    // Page 1 replaces the list and later pages append to it.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    pageIndex++;
                    // A short page ends paging. With 45 members, pages return 20, 20 and 5, and
                    // the third page calls loadMoreEnd.
                    if (list.size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A failed or empty reply still clears the loading state, so load-more can
                    // fire again.
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mAdapter.loadMoreComplete();
            }
        });
    }
}
