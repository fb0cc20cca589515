/*
 * Binds each StaffBean row of a selection list: name, mobile number and avatar, with a departed
 * marker added to the name when status is "0".
 */
package com.pritatec.mlmanager.dialog;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 员工 / 教练选择列表的一行：头像、姓名、手机号，离职的员工标出
 */
public class SelectCoachAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    public SelectCoachAdapter() {
        super(R.layout.item_select_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        // Only the exact string "0" adds the marker, so a null or any other status shows the plain
        // name.
        helper.setText(R.id.tv_name, "0".equals(item.status) ? item.trueName + "（离职）" : item.trueName);
        helper.setText(R.id.tv_mobile, item.userMobile);
        // The avatarUrl image goes into iv_icon, with default_mili passed as the drawable
        // argument.
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
    }
}
