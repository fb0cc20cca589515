/*
 * Lets staff turn member door opening on or off and pick one of three opening modes, stored on the
 * server as the place setting "hardware_access_control_user_open". On start the activity loads the
 * setting and fills the radio group and mode label from the first returned entry. The action sheet
 * and the radio group then change the screen locally, and save posts the status plus, when
 * enabled, the mode code. configValue is the state shared by the load, the sheet and the save. It
 * stays empty until the server or the sheet fills it, and save refuses an enabled setting while it
 * is empty.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.PlaceCofigBean
import com.pritatec.mlmanager.databinding.ActivityMemberDoorOpenSettingBinding
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 功能：会员开门设置
 */
class MemberDoorOpenSettingActivity : ViewBindingActivity<ActivityMemberDoorOpenSettingBinding>() {

    /**
     * Mode code sent on save: "0" for 录脸开门, "1" for 持有效卡开门, "2" for 当日有预约开门; empty means no mode
     * is known yet.
     */
    private var configValue: String = "";

    override fun getViewBinding(): ActivityMemberDoorOpenSettingBinding {
        return ActivityMemberDoorOpenSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("会员开门设置")

        // Shows the mode row only while rbOpen is checked; setting isChecked in getPlaceConfig
        // also triggers this listener.
        mViewBinding.rgLineModel.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbOpen) { //开启
                mViewBinding.llOpenModel.visibility = View.VISIBLE
            } else if (checkedId == R.id.rbClose) { //禁用
                mViewBinding.llOpenModel.visibility = View.GONE
            }
        }

        mViewBinding.llOpenModel.onClick {
            showDownDialog()
        }

        mViewBinding.btnSave.onClick {
            saveConfig()
        }

        // Runs after the listeners are attached, so the radio state set from the response also
        // passes through the listener above.
        getPlaceConfig()
    }

    /**
     * Each option sets the code and its label together, so the text shown matches the value saved;
     * closing the sheet without choosing leaves both unchanged.
     */
    private fun showDownDialog() {
        UIActionSheet.Builder(this)
            .addOption("录脸开门", Color.parseColor("#333333")) {
                configValue = "0";
                mViewBinding.tvOpenModel.text = "录脸开门"
            }
            .addOption("持有效卡开门", Color.parseColor("#333333")) {
                configValue = "1";
                mViewBinding.tvOpenModel.text = "持有效卡开门"
            }
            .addOption("当日有预约开门", Color.parseColor("#333333")) {
                configValue = "2";
                mViewBinding.tvOpenModel.text = "当日有预约开门"
            }
            .create()
            .show()
    }

    private fun getPlaceConfig() {
        val params = HashMap<String, String>()
        params["configKey"] = "hardware_access_control_user_open"
        NetTools.shared()
            .post(
                this,
                "place.getPlaceConfigListV2",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        endRefresh()
                    }

                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Any other retCode is ignored, leaving the layout defaults and an empty
                        // configValue.
                        if (response.getString("retCode") == "200") {
                            try {
                                val placeCofigList = JSONObject.parseArray(
                                    response.getString("retData"),
                                    PlaceCofigBean::class.java
                                )
                                // With no entries the method returns early; configValue stays
                                // empty, so enabling and saving then asks for a mode.
                                if (placeCofigList == null || placeCofigList.isEmpty()) {
                                    return
                                }
                                // Only the first entry is used; the request filters by a single
                                // configKey.
                                val placeDoorBean = placeCofigList[0]
                                // Any status other than "1" is shown as disabled.
                                if (placeDoorBean.status == "1") {
                                    mViewBinding.rbOpen.isChecked = true
                                    mViewBinding.llOpenModel.visibility = View.VISIBLE
                                    // The loaded code is kept even if it is not "0", "1" or "2";
                                    // the label then keeps its layout text, but the code is sent
                                    // back on save.
                                    configValue = placeDoorBean.configValue
                                    if (placeDoorBean.configValue == "0") {
                                        mViewBinding.tvOpenModel.text = "录脸开门"
                                    } else if (placeDoorBean.configValue == "1") {
                                        mViewBinding.tvOpenModel.text = "持有效卡开门"
                                    } else if (placeDoorBean.configValue == "2") {
                                        mViewBinding.tvOpenModel.text = "当日有预约开门"
                                    }
                                } else {
                                    mViewBinding.rbClose.isChecked = true
                                    mViewBinding.llOpenModel.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                LogUtils.d("app course_display 异常")
                            }
                        }
                    }

                })
    }

    /**
     * The request is built from the radio state at the moment of the tap, not from what was
     * loaded.
     */
    private fun saveConfig() {
        val params = HashMap<String, String>()
        params["configKey"] = "hardware_access_control_user_open"
        if (mViewBinding.rbOpen.isChecked) {
            params["status"] = "1"
            // Example: enabled, but nothing loaded and no sheet choice made, so a message is shown
            // and no request is sent.
            if (configValue.isEmpty()) {
                showMsg("请选择开门方式")
                return
            }
            params["configValue"] = configValue
        } else {
            // When disabled, configValue is left out of the request but kept locally, so
            // re-enabling on this screen reuses it.
            params["status"] = "0"
        }
        NetTools.shared()
            .post(
                this,
                "place.editPlaceConfigV2",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        endRefresh()
                    }

                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        endRefresh()
                        // The screen closes with RESULT_OK only when retCode is "200" and retData
                        // is present; otherwise it stays open with no message.
                        if (response.getString("retCode") == "200") {
                            if (response.containsKey("retData")) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                })
    }
}
