/*
 * Collects the settings for a new video account activity and posts them to the server. initView
 * wires up dialogs for picking a membership card, an open option, a date and an activity. Each
 * dialog stores its choice in a field and shows it in a text view. Tapping the right title text
 * runs onRightTextClick, which checks the choices and then calls setAty to send the request. When
 * the server returns retCode "200", the screen sets RESULT_OK and finishes.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.content.Intent
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.databinding.ActivityVideoAccountAddSettingBinding
import com.pritatec.mlmanager.dialog.OnSelectViperCard
import com.pritatec.mlmanager.dialog.OpenOptionDialog
import com.pritatec.mlmanager.dialog.SelectViperCardDialog
import com.pritatec.mlmanager.enums.OpenOptionEnum
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 添加视频号活动
 */
class VideoAccountAtyAddSettingActivity : ViewBindingActivity<ActivityVideoAccountAddSettingBinding>() {

    /**
     * Set by SelectViperCardDialog; it stays null until a card is picked, and onRightTextClick
     * refuses to submit while it is null.
     */
    var mCardNameBean: CardNameBean? = null
    /**
     * Starts as FIRST_CLASS. Only SPECIAL_TIME shows the date row and adds openDate to the
     * request.
     */
    private var openOption: OpenOptionEnum = OpenOptionEnum.FIRST_CLASS
    /**
     * Set by VideoAccountAtyListDialog and required before submitting; it supplies skuId and
     * skuName to the request.
     */
    private var nActivityBean: DouyinActivityBean? = null

    override fun getViewBinding(): ActivityVideoAccountAddSettingBinding = ActivityVideoAccountAddSettingBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("添加活动", "确认")
        mViewBinding.layoutSelectCard.onClick {
            // The select listener is attached, through let, to the dialog instance that showDialog
            // returns.
            SelectViperCardDialog(this, false).showDialog().let {
                it.onSelectViperCard = (object : OnSelectViperCard {
                    override fun onSelectCard(cardBean: CardNameBean) {
                        mCardNameBean = cardBean
                        mViewBinding.tvSelectCard.text = cardBean.cardName
                    }
                })
            }
        }
        mViewBinding.tvOpenOption.text = openOption.getName()
        mViewBinding.layoutOpenOption.onClick {
            OpenOptionDialog.showDialog(this, { index ->
                openOption = index
                mViewBinding.tvOpenOption.text = index.getName()
                // Choosing another option hides the date row but leaves any date already shown in
                // tvOpenDate; that text is only read while the option is SPECIAL_TIME.
                mViewBinding.layoutOpenDate.visibility = if (index == OpenOptionEnum.SPECIAL_TIME) View.VISIBLE else View.GONE
            })
        }

        mViewBinding.layoutOpenDate.onClick {
            showTimeDialog(
                callback = { date ->
                    mViewBinding.tvOpenDate.text = date

                }
            )
        }

        mViewBinding.layoutSelectAty.onClick {
            showAtyListDialog()
        }
    }

    /**
     * Built once on first use and then reused; later calls only replace the sure listener and show
     * the dialog again.
     */
    var timeDialog: DatePickDialog? = null
    private fun showTimeDialog(callback: (String) -> Unit) {
        if (timeDialog == null) {
            timeDialog = DatePickDialog(this)
            timeDialog?.setYearLimt(5)
            timeDialog?.setTitle("选择时间")
            timeDialog?.setType(DateType.TYPE_YMD)
            timeDialog?.setMessageFormat("yyyy-MM-dd")
            timeDialog?.setOnChangeLisener(null)
            timeDialog?.setYearLimt(100)
            timeDialog?.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm", 0)))
        }
        // Replaced on every call so that the latest callback receives the picked date, formatted
        // as yyyy-MM-dd.
        timeDialog?.setOnSureLisener { date ->
            val showDate = DateUtil.dateToStr(date, "yyyy-MM-dd")
            callback(showDate)
        }
        timeDialog?.show()
    }

    private fun showAtyListDialog() {
        VideoAccountAtyListDialog(this, func = { bean ->
            if (bean != null) {
                nActivityBean = bean
                mViewBinding.tvSelectAty.text = bean.skuName
            }
        }).showDialog()
    }

    /**
     * Checks run in a fixed order: card, then the date when the option is SPECIAL_TIME, then the
     * activity. The first failing check shows a message and returns, so setAty only runs with a
     * card and an activity set.
     */
    override fun onRightTextClick(view: View) {
        super.onRightTextClick(view)
        if (mCardNameBean == null) {
            showMsg("请选择会员卡种类")
            return
        }
        val openDate = mViewBinding.tvOpenDate.getTextToTrim()
        if (openOption == OpenOptionEnum.SPECIAL_TIME) {
            if (openDate.isNullOrEmpty()) {
                showMsg("请选择特定开卡日期")
                return
            }
        }
        if (nActivityBean == null) {
            showMsg("请选择活动")
            return
        }

        setAty()
    }

    /**
     * 设置活动
     */
    private fun setAty() {
        // When called from onRightTextClick, the empty-string fallbacks below are not reached,
        // because both beans have already been checked for null.
        var params = HashMap<String, String>()
        params["cardId"] = mCardNameBean?.id ?: ""
        params["skuId"] = nActivityBean?.skuId ?: ""
        params["skuName"] = nActivityBean?.skuName ?: ""
        params["openOption"] = openOption.getIndex()
        val openDate = mViewBinding.tvOpenDate.getTextToTrim()
        if (openOption == OpenOptionEnum.SPECIAL_TIME) {
            params["openDate"] = openDate
        }
        NetTools.shared().post(this, "place.wechat.setSkuStore", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Ignores the response if the screen is already finishing, so no message or result
                // is produced for a closing activity.
                if (isFinishing) return
                val retCode = response.getString("retCode")
                // Only the string "200" counts as success. Any other code, and every call to
                // onFailure, leave the screen open with nothing shown.
                if (retCode == "200") {
                    try {
                        showMsg("活动设置成功")
                        val intent = Intent()
                        // Returns RESULT_OK with an empty Intent to the screen that launched this
                        // one before closing.
                        setResult(RESULT_OK, intent)
                        finish()
                    } catch (ignored: Exception) {
                        LogUtils.d("place.wechat.setSkuStore 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

}
