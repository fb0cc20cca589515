/*
 * Screen that collects a member card, an opening option with an optional date, and a Douyin
 * activity item, then posts them to "place.douyin.setSkuStore". The card comes from
 * SelectViperCardDialog. The activity list is fetched from "place.douyin.getSkuList" on the first
 * tap and cached in atyList, so later taps reopen the list without a new request. Tapping the
 * right title text runs validation in onRightTextClick and then setAty. On retCode "200", setAty
 * returns RESULT_OK and finishes the screen. The selected card, activity, open option and the date
 * label text are the state read at submit time.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.databinding.ActivityDouyinAddSettingBinding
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
 * 添加 活动 设置
 */
class DouyinAtyAddSettingActivity : ViewBindingActivity<ActivityDouyinAddSettingBinding>() {

    /**
     * Stays null until a card is picked in the card dialog, and submission is refused while it is
     * null.
     */
    var mCardNameBean: CardNameBean? = null
    /**
     * Set only by the list dialog callback, and only when the tapped item is non-null.
     */
    private var nDouyinActivityBean: DouyinActivityBean? = null
    /**
     * Created on the first showTimeDialog call and then reused, so its setup runs only once per
     * screen.
     */
    var timeDialog: DatePickDialog? = null
    /**
     * Stays empty until a fetch succeeds, and that emptiness decides whether a tap fetches or
     * shows the list.
     */
    var atyList: List<DouyinActivityBean> = mutableListOf<DouyinActivityBean>()
    /**
     * Starts as FIRST_CLASS; its getIndex value is sent as "openOption".
     */
    private var openOption = OpenOptionEnum.FIRST_CLASS

    override fun getViewBinding(): ActivityDouyinAddSettingBinding {
        return ActivityDouyinAddSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        initTitleAndRightText("添加活动", "确认")

        mViewBinding.layoutSelectCard.onClick {
            SelectViperCardDialog(this, false).showDialog().onSelectViperCard = (
                object : OnSelectViperCard {
                    override fun onSelectCard(cardBean: CardNameBean) {
                        mCardNameBean = cardBean
                        mViewBinding.tvSelectCard.text = cardBean.cardName
                    }
                }
            )
        }

        // Only the label is set here; the date row's visibility changes only in the option
        // callback below.
        mViewBinding.tvOpenOption.text = openOption.getName()

        mViewBinding.layoutOpenOption.onClick {
            OpenOptionDialog.showDialog(this) {
                openOption = it
                mViewBinding.tvOpenOption.text = it.getName()
                // Switching away from SPECIAL_TIME hides the row but keeps tvOpenDate's text;
                // setAty leaves that text out for the other options.
                mViewBinding.layoutOpenDate.visibility = if (it == OpenOptionEnum.SPECIAL_TIME) View.VISIBLE else View.GONE
            }
        }

        mViewBinding.layoutOpenDate.onClick {
            showTimeDialog {
                mViewBinding.tvOpenDate.text = it
            }
        }

        mViewBinding.layoutSelectAty.onClick {
            // If a fetch yields an empty list, atyList stays empty, so the next tap fetches again.
            if (atyList.isNotEmpty()) showAtyListDialog() else fetchAtyList()
        }
    }

    /**
     * 时间选择对话框
     */
    private fun showTimeDialog(func: (String) -> Unit) {
        // The configuration below runs only when the dialog is first built.
        if (timeDialog == null) {
            timeDialog = DatePickDialog(this)
            // 设置上下年份限制
            timeDialog?.setYearLimt(5)
            // 设置标题
            timeDialog?.setTitle("选择时间")
            // 设置类型
            timeDialog?.setType(DateType.TYPE_YMD)
            // 设置消息体的显示格式，日期格式
            timeDialog?.setMessageFormat("yyyy-MM-dd")
            // 设置选择回调
            timeDialog?.setOnChangeLisener(null)
            // 设置日期范围
            timeDialog?.setYearLimt(100)
            // The earliest selectable date comes from DateUtil.getNextDay with offset 0 in
            // "yyyy-MM-dd HH:mm" form, parsed back to a Date.
            timeDialog?.setStartDate(
                DateUtil.String2Date(
                    DateUtil.getNextDay(
                        "yyyy-MM-dd HH:mm",
                        0
                    )
                )
            )

        }
        // The listener is set again on every call, so the cached dialog reports to the current
        // caller's func rather than the first one.
        timeDialog?.setOnSureLisener {
            // Keeps only the date part, in yyyy-MM-dd form, which becomes the label text sent
            // later as "openDate".
            val dateToStr = DateUtil.dateToStr(it, "yyyy-MM-dd")
            func(dateToStr)
        }
        timeDialog?.show()
    }

