/*
 * Shows the videos the user has liked as a paged list loaded from the "brand.getMyLike" endpoint.
 * onRefresh resets pageIndex to 1 and fetches, and load-more raises pageIndex first. getMyLike's
 * handler replaces the list on page 1 and appends on later pages. When a later page fails or
 * returns no usable data, pageIndex is lowered again. Tapping a row opens CourseVideoPlayActivity
 * with that video's id.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.databinding.FragmentMyLikeVideoBinding
import com.pritatec.mlmanager.module.home.coursevideo.CourseVideoPlayActivity
import com.pritatec.mlmanager.module.home.coursevideo.adapter.ColumnCourseVideoAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 我喜欢的视频
 */
class MyLikeVideoFragment : ViewBindingFragment<FragmentMyLikeVideoBinding>() {

    /**
     * 1-based page sent to the server. Only values above 1 are ever stepped back, so a failed
     * refresh stays on page 1.
     */
    private var pageIndex = 1
    /**
     * Rows requested per page; it is also the threshold for deciding that the server has no more
     * rows.
     */
    private var pageSize = 10
    private val mColumnCourseVideoAdapter = ColumnCourseVideoAdapter()


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyLikeVideoBinding {
        return FragmentMyLikeVideoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mViewBinding.rvVideos.adapter = mColumnCourseVideoAdapter
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(requireContext())
        // The adapter displays this when the list holds no videos.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        mColumnCourseVideoAdapter.setEmptyView(emptyView)
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        //下拉刷新
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        //加载更多
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request and stepped back on failure, so a retry after an error
            // asks for the same page.
            pageIndex++
            getMyLike()
        }

        mColumnCourseVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mColumnCourseVideoAdapter.getItem(position)
            val bundle = Bundle().apply {
                // Passed as the "videoId" extra with no "isSeekToProgress" flag, unlike the
                // history list. The !! throws if the row has no item.
                putString("videoId", item!!.videoId)
            }
            ActivityUtils.startActivity(bundle, CourseVideoPlayActivity::class.java)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getMyLike()
    }

    fun getMyLike(){
        val reqMap = HashMap<String, String>()
        reqMap["pageIndex"] = pageIndex.toString()
        reqMap["pageSize"] = pageSize.toString()

        NetTools.shared().post(activity as BaseActivity, "brand.getMyLike", reqMap,null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Only a "200" retCode with retData updates the list; anything else stops the
                // spinners and steps a load-more page back.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val listD = VideoBean.arrayVideoBeanFromData(response.getString("retData"))

                    // A pageIndex of 1 means a refresh, so the list is replaced; any higher page
                    // is appended to the rows already shown.
                    if (pageIndex == 1) {
                        mColumnCourseVideoAdapter.setNewData(listD)
                    } else {
                        mColumnCourseVideoAdapter.addData(listD)
                    }
                    // Example: with a pageSize of 10, a page of 7 videos gives 7 < 10, so
                    // load-more is turned off; a page of 10 videos leaves it on.
                    mViewBinding.refreshLayout.setNoMoreData(listD.size < pageSize)
                } else if (pageIndex > 1) {
                    // Example: load-more raised pageIndex from 2 to 3 and the reply lacked
                    // retData. pageIndex returns to 2, so the next load-more asks for page 3
                    // again.
                    pageIndex--
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
                // A network failure undoes the load-more increment the same way; on page 1 nothing
                // changes.
                if (pageIndex > 1) pageIndex--
            }
        }
        )
    }

    /**
     * Ends both the refresh and the load-more indicators, because the same callbacks serve both
     * gestures.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
