/*
 * Scans a QR code shown on a computer and sends its contents to the server to confirm a login
 * there. The button calls openCarmer, which on API 23 and above first checks the camera permission
 * and explains and requests it if it is missing. Once the permission is granted, startScan opens
 * CaptureActivity for a result with request code 998. onActivityResult parses the scanned text and
 * passes any non-empty value to requestQrCodeLogin, which posts it and closes this screen on
 * success.
 */
package com.pritatec.mlmanager.module.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityPcScanLoginBinding
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class PCScanLoginActivity : ViewBindingActivity<ActivityPcScanLoginBinding>() {

    override fun getViewBinding(): ActivityPcScanLoginBinding {
        return ActivityPcScanLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("在电脑端使用此功能")
        mViewBinding!!.btnNext.onClick {
            openCarmer()
        }
    }

    private fun openCarmer(){
        if (Build.VERSION.SDK_INT >= 23) {
            val permission = checkSelfPermission(Manifest.permission.CAMERA)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                val dialog = PermissionsExplainDialog()
                dialog.addExplain("相机权限","使用扫码功能，需要获取此设备的相机权限。")
                // The request waits until the explanation dialog is dismissed, and its code 1 is
                // matched in onRequestPermissionsResult.
                dialog.setDismissListener {
                    requestPermissions(Array(1){Manifest.permission.CAMERA},1)
                }
                dialog.showDialog(this)
                return
            }
            startScan()
        }else{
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
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            1 -> if (     grantResults.size > 0 && grantResults.get(0)
                        == PackageManager.PERMISSION_GRANTED
            ) {
                startScan()
            } else {
                showMsg("请手动打开相机权限")
            }
            else -> {
            }
        }
    }

    private fun  startScan(){
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra("key_title","将二维码放入框内，自动扫描")
        pushNextWithResult(intent,998)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 998) {
            val result: String?
            if (null != data) {
                try {
                    result = CameraScan.parseScanResult(data)
                    if (!result.isNullOrEmpty()) {
                        requestQrCodeLogin(result)
                    }

                } catch(e :Exception) {
                    // A parse exception shows an alert, while an empty result does nothing.
                    showAlert("ji 解析异常,请扫码正确二维码")
                }

            }
        }
    }

    private fun requestQrCodeLogin(value: String){
        val map = hashMapOf<String,String>()
        map["code"] = value
        // The scanned text is sent unchanged as the code parameter.
        NetTools.shared().post(this,"place.getScanLoginCode",map,null,true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // Any other retCode keeps the screen open and shows no message.
                if (response.getString("retCode") == "200") {
                    showMsg("登录成功")
                    finish()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
            }

        })
    }

}
