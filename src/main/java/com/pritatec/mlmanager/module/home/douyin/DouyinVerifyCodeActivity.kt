/*
 * Lets staff redeem a group-purchase voucher for a chosen member. The member is picked in
 * ViperListFilterActivity under request 999. The code is then either typed in or scanned with
 * CaptureActivity under request 998, and the confirm button posts it to "place.douyin.verifyCode".
 * onActivityResult stores the picked member in mViperBean and writes the scanned text into
 * tvScanCode, and onRightTextClick later reads both. On Android M and up, openCarmer explains and
 * requests the camera permission first, and startScan is then reached from
 * onRequestPermissionsResult with code 1.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivityDouyinVerifyCodeBinding
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.home.vip.ViperListFilterActivity
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class DouyinVerifyCodeActivity : ViewBindingActivity<ActivityDouyinVerifyCodeBinding>() {
    override fun getViewBinding(): ActivityDouyinVerifyCodeBinding {
        return ActivityDouyinVerifyCodeBinding.inflate(layoutInflater)
    }

    /**
     * Member chosen in the picker; it stays null until a request-999 result arrives, and
     * onRightTextClick refuses to submit while it is null.
     */
    private var mViperBean: ViperBean? = null

    override fun initView() {
        super.initView()
        initTitleAndRightText("核销券","确认")
        // Opens the member list in pick mode; the chosen member comes back under the "viper" extra
        // with request code 999.
        mViewBinding.layoutSelectMember.onClick {
            val intent = Intent(this, ViperListFilterActivity::class.java)
            intent.putExtra("isSelectAndGoBack",true)
            intent.putExtra("isShowDataWhenKeyEmpty",false)
            startActivityForResult(intent,999)
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
        }
        // Only toggles which input panel is visible; onRightTextClick checks rbInputCode
        // separately to decide between sending "code" or "url".
        mViewBinding.rgCodeType.setOnCheckedChangeListener { p0, checkId ->
            if (checkId == R.id.rbInputCode){
                mViewBinding.layoutInputCode.visibility = View.VISIBLE
                mViewBinding.layoutScanCode.visibility = View.GONE
            }else if (checkId == R.id.rbScanCode){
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
        if (resultCode == Activity.RESULT_OK){
            when (requestCode){
                999 -> {
                    val viper = data!!.getSerializableExtra("viper") as ViperBean?
                    if (viper != null) {
                        mViperBean = viper
                        // With a nickname the label reads trueName then the nickname in
                        // parentheses, e.g. "Li(lee)", and the grey color applies only to the last
                        // appended span, the parenthesized nickname.
                        if (ObjectUtils.isNotEmpty(viper.nickName)) {
                            SpanUtils.with(mViewBinding.tvMemberName).append(mViperBean!!.trueName)
                                .append("(" + mViperBean!!.nickName + ")")
                                .setForegroundColor(Color.parseColor("#c7c7c7"))
                                .create()
                        } else {
                            mViewBinding.tvMemberName.text = mViperBean!!.trueName
                        }
                    }
                }
                998 -> {
                    if (data != null) {
                        try {
                            // An empty scan result leaves the earlier text in place, while a parse
                            // exception shows an alert instead of changing the field.
                            val result = CameraScan.parseScanResult(data)
                            if (!result.isNullOrEmpty()){
                                mViewBinding.tvScanCode.text = result
                            }
                        } catch (e: Exception) {
                            showAlert("ji 解析异常,请扫码正确二维码")
                        }
                    }
                }
            }
        }
    }

    private fun openCarmer(){
        // Runtime camera permission exists only from Android M, so older devices go straight to
        // scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Explain why the camera is needed, then request it
                val dialog = PermissionsExplainDialog()
                dialog.addExplain("相机权限", "使用扫码功能，需要获取此设备的相机权限。")
                // The system prompt is requested only after the explanation dialog is dismissed,
                // so the two never overlap; the answer arrives in onRequestPermissionsResult with
                // code 1.
                dialog.setDismissListener {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                }
                dialog.showDialog(this)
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
        // Code 1 is the camera request from openCarmer; an empty grantResults, as when the request
        // is interrupted, is treated as a denial.
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                startScan()
            } else {
                showMsg("请手动打开相机权限")
            }
            else -> {}
        }
    }

    private fun startScan(){
        val intent = Intent(this, CaptureActivity::class.java)
        // The scanned text is handled under request 998 in onActivityResult.
        intent.putExtra("key_title", "将二维码放入框内，自动扫描")
        pushNextWithResult(intent,998)
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // The parameters hold puserId plus exactly one of "code" or "url", chosen by the checked
        // radio button.
        val params = HashMap<String,String>()
        if (mViperBean == null){
            showMsg("请选择会员")
            return
        }
        val puserId = mViperBean!!.puserId
        params["puserId"] = puserId
        if (mViewBinding.rbInputCode.isChecked){
            val code = mViewBinding.etInputCode.getTextToTrim()
            if (code.isNullOrEmpty()){
                showMsg("请输入团购码")
                return
            }
            params["code"] = code
        }else{
            val url = mViewBinding.tvScanCode.getTextToTrim()
            if (url.isNullOrEmpty()){
                showMsg("请扫码")
                return
            }
            params["url"] = url
        }
        // Only the positive button sends the request; cancelling keeps all input so the user can
        // edit and confirm again.
        CircleDialog.Builder()
            .setTitle("提示")
            .setWidth(0.7f)
            .setText("确定核销此券吗?")
            .setPositive("确定") {
                verifyCode(params)
            }
            .setNegative("取消"){}
            .show(supportFragmentManager)
    }

    private fun verifyCode(params: Map<String,String>){
        NetTools.shared().post(
            this,
            "place.douyin.verifyCode",
            params,
            null,
            true,
            object : FastResponseHandler() {

                override fun onFailure(statusCode: Int, error_msg: String) {
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The response can arrive after the screen started closing, and this check
                    // stops a message or result being set on a finishing activity.
                    if (!isFinishing) {
                        val retCode = response.getString("retCode")
                        // Only a retCode of "200" counts as success; any other code leaves the
                        // screen open with no message.
                        if (retCode == "200") {
                            try {
                                showMsg("核销成功")
                                val intent = Intent()
                                // Signals success to whichever screen started this one for a
                                // result; no data is attached.
                                setResult(Activity.RESULT_OK,intent)
                                finish()
                            } catch (e: Exception) {
                                LogUtils.d("place.douyin.verifyCode 异常")
                            }
                        }
                    }
                }

            }
        )
    }


}
