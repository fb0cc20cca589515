/*
 * Lists a venue's staff for one status, either active (1) or departed (0), fixed when the fragment
 * is built through newInstance. Each refresh resets to page one and clears the adapter. For active
 * staff it then issues two calls to the same "placeStaff.getPlaceStaffList" endpoint: one for
 * founders and managers, whose rows go at the top under group header rows, and one for ordinary
 * staff, appended below an "员工" header. Departed staff use only the second call, with no headers
 * and no manageStatus filter. Load more advances pageIndex and fetches the next staff page, and
 * taps open the staff editor, the intimacy screen or the avatar viewer.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.place.adapter.MemberAdapter;
import com.pritatec.mlmanager.module.login.BigImageActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffListFragment extends BasePageFragment {
    private static final String TAG = "StaffListFragment";
    /**
     * Argument key under which newInstance stores the status and onCreateView reads it back.
     */
    public static String KEY_STATUS = "KEY_STATUS";
    /**
     * Sent as the request's "status" field; the value 1 also turns on the manager section and the
     * header rows.
     */
    public static int STATUS_NORMAL = 1;
    public static int STATUS_LEAVE_OFFICE = 0;
    private MemberAdapter mMemberAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private int status = STATUS_NORMAL;
    /**
     * 1-based page number shared by both requests; onRefresh resets it and onLoadMore advances it.
     */
    private int pageIndex = 1;

    public static StaffListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        StaffListFragment fragment = new StaffListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing status argument falls back to the active list.
        this.status = getArguments().getInt(KEY_STATUS, STATUS_NORMAL);
        View view = inflater.inflate(R.layout.fragment_staff_list, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rvList = view.findViewById(R.id.rv_list);
        mMemberAdapter = new MemberAdapter();
        rvList.setAdapter(mMemberAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the ordinary staff call pages; the manager section is loaded once per
                // refresh, at page 1.
                pageIndex++;
                getPlaceUserList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                StaffListFragment.this.onRefresh();
            }
        });
        mMemberAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            int itemType = item.getItemType();
            // Item type 1 is a staff row; header rows are built with itemType 0 and fall through,
            // so tapping a header does nothing.
            if (itemType == 1) {
                Intent intent = new Intent(getContext(), StaffMsgActivity.class);
                intent.putExtra("type", HandleType.EDIT);
                intent.putExtra("bean", (StaffBean) item);
                // Tells the editor whether the row came from the departed list.
                intent.putExtra("isLeaveStatus", status == STATUS_LEAVE_OFFICE);
                // When the fragment comes back, onResume calls onRefresh, so the list reloads
                // after the editor closes.
                startActivityForResult(intent, 10);
            }
        });

        mMemberAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            //进入员工亲密度详情或查看头像大图
            StaffBean data = (StaffBean) adapter.getData().get(position);
            // Any tapped child other than layout_intimate is treated as the avatar.
            if (view1.getId() == R.id.layout_intimate) {
                Intent intent = new Intent(getContext(), StaffIntimateActivity.class);
                intent.putExtra("data", data);
                ((BaseActivity) getActivity()).pushNext(intent);
            } else {
                if (StringUtil.isEmpty(data.avatarUrl)) {
                    return;//无头像时，不查看大图
                }
                Intent intent = new Intent(getContext(), BigImageActivity.class);
                intent.putExtra("imageUrl", data.avatarUrl);
                ((BaseActivity) getActivity()).pushNext(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step after returning from the editor or the
        // detail screens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The list is cleared and redrawn at once, so an empty answer leaves no old rows on screen.
        mMemberAdapter.getData().clear();
        mMemberAdapter.notifyDataSetChanged();
        // The manager call starts first, but its rows are inserted at index 0. They therefore land
        // above the staff rows whichever answer arrives first.
        if (status == STATUS_NORMAL) {
            getManagerUserList();
        }
        getPlaceUserList();
    }

    private void getManagerUserList() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        // manageStatus "1" here and "0" in getPlaceUserList split the same endpoint into the
        // manager section and the staff section.
        params.put("manageStatus", "1");
        params.put("status", String.valueOf(status));
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));
        // Called only from onRefresh, so pageIndex is always 1 here.
        NetTools.shared().post((BaseActivity) getActivity(), "placeStaff.getPlaceStaffList", params, null, pageIndex == 1, new FastResponseHandler() {
            @Override
            public void onSuccess(int id, JSONObject response) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<StaffBean> dataBeanList = JSON.parseArray(response.getString("retData"), StaffBean.class);
                    // emps gathers founder rows and managers gathers manager rows; both are merged
                    // into allData so a single addData call inserts them in that order.
                    List<StaffBean> emps = new ArrayList<>(),
                            managers = new ArrayList<>(),
                            allData = new ArrayList<>();
                    if (ObjectUtils.isNotEmpty(dataBeanList)) {
                        for (StaffBean bean : dataBeanList) {
                            // Each founder gets its own "超级管理员" header followed by the founder,
                            // while managers share one "管理员" header added before the first of
                            // them. For example, founder A with managers B and C gives [超级管理员, A,
                            // 管理员, B, C].
                            if (bean.isFounder.equals("1")) {
                                StaffBean instance = new StaffBean();
                                instance.itemType = 0;
                                instance.groupName = "超级管理员";
                                emps.add(instance);
                                emps.add(bean);
                            } else if (bean.isManage.equals("1")) {
                                if (managers.isEmpty()) {
                                    StaffBean instance = new StaffBean();
                                    instance.itemType = 0;
                                    instance.groupName = "管理员";
                                    managers.add(instance);
                                }
                                managers.add(bean);
                            }

                        }
                    }
                    allData.addAll(emps);
                    allData.addAll(managers);
                    // Position 0 puts the section above any staff rows the other call has already
                    // added.
                    mMemberAdapter.addData(0, allData);
                }

            }

            @Override
            public void onFailure(int id, String err) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getPlaceUserList() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        // Departed staff are requested without manageStatus, so that list is not split by role.
        if (status == STATUS_NORMAL) {

            params.put("manageStatus", "0");
        }
        params.put("status", String.valueOf(status));
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post((BaseActivity) getActivity(), "placeStaff.getPlaceStaffList", params, null, pageIndex == 1, new FastResponseHandler() {
            @Override
            public void onSuccess(int id, JSONObject response) {
                // Both the load-more and refresh indicators are finished on every answer, because
                // this handler serves pull to refresh and load more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<StaffBean> dataBeanList = JSON.parseArray(response.getString("retData"), StaffBean.class);
                    if (ObjectUtils.isNotEmpty(dataBeanList)) {
                        if (status == STATUS_NORMAL) {
                            // The "员工" header is added only on the first page and only when that
                            // page has rows; later pages append directly beneath it.
                            if (pageIndex == 1) {
                                StaffBean instance = new StaffBean();
                                instance.itemType = 0;
                                instance.groupName = "员工";
                                mMemberAdapter.addData(instance);
                            }
                            mMemberAdapter.addData(dataBeanList);
                        } else if (status == STATUS_LEAVE_OFFICE) {
                            mMemberAdapter.addData(dataBeanList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int id, String err) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

}
