/*
 * Shows a refreshable list of lesson fees for one course type and lets fee entries be edited,
 * deleted or added per coach. The server list is flattened into adapter rows: for each course, a
 * header row (type 0), one row per fee entry (type 1), then a bottom row (type 2) for adding a
 * coach. Child-view clicks in the adapter drive every action. Saving posts the fee and reloads the
 * whole list, while deleting removes only the tapped row. Choosing a coach opens a picker with
 * request code 10, and its result is written into the course at curPosition, so curPosition must
 * be set before the picker starts.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.LessonFeeBean
import com.pritatec.mlmanager.bean.MExpandItem
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.customview.SwipeMenuLayout
import com.pritatec.mlmanager.databinding.FragmentCourseFeeBinding
import com.pritatec.mlmanager.module.home.courseManager.course.CoachListActivity
import com.pritatec.mlmanager.module.home.schedule.adapter.LessonFeeAdapter
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class CourseFeeFragment : ViewBindingFragment<FragmentCourseFeeBinding>() {

    companion object {
        const val COURSE_TYPE_KEY = "COURSE_TYPE_KEY"
        /**
         * The type is stored under COURSE_TYPE_KEY; initView reads it back and getCourseFeeList
         * sends it as courseType.
         */
        fun newInstance(type: String): CourseFeeFragment {
            val args = Bundle()
            args.putString(COURSE_TYPE_KEY, type)
            val fragment = CourseFeeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts with no rows; getCourseFeeList fills it through setNewData.
     */
    private var mLessonFeeAdapter = LessonFeeAdapter(null)
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseFeeBinding {
        return FragmentCourseFeeBinding.inflate(inflater, container, false)
    }

    /**
     * Stays empty when the argument is missing or empty, and the list request then sends an empty
     * courseType.
     */
    private var courseTypeName = ""

    override fun initView() {
        super.initView()
        val courseType = arguments?.getString(COURSE_TYPE_KEY,"")
        if (!courseType.isNullOrEmpty()) {
            courseTypeName = courseType
        }

        mViewBinding.rvCourse.layoutManager = LinearLayoutManager(mContext)
        mViewBinding.rvCourse.adapter = mLessonFeeAdapter
        // Only pull-to-refresh is enabled, because the whole list arrives in one response.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        super.initData()
        getCourseFeeList()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener {
            getCourseFeeList()
        }

        mLessonFeeAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.iv_edit -> {
                    //点击编辑按钮 执行右滑出现删除按钮
                    val swipeLayout = view.tag as SwipeMenuLayout
                    swipeLayout.smoothExpand()
                }
                R.id.btn_edit -> {
                    //编辑
                    mLessonFeeAdapter.data[position].isSelected = !mLessonFeeAdapter.data[position].isSelected
                    mLessonFeeAdapter.notifyItemChanged(position)
                }
                R.id.btn_del -> {
                    //删除
                    val lessonFeeBean = mLessonFeeAdapter.data[position].data as LessonFeeBean.LessonFeeListBean
                    val courseId = lessonFeeBean.courseId
                    val employeId = lessonFeeBean.employeId
                    removePlaceLessonFee(courseId, employeId,position)
                }
                R.id.iv_save_item -> {
                    //保存
                    val etItem: EditText = view.tag as EditText
                    val value = etItem.text.toString()
                    if (StringUtil.isEmpty(value)) {
                        showMsg("请输入课时费")
                        return@setOnItemChildClickListener
                    }
                    val lessonFeeBean = mLessonFeeAdapter.data[position].data as LessonFeeBean.LessonFeeListBean
                    val courseId = lessonFeeBean.courseId
                    val employeId = lessonFeeBean.employeId
                    requestEditCourseFee(courseId, employeId, value)
                }
                R.id.btn_edit_bottom -> {
                    //添加教练
                    mLessonFeeAdapter.data[position].isSelected = !mLessonFeeAdapter.data[position].isSelected
                    // When the bottom row is opened, any earlier coach choice and price are
                    // cleared so they don't show again.
                    if (mLessonFeeAdapter.data[position].isSelected) {
                        (mLessonFeeAdapter.data[position].data as LessonFeeBean).editBean = null
                    }
                    mLessonFeeAdapter.notifyItemChanged(position)
                    // A bottom row sits at index 1 only when the first course has no fee rows, for
                    // example [header, bottom, ...]. In that case the list scrolls back to the top
                    // after 100 ms.
                    if (position == 1) {
                        mViewBinding.rvCourse.postDelayed({
                            mViewBinding.rvCourse.scrollToPosition(0)
                        }, 100)
                    }
                }
                R.id.tv_name_choose -> {
                    //选择教练
                    curPosition = position
                    val lessonFeeBean = mLessonFeeAdapter.data[position].data as LessonFeeBean

                    val intent = Intent(mContext, CoachListActivity::class.java)
                    intent.putExtra("index", CoachListActivity.CHOOSE)
                    // Header and bottom rows carry the course as a LessonFeeBean, whose id is sent
                    // as the course id.
                    intent.putExtra("courseId", lessonFeeBean.id)
                    startActivityForResult(intent, 10)
                }
                R.id.iv_save -> {
                    val lessonFeeBean = mLessonFeeAdapter.data[position].data as LessonFeeBean

                    // editBean is null until a coach is picked, and it is cleared again each time
                    // the bottom row is opened, so both checks are needed.
                    if (lessonFeeBean.editBean == null || lessonFeeBean.editBean.coachBean == null) {
                        showMsg("请选择教练")
                        return@setOnItemChildClickListener
                    }
                    if (StringUtil.isEmpty(lessonFeeBean.editBean.price)) {
                        showMsg("请输入课时费")
                        return@setOnItemChildClickListener
                    }
                    val courseId = (mLessonFeeAdapter.data[position].data as LessonFeeBean).id
                    val employeId = lessonFeeBean.editBean.coachBean.employeId
                    val lessonFee = lessonFeeBean.editBean.price
                    requestEditCourseFee(courseId, employeId, lessonFee)
                }
            }
        }
    }

    private fun getCourseFeeList() {
        val params: MutableMap<String, String> = HashMap()
        // The keyword is always empty, so only courseType narrows the list.
        params["keyword"] = ""
        params["courseType"] = courseTypeName
        NetTools.shared().post(activity as BaseActivity, "place.getPlaceLessonFeeList", params, null, true, object :
            FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                val cacheLessonFeeList: List<LessonFeeBean> =
                    JSON.parseArray(response.getString("retData"), LessonFeeBean::class.java)
                val mExpandItemList: MutableList<MExpandItem> = ArrayList()
                // Example: course A has two fees and course B has none. The rows become [A:0,
                // fee:1, fee:1, A:2, B:0, B:2], six items, and click positions index into this
                // flat list.
                for (follow in cacheLessonFeeList) {
                    val firstItem = MExpandItem()
                    firstItem.setData(follow)
                    firstItem.type = 0
                    mExpandItemList.add(firstItem)

                    val onceClassList = follow.lessonFeeList
                    for (onceClass in onceClassList) {
                        val onceClassItem = MExpandItem()
                        onceClassItem.setData(onceClass)
                        onceClassItem.type = 1
                        mExpandItemList.add(onceClassItem)
                    }
                    val bottomItem = MExpandItem()
                    bottomItem.setData(follow)
                    bottomItem.type = 2
                    mExpandItemList.add(bottomItem)
                }
                // Replaces every row, which drops any unsaved editBean state held by the old row
                // objects.
                mLessonFeeAdapter.setNewData(mExpandItemList)
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                // The refresh indicator is stopped on failure as well as on success.
                stopLoading()
            }
        })
    }


    private fun removePlaceLessonFee(courseId: String, employeId: String, position: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["placeId"] = MyApplication.getPlaceId()
        params["courseId"] = courseId
        params["employeId"] = employeId


        NetTools.shared().post(activity as BaseActivity, "place.removePlaceLessonFee", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                val retCode = response.getString("retCode")
                // Any retCode other than "200" leaves the list unchanged, with no message shown.
                if (retCode == "200") {
                    // Removes only the fee row at the position captured when it was tapped; later
                    // rows shift up by one.
                    mLessonFeeAdapter.remove(position)
                    showMsg("删除成功")
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }


    private fun requestEditCourseFee(courseId: String, employeId: String, lessonFee: String) {
        val params: MutableMap<String, String> = HashMap()
        params["placeId"] = MyApplication.getPlaceId()
        params["courseId"] = courseId
        params["employeId"] = employeId
        params["lessonFee"] = lessonFee
        NetTools.shared().post(activity as BaseActivity, "place.formPlaceLessonFee", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                val retCode = response.getString("retCode")
                if (retCode == "200") {
                    // The list is reloaded rather than patched, so a newly added fee shows up as
                    // its own row.
                    getCourseFeeList()
                    showMsg("编辑成功")
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * Set only by tv_name_choose and read back in onActivityResult.
     */
    private var curPosition = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10 matches the request code passed to startActivityForResult for the coach picker.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            // as? yields null when the extra is absent or not a StaffBean, and iv_save then asks
            // for a coach.
            val coatchBean: StaffBean? = data.getSerializableExtra("coachBean") as? StaffBean
            // Relies on the row at curPosition still holding the LessonFeeBean it held when the
            // picker opened.
            val lessonFeeBean = mLessonFeeAdapter.data[curPosition].data as LessonFeeBean
            if (lessonFeeBean.editBean == null) {
                lessonFeeBean.editBean = LessonFeeBean.EditBean()
            }
            lessonFeeBean.editBean.coachBean = coatchBean
            mLessonFeeAdapter.notifyItemChanged(curPosition)
        }
    }

    override fun stopLoading() {
        super.stopLoading()
        // Each list request ends here on both success and failure, so the pull-to-refresh
        // indicator always stops.
        mViewBinding.refreshLayout.finishRefresh()
    }
}
