/*
 * Collects the network settings for device activation and exchanges them for a QR code image URL
 * from the server. The radio group shows or hides the Wi-Fi name and password fields. The select
 * button opens WifiSelectActivity with request code 1001, and onActivityResult copies the returned
 * SSID into the name field. Saving posts the settings through NetTools; on retCode 200, it opens
 * ShowQrCodeActivity with the URL and closes this screen.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityWifiSettingBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class WifiSettingActivity : ViewBindingActivity<ActivityWifiSettingBinding>() {

    override fun getViewBinding(): ActivityWifiSettingBinding {
        return ActivityWifiSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("设备激活")
    }

    override fun initEvent() {
        super.initEvent()
        // Only rbWifi and rbTwine are handled; any other checked id leaves field visibility
        // unchanged.
        mViewBinding.rgLineModel.setOnCheckedChangeListener { group, i ->
            if (i == R.id.rbWifi) {
                mViewBinding.layoutWifiName.visibility = View.VISIBLE
                mViewBinding.layoutWifiPwd.visibility = View.VISIBLE
            } else if (i == R.id.rbTwine) {
                mViewBinding.layoutWifiName.visibility = View.GONE
                mViewBinding.layoutWifiPwd.visibility = View.GONE
            }
        }
        mViewBinding.tvSelectWifi.onClick {
            // Request code 1001 must match the check in onActivityResult.
            ActivityUtils.startActivityForResult(
                this, WifiSelectActivity::class.java, 1001
            )
        }
        mViewBinding.btnSave.onClick {
            createQrCode()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection or missing data leaves the name field as typed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                val wifiName = data.getStringExtra(WifiSelectActivity.KEY_RESULT_WIFI_NAME)
                mViewBinding.etWifiName.setText(wifiName)
            }
        }
    }

    private fun createQrCode() {
        val params = mutableMapOf<String, String>()
        // networkType is 1 when rbTwine is checked and 2 otherwise, so Wi-Fi mode is sent even if
        // neither button is checked. Only that branch adds ssid and password, sent exactly as
        // typed, even when empty.
        if (mViewBinding.rbTwine.isChecked) {
            params["networkType"] = "1"
        } else {
            params["networkType"] = "2"
            params["ssid"] = mViewBinding.etWifiName.text.toString()
            params["password"] = mViewBinding.etWifiPwd.text.toString()
        }
        // connectType is 1 for both network types.
        params["connectType"] = "1"
        NetTools.shared()
            .post(
                this,
                "place.accesscontrol.qrCode",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        stopLoading()
                        // Any retCode other than 200 does nothing more, so the user stays on the
                        // form.
                        if (response.getString("retCode") == "200") {
                            try {
                                // A missing retData or url throws here and shows a generic error
                                // message instead of opening the QR screen.
                                val imageUrl =
                                    response.getJSONObject("retData").getString("url")
                                val intent =
                                    Intent(this@WifiSettingActivity, ShowQrCodeActivity::class.java)
                                intent.putExtra("qrCodeUrl", imageUrl)
                                startActivity(intent)
                                // Finishing removes the form, so going back from the QR screen
                                // skips it.
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showMsg("发生错误")
                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        // On failure, this handler only clears the loading indicator.
                        stopLoading()
                    }
                })
    }
}
