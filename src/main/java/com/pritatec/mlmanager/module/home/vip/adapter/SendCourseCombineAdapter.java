/*
 * Binds each combined-card group to a row with two editable fields, a balance and a paid amount,
 * and writes every edit straight back into the group bean. The balance field edits validNum or
 * validTermNum, depending on the group's limit type. Edits to the amount update priceNum, re-sum
 * all rows through getTotalAmount and pass the total as a string to the registered
 * OnAmountChangedListener.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.text.InputFilter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.module.home.cardType.CombineGroupLimtType;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class SendCourseCombineAdapter extends BaseQuickAdapter<CardNameBean.CombineBean, BaseViewHolder> {
    private SendCourseCombineAdapter.OnAmountChangedListener onAmountChangedListener;
    /**
     * One filter array, built once, is shared by both fields of every row.
     */
    private InputFilter[] inputFliter;

    public SendCourseCombineAdapter() {
        super(R.layout.item_send_course_combine);
        inputFliter = new InputFilter[]{new DecimalDigitsInputFilter()};
    }

    public void setOnAmountChangedListener(SendCourseCombineAdapter.OnAmountChangedListener onAmountChangedListener) {
        this.onAmountChangedListener = onAmountChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardNameBean.CombineBean item) {
        helper.setText(R.id.tvGroupName, item.name);

        CombineGroupLimtType combineGroupLimtType = CombineGroupLimtType.Companion.getLimtType(item.validTermOption);
        // A COUNT limit shows and edits validNum; any other limit type uses validTermNum.
        String balanceStr = combineGroupLimtType == CombineGroupLimtType.COUNT ? item.validNum : item.validTermNum;
        // The bean is stored as a tag and read back inside the listener, with its own limit type,
        // so a recycled view writes to the right field of the item it currently shows.
        helper.setTag(R.id.etBalance, item);
        helper.setText(R.id.etBalance, balanceStr);
        ((MEditText) helper.getView(R.id.etBalance)).setFilters(inputFliter);
        ((MEditText) helper.getView(R.id.etBalance)).setOnTextChangedListener((editText, s1, s2) -> {
            CardNameBean.CombineBean bean = (CardNameBean.CombineBean) editText.getTag();
            if (CombineGroupLimtType.Companion.getLimtType(bean.validTermOption) == CombineGroupLimtType.COUNT) {
                bean.validNum = s2;
            } else {
                bean.validTermNum = s2;
            }
        });
        helper.setText(R.id.tvBalanceUnit, combineGroupLimtType.getUnit());

        // No item is tagged while the bound amount is set, so a recycled row's listener leaves the
        // paid amount that was typed as it is.
        helper.setTag(R.id.etAmount, null);
        helper.setText(R.id.etAmount, StringUtil.formatAmount(item.priceNum));
        // The tag is set again only after the text is set, so later typing updates this row's
        // priceNum.
        helper.setTag(R.id.etAmount, item);
        ((MEditText) helper.getView(R.id.etAmount)).setFilters(inputFliter);
        ((MEditText) helper.getView(R.id.etAmount)).setOnTextChangedListener((editText, s1, s2) -> {
            CardNameBean.CombineBean bean = (CardNameBean.CombineBean) editText.getTag();
            // A null tag means binding is setting the text, so nothing is written and no total is
            // sent.
            if (bean == null) return;
            bean.priceNum = s2;

            if (onAmountChangedListener != null) {
                // The total covers every row, not just this one: amounts "12.5" and "30" give
                // 42.5, sent as "42.5".
                double amount = getTotalAmount();
                onAmountChangedListener.onAmountChanged(String.valueOf(amount));
            }
        });
    }

    /**
     * Sums priceNum over all rows and skips empty ones. With no rows, or all empty, it returns
     * 0.0. Text that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public double getTotalAmount() {
        double amount = 0d;

        List<CardNameBean.CombineBean> list = getData();
        for (CardNameBean.CombineBean combineBean : list) {
            if (ObjectUtils.isEmpty(combineBean.priceNum)) {
                continue;
            }

            amount += Double.parseDouble(combineBean.priceNum);
        }

        return amount;
    }

    public interface OnAmountChangedListener {
        void onAmountChanged(String amountStr);
    }
}
