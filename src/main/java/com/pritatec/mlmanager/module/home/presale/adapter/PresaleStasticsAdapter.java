/*
 * Binds per-staff presale statistics: rank from position, target and actual counts, completion
 * percentage and submitted reasons. The host sets isUserSelf and isEmployee, which decide whether
 * the avatar and row tap are offered and whether the missing-reason prompt can be tapped.
 */
package com.pritatec.mlmanager.module.home.presale.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.StaffBean;

public class PresaleStasticsAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    private Context context;

    public PresaleStasticsAdapter(Context context) {
        super(R.layout.item_presale_stastics);
        this.context = context;
    }

    public boolean isUserSelf=false;
    public boolean isEmployee=false;
    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        // Rank is position plus 1, which matches only while the list has no header rows.
        helper.setText(R.id.tv_rank, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.trueName);
        // The avatar and the row click appear only when neither flag is set.
        helper.setGone(R.id.iv_user,!isUserSelf&&!isEmployee);
        helper.setText(R.id.tv_course_1, item.targetNum);
        helper.setText(R.id.tv_course_2, item.actualNum);
        // A zero target leaves the rate blank instead of dividing; otherwise 3 actual against a
        // target of 4 gives "75.00%".
        if (Float.valueOf(item.targetNum) == 0) {
            helper.setText(R.id.tv_course_3, "");
        } else {
            float f = Float.valueOf(item.actualNum) / Float.valueOf(item.targetNum);
            String result = String.format("%.2f", f * 100);
            helper.setText(R.id.tv_course_3, result + "%");
        }

        // Red marks staff who have no reasons; grey is used otherwise.
        helper.setTextColor(R.id.tv_msg, Color.parseColor(item.reasonList.size()==0?"#D74A4B":"#999999"));
        if (!isUserSelf&&!isEmployee) helper.addOnClickListener(R.id.layout_user);
        if (item.reasonList.size() == 0) {
            if (isUserSelf){
                helper.addOnClickListener(R.id.tv_msg);
                helper.setText(R.id.tv_msg, "未提交原因,点击此处提交");
            }else{
                helper.setText(R.id.tv_msg, "未提交原因");
            }

        } else {
            String msg=  "";
            for (CommonBean bean : item.reasonList) {
                // Each reason becomes "title(num)" on its own line, and every line ends with a
                // break.
                msg+=bean.title+"("+bean.num+")\n";
            }
            helper.setText(R.id.tv_msg, msg);
        }
    }


}
