/*
 * Drives the access-control home screen: every resume posts "place.accesscontrol.detail", and the
 * returned flags either leave for an intro web page or switch between the wifi-setup row and the
 * settings rows. The click handlers in initEvent open other screens; the staff and member rows
 * first check MyApplication.placeHasPower, and remote opening goes through a confirmation dialog.
 * The password row is shown only to super admins and runs a fixed chain: camera permission
 * (request code 1), then a QR scan (request code 998), then reading a timestamp from the scanned
 * text, then a "place.accesscontrol.getPassword" post whose password is shown in a dialog.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityAccesscontrolMainBinding
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.place.StaffListActivity
import com.pritatec.mlmanager.module.home.vip.ViperListActivityKT
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 门禁系统主页
 */
class AccesscontrolMainActivity : ViewBindingActivity<ActivityAccesscontrolMainBinding>() {

    /**
     * Log tag, used only when printing the raw scan result.
     */
    private val TAG = "Accesscontrol"

    override fun getViewBinding() = ActivityAccesscontrolMainBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("门禁系统")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the row visibility reflects the server state
        // again after returning from any sub-screen such as wifi setup.
        getAccesscontrolDetail()
    }

    /**
     * 获取门禁信息
     */
    private fun getAccesscontrolDetail() {
        // The detail request sends no parameters of its own.
        val params: MutableMap<String, String> = LinkedHashMap()
        NetTools.shared().post(this, "place.accesscontrol.detail", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // The loading indicator is stopped in both callbacks, so it is cleared whether or
                // not retCode is "200"; other codes change nothing on screen.
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        val retData = response.getJSONObject("retData")
                        // The values are compared as strings, so a missing key gives null, fails
                        // both "0" checks and falls through to showing the settings rows. A
                        // missing retData throws inside the try and shows the error toast instead.
                        if (retData.getString("orgOpen") == "0") {
                            val intent = Intent(this@AccesscontrolMainActivity, WebViewActivity::class.java)
                            intent.putExtra("title", "门禁系统介绍")
                            intent.putExtra("url", "http://h5.vendor.example/index.php/public/agreement")
                            pushNext(intent)
                            // Finishing after pushing the intro page means Back from that page
                            // does not return to this screen.
                            finish()
                        } else if (retData.getString("deviceOpen") == "0") {
                            // A deviceOpen value of "0" shows only the wifi-setup row and hides
                            // the settings block.
                            mViewBinding.layoutWifi.visibility = View.VISIBLE
                            mViewBinding.layoutSetting.visibility = View.GONE
                        } else {
                            mViewBinding.layoutWifi.visibility = View.GONE
                            mViewBinding.layoutSetting.visibility = View.VISIBLE
                        }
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
     * Registers a click handler for each entry row; only the password row depends on the user's
     * role.
     */
    override fun initEvent() {
        super.initEvent()

        //配置wifi
        mViewBinding.layoutWifi.onClick {
            ActivityUtils.startActivity(WifiSettingActivity::class.java)
        }

        //远程开门
        mViewBinding.layout2.onClick {
            // Remote opening is sent only after the user confirms; cancelling does nothing.
            CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("确定要远程开门吗？")
                    .setPositive("确定"){
                        openDoor()
                    }.setNegative("取消", null)
                    .show(supportFragmentManager)
        }
        //员工门禁卡
        mViewBinding.layout4.onClick {
            // Without the "staff" power the row only shows a message and does not navigate.
            if (!MyApplication.placeHasPower("staff")) {
                showMsg("权限不足")
                return@onClick
            }

            val intent = Intent(this@AccesscontrolMainActivity, StaffListActivity::class.java)
            pushNext(intent)
        }
        //会员卡
        mViewBinding.layout5.onClick {
            if (!MyApplication.placeHasPower("viper")) {
                showMsg("权限不足")
                return@onClick
            }
            val intent = Intent(this@AccesscontrolMainActivity, ViperListActivityKT::class.java)
            // Flags the member list as opened from this access-control screen.
            intent.putExtra("isFromFace",true)
            startActivity(intent)
        }

        //会员开门设置
        mViewBinding.layout6.onClick {
            val intent = Intent(this@AccesscontrolMainActivity, MemberDoorOpenSettingActivity::class.java)
            startActivity(intent)
        }

        //开门记录
        mViewBinding.layout7.onClick {

            ActivityUtils.startActivity(MemberOpenDoorRecordActivity::class.java)
        }




        //获取密码
        val isSuper = MyApplication.isSuper()
        // Only visibility depends on isSuper; the click handler below is still registered, but a
        // GONE row cannot be tapped.
        if (isSuper){//超级管理员判断
            mViewBinding.layout8.visibility = View.VISIBLE
        }else{
            mViewBinding.layout8.visibility = View.GONE
        }
        mViewBinding.layout8.onClick {
            openCarmer()
        }

        //门禁设备
        mViewBinding.layout9.onClick {
            ActivityUtils.startActivity(AccesscontrolDevActivity::class.java)
        }

        //离线设置
        mViewBinding.layout10.onClick {
            ActivityUtils.startActivity(AccesscontrolOfflineSetActivity::class.java)
        }

        //人脸设置
        mViewBinding.layout11.onClick {
            ActivityUtils.startActivity(ScanFaceSetActivity::class.java)
        }

    }

    /**
     * 开门
     */
    private fun openDoor() {
        val params: MutableMap<String, String> = LinkedHashMap()
        NetTools.shared().post(this, "place.accesscontrol.openDoor", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {

                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    private fun openCarmer() {
        // Runtime permission checks exist only from API 23, so older devices go straight to
        // scanning.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //如果没有获得相机权限，则提示
                val dialog = PermissionsExplainDialog()
                dialog.addExplain("相机权限","使用扫码功能，需要获取此设备的相机权限。")
                dialog.setDismissListener {
                    // The permission request is made only after the explanation dialog is
                    // dismissed, and request code 1 must match the check in
                    // onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA),1)
                }
                dialog.showDialog(this)
            }else{
                startScan()
            }
        }else{
            startScan()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted, and it is handled the
            // same way as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan()
            }else{
                showMsg("请手动打开相机权限")
            }
        }
    }

    /**
     * 开启扫描二维码
     */
    private fun startScan() {
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra("key_title","将二维码放入框内，自动扫描")
        // Request code 998 ties this scan to the handling in onActivityResult.
        pushNextWithResult(intent, 998)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled scan or any other non-OK result is ignored without a message.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == 998 && data!=null) {

            try {
                val result = CameraScan.parseScanResult(data)
                Log.e(TAG, "onActivityResult: $result")
                // An empty scan result returns silently. A result with no usable timestamp shows
                // the "QR code error" message below.
                if (result.isNullOrEmpty()) return

                val timestamp = getTimestampFromQrCode(result)
                if (!timestamp.isNullOrBlank()) {
                    getPassword(timestamp)
                } else {
                    showMsg("二维码错误")
                }

            }catch (e:Exception){
                // An exception while parsing the scan shows both a toast and an alert.
                showMsg("二维码错误")
                showAlert("ji 解析异常,请扫码正确二维码")
            }
        }
    }

    /**
     * Reads the timestamp from the query inside the URL fragment. For example, a code whose
     * fragment is "/p?timeStamp=12345" is rebuilt under a fixed base host, its query is parsed,
     * and "12345" is returned. Returns null if there is no fragment, the parameter is absent, or
     * the value is not a whole number that fits in a Long, such as "12a".
     */
    fun getTimestampFromQrCode(qrData: String?): String? {
        // Blank or null input returns null before any parsing.
        if (qrData.isNullOrBlank()) return null

        return try {
            // 先提取 Hash 部分
            val hashPart = Uri.parse(qrData).fragment ?: return null

            // 把 Hash 部分拼成完整 URL，重新解析
            val fullUrl = "https://dummy.com$hashPart"  // 使用 dummy.com 作为占位符
            // Uri.getQueryParameter only works on a hierarchical URI, so the fragment is placed
            // after a base host to make its "?timeStamp=" part parseable.
            val uri = Uri.parse(fullUrl)
            val timestamp = uri.getQueryParameter("timeStamp")

            // 验证是否为数字
            timestamp?.takeIf { it.toLongOrNull() != null }
        } catch (e: Exception) {
            // Any parse failure gives null, which the caller reports as a QR code error.
            e.printStackTrace()
            null
        }
    }


    /**
     * 获取设备管理密码
     */
    private fun getPassword(timeStamp:String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        // The scanned timestamp is sent as-is, as the string already checked to be numeric.
        params["timeStamp"] = timeStamp
        NetTools.shared().post(this, "place.accesscontrol.getPassword", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        // retData must contain "password"; a missing object throws and falls to
                        // the generic error toast.
                        val retData = response.getJSONObject("retData");


                        CircleDialog.Builder()
                                .setTitle("设备管理密码")
                                .setWidth(0.7f)
                                .setText(retData.getString("password"))
                                .setPositive("确定"){

                                }.show(supportFragmentManager)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Reached when the response body cannot be read; non-200 codes skip the
                        // dialog without any message.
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
