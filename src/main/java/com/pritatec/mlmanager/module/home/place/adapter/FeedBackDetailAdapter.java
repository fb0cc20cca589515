/*
 * Renders a feedback conversation with two bubble layouts: view type 0 uses the left layout and
 * type 1 the right one. Each row's text and time come from a FeedbackBean. For left rows that bean
 * sits inside a GroupItem, and for right rows inside a ChildItem. A row whose entity is not the
 * wrapper expected for its view type is left unbound.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.FeedbackBean;
import com.pritatec.mlmanager.bean.GroupItem;

import java.util.List;

public class FeedBackDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEFT = 0; // 用户
    public static final int TYPE_RIGHT = 1; //后台

    private Context mContext;

    public FeedBackDetailAdapter(Context context, List data) {
        super(data);
        mContext = context;

        addItemType(TYPE_LEFT, R.layout.item_feedback_left);
        addItemType(TYPE_RIGHT, R.layout.item_feedback_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEFT:
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    FeedbackBean feedbackBean = (FeedbackBean) groupItem.getData();
                    helper.setText(R.id.tv_content, feedbackBean.replyContent);
                    // substring(5) drops the first five characters, so a value shaped yyyy-MM-dd
                    // HH:mm:ss shows as MM-dd HH:mm:ss. createDate must therefore be at least five
                    // characters long.
                    helper.setText(R.id.tv_left_time, feedbackBean.createDate.substring(5));
                }
                break;
            case TYPE_RIGHT:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    FeedbackBean feedbackBean = (FeedbackBean) childItem.getData();
                    helper.setText(R.id.tv_content, feedbackBean.replyContent);
                    // Same trimming as on the left side, written into the right layout's own time
                    // view.
                    helper.setText(R.id.tv_right_time, feedbackBean.createDate.substring(5));
                }
                break;
        }
    }
}
