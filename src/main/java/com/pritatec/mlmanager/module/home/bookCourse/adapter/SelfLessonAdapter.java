/*
 * Binds a coach row with name, reservation count, sign-in count and avatar, loading the avatar
 * with the context passed to the constructor.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class SelfLessonAdapter extends BaseQuickAdapter<SelfLessonItemBean, BaseViewHolder> {
    private Context context;
    public SelfLessonAdapter(Context context) {
        super(R.layout.item_self_lesson);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfLessonItemBean item) {
        holder.setText(R.id.tv_user, item.coachTrueName);
        holder.setText(R.id.tv_reserve, item.reserveNum);
        holder.setText(R.id.tv_sign, item.signNum);

        // Only the last row in the data list gets a plain white background; every other row uses
        // the underline drawable, so no divider appears below the final coach.
        if (holder.getAdapterPosition() == getData().size() - 1)
            holder.setBackgroundColor(R.id.layout,Color.parseColor("#ffffff"));
        else
            holder.setBackgroundRes(R.id.layout, R.drawable.layer_under_line_gray);
        ImageLoaderManager.loadImage(context,item.coachAvatarUrl,(ImageView) holder.getView(R.id.iv_user));
    }
}
