/*
 * Lets the user add a course menu or edit an existing one, and delete it in some cases. A
 * CourseTypeBean passed under KEY_COURSE_TYPE_BEAN switches the screen to edit mode, and its name
 * and display setting fill the form; with no bean the screen adds a new menu. Saving sends the
 * form to course.storeCourseType. Deleting asks for confirmation first and then calls
 * course.removeCourseType. When either request succeeds, the screen posts CourseTypeChangeEvent so
 * open lists reload, then closes itself.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.view.View
import android.widget.RadioButton

import androidx.core.view.children

import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.databinding.ActivityEditCourseTypeBinding
import com.pritatec.mlmanager.event.CourseTypeChangeEvent
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog

/**
 * 添加/编辑课程菜单
 */
class EditCourseTypeActivity : ViewBindingActivity<ActivityEditCourseTypeBinding>() {
    /**
     * Null means add mode; set once in initView and read by save and delete to decide whether to
     * send a type.
     */
    private var mCourseTypeBean: CourseTypeBean? = null

    override fun getViewBinding(): ActivityEditCourseTypeBinding {
        return ActivityEditCourseTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mCourseTypeBean = intent.getSerializableExtra(KEY_COURSE_TYPE_BEAN) as? CourseTypeBean

        if (mCourseTypeBean == null) {
            initTitleAndRightText("添加课程菜单", "保存")
        } else {
            // Only types whose number is above 3 get the delete action on the left text; for
            // example "4" shows delete, while "3" shows only save.
            if (mCourseTypeBean!!.type.toInt() > 3) {
                initTitleAndText("编辑课程菜单", "删除", "保存")
            } else {
                initTitleAndRightText("编辑课程菜单", "保存")
            }

            mViewBinding.rgDisplay.children.forEach {
                if (it is RadioButton) {
                    // The radio button is checked only when its tag equals the bean's isDisplay
                    // value, so the tags must hold the same values the server uses.
                    if (it.tag == mCourseTypeBean!!.isDisplay) {
                        it.isChecked = true
                    }
                }
            }
            mViewBinding.etCourseTypeName.setText(mCourseTypeBean!!.title)
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)

        // Non-VIP shops are stopped here, before the name is checked or any request is sent.
        if (!MyApplication.isVipShop()) {
            MyApplication.app.showVipMsg("自定义课程菜单")
            return
        }

        val courseTypeName = mViewBinding.etCourseTypeName.getTextToTrim()

        if (courseTypeName.isNullOrEmpty()) {
            showMsg("请输入课程菜单名称")
            return
        }

        val params = HashMap<String, String>()
        params["title"] = courseTypeName

        // The checked button's tag becomes isDisplay; if none is checked, the parameter is left
        // out.
        mViewBinding.rgDisplay.children.forEach {
            if (it is RadioButton) {
                if (it.isChecked) {
                    // The cast requires every radio button tag to be a String.
                    params["isDisplay"] = it.tag as String
                }
            }
        }

        // The type is sent only when editing, so the same endpoint creates a new menu when it is
        // absent.
        if (mCourseTypeBean != null) {
            params["type"] = mCourseTypeBean!!.type
        }

        NetTools.shared().post(this, "course.storeCourseType", params,
            null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // The screen closes only when retCode is "200" and retData is present; any
                    // other reply stops the loading indicator and keeps the form open.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        CourseTypeChangeEvent.post()
                        goPop()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    override fun onLeftTextClick(v: View) {
        super.onLeftTextClick(v)

        CircleDialog.Builder().setTitle("提示")
            .setWidth(0.7f)
            .setText("是否删除此课程菜单")
            .setPositive("确定") {
                // The delete request is sent only after the user confirms in the dialog.
                removeCourseType()
            }
            .setNegative("取消", null)
            .show(supportFragmentManager)
    }

    /**
     * 删除课程菜单
     */
    private fun removeCourseType() {
        val params = HashMap<String, String>()
        // Assumes edit mode, because the delete action is set up only when a bean was passed in.
        params["type"] = mCourseTypeBean!!.type

        NetTools.shared().post(this, "course.removeCourseType", params,
            null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        CourseTypeChangeEvent.post()
                        goPop()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    companion object {
        const val KEY_COURSE_TYPE_BEAN = "KEY_COURSE_TYPE_BEAN"
    }
}
