package com.pritatec.mlmanager.module.home.presale.adapter;

import android.text.Editable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.utils.StringUtil;

public class PresaleTargetAdapter extends BaseQuickAdapter<ActivityBean.PreSaleDataModel, BaseViewHolder> {

    public boolean isEdit=false;

    /**
     * Amount per target customer; the host must set it before rows are bound.
     */
    public float minPrice = 0;

    public PresaleTargetAdapter() {
        super(R.layout.item_presale_target);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.PreSaleDataModel item) {
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_sub, "¥" + item.targetPrice);
        final TextView tvSub = helper.getView(R.id.tv_sub);
        helper.setGone(R.id.tv_count, !isEdit);
        helper.setGone(R.id.ed_count, isEdit);
        // No item is tagged while the bound text is set, so the watchers of earlier binds leave
        // every item as it is.
        helper.setTag(R.id.ed_count, null);
        helper.setText(R.id.ed_count, item.targetNum);

        helper.setText(R.id.tv_count, item.targetNum);

        final MEditText inputEdit = helper.getView(R.id.ed_count);
        // The tag points at the current item so the watcher always edits the item the row is bound
        // to now.
        inputEdit.setTag(item);
        // Each bind adds another watcher and none is removed, so a recycled row runs every earlier
        // watcher too; each writes only to the tagged item, and none while the row is being bound.
        inputEdit.addTextChangedListener(new FloatTextWatcher(10, 4) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                ActivityBean.PreSaleDataModel model = (ActivityBean.PreSaleDataModel) ((MEditText) inputEdit).getTag();
                if (model == null) return;
                model.targetNum = inputEdit.getText().toString();
                if (StringUtil.isNotEmpty(model.targetNum)) {
                    // Example: minPrice 125 and count "3" give "375.00".
                    model.targetPrice = String.format("%.2f", minPrice * Float.valueOf(model.targetNum));
                } else {
                    model.targetPrice = "";
                }

                tvSub.setText("¥" + model.targetPrice);
            }
        });

    }
}
