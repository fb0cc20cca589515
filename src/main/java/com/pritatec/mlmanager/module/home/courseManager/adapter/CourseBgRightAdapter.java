/*
 * Shows the background images of a course-background section, loading each item's imageUrl into
 * the row's icon through ImageLoaderManager.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBgSectionBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class CourseBgRightAdapter extends BaseQuickAdapter<CourseBgSectionBean.CourseBgBean, BaseViewHolder> {

    public CourseBgRightAdapter() {
        super(R.layout.item_course_bg);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBgSectionBean.CourseBgBean item) {
        ImageView view = helper.getView(R.id.iv_icon);
        ImageLoaderManager.loadImage(mContext, item.imageUrl, view);
    }
}
