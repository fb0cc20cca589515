/*
 * Shows a personal space screen: a paged list of posts with a header carrying the profile from the
 * intent's staffBean and a follower count. onCreate finds the views, sets the title bar to its top
 * style, then requests page 1 of the list and the follower count. pageIndex is shared state:
 * load-more raises it, onRefresh resets it to 1, and a failed load-more lowers it again. Row taps
 * send like, pin/unpin and remove requests, and pin or remove reload from page 1 on success. The
 * title bar switches between transparent and theme-colored as the list scrolls.
 */
package com.pritatec.mlmanager.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.JournalBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.place.PersonMsgActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人空间
 */
public class JournalUserActivity extends BaseActivity {
    private RecyclerView mRecycleView;
    private ImageView addNew;
    View headerView;
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and reset to
     * 1 by onRefresh. A failed load-more lowers it again, so the retry asks for the same page.
     */
    public int pageIndex = 1;
    /**
     * Also the end-of-list threshold: a page with fewer items than this stops further load-more.
     */
    private int pageSize = 20;//默认每页20条

    private RelativeLayout layoutBg;
    private TextView topTitle,rightTitleTextView;
    private ImageView topBackBtn;

    private JournalUserAdapter mAdapter;
    /**
     * Read from the intent extra "staffBean" and may be null. When it is null, the header stays
     * blank, the follower count is never requested and the edit-profile action does nothing.
     */
    private StaffBean staffBean;

