/*
 * Shows the course menus as tabs above a ViewPager, with one CourseFragment per menu. The intent
 * picks the mode: list mode adds a menu button and an add-new button, while single-selection mode
 * shows only the pages. The displayed menus are fetched from the server, the coach menu can
 * optionally be dropped, and the result builds both the tab navigator and the adapter. The same
 * list is then kept in mCourseTypeList, which later maps pager positions to menu types. Any
 * CourseTypeChangeEvent refetches the list and rebuilds the tabs. A successful result from a child
 * screen jumps to the returned menu's page and refreshes it.
 */
package com.pritatec.mlmanager.module.home.courseManager.course

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.databinding.ActivityAllCourseBinding
import com.pritatec.mlmanager.event.CourseTypeChangeEvent
import com.pritatec.mlmanager.module.home.courseManager.CourseConfigActivity
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全部课程资料
 */
class AllCourseActivityKT : ViewBindingActivity<ActivityAllCourseBinding>() {
    private lateinit var mAllCourseAdapter: AllCourseAdapter
    private var mPageModel = PAGE_MODEL_LIST //页面模式: 1.资料列表,显示新增按钮 2.单选课程模式
    private var isRemovePrivateCourse = false //是否移除私教课程
    /**
     * Stays empty until the first load succeeds; the add button and result handling look up pages
     * by index in this list.
     */
    private var mCourseTypeList: List<CourseTypeBean> = ArrayList()

    override fun getViewBinding(): ActivityAllCourseBinding {
        return ActivityAllCourseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("课程资料")

        // Defaults to list mode when the caller passes no mode.
        mPageModel = intent.getIntExtra(KEY_PAGE_MODEL, PAGE_MODEL_LIST)
        isRemovePrivateCourse = intent.getBooleanExtra(KEY_IS_REMOVE_PRIVATE_COURSE, false)
        if (mPageModel == PAGE_MODEL_LIST) {
            findViewById<ImageView>(R.id.top_right_btn).run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.menu_dot)
                setOnClickListener {
                    UIActionSheet.Builder(this@AllCourseActivityKT)
                        .addOption("自定义课程菜单", Color.parseColor("#333333")) {
                            // 付费用户才能自定义课程菜单
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("自定义课程菜单")
                                return@addOption
                            }
                            // Opens the menu configuration with request code 11; onActivityResult
                            // does not check request codes, so its result is handled like the add
                            // result.
                            pushNextWithResult(
                                Intent(this@AllCourseActivityKT, CourseConfigActivity::class.java),
                                11
                            )
                        }
                        .create().show()
                }
            }

            mViewBinding.addNew.visibility = View.VISIBLE
            mViewBinding.addNew.onClick {
                val index = mViewBinding.viewPager.currentItem
                val intent = Intent(this, CourseEditActivity::class.java)
                // The current pager index is used to look up mCourseTypeList; nothing happens
                // until the list has loaded.
                if (index >= mCourseTypeList.size) return@onClick
                // Passes the current tab's menu type to the editor, so a new course goes into the
                // visible menu.
                intent.putExtra("courseType", mCourseTypeList[index].type)
                startActivityForResult(intent, 10)
            }
        }

        getCourseTypeList()
    }

    private fun getCourseTypeList() {
        //只获取显示中的课程菜单
        val params = HashMap<String, String>()
        params["isDisplay"] = "1"
        NetTools.shared().post(
            this, "course.getCourseTypeList", params,
            null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // A reply can arrive after the activity has started finishing; the UI is left
                    // untouched in that case.
                    if (isFinishing) return

                    stopLoading()
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        CourseTypeBean.arrayFromData(response.getString("retData"))?.let { list ->
                            if (isRemovePrivateCourse) list.removeAll { it.type == MyApplication.COURSE_TYPE_COACH }
                            initTabList(list)
                            mCourseTypeList = list
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    private fun initTabList(typeList: List<CourseTypeBean>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.isSkimOver = true
        commonNavigator.scrollPivotX = 0.65f
        // Tapping a tab moves the pager to the same index.
        commonNavigator.adapter = AllCourseNavigatorAdapter(typeList) {
            mViewBinding.viewPager.currentItem = it
        }
        mViewBinding.magicIndicator.navigator = commonNavigator

        // Binds the indicator to the pager, so swipes move the highlighted tab.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
        // Each reload replaces the adapter, and with it the fragment cache used in
        // onActivityResult.
        mAllCourseAdapter = AllCourseAdapter(supportFragmentManager, typeList, mPageModel)
        mViewBinding.viewPager.adapter = mAllCourseAdapter
        // Marks the first tab as selected right after the rebuild.
        commonNavigator.onPageSelected(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // If no data comes back or no menu matches, the pager stays on the current page.
            var currentItem = mViewBinding.viewPager.currentItem
            data?.let {
                val courseType = it.getStringExtra("courseType")
                // 切换到返回的课程类型所在的页面
                for (index in 0 until mCourseTypeList.size) {
                    // For example, with menu types "1", "2", "5" and a returned "5", the loop
                    // stops at index 2.
                    if (mCourseTypeList[index].type == courseType) {
                        currentItem = index
                        break
                    }
                }
            }
            mViewBinding.viewPager.currentItem = currentItem
            // The guard covers a result that arrives before the first list load; the lookup
            // returns null for a page the pager has not created, and then nothing is refreshed.
            if (::mAllCourseAdapter.isInitialized) mAllCourseAdapter.mFragments.get(currentItem)?.onRefresh()
        }
    }

    /**
     * 课程菜单单项被修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseTypeChangeEvent(event: CourseTypeChangeEvent) {
        // Reloads the displayed menus, which rebuilds the navigator and adapter from page 0.
        getCourseTypeList()
    }

    /**
     * Registers this activity with the event bus, which onCourseTypeChangeEvent needs in order to
     * receive events.
     */
    override fun isRegisterEvent() = true

    companion object {
        const val KEY_PAGE_MODEL = "KEY_PAGE_MODEL"
        const val KEY_SELECT_COURSE_DATA = "KEY_SELECT_COURSE_DATA"
        const val KEY_IS_REMOVE_PRIVATE_COURSE = "KEY_IS_REMOVE_PRIVATE_COURSE"
        const val PAGE_MODEL_LIST = 1
        const val PAGE_MODEL_SINGLE_SELECTION = 2
    }
}
