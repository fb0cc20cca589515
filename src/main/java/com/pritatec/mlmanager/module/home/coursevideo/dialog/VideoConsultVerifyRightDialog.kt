/*
 * Shows a drawer that slides in from the right with the lecturer of a video, and posts a consult
 * request for that lecturer and video. Both the lecturer and the video come from one VideoBean.
 * onCreate hides the status bar on the popup's window, binds the avatar and name, and wires the
 * close and consult buttons. addConsult posts lecturerShort.userId and videoId to brand.addConsult
 * and dismisses only on retCode "200" with retData present. showDialog attaches this instance with
 * right-side positioning and returns it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.dialog

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseDrawerPopup
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.databinding.DialogVideoConsultVerifyRightBinding
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class VideoConsultVerifyRightDialog (cxt: Context, val videoBean: VideoBean): BaseDrawerPopup<DialogVideoConsultVerifyRightBinding>(cxt) {

    override fun getImplLayoutId() = R.layout.dialog_video_consult_verify_right

    override fun getViewBinding() = DialogVideoConsultVerifyRightBinding.bind(contentView)

    override fun onCreate() {
        super.onCreate()
        // Both non-null assertions throw if the popup has no dialog or window at this point; the
        // call acts only on the window passed in.
        BarUtils.setStatusBarVisibility(dialog!!.window!!, false)
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        // Avatar and name come from the video's lecturerShort, the same object whose userId
        // addConsult sends.
        ImageLoaderManager.loadImage(context, videoBean.lecturerShort.avatarUrl, mViewBinding.ivTeacherHead)
        mViewBinding.tvTeacherName.text = videoBean.lecturerShort.trueName
        mViewBinding.btnConsult.onClick {
            addConsult()
        }
    }

    /*提交咨询，成功后关闭弹窗*/
    fun addConsult(){
        val map = mutableMapOf<String, String>()
        map["lecturerUserId"] = videoBean.lecturerShort.userId
        map["videoId"] = videoBean.videoId
        NetTools.shared().post(activity as BaseActivity, "brand.addConsult", map, null, true, object: FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Any other reply, and any failure, only stops loading, so the drawer stays open
                // for another try.
                if (response.getString("retCode") == "200"){
                    if (response.containsKey("retData")){
                        dismiss()
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    fun showDialog(): VideoConsultVerifyRightDialog {
        XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .enableDrag(false)
                .popupPosition(PopupPosition.Right)
                .moveUpToKeyboard(false)
                .asCustom(this)
                .show()
        return this
    }
}