    /**
     * 展示活动列表
     */
    private fun showAtyListDialog() {
        DouyinAtyListDialog(this, atyList) {
            // A null selection leaves the previous choice and label unchanged.
            if (it != null) {
                nDouyinActivityBean = it
                mViewBinding.tvSelectAty.text = it.skuName
            }
        }.showDialog()
    }

    /**
     * 查询活动列表
     */
    private fun fetchAtyList() {
        // The request sends no parameters.
        val map = mutableMapOf<String, String>()
        NetTools.shared()
            .post(this, "place.douyin.getSkuList", map, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Drops responses that arrive after the screen has started finishing.
                        if (isFinishing) return
                        val errno = response.getString("retCode")
                        // retCode is compared as the string "200"; any other code leaves the
                        // screen unchanged without a message.
                        if (errno == "200") {
                            try {
                                // A parse error is caught and only logged, so atyList keeps its
                                // old value and no dialog opens.
                                val list =
                                    DouyinActivityBean.arrayFromData(response.getString("retData"))
                                atyList = list
                                showAtyListDialog()
                            } catch (e: Exception) {
                                LogUtils.d("place.douyin.getSkuList 异常")
                            }
                        }

                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String
                    ) {
                    }
                }
            )
    }

    /**
     * Checks run in this order: card, then date (only for SPECIAL_TIME), then activity. The first
     * failing check shows its message and stops the submit.
     */
    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)

        if (mCardNameBean == null) {
            showMsg("请选择会员卡种类")
            return
        }

        // The date is read back from the label that the date picker callback fills in.
        val openDate: String = mViewBinding.tvOpenDate.getTextToTrim()
        if (openOption == OpenOptionEnum.SPECIAL_TIME) {
            if (openDate.isNullOrEmpty()) {
                showMsg("请选择特定开卡日期")
                return
            }
        }

        if (nDouyinActivityBean == null) {
            showMsg("请选择抖音活动")
            return
        }

        setAty()
    }

    /**
     * 添加设置
     */
    private fun setAty() {

        val map = mutableMapOf<String, String>()
        // The validation in onRightTextClick runs before this, so the "" fallbacks only satisfy
        // the non-null String map type.
        map["cardId"] = mCardNameBean?.id ?: ""
        map["skuId"] = nDouyinActivityBean?.skuId ?: ""
        map["skuName"] = nDouyinActivityBean?.skuName ?: ""
        map["openOption"] = openOption.getIndex()

        val openDate: String = mViewBinding.tvOpenDate.getTextToTrim()
        // "openDate" is added only for SPECIAL_TIME; for any other option the key is absent.
        if (openOption == OpenOptionEnum.SPECIAL_TIME) {
            map["openDate"] = openDate
        }

        NetTools.shared()
            .post(this, "place.douyin.setSkuStore", map, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (isFinishing) return
                        val errno = response.getString("retCode")
                        if (errno == "200") {
                            try {
                                showMsg("活动设置成功")

                                val intent = Intent()
                                // The empty Intent carries no data, so the result code alone
                                // signals success.
                                setResult(Activity.RESULT_OK, intent)
                                finish()

                            } catch (e: Exception) {
                                LogUtils.d("place.douyin.setSkuStore 异常")
                            }
                        }

                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String
                    ) {

                    }
                }
            )
    }

}
