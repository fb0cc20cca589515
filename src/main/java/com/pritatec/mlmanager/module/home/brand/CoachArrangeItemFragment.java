/*
 * Shows one coach's schedule in a fragment, grouped by date. The host sets the coach through
 * upStaffBean, which may arrive before or after the view exists; onCreateView replays a stored
 * coach, so the name and schedule load either way. getScheduleInfo flattens the server's date
 * sections into header and child rows for MeMutiAdapter and ignores replies that belong to a coach
 * no longer selected.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.ReserveSectionBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.fragment.adapter.MeMutiAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排课查询里选中教练的课表：按日期分组列出该教练的排课
 */
public class CoachArrangeItemFragment extends Fragment {

    private TextView tvName;
    private MeMutiAdapter mAdapter;
    /**
     * The coach last passed to upStaffBean; it stays null until the host sets one, and until then
     * the list shows its empty view.
     */
    private StaffBean staffBean;

    /**
     * The arguments are an empty Bundle; the coach never travels through arguments, only through
     * upStaffBean.
     */
    public static CoachArrangeItemFragment newInstance() {
        CoachArrangeItemFragment fragment = new CoachArrangeItemFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_arrange, container, false);
        tvName = view.findViewById(R.id.tv_name);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the empty view shows until a schedule arrives.
        mAdapter = new MeMutiAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(inflater.inflate(R.layout.layout_empty, null));
        if (staffBean != null) {
            upStaffBean(staffBean);
        }
        return view;
    }

    /**
     * Shows the given coach; before the view exists the coach is kept and shown once it does.
     */
    public void upStaffBean(StaffBean bean) {
        staffBean = bean;
        // tvName is null before onCreateView runs, and that null is the sign that the view is not
        // built yet.
        if (tvName == null) {
            return;
        }
        tvName.setText(bean.trueName);
        getScheduleInfo();
    }

    private void getScheduleInfo() {
        // The id is captured when the request is made, so the reply can be matched against the
        // coach that is selected when it arrives.
        final String employeId = staffBean.employeId;
        Map<String, String> params = new HashMap<>();
        params.put("employeId", employeId);
        // The host activity must be a BaseActivity, because NetTools receives it through this
        // cast.
        NetTools.shared().post((BaseActivity) getActivity(), "brandPersonal.getScheduleInfo", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A reply for a coach no longer selected is dropped.
                if (!isAdded() || !employeId.equals(staffBean.employeId)) {
                    return;
                }
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ReserveSectionBean> data = JSON.parseArray(response.getString("retData"), ReserveSectionBean.class);
                    List<MultiItemEntity> list = new ArrayList<>();
                    // Example: sections with 3 and 2 children give 7 rows: a header, 3 children, a
                    // header, 2 children. A section whose childs is null is left out together with
                    // its header.
                    for (ReserveSectionBean section : data) {
                        if (section.childs == null) {
                            continue;
                        }
                        GroupItem groupItem = new GroupItem();
                        groupItem.setData(section);
                        list.add(groupItem);
                        for (int i = 0; i < section.childs.size(); i++) {
                            ChildItem childItem = new ChildItem();
                            childItem.setData(section.childs.get(i));
                            list.add(childItem);
                        }
                    }
                    // The whole list is replaced, so switching coach never mixes two schedules.
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
