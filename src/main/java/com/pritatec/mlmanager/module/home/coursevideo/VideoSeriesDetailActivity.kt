/*
 * Shows one video collection: a header with its title, description, video count and like count,
 * and below it a paged list of the collection's videos. initView reads collectionId from the
 * intent, sets up the views, and then starts both requests, getCollectionDetail and getFeed, which
 * post through NetTools and update the views in their callbacks. The paging state is pageIndex.
 * The load-more listener raises it before calling getFeed. getFeed's success path uses it to
 * choose between replacing and appending, and its failure path rolls it back. Tapping a row opens
 * CourseVideoPlayActivity with that video's id.
 */
package com.pritatec.mlmanager.module.home.coursevideo

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.bean.video.VideoCollectionBean
import com.pritatec.mlmanager.databinding.ActivityVideoSeriesDetailBinding
import com.pritatec.mlmanager.module.home.coursevideo.adapter.ColumnCourseVideoAdapter
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.util.HashMap

class VideoSeriesDetailActivity : ViewBindingActivity<ActivityVideoSeriesDetailBinding>() {
    /**
     * One-based page number. Page 1 replaces the adapter's contents and any later page is
     * appended.
     */
    private var pageIndex = 1
    /**
     * Sent to the server as the page size, and also used as the threshold that detects the last
     * page.
     */
    private var pageSize = 10
    private var collectionId = ""
    /**
     * Constructed with false, so rows hide the last-play-time line.
     */
    private val mColumnCourseVideoAdapter = ColumnCourseVideoAdapter(false)

    override fun getViewBinding(): ActivityVideoSeriesDetailBinding {
        return ActivityVideoSeriesDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("集合详情")
        // If the extra is missing, an empty string is used and sent as-is in both requests.
        collectionId = intent.getStringExtra("collectionId") ?: ""
        // The description is limited to two lines, and its arrow and text are given the same grey.
        mViewBinding.tvSeriesExplain.setMaxLines(2)
        mViewBinding.tvSeriesExplain.setArrowColor(Color.parseColor("#959595"))
        mViewBinding.tvSeriesExplain.tvContent.setTextColor(Color.parseColor("#959595"))
        mViewBinding.tvSeriesExplain.tvContent.setTextSize(14f)
        mViewBinding.rvVideos.adapter = mColumnCourseVideoAdapter
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(this)
        // Only the videoId is passed in the bundle, so the play screen works from that id alone.
        mColumnCourseVideoAdapter.setOnItemClickListener { _, _, position ->
            val itemData = mColumnCourseVideoAdapter.getItem(position)
            ActivityUtils.startActivity(
                Bundle().apply {
                    putString("videoId", itemData!!.videoId)
                },
                CourseVideoPlayActivity::class.java
            )
        }
        // The increment happens before the request so that getFeed asks for the next page;
        // onFailure undoes it.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getFeed()
        }
        // The two requests are independent and can finish in either order; each one calls
        // stopLoading on completion.
        getCollectionDetail()
        getFeed()
    }

    /**
     * The header views are only written when retCode is "200" and retData is present; otherwise
     * they are left unchanged.
     */
    fun getCollectionDetail() {
        val map = HashMap<String, String>()
        map["collectionId"] = collectionId
        NetTools.shared().post(this, "brand.getCollectionDetail", map, null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    if (response.containsKey("retData")) {
                        var mVideoCollectionBean = VideoCollectionBean.objectFromData(response.getString("retData"))
                        mViewBinding.tvSeriesName.setText(mVideoCollectionBean.title)
                        mViewBinding.tvSeriesExplain.setText(mVideoCollectionBean.desp)
                        // A fixed suffix is appended to the raw count, while the like count on the
                        // next line goes through StringUtil.formatVideoCount.
                        mViewBinding.tvVideoCount.setText(mVideoCollectionBean.videoNum.toString()+"个视频")
                        mViewBinding.tvLikeNum.setText(StringUtil.formatVideoCount(mVideoCollectionBean.likeNum).toString())
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Requests page pageIndex of the collection's videos and merges it into the adapter, keeping
     * load-more enabled only while full pages keep arriving.
     */
    fun getFeed() {
        val map = HashMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["collectionId"] = collectionId
        NetTools.shared().post(this, "brand.getFeed", map, null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    if (response.containsKey("retData")) {
                        var mHomeMovieBeanList =
                            VideoBean.arrayVideoBeanFromData(response.getString("retData"))
                        // On an initial load (pageIndex 1) the list is replaced, and every
                        // load-more page is appended.
                        if (pageIndex == 1) {
                            mColumnCourseVideoAdapter.setNewData(mHomeMovieBeanList)
                        } else {
                            mColumnCourseVideoAdapter.addData(mHomeMovieBeanList)
                        }
                        // Example with pageSize 10: a page of 7 items turns load-more off. A page
                        // of exactly 10 leaves it on, so one more request runs and stops it when
                        // it returns fewer items.
                        mViewBinding.refreshLayout.setNoMoreData(mHomeMovieBeanList.size < pageSize)
                    }
                }
            }

            // On failure a load-more page is rolled back, so the next load-more asks for it again.
            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
                // Page 1 is never decremented, so pageIndex stays at 1 or above.
                if (pageIndex > 1) {
                    pageIndex--
                }
            }
        })
    }
}
