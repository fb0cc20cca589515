/*
 * Shows a two-level list of SMS rules, with header rows holding a group title and data rows
 * holding a description and an on/off switch. The adapter itself is the switch listener for every
 * data row. Each switch carries its SmsRuleContentBean as a tag, so a user toggle writes "1" or
 * "0" straight into that bean's status. The beans inside the list passed to the constructor are
 * therefore updated in place.
 */
package com.pritatec.mlmanager.module.home.sms.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.SmsRuleBean;

import java.util.List;

public class SmsRuleMutiAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * View types reported by each MExpandItem. convert casts header data to String and data-row
     * data to SmsRuleContentBean, so items must match their type.
     */
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;


    public SmsRuleMutiAdapter(List data) {
        super(data);

        addItemType(TYPE_LEVEL_HEADER, R.layout.item_sms_rule_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_sms_rule);

    }


    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                String d = (String) item.getData();
                helper.setText(R.id.tv_parent, d);
                break;
            case TYPE_LEVEL_DATA:
                SmsRuleBean.SmsRuleContentBean data = (SmsRuleBean.SmsRuleContentBean) item.getData();
                helper.setText(R.id.tv_parent, data.desc);
                SwitchCompat view = helper.getView(R.id.switch_open);
                // On a recycled row, the switch still has this listener and the previous row's tag
                // when setChecked runs. The isPressed check in onCheckedChanged stops this call
                // from writing into the previous bean.
                view.setChecked(data.status.equals("1"));

                // One listener serves all rows, so the tag is how onCheckedChanged finds which
                // bean to change.
                helper.setTag(R.id.switch_open, data);
                view.setOnCheckedChangeListener(this);
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //避免是代码设置引起的
        if (!buttonView.isPressed())
            return;
        SmsRuleBean.SmsRuleContentBean bean = (SmsRuleBean.SmsRuleContentBean) buttonView.getTag();
        // Only the in-memory bean changes; nothing is sent from here.
        bean.status = isChecked ? "1" : "0";
    }
}
