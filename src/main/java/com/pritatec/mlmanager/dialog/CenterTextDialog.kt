/*
 * Shows a centred popup with the title and description of a VoteProjectBean and one button that
 * closes it. The views are filled once in onCreate, so changes to data after that do not update
 * the text.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.qmuiteam.qmui.kotlin.onClick

class CenterTextDialog(cxt: Context, val data: VoteProjectBean) : CenterPopupView(cxt) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_center_text
    }

    /**
     * These are null until onCreate looks them up, and the safe calls skip any id that the layout
     * lacks.
     */
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btnDismiss: TextView? = null

    override fun onCreate() {
        super.onCreate()

        //初始化
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        btnDismiss = findViewById(R.id.btnDismiss)

        tvTitle?.text = data.title
        tvContent?.text = data.desp

        btnDismiss?.onClick {
            dismiss()
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .maxWidth((ScreenUtils.getAppScreenWidth() * 0.7f).toInt())
            .asCustom(this)
            .show()
    }
}
