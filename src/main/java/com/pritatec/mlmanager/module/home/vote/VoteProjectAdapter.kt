/*
 * Edits a list of vote options in place. Each row writes title and description edits straight back
 * into its VoteProjectBean, and an image tap picks one picture, uploads it and stores the returned
 * URL on the bean. The row number is recomputed from the layout position on every bind, so rows
 * renumber when they are rebound after a delete. Each edit field carries its bean in its tag, and
 * its text listener writes to that tagged bean rather than to a captured one.
 */
package com.pritatec.mlmanager.module.home.vote

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.pritatec.mlmanager.customview.MEditText
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.PictureSelectorHelper
import com.pritatec.mlmanager.utils.QNImage
import com.qmuiteam.qmui.kotlin.onClick

class VoteProjectAdapter : BaseQuickAdapter<VoteProjectBean, BaseViewHolder>(R.layout.item_vote_project) {


    var mPictureSelectorHelper: PictureSelectorHelper? = null

    override fun convert(helper: BaseViewHolder, item: VoteProjectBean) {

        // The number is written into the bean itself, e.g. layout position 0 stores "1" and shows
        // 1号.
        item.number = (helper.layoutPosition + 1).toString()

        helper.setText(R.id.tv_store, item.number + "号")

        val ed_name = helper.getView<MEditText>(R.id.ed_name)
        // The tag is set before setText, so if setting the text fires the listener, the change
        // lands on this same bean.
        ed_name.tag = item
        helper.setText(R.id.ed_name, item.title)
        ed_name.setOnTextChangedListener { view, s, text ->
            val taskBean = view.tag as VoteProjectBean
            taskBean.title = text
        }

        val ed_desp = helper.getView<MEditText>(R.id.ed_desp)
        ed_desp.tag = item
        helper.setText(R.id.ed_desp, item.desp)
        ed_desp.setOnTextChangedListener { view, s, text ->
            val taskBean = view.tag as VoteProjectBean
            taskBean.desp = text
        }

        ImageLoaderManager.loadImage(
            mContext,
            item.imageUrl,
            helper.getView<View>(R.id.iv_image_url) as ImageView,
            R.drawable.detail_image_add
        )
        helper.getView<View>(R.id.iv_image_url).onClick {
            // The picker helper is created once, from the adapter's context, which has to be an
            // Activity for the cast to succeed.
            if (mPictureSelectorHelper == null) {
                mPictureSelectorHelper = PictureSelectorHelper.getInstance(mContext as Activity)
            }
            if (mPictureSelectorHelper == null) return@onClick
            mPictureSelectorHelper!!.choosePic(mContext as Activity, 1, object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        // Only the first selection is used, and its compressed path is required; a
                        // null or empty path ends the pick with nothing uploaded.
                        val picPath = result[0]!!.compressPath
                        if (picPath == null || picPath.isEmpty()) {
                            return
                        }

                        val map: MutableMap<String, String> = HashMap()
                        map["imageUrl"] = picPath

                        // The result is read back from resultDic under the same imageUrl key, and
                        // notifyDataSetChanged rebinds the rows so the uploaded image is shown.
                        QNImage.shared().uploadImages(
                            mContext as Activity,
                            map,
                            true,
                            object : QNImage.NetResult {
                            override fun result(resultDic: Map<String?, String?>) {
                                item.imageUrl = resultDic["imageUrl"]
                                this@VoteProjectAdapter.notifyDataSetChanged()
                            }
                        })
                    }
                }

                override fun onCancel() {}
            })
        }

        helper.getView<View>(R.id.tv_delete).onClick {
            // The current layout position is read at click time, so the row removed is the one on
            // screen even after earlier removals shifted the list.
            remove(helper.layoutPosition)
        }
    }
}
