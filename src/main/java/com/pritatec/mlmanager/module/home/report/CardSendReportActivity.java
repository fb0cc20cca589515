/*
 * Shows card sales for the current place in a three-column grid. A date header with preset radio
 * buttons and a filter page both set startDate/endDate, and each change posts
 * placeStatistics.getSendCardRankData. initData flattens the returned totalCard object into a list
 * of MExpandItem rows, and each row's span field decides how much of a grid row it fills. Shops
 * that are not VIP also see a VIP prompt. The adapter must be bound before initDateRadio runs,
 * because that method adds the header to it and starts the first load.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardSendReportBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ValueTextBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.report.adapter.CardSendReportAdapter;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售卡分析
 */
public class CardSendReportActivity extends BaseActivity {
    private RecyclerView mRecycleView;
    private CardSendReportAdapter mAdapter;

    /**
     * Inclusive range sent to the server as startDate/endDate; it is also passed to the filter
     * page joined as "start~end".
     */
    private String startDate;
    private String endDate;
    View headerView;
    /**
     * Holds radio_0 to radio_4; initDateRadio checks the one that matches the starting range, and
     * the click handlers below change the range.
     */
    RadioGroup group;
    RadioButton radio_0;//今天
    RadioButton radio_1;//昨天
    RadioButton radio_2;//本周
    RadioButton radio_3;//本月
    RadioButton radio_4;//筛选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_rport);

        initTitleAndRightText("售卡分析", "筛选");

