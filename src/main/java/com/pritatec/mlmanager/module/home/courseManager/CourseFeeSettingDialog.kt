/*
 * A centered popup that collects one course-fee value and a list of adapter rows, each of which
 * needs a count and a fee, then returns them through onResult. onCreate sets up the input filter,
 * the adapter-backed list and the button handlers. showDialog wraps this popup in an XPopup
 * builder and displays it. isCoachType is read only in onCreate, so it must be set before the
 * popup is created.
 */
package com.pritatec.mlmanager.module.home.courseManager

import android.content.Context
import android.text.InputFilter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.bean.CourseFeeSettingBean
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter
import com.pritatec.mlmanager.databinding.DialogCourseFeeSettingBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.qmuiteam.qmui.kotlin.onClick

class CourseFeeSettingDialog(
    cxt: Context, var isCoachType: Boolean = false,
    var onResult: (String, List<CourseFeeSettingBean>) -> Unit,
) : BaseCenterPopup<DialogCourseFeeSettingBinding>(cxt) {

    private val mAdapter = CourseFeeSettingAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course_fee_setting
    }

    override fun getViewBinding(): DialogCourseFeeSettingBinding {
        return DialogCourseFeeSettingBinding.bind(contentView)
    }

    override fun onCreate() {
        super.onCreate()
        // The main fee field accepts only input that passes DecimalDigitsInputFilter.
        mViewBinding.edInput.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter())
        mViewBinding.rvFeeList.adapter = mAdapter
        mViewBinding.rvFeeList.layoutManager = LinearLayoutManager(context)
        if (isCoachType) {
            mViewBinding.ivAdd.visibility = View.GONE
        }

        mViewBinding.ivAdd.onClick {
            // Example: with four rows already in the adapter, itemCount is 4, so the tap shows a
            // toast and adds nothing.
            if (mAdapter.itemCount >= 4) {
                ToastUtils.showShort("最多添加5个")
                return@onClick
            }
            val bean = CourseFeeSettingBean()
            bean.itemType = 3
            mAdapter.addData(bean)
        }

        mViewBinding.btnCancel.onClick {
            dismiss()
        }

        mViewBinding.btnSubmit.onClick {
            val courseFee = mViewBinding.edInput.getTextToTrim()
            if (courseFee.isEmpty()) {
                showMessage("请输入课时费")
                return@onClick
            }

            // The first row with an empty count or fee stops submission and shows a message. An
            // empty list passes straight through.
            for (bean in mAdapter.data) {
                if (bean.num.isEmpty()) {
                    showMessage("请输入人数")
                    return@onClick
                }

                if (bean.fee.isEmpty()) {
                    showMessage("请输入课时费")
                    return@onClick
                }
            }

            onResult.invoke(courseFee, mAdapter.data)
            dismiss()
        }

    }

    fun showDialog() {
        // The width is capped at 80% of the app screen width, so a 1080 px screen gives 864 px.
        // isDestroyOnDismiss means each dismiss destroys the popup.
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .maxWidth((ScreenUtils.getAppScreenWidth() * 0.8f).toInt())
            .asCustom(this)
            .show()
    }

}
