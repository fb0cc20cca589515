/*
 * Binds a staff list that mixes group header rows (type 0) and member rows (type 1), where every
 * item is a StaffBean. Headers show only the group name. Member rows show name, tags, mobile,
 * intimacy, avatar and an approval icon.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class MemberAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public MemberAdapter() {
        super(null);
        //添加多种布局
        addItemType(0, R.layout.item_member_title);
        addItemType(1, R.layout.item_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Every entity must be a StaffBean whatever its view type, otherwise this cast fails.
        StaffBean staffBean = (StaffBean) item;

        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tvGroupName, staffBean.groupName);
        } else {

            helper.setText(R.id.tv_title, staffBean.trueName);
            helper.setText(R.id.tv_role, staffBean.tags);
            helper.setText(R.id.tv_detail, staffBean.userMobile);
            helper.setText(R.id.tv_intimate, staffBean.intimate);

            int position = helper.getAdapterPosition();

            ImageLoaderManager.loadImage(mContext, staffBean.avatarUrl, (ImageView) helper.getView(R.id.icon));
            // Only isApprove equal to "1" picks the themed icon; any other value gets the gray
            // one.
            helper.setImageResource(R.id.iv_approve, staffBean.isApprove.equals("1") ? R.drawable.phone_theme : R.drawable.phone_gray);
            // Taps on the avatar and on the intimacy area are reported as child clicks to the
            // screen's listener.
            helper.addOnClickListener(R.id.icon, R.id.layout_intimate);
            helper.setGone(R.id.layout_intimate, staffBean.isApprove.equals("1") && staffBean.status.equals("1")); // 认证且正常状态才有亲密度
        }
    }
}