        mRecycleView = findViewById(R.id.recyclerView);
        // Three spans per row: full-width rows use span 3, single cells use span 1, and spacer
        // items use whatever is left, so each item's own span decides the row layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span comes from the adapter's data list, so the list built in initData must set
                // span on every item.
                return mAdapter.getData().get(position).span;
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);

        // Starts with no data; initData later replaces the whole list through setNewData.
        mAdapter = new CardSendReportAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);
        // BaseQuickAdapter has its own span lookup, which reads the same span field as the layout
        // manager's lookup above.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mAdapter.getData().get(position).span;
            }
        });

        // Only shops that are not VIP get the banner, and its text opens the VIP message for this
        // feature; the data request below still runs either way.
        if (!MyApplication.isVipShop()) {
            TextView textView = findViewById(R.id.tv_vip);
            textView.setText("开通VIP，解锁售卡分析 →");
            findViewById(R.id.layout_vip).setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.app.showVipMsg("售卡分析");
                }
            });
        }

        // Must come after the adapter is bound, since initDateRadio adds the header to mAdapter
        // and fires the first request.
        initDateRadio();
    }

    private void initDateRadio() {
        // Inflated with no parent and added as an adapter header, so the date buttons scroll with
        // the grid.
        headerView = getLayoutInflater().inflate(R.layout.layout_time_filter, null);
        headerView.findViewById(R.id.tv_title).setVisibility(View.GONE);

        group = headerView.findViewById(R.id.group);
        radio_0 = headerView.findViewById(R.id.radio_0);
        radio_1 = headerView.findViewById(R.id.radio_1);
        radio_2 = headerView.findViewById(R.id.radio_2);
        radio_3 = headerView.findViewById(R.id.radio_3);
        radio_4 = headerView.findViewById(R.id.radio_4);

        mAdapter.addHeaderView(headerView);
        // The default range is the current month (offset 0); the chain below tests yesterday,
        // today, this week and this month in that order and falls back to the filter button.
        startDate = DateUtil.getMonthFirstDay(0);
        endDate = DateUtil.getMonthEndDay(0);
        if (startDate.equals(endDate) && startDate.equals(DateUtil.getYesterdayStr())) {
            group.check(R.id.radio_1);
        } else if (startDate.equals(endDate) && startDate.equals(DateUtil.getNowDateStr())) {
            group.check(R.id.radio_0);
        } else if (startDate.equals(DateUtil.getWeekStartDate("yyyy-MM-dd")) && endDate.equals(DateUtil.getWeekEndDate("yyyy-MM-dd"))) {
            group.check(R.id.radio_2);
        } else if (startDate.equals(DateUtil.getMonthFirstDay(0)) && endDate.equals(DateUtil.getMonthEndDay(0))) {
            group.check(R.id.radio_3);
        } else {
            group.check(R.id.radio_4);
        }

        // Loads the default range before the user has clicked anything.
        getSendCardRankData();

        // Each preset rewrites both ends of the range and then reloads; today and yesterday use a
        // one-day range where start equals end.
        ComClickUtils.setOnClickListener(radio_0, v -> {
            startDate = DateUtil.getNowDateStr();
            endDate = DateUtil.getNowDateStr();
            getSendCardRankData();
        });

        ComClickUtils.setOnClickListener(radio_1, v -> {
            startDate = DateUtil.getYesterdayStr();
            endDate = DateUtil.getYesterdayStr();
            getSendCardRankData();
        });

        ComClickUtils.setOnClickListener(radio_2, v -> {
            startDate = DateUtil.getWeekStartDate("yyyy-MM-dd");
            endDate = DateUtil.getWeekEndDate("yyyy-MM-dd");
            getSendCardRankData();
        });

        ComClickUtils.setOnClickListener(radio_3, v -> {
            startDate = DateUtil.getMonthFirstDay(0);
            endDate = DateUtil.getMonthEndDay(0);
            getSendCardRankData();
        });


        // The filter button does not change the dates itself; the new range arrives later in
        // onActivityResult.
        ComClickUtils.setOnClickListener(radio_4, v -> {
            gotoFilterActivity();
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        gotoFilterActivity();
    }

    private void gotoFilterActivity() {
        // The filter page gets the current range as one string with the two dates joined by "~".
        String startAndEndDate = startDate + "~" + endDate;
        new FliterPageUtils().addFilterItem(FilterItemType.DATE, startAndEndDate).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result map is keyed by FilterItemType, and its DATE entry holds "start~end". A value
        // that is empty or has no "~" keeps the old range, but the data is reloaded in both cases.
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, map -> {
            ListSelectorItemData startAndEndDate = map.get(FilterItemType.DATE);
            String itemValue = startAndEndDate.getItemValue();
            if (!StringUtil.isEmpty(itemValue) && itemValue.contains("~")) {
                // split gives the start date at index 0 and the end date at index 1.
                String[] split = itemValue.split("~");
                startDate = split[0];
                endDate = split[1];
            }
            getSendCardRankData();
        });
    }

    private void getSendCardRankData() {
        Map<String, String> params = new HashMap<>();
        // Every request is limited to the current place through MyApplication.getPlaceId().
        params.put("placeId", MyApplication.getPlaceId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        NetTools.shared().post(this, "placeStatistics.getSendCardRankData", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The grid is rebuilt only for retCode "200" with retData present; other
                // responses, and failures (whose handler is empty), leave the grid as it was.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject retData = response.getJSONObject("retData");
                    // totalCard is read as a JSON string and then parsed into CardSendReportBean.
                    String totalCard = retData.getString("totalCard");
                    CardSendReportBean cardSendReportBean = JSON.parseObject(totalCard, CardSendReportBean.class);
                    initData(cardSendReportBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    private void initData(CardSendReportBean cardSendReportBean) {
        // Builds the flat list in this order: one full-width total row, one cell per card type, a
        // spacer that closes that row, then for each card type a full-width heading row followed
        // by its item cells and their own spacer.
        List<MExpandItem> list = new ArrayList<>();
        MExpandItem item = new MExpandItem();
        // Type 0 items carry a ValueTextBean and span the full row; type 1 items carry an ItemBean
        // in one span; type 2 items carry no data and only pad a row.
        item.type = 0;
        item.span = 3;
        ValueTextBean textBean = new ValueTextBean();
        textBean.text = "共计";
        // Value reads "¥" + totalMoney + "/" + totalNum + "张".
        textBean.value = "¥" + cardSendReportBean.totalMoney + "/" + cardSendReportBean.totalNum + "张";
        item.setData(textBean);
        list.add(item);

        // If cardList is null, only the total row is shown.
        if (cardSendReportBean.cardList != null) {
            for (CardSendReportBean.ItemCardSendReportBean i : cardSendReportBean.cardList) {
                CardSendReportBean.ItemBean cb = new CardSendReportBean.ItemBean();
                cb.cardNum = i.cardNum;
                cb.cardMoney = i.cardMoney;
                cb.cardName = i.cardTypeStr;
                // Top-level card cells store the overall totalMoney as total, next to their own
                // cardMoney.
                cb.total = cardSendReportBean.totalMoney;
                MExpandItem mExpandItem1 = new MExpandItem();
                mExpandItem1.type = 1;
                mExpandItem1.span = 1;
                mExpandItem1.setData(cb);
                list.add(mExpandItem1);
            }

            //添加占位item
            if (cardSendReportBean.cardList.size() % 3 != 0) {
                MExpandItem mExpandItem1 = new MExpandItem();
                mExpandItem1.type = 2;
                mExpandItem1.span = 3 - cardSendReportBean.cardList.size() % 3;
                list.add(mExpandItem1);
            }

            for (CardSendReportBean.ItemCardSendReportBean itemCardSendReportBean : cardSendReportBean.cardList) {
                MExpandItem item1 = new MExpandItem();
                ValueTextBean value = new ValueTextBean();
                value.text = itemCardSendReportBean.cardTypeStr;
                value.value = "¥" + itemCardSendReportBean.cardMoney + "/" + itemCardSendReportBean.cardNum + "张";
                item1.span = 3;
                item1.type = 0;
                item1.setData(value);
                list.add(item1);

                CardSendReportBean.ItemBean itemBean;
                // A card type with no itemList still gets its heading row but no cells or spacer.
                if (itemCardSendReportBean.itemList == null) continue;
                for (CardSendReportBean.ItemBean i : itemCardSendReportBean.itemList) {
                    MExpandItem mExpandItem1 = new MExpandItem();
                    mExpandItem1.span = 1;
                    mExpandItem1.type = 1;
                    itemBean = i;
                    mExpandItem1.setData(itemBean);
                    // Item cells get their parent card type's cardMoney as total, unlike the
                    // top-level cells, which get the overall totalMoney; this is set on the same
                    // object just passed to setData.
                    i.total = itemCardSendReportBean.cardMoney;
                    list.add(mExpandItem1);
                }

                //添加占位item
                if (itemCardSendReportBean.itemList.size() % 3 != 0) {
                    MExpandItem mExpandItem1 = new MExpandItem();
                    mExpandItem1.type = 2;
                    mExpandItem1.span = 3 - itemCardSendReportBean.itemList.size() % 3;
                    list.add(mExpandItem1);
                }
            }
        }
        // Replaces all data rows while the header view stays in place.
        mAdapter.setNewData(list);
    }
}
