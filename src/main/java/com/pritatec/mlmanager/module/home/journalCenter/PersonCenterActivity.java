/*
 * Shows the posts of one source, given as a JournalBean in the "data" intent extra, in a paged
 * list with a header holding the avatar, the name and a follower count. initView must run before
 * the two requests in onCreate, because both read journalBean and the count is written into a
 * header view that initView creates. Paging state (pageIndex, pageSize) is shared by the load-more
 * listener, onRefresh and the list callbacks. Pin, unpin and delete each post to a server endpoint
 * and then reload from the first page, while a like updates the post on screen at once. Scrolling
 * switches the title bar between a transparent style and a theme-coloured one.
 */
package com.pritatec.mlmanager.module.home.journalCenter;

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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.JournalBean;
import com.pritatec.mlmanager.module.mine.JournalUserAdapter;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonCenterActivity extends BaseActivity {

    View headerView;
    /**
     * The page number starts at 1. Load-more raises it before a request, onRefresh sets it back to
     * 1, and a failed later page lowers it again so the next attempt asks for the same page.
     */
    public int pageIndex = 1;
    /**
     * A reply shorter than this ends paging. For example, 13 items on page 2 calls loadMoreEnd,
     * while exactly 20 items keeps load-more active.
     */
    private int pageSize = 20;
    private RoundedImageView ivIcon;
    private TextView tvName, tvFollow,tvMark;
    private RecyclerView mRecycleView;
    private JournalUserAdapter mAdapter;
    private RelativeLayout layoutBg;
    private TextView topTitle;
    private TextView rightTitleTextView;
    private ImageView topBackBtn, addNew;
    /**
     * Its formType and formValId pick whose posts and follower count are requested. Its formUser
     * supplies the title, the header name and the avatar.
     */
    JournalBean journalBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_space_list);
        initView();
        // The list starts at the top, so the bar starts transparent. This call needs the title
        // views that initView has just looked up.
        initNavBg(true);
        // Both requests read journalBean, so initView must already have filled it.
        getUserPointRecordList();
        requestGetFans();
    }

    private void initView() {
        initRefreshLayout();
        layoutBg = findViewById(R.id.layout_bg);
        topTitle = findViewById(R.id.top_title);
        rightTitleTextView = findViewById(R.id.right_title_text_view);
        topBackBtn = findViewById(R.id.top_back_btn);

        journalBean = (JournalBean) getIntent().getSerializableExtra("data");
        if (journalBean == null) {
            finish();
        }

        initTitleLayout(journalBean.formUser.trueName + "-朋友圈");
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JournalUserAdapter();
        mAdapter.isShowDel = false;
        mAdapter.bindToRecyclerView(mRecycleView);
        // The page is advanced before the fetch, and getUserPointRecordList uses pageIndex to
        // decide between replacing and appending.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getUserPointRecordList();
            }
        }, mRecycleView);

        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // posts. setHeaderAndEmpty(true) keeps it visible when the list is empty.
        headerView = getLayoutInflater().inflate(R.layout.item_user_space_top, null);
        ivIcon = headerView.findViewById(R.id.iv_icon);
        tvName = headerView.findViewById(R.id.tv_name);
        tvFollow = headerView.findViewById(R.id.tv_follow);
        tvMark=headerView.findViewById(R.id.tv_mark);
        tvMark.setVisibility(View.GONE);
        if (journalBean != null) {
            tvName.setText(journalBean.formUser.trueName);
            ImageLoaderManager.loadImage(this, journalBean.formUser.avatarUrl, ivIcon, R.drawable.default_mili);
        }
        mAdapter.addHeaderView(headerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // This local variable shadows the field: it is the tapped post, not the source
                // passed to the screen.
                JournalBean journalBean = mAdapter.getItem(position);
                if (view.getId() == R.id.iv_more) {
                    showSendCardWindow(journalBean);

                } else if (view.getId() == R.id.iv_zan) {
                    // A like only applies when zanStatus is not "1", so tapping an already liked
                    // post does nothing. The count is raised locally before the server call, for
                    // example "4" becomes "5", and the list is redrawn.
                    if (!journalBean.zanStatus.equals("1")) {
                        journalBean.zanStatus = "1";
                        journalBean.zanNum = String.valueOf(Integer.valueOf(journalBean.zanNum) + 1);
                        adapter.notifyDataSetChanged();
                        setZan(journalBean.quansId);
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT >= 23) {
            // Switch the title bar style once the list scrolls past the header
            mRecycleView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LogUtils.d("==============");
                    LogUtils.d(String.valueOf(scrollY));
                    // The decision uses the RecyclerView's own scroll offset rather than the
                    // scrollY argument. For example, an offset of 150 keeps the transparent style
                    // and 250 switches to the theme colour.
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
     * True gives a transparent background with dark text and a black back icon. False gives the
     * theme colour with white text and the other back icon.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the first page, whatever the request code.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 before the fetch makes the response replace the adapter data instead
        // of being appended.
        pageIndex = 1;
        getUserPointRecordList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        jumpPersonMsg();
    }




    private void jumpPersonMsg() {
    }

    private void showSendCardWindow(final JournalBean journalBean) {

        // The label and the value sent both depend on the post's current top. For "1" the option
        // unpins and sends "0"; for any other value it pins and sends "1". The second option
        // deletes the post.
        UIActionSheet.Builder actionSheet = new UIActionSheet.Builder(this).addOption((journalBean.top.equals("1") ? "不置顶" : "置顶"), Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                if (journalBean.top.equals("1")) {
                    topQuan(journalBean.quansId, "0");
                } else {
                    topQuan(journalBean.quansId, "1");
                }
            }
        }).addOption("删除", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                removeQuan(journalBean.quansId);
            }
        });
        actionSheet.create().show();
    }


    private void getUserPointRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("formType", journalBean.formType);
        params.put("formValId", journalBean.formValId);
        NetTools.shared().post(this, "brand.quansList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // The refresh indicator is stopped first, in both callbacks, so it ends even when
                // retCode is not "200".
                endRefresh();
                // Any retCode other than "200", or a missing retData, leaves both the list and the
                // load-more state as they were.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<JournalBean> list = JSON.parseArray(response.getString("retData"), JournalBean.class);
                        // Page 1 replaces the list, and later pages are added to the end.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        if (list.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                endRefresh();
                // Only a failed later page is rolled back and marked as a load-more failure. A
                // failed first page leaves the current list shown.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }


    private void requestGetFans() {
        Map<String, String> params = new HashMap<>();
        params.put("formType", journalBean.formType);
        params.put("formValId", journalBean.formValId);
        NetTools.shared().post(this, "brand.quansDetailInfo", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        JSONObject obj = response.getJSONObject("retData");
                        // The server's followNum is shown with a fixed suffix in the header.
                        tvFollow.setText(obj.getString("followNum") + "人正在关注");

                    }
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {

            }
        });
    }


    /**
     * On success the list is reloaded from page 1, so the removed post disappears. On failure
     * nothing changes.
     */
    private void removeQuan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {

            }
        });
    }

    /**
     * The top argument is "1" to pin or "0" to unpin, as chosen in showSendCardWindow. On success
     * the list is reloaded so the new order comes from the server.
     */
    private void topQuan(String quansId, String top) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        params.put("top", top);
        NetTools.shared().post(this, "brand.quansTop", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {

            }
        });
    }


    /**
     * Only the post id is sent. The on-screen like count was already changed by the click handler.
     */
    private void setZan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansZan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                if (response.getString("retCode").equals("200")) {

                }
            }

            @Override
            public void onFailure(int status, String errMsg) {

            }
        });
    }
}
