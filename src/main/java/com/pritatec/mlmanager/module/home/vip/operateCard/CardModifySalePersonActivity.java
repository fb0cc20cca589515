/*
 * Reassigns the sales consultant of one card change record passed in as the "data" extra. The
 * staff list is fetched lazily on the first tap of the person row; the picker then opens from the
 * response and later taps reuse the cached list. Choosing a person sets salePersonId, and the "保存"
 * button posts it with the record and card ids to placeUserCard.editChangeRecord.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//修改销售顾问界面
public class CardModifySalePersonActivity extends BaseActivity {
    CardChangeRecordBean cardBean;
    private TextView tvPerson;
    /**
     * Cached after the first non-empty fetch; while null or empty, every tap fetches again.
     */
    List<StaffBean> tjrBeanList;
    /**
     * Set only by the picker; the name prefilled from the record does not set it, so saving first
     * needs an explicit choice.
     */
    private String salePersonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_modify_sale_person);
        cardBean = (CardChangeRecordBean) getIntent().getSerializableExtra("data");
        initView();
        initTitleAndRightText("修改销售顾问", "保存");
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        editSalePerson();
    }

    private void initView() {
        tvPerson = findViewById(R.id.tv_person_name);
        tvPerson.setText(cardBean.referrerUserName);
        // The row opens the picker, or fetches the staff list first if it is not loaded yet.
        findViewById(R.id.layout_select_person).setOnClickListener(v -> showChooseStaffWindow());
    }


    /**
     * Builds the picker rows again on every call from the cached staff list.
     */
    private void showChooseStaffWindow() {
        if (tjrBeanList == null || tjrBeanList.isEmpty()) {
            getStaffList();
            return;
        }
        List<CommonBean> datas = new ArrayList<>();
        for (StaffBean bean : tjrBeanList) {
            // Each row's text is trueName, a space, then userMobile; its value is employeId, which
            // becomes salePersonId when chosen.
            datas.add(new CommonBean(bean.trueName + " " + bean.userMobile, bean.employeId));
        }
        PickerCommonWindow.shared().showWindow(this, datas, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean commonBean, int position) {
                tvPerson.setText(commonBean.text);
                salePersonId = commonBean.value;
            }
        });
    }

    private void getStaffList() {
        Map<String, String> map = new HashMap<>();
        // An empty keyword puts no filter text in the request.
        map.put("keyword", "");
        NetTools.shared().post(this, "place.getCoachList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        tjrBeanList = JSON.parseArray(response.getString("retData"), StaffBean.class);
                        // Re-opens the picker only for a non-empty list, so an empty reply cannot
                        // loop back into getStaffList.
                        if (tjrBeanList != null && !tjrBeanList.isEmpty()) {
                            showChooseStaffWindow();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    /**
     * Rejects a save until a person has been picked; the request carries only the record id, the
     * new salesperson and the card id.
     */
    public void editSalePerson() {
        Map<String, String> map = new HashMap<>();
        if (StringUtil.isEmpty(salePersonId)) {
            showMsg("请点击选择销售顾问");
            return;
        }
        map.put("changeId", cardBean.id);
        map.put("salePersonId", salePersonId);
        map.put("userCardId", cardBean.userCardId);
        NetTools.shared().post(this, "placeUserCard.editChangeRecord", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // Only a "200" retCode with retData reports success and closes; a failure
                        // leaves the screen open without a message.
                        setResult(RESULT_OK);
                        showMsg("修改销售顾问成功");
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
