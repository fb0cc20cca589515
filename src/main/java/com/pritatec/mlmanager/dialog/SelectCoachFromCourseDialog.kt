/*
 * Bottom popup that loads the coaches of one course in a single request and passes the tapped
 * StaffBean to OnSelectCoach before closing. It reuses SelectCoachAdapter and the same popup
 * settings as the paged staff picker. It has no search, status filter, paging or refresh, and
 * fetches the list once when its view is created.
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
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.DialogSelectCoachFromCourseBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SelectCoachFromCourseDialog(
    context: Context,
    courseId: String,
    private var onSelectCoach: OnSelectCoach?
) : BaseBottomPopup<DialogSelectCoachFromCourseBinding>(context) {

    var coachAdapter = SelectCoachAdapter()
    /**
     * Sent as the only request parameter.
     */
    private var courseId = courseId

    override fun getViewBinding(): DialogSelectCoachFromCourseBinding {
        return DialogSelectCoachFromCourseBinding.bind(contentView)
    }

    override fun getImplLayoutId() = R.layout.dialog_select_coach_from_course

    /**
     * Caps the popup at 85% of screen height; a 2000 px screen gives 1700.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }

    /**
     * Shows the popup with keyboard auto-open, focus and drag turned off and outside taps
     * dismissing it, and returns this for chaining.
     */
    fun showDialog(): SelectCoachFromCourseDialog {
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
        mViewBinding!!.ivClose.onClick {
            dismiss()
        }
        mViewBinding!!.rvCoachList.adapter = coachAdapter
        mViewBinding!!.rvCoachList.layoutManager = LinearLayoutManager(context)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        coachAdapter.emptyView = emptyView
        // Hands the tapped coach to the callback and closes; item!! throws if the position has no
        // item.
        coachAdapter.setOnItemClickListener { adapter, view, position ->
            val item = coachAdapter.getItem(position)
            onSelectCoach?.onSelectCoach(item!!)
            dismiss()
        }
        //初始化数据
        getCoachList()

    }

    /**
     * Posts courseId to place.getCoachList and replaces the adapter data with the whole result. A
     * reply without retCode "200" or without retData leaves the list empty.
     */
    private fun getCoachList() {
        val map = HashMap<String, String>()
        map["courseId"] = courseId

        NetTools.shared()
            .post(context as BaseActivity, "place.getCoachList", map, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Called before the reply is checked, so it runs for every successful
                        // response whatever its content.
                        stopLoading()
                        if (response.getString("retCode") == "200") {
                            if (response.containsKey("retData")) {
                                val staffBeans = JSON.parseArray(
                                    response.getString("retData"),
                                    StaffBean::class.java
                                )
                                coachAdapter.setNewData(staffBeans)

                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        stopLoading()
                    }
                })
    }
}
