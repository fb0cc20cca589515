/*
 * Transfers a member card to another member. The caller passes the card in the intent, and the
 * screen shows its name and number. Tapping the member row opens a member list for a result. The
 * chosen member comes back in onActivityResult and is shown as the target. Save asks for
 * confirmation and then calls attornCard, which posts the card id, remark and target member id to
 * the server. On success it returns RESULT_OK, posts a card-change event and closes.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.ActivityCardAttornBinding
import com.pritatec.mlmanager.event.UserCardChangeRecardEvent
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.module.home.vip.ViperListFilterActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

/**
 * 会员卡转让
 */
class CardAttornActivity: ViewBindingActivity<ActivityCardAttornBinding>() {

    companion object {
        /**
         * Intent extra key for the ViperCardBean being transferred. If it is absent, the member
         * row gets no click handler, so no member can be chosen and save stops at the "select a
         * member" prompt.
         */
        const val KEY_VIPER_CARD_BEAN:String = "cardBean"
    }

    private var mViperCardBean: ViperCardBean? = null // 当前的会员卡对象
    private var mViperBean: ViperBean? = null //当前选中的会员对象

    override fun getViewBinding(): ActivityCardAttornBinding {
        return ActivityCardAttornBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("转卡","保存")

        (intent.getSerializableExtra(KEY_VIPER_CARD_BEAN) as? ViperCardBean)?.let {
            mViperCardBean = it
            mViewBinding.tvCardName.text = mViperCardBean!!.cardName
            mViewBinding.tvCardNo.text = mViperCardBean!!.cardNo

            // 选择转卡的会员
            mViewBinding.layoutSelectVipUser.onClick {
                Intent(this, ViperListFilterActivity::class.java).apply {
                    putExtra("isSelectAndGoBack", true)
                    putExtra("isShowDataWhenKeyEmpty", false)
                    // Request code 999 must match the check in onActivityResult, or the chosen
                    // member is ignored.
                    startActivityForResult(this, 999)
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 999 is handled. A cancelled pick keeps any earlier
        // selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            (data!!.getSerializableExtra("viper") as ViperBean?)?.let {
                mViperBean = it
                mViperBean?.apply {
                    // With trueName "A" and nickName "B", the label reads "A(B)", and only the
                    // "(B)" part is grey, because the color applies to the last appended span.
                    if (ObjectUtils.isNotEmpty(nickName)) {
                        SpanUtils.with(mViewBinding.tvTagVipUser)
                            .append(mViperBean!!.trueName)
                            .append("(${mViperBean!!.nickName})")
                            .setForegroundColor(Color.parseColor("#c7c7c7"))
                            .create()
                    } else {
                        mViewBinding.tvTagVipUser.text = mViperBean!!.trueName
                    }
                }
            }
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // A chosen member is the only check here. The card cannot be null at this point, because
        // members can only be picked when a card was passed in.
        if (mViperBean == null) {
            showMsg("请选择会员")
            return
        }

        CircleDialog.Builder()
            .setTitle("提示")
            .setWidth(0.7f)
            .setText("将会员卡转让给${mViperBean!!.trueName}?")
            .setPositive("确定") {
                // The transfer request is sent only after the user confirms the dialog.
                this.attornCard()
            }
            .setNegative("取消",null)
            .show(supportFragmentManager)
    }

    /**
     * 转让会员卡
     */
    fun attornCard(){
        val params = HashMap<String,String>()
        params["userCardId"] = mViperCardBean!!.userCardId
        params["remark"] = mViewBinding.edRemark.getTextToTrim()
        // transferPuserId identifies the receiving member. userCardId identifies the card being
        // moved.
        params["transferPuserId"] = mViperBean!!.puserId

        NetTools.shared().post(this,
            "placeUserCard.setCardTransfer",params,null,true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The screen closes only when retCode is "200" and retData is present. Any
                    // other response, or a failure, leaves it open.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // The result lets the caller react, and the event tells other
                            // listeners that the card changed, before finish ends the screen.
                            setResult(Activity.RESULT_OK)
                            UserCardChangeRecardEvent.post()
                            finish()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {}
            })
    }
}
