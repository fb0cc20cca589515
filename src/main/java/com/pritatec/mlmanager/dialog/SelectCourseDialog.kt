/*
 * Shows a bottom popup that pages through the current place's courses and reports the one the user
 * picks. Refresh, the type filter and the search bar each reset pageIndex to 1 before calling
 * getCourseList, while load-more reuses the current pageIndex. Each successful reply either
 * replaces or appends the adapter data and then advances pageIndex. A tap on a row or on tvRemove
 * passes a CourseBean to onSelectCourse and dismisses the popup. The type filter opens
 * SelectCourseTypeDialog and stores its choice in courseType, which every later request sends.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.CourseBean
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.databinding.DialogSelectCourseBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SelectCourseDialog(context: Context, private var onSelectCourse: OnSelectCourse?) :
    BaseBottomPopup<DialogSelectCourseBinding>(context) {
    /**
     * Next page to request, counted from 1; it only moves forward after a successful reply, so a
     * failed load-more asks for the same page again.
     */
    var pageIndex: Int = 1
    private val PAGE_SIZE: Int = 10
    /**
     * Sent unchanged as the courseType parameter; the all-types choice stores it blank.
     */
    var courseType: String = ""
    private val mCourseAdapter: SelectCourseAdapter = SelectCourseAdapter()
    override fun getViewBinding(): DialogSelectCourseBinding {
        return DialogSelectCourseBinding.bind(getContentView())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_course
    }

    /**
     * Caps the popup at 85% of screen height, for example 1700 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }


    fun showDialog(): SelectCourseDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()
        initVew()
    }

    private fun initVew() {
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        mViewBinding.rvCourseList.adapter = mCourseAdapter
        mViewBinding.rvCourseList.layoutManager = LinearLayoutManager(context)
        var view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        mCourseAdapter.emptyView = view
        mViewBinding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getCourseList()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getCourseList()
        }
        mCourseAdapter.setOnItemClickListener { adapter, view, i ->
            var item = mCourseAdapter.getItem(i)
            onSelectCourse?.onSelectCourse(item!!)
            dismiss()
        }
        mViewBinding.tvRemove.onClick {
            // Builds a bean that does not come from the list, with a fixed label and a blank id,
            // so callers get this choice through the same callback as a row tap.
            val bean = CourseBean()
            bean.courseName = "不选择"
            bean.id = ""
            onSelectCourse?.onSelectCourse(bean)
            dismiss()
        }

        mViewBinding.layoutFilterType.onClick {
            // These arguments keep coach types, keep the normal title and labels, and add the
            // leading entry with type "0" that is handled below.
            SelectCourseTypeDialog(context, true, false, true, object : OnSelectCourseType {
                override fun onSelectCard(bean: CourseTypeBean) {
                    mViewBinding.tvCourseType.text = bean.title
                    courseType = bean.type
                    // "0" is the "all types" entry, which means no type filter
                    if (courseType == "0") {
                        courseType = ""
                    }

                    pageIndex = 1
                    getCourseList()
                }

            }).showDialog()
        }
        mViewBinding.viewSearchBar.setOnSearchListener {
            pageIndex = 1
            getCourseList()
        }
        // Loads page 1 as soon as the popup is created.
        getCourseList()
    }

    internal fun getCourseList() {

        val map = HashMap<String, String>()
        val placeId = MyApplication.getPlaceId()
        map["placeId"] = placeId
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = PAGE_SIZE.toString()
        map["courseType"] = courseType
        map["showCoach"] = "1"
        map["formatPc"] = "1"
        val text = mViewBinding.viewSearchBar.text
        map["keyword"] = text!!
        NetTools.shared().post(
            activity as BaseActivity,
            "course.getCourseList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Both checks must pass; otherwise the list and pageIndex stay as they were.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        var list =
                            JSON.parseArray(response.getString("retData"), CourseBean::class.java)
                        // Page 1 replaces the list, whether it comes from the initial load, a
                        // refresh, the filter or a search; later pages append.
                        if (pageIndex == 1) {
                            mCourseAdapter.setNewData(list)
                        } else {
                            mCourseAdapter.addData(list)
                        }
                        // A short page ends paging: with PAGE_SIZE 10, a reply of 4 items marks no
                        // more data, while exactly 10 leaves load-more enabled even if the next
                        // page turns out empty.
                        if (list.size < PAGE_SIZE) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // Example: after page 1 returns 10 items, pageIndex becomes 2, which the
                        // next load-more sends.
                        pageIndex++
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * Called from both success and failure, so the refresh and load-more indicators stop whatever
     * the outcome.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
