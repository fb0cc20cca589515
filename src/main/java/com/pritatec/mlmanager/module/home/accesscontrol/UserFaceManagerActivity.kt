/*
 * Uploads one face photo for either a staff member or a member, chosen by the KEY_MODEL extra.
 * Callers launch it through startStaffActivity or startMemberActivity, which set the mode and
 * identity extras and start it for a result. initView copies those extras into fields, and the
 * select button opens the picker. onActivityResult stores the compressed path of the first picked
 * image and previews it, and the title's right text triggers the upload for the current mode. A
 * successful upload returns RESULT_OK to the caller and closes the screen.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityUserFaceManagerBinding
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.PictureSelectorHelper
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class UserFaceManagerActivity : ViewBindingActivity<ActivityUserFaceManagerBinding>() {

    override fun getViewBinding(): ActivityUserFaceManagerBinding {
        return ActivityUserFaceManagerBinding.inflate(layoutInflater)
    }

    /**
     * Set in initView; the click handler reaches it through a safe call.
     */
    var mPictureSelectorHelper: PictureSelectorHelper? = null

    /**
     * Decides which identity fields are filled and which upload endpoint is called; defaults to
     * staff.
     */
    private var pageModel = MODEL_STAFF
    private var mEmployeId = ""
    private var mEmployeName = ""

    private var mUserMobile = ""
    private var mUserName = ""
    /**
     * Compressed path of the chosen image. It stays empty until a pick succeeds, and the upload is
     * refused while it is empty.
     */
    var facePhotoPath: String = ""

    companion object {
        const val KEY_EMPLOYEID = "KEY_EMPLOYEID"
        const val KEY_EMPLOYE_NAME = "KEY_EMPLOYE_NAME"

        const val KEY_USER_NAME = "KEY_USER_NAME"
        const val KEY_USER_MOBILE = "KEY_USER_MOBILE"
        const val KEY_MODEL = "KEY_MODEL"

        /**
         * Values stored under KEY_MODEL. Any other value leaves the identity fields empty and
         * makes the upload action do nothing.
         */
        const val MODEL_STAFF = 0x01
        const val MODEL_MEMBER = 0x02

        /**
         * Started for a result so the caller can learn from RESULT_OK that a staff face was
         * uploaded.
         */
        fun startStaffActivity(activity: Activity, employeId: String, employeName: String, requestCode: Int) {
            val intent = Intent(activity, UserFaceManagerActivity::class.java)
            intent.putExtra(KEY_MODEL, MODEL_STAFF)
            intent.putExtra(KEY_EMPLOYEID, employeId)
            intent.putExtra(KEY_EMPLOYE_NAME, employeName)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startMemberActivity(activity: Activity, userMobile: String, userName: String, requestCode: Int) {
            val intent = Intent(activity, UserFaceManagerActivity::class.java)
            intent.putExtra(KEY_MODEL, MODEL_MEMBER)
            intent.putExtra(KEY_USER_MOBILE, userMobile)
            intent.putExtra(KEY_USER_NAME, userName)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("上传人脸信息", "上传")
        // A missing KEY_MODEL falls back to staff mode; missing string extras become empty
        // strings.
        pageModel = intent.getIntExtra(KEY_MODEL, MODEL_STAFF)

        when (pageModel) {

            MODEL_STAFF -> {
                mEmployeId = intent.getStringExtra(KEY_EMPLOYEID) ?: ""
                mEmployeName = intent.getStringExtra(KEY_EMPLOYE_NAME) ?: ""
            }

            MODEL_MEMBER -> {
                mUserMobile = intent.getStringExtra(KEY_USER_MOBILE) ?: ""
                mUserName = intent.getStringExtra(KEY_USER_NAME) ?: ""
            }
        }
        // mContext is cast to Activity, so it must be an Activity when this runs.
        mPictureSelectorHelper = PictureSelectorHelper.getInstance(mContext as Activity)
        mViewBinding.btnSelectFile.onClick {
            mPictureSelectorHelper?.chooseFacePic(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code is handled. Only the first selected item is used, and its
        // compressed path, not the original file, becomes the upload file.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList != null && selectList.size > 0) {
                selectList[0].compressPath.apply {
                    // A null or empty compressed path keeps any earlier choice in facePhotoPath
                    // and only shows a message.
                    if(this.isNullOrEmpty()){
                        showMsg("图片路径错误")
                    }else{
                        facePhotoPath = this
                        ImageLoaderManager.loadImage(this@UserFaceManagerActivity, facePhotoPath, mViewBinding.ivFace)
                    }
                }
            }
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // No request is sent without an image; the mode then picks the endpoint.
        if (facePhotoPath.isNotEmpty()) {
            when (pageModel) {
                MODEL_STAFF -> {
                    employeUploadFace()
                }

                MODEL_MEMBER -> {
                    memberUploadFace()
                }
            }
        } else {
            showMsg("请先选择人脸图片")
        }
    }

    /**
     * Sends employeId and employeName as form fields, with the image under the part name
     * faceImage. On retCode "200" it reports RESULT_OK and finishes; otherwise it only stops the
     * loading indicator.
     */
    private fun employeUploadFace() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["employeId"] = mEmployeId
        params["employeName"] = mEmployeName
        NetTools.shared().postMultipartBody(
            this,
            "place.accesscontrol.employeUploadFace",
            params,
            "faceImage",
            facePhotoPath,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        try {
                            setResult(RESULT_OK)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showMsg("发生错误")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }

            })
    }

    /**
     * Follows the same flow as employeUploadFace, but sends userName and userMobile to the
     * userUploadFace endpoint.
     */
    private fun memberUploadFace() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["userName"] = mUserName
        params["userMobile"] = mUserMobile
        NetTools.shared().postMultipartBody(
            this,
            "place.accesscontrol.userUploadFace",
            params,
            "faceImage",
            facePhotoPath,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        try {
                            setResult(RESULT_OK)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showMsg("发生错误")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }

            })
    }
}
