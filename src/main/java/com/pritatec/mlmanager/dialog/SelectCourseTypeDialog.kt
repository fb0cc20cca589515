/*
 * Shows a bottom popup listing course types fetched from the server and passes the tapped one to
 * onSelectCourseType before dismissing. Three constructor flags shape it: isCoachCourse set to
 * false removes coach types from the reply, isCourseAll adds a leading entry with type "0", and
 * isSwitchCSModel changes the title and every row label. The list is requested once in onCreate.
 * The popup is built to be destroyed on dismiss, so each showing needs a new instance.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.CourseTypeBean
import com.pritatec.mlmanager.databinding.DialogSelectCourseTypeBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SelectCourseTypeDialog(
    context: Context,
    var isCoachCourse: Boolean = true,
    var isSwitchCSModel: Boolean = false,
    var isCourseAll: Boolean = false,
    private var onSelectCourseType: OnSelectCourseType
) : BaseBottomPopup<DialogSelectCourseTypeBinding>(context) {

    private var mSelectCourseTypeAdapter = SelectCourseTypeAdapter()

    /**
     * Lets a listener implement only onDialogItemSelect; onSelectCard forwards to it.
     */
    interface IDialogListener : OnSelectCourseType {
        fun onDialogItemSelect(bean: CourseTypeBean)
        override fun onSelectCard(bean: CourseTypeBean) = onDialogItemSelect(bean)
    }

    /**
     * Does the same forwarding as IDialogListener, under the name onClickSelectCourseType.
     */
    interface SelectCourseTypeDialogDelegate : OnSelectCourseType {
        fun onClickSelectCourseType(bean: CourseTypeBean)
        override fun onSelectCard(bean: CourseTypeBean) = onClickSelectCourseType(bean)
    }
    override fun getViewBinding(): DialogSelectCourseTypeBinding {
        return DialogSelectCourseTypeBinding.bind(getContentView())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_course_type
    }

    /**
     * Caps the popup at 45% of screen height, for example 900 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.45).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.ivClose.onClick {
            dismiss()
        }

        mViewBinding.rvCourseTypeList.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvCourseTypeList.adapter = mSelectCourseTypeAdapter
        // Passes the tapped row's bean to the listener, then closes the popup.
        mSelectCourseTypeAdapter.setOnItemClickListener { adapter, view, i ->
            onSelectCourseType?.onSelectCard(mSelectCourseTypeAdapter.getItem(i)!!)
            dismiss()
        }
        if (isSwitchCSModel) {
            mViewBinding.tvTitle.text = "切换课表"
        }
        getCourseTypeList()
    }

    fun showDialog(): SelectCourseTypeDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .asCustom(this)
            .show()

        return this
    }

    private fun getCourseTypeList() {
        val map = HashMap<String, String>()
        map["isDisplay"] = "1"

        NetTools.shared()
            .post(
                activity as BaseActivity,
                "course.getCourseTypeList",
                map,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        stopLoading()
                        // Only retCode is checked here; on any other code the adapter data is not
                        // touched.
                        if (response.getString("retCode") == "200") {
                            var mList = CourseTypeBean.arrayFromData(response.getString("retData"))
                            // Filtering comes before the prepend, so the "0" entry is never
                            // removed and always lands at index 0.
                            if (!isCoachCourse) {
                                mList = mList!!.filter { it.type != MyApplication.COURSE_TYPE_COACH }
                            }
                            if (isCourseAll) {
                                var bean = CourseTypeBean()
                                bean.title = "全部"
                                bean.type = "0"
                                mList.add(0, bean)
                            }
                            mSelectCourseTypeAdapter.setNewData(mList)
                        }
                    }

                    // A failure only stops the loading state; the list stays as it was.
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        stopLoading()
                    }
                })
    }


    /**
     * Declared inner so that convert can read the dialog's isSwitchCSModel flag.
     */
    inner class SelectCourseTypeAdapter :
        BaseQuickAdapter<CourseTypeBean, BaseViewHolder>(R.layout.item_select_course_type) {
        override fun convert(helper: BaseViewHolder, item: CourseTypeBean?) {
            // In switch mode each label wraps the title in fixed text, matching the title set in
            // onCreate; otherwise the plain title is shown.
            if (isSwitchCSModel) {
                helper.setText(R.id.tv_name, "切换为${item?.title}课表")
            } else {
                helper.setText(R.id.tv_name, item?.title)
            }
        }
    }
}
