/*
 * Shows a guide dialog in a full-width window with no animation and a transparent background, and
 * dismisses it when its root view is tapped. Each dismissal publishes a fragment result under
 * REQUEST_KEY with RESULT_DISMISSED set to true, so a listener registered for that key can react
 * when the guide closes.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.pritatec.mlmanager.R
import com.qmuiteam.qmui.kotlin.onClick

class AiCsGuideDialog2 : DialogFragment() {

    companion object {
        // 用于跨Fragment传递结果的常量
        const val REQUEST_KEY = "my_dialog_request_key"
        /**
         * The only key put in the result bundle; its value is true.
         */
        const val RESULT_DISMISSED = "is_dismissed"
        /**
         * Attaches an empty arguments bundle, and nothing reads it.
         */
        fun newInstance():AiCsGuideDialog2{
            val args=Bundle()
            val fragment=AiCsGuideDialog2().apply {
                arguments=args
            }
            return fragment
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_ai_cs_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootView=view.findViewById<View>(R.id.rootView)
        // A tap anywhere on the root layout dismisses, which leads to onDismiss sending the
        // result.
        rootView.onClick {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The window is sized and styled here because the dialog's window is only available once
        // the dialog exists.
        dialog?.window?.apply {
            setWindowAnimations(0) // 设置动画为0（无动画）

            // 宽度铺满屏幕，高度自适应
            setLayout(
                resources.displayMetrics.widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // 清除背景
            setBackgroundDrawable(ColorDrawable(0))
        }
    }
    /**
     * Runs on every dismissal, so the result is sent each time the dialog closes, not only after a
     * tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 定义返回数据（支持多种类型）
        val result = Bundle()
        result.putBoolean(RESULT_DISMISSED, true)
        // 发送结果（使用requestKey标识请求来源）
        setFragmentResult(REQUEST_KEY, result)
    }

}
