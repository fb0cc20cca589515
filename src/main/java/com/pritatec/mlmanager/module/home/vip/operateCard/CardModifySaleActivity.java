/*
 * Changes the actual sale amount of one card change record passed in as the "data" extra. The
 * field starts with the record's paidMoney, and the "保存" button posts the new value to
 * placeUserCard.editChangeRecord. On success it broadcasts UserCardChangeRecardEvent, sets
 * RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.event.UserCardChangeRecardEvent;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class CardModifySaleActivity extends BaseActivity {
    /**
     * The record's id is sent as changeId and its userCardId names the owning card.
     */
    CardChangeRecordBean cardBean;
    private MEditText edPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_mobify_sale);
        cardBean= (CardChangeRecordBean) getIntent().getSerializableExtra("data");
        initView();
        initTitleAndRightText("修改实售金额", "保存");
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        editPlaceUserCard();
    }

    private void initView() {
        edPrice = findViewById(R.id.ed_price);
        // Prefills the current amount, so saving without edits resends the same value.
        edPrice.setText(cardBean.paidMoney);
    }



    /**
     * Only an empty field is rejected; the text is otherwise sent as typed.
     */
    public void editPlaceUserCard() {
        Map<String, String> map = new HashMap<>();
        String price=edPrice.getText().toString();
        if (StringUtil.isEmpty(price)){
            showMsg("请输入实售金额");
            return;
        }
        map.put("changeId", cardBean.id);
        map.put("paidMoney",price);
        map.put("userCardId",cardBean.userCardId);
        NetTools.shared().post(this, "placeUserCard.editChangeRecord", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // Fires the change-record event before finishing, so listeners outside
                        // this activity can refresh as well as the caller that gets RESULT_OK.
                        UserCardChangeRecardEvent.post();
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
