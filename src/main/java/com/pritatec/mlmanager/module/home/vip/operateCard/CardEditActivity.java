/*
 * Edits a member card's opening date, expiry date and remark, starting from the card passed in as
 * the "cardBean" extra. initView turns on opening-date editing only when the card's status is "2";
 * bindView then copies the card's values into the views. Both date rows share one date dialog,
 * whose confirm listener is re-attached on every open so the picked date goes to the row that was
 * tapped. Saving sends the dates as currently displayed, together with the remark and the card's
 * validValue, and closes with RESULT_OK on success.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//编辑会员卡
public class CardEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Supplied by the caller; initView reads its status, so it must be present before initView
     * runs.
     */
    ViperCardBean cardBean;
    private RelativeLayout layoutOpenDate;
    private RelativeLayout layoutValidDate;
    private ImageView arrowOpenDate;
    /**
     * One dialog shared by the opening-date and expiry-date rows.
     */
    DatePickDialog dialog;
    private TextView tvCardName;
    private TextView tvCardNo;
    private TextView tvSalePrice;
    private TextView tvSendDate;
    private TextView tvOpenDate;
    private TextView tvVaildDate;
    private EditText edRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_edit);
        cardBean= (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        initView();
        initTitleAndRightText("编辑","保存");
        bindView();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        editPlaceUserCard();
    }

    private void initView() {
        layoutOpenDate=findViewById(R.id.layout_open_date);
        arrowOpenDate=findViewById(R.id.arrow_open_date);
        tvCardName=findViewById(R.id.tv_card_name);
        tvCardNo=findViewById(R.id.tv_card_no);
        tvSalePrice=findViewById(R.id.tv_sale_price);
        tvSendDate=findViewById(R.id.tv_send_date);
        tvOpenDate=findViewById(R.id.tv_open_date);
        tvVaildDate=findViewById(R.id.tv_vaild_date);
        layoutValidDate=findViewById(R.id.layout_valid_date);
        layoutValidDate.setOnClickListener(this);
        edRemark=findViewById(R.id.ed_remark);


        //状态为2时开卡日期可修改, 其余状态不可修改
        if (cardBean.status.equals("2")){
            // Only this branch gives the opening-date row a click handler; for other statuses the
            // row does nothing when tapped.
            layoutOpenDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimeSelectior("openDate");
                }
            });
        }else {
            // Background and hidden arrow make the locked row look read-only.
            layoutOpenDate.setBackgroundResource(R.color.page_bg);
            arrowOpenDate.setVisibility(View.GONE);
        }
    }

    /**
     * The date TextViews double as the form's state: editPlaceUserCard reads them back, so a date
     * that is never picked is sent with its bound value.
     */
    private void bindView() {
        if (cardBean!=null){
            tvCardName.setText(cardBean.cardName);
            tvCardNo.setText(cardBean.cardNo);
            tvSalePrice.setText(cardBean.lastPriceNum);
            tvSendDate.setText(cardBean.sendDate);
            tvOpenDate.setText(cardBean.openDate);
            tvVaildDate.setText(cardBean.overDate);
            edRemark.setText(cardBean.lastRemark);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_valid_date:
                showTimeSelectior("overDate");
                break;
        }
    }


    /**
     * type is "openDate" or "overDate"; any other value closes the dialog without changing either
     * row.
     */
    private void showTimeSelectior(String type) {
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            // Overrides the limit of 5 set above on the same dialog.
            dialog.setYearLimt(100);
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
        }
        // Replaced on every call, unlike the one-time settings above, because the listener
        // captures this call's type; reusing the first listener would always write to whichever
        // row opened the dialog first.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type.equals("overDate")){
                    tvVaildDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }else if (type.equals("openDate")){
                    tvOpenDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends no validation of its own; validValue is passed through unchanged from the card, so
     * only the dates and remark reflect user edits.
     */
    public void editPlaceUserCard() {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId",cardBean.puserId);
        map.put("userCardId",cardBean.userCardId);
        map.put("openDate",tvOpenDate.getText().toString());
        map.put("overDate",tvVaildDate.getText().toString());
        map.put("lastRemark",edRemark.getText().toString());
        map.put("validValue",cardBean.validValue);
        NetTools.shared().post(this, "placeUser.editPlaceUserCard", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Closes with RESULT_OK only on a "200" retCode carrying retData; otherwise the
                // screen stays open with the edits intact.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
