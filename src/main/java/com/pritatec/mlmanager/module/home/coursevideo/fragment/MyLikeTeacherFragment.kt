/*
 * Shows the teachers the user has collected as a paged list fetched from the "brand.getMyConsult"
 * endpoint. initView attaches the adapter and the empty view, then calls onRefresh, which resets
 * pageIndex to 1 and requests the first page. Pull-to-refresh does the same, while load-more
 * raises pageIndex before requesting. getMyConsult replaces the list for page 1 and appends later
 * pages, and both of its callbacks go through stopLoading so the refresh layout's spinners end.
 * Tapping a row opens the teacher's personal page.
 */
package com.pritatec.mlmanager.module.home.coursevideo.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.video.MyConsultBean
import com.pritatec.mlmanager.databinding.FragmentMyLikeTeacherBinding
import com.pritatec.mlmanager.module.home.coursevideo.TeacherPersonalActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 我收藏的老师
 */
class MyLikeTeacherFragment : ViewBindingFragment<FragmentMyLikeTeacherBinding>() {

    /**
     * 1-based page number sent with each request; onRefresh resets it to 1 and each load-more
     * raises it by one.
     */
    private var pageIndex = 1
    /**
     * Rows asked for per page; a reply with fewer rows than this marks the list as having no more
     * data.
     */
    private var pageSize = 10
    private val mMyLikeTeacherAdapter = MyLikeTeacherAdapter()


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyLikeTeacherBinding {
        return FragmentMyLikeTeacherBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mViewBinding.rvVideos.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvVideos.adapter = mMyLikeTeacherAdapter

        // The adapter shows this in place of rows whenever its data is empty, such as when the
        // first page comes back with no teachers.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        mMyLikeTeacherAdapter.setEmptyView(emptyView)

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
            // Raised before the request so that getMyConsult sends the next page number.
            pageIndex++
            getMyConsult()
        }

        mMyLikeTeacherAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mMyLikeTeacherAdapter.getItem(position)
            // The personal page is opened with the lecturer's user id from the row's
            // lecturerShort; the !! throws if getItem returns null.
            val userId = item!!.lecturerShort.userId

            TeacherPersonalActivity.startAty(userId)
        }

    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getMyConsult()
    }

    fun getMyConsult(){
        val reqMap = HashMap<String, String>()
        reqMap["pageIndex"] = pageIndex.toString()
        reqMap["pageSize"] = pageSize.toString()

        NetTools.shared().post(activity as BaseActivity, "brand.getMyConsult", reqMap,null, false, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only a "200" retCode that also carries retData changes the list; any other
                    // reply just stops the spinners.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val listD = MyConsultBean.arrayMyConsultBeanFromData(response.getString("retData"))

                        // Page 1 replaces the list so that a refresh drops earlier rows, and later
                        // pages append. For example, a second page of 4 rows is added after the
                        // first 10.
                        if (pageIndex == 1) {
                            mMyLikeTeacherAdapter.setNewData(listD)
                        } else {
                            mMyLikeTeacherAdapter.addData(listD)
                        }
                        // A short page ends paging: 4 rows against a pageSize of 10 gives 4 < 10,
                        // so load-more stops, while a full page of 10 keeps it on.
                        mViewBinding.refreshLayout.setNoMoreData(listD.size < pageSize)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )
    }

    /**
     * Both network callbacks call this, so it ends the refresh and the load-more indicators, since
     * either one may be running.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }


}
