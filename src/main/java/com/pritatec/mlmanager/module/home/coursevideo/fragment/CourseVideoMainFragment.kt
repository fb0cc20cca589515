/*
 * Shows the course video feed as a two-column staggered grid, with a horizontal category strip and
 * a search bar above it. All the triggers share the paging state: category selection, search,
 * pull-to-refresh and load-more each set pageIndex, and sometimes videoCategory, then call
 * getFeed. getFeed reads the search text when it sends each request. It replaces the list on page
 * 1 and appends on later pages, and stopLoading ends both the refresh and load-more indicators.
 * The fragment also listens for LikeVideoEvent so that like flags and counts stay in step with
 * changes made elsewhere.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.video.IndustryBean
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.databinding.FragmentCourseVideoMainBinding
import com.pritatec.mlmanager.module.home.coursevideo.CourseVideoPlayActivity
import com.pritatec.mlmanager.module.home.coursevideo.VideoIsLikeEnmus
import com.pritatec.mlmanager.module.home.coursevideo.adapter.CategoryAdapter
import com.pritatec.mlmanager.module.home.coursevideo.adapter.CourseVideoAdapter
import com.pritatec.mlmanager.module.home.coursevideo.enevt.LikeVideoEvent
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程视频
 */
class CourseVideoMainFragment : ViewBindingFragment<FragmentCourseVideoMainBinding>() {
    /**
     * Assigned in initView; getFeed and onFollowEvent both read it, so using it before then
     * throws.
     */
    private lateinit var courseVideoAdapter: CourseVideoAdapter
    private val categoryAdapter = CategoryAdapter()
    /**
     * A 1-based page number; getFeed checks pageIndex == 1 to choose between replacing the list
     * and appending to it.
     */
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * An empty string means no category filter, and it is sent to the server as-is.
     */
    private var videoCategory = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCourseVideoMainBinding {
        return FragmentCourseVideoMainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        mViewBinding.rvIndicator.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mViewBinding.rvIndicator.adapter = categoryAdapter
        // A null itemData clears the filter, and any selection restarts paging from page 1.
        categoryAdapter.setOnSelectListener { itemData, position ->
            itemData?.let {
                videoCategory = it.id
            } ?: run {
                videoCategory = ""
            }
            pageIndex = 1
            getFeed()
        }

        mViewBinding.viewSearchBar.setOnSearchListener {
            pageIndex = 1
            getFeed()

        }

        courseVideoAdapter = CourseVideoAdapter()
        mViewBinding.rvVideos.adapter = courseVideoAdapter
        // The adapter shows this view when its data list is empty.
        courseVideoAdapter.setEmptyView(
            LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        )
        courseVideoAdapter.setOnItemClickListener { _, _, position ->
            val item = courseVideoAdapter.getItem(position)
            val bundle = Bundle()
            // The play screen receives only the video id, under the key "videoId".
            bundle.putString("videoId", item!!.videoId)
            ActivityUtils.startActivity(bundle, CourseVideoPlayActivity::class.java)
        }
        val mStaggeredGridLayoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )

        // Lets the grid move items between the two columns to close gaps left by items of
        // different heights.
        mStaggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        mViewBinding.rvVideos.layoutManager = mStaggeredGridLayoutManager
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
            // Advances the page before the request so that getFeed appends the next page instead
            // of replacing the list.
            pageIndex++
            getFeed()

        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Every refresh reloads the category list along with page 1 of the feed; the two requests
        // run independently.
        getIndustry()
        pageIndex = 1
        getFeed()
    }

    fun getIndustry() {
        val map = mutableMapOf<String, String>()
        NetTools.shared().post(
            activity as BaseActivity, "brand.getIndustry", map, null, false,
            object : FastResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    stopLoading()
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {

                    // Responses can arrive after the fragment is detached, so the handler returns
                    // before touching any views.
                    if (!isAdded) {
                        return
                    }
                    stopLoading()
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val arrayListFromData =
                            IndustryBean.arrayIndustryBeanFromData(response.getString("retData"))
                        categoryAdapter.setNewData(arrayListFromData)
                    }
                }
            })
    }

    fun getFeed() {
        val map = mutableMapOf<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        // The search text is read fresh for each request, so a load-more keeps the current
        // keyword; getText() is forced non-null.
        map["keyword"] = mViewBinding.viewSearchBar.getText()!!
        map["videoCategory"] = videoCategory
        NetTools.shared().post(
            activity as BaseActivity, "brand.getFeed", map, null, false,
            object : FastResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    stopLoading()
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {

                    if (!isAdded) {
                        return
                    }
                    stopLoading()
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val arrayListFromData =
                            VideoBean.arrayVideoBeanFromData(response.getString("retData"))
                        // pageIndex is read when the response arrives, not when the request was
                        // sent.
                        if (pageIndex == 1) {
                            courseVideoAdapter.setNewData(arrayListFromData)
                        } else {
                            courseVideoAdapter.addData(arrayListFromData)
                        }
                        // A page with fewer items than pageSize marks the end; for example, 7
                        // items with pageSize 10 turns off further load-more.
                        mViewBinding.refreshLayout.setNoMoreData(arrayListFromData.size < pageSize)
                    }
                }
            })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: LikeVideoEvent) {
        // Checks every adapter item, so a video that appears more than once is updated at each
        // position.
        for (i in 0 until courseVideoAdapter.itemCount) {
            val item = courseVideoAdapter.getItem(i)
            if (item != null && item.videoId == event.resultBean.videoId) {
                item.liked = event.resultBean.liked
                // The count moves by one toward the new state: YES adds one to likeNum, and any
                // other value subtracts one.
                if (item.liked == VideoIsLikeEnmus.YES.value) {
                    item.likeNum += 1
                } else {
                    item.likeNum += -1
                }
                courseVideoAdapter.notifyItemChanged(i)
            }
        }

    }

    /**
     * Returning true opts this fragment into event registration, which onFollowEvent relies on.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun stopLoading() {
        super.stopLoading()
        // The base stopLoading always runs, but the refresh layout is only touched while the
        // fragment is attached.
        if (!isAdded) {
            return
        }

        // Both are finished because refresh and load-more requests end through this same method.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
