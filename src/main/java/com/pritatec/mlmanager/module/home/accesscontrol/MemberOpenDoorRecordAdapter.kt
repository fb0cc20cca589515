/*
 * Binds one entry record per row: avatar, name, time and the captured photo. Tapping anywhere on
 * the row opens a full-screen viewer of that photo, animated from the row's thumbnail. The
 * thumbnail view is captured inside convert, so each row's click uses its own image view and URL.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.MemberOpenDoorRecordBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.qmuiteam.qmui.kotlin.onClick

class MemberOpenDoorRecordAdapter :
    BaseQuickAdapter<MemberOpenDoorRecordBean, BaseViewHolder>(R.layout.item_member_open_door_record) {
    override fun convert(helper: BaseViewHolder, item: MemberOpenDoorRecordBean) {

        // The avatar and the record photo are loaded separately, from avatarUrl and imageUrl.
        val ivUserHead = helper.getView(R.id.ivUserHead) as ImageView
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, ivUserHead)

        helper.setText(R.id.tvUserName, item.trueName)
        helper.setText(R.id.tvTime, item.createDate)

        val ivRecordPhoto = helper.getView(R.id.ivRecordPhoto) as ImageView
        ImageLoaderManager.loadImage(mContext, item.imageUrl, ivRecordPhoto)

        // The viewer gets a one-image list, so position is always 0 and the swap uses
        // this row's own photo.
        helper.itemView.onClick {
            // The listener is set on the whole row, not only on the photo, and is set again each
            // time the row is bound.
            XPopup.Builder(mContext)
                .asImageViewer(
                    ivRecordPhoto,//大图动画的起始视图
                    0,//当前图片的位置
                    listOf(item.imageUrl),//图片列表
                    { popupView, position ->
                        popupView.updateSrcView(ivRecordPhoto)
                    },//传入当前动画对应的ImageView
                    SmartGlideImageLoader()//指定加载器
                )
                .show()
        }
    }
}
