/*
 * Screen that adjusts a member card's remaining count or balance, or a setmeal's count for cards
 * whose cardType is "0". onCreate reads the card bean, an isNumType flag and a label string from
 * the intent; the label also sets the direction, since only the exact text "增加" maps to option 1
 * and anything else to option 2. The save button validates the inputs, posts the matching
 * placeUserCard action, and on retCode "200" returns result -1 (RESULT_OK) and closes.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.MButton;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KouFeiManagerActivity extends BaseActivity {

    private TextView tip;
    /**
     * Switches between count and money mode: it changes the title, the unit label, the amount key
     * (num or money) and the endpoint used by requestValueEdit.
     */
    private boolean isNumType;
    private EditText edAmount;
    private EditText edRemark;
    /** 选择组合 */
    private RelativeLayout layoutCombine;
    private TextView tvCombine;

    private MButton btnCommit;

    /**
     * Card being edited; it must arrive as the cardBean extra, because initView and
     * onRightTextClick dereference it without a null check.
     */
    CardNameBean cardBean;
    /**
     * Set only by the picker in showChooseCombineWindow; it stays null until the user picks, which
     * blocks requestCombineEdit.
     */
    CardNameBean.CombineBean selectCombine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kou_fei_manager);

        cardBean = (CardNameBean) getIntent().getSerializableExtra("cardBean");
        isNumType = getIntent().getBooleanExtra("isNumType",false);
        // With isNumType true and str "增加", the title reads "次数管理 - 增加".
        initTitleAndRightText((isNumType ? "次数" : "余额") + "管理" +" - " + getIntent().getStringExtra("str"),"保存");

        initView();
    }

    private void initView() {



        tip = findViewById(R.id.tip);
        tip.setText(getIntent().getStringExtra("str"));

        setText(R.id.unit,isNumType ? "(次)" : "(元)");

        edAmount = findViewById(R.id.ed_amount);
        edRemark = findViewById(R.id.ed_remark);

        layoutCombine = findViewById(R.id.layout_combine);
        tvCombine = findViewById(R.id.tv_combine);
        layoutCombine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseCombineWindow();
            }
        });
        // Only cardType "0" cards choose a setmeal; for all others the picker row is hidden,
        // matching the branch in onRightTextClick.
        if (!cardBean.cardType.equals("0")){
            layoutCombine.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        if (cardBean.cardType.equals("0")){
            requestCombineEdit();

        }else {
            requestValueEdit();
        }

    }

    /** 选择组合 */
    private void showChooseCombineWindow(){

        // With no setmeals a tap does nothing, so selectCombine stays null and requestCombineEdit
        // keeps refusing to submit.
        if (cardBean.setmealList == null || cardBean.setmealList.isEmpty()){
            return;
        }

        List<CommonBean> objSource = new ArrayList<>();
        for (CardNameBean.CombineBean combineBean : cardBean.setmealList) {
            objSource.add(new CommonBean(combineBean.name,combineBean.setmealId));
        }
        PickerCommonWindow.shared().showWindow(this, objSource, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean obj, int position) {

                tvCombine.setText(obj.text);
                // A new CombineBean is built from the picked text and value instead of reusing the
                // list entry, so only name and setmealId are carried over.
                selectCombine = new CardNameBean.CombineBean();
                selectCombine.name = obj.text;
                selectCombine.setmealId = obj.value;
            }
        });
    }


    void requestValueEdit(){

        // The amount is sent exactly as typed; only emptiness is checked, so its format and range
        // are left to the server.
        String amount = edAmount.getText().toString();

        if (StringUtil.isEmpty(amount)) {
            showMsg("请输入额度");
            return;
        }

        String remark = edRemark.getText().toString();

        if (StringUtil.isEmpty(remark)) {
            showMsg("请输入备注");
            return;
        }

        Map<String,String> params = new HashMap<>();

        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("userCardId", cardBean.userCardId);
        params.put("remark",remark);
        // The option comes from the label text: "增加" gives "1", and any other label gives "2".
        params.put("option", tip.getText().toString().equals("增加")?"1":"2");
        params.put(isNumType ? "num" : "money", amount);
        params.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(this,
                isNumType ? "placeUserCard.setNumberCardNum" : "placeUserCard.setStoredCardMoney",
                params, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {

                        if (response.getString("retCode").equals("200")) {
                            // -1 is RESULT_OK, telling the launching screen the save succeeded;
                            // non-200 codes and transport failures leave this screen open with no
                            // message.
                            setResult(-1);
                            finish();


                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String string) {



                    }
                });

    }

    /** 组合次数调整 */
    void requestCombineEdit(){

        String amount = edAmount.getText().toString();

        // The setmeal check runs first, so a user missing both a setmeal and an amount sees the
        // setmeal prompt.
        if (selectCombine == null || StringUtil.isEmpty(selectCombine.setmealId)) {
            showMsg("请选择组合");
            return;
        }

        if (StringUtil.isEmpty(amount)) {
            showMsg("请输入次数");
            return;
        }

        String remark = edRemark.getText().toString();

        if (StringUtil.isEmpty(remark)) {
            showMsg("请输入备注");
            return;
        }

        Map<String,String> params = new HashMap<>();
        // Unlike requestValueEdit, placeId and puserId are not sent; the setmeal and user card ids
        // identify the target.
        params.put("setmealId", selectCombine.setmealId);
        params.put("userCardId", cardBean.userCardId);
        params.put("remark",remark);
        params.put("option", tip.getText().toString().equals("增加")?"1":"2");
        params.put("num", amount);
        params.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(this,"placeUserCard.setSetmealAdjust", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                if (response.getString("retCode").equals("200")) {
                    setResult(-1);
                    finish();
                }

            }

            @Override
            public void onFailure(int statusCode, String string) {



            }
        });

    }


}
