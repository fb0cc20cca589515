/*
 * Lists staff members with their most recent leave, shown as start date and time to end date and
 * time with the first five characters of each date dropped, or 无 when leaveLast is null. The
 * avatar loads through ImageLoaderManager, passing default_mili as well.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class CoachAskLeaveAdater extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    /**
     * Context from the constructor, used only for avatar loading.
     */
    private Context context;

    public CoachAskLeaveAdater(Context context) {
        super(R.layout.item_ask_leave);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        helper.setText(R.id.tv_name, item.coachTrueName);
        if (item.leaveLast == null) {
            helper.setText(R.id.tv_detail, "无");
        } else {
            String str = String.format("最近:%s", item.leaveLast.startDate.substring(5) + " " +
                    item.leaveLast.startTime + " 至 " +
                    item.leaveLast.endDate.substring(5) + " " +
                    item.leaveLast.endTime);
            helper.setText(R.id.tv_detail, str);
        }
        ImageLoaderManager.loadImage(context, item.coachAvatarUrl, (ImageView) helper.getView(R.id.iv_user), R.drawable.default_mili);
    }
}
