/*
 * Lets the user view and change the scan-face door-opening settings: a sensing distance, a voice
 * mode and an optional prompt text. initView wires the two rows to action sheets and the save
 * button to setFace, then calls getFaceSetting to fill the form from the server. Both requests
 * carry the two choices as positions in sensingDistances and enableVoices, so the order of those
 * lists is what the numbers mean. The label shown in each text view is the only state kept, and
 * setFace maps it back to its index when saving.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.graphics.Color
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.AccDevDetaliBean
import com.pritatec.mlmanager.databinding.ActivityScanFaceSetBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class ScanFaceSetActivity : ViewBindingActivity<ActivityScanFaceSetBinding>() {

    override fun getViewBinding(): ActivityScanFaceSetBinding {
        return ActivityScanFaceSetBinding.inflate(layoutInflater)
    }

    /**
     * Position in this list is the value exchanged with the server: 0 for the manual option, then
     * 1 and 2 for the two distances. Reordering or inserting entries changes what stored values
     * mean.
     */
    private val sensingDistances = listOf("手动","0.5米", "1米")
    /**
     * Same index convention as sensingDistances, used for the enableVoice field.
     */
    private val enableVoices = listOf("标准模式", "静音模式", "低音模式")


    override fun initView() {
        super.initView()
        initTitleLayout("扫脸开门设置")
        mViewBinding.llSensingDistance.onClick {
            showSensingDistanceDialog()
        }
        mViewBinding.llVolumeSize.onClick {
            showEnableVoiceDialog()
        }
        mViewBinding.btnSave.onClick {
            setFace()
        }
        // Runs after the listeners are set; until it returns, the form shows whatever the layout
        // holds.
        getFaceSetting()

    }

    /**
     * Each option only writes its label into tvSensingDistance; nothing is sent until save, which
     * reads that label back.
     */
    fun showSensingDistanceDialog() {
        val builder = UIActionSheet.Builder(this)
        for(sensingDistance in sensingDistances){
            builder.addOption(sensingDistance, Color.parseColor("#333333")) {
                mViewBinding.tvSensingDistance.text = sensingDistance
            }
        }
        builder.create().show()
    }

    fun showEnableVoiceDialog() {
        val builder = UIActionSheet.Builder(this)
        for(enableVoice in enableVoices){
            builder.addOption(enableVoice, Color.parseColor("#333333")) {
                mViewBinding.tvVolumeSize.text = enableVoice
            }
        }
        builder.create().show()
    }

    private fun setFace() {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Turns the shown label back into its index, e.g. a shown "1米" gives "2". Text equal to no
        // entry gives "-1".
        params["sensingDistance"] = sensingDistances.indexOf(mViewBinding.tvSensingDistance.text).toString()
        params["enableVoice"] = enableVoices.indexOf(mViewBinding.tvVolumeSize.text).toString()
        // openPrompt is added only when the trimmed text is non-empty, so a blank prompt omits the
        // key rather than sending an empty value.
        mViewBinding.tvOpenPrompt.getTextToTrim().apply {
            if(isNotEmpty()){
                params["openPrompt"] = this
            }
        }
        NetTools.shared()
            .post(this, "place.accesscontrol.setFace", params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only retCode "200" closes the screen; any other code leaves the form open
                    // and shows nothing here.
                    if (response.getString("retCode") == "200") {
                        try {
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


    private fun getFaceSetting() {
        val params: MutableMap<String, String> = HashMap()
        NetTools.shared()
            .post(this, "place.accesscontrol.getFaceSetting", params, null, true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        // retData is read as a JSON string and parsed into AccDevDetaliBean. Its
                        // sensingDistance and enableVoice are numeric strings used as indices into
                        // the two lists, which reverses what setFace does.
                        if (response.containsKey("retData")) {
                            val data = JSON.parseObject(response.getString("retData"), AccDevDetaliBean::class.java)
                            mViewBinding.tvSensingDistance.text = sensingDistances[data.sensingDistance.toInt()]
                            mViewBinding.tvVolumeSize.text = enableVoices[data.enableVoice.toInt()]
                            mViewBinding.tvOpenPrompt.setText(data.openPrompt)
                        }
                    }
                }

                // A failed load is ignored, leaving the form as laid out.
                override fun onFailure(statusCode: Int, error_msg: String) {}
            })
    }

}