    private RoundedImageView ivIcon;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_space_list);
        initView();
        // Needs layoutBg and the title views found in initView, so it must run after it.
        initNavBg(true);
        getUserPointRecordList();
        requestGetFans();

    }

    private void initView() {
        initTitleAndRightText("我的空间", "编辑资料");
        initRefreshLayout();
        layoutBg = (RelativeLayout) findViewById(R.id.layout_bg);
        topTitle = findViewById(R.id.top_title);
        rightTitleTextView = findViewById(R.id.right_title_text_view);
        topBackBtn = findViewById(R.id.top_back_btn);
        // Read before the header is filled below, which uses it.
        staffBean = (StaffBean) getIntent().getSerializableExtra("staffBean");
        mRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JournalUserAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        //设置加载监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent; onFailure lowers it back when the
                // load fails.
                pageIndex++;
                getUserPointRecordList();
            }
        }, mRecycleView);

        // The header is added to the adapter, so it scrolls with the rows instead of staying fixed
        // above the list.
        headerView = getLayoutInflater().inflate(R.layout.item_user_space_top, null);
        ivIcon = headerView.findViewById(R.id.iv_icon);
        tvName = headerView.findViewById(R.id.tv_name);
        tvFollow = headerView.findViewById(R.id.tv_follow);
        tvMark = headerView.findViewById(R.id.tv_mark);
        if (staffBean != null) {
            tvName.setText(staffBean.trueName);
            tvMark.setText(staffBean.remark);
            ImageLoaderManager.loadImage(this, staffBean.avatarUrl, ivIcon, R.drawable.default_mili);
        }
        mAdapter.addHeaderView(headerView);
        // Keeps the header shown together with the adapter's empty view when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);

        addNew = (ImageView) findViewById(R.id.add_new);
        addNew.setVisibility(View.VISIBLE);
        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetailImage();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final JournalBean data = mAdapter.getItem(position);
                if (view.getId() == R.id.iv_more) {
                    showSendCardWindow(data);
                } else if (view.getId() == R.id.iv_zan) {
                    // A like is one-way: only a row whose zanStatus is not "1" reacts. The count
                    // and icon change locally before the request is sent, e.g. zanNum "4" becomes
                    // "5". zanNum must parse as an integer or Integer.valueOf throws.
                    if (!data.zanStatus.equals("1")) {
                        data.zanStatus = "1";
                        data.zanNum = (Integer.valueOf(data.zanNum) + 1) +"";
                        adapter.notifyDataSetChanged();
                        setZan(data.quansId);
                    }
                } else if (view.getId() == R.id.tv_del) {
                    // Deleting from the row button asks for confirmation first; only the positive
                    // button sends the remove request.
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否删除本条数据")
                            .setPositive("确定",new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    removeQuan(data.quansId);
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                }
            }
        });

        // View.OnScrollChangeListener needs API 23. Below that, the bar keeps the top style set in
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecycleView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LogUtils.d("==============");
                    LogUtils.d(String.valueOf(scrollY));
                    // Uses the list's computed scroll offset with a 200 px threshold. An offset of
                    // 250 gives the theme-colored bar, 150 the transparent one; it is re-applied
                    // on every scroll event.
                    if (mRecycleView.computeVerticalScrollOffset() >= 200) {
                        initNavBg(false);
                    } else {
                        initNavBg(true);
                    }
                }
            });
        }
    }

    /**
     * true gives a transparent background with dark text and a dark back icon. false gives the
     * theme color with white text and the white back icon.
     */
    void initNavBg(boolean isTop) {
        if (isTop) {
            layoutBg.setBackgroundResource(R.color.trans);
            topTitle.setTextColor(Color.parseColor("#333333"));
            rightTitleTextView.setTextColor(Color.parseColor("#333333"));
            topBackBtn.setImageResource(R.drawable.back_black);

        } else {
            layoutBg.setBackgroundResource(R.color.colorTheme);
            topTitle.setTextColor(Color.parseColor("#ffffff"));
            rightTitleTextView.setTextColor(Color.parseColor("#ffffff"));
            topBackBtn.setImageResource(R.drawable.back_96);

        }
    }

    /**
     * Gated by the "module_note" module. If it is not open, a VIP message is shown instead;
     * otherwise the editor opens with request code 1000, whose RESULT_OK reloads the list.
     */
    void jumpDetailImage() {
        if (!MyApplication.isOpenModule("module_note")) {
            MyApplication.getInstance().showModuleVipMsg("每日打卡", "module_note");
        } else {
            Intent intent = new Intent(JournalUserActivity.this, JournalEditActivity.class);
            pushNextWithResult(intent, 1000);
        }


    }

    private void jumpPersonMsg() {
        if (staffBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PersonMsgActivity.class);
        intent.putExtra("staffBean", staffBean);
        // Request code 10. onActivityResult reloads the list on RESULT_OK, whatever the code.
        startActivityForResult(intent, 10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any activity started for a result that returns RESULT_OK
        // reloads page 1. Only the list reloads; the header and follower count keep the values set
        // in onCreate.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes the success path replace the rows with setNewData instead of
        // appending.
        pageIndex = 1;
        getUserPointRecordList();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        jumpPersonMsg();
    }

    /**
     * 底部弹出选择功能
     */
    private void showSendCardWindow(final JournalBean data) {
        // top "1" means pinned. The label and the value sent both flip: a pinned row offers "不置顶"
        // and sends "0", an unpinned row offers "置顶" and sends "1".
        new UIActionSheet.Builder(this)
                .addOption((data.top.equals("1") ? "不置顶" : "置顶"), Color.parseColor("#333333"),
                        new UIActionSheet.OnOptionClickListener() {
                            @Override
                            public void onOptionClickListener() {
                                if (data.top.equals("1")) {
                                    topQuan(data.quansId, "0");
                                } else {
                                    topQuan(data.quansId, "1");
                                }
                            }
                        })
                .addOption("删除", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // Unlike the row's delete button, this option removes without a
                        // confirmation dialog.
                        removeQuan(data.quansId);
                    }
                })
                .create().show();
    }

    private void getUserPointRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // The list is requested for the id from MyApplication.getUserId_2(), not for staffBean's
        // employeId.
        params.put("employeId", MyApplication.getUserId_2());

        NetTools.shared().post(this, "brand.quansList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                // Runs before the retCode check, so the pull-to-refresh indicator stops even when
                // the server reports an error.
                endRefresh();
                com.alibaba.fastjson.JSONObject jsonObject = response;
                if (jsonObject.getString("retCode").equals("200")) {
                    if (jsonObject.containsKey("retData")) {
                        List<JournalBean> list = JSON.parseArray(
                                jsonObject.getString("retData")
                                , JournalBean.class);
                        // Page 1 replaces the rows and later pages append.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // A short page ends paging: with pageSize 20, a page of 13 rows ends it. A
                        // full page of 20 keeps load-more active, so the next request may come
                        // back empty and end it then.
                        if (list.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
                // Only a failed load-more is rolled back and marked failed. A failed page 1 leaves
                // the current rows in place.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void requestGetFans() {
        if (staffBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("formType", "0");
        params.put("formValId", staffBean.employeId);
        NetTools.shared().post(this, "brand.quansDetailInfo", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        com.alibaba.fastjson.JSONObject jsonObject = response.getJSONObject("retData");
                        // Only followNum from retData is used, shown with the suffix "人正在关注".
                        tvFollow.setText(jsonObject.getString("followNum") + "人正在关注");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) { }
        });
    }

    private void removeQuan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                   // After a successful remove, the list reloads from page 1 so the deleted row
                   // disappears.
                   onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    private void topQuan(String quansId,String top) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        params.put("top", top);
        NetTools.shared().post(this, "brand.quansTop", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // Reloads from page 1, since pinning changes the order of the rows.
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) { }
        });
    }

    /**
     * Sends the like only; the caller has already updated the row, and the response does not
     * change it.
     */
    private void setZan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansZan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {

                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }
}
