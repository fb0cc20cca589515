/*
 * Screen for course fee settings that fetches the displayed course types and builds one tab and
 * one pager page per type. initView sets the title and starts the request. On success, the list
 * feeds both the tab navigator and CourseFeeAdapter. The indicator is bound to the ViewPager so
 * that swipes and tab taps stay in sync.
 */
package com.pritatec.mlmanager.module.home.courseManager

import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.databinding.ActivityCourseFeeNewBinding
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseNavigatorAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CourseFeeActivityNew : ViewBindingActivity<ActivityCourseFeeNewBinding>() {
    override fun getViewBinding() = ActivityCourseFeeNewBinding.inflate(layoutInflater)

    /**
     * Assigned only in initTabList after a successful response, so reading it earlier throws.
     */
    private lateinit var mAllCourseAdapter: CourseFeeAdapter

    override fun initView() {
        super.initView()
        initTitleLayout("课时费设置")
        getCourseTypeList()
    }

    /** 获取课程分类列表 */
    private fun getCourseTypeList() {
        val map = hashMapOf<String, String>()
        // Requests only course types flagged as displayed.
        map["isDisplay"] = "1"
        NetTools.shared().post(this, "course.getCourseTypeList", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Tabs are built only when retCode is "200" and retData exists; otherwise the
                // screen stays without tabs.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val courseTypeList = CourseTypeBean.arrayFromData(response.getString("retData"))
                    courseTypeList?.let { initTabList(it) }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /** 初始化课程分类 */
    private fun initTabList(typeList: List<CourseTypeBean>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isReselectWhenLayout = false //是否在页面布局时重新选择上一次选中的索引
        // The selected tab is scrolled to sit at about 65% of the navigator's width.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = AllCourseNavigatorAdapter(typeList) { index ->
            mViewBinding.viewPager.currentItem = index
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
        val fragmentManager: FragmentManager = supportFragmentManager
        mAllCourseAdapter = CourseFeeAdapter(fragmentManager, typeList)
        mViewBinding.viewPager.adapter = mAllCourseAdapter
        // Marks the first tab as selected so the indicator matches the pager's initial page 0.
        commonNavigator.onPageSelected(0)
    }

}
