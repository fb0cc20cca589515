/*
 * Binds image strings to rows and opens an XPopup image viewer when a row is tapped. Each row
 * loads its item into ivImage through ImageLoaderManager. On a tap, the viewer gets that
 * ImageView, the row position and a copy of the adapter's current list.
 */
package com.pritatec.mlmanager.customview

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.qmuiteam.qmui.kotlin.onClick

class ComImageListAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView:ImageView = helper.getView<ImageView>(R.id.ivImage)
        ImageLoaderManager.loadImage(mContext,item,imageView)

        helper.itemView.onClick {
            // When the viewer moves to another image, the listener adds headerLayoutCount to the
            // list index to find that row's ivImage. If the row is currently bound, it becomes the
            // viewer's source view; otherwise nothing is updated.
            XPopup.Builder(mContext)
                .asImageViewer(imageView,helper.position,data.toList(),OnSrcViewUpdateListener { popupView, position ->
                    recyclerView.findViewHolderForAdapterPosition(position + headerLayoutCount)?.itemView
                        ?.findViewById<ImageView>(R.id.ivImage)?.let { popupView.updateSrcView(it) }
                },SmartGlideImageLoader()).show()
        }


    }

}
