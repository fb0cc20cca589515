/*
 * Shows a paged list of courses for one course type, filtered by the keyword in the search bar,
 * and fetches pages from the "course.getCourseList" endpoint with pull-to-refresh and load-more. A
 * refresh sets the page back to 1 and swaps out the list. Load-more moves to the next page and
 * adds its results, and it steps back one page if the request fails. The page model from the
 * arguments decides what a tap does: model 1 opens the course detail screen, and any other value
 * returns the tapped course to the calling activity and closes it. The search keyword is saved
 * with the instance state and put back when the view is recreated.
 */
package com.pritatec.mlmanager.module.home.courseManager.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.CourseBean
import com.pritatec.mlmanager.databinding.FragmentCourseListBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.io.Serializable

class CourseFragment : ViewBindingFragment<FragmentCourseListBinding>() {
    private lateinit var mCourseAdapter: CourseAdapter
    /**
     * One-based. The value 1 tells the response handler to replace the list rather than add to it.
     */
    private var pageIndex = 1
    private lateinit var courseType: String

    /**
     * Set from the arguments in initView. It falls back to 1 when the argument is absent.
     */
    private var mPageModel: Int = 1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCourseListBinding {
        return FragmentCourseListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts the saved keyword back into the search bar, and getCourseList sends that text as
        // "keyword".
        savedInstanceState?.let {
            mViewBinding.viewSearchBar.setText(it.getString(KEY_SEARCH_NAME, ""))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SEARCH_NAME, mViewBinding.viewSearchBar.text)
    }

    override fun initView() {
        super.initView()
        // The literal key here must match the one newInstance writes.
        mPageModel = arguments?.getInt("KEY_PAGE_MODEL") ?: 1
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The index is raised before the request and lowered again on failure, so a failed
            // load-more fetches the same page on the next try.
            pageIndex++
            getCourseList()
        }
        // A missing type becomes an empty string, and that is what gets sent as courseType.
        courseType = arguments?.getString(COURSE_TYPE_KEY) ?: ""
        mViewBinding.viewSearchBar.setHint("课程名称")
        // A search starts again from page 1 so the new keyword replaces the list.
        mViewBinding.viewSearchBar.setOnSearchListener() { onRefresh() }
        mViewBinding.choosePlaceRecycler.layoutManager = LinearLayoutManager(context)

        mCourseAdapter = if (mPageModel == 1) {
            CourseAdapter(R.layout.item_course)
        } else {
            CourseAdapter(R.layout.item_course_2)
        }
        mViewBinding.choosePlaceRecycler.adapter = mCourseAdapter
        // getItem is cast with as?, so cb may be null. In model 1 the "id" extra is then null. In
        // the other model a null course is still returned with RESULT_OK.
        mCourseAdapter.setOnItemClickListener() { adapter, _, position ->
            val cb = adapter.getItem(position) as? CourseBean
            if (mPageModel == 1) {
                val intent = Intent(activity, CourseDetailActivity::class.java)
                intent.putExtra("id", cb?.id)
                startActivityForResult(intent, 10)
            } else {
                val resultIntent = Intent()
                resultIntent.putExtra("KEY_SELECT_COURSE_DATA", cb as Serializable?)
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getCourseList()
    }

    /**
     * A network callback can arrive after the fragment is detached, and then the binding must not
     * be touched.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (!isAdded) return
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    //拉取课程列表
    private fun getCourseList() {
        // For example, the third load-more after a refresh sends pageIndex "4" with pageSize "10".
        val map: MutableMap<String, String> = HashMap()
        val placeId = MyApplication.getPlaceId()
        map["placeId"] = placeId
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = PAGE_SIZE.toString()
        map["courseType"] = courseType
        map["showCoach"] = "1"
        map["formatPc"] = "1"
        map["keyword"] = mViewBinding.viewSearchBar.text
        val tools = NetTools.shared()
        tools.post(activity as BaseActivity,
            "course.getCourseList", map, null, true, object : FastResponseHandler() {
                override fun onSuccess(
                    statusCode: Int, response: JSONObject
                ) {
                    if (!isAdded) return
                    stopLoading()
                    // Only a retCode of "200" with retData present changes the list. Any other
                    // reply just stops the loading spinners.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val courseList = JSON.parseArray(
                                response.getString("retData"), CourseBean::class.java
                            )
                            // pageIndex is still 1 after a refresh, so the first page replaces the
                            // old data.
                            if (pageIndex == 1) {
                                mCourseAdapter.setNewData(courseList)
                            } else {
                                mCourseAdapter.addData(courseList)
                            }
                            // A page shorter than PAGE_SIZE, say 7 of 10, disables load-more. A
                            // full page of 10 turns it back on, so a last page with exactly 10
                            // items leads to one more request, which comes back empty.
                            if (ObjectUtils.isEmpty(courseList) || courseList.size < PAGE_SIZE) {
                                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mViewBinding.refreshLayout.resetNoMoreData()
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Moves back to the page that last loaded, so the next load-more asks for the
                    // same page again. The first page never goes below 1.
                    if (pageIndex > 1) pageIndex--
                    stopLoading()
                }
            })
    }

    companion object {
        const val KEY_SEARCH_NAME = "KEY_SEARCH_NAME"
        const val PAGE_SIZE = 10
        const val COURSE_TYPE_KEY = "COURSE_TYPE_KEY"
        /**
         * pageModel 1 opens course details and 2 picks a course. Both values go into the arguments
         * that initView reads.
         */
        fun newInstance(
            type: String,
            pageModel: Int  //1,查询详情；2，选择课程
        ): CourseFragment {
            val args = Bundle()
            args.putString(COURSE_TYPE_KEY, type)
            args.putInt("KEY_PAGE_MODEL", pageModel)
            val fragment = CourseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
