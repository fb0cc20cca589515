/*
 * Lets the user edit a card-sale report filter and hands it back to the caller. The filter is a
 * CardSaleReportRequestBean that arrives in the intent as "requestBean" and is returned the same
 * way with RESULT_OK. Two groups of check boxes act as single-choice sets, and each box's tag
 * becomes cardType or changeType. Two grids are filled by network requests for payments and
 * coaches, and a tap in either grid writes paymentId or adviserId straight into the bean. bindView
 * copies the bean onto the views; the confirm action copies the dates and boxes back, checks the
 * date range and finishes. When isSelfSale is true the coach section is hidden.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardSaleReportRequestBean;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.MTextView;
import com.pritatec.mlmanager.module.home.report.adapter.CheckAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardReportFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView sendStartText;
    private TextView sendEndText;
    DatePickDialog dialog;
    /**
     * The date text whose click opened the picker. onClick sets it before showTimeSelectior runs,
     * and the picker's onSure callback writes the chosen date into it.
     */
    private TextView clickedText;

    /**
     * Each list is one single-choice group, kept that way by onBoxClick. Each box's tag is the
     * String value stored in the bean, so every box added here must carry a String tag for
     * bindView and onRightTextClick to work.
     */
    private ArrayList<CheckBox> cardTypeBoxArray = new ArrayList<>();
    private ArrayList<CheckBox> cardSaleBoxArray = new ArrayList<>();
    private RecyclerView mRecycleView;
    private RecyclerView mRecycleView2;
    /**
     * Edited in place. List taps write their ids into it at once, but dates and box choices are
     * copied in only on confirm. reset swaps in a new instance.
     */
    private CardSaleReportRequestBean requestBean;
    private CheckAdapter mAdapter;
    private CheckAdapter mAdapter2;
    /**
     * When true, the coach layout is hidden and reset keeps the incoming adviserId.
     */
    private boolean isSelfSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_report_filter);
        // May be null if the caller sent none; bindView then returns without touching the views.
        requestBean = (CardSaleReportRequestBean) getIntent().getSerializableExtra("requestBean");
        isSelfSale = getIntent().getBooleanExtra("isSelfSale", false);
        if(isSelfSale){
           findViewById(R.id.layout_coach).setVisibility(View.GONE);
        }
        initView();
        initListener();
        bindView();
        // Both lists load asynchronously. Their initial checked entry is chosen from the bean's
        // ids when each response arrives, which is why bindView does not touch the grids.
        getStaffList();
        getPaymentList();
    }

    private void initView() {
        // The title's right text is the confirm action handled by onRightTextClick, and tv_right_0
        // is reused as the reset action.
        initTitleAndRightText("筛选","确认");
        TextView resetText = findViewById(R.id.tv_right_0);
        resetText.setText("重置");
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        sendStartText = findViewById(R.id.tv_send_date_start);
        sendEndText = findViewById(R.id.tv_send_date_end);
        sendStartText.setSelected(true);
        sendEndText.setSelected(true);

        cardSaleBoxArray.add((CheckBox) findViewById(R.id.box_sale_type_all));
        cardSaleBoxArray.add((CheckBox) findViewById(R.id.box_sale_type_send));
        cardSaleBoxArray.add((CheckBox) findViewById(R.id.box_sale_type_xu));
        cardSaleBoxArray.add((CheckBox) findViewById(R.id.box_sale_type_all_shengji));
        cardSaleBoxArray.add((CheckBox) findViewById(R.id.box_sale_type_tuika));

        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_all));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_count));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_date));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_charge));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_pay));

        // Every item spans one of four columns, so each grid wraps four entries per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return 1;
            }
        });
        mRecycleView = findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new CheckAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);


        GridLayoutManager manager2 = new GridLayoutManager(this, 4);
        manager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecycleView2 = findViewById(R.id.recyclerView2);
        mRecycleView2.setLayoutManager(manager2);
        mAdapter2 = new CheckAdapter();
        mAdapter2.bindToRecyclerView(mRecycleView2);
    }

    private void initListener() {
        sendStartText.setOnClickListener(this);
        sendEndText.setOnClickListener(this);

        for(int i=0;i<cardTypeBoxArray.size();i++){
            cardTypeBoxArray.get(i).setOnClickListener(this);
        }
        for(int i=0;i<cardSaleBoxArray.size();i++){
            cardSaleBoxArray.get(i).setOnClickListener(this);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks only the first checked entry found. That is enough because every tap
                // leaves exactly one entry checked.
                List<CheckBean> data = mAdapter.getData();
                for(CheckBean bean:data){
                    if(bean.isChecked){
                        bean.isChecked = false;
                        mAdapter.notifyItemChanged(data.indexOf(bean));
                        break;
                    }
                }
                CheckBean bean = data.get(position);
                bean.isChecked = true;
                mAdapter.notifyItemChanged(position);

                // The tapped entry's id goes into the bean immediately rather than on confirm. For
                // the leading all entry this is whatever id getPaymentList left on it, since it
                // assigns none.
                requestBean.paymentId = bean.id;
            }
        });

        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CheckBean> data = mAdapter2.getData();
                for(CheckBean bean:data){
                    if(bean.isChecked){
                        bean.isChecked = false;
                        mAdapter2.notifyItemChanged(data.indexOf(bean));
                        break;
                    }
                }
                CheckBean bean = data.get(position);
                bean.isChecked = true;
                mAdapter2.notifyItemChanged(position);
                // Selecting the coach list's all entry stores the empty string that getStaffList
                // gave it.
                requestBean.adviserId = bean.id;
            }
        });
    }

    private void bindView() {
        if(requestBean == null) return;

        sendStartText.setText(requestBean.startDate);
        sendEndText.setText(requestBean.endDate);

        // Clears every box, then checks the one whose tag equals cardType. If no tag matches, the
        // group is left unchecked and onRightTextClick keeps the bean's existing value.
        for(CheckBox box:cardTypeBoxArray){
            box.setChecked(false);
            if(((String) box.getTag()).equals(requestBean.cardType)){
                box.setChecked(true);
            }
        }

        for(CheckBox box:cardSaleBoxArray){
            box.setChecked(false);
            if(((String) box.getTag()).equals(requestBean.changeType)){
                box.setChecked(true);
            }
        }
    }

    /**
     * Reset swaps in a new default bean. It then simulates a tap on position 0 of each list, the
     * "全部" entry, so the visible selection and the bean ids match the default. This is skipped
     * while a list is still empty. With isSelfSale the coach is fixed, so its id is kept.
     */
    private void reset(){
        // Saved first because both the default bean and the simulated tap on the coach list
        // overwrite adviserId.
        String adviserId = requestBean.adviserId;
        requestBean = CardSaleReportRequestBean.getDefault();
        bindView();

        List<CheckBean> data = mAdapter.getData();
        if(data!= null && data.size()>0){
            // The click listener never reads its view argument, so passing null is enough to
            // replay the selection.
            mAdapter.getOnItemClickListener().onItemClick(mAdapter,null,0);
        }

        List<CheckBean> data2 = mAdapter2.getData();
        if(data2!= null && data2.size()>0){
            mAdapter2.getOnItemClickListener().onItemClick(mAdapter2,null,0);
        }
        if(isSelfSale) requestBean.adviserId = adviserId;
    }

    @Override
    public void onClick(View view) {
        // A click on any MTextView is taken as a date field. It is remembered so the picker
        // callback knows which text to fill.
        if(view instanceof MTextView){
            clickedText = (TextView)view;
            showTimeSelectior();
        }else if(cardTypeBoxArray.contains(view)){
            onBoxClick(cardTypeBoxArray,(CheckBox)view);
        }else if(cardSaleBoxArray.contains(view)){
            onBoxClick(cardSaleBoxArray,(CheckBox)view);
        }
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        // Dates and box choices reach the bean only here; the payment and coach ids were already
        // set by the list taps.
        requestBean.startDate = sendStartText.getText().toString();
        requestBean.endDate = sendEndText.getText().toString();
        // If the range check fails, the screen stays open, but the dates have already been written
        // into the bean.
        if(!DateUtil.compareStartAndEndDate(requestBean.startDate,requestBean.endDate,this,"")) return;

        // The first checked box wins, and onBoxClick keeps at most one checked per group.
        for(CheckBox box:cardSaleBoxArray){
            if(box.isChecked()){
                requestBean.changeType = (String) box.getTag();
                break;
            }
        }
        for(CheckBox box:cardTypeBoxArray){
            if(box.isChecked()){
                requestBean.cardType = (String) box.getTag();
                break;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("requestBean",requestBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Clears the whole group and then checks cb. A tap on a box that is already checked therefore
     * leaves it checked instead of toggling it off.
     */
    private void onBoxClick(ArrayList<CheckBox> array,CheckBox cb){
        for(CheckBox box:array){
            box.setChecked(false);
        }
        cb.setChecked(true);
    }


    private void showTimeSelectior() {
        dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        dialog.setYearLimt(100);
        // The default picker position comes from getNextDay with offset 0. It is replaced below
        // when the clicked field already holds a date.
        dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                clickedText.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                // The result of the range check is ignored here. The new date stays in the field
                // even when the range is wrong, and only the confirm action blocks on it.
                DateUtil.compareStartAndEndDate(sendStartText.getText().toString(),sendEndText.getText().toString(),CardReportFilterActivity.this,"");
            }
        });
        String time = clickedText.getText().toString();
        // The field's tag supplies the dialog title and overrides the fixed title set above.
        String title = (String) clickedText.getTag();
        if (!StringUtil.isEmpty(time)) {
            // Fields hold yyyy-MM-dd only, so midnight is appended to give String2Date a full
            // timestamp. For example, a field text T is parsed as "T 00:00:00".
            dialog.setStartDate(DateUtil.String2Date(time + " 00:00:00"));
        }
        dialog.setTitle(title);
        dialog.show();
    }

    private void getPaymentList() {
        HashMap<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "public.getPaymentList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        String dataStr = response.getString("retData");
                        List<PaymentBean> mList = JSON.parseArray(dataStr, PaymentBean.class);
                        List<CheckBean> checkList = new ArrayList<>();

                        // A leading all entry starts checked. It is unchecked when a payment
                        // matches the bean's paymentId, so a filter reopened with a payment shows
                        // that payment selected.
                        CheckBean defaultBean = new CheckBean();
                        defaultBean.text = "全部";
                        defaultBean.isChecked = true;
                        checkList.add(defaultBean);
                        for (PaymentBean bean : mList) {
                            CheckBean cb = new CheckBean();
                            cb.text = bean.paymentName;
                            cb.id = bean.id;
                            checkList.add(cb);

                            if(!StringUtil.isEmpty(requestBean.paymentId) && requestBean.paymentId.equals(bean.id)){
                                cb.isChecked = true;
                                defaultBean.isChecked = false;
                            }
                        }
                        // This is the only place the grid gets data. On failure or a non-200 code
                        // the grid stays empty, and reset then skips its simulated tap for this
                        // list.
                        mAdapter.setNewData(checkList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                endRefresh();
            }
        });
    }

    private void getStaffList(){
        Map<String,String> params = new HashMap<>();
        params.put("keyword", "");
        NetTools.shared().post(this, "place.getCoachList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        String dataStr = response.getString("retData");
                        List<StaffBean> mList = JSON.parseArray(dataStr, StaffBean.class);
                        List<CheckBean> checkList = new ArrayList<>();

                        CheckBean defaultBean = new CheckBean();
                        defaultBean.text = "全部";
                        // The all entry gets an explicit empty id, so choosing it sets adviserId
                        // to an empty string.
                        defaultBean.id = "";
                        defaultBean.isChecked = true;
                        checkList.add(defaultBean);
                        for (StaffBean bean : mList) {
                            CheckBean cb = new CheckBean();
                            cb.text = bean.trueName;
                            cb.id = bean.employeId;
                            checkList.add(cb);

                            // Preselects the coach matching the bean's adviserId, using the same
                            // rule as the payment list.
                            if(!StringUtil.isEmpty(requestBean.adviserId) && requestBean.adviserId.equals(bean.employeId)){
                                cb.isChecked = true;
                                defaultBean.isChecked = false;
                            }
                        }
                        mAdapter2.setNewData(checkList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }
}
