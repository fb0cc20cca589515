/*
 * Shows a paged member list with a row of quick label chips and a collapsible filter panel, and
 * lets the user pick members for a text message or a task. onCreate wires the views, then loads
 * the label catalogue and the first page of members. Each reload goes through getPlaceUserList,
 * which reads selectLabelBean, pageIndex and isGuest. The chip row, the filter panel's confirm
 * button, pull-to-refresh and any RESULT_OK return all reset pageIndex to 1 before calling it. The
 * chosen member ids build up in selectArr, which feeds the adapter's check marks, the summary text
 * and the outgoing intents.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.bean.ViperBean.LabelBean;
import com.pritatec.mlmanager.bean.ViperBean.LabelSectionBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity;
import com.pritatec.mlmanager.module.home.sms.SmsSendActivity;
import com.pritatec.mlmanager.module.home.task.ViperAddTaskVC;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperLabelAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperListAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperTagFilterAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperListActivity extends BaseActivity {

    SpringView springView;
    View addBtn;
    /**
     * Number of the next page to request. It is moved forward only after a page loads, and every
     * reload sets it back to 1.
     */
    int pageIndex = 1;

    private RecyclerView mRecycleView;
    private ViperListAdapter mAdapter;
    private EasyPopup chooseRightWindow;

    private RecyclerView recyclerLabel;
    private ViperLabelAdapter topAdapter;

    private TextView tvLabel;
    private ImageView ivSelect;
    private TextView tvSms;
    private TextView tvFilterCancel;
    private TextView tvFilterSure;
    private TextView tvTask;

    private RelativeLayout layoutFilterGo;
    private RelativeLayout layoutFilter;

    private LinearLayout layoutTop;

    private RecyclerView filterRecycler;
    private ViperTagFilterAdapter tagFilterAdapter;

    /**
     * Sent unchanged with the list request and passed to the add and phone-book screens. Nothing
     * in this class changes it.
     */
    private String isGuest = "0";
    private String title = "";
    /**
     * Total matching members as reported in the list response's retCount, shown in the summary
     * text next to the label name.
     */
    private String allCount = "0";
    /**
     * Every label group returned by the label request, kept so the filter panel can be rebuilt
     * from it.
     */
    private ArrayList<LabelSectionBean> displayLabelSectionArr = new ArrayList<>();
    /**
     * The label that currently filters the list. Its label key is sent as customLabel and its
     * remark is shown in the summary, so it must never be null once init has run.
     */
    private LabelBean selectLabelBean;
    /**
     * A label tapped in the filter panel but not yet applied. It takes effect only when the
     * confirm button is pressed.
     */
    private LabelBean filterLabelBean;
    Boolean isShowFilterView = false;
    /**
     * When true, every member on loaded pages counts as selected, including members on pages
     * appended later.
     */
    Boolean isSelectAll = false;
    /**
     * True when another screen opened this list to collect member ids, so the send button returns
     * them instead of opening the message screen.
     */
    Boolean isFromSms = false;
    ArrayList<String> selectArr = new ArrayList<>();

    /**
     * A label passed in by the caller. When present, the chip row is built from that label's group
     * instead of from the top labels.
     */
    LabelBean receiveLabelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list);
        init();
        initRefreshLayout();
        requestGetLabels();
        getPlaceUserList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        initTitleLayout("会员");
        // When the extra is absent the default is false, so the activity acts as a normal launcher
        // for the message screen.
        isFromSms = getIntent().getBooleanExtra("isFromSms",false);

        selectLabelBean = new LabelBean();
        LabelBean labelBean = (LabelBean) getIntent().getSerializableExtra("labelBean");
        // A passed label is used only when it has a group. Otherwise the list starts on a
        // catch-all entry whose empty label key requests all members. In the first case only the
        // key is known for now, and requestGetLabels later replaces selectLabelBean with the full
        // bean it finds.
        if(labelBean != null && !StringUtil.isEmpty(labelBean.group)){
            receiveLabelBean = labelBean;
            selectLabelBean.label = labelBean.key;
        }else {
            selectLabelBean.enable = "1";
            selectLabelBean.label = "";
            selectLabelBean.remark = "全部";
            selectLabelBean.name = "全部";
        }

        tvLabel = findViewById(R.id.tv_label);
        ivSelect = findViewById(R.id.iv_select);
        tvSms = findViewById(R.id.tv_sms);
        tvTask = findViewById(R.id.tv_task);
        tvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task needs at least one member, so an empty selection stops here with a
                // prompt.
                if (selectArr.size() == 0){
                    showMsg("请选择会员");
                    return;
                }
                Intent intent = new Intent(ViperListActivity.this, ViperAddTaskVC.class);
                intent.putExtra("puserIds",selectArr);
                pushNext(intent);
            }
        });
        tvFilterCancel = findViewById(R.id.tv_filter_cancel);
        tvFilterSure = findViewById(R.id.tv_filter_sure);
        layoutFilterGo = findViewById(R.id.layout_filter_go);
        layoutFilter = findViewById(R.id.layout_filter);
        tvSms.setText("发短信");
        layoutFilter.setVisibility(View.GONE);
        layoutFilterGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header toggles the panel. The cancel button and a chip tap only ever close
                // it.
                isShowFilterView = !isShowFilterView;
                showFilterView();
            }
        });

        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectArr.size() == 0){
                    showMsg("请选择会员");
                    return;
                }
                // In picker mode the selected ids go back to the calling screen and this one
                // finishes.
                if (isFromSms){
                    Intent intent = new Intent();
                    intent.putExtra("puserIds",selectArr);
                    setResult(RESULT_OK,intent);
                    finish();
                    return;
                }
                Intent intent = new Intent(ViperListActivity.this, SmsSendActivity.class);
                intent.putExtra("puserIds",selectArr);
                // Request code 1000. onActivityResult reloads on any RESULT_OK, whatever the
                // request code.
                pushNextWithResult(intent,1000);
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all covers only the rows loaded so far. Rows from later pages are added
                // in getPlaceUserList while the flag stays true.
                isSelectAll = !isSelectAll;
                if (!isSelectAll){
                    selectArr.clear();
                }else {
                    selectArr.clear();
                    for (ViperBean model:mAdapter.getData()) {
                        selectArr.add(model.puserId);
                    }
                }
                ivSelect.setImageResource(isSelectAll?R.drawable.muti_selected:R.drawable.muti_no_selected_gray);
                setSelectLabelData();
                mAdapter.setSelectData(selectArr);
                mAdapter.notifyDataSetChanged();
            }
        });

        tvFilterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowFilterView = false;
                showFilterView();
            }
        });

        tvFilterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label picked in the panel wins. Otherwise the active label is kept, so
                // confirming with the catch-all active and nothing picked fails the empty-key
                // check below.
                LabelBean pickLabelBean = filterLabelBean != null ? filterLabelBean : selectLabelBean;
                if (pickLabelBean == null || StringUtil.isEmpty(pickLabelBean.label)) {
                    showMsg("请选择标签");
                    return;
                }
                // Applying a panel filter needs a VIP shop. Non-VIP shops get the upgrade message,
                // and the list and selection stay as they were.
                if (!MyApplication.isVipShop()){
                    MyApplication.app.showVipMsg("会员管理 - 高级筛选");
                    return;
                }
                // Applies the pick. The chip row highlights its key, and the list reloads from
                // page 1, which also clears the selection.
                selectLabelBean = pickLabelBean;
                isShowFilterView = false;
                showFilterView();
                topAdapter.setKey(selectLabelBean.label);
                topAdapter.notifyDataSetChanged();
                pageIndex = 1;
                getPlaceUserList();
            }
        });

        addBtn = findViewById(R.id.top_right_btn);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRightWindow();
            }
        });

        mRecycleView = findViewById(R.id.choose_place_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);

        mAdapter = new ViperListAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens that member's detail screen. The check mark is a child view
                // and is handled separately below.
                ViperBean model = mAdapter.getData().get(position);
                 Intent intent = new Intent(ViperListActivity.this, ViperDetailActivity.class);
                 intent.putExtra("id",model.puserId);
                 pushNext(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean model = mAdapter.getData().get(position);

                // Toggles this member in the selection. The select-all icon and flag are then
                // worked out by comparing counts. For example, 50 loaded rows with 50 selected
                // gives select-all, and unticking one gives 49 of 50, which clears it.
                if (selectArr.contains(model.puserId))
                    selectArr.remove(model.puserId);
                else
                    selectArr.add(model.puserId);

                ivSelect.setImageResource(selectArr.size() == mAdapter.getData().size() ? R.drawable.muti_selected:R.drawable.muti_no_selected_gray);
                isSelectAll = mAdapter.getData().size() == selectArr.size();
                setSelectLabelData();
                mAdapter.notifyDataSetChanged();

            }
        });
        // Paging asks for the next page with the current pageIndex and label. The flag for the end
        // of the list is set in getPlaceUserList.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPlaceUserList();
            }
        }, mRecycleView);

        layoutTop = findViewById(R.id.layout_top);
        // The top area opens a separate filter screen with a slide-up animation, and no result is
        // expected back.
        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViperListActivity.this, ViperListFilterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
            }
        });
        recyclerLabel = findViewById(R.id.recycler_label);
        // Four chips per row, each one cell wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerLabel.setLayoutManager(gridLayoutManager);
        topAdapter = new ViperLabelAdapter();
        topAdapter.bindToRecyclerView(recyclerLabel);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabelBean labelBean = topAdapter.getData().get(position);
                // Chips whose isVip is not "0" are locked for non-VIP shops. The catch-all chip is
                // built with isVip "0", so it is always allowed.
                if (!MyApplication.isVipShop() && !labelBean.isVip.equals("0")){
                    MyApplication.app.showVipMsg("会员管理 - 高级筛选");
                    return;
                }
                selectLabelBean = labelBean;
                topAdapter.setKey(selectLabelBean.label);

                if (isShowFilterView){
                    isShowFilterView = false;
                    showFilterView();
                }

                // The chip's highlight comes from setKey, so the adapter is refreshed before the
                // list reloads from page 1.
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getPlaceUserList();
            }
        });

        filterRecycler = findViewById(R.id.filter_recycler);
        tagFilterAdapter = new ViperTagFilterAdapter(null);
        tagFilterAdapter.bindToRecyclerView(filterRecycler);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this,4);
        // Cell widths come from each MExpandItem's span, set in initFilterData: 4 for a group
        // header, 1 for a label and the rest of the row for a filler.
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MExpandItem item = tagFilterAdapter.getData().get(position);
                return item.span;
            }
        });
        filterRecycler.setLayoutManager(gridLayoutManager2);
        tagFilterAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MExpandItem item = tagFilterAdapter.getData().get(position);
                return item.span;
            }
        });
        tagFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = tagFilterAdapter.getData().get(position);
                // Only label cells (type 1) respond. Group headers (type 0) and fillers (type 2)
                // do nothing. Tapping a label records it as pending and asks for its member count.
                if (item.type == 1){
                    LabelBean labelBean = (LabelBean) item.getData();
                    filterLabelBean = labelBean;
                    getFilterDataCount(filterLabelBean);
                }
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
        // Pull-to-refresh reloads from the first page with the current label.
        pageIndex = 1;
        getPlaceUserList();
    }

    private void showFilterView(){
        layoutFilter.setVisibility(isShowFilterView?View.VISIBLE:View.GONE);
    }

    /**
     * 获取标签用户数
     */
    private void getFilterDataCount(LabelBean labelBean) {

        Map<String, String> params = new HashMap<>();
        // The count request sends only the label key. The reply's userCount is written onto the
        // same bean the panel shows.
        params.put("customLabel", labelBean.label);

        NetTools.shared().post(this, "placeUser.getSearchFilterCount", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();

                String errCode = response.getString("retCode");
                if (errCode.equals("200")) {
                    if (response.containsKey("retData")) {
                        JSONObject jsonObject = response.getJSONObject("retData");
                        String count = jsonObject.getString("userCount");
                        // The count is saved on the tapped bean itself. initSelect then marks it,
                        // so the panel can show that label as selected together with its count.
                        labelBean.count = count;
                        tagFilterAdapter.initSelect(labelBean);
                        tagFilterAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                endRefresh();
            }
        });
    }

    /**
     * 获取会员列表
     */
    private void getPlaceUserList() {
        // A first-page load clears select-all and the selection, so ids from an earlier filter are
        // not carried into the new list.
        if (pageIndex == 1) {
            isSelectAll = false;
            selectArr.clear();
        }

        Map<String, String> params = new HashMap<>();
        params.put("isMember", "1");
        params.put("keyword", "");
        // The catch-all entry's empty key is sent as is. Other labels send their own key.
        params.put("customLabel", selectLabelBean.label);
        // The page size of 50 here must match the check below that finds the last page.
        params.put("pageSize", "50");
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("isGuest", isGuest);

        NetTools.shared().post(this, "placeUser.getPlaceUserList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();

                String errCode = response.getString("retCode");
                if (errCode.equals("200")) {
                    if (response.containsKey("retData")) {
                        // When select-all is on, the ids of the new rows are added before the
                        // adapter gets the selection, so appended pages show as checked.
                        List<ViperBean> data = JSON.parseArray(response.getString("retData"), ViperBean.class);

                        if (isSelectAll) {
                            for (ViperBean model : data) {
                                selectArr.add(model.puserId);
                            }
                        }

                        mAdapter.setKey(selectLabelBean.label);
                        mAdapter.setSelectData(selectArr);

                        // Page 1 replaces the rows and any later page adds to them. This depends
                        // on pageIndex still holding the number of the page that was requested.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }

                        // A short page means nothing is left. For example, pages of 50 and then 12
                        // rows end paging, and pageIndex ends at 3.
                        if (data.size() < 50) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // pageIndex goes up only after a successful page with data, so a failed
                        // request retries the same page.
                        pageIndex++;
                    }

                    // retCount is read even when retData is missing, so the total can change
                    // without the rows changing.
                    if (response.containsKey("retCount")) {
                        allCount = response.getString("retCount");
                        setSelectLabelData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                endRefresh();

            }
        });
    }

    void setSelectLabelData(){
        // Summary text built from the label's remark, the total from the last list response and
        // the current selection size.
        String label = selectLabelBean.remark;
        tvLabel.setText(label + " (" +allCount +")，已选" + selectArr.size());
    }

    /**
     * 获取标签集合
     */
    private void requestGetLabels() {
        NetTools.shared().post(this, "placeUser.getSearchFilterV2", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();

                String errCode = response.getString("retCode");
                if (errCode.equals("200")) {
                    if (response.containsKey("retData")) {

                        // Keeps the full catalogue for the filter panel before choosing the few
                        // labels that go into the chip row.
                        List<LabelSectionBean> data = JSON.parseArray(response.getString("retData"), LabelSectionBean.class);
                        displayLabelSectionArr.clear();
                        displayLabelSectionArr.addAll(data);

                        List<LabelBean> vipLabelArr = new ArrayList<>();
                        // A passed-in label builds the chip row from its own group. If no group
                        // name matches, the placeholder section keeps an empty groupName and the
                        // chip row stays empty.
                        if (receiveLabelBean != null && !StringUtil.isEmpty(receiveLabelBean.group)) {
                            LabelSectionBean sectionModel = new LabelSectionBean();
                            for (LabelSectionBean label : displayLabelSectionArr) {
                                if (label.groupName.equals(receiveLabelBean.group)) {
                                    sectionModel = label;
                                    break;
                                }
                            }

                            if (!StringUtil.isEmpty(sectionModel.groupName)){
                                int count = 0;
                                // Takes the first four labels of the group. The one whose key
                                // matches the passed label moves to the front and becomes the
                                // active filter, which also refreshes the highlight and the
                                // summary.
                                for (LabelBean labelBean: sectionModel.childList) {
                                    if (count < 4){
                                        if (labelBean.label.equals(receiveLabelBean.key)){
                                            vipLabelArr.add(0,labelBean);
                                            selectLabelBean = labelBean;
                                            topAdapter.setKey(selectLabelBean.label);
                                            setSelectLabelData();

                                        }else {
                                            vipLabelArr.add(labelBean);
                                        }
                                        count++;
                                    }else {
                                        break;
                                    }
                                }
                            }
                        }else {
                            // Otherwise up to three labels with isTop "1" are gathered, in group
                            // order. They are sorted by their sort field from highest to lowest,
                            // and the catch-all chip is placed first. For example, top labels
                            // sorted 2, 9 and 5 end up as catch-all, 9, 5, 2.
                            int count = 0;
                            for (LabelSectionBean sectionBean:displayLabelSectionArr) {
                                for (LabelBean labelBean:sectionBean.childList) {
                                    if (labelBean.isTop.equals("1")){
                                        if (count < 3){
                                            vipLabelArr.add(labelBean);
                                            count++;
                                        }
                                    }
                                    // This break leaves only the inner loop. Later groups are
                                    // still scanned, but no more labels are added once the count
                                    // reaches three.
                                    if (count == 3)
                                        break;
                                }
                            }

                            //重排
                            Collections.sort(vipLabelArr,(o1,o2) -> o2.sort.compareTo(o1.sort));

                            //添加全部
                            LabelBean labelBean1 = new LabelBean();
                            // The catch-all chip has an empty key, so picking it sends an empty
                            // customLabel. Its isVip of "0" keeps it usable without VIP.
                            labelBean1.enable = "1";
                            labelBean1.label = "";
                            labelBean1.remark = "全部";
                            labelBean1.name = "全部";
                            labelBean1.isVip = "0";
                            vipLabelArr.add(0,labelBean1);

                        }

                        topAdapter.setNewData(vipLabelArr);

                        // The filter panel is rebuilt after every label load, from the same
                        // catalogue.
                        initFilterData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                endRefresh();
            }
        });
    }

    private void initFilterData(){

        // Flattens the groups into one grid list. Each group gets a full-width header, then one
        // cell per label, then a filler that completes the last row.
        List<MExpandItem> dataArr = new ArrayList<>();
        for (LabelSectionBean sectionBean : displayLabelSectionArr) {
            MExpandItem item = new MExpandItem();
            item.type = 0;
            item.setData(sectionBean);
            item.span = 4;
            dataArr.add(item);

            for (LabelBean labelBean: sectionBean.childList){
                MExpandItem item2 = new MExpandItem();
                item2.type = 1;
                item2.span = 1;
                item2.setData(labelBean);
                dataArr.add(item2);
            }

            // 补齐当前分组最后一行的空位
            if (sectionBean.childList.size() % 4 !=0){
                MExpandItem item2 = new MExpandItem();
                item2.type = 2;
                // The filler takes up whatever the last row still has free. For example, 6 labels
                // give 6 % 4 = 2, so a filler 2 cells wide completes the second row.
                item2.span = 4-sectionBean.childList.size() % 4;
                dataArr.add(item2);
            }
        }
        tagFilterAdapter.setNewData(dataArr);
    }

    private void showRightWindow() {

        // The popup is built and its buttons wired only once. Later taps reuse it.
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
                public void onClick(View view) {
                    Intent intent = new Intent(ViperListActivity.this, ViperMsgActivity.class);
                    intent.putExtra("isGuest", isGuest);
                    // Request code 10. A RESULT_OK from this screen reloads the list.
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });

            chooseRightWindow.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ViperListActivity.this, PhoneBookActivity.class);
                    intent.putExtra("isGuest", isGuest);
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });

            chooseRightWindow.findViewById(R.id.tv_import).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ViperListActivity.this, ViperImportActivity.class);
                    pushNext(intent);
                    chooseRightWindow.dismiss();
                }
            });
        }

        // Shown below the top-right button with no offset.
        chooseRightWindow.showAsDropDown(addBtn, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for a result that returns RESULT_OK triggers a reload from page 1,
        // which also clears the current selection.
        if (resultCode == RESULT_OK){
            //重新加载列表
            pageIndex = 1;
            getPlaceUserList();
        }
    }
}
