/*
 * A centered popup for entering a decimal value, prefilled with feeValue and restricted by
 * DecimalDigitsInputFilter. showDialog configures XPopup and shows this instance, and onCreate
 * then binds the views and wires the buttons. Submit passes the text from getTextToTrim to the
 * callback set through setSubmitCall, then dismisses. onDestroy hides the soft keyboard.
 */
package com.pritatec.mlmanager.customview

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.extend.getTextToTrim
import com.qmuiteam.qmui.kotlin.onClick

/**
 * @Description: 输入小数的编辑框弹窗
 */
class DecimalDigitsInputDialog constructor(context: Context, var title: String?, var hintMsg: String?, var feeValue: String?) :
    CenterPopupView(context) {

    /**
     * Views are resolved lazily on first use, which happens in onCreate once the popup layout is
     * in place.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val etInput: EditText by lazy { findViewById(R.id.et_input) }
    private val btnCancel: TextView by lazy { findViewById(R.id.btn_cancel) }
    private val btnSubmit: TextView by lazy { findViewById(R.id.btn_submit) }
    private var submitCall:((String) ->Unit)? = null

    fun setSubmitCall(call: ((String) -> Unit)?) {
        submitCall = call
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_decimal_input_filter
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = title
        etInput.hint = hintMsg
        etInput.setText(feeValue)
        // Puts the cursor after the prefilled text; a null feeValue leaves the field empty and the
        // cursor at 0.
        etInput.setSelection(etInput.text.length)
        // Assigning the array replaces any filters declared in the layout.
        etInput.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter()
        )

        btnCancel.onClick {
            dismiss()
        }
        btnSubmit.onClick {
            val value = etInput.getTextToTrim()
            // Null or empty input shows a toast and returns without dismissing, so the dialog
            // stays open.
            if (value.isNullOrEmpty()){
                ToastUtils.showShort("请输入")
                return@onClick
            }
            // With no callback set, submitting only dismisses the dialog.
            submitCall?.invoke(value)
            dismiss()
        }
    }

    override fun onDestroy() {
        // showDialog opens the keyboard automatically, so it is hidden before the superclass
        // teardown.
        KeyboardUtils.hideSoftInput(etInput)
        super.onDestroy()
    }

    /**
     * Width is capped at 70% of the app screen width, so 1080 px gives 756. Outside taps don't
     * dismiss, and the instance is destroyed on dismiss.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .moveUpToKeyboard(true) //是否移动到软键盘上面
            .maxWidth((ScreenUtils.getAppScreenWidth() * 0.7f).toInt())
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

}
