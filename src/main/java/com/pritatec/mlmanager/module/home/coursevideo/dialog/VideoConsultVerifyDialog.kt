/*
 * Shows a bottom popup with a lecturer's avatar and name, and posts a consult request for that
 * lecturer when the consult button is tapped. onCreate binds the views and wires the close and
 * consult buttons. addConsult sends the lecturer's userId and the videoId to brand.addConsult. It
 * closes the popup only on a reply with retCode "200" that carries retData. showDialog builds the
 * popup around this instance through XPopup, shows it and returns it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.dialog

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.video.LecturerShortBean
import com.pritatec.mlmanager.databinding.DialogVideoConsultVerifyBinding
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * videoId defaults to an empty string and is then sent unchanged, so a consult can be posted
 * without a video.
 */
class VideoConsultVerifyDialog (cxt: Context, val lecturerShortBean: LecturerShortBean, val videoId:String = ""): BaseBottomPopup<DialogVideoConsultVerifyBinding>(cxt) {

    override fun getImplLayoutId() = R.layout.dialog_video_consult_verify

    override fun getViewBinding() = DialogVideoConsultVerifyBinding.bind(contentView)

    override fun onCreate() {
        super.onCreate()

        mViewBinding.ivClose.onClick {
            dismiss()
        }
        ImageLoaderManager.loadImage(context, lecturerShortBean.avatarUrl, mViewBinding.ivTeacherHead)
        mViewBinding.tvTeacherName.text = lecturerShortBean.trueName
        mViewBinding.btnConsult.onClick {
            addConsult()
        }
    }

    /*提交咨询，成功后关闭弹窗*/
    fun addConsult(){
        val map = mutableMapOf<String, String>()
        map["lecturerUserId"] = lecturerShortBean.userId
        map["videoId"] = videoId
        // The cast throws if the popup's activity is not a BaseActivity; stopLoading runs on
        // success and failure alike.
        NetTools.shared().post(activity as BaseActivity, "brand.addConsult", map, null, true, object: FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Any other retCode, or a 200 without retData, leaves the popup open so the user
                // can tap consult again.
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

    fun showDialog() : VideoConsultVerifyDialog{
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }
}
