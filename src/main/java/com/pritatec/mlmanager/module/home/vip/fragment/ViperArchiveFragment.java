/*
 * Shows one member's archive and track records as a paged list inside ViperDetailActivity, fetched
 * from "placeUser.getTrackList" using the shared pageIndex, pageSize and puserId fields. The first
 * fetch waits until the fragment is first visible. Pull-to-refresh, a RESULT_OK return from the
 * add, edit or callback screens, and a successful delete each reset pageIndex to 1 and fetch
 * again, so the list is replaced rather than appended. Tapping a row's child view opens a sheet to
 * edit or delete that record. VIP shop builds page with the adapter's load-more; other builds
 * fetch five rows and show an upsell footer instead.
 */
package com.pritatec.mlmanager.module.home.vip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.ViperAddArchiveActivity;
import com.pritatec.mlmanager.module.home.vip.ViperCallBackActivity;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperArchiveAdapter;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperArchiveFragment extends BasePageFragment {

    private static final String TAG = "ViperArchiveFragment";
    private ViperArchiveAdapter mAdapter;
    private RecyclerView mRecycleView;
    private SpringView springView;

    private TextView tvAddArchive;
    private TextView tvAddFeedback;

    ViperBean viperBean;

    /**
     * One-based number of the next page to request; raised after each response with retCode "200",
     * and set back to 1 whenever the whole list should be replaced.
     */
    int pageIndex = 1;
    /**
     * Stays 20 for VIP shop builds; initView sets it to 5 for other builds before any request is
     * sent.
     */
    int pageSize = 20;

    /**
     * Member id sent with every list request; it is filled from the host activity in onCreateView,
     * before the first request.
     */
    String puserId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_viper_archive, container, false);
        initView(inflate);

        // The host must be a ViperDetailActivity, or this cast throws ClassCastException.
        puserId =((ViperDetailActivity)getActivity()).puserId;
        return inflate;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.e(TAG, "--------onFragmentFirstVisible: ");
        // The first load runs here rather than in onCreateView, so nothing is fetched until the
        // page is actually shown.
        requestFeedBackList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        tvAddArchive = view.findViewById(R.id.tv_add_archive);
        tvAddFeedback = view.findViewById(R.id.tv_feed_back);
        mRecycleView = view.findViewById(R.id.recyclerView);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        springView = view.findViewById(R.id.refresh_spring);
        DefaultHeader header = new DefaultHeader(getActivity());
        springView.setHeader(header);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // With pageIndex at 1, the response goes through setNewData and replaces the rows
                // instead of being appended.
                pageIndex = 1;
                Log.e(TAG, "--------onRefresh: ");
                requestFeedBackList();
            }

            @Override
            public void onLoadmore() {

            }
        });

        mAdapter = new ViperArchiveAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view1, position) -> {
            ViperBean.ArchiveBean archiveBean = mAdapter.getItem(position);
            new UIActionSheet.Builder(getContext())
                    .addOption("修改档案", Color.parseColor("#333333"), () -> {
                        // The member is read from the host at click time; if it has not loaded yet
                        // (null), the edit option does nothing.
                        viperBean = ((ViperDetailActivity) getActivity()).getViper();
                        if (viperBean == null) {
                            return;
                        }
                        // Only a super user, or the employee whose id matches the record's
                        // employeId, may edit; everyone else gets a message.
                        if (!MyApplication.isSuper() && !MyApplication.getUserId_2().equals(archiveBean.employeId)) {
                            showMsg("权限不足");
                            return;
                        }

                        Intent intent = new Intent(getActivity(), ViperAddArchiveActivity.class);
                        intent.putExtra("bean", viperBean);
                        intent.putExtra("archiveBean", archiveBean);
                        // All three screens share request code 21, and onActivityResult reloads on
                        // RESULT_OK without checking the code.
                        startActivityForResult(intent, 21);

                    })
                    .addOption("删除档案", Color.parseColor("#333333"), () -> {

                        CircleDialog.Builder builder = new CircleDialog.Builder();
                        builder.setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除本条数据")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The permission check runs only after the user confirms,
                                        // so anyone can open the dialog but only allowed users
                                        // reach the delete request.
                                        if (!MyApplication.isSuper() && !MyApplication.getUserId_2().equals(archiveBean.employeId)) {
                                            showMsg("权限不足");
                                            return;
                                        }
                                        deleteFeedBack(archiveBean.trackId);
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getChildFragmentManager());
                    })
                    .create().show();

        });
        // Only VIP shop builds register load-more. Other builds get pageSize 5, so they only ever
        // see the first five rows.
        if (MyApplication.isVipShop()) { // 只有vip版才有加载跟多
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    Log.e(TAG, "--------onLoadMoreRequested: ");
                    requestFeedBackList();
                }
            }, mRecycleView);
        } else {
            pageSize = 5;
        }

        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) empty.findViewById(R.id.tv_content)).setText("还没有留下痕迹 ~~");
        mAdapter.setEmptyView(empty);

        // 添加档案
        tvAddArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viperBean = ((ViperDetailActivity) getActivity()).getViper();
                if (viperBean == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ViperAddArchiveActivity.class);
                intent.putExtra("bean", viperBean);
                startActivityForResult(intent, 21);

            }
        });

        // 用户回访
        tvAddFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viperBean = ((ViperDetailActivity) getActivity()).getViper();
                if (viperBean == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ViperCallBackActivity.class);
                intent.putExtra("bean", viperBean);
                startActivityForResult(intent, 21);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, from adding, editing or a callback, reloads from the first page.
        if (resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            requestFeedBackList();
        }
    }

    /**
     * -----------------------------------------------------------------------
     * -- 网络请求
     * -----------------------------------------------------------------------
     */


    // 获取反馈列表
    public void requestFeedBackList() {

        Log.e(TAG, "--------requestFeedBackList: ");

        // Without the "viper_archives" place power, no request is sent and the list stays as it
        // was.
        if (!MyApplication.placeHasPower("viper_archives")) {
            showMsg("权限不足");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("pageSize", pageSize + "");
        map.put("puserId", puserId);
        map.put("pageIndex", String.valueOf(pageIndex));

        // Posts through the host activity, which is cast to BaseActivity. Both callbacks stop the
        // spring refresh animation first.
        NetTools.shared().post((BaseActivity) getActivity(), "placeUser.getTrackList", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                springView.onFinishFreshAndLoad();
                if (response.getString("retCode").equals("200")) {
                    List<ViperBean.ArchiveBean> list = JSON.parseArray(response.getString("retData"), ViperBean.ArchiveBean.class);
                    // Worked case: the first call sends pageIndex 1, gets 20 rows and replaces the
                    // list, and pageIndex becomes 2. The next load-more sends 2, and its rows are
                    // appended.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }

                    if (MyApplication.isVipShop()) { // 只有vip版才有加载跟多
                        // A short page marks the end. For example, 13 rows against pageSize 20
                        // calls loadMoreEnd, and the adapter stops asking for more.
                        if (list.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {

                        // A full page of 5 means more records may exist, so the upsell footer is
                        // shown. With 3 rows, no footer appears.
                        if (list.size() == pageSize) {
                            addVipFooter(); // 非会员只展示5条数据
                        }

                    }

                    // The page number is only raised when retCode is "200", so a failed load-more
                    // asks for the same page again.
                    pageIndex++;
                } else if (MyApplication.isVipShop()) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                springView.onFinishFreshAndLoad();
                if (MyApplication.isVipShop()) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Replaces any existing footer with a single upsell footer. Removing the old footers first
     * keeps repeated refreshes from stacking copies.
     */
    void addVipFooter() {

        // The call comes from an asynchronous network callback. Once the fragment is detached,
        // getLayoutInflater can no longer be used, so it returns early.
        if (!isAdded()) {
            return;
        }

        mAdapter.removeAllFooterView();
        View footerView = getLayoutInflater().inflate(R.layout.layout_archive_footer, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.app.showVipMsg("会员档案");
            }
        });
        mAdapter.addFooterView(footerView);
    }

    // 删除档案
    void deleteFeedBack(String trackId) {
        Map<String, String> map = new HashMap<>();
        map.put("trackId", trackId);
        NetTools.shared().post((BaseActivity) getActivity(), "placeUser.removePlaceUserArchive", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                // The reload happens for any success callback, without reading retCode, so the
                // list is refreshed from the server whether or not the delete actually took
                // effect.
                pageIndex = 1;
                requestFeedBackList();
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }
}
