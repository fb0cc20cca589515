/*
 * Lists a member's favourite courses with each course's session count and its share of all
 * sessions as a whole-number percentage. setNewData sums courseNum over the list before handing
 * the list to the base adapter, and every bind divides by that sum. Both count and rate are masked
 * with asterisks unless the shop is a VIP shop.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperLikeCourseBean;
import com.pritatec.mlmanager.customview.CurrencyUtil;

import java.util.List;

public class ViperLikeCourseAdapter extends BaseQuickAdapter<ViperLikeCourseBean, BaseViewHolder>{

    private int mTotalCount = 0;
    /**
     * Read once when the adapter is created, so a later change of shop status is not seen by this
     * instance.
     */
    private boolean isVip = MyApplication.isVipShop();
    public ViperLikeCourseAdapter() {
        super(R.layout.item_viper_like_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperLikeCourseBean item) {
        helper.setText(R.id.tv_name,item.title);
        helper.setText(R.id.tv_count,(isVip?item.courseNum:"**")+"节");
        float courseNum = item.courseNum;
        float a= courseNum*100;
        // The rate is courseNum times 100 divided by the total, passed to CurrencyUtil.div with
        // scale 0; for example, 3 sessions out of a total of 12 gives 300 over 12, shown as 25%.
        String countRate = CurrencyUtil.div(a+"",mTotalCount+"",0);
        helper.setText(R.id.tv_rate,isVip?countRate+"%":"**%");
    }

    @Override
    public void setNewData(List<ViperLikeCourseBean> data) {
        // The total is computed before super.setNewData, which refreshes the list, so rows bound
        // afterwards divide by the new list's total.
        mTotalCount = getTotalCount(data);
        super.setNewData(data);
    }

    /**
     * Adds up courseNum over every item; a null or empty list gives 0.
     */
    private int getTotalCount(List<ViperLikeCourseBean> data){
        int count = 0;
        if(data!=null && data.size()>0){
            for(ViperLikeCourseBean item:data){
                count+=item.courseNum;
            }
        }
        return count;
    }
}
