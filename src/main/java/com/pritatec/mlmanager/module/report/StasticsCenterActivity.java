/*
 * Builds the report screen, whose contents depend on whether the shop is a VIP shop. onCreate
 * binds the views, then either hides the three mask overlays and sends one report request, or
 * shows the masks and sends nothing. A successful response fills the course, sale and member
 * counters and passes the parsed saleCardList to setChartData. setChartData draws a pie chart the
 * first time and afterwards swaps in only new series data. The three detail links open other
 * report screens, but only while isVipShop() is true.
 */
package com.pritatec.mlmanager.module.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.pritatec.mlmanager.customview.AAChartCoreLib.AAOptionsModel.AAPie;
import com.pritatec.mlmanager.module.home.report.CardSendReportActivity;
import com.pritatec.mlmanager.module.home.report.CourseArrangeRankActivity;
import com.pritatec.mlmanager.module.home.report.SaleReportActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.List;

//报表（统计中心）
public class StasticsCenterActivity extends BaseActivity {


    /**
     * Shown or hidden after loading, depending on the userTotal.isOpen flag in the response.
     */
    private RelativeLayout layoutViper;
    private TextView tvVip1;
    private TextView tvVip2;
    private TextView tvVip3;
    private TextView tvSaleDetail;
    private TextView tvSale1;
    private TextView tvSale2;
    private TextView tvSale3;
    private RelativeLayout layoutMask1;
    private TextView tvCourseDetail;
    private TextView tvCourse1;
    private TextView tvCourse2;
    private TextView tvCourse3;
    private RelativeLayout layoutMask2;
    private TextView tvCardDetail;
    private AAChartView aaChartView;
    /**
     * Stays null until the first chart is drawn. Once it is set, setChartData switches from
     * building a full chart to a data-only refresh.
     */
    AAChartModel aaChartModel;
    private RelativeLayout layoutMask3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stastics_center);
        initView();

        // For a non-VIP shop, no request is sent, so the counters keep whatever text the layout
        // gives them while the masks cover the sections.
        if (MyApplication.isVipShop()) {
            layoutMask1.setVisibility(View.GONE);
            layoutMask2.setVisibility(View.GONE);
            layoutMask3.setVisibility(View.GONE);
            requestNewData();
        } else {
            layoutMask1.setVisibility(View.VISIBLE);
            layoutMask2.setVisibility(View.VISIBLE);
            layoutMask3.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        initTitleLayout("报表");

        layoutViper = findViewById(R.id.layout_viper);
        tvVip1 = findViewById(R.id.tv_vip_1);
        tvVip2 = findViewById(R.id.tv_vip_2);
        tvVip3 = findViewById(R.id.tv_vip_3);
        tvSaleDetail = findViewById(R.id.tv_sale_detail);
        tvSale1 = findViewById(R.id.tv_sale_1);
        tvSale2 = findViewById(R.id.tv_sale_2);
        tvSale3 = findViewById(R.id.tv_sale_3);
        layoutMask1 = findViewById(R.id.layout_mask_1);
        tvCourseDetail = findViewById(R.id.tv_course_detail);
        tvCourse1 = findViewById(R.id.tv_course_1);
        tvCourse2 = findViewById(R.id.tv_course_2);
        tvCourse3 = findViewById(R.id.tv_course_3);
        layoutMask2 = findViewById(R.id.layout_mask_2);
        tvCardDetail = findViewById(R.id.tv_card_detail);
        aaChartView = findViewById(R.id.aa_chartView);
        layoutMask3 = findViewById(R.id.layout_mask_3);

        // Each detail listener checks isVipShop() again when tapped, so on a masked screen taps do
        // nothing instead of opening a detail report.
        tvSaleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isVipShop()) {
                    return;
                }
                Intent intent = new Intent(StasticsCenterActivity.this,SaleReportActivity.class);
                // Only the sale report screen is given an extra, "time" with the value "month".
                intent.putExtra("time", "month");
                pushNext(intent);
            }
        });

        tvCourseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isVipShop()) {
                    return;
                }

                Intent intent = new Intent(StasticsCenterActivity.this,CourseArrangeRankActivity.class);
                pushNext(intent);
            }
        });

        tvCardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isVipShop()) {
                    return;
                }

                Intent intent = new Intent(StasticsCenterActivity.this,CardSendReportActivity.class);
                pushNext(intent);
            }
        });
    }


    private void requestNewData() {
        // Posts the action "place.getHomeMoreReport" with no parameters. endRefresh runs on both
        // success and failure, so any refresh state ends either way.
        NetTools.shared().post(this, "place.getHomeMoreReport", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Views change only when retCode is "200" and retData is present. Any other reply
                // leaves the screen as it was, and no error is shown.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        JSONObject retData = response.getJSONObject("retData");

                        // saleCardList is read as a string and parsed into CardNameBean objects;
                        // it goes to the chart after the text views are filled.
                        List<CardNameBean> list = JSON.parseArray(response.getJSONObject("retData").getString("saleCardList"), CardNameBean.class);

                        tvCourse1.setText(retData.getJSONObject("schedule").getString("totalNum"));
                        // Ratios arrive as plain numbers and get "%" appended here, so "85" is
                        // shown as "85%".
                        tvCourse2.setText(retData.getJSONObject("schedule").getString("successRatio")+"%");
                        tvCourse3.setText(retData.getJSONObject("schedule").getString("signRatio")+"%");
                        tvSale1.setText(retData.getJSONObject("saleList").getString("cardSend"));
                        tvSale2.setText(retData.getJSONObject("saleList").getString("cardRenew"));
                        tvSale3.setText(retData.getJSONObject("saleList").getString("cardUpgrade"));

                        tvVip1.setText(retData.getJSONObject("userTotal").getString("brandNoRepeatNum"));
                        tvVip2.setText(retData.getJSONObject("userTotal").getString("placeNoRepeatNum"));
                        tvVip3.setText(retData.getJSONObject("userTotal").getString("placeRepeatNum"));

                        // Only the exact string "1" shows the member section; any other value
                        // hides it.
                        if (retData.getJSONObject("userTotal").getString("isOpen").equals("1")) {
                            layoutViper.setVisibility(View.VISIBLE);
                        } else {
                            layoutViper.setVisibility(View.GONE);
                        }

                        setChartData(list);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }


    /**
     * An empty list hides the chart view, but an empty data array is still built and drawn or
     * refreshed.
     */
    void setChartData(List<CardNameBean> list) {
        if (list.size() == 0) {
            aaChartView.setVisibility(View.GONE);
        } else {
            aaChartView.setVisibility(View.VISIBLE);
        }

        // Each row is {name, count}. A bean with cardTypeStr "A" and cardNum "12" becomes {"A",
        // 12}. Integer.parseInt throws NumberFormatException if cardNum is not an integer, and
        // that exception leaves onSuccess.
        Object[][] datas = new Object[list.size()][2];
        for (int i = 0; i < list.size(); i++) {
            CardNameBean bean = list.get(i);
            datas[i][0] = bean.cardTypeStr;
            datas[i][1] = Integer.parseInt(bean.cardNum);
        }

        // Only the first call builds the full model. The data-label format {point.percentage:.1f}
        // turns counts of 12 and 4 into slices labelled 75.0 % and 25.0 %.
        if (aaChartModel == null) {
            aaChartModel = new AAChartModel()
                    .chartType("pie")
                    .animationType("bounce")
                    .title("")
                    .subtitle("")
                    .dataLabelsEnabled(false)
                    .dataLabelsEnabled(true)
                    .legendEnabled(false)
                    .colorsTheme(new Object[]{"#7CB5EC", "#E06681", "#A6EA8A", "#EBA669", "#8087E2"})
                    .backgroundColor(R.color.trans)
                    .yAxisTitle("℃")
                    .series(new AAPie[]{
                            new AAPie()
                                    .name("售卡分析")
                                    .innerSize("0%")
                                    .data(datas)
                                    .dataLabels(new AADataLabels()
                                            .enabled(true)
                                            .useHTML(true)
                                            .distance(5f)
                                            .format("{point.name}<br />{point.percentage:.1f} %")
                                    )
                    });
            // The model is handed to the view once here; later calls reuse the stored model and do
            // not call this again.
            aaChartView.aa_drawChartWithChartModel(aaChartModel);
        } else {
            // Later calls replace only the series data, so title, colours and label settings stay
            // as the first model set them.
            AASeriesElement series = new AASeriesElement()
                    .data(datas);
            AASeriesElement[] elements = new AASeriesElement[]{series};
            aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(elements);
        }

    }

    /**
     * This only calls the superclass and does not send a new request, so it does not reload the
     * report data.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
    }
}
