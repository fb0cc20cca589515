/*
 * Lists lucky-draw activities in one of two modes, chosen by the isCallBack extra. Management mode
 * offers swipe delete, share, preview and detail. Picker mode returns the tapped activity under
 * "data" with RESULT_OK and closes. Each bean is shown as a GroupItem row followed, in management
 * mode only, by a ChildItem row. toItems builds these rows, and getBean maps any row back to its
 * bean. requestGetList pages through the server list with pageIndex, and onRefresh or any
 * RESULT_OK result restarts from page 1.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mylhyl.circledialog.CircleDialog;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.luckDraw.adapter.LuckDrawListAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 幸运抽奖列表；isCallBack 时点击以 "data" 返回活动
 */
public class LuckDrawListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LuckDrawListAdapter mAdapter;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Read once in onCreate. It selects the title, whether the add button shows, click behaviour,
     * the rows toItems builds, and the status filter on the request.
     */
    private boolean isCallBack;
    SwipeMenuLayout rightEditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        isCallBack = getIntent().getBooleanExtra("isCallBack", false);
        initTitleLayout(isCallBack ? "选择抽奖活动" : "幸运抽奖");
        findViewById(R.id.layoutFilterState).setVisibility(View.GONE);
        // The add button is hidden in picker mode, so new activities can only be created from the
        // management list.
        findViewById(R.id.add_new).setVisibility(isCallBack ? View.GONE : View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(v -> jumpDetail(null));
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive from requestGetList.
        mAdapter = new LuckDrawListAdapter(new ArrayList());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetList();
            }
        }, mRecyclerView);
        // Plain row taps act only in picker mode. In management mode, navigation goes through
        // child views.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityBean bean = getBean(position);
            if (isCallBack && bean != null) {
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ActivityBean bean = getBean(position);
                if (bean == null) return;
                // In picker mode a tap on any child view also returns the row's bean, so the
                // management actions below are never reached.
                if (isCallBack) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // A tap on the menu area only expands the enclosing swipe menu if it is closed,
                // and remembers that menu for later closing.
                if (view.getId() == R.id.menulayout) {
                    if (view.getParent() instanceof SwipeMenuLayout) {
                        SwipeMenuLayout menuLayout = (SwipeMenuLayout) view.getParent();
                        if (!menuLayout.isExpand) {
                            rightEditLayout = menuLayout;
                            menuLayout.smoothExpand();
                        }
                    }
                    return;
                }
                if (rightEditLayout != null) {
                    rightEditLayout.smoothClose();
                }
                if (view.getId() == R.id.btn_del) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否删除-" + bean.title)
                            .setPositive("确定", v -> requestDel(bean))
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_share) {
                    // Sharing goes to the mini program only when isOpenMP is true and mpShareUrl
                    // is non-empty. Otherwise previewUrl opens in the web view with the share
                    // extras.
                    if (MyApplication.isOpenMP() && StringUtil.isNotEmpty(bean.mpShareUrl)) {
                        WXShareUtil.jumpToMiniProgram(bean.mpShareUrl);
                    } else {
                        jumpWebUrl(bean.previewUrl, bean.title, bean.shareUrl);
                    }
                } else if (view.getId() == R.id.tv_look || view.getId() == R.id.tv_preview) {
                    // Look and preview pass no share URL, so the web view receives neither
                    // shareUrl nor content.
                    jumpWebUrl(bean.previewUrl, bean.title, null);
                } else {
                    jumpDetail(bean);
                }
            }
        });
        initRefreshLayout();
        requestGetList();
    }

    /**
     * Both row types carry the same bean, so either row of an activity resolves to it. Any other
     * entity type yields null, which the click handlers skip.
     */
    private ActivityBean getBean(int position) {
        MultiItemEntity item = mAdapter.getData().get(position);
        if (item instanceof GroupItem) {
            return (ActivityBean) ((GroupItem) item).getData();
        } else if (item instanceof ChildItem) {
            return (ActivityBean) ((ChildItem) item).getData();
        }
        return null;
    }

    /**
     * In management mode, 3 beans become 6 rows alternating group and child. In picker mode they
     * stay 3 group rows.
     */
    private List<MultiItemEntity> toItems(List<ActivityBean> list) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (ActivityBean bean : list) {
            GroupItem group = new GroupItem();
            group.setData(bean);
            items.add(group);
            if (!isCallBack) {
                ChildItem child = new ChildItem();
                child.setData(bean);
                items.add(child);
            }
        }
        return items;
    }

    private void requestDel(ActivityBean bean) {
        Map<String, String> params = new HashMap<>();
        // Falls back to the bean's id when lotteryId is empty.
        params.put("lotteryId", StringUtil.isEmpty(bean.lotteryId) ? bean.id : bean.lotteryId);
        NetTools.shared().post(this, "place.activeLotteryRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void requestGetList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        // Picker mode requests only activities whose status is "1".
        if (isCallBack) {
            params.put("status", "1");
        }
        NetTools.shared().post(this, "place.activeLotteryList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ActivityBean> list = JSON.parseArray(response.getString("retData"), ActivityBean.class);
                    if (pageIndex == 1) {
                        mAdapter.setNewData(toItems(list));
                    } else {
                        mAdapter.addData(toItems(list));
                    }
                    // Compared against the bean count, not the row count, so 20 beans shown as 40
                    // rows still counts as a full page.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else if (pageIndex > 1) {
                        mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // Failure of a later page marks load-more as failed and keeps pageIndex, so a
                // retry requests the same page.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        requestGetList();
    }

    /**
     * Returns without opening anything when url is empty. The content text is built from title
     * plus a fixed suffix, and is added only together with a share URL.
     */
    private void jumpWebUrl(String url, String title, String shareUrl) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!StringUtil.isEmpty(title)) intent.putExtra("title", title);
        if (!StringUtil.isEmpty(shareUrl)) {
            intent.putExtra("shareUrl", shareUrl);
            intent.putExtra("content", title + ",快来抽奖吧");
        }
        pushNext(intent);
    }

    private void jumpDetail(ActivityBean bean) {
        Intent intent = new Intent(this, LuckDrawDetailActivity.class);
        intent.putExtra("detail", bean);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK reloads the list from page 1.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
