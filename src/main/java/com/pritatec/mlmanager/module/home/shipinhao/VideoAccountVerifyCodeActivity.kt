/*
 * Verification screen for a coupon: the user picks a member, gives a coupon code by typing or
 * scanning a QR code, then confirms from the title bar's right text. Member picking and scanning
 * are activities started for results, and onActivityResult tells them apart by request codes 999
 * and 998. Scanning first goes through a camera permission check, an explanation dialog and a
 * runtime request with code 1. On a 200 retCode the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivityVideoAccountVerifyCodeBinding
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.home.vip.ViperListFilterActivity
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 核销页面
 */
class VideoAccountVerifyCodeActivity :
    ViewBindingActivity<ActivityVideoAccountVerifyCodeBinding>() {


    /**
     * Set only when a member comes back from the picker; onRightTextClick refuses to submit while
     * it is null.
     */
    private var mViperBean: ViperBean? = null

    override fun getViewBinding(): ActivityVideoAccountVerifyCodeBinding =
        ActivityVideoAccountVerifyCodeBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("核销券","确认")
        // ViperListFilterActivity reads these extras; request code 999 sends its result to the
        // member branch of onActivityResult.
        mViewBinding.layoutSelectMember.onClick {
            val intent = Intent(this, ViperListFilterActivity::class.java)
            intent.putExtra("isSelectAndGoBack", true)
            intent.putExtra("isShowDataWhenKeyEmpty", false)
            startActivityForResult(intent, 999)
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
        }


        // Switches which input area is visible. Submitting reads only from the field that matches
        // the checked radio button, so text left in the hidden field is ignored.
        mViewBinding.rgCodeType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbInputCode) {
                mViewBinding.layoutInputCode.visibility = View.VISIBLE
                mViewBinding.layoutScanCode.visibility = View.GONE
            } else if (checkedId == R.id.rbScanCode) {
                mViewBinding.layoutInputCode.visibility = View.GONE
                mViewBinding.layoutScanCode.visibility = View.VISIBLE
            }
        }

        mViewBinding.layoutScanCode.onClick {
            openCarmer()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 998) {//扫码
                if (null != data) {
                    try {
                        // An empty scan result leaves the previous code showing; a parse exception
                        // shows an alert instead.
                        val result = CameraScan.parseScanResult(data)
                        if (!result.isNullOrEmpty()) {
                            mViewBinding.tvScanCode.text = result
                        }
                    } catch (e: java.lang.Exception) {
                        showAlert("ji 解析异常,请扫码正确二维码")
                    }
                }
            } else if (requestCode == 999) {
                // The picker returns the member as a Serializable extra under "viper"; if that
                // extra is missing, mViperBean stays unchanged.
                val viper = data!!.getSerializableExtra("viper")
                if (null != viper) {
                    viper as ViperBean
                    mViperBean = viper

                    if (ObjectUtils.isNotEmpty(viper.nickName)) {
                        // With a nickname, the label shows trueName followed by the nickname in
                        // parentheses, and the gray color applies only to that last appended
                        // segment.
                        SpanUtils.with(mViewBinding.tvMemberName)
                            .append(mViperBean!!.trueName)
                            .append("(" + mViperBean!!.nickName + ")")
                            .setForegroundColor(Color.parseColor("#c7c7c7"))
                            .create()
                    } else {
                        mViewBinding.tvMemberName.text = mViperBean!!.trueName
                    }
                }
            }


        }
    }


    private fun openCarmer() {
        //检测相机权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                val mPermissionList = PermissionsExplainDialog()
                mPermissionList.addExplain("相机权限", "使用扫码功能，需要获取此设备的相机权限。")
                // The system permission request is made only after the explanation dialog is
                // dismissed; the answer comes back in onRequestPermissionsResult under request
                // code 1.
                mPermissionList.setDismissListener {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                }
                mPermissionList.showDialog(this)
            } else {
                startScan()
            }
        } else {
            startScan()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功
                startScan()
            } else {
                showMsg("请手动打开相机权限")
            }
        }
    }

    private fun startScan() {
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra("key_title", "将二维码放入框内，自动扫描")
        pushNextWithResult(intent, 998)
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val map = HashMap<String, String>()
        // Validation checks the member first, then the code; the first missing value shows a
        // message and nothing is sent.
        if (null == mViperBean) {
            showMsg("请选择会员")
            return
        }
        map["puserId"] = mViperBean!!.puserId
        if (mViewBinding.rbInputCode.isChecked) {
            val code = getTextToTrim(mViewBinding.etInputCode)
            if (code.isNullOrEmpty()) {
                showMsg("请输入券码")
                return
            } else {
                map["encryptedCodes"] = code
            }
        } else {
            val code = getTextToTrim(mViewBinding.tvScanCode)
            if (code.isNullOrEmpty()) {
                showMsg("请扫码")
                return
            } else {
                map["encryptedCodes"] = code
            }
        }

        // The request is sent only when the user confirms; cancelling keeps all inputs so the user
        // can submit again.
        CircleDialog.Builder()
            .setTitle("提示")
            .setWidth(0.7f)
            .setText("确定核销此券吗?")
            .setPositive("确定") {
                //核销
                verifyCode(map)
            }
            .setNegative("取消") {}
            .show(supportFragmentManager)
    }


    private fun verifyCode(params: Map<String, String>) {
        NetTools.shared().post(
            this, "place.wechat.verifyCode", params, null, true, object : FastResponseHandler() {

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The response can arrive after the screen has started closing, so no message
                    // or result is set then.
                    if (isFinishing) {
                        return
                    }
                    // Any other retCode does nothing here, and the screen stays open with its
                    // inputs.
                    if (response.getString("retCode") == "200") {
                        try {
                            showMsg("核销成功")
                            val intent = Intent()
                            // The caller gets RESULT_OK with an empty intent, which signals
                            // success but carries no data.
                            setResult(RESULT_OK, intent)
                            finish()
                        } catch (ex: java.lang.Exception) {
                            LogUtils.d("place.wechat.verifyCode 异常")
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }

}
