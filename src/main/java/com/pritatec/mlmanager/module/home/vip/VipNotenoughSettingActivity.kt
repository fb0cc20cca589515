/*
 * Lets the user view and change two place settings: the remaining-count threshold and the
 * stored-value amount threshold for cards. initView sends one place.getPlaceConfigListV2 request
 * for each key, and each response fills the label and edit field for whichever key its first entry
 * carries. Saving checks both fields and then sends two independent place.editPlaceConfigV2
 * requests. Two boolean flags record which saves succeeded, and the screen finishes only once both
 * are true.
 */
package com.pritatec.mlmanager.module.home.vip

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.PlaceCofigBean
import com.pritatec.mlmanager.databinding.ActivityVipNotenoughSettingBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class VipNotenoughSettingActivity:ViewBindingActivity<ActivityVipNotenoughSettingBinding>() {
    /**
     * Set to true when the count save succeeds and never reset, so a success from an earlier tap
     * still counts toward finishing.
     */
    private var requestCountConfig = false
    private var requestMoneyConfig = false

    override fun getViewBinding(): ActivityVipNotenoughSettingBinding {
        return ActivityVipNotenoughSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("自定义查询", "保存")
        // The two loads run independently and may return in either order; each response fills only
        // the fields for the key it carries.
        getPlaceConfig("query_card_num_notenough")
        getPlaceConfig("query_card_money_notenough")
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // Both fields must be non-empty after trimming before either request is sent; the values
        // are not checked as numbers.
        if (mViewBinding.edHintCount.getTextToTrim().isEmpty()){
            showMsg("请输入次数不足次数")
            return
        }

        if (mViewBinding.edHintMoney.getTextToTrim().isEmpty()){
            showMsg("请输入储值不足金额")
            return
        }
        // Both saves start together, and whichever succeeds second calls finish.
        requestCountConfig()
        requestMoneyConfig()
    }

    private fun getPlaceConfig(configKey:String){
        val params = mutableMapOf<String, String>()
        params["configKey"] = configKey

        NetTools.shared().post(this,"place.getPlaceConfigListV2", params, null,true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // A non-200 retCode leaves the fields as they are.
                    if (response.getString("retCode") != "200") return

                    try {
                        val res =
                            JSONObject.parseArray(response.getString("retData"), PlaceCofigBean::class.java)
                        if( !res.isNullOrEmpty()){
                            // Only the first entry of retData is used; a null or empty list leaves
                            // the fields unchanged.
                            val configBean = res[0]
                            if (configBean.configKey == "query_card_num_notenough"){
                                mViewBinding.tvHintCountLabel.text = configBean.label
                                mViewBinding.edHintCount.setText(configBean.configValue)
                            }

                            if (configBean.configKey == "query_card_money_notenough"){
                                mViewBinding.tvHintMoneyLabel.text = configBean.label
                                mViewBinding.edHintMoney.setText(configBean.configValue)
                            }
                        }
                    }catch (e:Exception){
                        // A parse error is only logged, and the fields keep their previous text.
                        LogUtils.d("app course_display 异常")
                    }
                }

                // A failed load only ends the refresh; the fields stay empty until the user types
                // values in.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    endRefresh()
                }
            })
    }


    /**
     * Sends the trimmed count text with status "1"; on retCode 200 it sets its flag and finishes
     * if the money save has already succeeded.
     */
    private fun requestCountConfig(){
        val countText = mViewBinding.edHintCount.getTextToTrim()
        val params = mutableMapOf<String, String>()

        params["configKey"] = "query_card_num_notenough"
        params["status"] = "1"
        params["configValue"] = countText

        NetTools.shared().post(this,"place.editPlaceConfigV2", params, null,true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        requestCountConfig = true

                        if (requestCountConfig && requestMoneyConfig){
                            finish()
                        }
                    }
                }

                // A failed save leaves its flag false, so the screen stays open and the user can
                // tap save again.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    endRefresh()
                }
            })
    }

    /**
     * Works like requestCountConfig, but with the money key and field; it checks the same pair of
     * flags.
     */
    private fun requestMoneyConfig(){
        val countText = mViewBinding.edHintMoney.getTextToTrim()
        val params = mutableMapOf<String, String>()

        params["configKey"] = "query_card_money_notenough"
        params["status"] = "1"
        params["configValue"] = countText

        NetTools.shared().post(this,"place.editPlaceConfigV2", params, null,true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        requestMoneyConfig = true

                        if (requestCountConfig && requestMoneyConfig){
                            finish()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    endRefresh()
                }
            })
    }
}
