/*
 * Shows a bottom popup listing the videos in the current video's collection and reports the picked
 * video's id to the caller. onCreate attaches SeriesVideoListAdapter to the RecyclerView, hands it
 * the current video as selectVideoBean and sets the click handler. It then calls getFeed, which
 * fetches the collection from brand.getFeed and replaces the adapter's data on a 200 reply with
 * retData. A tap passes the item's videoId to func and closes the popup. The popup's height is
 * capped at 70% of the screen.
 */
package com.pritatec.mlmanager.module.home.coursevideo.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.databinding.DialogVideoSeriesBinding
import com.pritatec.mlmanager.module.home.coursevideo.adapter.SeriesVideoListAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * func receives the chosen videoId; it is not called when the popup is closed without a pick.
 */
class VideoSeriesyDialog (cxt: Context, val videoBean: VideoBean, val func: (String) -> Unit): BaseBottomPopup<DialogVideoSeriesBinding>(cxt) {

    override fun getImplLayoutId() = R.layout.dialog_video_series

    override fun getViewBinding() = DialogVideoSeriesBinding.bind(contentView)

    private val mSeriesVideoListAdapter = SeriesVideoListAdapter()
    override fun onCreate() {
        super.onCreate()
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        mViewBinding.tvSeriesName.text = videoBean.collectionTitle
        mViewBinding.rvVideos.adapter = mSeriesVideoListAdapter
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(context)
        mSeriesVideoListAdapter.selectVideoBean = videoBean
        // dismiss runs even when getItem returns null, so every tap closes the popup but only a
        // non-null item reaches func.
        mSeriesVideoListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mSeriesVideoListAdapter.getItem(position)
            bean?.let {
                func.invoke(it.videoId)
            }
            dismiss()
        }
        // Called last so the reply lands in an adapter that is already attached and has its
        // selection set.
        getFeed()
    }

    fun getFeed() {
        val map = mutableMapOf<String, String>()
        // Only page 1 with up to 100 items is requested, so a longer collection shows just its
        // first 100 videos.
        map["pageIndex"] = "1"
        map["pageSize"] = "100"
        map["collectionId"] = videoBean.collectionId
        NetTools.shared().post(activity as BaseActivity, "brand.getFeed", map, null, true, object: FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200"){
                    if (response.containsKey("retData")){
                        val list = VideoBean.arrayVideoBeanFromData(response.getString("retData"))
                        // setNewData replaces the shown list rather than appending to it.
                        mSeriesVideoListAdapter.setNewData(list)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    override fun getMaxHeight(): Int {
        // Example: a 2400 px tall screen gives 2400 * 0.7 = 1680 px; toInt drops any fraction.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    fun showDialog(): VideoSeriesyDialog{
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }
}
