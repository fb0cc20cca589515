/*
 * Shows one member's practice diary: a line chart in the list header and a paged list of
 * `JournalRecordBean` rows below it. Both are loaded by `puserId` from the `ViperBean` passed in
 * the "viper" extra. The list requests share `rightPageIndex`: load-more raises it,
 * pull-to-refresh resets it to 1, and a failed load-more rolls it back. Each row's more button
 * opens an action sheet with three choices: make a poster, edit the entry (result code 1000), or
 * delete it after a confirm dialog. Edit and delete both end in `onRefresh`, which reloads the
 * list from page 1.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CountDataBean;
import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.pritatec.mlmanager.module.home.poster.UserJournalPosterActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperJournalRecordAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日记记录
 */
public class ViperJournalRecordActivity extends BaseActivity {
    /**
     * Inflated once in `initView` and added as the adapter header; it holds the chart view.
     */
    View headerView;
    /**
     * Stays null until the first chart response arrives; `setChartData` uses that null to choose a
     * full draw over a data-only refresh.
     */
    AAChartModel aaChartModel;
    AAChartView aaChartView;

    private ViperJournalRecordAdapter rightAdapter;
    private RecyclerView rightRecycleView;
    private ViperBean viperBean;

    /**
     * Also the end-of-data test: a page shorter than 20 rows means there is nothing more to load.
     */
    private int pageSize = 20;
    /**
     * A 1-based page number that `getUserPointRecordList` reads when it builds each request.
     */
    public int rightPageIndex = 1;
    private ImageView addNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Must run before the two requests, because both read `viperBean.puserId`, which
        // `initView` sets.
        initView();
        this.getUserPointRecordList();
        this.requestStaticsData();
    }

    private void initView() {
        initRefreshLayout();
        // The "viper" extra is required. The title, both requests and the poster data all
        // dereference it.
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        this.initTitleLayout(viperBean.trueName+"-练习日记");

        rightRecycleView = findViewById(R.id.choose_place_recycler);
        rightRecycleView.setLayoutManager(new LinearLayoutManager(ViperJournalRecordActivity.this));
        rightAdapter = new ViperJournalRecordAdapter();
        rightAdapter.bindToRecyclerView(rightRecycleView);

        // The page number is raised before the fetch. For example, after page 1 loads, the next
        // scroll to the end asks for page 2. If that request fails, `onFailure` puts the number
        // back to 1.
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rightPageIndex++;
                ViperJournalRecordActivity.this.getUserPointRecordList();
            }
        }, rightRecycleView);


        headerView = this.getLayoutInflater().inflate(R.layout.layout_journal_record_header, null);
        aaChartView = headerView.findViewById(R.id.aa_chartView);
        rightAdapter.addHeaderView(headerView);
        // Keeps the chart header visible together with the empty view when the member has no diary
        // entries.
        rightAdapter.setHeaderAndEmpty(true);

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JournalRecordBean data = rightAdapter.getItem(position);
                // Only the row's more icon reacts; other child views registered with the adapter
                // are ignored here.
                if (view.getId() == R.id.iv_more){
                    showRightMoreView(data);
                }
            }
        });
    }

    private void showRightMoreView(JournalRecordBean data){
        new UIActionSheet.Builder(this)
                .addOption("生成海报", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // The poster option works only when `isOpenMP` is true; otherwise a
                        // message is shown and nothing else happens.
                        if (MyApplication.isOpenMP()==false){
                            ViperJournalRecordActivity.this.showMsg("小程序专有功能");
                            return;
                        }
                            Intent intent = new Intent(ViperJournalRecordActivity.this, UserJournalPosterActivity.class);
                            // The member's avatar and name are copied onto the row bean itself
                            // before it is sent, so the poster screen gets them. An empty avatar
                            // becomes an empty string.
                            if (!StringUtil.isEmpty(viperBean.avatarUrl)){
                                data.avatarUrl = viperBean.avatarUrl;
                            }else{
                                data.avatarUrl = "";
                            }
                            data.trueName = viperBean.trueName;
                            intent.putExtra("data", data);
                            pushNext(intent);
                    }
                })
                .addOption("编辑日记", Color.parseColor("#333333"), () -> {
                    // Editing passes two gates. First the "module_note" module must be open. Then
                    // the user must be a super user or the employee whose id matches the record's
                    // `employeId`. Request code 1000 makes `onActivityResult` reload the list
                    // afterwards.
                    if (!MyApplication.isOpenModule("module_note")) {
                        MyApplication.getInstance().showModuleVipMsg("练习日记", "module_note");
                    }else{
                        if (MyApplication.isSuper()==true || MyApplication.getUserId_2().equals(data.employeId)){
                            Intent intent = new Intent(this, AddViperJournalActivity.class);
                            intent.putExtra("JournalRecordBean", data);
                            pushNextWithResult(intent, 1000);
                        }else{
                            showMsg("权限不足");
                        }
                    }
                })
                .addOption("删除", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除本条数据")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Permission is checked only when the user confirms, so
                                        // the dialog opens for anyone and the refusal message
                                        // appears after "confirm".
                                        if (MyApplication.isSuper()==true || MyApplication.getUserId_2().equals(data.employeId)){
                                            requestDelProduct(data);
                                        }else{
                                            showMsg("权限不足");
                                        }
                                    }
                                })
                                .setNegative("取消",null)
                                .show(getSupportFragmentManager());
                    }
                })
                .create().show();
    }

    /**
     * Builds two parallel arrays from the response, month labels and counts converted to `Float`.
     * For example, entries (month "3", num "5") and ("4", "2") give categories ["3","4"] and data
     * [5.0, 2.0]. `isShow` is false, which hides the legend.
     */
    void setChartData(List<CountDataBean> nums) {
        String[] categories = new String[nums.size()];
        Object[] num = new Object[nums.size()];
        Boolean isShow = false;
        for (int i=0; i<nums.size(); i++){
            CountDataBean dataBean = nums.get(i);
            categories[i] = dataBean.month;
            num[i] = Float.valueOf(dataBean.num);
        }

        // The first response draws the full chart, including categories. Later calls replace only
        // the series data, so the month labels from the first draw remain.
        if (aaChartModel==null){
            aaChartModel = new AAChartModel()
                    .chartType("line")
                    .animationType("bounce")
                    .title("")//图表主标题
                    .subtitle("")//图表副标题
                    .categories(categories)
                    .dataLabelsEnabled(isShow)
                    .dataLabelsEnabled(true)
                    .legendEnabled(isShow)
                    .colorsTheme(new Object[]{"#1e90ff"}) //设置 series 的颜色
                    .backgroundColor(R.color.trans) //图表背景色
                    .yAxisTitle("") //设置 Y 轴标题
                    .series(new AASeriesElement[]{
                            new AASeriesElement()
                                    .name("练习次数")//设置name，图例的名称
                                    .data(num),
                    });
            aaChartView.aa_drawChartWithChartModel(aaChartModel);
        }else{
            aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(new AASeriesElement[]{
                    new AASeriesElement()
                            .name("练习次数")//设置name，图例的名称
                            .data(num),
            });
        }
    }

    /**
     * Resets to page 1 and reloads the list only; the chart is not requested again here.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        rightPageIndex = 1;
        this.getUserPointRecordList();
    }

    private void getUserPointRecordList(){
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", ""+rightPageIndex);
        params.put("pageSize", ""+pageSize);
        params.put("puserId", viperBean.puserId);

        NetTools.shared().post(this, "place.notesReserveList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                // Called on both success and failure so the pull-to-refresh spinner always stops.
                ViperJournalRecordActivity.this.endRefresh();
                if (responseString.getString("retCode").equals("200")){
                    if (responseString.containsKey("retData")){
                        List<JournalRecordBean> datas = JSON.parseArray(responseString.getString("retData"), JournalRecordBean.class);
                        // Page 1 replaces the list, which covers the first load, a pull refresh
                        // and a refresh after edit or delete; later pages append.
                        if (rightPageIndex==1){
                            rightAdapter.setNewData(datas);
                        }else{
                            rightAdapter.addData(datas);
                        }
                        // With 45 records the pages hold 20, 20 and 5 rows; the third page is
                        // under 20, so loading ends there. A final page of exactly 20 lets one
                        // more request run, which returns fewer rows and ends it.
                        if (datas.size()<pageSize){
                            rightAdapter.loadMoreEnd();
                        }else{
                            rightAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ViperJournalRecordActivity.this.endRefresh();
                // A failed load-more rolls the page back so the retry asks for the same page. A
                // failed page-1 load leaves the list as it was.
                if (rightPageIndex>1){
                    rightPageIndex--;
                    rightAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getSmsBalance(){
        NetTools.shared().post(this, "brandSms.getSmsBalance", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                if (responseString.getString("retCode").equals("200")){
                    if (responseString.containsKey("retData")){
                        JSONObject object = responseString.getJSONObject("retData");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * Fetches the chart series by `puserId`. On retCode "200", retData is parsed as a list of
     * `CountDataBean` and drawn; a failure leaves the chart unchanged.
     */
    private void requestStaticsData() {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", viperBean.puserId);
        NetTools.shared().post(this, "place.notesReserveCharts", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                if (responseString.getString("retCode").equals("200")) {
                    List<CountDataBean> countDatas = JSON.parseArray(responseString.getString("retData"), CountDataBean.class);
                    ViperJournalRecordActivity.this.setChartData(countDatas);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Deletes by `reserveNotesId`. On retCode "200" the list reloads from page 1, so the removed
     * row disappears; a failure is silent.
     */
    private void requestDelProduct(JournalRecordBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("reserveNotesId", data.reserveNotesId);
        NetTools.shared().post(this, "place.notesReserveRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                if (responseString.getString("retCode").equals("200")) {
                    ViperJournalRecordActivity.this.onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the edit screen started with code 1000 triggers a reload, and only when it
            // returns `RESULT_OK`.
            if (requestCode == 1000) {
                ViperJournalRecordActivity.this.onRefresh();
            }

        }
    }

    private void setZan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansZan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                if (responseString.getString("retCode").equals("200")) {
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

}
