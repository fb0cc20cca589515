/*
 * Popup menu anchored to a view that lets the user pick one of four analysis categories.
 * showDialog configures an XPopup at the given view with no shadow background and no automatic
 * soft input, then shows this instance. onCreate wires each row to report its AnalyseType to
 * onAnalyseTypeListener and then close the popup.
 */
package com.pritatec.mlmanager.module.ai

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseAttachPopup
import com.pritatec.mlmanager.customview.MyScrollScaleAnimator
import com.pritatec.mlmanager.databinding.DialogAnalyseTypeBinding
import com.qmuiteam.qmui.kotlin.onClick

class AnalyseTypeDialog(cxt: Context) : BaseAttachPopup<DialogAnalyseTypeBinding>(cxt) {

    override fun getViewBinding(): DialogAnalyseTypeBinding = DialogAnalyseTypeBinding.bind(contentView)

    var onAnalyseTypeListener: OnAnalyseTypeListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_analyse_type
    }

    override fun onCreate() {
        super.onCreate()
        // The !! throws if the dialog has no window yet.
        BarUtils.setStatusBarLightMode(dialog.window!!, true)
        mViewBinding.llAnalyseActivity.onClick {
            // The listener is called before dismiss; when it is unset the click only closes the
            // popup.
            onAnalyseTypeListener?.onSelectAnalyseType(AnalyseType.ACTIVITY)
            dismiss()
        }
        mViewBinding.llAnalyseUser.onClick {
            onAnalyseTypeListener?.onSelectAnalyseType(AnalyseType.USER)
            dismiss()
        }
        mViewBinding.llAnalyseCard.onClick {
            onAnalyseTypeListener?.onSelectAnalyseType(AnalyseType.CARD_TYPE)
            dismiss()
        }
        mViewBinding.llAnalyseCoach.onClick {
            onAnalyseTypeListener?.onSelectAnalyseType(AnalyseType.COACH)
            dismiss()
        }
    }

    fun showDialog(view: View): AnalyseTypeDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .atView(view)
            .asCustom(this)
            .show()
        // Returns this instance so the caller can chain setting the listener.
        return this
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Both branches build the same animator, so showing above or below the target gives the
        // same animation.
        return if (isShowUpToTarget) MyScrollScaleAnimator(
            popupContentView, animationDuration
        )
        else MyScrollScaleAnimator(
            popupContentView, animationDuration
        )
    }
}
