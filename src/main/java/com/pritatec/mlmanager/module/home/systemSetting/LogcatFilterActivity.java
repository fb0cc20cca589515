/*
 * Edits the filter for the operation log: a keyword, a start and end date, and either one module
 * (action) or one operation inside a module. An incoming "requestBean" pre-fills the fields.
 * Module and operation rows are fetched from placeLog.getLogFilter and flattened into one list of
 * group rows (type 0) and child rows (type 1), and their selection is restored from the bean. The
 * left button resets the screen. The right button checks the date range, copies the fields and the
 * single selected row into the bean, and returns it with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.LogFilterBean;
import com.pritatec.mlmanager.bean.LogcatRequestBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.module.home.systemSetting.adapter.LogFilterAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 操作日志筛选：关键词、日期、模块/操作，确定后以 "requestBean" 返回
 */
public class LogcatFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as an empty bean, so a call without "requestBean" still has a bean to fill and
     * return; a passed bean replaces it.
     */
    private LogcatRequestBean requestBean = new LogcatRequestBean();
    private EditText edKeyword;
    private TextView tvStart, tvEnd;
    private LogFilterAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat_filter);
        LogcatRequestBean temp = (LogcatRequestBean) getIntent().getSerializableExtra("requestBean");
        if (temp != null) {
            requestBean = temp;
        }
        initTitleAndText("筛选", "重置", "确定");
        edKeyword = findViewById(R.id.ed_keyword);
        tvStart = findViewById(R.id.tv_date_start);
        tvEnd = findViewById(R.id.tv_date_end);
        edKeyword.setText(requestBean.keyword);
        tvStart.setText(requestBean.startDate);
        tvEnd.setText(requestBean.endDate);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogFilterAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        // The tapped row's new state is worked out before every row is cleared. Tapping the
        // selected row leaves nothing selected, and tapping any other row moves the single
        // selection to it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MExpandItem clicked = mAdapter.getData().get(position);
            boolean select = !clicked.isSelected;
            for (MExpandItem item : mAdapter.getData()) {
                item.isSelected = false;
            }
            clicked.isSelected = select;
            adapter.notifyDataSetChanged();
        });
        requestFilterList();
    }

    @Override
    public void onClick(View v) {
        // Only the two date TextViews register this listener, so the cast holds, and the picked
        // date is written back into whichever of them was tapped.
        final TextView textView = (TextView) v;
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        // A field that already holds a date opens the picker on that date; an empty field leaves
        // the dialog's own start date.
        if (StringUtil.isNotEmpty(textView.getText().toString())) {
            dialog.setStartDate(DateUtil.String2Date(textView.getText().toString()));
        }
        dialog.setOnSureLisener(date -> textView.setText(DateUtil.dateToStr(date, "yyyy-MM-dd")));
        dialog.show();
    }

    @Override
    protected void onLeftTextClick(View v) {
        super.onLeftTextClick(v);
        // Reset only clears the screen. The bean keeps its old values until confirming overwrites
        // them.
        edKeyword.setText("");
        tvStart.setText("");
        tvEnd.setText("");
        for (MExpandItem item : mAdapter.getData()) {
            item.isSelected = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        String start = tvStart.getText().toString();
        String end = tvEnd.getText().toString();
        // On false the screen stays open and the bean is left untouched.
        if (!DateUtil.compareStartAndEndDate(start, end, this, "")) {
            return;
        }
        requestBean.keyword = edKeyword.getText().toString().trim();
        requestBean.startDate = start;
        requestBean.endDate = end;
        // Both values are cleared first, so with no selected row they go back as empty strings and
        // no longer filter.
        requestBean.action = "";
        requestBean.operate = "";
        for (MExpandItem item : mAdapter.getData()) {
            if (!item.isSelected) continue;
            // A group row sets only action. An operation row sets both, taking its parentKey as
            // action: operation "x" under module "m" gives action "m" and operate "x". The
            // single-selection rule means at most one row contributes.
            if (item.getItemType() == 0) {
                requestBean.action = ((LogFilterBean) item.getData()).key;
            } else if (item.getItemType() == 1) {
                LogFilterBean.OperateBean operate = (LogFilterBean.OperateBean) item.getData();
                requestBean.action = operate.parentKey;
                requestBean.operate = operate.key;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("requestBean", requestBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the flat row list from the server's groups. Each group row is followed directly by
     * its operation rows, so list order is group, its children, next group, and so on.
     */
    private void requestFilterList() {
        NetTools.shared().post(this, "placeLog.getLogFilter", new HashMap<>(), null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<LogFilterBean> list = JSON.parseArray(response.getString("retData"), LogFilterBean.class);
                    List<MExpandItem> items = new ArrayList<>();
                    for (LogFilterBean bean : list) {
                        MExpandItem group = new MExpandItem();
                        group.type = 0;
                        group.setData(bean);
                        // A group is restored as selected only when the bean has an action and no
                        // operate. A saved operation therefore selects its child row, not its
                        // group.
                        group.isSelected = StringUtil.isEmpty(requestBean.operate) && bean.key != null && bean.key.equals(requestBean.action);
                        items.add(group);
                        // A group without operates contributes just its own row.
                        if (bean.operates == null) continue;
                        for (LogFilterBean.OperateBean operate : bean.operates) {
                            // Operations without a parentKey inherit their group's key. Both the
                            // restore check below and the confirm step read parentKey as the
                            // action.
                            if (StringUtil.isEmpty(operate.parentKey)) {
                                operate.parentKey = bean.key;
                            }
                            MExpandItem item = new MExpandItem();
                            item.type = 1;
                            item.setData(operate);
                            // Both keys must match, so an operation key only counts as selected
                            // inside the saved action's group.
                            item.isSelected = operate.key != null && operate.key.equals(requestBean.operate)
                                    && operate.parentKey.equals(requestBean.action);
                            items.add(item);
                        }
                    }
                    // Rows are only replaced on success. After a failure or a non-200 code the
                    // list stays empty and no module can be picked.
                    mAdapter.setNewData(items);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
