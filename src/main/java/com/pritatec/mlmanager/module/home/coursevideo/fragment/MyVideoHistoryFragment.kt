/*
 * Lists the watch history stored on the device by VideoPlayHistoryDbManager, with no server
 * requests and no paging. The list is reloaded in initView, on pull-to-refresh and in every
 * onResume, and each load replaces all of the adapter's data. Load-more is switched off. Tapping
 * an entry opens CourseVideoPlayActivity with the entry's video id and "isSeekToProgress" set to
 * true.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.databinding.FragmentMyVideoHistoryBinding
import com.pritatec.mlmanager.module.home.coursevideo.CourseVideoPlayActivity
import com.pritatec.mlmanager.module.home.coursevideo.adapter.ColumnCourseVideoAdapter
import com.pritatec.mlmanager.module.home.coursevideo.cache.VideoPlayHistoryDbManager

/**
 * 观看历史
 */
class MyVideoHistoryFragment : ViewBindingFragment<FragmentMyVideoHistoryBinding>() {

    /**
     * Built with the true argument, which the liked-video list's adapter is not given.
     */
    private val mColumnCourseVideoAdapter = ColumnCourseVideoAdapter(true)


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyVideoHistoryBinding {
        return FragmentMyVideoHistoryBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mViewBinding.rvVideos.adapter = mColumnCourseVideoAdapter
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(requireContext())
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        mColumnCourseVideoAdapter.setEmptyView(emptyView)
        loadLocalHistory()
    }

    override fun initEvent() {
        super.initEvent()
        //下拉刷新
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadLocalHistory()
        }

        //禁用加载更多
        mViewBinding.refreshLayout.setEnableLoadMore(false)

        mColumnCourseVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mColumnCourseVideoAdapter.getItem(position) ?: return@setOnItemClickListener
            val bundle = Bundle().apply {
                putString("videoId", item.videoId)
                putBoolean("isSeekToProgress", true)
            }
            ActivityUtils.startActivity(bundle, CourseVideoPlayActivity::class.java)
        }
    }

    private fun loadLocalHistory(){
        // The history is read directly on the calling thread each time. An empty result leaves the
        // empty view showing.
        val histories = VideoPlayHistoryDbManager.getHistoryList()
        mColumnCourseVideoAdapter.setNewData(histories)
        // This also runs when no refresh is in progress, because initView and onResume call the
        // same method.
        mViewBinding.refreshLayout.finishRefresh()
    }


    /**
     * Reloads each time the fragment resumes, so entries written while another screen was in front
     * appear without a pull.
     */
    override fun onResume() {
        super.onResume()
        loadLocalHistory()
    }

}
