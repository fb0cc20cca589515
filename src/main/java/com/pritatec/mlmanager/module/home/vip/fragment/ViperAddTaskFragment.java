/*
 * Lists a member's follow-up tasks inside ViperDetailActivity in pages of 20, with pull-to-refresh
 * from SpringView and load-more from the adapter. The first fetch waits until the fragment is
 * first shown. The list reloads from page 1 on refresh, and whenever a screen launched from here
 * returns RESULT_OK. The item buttons open TaskOverVC, and the add button opens ViperAddTaskVC.
 * The item buttons require a paid user, and every fetch requires the "viper_follow" power.
 * pageIndex is shared between the listeners and the response handler, and it advances only after a
 * full page arrives.
 */
package com.pritatec.mlmanager.module.home.vip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.TaskBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.task.TaskOverVC;
import com.pritatec.mlmanager.module.home.task.ViperAddTaskVC;
import com.pritatec.mlmanager.module.home.task.adapter.ViperTaskDataAdapter;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperAddTaskFragment extends BasePageFragment {

    private RecyclerView mRecycleView;
    private SpringView springView;
    ViperBean viperBean;

    /**
     * Next page to request. It is reset to 1 for the first show, for a refresh and after a
     * successful result. It is increased only when a full page of 20 comes back, so a short or
     * failed load leaves it on the same page.
     */
    int pageIndex = 1;
    /**
     * Filled from the host activity in onCreateView; it stays an empty string until then.
     */
    String puserId = "";
    private TextView tvAddFeedback;

    private ViperTaskDataAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        initView(rootView);

        // The host must be a ViperDetailActivity, because the member id is read from its field.
        puserId = ((ViperDetailActivity) getActivity()).puserId;

        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request is made here, when the fragment first becomes visible, rather than in
        // onCreateView.
        pageIndex = 1;
        requestFeedBackList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View rootView) {
        tvAddFeedback = rootView.findViewById(R.id.tv_add_feedback);

        mRecycleView = rootView.findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        springView = rootView.findViewById(R.id.refresh_spring);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestFeedBackList();
            }

            // Left empty because paging is driven by the adapter's load-more listener, not by
            // SpringView.
            @Override
            public void onLoadmore() {

            }
        });

        mAdapter = new ViperTaskDataAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No increment is made here, because onSuccess already advanced pageIndex after
                // the previous full page.
                requestFeedBackList();
            }
        }, mRecycleView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The paid-user check comes before any button action; a user who is not paid gets
                // the prompt and nothing else happens.
                boolean auth= MyApplication.isPaidUser();
                if(!auth){
                    MyApplication.getInstance().showPaidUser("会员跟进");
                    return;
                }

                TaskBean bean = (TaskBean) adapter.getData().get(position);

                if (view.getId() == R.id.tv_sure) {
                    // The status is written into the list's own bean before it goes into the
                    // intent: "2" for tv_sure, "0" for tv_cancel.
                    bean.status = "2";
                    Intent intent = new Intent(getActivity(), TaskOverVC.class);
                    intent.putExtra("bean", bean);
                    // All three launches use request code 1000. onActivityResult checks only the
                    // result code, so any of these screens returning RESULT_OK triggers a reload.
                    startActivityForResult(intent, 1000);
                } else if (view.getId() == R.id.tv_cancel) {
                    bean.status = "0";
                    Intent intent = new Intent(getActivity(), TaskOverVC.class);
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent, 1000);
                }


            }
        });

        tvAddFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member is read from the host when the button is clicked; if the host has
                // none yet, the click does nothing.
                viperBean = ((ViperDetailActivity) getActivity()).getViper();
                if (viperBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ViperAddTaskVC.class);
                intent.putExtra("bean", viperBean);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            //成功刷新列表
            pageIndex = 1;
            requestFeedBackList();
        }
    }

    public void requestFeedBackList() {

        // Without the "viper_follow" power, a message is shown and no request is sent.
        boolean s=MyApplication.placeHasPower("viper_follow");
        if(!s){
            showMsg("权限不足");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "20");
        params.put("puserId", puserId);
        params.put("pageIndex", String.valueOf(pageIndex));

        NetTools.shared().post((BaseActivity) getActivity(), "place.getFollowListByUser", params, null, false,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // SpringView is finished on both the success and the failure path, so its
                        // refresh animation stops either way.
                        springView.onFinishFreshAndLoad();
                        if (response.getString("retCode").equals("200")) {
                            List<TaskBean> result = JSONObject.parseArray(response.getString("retData"), TaskBean.class);
                            if (pageIndex == 1) {
                                mAdapter.setNewData(result);
                            } else {
                                mAdapter.addData(result);
                            }

                            // For example, if page 1 returns 20 tasks, pageIndex becomes 2 and
                            // more can be loaded. If it returns 12 tasks, loadMoreEnd is called
                            // and pageIndex stays at 1.
                            if (result.size() < 20) {
                                mAdapter.loadMoreEnd();
                            } else {
                                pageIndex++;
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        springView.onFinishFreshAndLoad();
                        // pageIndex is left unchanged here, so a retried load-more fetches the
                        // same page again.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
