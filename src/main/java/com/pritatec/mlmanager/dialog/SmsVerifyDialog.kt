/*
 * Shows a centered popup where the user must solve an image captcha before an SMS is sent to the
 * given mobile for the given sendType. onCreate wires the buttons and fetches the first captcha,
 * and tapping the image fetches a new one. Submitting posts the typed text together with mobile
 * and sendType to "public.sendSmsV2". retCode 200 calls onSmsVerifyListener.onSuccess and closes
 * the popup, while any other code loads a fresh captcha. If fetching a captcha returns a non-200
 * code, the dialog closes.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.databinding.DialogSmsVerifyBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * mobile and sendType are sent unchanged with both requests.
 */
class SmsVerifyDialog(cxt: Context, val mobile: String, val sendType: String) :
    BaseCenterPopup<DialogSmsVerifyBinding>(cxt) {
    /**
     * Called only after the server accepts the captcha with retCode "200".
     */
    var onSmsVerifyListener: OnSmsVerifyListener? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_sms_verify

    override fun getViewBinding(): DialogSmsVerifyBinding =
        DialogSmsVerifyBinding.bind(contentView)

    override fun onCreate() {
        super.onCreate()

        mViewBinding.ivClose.onClick {
            dismiss()
        }

        mViewBinding.ivImage.onClick {
            getSmsCaptcha()
        }

        // Null or empty input shows a prompt and sends no request.
        mViewBinding.btnSubmit.onClick {
            val captcha = mViewBinding.etInput.getTextToTrim()
            if (!captcha.isNullOrEmpty()) {
                sendSmsV2(captcha)
            } else {
                showMessage("请输入验证码")
            }
        }

        // Loads the first captcha as soon as the views exist.
        getSmsCaptcha()
    }

    /**
     * 获取验证码
     */
    private fun getSmsCaptcha() {
        val map = mutableMapOf<String, String>()
        map["mobile"] = mobile
        map["sendType"] = sendType

        // Needs the popup's context to be a BaseActivity, otherwise the cast throws.
        NetTools.shared().post(context as BaseActivity, "public.getSmsCaptcha", map, null, false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val data = response.getJSONObject("retData")
                            // Only the text after the first comma is Base64-decoded, which drops a
                            // data-URI prefix such as "data:image/png;base64,". If there is no
                            // comma, substringAfter returns the whole string.
                            val string = data.getString("image")!!
                            val decode: ByteArray =
                                Base64.decode(string.substringAfter(","), Base64.DEFAULT)
                            // Glide loads the decoded bytes directly into the captcha view.
                            Glide.with(context)
                                .load(decode)
                                .into(mViewBinding.ivImage)
                        }
                    } else {
                        // A rejected captcha request closes the dialog, so the user is never left
                        // without an image to solve.
                        dismiss()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    /**
     * 发送短信 v2，用以验证验证码是否正确
     */
    private fun sendSmsV2(captcha: String) {
        val map = mutableMapOf<String, String>()
        map["mobile"] = mobile
        map["sendType"] = sendType
        map["captcha"] = captcha

        NetTools.shared().post(context as BaseActivity, "public.sendSmsV2", map, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        onSmsVerifyListener?.onSuccess()
                        dismiss()
                    } else {
                        // Any non-200 reply, such as a wrong captcha, swaps in a new image so the
                        // user retries against a fresh one. The typed input is not cleared.
                        getSmsCaptcha()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

    fun showDialog(): SmsVerifyDialog {
        // The popup is destroyed on dismiss, so each verification needs a new instance. Outside
        // touches do not close it, and its width is capped at 80% of the app screen width.
        XPopup.Builder(context).autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .maxWidth((ScreenUtils.getAppScreenWidth() * .8f).toInt())
            .asCustom(this)
            .show()
        return this
    }
}
