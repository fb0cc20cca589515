/*
 * Shows a paged list of visitor records loaded from "placeUser.getPlaceUserList" with isMember
 * "0", and lets the user pick records by puserId to hand on to task, SMS or caller screens.
 * onCreate wires views and listeners in init, then loads page 1. Each successful response either
 * replaces or extends the adapter data and advances pageIndex. Pull-to-refresh and any RESULT_OK
 * coming back from a started screen reset to page 1. selectArr is shared by the select-all toggle,
 * row child clicks, the count label and the adapter's selection display, and it is cleared
 * whenever page 1 is requested.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity;
import com.pritatec.mlmanager.module.home.sms.SmsSendActivity;
import com.pritatec.mlmanager.module.home.task.ViperAddTaskVC;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperListAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客列表
 */
public class NewVisitorActivity extends BaseActivity {
    private TextView tvLabel, tvTask, tvSms;
    private ImageView ivSelect;
    private RecyclerView mRecycleView;
    private ViperListAdapter mAdapter;
    /**
     * Next page to request. Value 1 means the response replaces the list and the selection is
     * cleared; it grows by one after each successful response that carries retData.
     */
    int pageIndex = 1;
    /**
     * Holds the server's retCount as text for the label, and stays "0" until a response includes
     * it.
     */
    private String allCount = "0";
    /**
     * Passed unchanged to the add and copy screens opened from the popup.
     */
    private String isGuest = "1";
    /**
     * While isSelectAll is true, each newly loaded page also has its IDs added to selectArr.
     * isFromSms comes from the intent and turns the SMS button into a confirm that returns the
     * selection.
     */
    Boolean isSelectAll = false, isFromSms = false;
    View addBtn;
    /**
     * puserId values in the order they were selected. The adapter receives this same list through
     * setSelectData.
     */
    ArrayList<String> selectArr = new ArrayList<>();
    private LinearLayout layoutTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        init();
        initRefreshLayout();
        // Runs after init because the response callback uses mAdapter and tvLabel.
        getPlaceUserList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        initTitleLayout("访客");
        isFromSms = getIntent().getBooleanExtra("isFromSms", false);
        tvLabel = findViewById(R.id.tv_label);
        ivSelect = findViewById(R.id.iv_select);
        tvTask = findViewById(R.id.tv_task);
        tvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectArr.size() == 0) {
                    showMsg("请选择访客");
                    return;
                }
                Intent intentPhone = new Intent(NewVisitorActivity.this, ViperAddTaskVC.class);
                // An ArrayList<String> matches the Serializable overload of putExtra, so the
                // receiver reads "puserIds" as a serializable extra.
                intentPhone.putExtra("puserIds", selectArr);
                pushNext(intentPhone);
            }
        });
        tvSms = findViewById(R.id.tv_sms);
        tvSms.setText(isFromSms ? "确定" : "发短信");
        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectArr.size() == 0) {
                    showMsg("请选择访客");
                    return;
                }
                // From the SMS flow the selection goes back to the caller and this screen closes.
                // Otherwise SmsSendActivity opens with request code 1000, and a RESULT_OK from it
                // reloads page 1 in onActivityResult, which clears the selection.
                if (isFromSms) {
                    Intent intent = new Intent();
                    intent.putExtra("puserIds", selectArr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intentPhone = new Intent(NewVisitorActivity.this, SmsSendActivity.class);
                    intentPhone.putExtra("puserIds", selectArr);
                    pushNextWithResult(intentPhone, 1000);
                }
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all copies only the rows loaded so far. With 50 rows loaded you get 50
                // IDs, and a later page of 30 while the flag is still on brings it to 80.
                isSelectAll = !isSelectAll;
                if (!isSelectAll) {
                    selectArr.clear();
                } else {
                    // The list is cleared before refilling so IDs already chosen are not added
                    // twice.
                    selectArr.clear();
                    for (ViperBean dto : mAdapter.getData()) {
                        selectArr.add(dto.puserId);
                    }
                }
                ivSelect.setImageResource(isSelectAll ? R.drawable.muti_selected : R.drawable.muti_no_selected_gray);
                setSelectLabelData();
                mAdapter.setSelectData(selectArr);
                mAdapter.notifyDataSetChanged();
            }
        });
        addBtn = findViewById(R.id.top_right_btn);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightWindow();
            }
        });
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ViperListAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean dto = mAdapter.getData().get(position);
                Intent intent = new Intent(NewVisitorActivity.this, ViperDetailActivity.class);
                intent.putExtra("id", dto.puserId);
                pushNext(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean dto = mAdapter.getData().get(position);
                // Toggles a single ID, using String equality for both contains and remove.
                if (selectArr.contains(dto.puserId)) {
                    selectArr.remove(dto.puserId);
                } else {
                    selectArr.add(dto.puserId);
                }
                // The flag and icon come from comparing counts only. With 50 rows and 50 selected
                // it shows all selected; deselecting one gives 49 versus 50 and switches it off.
                ivSelect.setImageResource(selectArr.size() == mAdapter.getData().size() ? R.drawable.muti_selected : R.drawable.muti_no_selected_gray);
                isSelectAll = mAdapter.getData().size() == selectArr.size();
                setSelectLabelData();
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the pageIndex that the previous successful response already advanced.
                getPlaceUserList();
            }
        }, mRecycleView);
        layoutTop = findViewById(R.id.layout_top);
        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result, so returning from the filter screen does not trigger a
                // reload here.
                Intent intent = new Intent(NewVisitorActivity.this, ViperListFilterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);//启动过渡动画
            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes getPlaceUserList replace the data and clear the selection.
        pageIndex = 1;
        getPlaceUserList();
    }

    private void getPlaceUserList() {
        // Page 1 starts from an empty selection so IDs from the previous list do not carry over.
        if (pageIndex == 1) {
            isSelectAll = false;
            selectArr.clear();
        }

        final Map<String, String> map = new HashMap<>();
        map.put("isMember", "0");
        map.put("keyword", "");
        // Page size 50 matches the last-page threshold checked after parsing.
        map.put("pageSize", "50");
        map.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post(this, "placeUser.getPlaceUserList", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                // The refresh spinner stops whatever retCode comes back.
                endRefresh();
                if (data.getString("retCode").equals("200")) {
                    if (data.containsKey("retData")) {
                        List<ViperBean> temps = JSON.parseArray(data.getString("retData"), ViperBean.class);
                        //设置选中状态
                        if (isSelectAll) {
                            for (ViperBean bean : temps) {
                                selectArr.add(bean.puserId);
                            }
                        }
                        mAdapter.setSelectData(selectArr);
                        if (pageIndex == 1) {
                            mAdapter.setNewData(temps);
                        } else {
                            mAdapter.addData(temps);
                        }
                        // A short page marks the end. Pages of 50, 50 and 12 end on the third
                        // call; if the last full page is exactly 50, the next call returns 0 rows
                        // and ends the list then.
                        if (temps.size() < 50) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Advances only when retData is present, so a response without it leaves
                        // the same page to be requested again.
                        pageIndex++;
                    }
                    // retCount is read separately from retData, and the label refreshes only when
                    // it arrives.
                    if (data.containsKey("retCount")) {
                        allCount = data.getString("retCount");
                        setSelectLabelData();
                    }
                } else {
                    // A non-200 retCode marks load-more as failed and leaves pageIndex unchanged,
                    // so a retry asks for the same page.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String err) {
                // On failure the refresh spinner is stopped and the load-more state is marked
                // failed.
                endRefresh();
                mAdapter.loadMoreFail();
            }
        });
    }

    void setSelectLabelData() {
        // For example, allCount "120" with 3 IDs selected shows "全部 (120)，已选3".
        tvLabel.setText("全部 (" + allCount + ")，已选" + selectArr.size());
    }

    private EasyPopup chooseRightWindow;

    private void showRightWindow() {
        // The popup and its listeners are built once on first use, then reused on every later tap.
        if (chooseRightWindow == null) {
            chooseRightWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setDimView((ViewGroup) findViewById(R.id.layout_content))
                    .setContentView(this, R.layout.popu_vip_manager)
                    .apply();
            chooseRightWindow.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVisitorActivity.this, ViperMsgActivity.class);
                    // Request code 10. Any RESULT_OK from this screen reloads the first page.
                    intent.putExtra("isGuest", isGuest);
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });
            chooseRightWindow.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVisitorActivity.this, PhoneBookActivity.class);
                    intent.putExtra("isGuest", isGuest);
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });
            chooseRightWindow.findViewById(R.id.tv_import).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVisitorActivity.this, ViperImportActivity.class);
                    // Started without a result, so importing does not refresh this list on return.
                    pushNext(intent);
                    chooseRightWindow.dismiss();
                }
            });
        }
        chooseRightWindow.showAsDropDown(addBtn, 0, 0);
    }

    ViperBean.LabelBean receiveLabelBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode, so a RESULT_OK from request code 10 or 1000 alike reloads from
        // page 1.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            getPlaceUserList();
        }
    }

}
