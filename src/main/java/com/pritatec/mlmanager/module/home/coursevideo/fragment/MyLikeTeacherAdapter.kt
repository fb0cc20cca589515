/*
 * Binds each MyConsultBean to a row by loading lecturerShort's avatarUrl into ivTeacherHead and
 * setting tvTeacherName from trueName.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.video.MyConsultBean
import com.pritatec.mlmanager.utils.ImageLoaderManager

class MyLikeTeacherAdapter: BaseQuickAdapter<MyConsultBean, BaseViewHolder>(R.layout.item_my_like_teacher) {
    override fun convert(helper: BaseViewHolder, item: MyConsultBean) {

        // lecturerShort is read with no null check for both fields.
        ImageLoaderManager.loadImage(mContext, item.lecturerShort.avatarUrl, helper.getView<ImageView>(R.id.ivTeacherHead))
        helper.setText(R.id.tvTeacherName, item.lecturerShort.trueName)
    }


}
