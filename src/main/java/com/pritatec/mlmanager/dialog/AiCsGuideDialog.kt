/*
 * Shows a fixed centred popup from the dialog_ai_cs_guide layout, with no data or callbacks of its
 * own; showDialog opens it through XPopup without raising the keyboard.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.databinding.DialogAiCsGuideBinding

class AiCsGuideDialog(cxt: Context) : BaseCenterPopup<DialogAiCsGuideBinding>(cxt) {
    override fun getViewBinding(): DialogAiCsGuideBinding {
        return DialogAiCsGuideBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_cs_guide
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * The popup is destroyed on dismiss, so a new instance is needed to show it again.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }
}
