/*
 * Shows one membership-card change record and lets a user with the card-management power change
 * the adviser and the paid amount for it. The record comes in through the intent, and its id
 * fields are used to fetch the full detail from the server. Each detail reply replaces the shared
 * record field and redraws the page through setPageModel, which calls setDetailData to rebuild the
 * amount rows. The right title button first switches the page to edit mode, and a second press
 * submits the change. A successful submit posts a change event and reloads the detail, and that
 * reload is what puts the page back in detail mode.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.databinding.ActivityVipCardEditBinding;
import com.pritatec.mlmanager.event.UserCardChangeRecardEvent;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCardInfoEditActivity extends BaseActivity {

    private ActivityVipCardEditBinding mViewBinding;
    public final static String KEY_DATA_RECORD="KEY_DATA_RECORD";
    /**
     * Mode values stored in mPageModel; setPageModel only acts on these two.
     */
    public final static int MODEL_EDIT=1;
    public final static int MODEL_DETAIL=0;
    private int mPageModel;
    private CardChangeRecordBean mCardChangeRecordBean;

    /**
     * paidMoney and salePersonId start as the values of the record passed in, and they are what
     * editPlaceUserCard sends. The watcher on each amount row and the staff picker can overwrite
     * them.
     */
    private String paidMoney;
    private String salePersonId;
    /**
     * Cached staff list for the adviser picker; it is null until the first getStaffList reply
     * arrives.
     */
    List<StaffBean> tjrBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is set to null in onDestroy. The detail reply checks for that before it
        // redraws the page.
        mViewBinding=ActivityVipCardEditBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initTitleAndRightText("记录详情","编辑");
        // The record is still null here, so setDetailData returns at once and no amount rows are
        // drawn yet; they appear after the detail reply.
        setPageModel(MODEL_DETAIL);
        Bundle bundle=getIntent().getExtras();
        // The intent extras must hold a CardChangeRecordBean under KEY_DATA_RECORD, or the next
        // line throws.
        mCardChangeRecordBean= (CardChangeRecordBean) bundle.getSerializable(KEY_DATA_RECORD);
        paidMoney=mCardChangeRecordBean.paidMoney;
        salePersonId=mCardChangeRecordBean.referrerUserId;
        getRecardDetail();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The power check runs before either action, so without "manage_vip_card" the page can
        // neither enter edit mode nor save.
        if (!MyApplication.placeHasPower("manage_vip_card")) {
            showMsg("权限不足");
            return;
        }
        if(mPageModel==MODEL_DETAIL) {
            setPageModel(MODEL_EDIT);
        }else{
            editPlaceUserCard();
        }

    }

    /**
     * Sets the title button text and enables the adviser row only in edit mode. It then always
     * redraws the amount rows, because the row for the paid amount depends on the mode.
     */
    private void setPageModel(int model){
        mPageModel=model;
        if(mPageModel==MODEL_DETAIL){
            initTitleAndRightText("记录详情","编辑");
            mViewBinding.layoutEditAdviser.setEnabled(false);
            mViewBinding.ivEditAdviser.setVisibility(View.GONE);
        }else if(mPageModel==MODEL_EDIT){
            initTitleAndRightText("记录详情","保存");
            mViewBinding.layoutEditAdviser.setEnabled(true);
            mViewBinding.ivEditAdviser.setVisibility(View.VISIBLE);
        }
        setDetailData(mCardChangeRecordBean);
    }

    private void getRecardDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userCardId", mCardChangeRecordBean.userCardId);
        params.put("changeId", mCardChangeRecordBean.id);
        NetTools.shared().post(this, "placeUserCard.getChangeRecordDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The reply can arrive after onDestroy, when there is no view left to redraw.
                if (mViewBinding == null) {
                    return;
                }
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    mCardChangeRecordBean = JSON.parseObject(response.getString("retData"),CardChangeRecordBean.class);
                    // The current mode is passed back in so the controls stay as they are, while
                    // the new record is drawn.
                    setPageModel(mPageModel);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }


    /**
     * Inflates one label/value row and appends it to the amount container. The value field is
     * always disabled. The text watcher is added after setText, so the initial value does not
     * change paidMoney.
     */
    private void addAmountDetailView(String msg, String text) {
        View subView = LayoutInflater.from(this).inflate(R.layout.item_vip_card_amount_detail, null);
        TextView tv_label = (TextView) subView.findViewById(R.id.tv_label);
        EditText et_amount = (EditText) subView.findViewById(R.id.tv_amount);
        tv_label.setText(msg);
        mViewBinding.layoutAmountDetail.addView(subView);
        et_amount.setEnabled(false);
        et_amount.setText(text);
        if(mPageModel==MODEL_EDIT && msg.equals("实付：")){//编辑页，实付编辑不可点
            et_amount.setEnabled(false);
            et_amount.setText(text);
        }
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the trimmed row text into paidMoney, the value editPlaceUserCard checks
                // and sends.
                paidMoney = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * Builds rows only for change types "1", "6" and "7"; any other type shows just the adviser.
     * The bonus unit comes from cardType: "1" gives 次, "2" gives 天, and anything else gives 元.
     * Cards of type "4" never get a bonus row. For example, cardType "2" with offerValue "30"
     * gives "加赠：30天".
     */
    private void setDetailData(CardChangeRecordBean bean) {
        if(bean==null){
            return;
        }
        try {
            // Rows are cleared first because this method runs again on every mode change and every
            // reload; without this the rows would be duplicated.
            mViewBinding.layoutAmountDetail.removeAllViews();
            mViewBinding.tvAdviser.setText(bean.referrerUserName);
            mViewBinding.layoutEditAdviser.setOnClickListener((view)->{
                showChooseStaffWindow();
            });
            // Calling equals on a null string field throws. The catch below then logs the error
            // and keeps the rows already added.
            if (bean.changeType.equals("1")) {
                if (!bean.cardType.equals("4") && !StringUtil.isEmpty(bean.offerValue) && !bean.offerValue.equals("0")) {
                    String unit = "";
                    if (bean.cardType.equals("1")) {
                        unit = "次";
                    } else if (bean.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }
                    addAmountDetailView("加赠：", bean.offerValue + unit);
                }
                addAmountDetailView("原价：", "¥" + bean.priceNum);

                if (!StringUtil.isEmpty(bean.convertPoint) && !bean.convertPoint.equals("0")) {
                    addAmountDetailView("抵扣：", bean.convertPoint + "积分");
                }
                addAmountDetailView("支付方式：", bean.paymentName);
                addAmountDetailView("实付：", "¥" + bean.paidMoney);
                // The balance row exists only for card types 1 (times), 3 (yuan) and 0 (package).
                // The package text joins its items by turning "#br#" into ";".
                if (bean.cardType.equals("1")) {
                    addAmountDetailView("实际余额：", bean.validValue + "次");
                } else if (bean.cardType.equals("3")) {
                    addAmountDetailView("实际余额：", bean.validValue + "元");
                } else if (bean.cardType.equals("0")) {
                    String combo = bean.setmealExplain.replace("#br#", ";");
                    addAmountDetailView("实际余额：", combo);
                }
            } else if (bean.changeType.equals("6")) {
                // In types 6 and 7 the unit is declared outside the bonus check, so the
                // balance-conversion row reuses it. When the bonus row is skipped the unit stays
                // "". For example, cardType "1" with offerValue "0" and convertValue "5" shows
                // just "5".
                String unit = "";
                if (!bean.cardType.equals("4") && !StringUtil.isEmpty(bean.offerValue) && !bean.offerValue.equals("0")) {
                    if (bean.cardType.equals("1")) {
                        unit = "次";
                    } else if (bean.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }
                    addAmountDetailView("加赠：", bean.offerValue + unit);
                }
                if (!StringUtil.isEmpty(bean.convertValue) && !bean.convertValue.equals("0")) {
                    addAmountDetailView("余额折算到新卡：", bean.convertValue + unit);
                }
                addAmountDetailView("原价：", "¥" + bean.priceNum);

                if (!StringUtil.isEmpty(bean.favorableMoney) && !bean.favorableMoney.equals("0")) {
                    addAmountDetailView("优惠：", "¥" + bean.favorableMoney);
                }
                if (!StringUtil.isEmpty(bean.discountMoney) && !bean.discountMoney.equals("0")) {
                    addAmountDetailView("旧卡折价：", "¥" + bean.discountMoney);
                }

                if (!StringUtil.isEmpty(bean.convertPoint) && !bean.convertPoint.equals("0")) {
                    addAmountDetailView("抵扣：", bean.convertPoint + "积分");
                }
                addAmountDetailView("支付方式：", bean.paymentName);
                addAmountDetailView("实付：", "¥" + bean.paidMoney);
            } else if (bean.changeType.equals("7")) {
                String unit = "";
                if (!bean.cardType.equals("4") && !StringUtil.isEmpty(bean.offerValue) && !bean.offerValue.equals("0")) {
                    if (bean.cardType.equals("1")) {
                        unit = "次";
                    } else if (bean.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }
                    addAmountDetailView("加赠：", bean.offerValue + unit);
                }
                if (!StringUtil.isEmpty(bean.convertValue) && !bean.convertValue.equals("0")) {
                    addAmountDetailView("余额折算到新卡：", bean.convertValue + unit);
                }
                addAmountDetailView("原价：", "¥" + bean.priceNum);

                if (!StringUtil.isEmpty(bean.favorableMoney) && !bean.favorableMoney.equals("0")) {
                    addAmountDetailView("优惠：", "¥" + bean.favorableMoney);
                }
                if (!StringUtil.isEmpty(bean.discountMoney) && !bean.discountMoney.equals("0")) {
                    addAmountDetailView("旧卡折价：", "¥" + bean.discountMoney);
                }
                if (!StringUtil.isEmpty(bean.convertPoint) && !bean.convertPoint.equals("0")) {
                    addAmountDetailView("抵扣：", bean.convertPoint + "积分");
                }
                addAmountDetailView("支付方式：", bean.paymentName);
                addAmountDetailView("实付：", "¥" + bean.paidMoney);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("VipCardInfoEditActivity"+"init fun exception");
        }
    }
    /**
     * When no staff list is cached, this fetches one, and the fetch reply calls back into this
     * method to open the picker. Each option shows the name and the mobile number, and its value
     * is the employee id. The picked index reads the name from the cached list, and the option
     * value becomes salePersonId.
     */
    private void showChooseStaffWindow(){
        if(tjrBeanList==null || tjrBeanList.isEmpty()){
            getStaffList();
        }else{
           List<CommonBean> coachData=new ArrayList<CommonBean>();
           for(StaffBean bean:tjrBeanList){
               coachData.add(new CommonBean(bean.trueName + " " + bean.userMobile, bean.employeId));
           }
           PickerCommonWindow.shared().showWindow(this,coachData, new PickerCommonWindow.OnObjectSelectedListener() {
               @Override
               public void onObjectSelected(CommonBean noteBean, int index) {
                   mViewBinding.tvAdviser.setText(tjrBeanList.get(index).trueName );
                   salePersonId=noteBean.value;
               }
           });
        }
    }

    private void getStaffList(){
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        NetTools.shared().post(this, "place.getCoachList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The loading indicator is ended on both success and failure.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    tjrBeanList = JSON.parseArray(response.getString("retData"),StaffBean.class);
                    showChooseStaffWindow();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                endRefresh();
            }
        });
    }

    /**
     * An empty paidMoney blocks the request. The record's ids identify which change to edit, and
     * the current adviser and amount are sent with them.
     */
    public void editPlaceUserCard(){
        Map<String, String> params = new HashMap<>();
        if(StringUtil.isEmpty(paidMoney)){
            showMsg("请输入实售金额");
            return;
        }
        params.put("changeId", mCardChangeRecordBean.id);
        params.put("userCardId", mCardChangeRecordBean.userCardId);
        params.put("paidMoney", paidMoney);
        params.put("salePersonId", salePersonId);
        NetTools.shared().post(this, "placeUserCard.editChangeRecord", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    UserCardChangeRecardEvent.post();
                    // Only the field is set here; the title and the adviser row switch back to
                    // detail mode when the reload below returns and calls setPageModel.
                    mPageModel=MODEL_DETAIL;
                    getRecardDetail();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewBinding=null;
    }

    /**
     * Parses a price and returns -1 for an empty, unparsable, zero or negative value. For example,
     * "12.5" returns 12.5, while "0" and "abc" both return -1.
     */
    public static double toPrice(String value) {
        if (StringUtil.isEmpty(value)) {
            return -1;
        }
        double entityNum = -1;
        try {
            entityNum = Double.valueOf(value);
        } catch (Exception e) {
            entityNum = -1;
            e.printStackTrace();
        }
        if (entityNum <= 0) {
            return -1;
        }
        return entityNum;
    }
}
