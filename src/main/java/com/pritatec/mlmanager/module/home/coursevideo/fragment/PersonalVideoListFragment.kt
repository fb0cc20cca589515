/*
 * Shows one user's video series in a horizontal list and their videos in a two-column staggered
 * grid, with both lists fetched through NetTools posts. The activity-scoped
 * PersonalCenterViewModel supplies the user id. Each id it emits resets paging and reloads both
 * lists. Load-more advances pageIndex and appends feed pages, while a failed page rolls the index
 * back so the next load-more asks for it again. Tapping an item in either list opens an activity
 * and passes that item's id in a Bundle.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.bean.video.VideoCollectionBean
import com.pritatec.mlmanager.databinding.FragmentPersonalVideoListBinding
import com.pritatec.mlmanager.module.home.coursevideo.CourseVideoPlayActivity
import com.pritatec.mlmanager.module.home.coursevideo.PersonalCenterViewModel
import com.pritatec.mlmanager.module.home.coursevideo.VideoSeriesDetailActivity
import com.pritatec.mlmanager.module.home.coursevideo.adapter.CourseVideoAdapter
import com.pritatec.mlmanager.module.home.coursevideo.adapter.VideoSeriesAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class PersonalVideoListFragment : ViewBindingFragment<FragmentPersonalVideoListBinding>() {

    /**
     * Pages are 1-based. Page 1 replaces the grid's data and later pages append to it.
     */
    private var pageIndex = 1
    /**
     * Also the end-of-feed test: a response with fewer than 10 items turns load-more off.
     */
    private var pageSize = 10
    private val videoSeriesAdapter = VideoSeriesAdapter()
    private val courseVideoAdapter = CourseVideoAdapter()
    /**
     * Scoped to the host activity, so the same instance is shared with any other fragment of that
     * activity.
     */
    private val viewModel: PersonalCenterViewModel by activityViewModels()
    /**
     * Stays empty until the view model emits an id. It is sent as lecturerUserId in feed requests.
     */
    private var mUserId: String = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPersonalVideoListBinding {
        return FragmentPersonalVideoListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        mViewBinding.rvSeriesList.adapter = videoSeriesAdapter
        mViewBinding.rvSeriesList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,
            false)
        videoSeriesAdapter.setOnItemClickListener { _, view, position ->
            kotlin.run {
                // The !! throws if the position has no item in the adapter.
                videoSeriesAdapter.getItem(position)!!.let {
                    val bundle = Bundle()
                    bundle.putString("collectionId", it.collectionId)
                    ActivityUtils.startActivity(bundle, VideoSeriesDetailActivity::class.java)
                }
            }
        }
        var staggeredGridLayoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        // Lets the layout manager move items between the two columns to close gaps left by items
        // of different heights.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        mViewBinding.rvVideos.layoutManager = staggeredGridLayoutManager
        mViewBinding.rvVideos.adapter = courseVideoAdapter
        // The adapter shows this layout while the grid holds no videos.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        courseVideoAdapter.setEmptyView(emptyView)
        courseVideoAdapter.setOnItemClickListener { _, _, position ->
            courseVideoAdapter.getItem(position)!!.let {
                val bundle = Bundle()
                bundle.putString("videoId", it.videoId)
                ActivityUtils.startActivity(bundle, CourseVideoPlayActivity::class.java)
            }
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Load-more does nothing before an id arrives, so no feed request goes out without a
            // lecturer id.
            if (mUserId.isEmpty()) return@setOnLoadMoreListener
            pageIndex++
            getFeed()
        }

        // Bound to the view's lifecycle, so the observer ends with the view. A null id would throw
        // at the !!.
        viewModel.userIdLive.observe(viewLifecycleOwner) {
            initVideoData(it!!)
        }
    }

    private fun initVideoData(userId: String) {
        mUserId = userId
        getCollectionList(userId)
        // Resets to page 1 before getFeed, so the response replaces the old user's videos instead
        // of appending to them.
        pageIndex = 1
        getFeed()
    }

    fun getCollectionList(userId: String) {
        // The host must be a BaseActivity, because the cast throws otherwise.
        val loadActivity = context as BaseActivity
        val dic: MutableMap<String, String> = HashMap()
        dic["userId"] = userId
        // Series are not paged: one request for the first 100 covers the whole horizontal list.
        dic["pageIndex"] = "1"
        dic["pageSize"] = "100"

        val sharedNetTools = NetTools.shared()
        sharedNetTools.post(
            loadActivity,
            "brand.getCollectionList",
            dic,
            null,
            false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The loading indicator stops on both success and failure.
                    stopLoading()
                    // retCode is compared as a string. A 200 response without retData leaves the
                    // list unchanged.
                    if ("200" == response.getString("retCode")) {
                        if (response.containsKey("retData")) {
                            val dataList: List<VideoCollectionBean> =
                                VideoCollectionBean.arrayVideoCollectionBeanFromData(response.getString("retData"))
                            videoSeriesAdapter.setNewData(dataList)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )
    }

    fun getFeed() {
        val dic: MutableMap<String, String> = HashMap()
        dic["pageIndex"] = pageIndex.toString()
        dic["pageSize"] = pageSize.toString()
        dic["lecturerUserId"] = mUserId
        val sharedNetTools = NetTools.shared()
        sharedNetTools.post(
            activity as BaseActivity,
            "brand.getFeed",
            dic,
            null,
            false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if ("200" == response.getString("retCode")) {
                        if (response.containsKey("retData")) {
                            val dataList: List<VideoBean> =
                                VideoBean.arrayVideoBeanFromData(response.getString("retData"))
                            // Uses pageIndex as it stands when the response arrives, to choose
                            // between replacing and appending.
                            if (pageIndex == 1) courseVideoAdapter.setNewData(dataList)
                            else courseVideoAdapter.addData(dataList)
                            // a short page means the feed is exhausted
                            mViewBinding.refreshLayout.setNoMoreData(dataList.size < pageSize)
                        }
                    } else if (pageIndex > 1) {
                        // Rolls back a failed page. For example, if load-more moves the index to 3
                        // and the server rejects it, the index returns to 2 and the next load-more
                        // requests 3 again. Page 1 is never decremented.
                        pageIndex--
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                    // Network failures get the same rollback as a rejected retCode.
                    if (pageIndex > 1) pageIndex--
                }
            }
        )
    }

    companion object {
        /**
         * Arguments are an empty Bundle. The user id comes only from the shared view model.
         */
        fun newInstance(): PersonalVideoListFragment {
            val args = Bundle()
            val fragment = PersonalVideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
