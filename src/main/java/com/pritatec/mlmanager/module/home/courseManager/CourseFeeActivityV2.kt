/*
 * Lets the user set lesson fees per coach. The coach list loads at startup. Each coach's course
 * fee relations are fetched and merged with the course type list into an expandable tree: type,
 * then course, then extra fees. The edited tree is sent back on save. Course types are fetched
 * once and cached in mCourseTypeList, so the first coach load chains two requests and later loads
 * need one. isChangeFeeData is set by edits and cleared by a successful save or a declined prompt,
 * and it decides whether switching coach first asks to save.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CourseFeeSettingBean
import com.pritatec.mlmanager.bean.CourseFeeV2Bean
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.ActivityCourseFeeV2Binding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

class CourseFeeActivityV2 : ViewBindingActivity<ActivityCourseFeeV2Binding>() {

    private lateinit var mCoachAdapter: CoachAdapter
    private lateinit var mCourseSettingAdapter: CourseSettingAdapter

    private var mCourseTypeList: List<CourseTypeBean>? = null
    /**
     * Set true by the course list's edit callback; while true, tapping another coach shows a save
     * prompt instead of switching directly.
     */
    private var isChangeFeeData = false

    override fun getViewBinding(): ActivityCourseFeeV2Binding {
        return ActivityCourseFeeV2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("课时费设置", "确认")

        //教练列表
        mCoachAdapter = CoachAdapter {
            // Callback from CoachAdapter with a coach item; its id is sent as employeId to load
            // that coach's fee settings, which then refills the course list.
            getCourseRelListForCoach(it.id)
        }
        mCoachAdapter.setOnItemClickListener { adapter, view, position ->
            if (isChangeFeeData) {
                // Confirming saves the pending changes for the coach that is still selected and
                // does not switch; cancelling drops the unsaved flag and switches to the tapped
                // coach.
                CircleDialog.Builder()
                    .setTitle("提示").setWidth(0.7f).setText("是否保存已更改的设置？")
                    .setPositive("确定") {
                        storeRelLessonFee()
                    }
                    .setNegative("取消") {
                        mCoachAdapter.setCurrentStaffBean(mCoachAdapter.getItem(position)!!)
                        isChangeFeeData = false
                    }.show(supportFragmentManager)
            } else {
                mCoachAdapter.setCurrentStaffBean(mCoachAdapter.getItem(position)!!)
            }
        }
        mViewBinding.rvCoachList.adapter = mCoachAdapter
        mViewBinding.rvCoachList.layoutManager = LinearLayoutManager(this)

        //课程设置列表
        mCourseSettingAdapter = CourseSettingAdapter {
            isChangeFeeData = true
        }
        mViewBinding.rvCourseList.adapter = mCourseSettingAdapter
        mViewBinding.rvCourseList.layoutManager = LinearLayoutManager(this)

        // Only the coach list is requested here; course fees are loaded per coach through the
        // CoachAdapter callback.
        getCoachList()
    }

    /**
     * 获取教练列表
     */
    private fun getCoachList() {
        val params: MutableMap<String, String> = HashMap()
        params["placeId"] = MyApplication.getPlaceId()

        NetTools.shared().post(this, "place.getCoachList", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Any response other than retCode "200" with a retData key leaves the coach list
                // unchanged, and failures are ignored as well.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val staffBeans = JSON.parseArray(response.getString("retData"), StaffBean::class.java)
                    mCoachAdapter.setNewData(staffBeans)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * 单个教练当前课时费设置列表
     */
    private fun getCourseRelListForCoach(employeId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["employeId"] = employeId

        NetTools.shared().post(this, "place.getCourseRelList", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val courseList = JSON.parseArray(response.getString("retData"), CourseFeeV2Bean::class.java)
                    // Course types are fetched only when the cache is null or empty, so an empty
                    // type response is requested again on the next coach load.
                    if (mCourseTypeList.isNullOrEmpty()) {
                        getCourseTypeList(courseList!!)
                    } else {
                        stopLoading()
                        formatCourseListData(mCourseTypeList!!, courseList!!)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * 课程分类列表
     */
    private fun getCourseTypeList(courseList: List<CourseFeeV2Bean>) {
        val params: MutableMap<String, String> = HashMap()
        params["isDisplay"] = "1"

        NetTools.shared().post(this, "course.getCourseTypeList", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Loading is stopped here, in the save handler, and when cached course types are
                // reused. The coach and course-relation requests otherwise leave that to these follow-ups.
                stopLoading()
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    mCourseTypeList = CourseTypeBean.arrayFromData(response.getString("retData"))
                    formatCourseListData(mCourseTypeList!!, courseList)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Builds the grouped list: each type row gets every course whose courseType equals its type.
     * Types without courses are dropped, and courses that match no type are not shown. Example:
     * types A and B with courses of types A, A and C yield one row A with two courses, while B and
     * the C course disappear.
     */
    private fun formatCourseListData(typeList: List<CourseTypeBean>, courseList: List<CourseFeeV2Bean>) {
        val resultList = ArrayList<MultiItemEntity>()
        typeList.forEach { type ->
            type.itemType = 1
            type.isExpanded = false
            val courseSettings = ArrayList<CourseFeeV2Bean>()
            courseList.forEach { course ->
                course.itemType = 2
                // Each course's extra-fee entries become its child rows, which storeRelLessonFee
                // later reads back as CourseFeeSettingBean.
                course.subItems = course.moreFeeList

                if (course.courseType == type.type) {
                    courseSettings.add(course)
                }
            }

            if (courseSettings.isNotEmpty()) {
                type.subItems = courseSettings
                resultList.add(type)
            }
        }

        mCourseSettingAdapter.setNewData(resultList)
        // Every group is expanded so all course rows are visible after a coach switch, and the
        // list returns to the top.
        mCourseSettingAdapter.expandAll()
        mViewBinding.rvCourseList.scrollToPosition(0)
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        storeRelLessonFee()
    }

    /**
     * 课程费用设置保存
     */
    fun storeRelLessonFee() {
        // Saving needs a selected coach; the confirm button and the save prompt both arrive here.
        if (mCoachAdapter.mCurrentStaffBean == null) {
            showMsg("当前无教练")
            return
        }
        val employeId = mCoachAdapter.mCurrentStaffBean!!.employeId
        val items = mCourseSettingAdapter.data
        val courseSettingList = ArrayList<CourseFeeV2Bean>()
        // The adapter's data may also hold expanded child rows, so only type headers are read and
        // their subItems collected, which keeps each course in the list once.
        items.forEach {
            if (it is CourseTypeBean) {
                courseSettingList.addAll(it.subItems as List<CourseFeeV2Bean>)
            }
        }

        if (courseSettingList.isEmpty()) {
            showMsg("当前教练无课程数据")
            return
        }

        val params: MutableMap<String, String> = HashMap()

        val lfDataList = ArrayList<HashMap<String, Any>>()
        courseSettingList.forEach { course ->
            val lfData = HashMap<String, Any>()

            lfData["courseId"] = course.courseId
            lfData["lessonFee"] = course.lessonFee

            // moreFeeList is added only when the course has extra fee entries; otherwise the entry
            // carries just courseId and lessonFee.
            val subItems = course.subItems as List<CourseFeeSettingBean>?
            if (!subItems.isNullOrEmpty()) {
                val moreFeeList = ArrayList<HashMap<String, String>>()
                subItems.forEach { moreFee ->
                    val moreData = HashMap<String, String>()
                    moreData["fee"] = moreFee.fee
                    moreData["num"] = moreFee.num
                    moreFeeList.add(moreData)
                }
                lfData["moreFeeList"] = moreFeeList
            }

            lfDataList.add(lfData)

        }
        // Serializes the list as a JSON array string such as
        // [{"courseId":..,"lessonFee":..,"moreFeeList":[{"fee":..,"num":..}]}], which is sent as
        // lfData.
        val json = JSON.toJSONString(lfDataList)
        params["lfData"] = JSONArray.parseArray(json).toJSONString()
        // The !! throws if the selected coach has no employeId.
        params["employeId"] = employeId!!

        NetTools.shared().post(this, "place.storeRelLessonFee", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Only retCode "200" clears the unsaved flag; a save never changes which coach is
                // selected.
                if (response.getString("retCode") == "200") {
                    isChangeFeeData = false
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

}
