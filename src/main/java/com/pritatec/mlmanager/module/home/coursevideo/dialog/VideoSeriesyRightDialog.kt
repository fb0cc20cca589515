/*
 * A right-side drawer popup that lists the videos in the same collection as the given video and
 * reports which one the user taps. onCreate sets up the close button, title, list and tap handler,
 * then calls getFeed. getFeed posts a single request for the collection and, on a "200" retCode,
 * replaces the adapter data. showDialog applies the XPopup settings, shows this instance and
 * returns it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseDrawerPopup
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.databinding.DialogVideoSeriesRightBinding
import com.pritatec.mlmanager.module.home.coursevideo.adapter.SeriesVideoListAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * func receives the tapped video's id, and the dialog dismisses itself right after calling it.
 */
class VideoSeriesyRightDialog(cxt: Context, val videoBean: VideoBean, val func: (videoId: String) -> Unit) :
    BaseDrawerPopup<DialogVideoSeriesRightBinding>(cxt) {
    private val mSeriesVideoListAdapter = SeriesVideoListAdapter()
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_series_right
    }

    override fun getViewBinding(): DialogVideoSeriesRightBinding = DialogVideoSeriesRightBinding.bind(contentView)

    override fun onCreate() {
        super.onCreate()
        // Hides the status bar on the popup's own window; both dialog and window are forced
        // non-null here.
        BarUtils.setStatusBarVisibility(dialog!!.window!!, false)
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        mViewBinding.tvSeriesName.text = videoBean.collectionTitle
        mViewBinding.rvVideos.adapter = mSeriesVideoListAdapter
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(context)
        // Passes the opened video to the adapter as selectVideoBean before any list data has
        // arrived.
        mSeriesVideoListAdapter.selectVideoBean = videoBean
        mSeriesVideoListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mSeriesVideoListAdapter.getItem(position)
            // If getItem returns null, no callback fires, but the dialog still closes.
            item?.let {
                func.invoke(it.videoId)
            }
            dismiss()
        }
        getFeed()

    }

    fun getFeed() {
        val map = mutableMapOf<String, String>()
        // Only page 1 is requested, with pageSize 100, so at most the first 100 videos of a
        // collection appear; this popup never loads more.
        map["pageIndex"] = 1.toString()
        map["pageSize"] = 100.toString()
        map["collectionId"] = videoBean.collectionId
        // activity is cast to BaseActivity, so the popup has to be hosted by one.
        NetTools.shared().post(activity as BaseActivity, "brand.getFeed", map, null, true, object : FastResponseHandler(){
            override fun onFailure(statusCode: Int, error_msg: String?) {
                stopLoading()
            }

            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Any other retCode, or a missing retData, leaves the list unchanged and only
                // stops loading.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val arrayListFromData = VideoBean.arrayVideoBeanFromData(response.getString("retData"))
                    mSeriesVideoListAdapter.setNewData(arrayListFromData)
                }
            }
        })
    }

    override fun getMaxHeight(): Int {
        // Caps the drawer at 70% of screen height; for example, a 1600 px screen gives 1120.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    fun showDialog(): VideoSeriesyRightDialog {
        // With isDestroyOnDismiss(true), a dismissed instance is torn down, so build a new dialog
        // each time it is shown; a tap outside closes it.
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .popupPosition(PopupPosition.Right)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }
}
