/*
 * Shows the detail of one bargain order. onCreate binds the views, reads the OrderBean passed as
 * "detail", and posts its bargainId to place.activeBargainOrderDetail. On retCode "200" the
 * retData is parsed as an ActivityOrderBean and bindData copies its fields, including those of its
 * nested card, into the views. Failures and other codes leave the layout's defaults on screen.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 砍价订单详情
 */
public class CutPriceOrderDetailActivity extends BaseActivity {
    private OrderBean receiveData;//传过来的订单数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_price_order_detail);
        // Runs before the request so that every view field bindData writes to is already assigned
        // when the response arrives.
        initView();
        receiveData = (OrderBean) getIntent().getSerializableExtra("detail");
        initTitleLayout("砍价详情");
        requestGetOrderDetail();
    }

    private TextView tvActivityName;
    private SelectableRoundedImageView icon;
    private TextView tvPrice;
    private TextView tvValue;
    private TextView tvRightTop;
    private TextView tvName;
    private TextView tvPeopleCount;

    private TextView tvCutPrice;//已砍金额
    private TextView tvRight1;
    private TextView tvRight2;
    private TextView tvRight3;
    private TextView tvRight4;//付款金额
    private RelativeLayout menulayout;

    void initView() {
        tvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        icon = (SelectableRoundedImageView) findViewById(R.id.icon);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvRightTop = (TextView) findViewById(R.id.tv_right_top);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPeopleCount = (TextView) findViewById(R.id.tv_people_count);
        tvCutPrice = (TextView) findViewById(R.id.tv_cut_price);
        tvRight1 = (TextView) findViewById(R.id.tv_right1);
        tvRight2 = (TextView) findViewById(R.id.tv_right2);
        tvRight3 = (TextView) findViewById(R.id.tv_right3);
        tvRight4 = (TextView) findViewById(R.id.tv_right4);
    }

    void bindData(ActivityBean.ActivityOrderBean datas) {
        ImageLoaderManager.loadImage(this, datas.productImageUrl, icon, R.drawable.default_mili);
        tvActivityName.setText(datas.productName);
        tvPrice.setText(datas.card.priceNum);
        tvValue.setText(datas.card.validValueStr);

        // Cleared on every bind; no response field is shown here.
        tvRightTop.setText("");
        tvName.setText(datas.card.cardName);
        tvPeopleCount.setText(datas.totalNum);

        tvCutPrice.setText(datas.bargainPrice);

        tvRight1.setText(datas.bargainSn);
        // Fixed text; the payment method is not taken from the response.
        tvRight2.setText("微信支付");
        tvRight3.setText(datas.createDate);
        // The ¥ prefix is always added here, unlike the list row, which leaves an empty amount
        // bare.
        tvRight4.setText("¥" + datas.paidMoney);
    }

    private void requestGetOrderDetail() {
        Map<String, String> map = new HashMap<>();
        // The bargainId from the tapped list row is the only request parameter.
        map.put("bargainId", receiveData.bargainId);
        NetTools.shared().post(this, "place.activeBargainOrderDetail", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // Only a "200" response reaches bindData; other codes do nothing.
                    ActivityBean.ActivityOrderBean item = JSON.parseObject(response.getString("retData"), ActivityBean.ActivityOrderBean.class);
                    bindData(item);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }
}
