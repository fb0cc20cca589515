/*
 * Shows an access-control device's details and lets super administrators unregister it. When the
 * view is set up, it posts "place.accesscontrol.getDeviceDetail" and fills in the device ID,
 * serial and online state. After the user confirms a dialog, it posts "place.accesscontrol.unbind"
 * and closes the screen on success. Both requests follow the same pattern: stop the loading
 * indicator, act only when retCode is "200", and on failure do nothing beyond stopping loading.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.AccDevDetaliBean
import com.pritatec.mlmanager.databinding.ActivityAccesscontrolDevBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.IResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 门禁设备详情
 */
class AccesscontrolDevActivity : ViewBindingActivity<ActivityAccesscontrolDevBinding>() {

    override fun getViewBinding(): ActivityAccesscontrolDevBinding =
        ActivityAccesscontrolDevBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("设备详情")

        //超级管理员才可以删除，普通管理员不可以
        if (MyApplication.isSuper()) {
            mViewBinding.btnDeleteDev.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the button takes no layout space for ordinary
            // administrators.
            mViewBinding.btnDeleteDev.visibility = View.GONE
        }

        // Tapping only opens a confirmation; the unbind request is sent from the positive button,
        // never directly from the click.
        mViewBinding.btnDeleteDev.onClick {
            CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                .setText("确认注销设备?")
                .setNegative("取消", null)
                .setPositive("确定") {
                    unbind("1")
                }.show(supportFragmentManager)
        }

        // The detail request runs after the views and click handler are set up, so the response
        // can write into bound views.
        getDeviceDetail()
    }

    /**
     *获取门禁设备详情
     */
    private fun getDeviceDetail() {
        // No parameters are put into this map before it is posted.
        val map: MutableMap<String, String> = mutableMapOf()
        val mInterface = object : FastResponseHandler(),
            IResponseHandler {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Any retCode other than "200" leaves the fields unchanged and shows no message.
                if (response.getString("retCode") == "200") {
                    try {
                        // A parse failure or a null bean lands in the catch below and shows a
                        // generic error instead of crashing.
                        val accDevDetaliBean = JSON.parseObject(
                            response.getString("retData"),
                            AccDevDetaliBean::class.java
                        )

                        mViewBinding.tvDevId.text = accDevDetaliBean.deviceId
                        mViewBinding.tvDevCode.text = accDevDetaliBean.deviceSn

                        val sb = StringBuilder()

                        // Only the exact string "1" reads as online; "0", null or any other value
                        // shows offline.
                        if (accDevDetaliBean.online == "1") {
                            sb.append("在线")
                        } else {
                            sb.append("离线")
                        }

                        mViewBinding.tvDevState.text = sb

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMsg("发生错误")
                    }

                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }

        }
        NetTools.shared().post(
            this,
            "place.accesscontrol.getDeviceDetail", map, null,
            true, mInterface
        )
    }

    private fun unbind(updateState: String) {
        val map: MutableMap<String, String> = mutableMapOf()
        // The only caller passes "1".
        map["updateState"] = updateState
        val mInterface = object : FastResponseHandler(),
            IResponseHandler {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        // On success the screen closes, which returns the user to the previous
                        // screen.
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMsg("发生错误")
                    }

                }
            }

            // A failed unbind stops loading and keeps the screen open without a message.
            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }

        }
        NetTools.shared().post(
            this,
            "place.accesscontrol.unbind", map, null,
            true, mInterface
        )
    }

}
